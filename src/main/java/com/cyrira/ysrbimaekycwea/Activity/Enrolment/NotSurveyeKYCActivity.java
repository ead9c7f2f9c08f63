/*
 * Collects an Aadhaar number and a name for the rice card in the "ricecardnumber" extra. A
 * 12-character Aadhaar lets it forward all three, plus the orangeActivityStatus() flag, to
 * NotSurveryDetailsActivity and close. Subclasses change two things only: orangeActivityStatus()
 * sets the flag sent onward, and onBackPressed() picks where back leads.
 */
package com.cyrira.ysrbimaekycwea.Activity.Enrolment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.MyEditText;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;
import com.cyrira.ysrbimaekycwea.Utilities.Utility;

/* A rice card's member who is not yet enrolled: the volunteer types the member's Aadhaar and name and goes on to the enrolment form. */
public class NotSurveyeKYCActivity extends AppCompatActivity {
    Textview detailstxt;
    MyEditText kycaadhaaredittxt, kycnameedittxt;
    Button nextbtn;
    /**
     * Kept as a field because the click listener forwards it after onCreate has returned.
     */
    String ricecard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_details);
        detailstxt = findViewById(R.id.detailstxt);
        kycaadhaaredittxt = findViewById(R.id.kycaadhaaredittxt);
        kycnameedittxt = findViewById(R.id.kycnameedittxt);
        nextbtn = findViewById(R.id.nextbtn);
        ricecard = getIntent().getStringExtra("ricecardnumber");
        detailstxt.setText("Rice card: " + ricecard);
        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String aadhaar = kycaadhaaredittxt.getText().toString().trim();
                // Only the length is checked, after trimming: "12345678901a" passes, while an
                // 11-digit entry stops here with an alert and stays on the form.
                if (aadhaar.length() != 12) {
                    new Utility().showErrorAlert(NotSurveyeKYCActivity.this, "Enter Valid Aadhar Number");
                    return;
                }
                Intent intent = new Intent(NotSurveyeKYCActivity.this, NotSurveryDetailsActivity.class);
                intent.putExtra("ricecardnumber", ricecard);
                intent.putExtra("plaadhaar", aadhaar);
                intent.putExtra("plname", kycnameedittxt.getText().toString().trim());
                // Null from this class and a non-null string from
                // SurveyButNotEnrolledeKYCActivity, so this extra is the only one whose value
                // differs between the two classes.
                intent.putExtra("orangeActivityStatus", orangeActivityStatus());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // finish() removes this form from the back stack once the details screen has been
                // started.
                finish();
            }
        });
    }

    /* Null for a member with no survey; a surveyed member's enrolment is an update. */
    protected String orangeActivityStatus() {
        return null;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SurveyLisActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }
}
