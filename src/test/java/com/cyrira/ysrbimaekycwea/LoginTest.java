/*
 * Checks login: a good mobile number and OTP store the volunteer's details and open home. Bad
 * input is stopped either by field errors on the mobile box or by the server's message in a
 * dialog.
 */
package com.cyrira.ysrbimaekycwea;

import android.app.Activity;
import android.widget.EditText;

import com.cyrira.ysrbimaekycwea.Activity.LoginActivity;
import com.cyrira.ysrbimaekycwea.Activity.OtpActivity;
import com.cyrira.ysrbimaekycwea.Utilities.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StubServerTest {

    @Test
    public void loginWithOtpStoresTheVolunteerAndOpensHome() throws Exception {
        Activity home = login();
        // The secretariat code and cluster id come from the server's volunteer record, read back
        // through the same preferences class the app writes with.
        assertEquals("10190123", new SharedPreferenceManager(home).getvolunteerdetails().get("SECRETARIAT_CODE"));
        assertEquals("CL01", new SharedPreferenceManager(home).getvolunteerdetails().get("CLUSTER_ID"));
        assertTrue(((android.widget.TextView) home.findViewById(R.id.volunteerdetailstxt)).getText().toString().contains("Ravi Kumar"));
    }

    @Test
    public void emptyOrShortMobileShowsTheFieldError() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.loginlayout);
        // The error is set on the EditText itself and compared with the app's string resources, so
        // wording changes there need no test change.
        assertEquals(login.getString(R.string.EmptyMobile), ((EditText) login.findViewById(R.id.mobilenumber_et)).getError().toString());
        // Five digits is too short, which gives the length error.
        type(login, R.id.mobilenumber_et, "98765");
        click(login, R.id.loginlayout);
        assertEquals(login.getString(R.string.Mobilelength), ((EditText) login.findViewById(R.id.mobilenumber_et)).getError().toString());
    }

    @Test
    public void unknownMobileAndWrongOtpGetTheServersMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobilenumber_et, "9000000000");
        click(login, R.id.loginlayout);
        // An unregistered number gets its message in the app's own dialog layout, read through
        // R.id.msg.
        assertEquals("Mobile number not registered", dialogText(R.id.msg));

        type(login, R.id.mobilenumber_et, "9123456780");
        click(login, R.id.loginlayout);
        OtpActivity otp = next(login, OtpActivity.class);
        // Picks an OTP sure to differ from the one just issued: 111111 if the server sent 000000,
        // otherwise 000000.
        String wrong = latestOtp("9123456780").equals("000000") ? "111111" : "000000";
        int[] digits = {R.id.firstdigitet, R.id.seconddigitet, R.id.thriddigitet, R.id.fouthdigitet, R.id.fifthdigitet, R.id.sixthdigitet};
        // Each of the six boxes takes one digit.
        for (int i = 0; i < 6; i++) type(otp, digits[i], wrong.substring(i, i + 1));
        click(otp, R.id.oklayout);
        assertEquals("Invalid OTP", dialogText(android.R.id.message));
    }
}
