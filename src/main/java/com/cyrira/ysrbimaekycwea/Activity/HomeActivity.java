/*
 * Loads the volunteer's stored details once in onCreate, prints them, and registers a single click
 * handler for eleven buttons. onClick maps the pressed button's id to an Intent for a module
 * screen and adds whatever extra that screen reads. It starts the screen without finishing, so
 * back returns here. The same stored map supplies the secretariat code that the claims and
 * not-paid screens receive.
 */
package com.cyrira.ysrbimaekycwea.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrira.ysrbimaekycwea.Activity.Acknowledgement.NewAckListActivity;
import com.cyrira.ysrbimaekycwea.Activity.ClaimsModule.NewClaimListActivity;
import com.cyrira.ysrbimaekycwea.Activity.Enrolment.SearchRiceCardActivity;
import com.cyrira.ysrbimaekycwea.Activity.Enrolment.SurveyLisActivity;
import com.cyrira.ysrbimaekycwea.Activity.InvalidAccounts.InvalidAccountsListActivity;
import com.cyrira.ysrbimaekycwea.Activity.NotPaidClaims.NotPaidClaimListActivity;
import com.cyrira.ysrbimaekycwea.Activity.PolicyHoldereKYC.CheckAadhaarActivity;
import com.cyrira.ysrbimaekycwea.Activity.Reports.ReportsLisActivity;
import com.cyrira.ysrbimaekycwea.Activity.WEA.PolicyholderRicecardlistActivity;
import com.cyrira.ysrbimaekycwea.Activity.WEA.UploadedDocumentsListActivity;
import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.SharedPreferenceManager;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;

import java.util.HashMap;

/* The hub after login: the stored volunteer's details and a way into every module. */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    Textview volunteerdetailstxt;
    /**
     * Kept after onCreate because onClick reads SECRETARIAT_CODE from it.
     */
    HashMap<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        volunteerdetailstxt = findViewById(R.id.volunteerdetailstxt);
        map = new SharedPreferenceManager(this).getvolunteerdetails();
        // A key missing from the stored details shows as the text "null" here, because string
        // concatenation prints a null value that way.
        volunteerdetailstxt.setText(map.get("VOLUNTEER_NAME") + "\n" + map.get("Mobile")
                + "\n" + map.get("SECRETARIAT_NAME") + " (" + map.get("SECRETARIAT_CODE") + ")"
                + "\n" + map.get("MANDAL_NAME") + ", " + map.get("DISTRICT_NAME"));
        // Every id listed must exist in activity_home, or findViewById returns null and the loop
        // throws. An id added here also needs a case in onClick, or it falls through to the
        // reports default.
        int[] buttons = {R.id.aadhaarbtn, R.id.ricecardbtn, R.id.surveybtn, R.id.weabtn, R.id.invalidbtn, R.id.ackbtn,
                R.id.claimsbtn, R.id.notpaidbtn, R.id.documentsbtn, R.id.completedbtn, R.id.reportsbtn};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.aadhaarbtn:
                // The "eKYC" imagetype is carried along the Aadhaar flow; EKYCActivity passes the
                // same extra on when it moves to the next screen.
                intent = new Intent(this, CheckAadhaarActivity.class).putExtra("imagetype", "eKYC");
                break;
            case R.id.ricecardbtn:
                intent = new Intent(this, SearchRiceCardActivity.class);
                break;
            case R.id.surveybtn:
                intent = new Intent(this, SurveyLisActivity.class);
                break;
            case R.id.weabtn:
                intent = new Intent(this, PolicyholderRicecardlistActivity.class);
                break;
            case R.id.invalidbtn:
                intent = new Intent(this, InvalidAccountsListActivity.class);
                break;
            case R.id.ackbtn:
                intent = new Intent(this, NewAckListActivity.class);
                break;
            case R.id.claimsbtn:
                intent = new Intent(this, NewClaimListActivity.class).putExtra("sec_code", map.get("SECRETARIAT_CODE"));
                break;
            case R.id.notpaidbtn:
                intent = new Intent(this, NotPaidClaimListActivity.class).putExtra("sec_code", map.get("SECRETARIAT_CODE"));
                break;
            case R.id.documentsbtn:
                // This button and completedbtn open the same list, and only the "Documents" extra,
                // "Documents" or "Completed", tells the two modes apart.
                intent = new Intent(this, UploadedDocumentsListActivity.class).putExtra("Documents", "Documents");
                break;
            case R.id.completedbtn:
                intent = new Intent(this, UploadedDocumentsListActivity.class).putExtra("Documents", "Completed");
                break;
            // The default catches reportsbtn, the only registered id without its own case, as well
            // as any id registered later that is given no case.
            default:
                intent = new Intent(this, ReportsLisActivity.class);
                break;
        }
        startActivity(intent);
        // Unlike the detail screens, the hub does not finish, so it stays under the module it
        // opened.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
