/*
 * Drives the app's forms end to end under Robolectric. Each test logs in, gets a GPS fix, walks
 * from HomeActivity through a list to a form, and submits it to the server the tests run against.
 * It then reopens the record to check what the server kept. Lists and forms fill in
 * asynchronously, so the tests wait for a known name or card before asserting on contents or on an
 * absence. Inherited helpers do the typing, picking, tapping and screen handoffs.
 */
package com.cyrira.ysrbimaekycwea;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrira.ysrbimaekycwea.Activity.Enrolment.NotSurveryDetailsActivity;
import com.cyrira.ysrbimaekycwea.Activity.Enrolment.NotSurveyeKYCActivity;
import com.cyrira.ysrbimaekycwea.Activity.Enrolment.SurveyButNotEnrolledeKYCActivity;
import com.cyrira.ysrbimaekycwea.Activity.Enrolment.SurveyLisActivity;
import com.cyrira.ysrbimaekycwea.Activity.Enrolment.SurveyandEnrolledeKYCActivity;
import com.cyrira.ysrbimaekycwea.Activity.HomeActivity;
import com.cyrira.ysrbimaekycwea.Activity.InvalidAccounts.InvalidAccountDetailEntryActivity;
import com.cyrira.ysrbimaekycwea.Activity.InvalidAccounts.InvalidAccountsListActivity;
import com.cyrira.ysrbimaekycwea.Activity.InvalidAccounts.InvalidDetaiilsActvity;
import com.cyrira.ysrbimaekycwea.Activity.Reports.ReportsDataShowActivity;
import com.cyrira.ysrbimaekycwea.Activity.Reports.ReportsLisActivity;
import com.cyrira.ysrbimaekycwea.Activity.WEA.UploadDocumentDetailsActivity;
import com.cyrira.ysrbimaekycwea.Activity.WEA.UploadedDocumentsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/* The forms that submit to the stand-in server, from LoginActivity through HomeActivity, with a location fix given. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest extends StubServerTest {

    /**
     * Logs in, then hands the shadow LocationManager a GPS location, so screens opened from the
     * returned home activity have a last known fix.
     */
    private static Activity loginWithFix() throws Exception {
        Activity home = login();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(16.54);
        fix.setLongitude(80.59);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return home;
    }

    /**
     * Enrols three members: one never surveyed, and two surveyed but not enrolled whose birth
     * dates sit fifteen days on either side of their fiftieth birthday. The dates are computed
     * from today, so the boundary holds on any day the test runs.
     */
    @Test
    public void enrolmentFormSubmitsBothModesAndTheListShowsTheMembersEnrolled() throws Exception {
        Activity home = loginWithFix();
        DateTimeFormatter typed = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // The class passed names the KYC screen the list must open for that card's status; both
        // are NotSurveyeKYCActivity or a subclass of it.
        enrol(home, "2800123461", "890123456789", "15/06/1975", NotSurveyeKYCActivity.class);
        enrol(home, "2800123463", "112233445566", LocalDate.now().minusYears(50).minusDays(15).format(typed), SurveyButNotEnrolledeKYCActivity.class);
        enrol(home, "2800123464", "223344556677", LocalDate.now().minusYears(50).plusDays(15).format(typed), SurveyButNotEnrolledeKYCActivity.class);
        // After enrolment, the same rows open SurveyandEnrolledeKYCActivity, showing that the list
        // now reports those cards as enrolled.
        for (String card : new String[]{"2800123461", "2800123463"}) {
            SurveyLisActivity list = next(click(home, R.id.surveybtn), SurveyLisActivity.class);
            clickRow(list, R.id.ricecard_rec_view, card, R.id.layout);
            next(list, SurveyandEnrolledeKYCActivity.class);
        }
        // The update mode sends PMJJBY's applicability, for members under fifty: the one who turned fifty a fortnight
        // ago is out, the one who turns fifty in a fortnight is in
        for (String[] card : new String[][]{{"2800123463", "Kondaiah", "No"}, {"2800123464", "Pedda Reddy", "Yes"}}) {
            ReportsLisActivity reports = next(click(home, R.id.reportsbtn), ReportsLisActivity.class);
            clickRow(reports, R.id.ricecard_rec_view, card[0], 0);
            ReportsDataShowActivity report = next(reports, ReportsDataShowActivity.class);
            // Waits for the member's name, so the eligibility text is read only after the report
            // has loaded.
            waitFor(() -> shows(report.findViewById(R.id.membernametxt), card[1]));
            assertEquals(card[2], ((TextView) report.findViewById(R.id.pmjjbyeligibletxt)).getText().toString());
        }
    }

    /* From the survey list, the member's KYC screen (by status) and the enrolment form, filled in and sent. */
    private static void enrol(Activity home, String card, String aadhaar, String dob, Class<? extends NotSurveyeKYCActivity> kycScreen) {
        SurveyLisActivity list = next(click(home, R.id.surveybtn), SurveyLisActivity.class);
        clickRow(list, R.id.ricecard_rec_view, card, R.id.layout);
        // Typed as the base class, so both KYC screens are filled through the same field ids
        // below.
        NotSurveyeKYCActivity kyc = next(list, kycScreen);
        type(kyc, R.id.kycaadhaaredittxt, aadhaar);
        type(kyc, R.id.kycnameedittxt, "Member");
        NotSurveryDetailsActivity form = next(click(kyc, R.id.nextbtn), NotSurveryDetailsActivity.class);

        // An empty submit must stop at the first validation, whose message is pinned exactly,
        // spacing included.
        click(form, R.id.subbt);
        assertEquals(" పాలసీ దారుని   పుట్టిన తేదీ ని ఎంచుకోండి ", dialogText(android.R.id.message));
        type(form, R.id.dateedittxt, dob);
        type(form, R.id.genderedittxt, "Male");
        type(form, R.id.dooredirtext, "4-12");
        type(form, R.id.streetedittext, "Temple Street");
        type(form, R.id.plmobedittxt, "9000000001");
        type(form, R.id.casteedittxt, "BC");
        // District, mandal and village, then bank, branch and IFSC, are chosen from lists rather
        // than typed.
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
        // Success arrives in the app's own dialog layout, read through R.id.text_dialog rather
        // than an AlertDialog message.
        assertEquals("Enrolment details saved", dialogText(R.id.text_dialog));
    }

    @Test
    public void invalidAccountCorrectionUploadsThePhotoAndLeavesTheList() throws Exception {
        Activity home = loginWithFix();
        InvalidAccountsListActivity list = next(click(home, R.id.invalidbtn), InvalidAccountsListActivity.class);
        // Card 2800123460 is the one corrected here; the test later expects it to be gone from the
        // list.
        clickRow(list, R.id.ricecard_rec_view, "2800123460", R.id.layout);
        InvalidDetaiilsActvity details = next(list, InvalidDetaiilsActvity.class);
        InvalidAccountDetailEntryActivity form = next(click(details, R.id.nextbtn), InvalidAccountDetailEntryActivity.class);
        // Waits for the holder's name, which loads after the form opens, before checking the date
        // of birth it shows in dd-MMM-yy form.
        waitFor(() -> shows(form.findViewById(R.id.phnametxt), "Anjamma"));
        assertEquals("02-Feb-65", ((TextView) form.findViewById(R.id.phdobtextview)).getText().toString());

        // With nothing chosen, the first check the form makes is the district.
        click(form, R.id.subbt);
        assertEquals("Select District", dialogText(android.R.id.message));
        pick(form, R.id.disedittxt, "Krishna");
        pick(form, R.id.banknameedittxt, "State Bank of India");
        pick(form, R.id.branchnameedittxt, "Vijayawada Main");
        pick(form, R.id.ifscedittxt, "SBIN0000222");
        type(form, R.id.accountedittxt, "30998877001");
        type(form, R.id.reaccountnuberedittxt, "30998877001");
        // Grants the same two permissions that Utility.checkPermission requires, before the photo
        // is tapped.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent camera = openCamera(form);
        // A cancelled capture must leave the form open; idling the main looper lets work posted by
        // the result handler run before the check.
        shadowOf(form).receiveResult(camera, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertFalse(form.isFinishing());
        camera = openCamera(form);
        // The second capture succeeds and returns its image as the "data" extra, the small bitmap
        // ACTION_IMAGE_CAPTURE returns when no output file is named.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        click(form, R.id.subbt);
        // Submitting asks for confirmation in a custom dialog, and confirming returns to the list.
        clickInDialog(R.id.confirm_button);
        InvalidAccountsListActivity after = next(form, InvalidAccountsListActivity.class);
        // Waiting for another card first proves the list has reloaded, so the absence of
        // 2800123460 means it was removed, not that it was not yet loaded.
        waitFor(() -> shows(after.findViewById(R.id.ricecard_rec_view), "2800123459"));
        assertFalse(shows(after.findViewById(R.id.ricecard_rec_view), "2800123460"));
    }

    /* Taps the form's photo and chooses the camera in its dialog; returns the camera intent that it starts. */
    private static Intent openCamera(Activity form) {
        click(form, R.id.image);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Robolectric records the intent rather than starting it, so the test reads it back here
        // and later feeds a result in with receiveResult.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        return camera;
    }

    @Test
    public void documentStatusIsSavedAndLockedAndASettledClaimHidesSubmit() throws Exception {
        Activity home = loginWithFix();
        UploadedDocumentsListActivity completed = next(click(home, R.id.completedbtn), UploadedDocumentsListActivity.class);
        clickRow(completed, R.id.newclaimrecycle_view, "Sujatha", R.id.card_view);
        UploadDocumentDetailsActivity settled = next(completed, UploadDocumentDetailsActivity.class);
        waitFor(() -> shows(settled.findViewById(R.id.plnametxt), "Sujatha"));
        // isShown is false when the button or any of its ancestors is not visible.
        assertFalse(settled.findViewById(R.id.submitbt).isShown());

        UploadedDocumentsListActivity list = next(click(home, R.id.documentsbtn), UploadedDocumentsListActivity.class);
        clickRow(list, R.id.newclaimrecycle_view, "Venkata Rao", R.id.card_view);
        // Counted after clickRow has found a row in each list: the documents list holds every
        // claim of the completed list except the settled one.
        assertEquals("all but the settled claim", claimCount(completed) - 1, claimCount(list));
        UploadDocumentDetailsActivity form = next(list, UploadDocumentDetailsActivity.class);
        waitFor(() -> shows(form.findViewById(R.id.ricecardnotxt), "2800123456"));
        click(form, R.id.submitbt);
        // Submitting with nothing answered is refused with this message. The answers that follow
        // are yes to bank submission and to forwarding, each with its date, then a status.
        assertEquals("Select Documents not Submitted Reason", dialogText(android.R.id.message));
        click(form, R.id.banksubmityesbt);
        pickDate(form, R.id.dateedittxt, 2021, 10, 2);
        click(form, R.id.forwardyesbt);
        pickDate(form, R.id.forwarddateedittxt, 2021, 10, 9);
        pick(form, R.id.statusedittxt, "Under Process");
        click(form, R.id.submitbt);
        // The OK button of the success dialog sends the screen back to HomeActivity.
        clickInDialog(R.id.buttonOk);
        next(form, HomeActivity.class);

        UploadedDocumentsListActivity again = next(click(home, R.id.documentsbtn), UploadedDocumentsListActivity.class);
        clickRow(again, R.id.newclaimrecycle_view, "Venkata Rao", R.id.card_view);
        UploadDocumentDetailsActivity sent = next(again, UploadDocumentDetailsActivity.class);
        // pickDate's month is zero-based: the month 10 picked above appears as 11 in the saved
        // date shown here.
        waitFor(() -> shows(sent.findViewById(R.id.dateedittxt), "02/11/2021"));
        // Once saved, the answers reload locked, so the bank-submission choice and the forward
        // date can no longer be changed.
        assertFalse(sent.findViewById(R.id.banksubmityesbt).isEnabled());
        assertFalse(sent.findViewById(R.id.forwarddateedittxt).isEnabled());
        assertEquals("Under Process", ((TextView) sent.findViewById(R.id.statusedittxt)).getText().toString());
    }

    private static int claimCount(Activity list) {
        // getItemCount counts every claim the adapter holds, including rows not laid out on
        // screen.
        return ((RecyclerView) list.findViewById(R.id.newclaimrecycle_view)).getAdapter().getItemCount();
    }

    @Test
    public void reportOffersTheMissingApplicationsUploadAndThenShowsItIn() throws Exception {
        Activity home = loginWithFix();
        ReportsLisActivity list = next(click(home, R.id.reportsbtn), ReportsLisActivity.class);
        // Card 2800123462 has no PMJJBY enrolment, so its report offers an upload for that
        // scheme's application only.
        clickRow(list, R.id.ricecard_rec_view, "2800123462", 0);
        ReportsDataShowActivity report = next(list, ReportsDataShowActivity.class);
        waitFor(() -> report.findViewById(R.id.pmjjbydocumentlayout).isShown());
        assertEquals("No", ((TextView) report.findViewById(R.id.pmjjbyenrolltxt)).getText().toString());
        assertFalse(report.findViewById(R.id.pmsbydocumentlayout).isShown());

        // Robolectric's package manager knows no activity for ACTION_IMAGE_CAPTURE until one is
        // added; this entry lets the capture intent resolve.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(report.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(report.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(report, R.id.pmjjbyimageview);
        Intent capture = shadowOf(report).getNextStartedActivityForResult().intent;
        // Acts as the camera by writing a 400 by 300 JPEG at quality 90 to the file named by
        // EXTRA_OUTPUT, the path the report handed to the capture.
        try (FileOutputStream photo = new FileOutputStream(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // The photo is already in that file, so the result carries an empty intent, unlike the
        // thumbnail returned in the correction test.
        shadowOf(report).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // Submitting opens a dialog whose button returns to HomeActivity.
        click(report, R.id.submitlayout);
        clickInDialog(R.id.btn_dialog);
        next(report, HomeActivity.class);

        ReportsLisActivity again = next(click(home, R.id.reportsbtn), ReportsLisActivity.class);
        clickRow(again, R.id.ricecard_rec_view, "2800123462", 0);
        ReportsDataShowActivity after = next(again, ReportsDataShowActivity.class);
        // Waits for the member's name, so the hidden layout is checked on the reloaded report and
        // not before it loads.
        waitFor(() -> shows(after.findViewById(R.id.membernametxt), "Ramulu"));
        assertFalse(after.findViewById(R.id.pmjjbydocumentlayout).isShown());
    }
}
