/*
 * Reads the "rice" and "seccode" extras into one text line on the shared details layout, which it
 * has no inputs for. The OK button and the back key both go through onBackPressed, so a subclass
 * can change where both lead by overriding that one method, as ClaimDetailsActivity does.
 */
package com.cyrira.ysrbimaekycwea.Activity.Acknowledgement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;

/* One acknowledged claim: its rice card and secretariat; back and OK return to the list. */
public class AckDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_details);
        ((Textview) findViewById(R.id.detailstxt)).setText("Rice card: " + getIntent().getStringExtra("rice")
                + "\nSecretariat code: " + getIntent().getStringExtra("seccode"));
        // The layout is shared with the enrolment form, so its Aadhaar and name inputs are hidden;
        // GONE also frees the space they would take.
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
        startActivity(new Intent(this, NewAckListActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // finish() drops this screen from the back stack, so the list opened above is not stacked
        // over it.
        finish();
    }
}
