/*
 * Shows the Aadhaar number from "aadharNumber" with all but its last four characters masked, on
 * the shared layout with its inputs hidden. The button opens HomeActivity and back reopens
 * CheckAadhaarActivity. Both carry the incoming "imagetype" extra forward and finish this screen.
 */
package com.cyrira.ysrbimaekycwea.Activity.PolicyHoldereKYC;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrira.ysrbimaekycwea.Activity.HomeActivity;
import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;

/* The eKYC step for a checked Aadhaar: shows the masked number and returns home with its "imagetype". */
public class EKYCActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_details);
        String aadhaar = getIntent().getStringExtra("aadharNumber");
        ((Textview) findViewById(R.id.detailstxt)).setText("eKYC\nAadhaar: " + aadhaar.replaceAll("\\w(?=\\w{4})", "*"));
        findViewById(R.id.kycaadhaaredittxt).setVisibility(View.GONE);
        findViewById(R.id.kycnameedittxt).setVisibility(View.GONE);
        findViewById(R.id.nextbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EKYCActivity.this, HomeActivity.class);
                intent.putExtra("imagetype", getIntent().getStringExtra("imagetype"));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, CheckAadhaarActivity.class).putExtra("imagetype", getIntent().getStringExtra("imagetype")));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }
}
