package com.cyrira.ysrbimaekycwea;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.cyrira.ysrbimaekycwea.Activity.Enrolment.NotSurveryDetailsActivity;
import com.cyrira.ysrbimaekycwea.Activity.Enrolment.NotSurveyeKYCActivity;
import com.cyrira.ysrbimaekycwea.Activity.Enrolment.SurveyLisActivity;
import com.cyrira.ysrbimaekycwea.Activity.Enrolment.SurveyandEnrolledeKYCActivity;
import com.cyrira.ysrbimaekycwea.Activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/* The forms that submit to the stand-in server, from LoginActivity through HomeActivity, with a location fix given. */
@RunWith(RobolectricTestRunner.class)
public class FormJobsTest extends StubServerTest {

    private static Activity loginWithFix() throws Exception {
        Activity home = login();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(16.54);
        fix.setLongitude(80.59);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return home;
    }

    @Test
    public void enrolmentFormSubmitsAndTheListShowsTheMemberEnrolled() throws Exception {
        Activity home = loginWithFix();
        SurveyLisActivity list = next(click(home, R.id.surveybtn), SurveyLisActivity.class);
        clickRow(list, R.id.ricecard_rec_view, "2800123461", R.id.layout);
        NotSurveyeKYCActivity kyc = next(list, NotSurveyeKYCActivity.class);
        type(kyc, R.id.kycaadhaaredittxt, "890123456789");
        type(kyc, R.id.kycnameedittxt, "Gangaiah");
        NotSurveryDetailsActivity form = next(click(kyc, R.id.nextbtn), NotSurveryDetailsActivity.class);

        click(form, R.id.subbt);
        assertEquals(" పాలసీ దారుని   పుట్టిన తేదీ ని ఎంచుకోండి ", dialogText(android.R.id.message));
        type(form, R.id.dateedittxt, "15/06/1975");
        type(form, R.id.genderedittxt, "Male");
        type(form, R.id.dooredirtext, "4-12");
        type(form, R.id.streetedittext, "Temple Street");
        type(form, R.id.plmobedittxt, "9000000001");
        type(form, R.id.casteedittxt, "BC");
        pick(form, R.id.disedittxt, "Krishna");
        pick(form, R.id.mandaledittxt, "Vijayawada Rural");
        pick(form, R.id.villageedittxt, "Gollapudi-1");
        pick(form, R.id.banknameedittxt, "State Bank of India");
        pick(form, R.id.branchnameedittxt, "Gollapudi");
        pick(form, R.id.ifscedittxt, "SBIN0011111");
        type(form, R.id.accountedittxt, "30112233445");
        type(form, R.id.reaccountnuberedittxt, "30112233445");
        type(form, R.id.nomaadhaartxt, "678901234567");
        type(form, R.id.nomnametxt, "Padma");
        pickDate(form, R.id.nomdobedittxt, 1980, 2, 1);
        type(form, R.id.nomgenderedittxt, "Female");
        type(form, R.id.nomrelationedittxt, "Wife");
        type(form, R.id.nommobedittxt, "9000000002");
        click(form, R.id.subbt);
        assertEquals("Enrolment details saved", dialogText(R.id.text_dialog));

        SurveyLisActivity again = next(click(home, R.id.surveybtn), SurveyLisActivity.class);
        clickRow(again, R.id.ricecard_rec_view, "2800123461", R.id.layout);
        next(again, SurveyandEnrolledeKYCActivity.class);
    }
}
