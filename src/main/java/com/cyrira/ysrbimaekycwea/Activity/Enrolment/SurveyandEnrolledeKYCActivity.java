/*
 * Shows the rice card from the "ricecardnumber" extra with a fixed enrolled status on the shared
 * details layout. The button and the back key both end in onBackPressed, which opens the survey
 * list.
 */
package com.cyrira.ysrbimaekycwea.Activity.Enrolment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;

/* A rice card that is surveyed and enrolled: nothing is left to do, so it is shown and leads back to the list. */
public class SurveyandEnrolledeKYCActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_details);
        ((Textview) findViewById(R.id.detailstxt)).setText("Rice card: " + getIntent().getStringExtra("ricecardnumber") + "\nSurveyed and enrolled");
        // The layout's inputs are hidden because this screen collects nothing.
        findViewById(R.id.kycaadhaaredittxt).setVisibility(View.GONE);
        findViewById(R.id.kycnameedittxt).setVisibility(View.GONE);
        findViewById(R.id.nextbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SurveyLisActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Closing this screen after starting the list keeps the back stack from growing on each
        // round trip.
        finish();
    }
}
