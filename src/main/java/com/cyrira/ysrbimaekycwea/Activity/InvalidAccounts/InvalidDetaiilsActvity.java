/*
 * Shows the rice card from "ricecardnumber" with a fixed refused-account status and no inputs. The
 * button sends the rice card to InvalidAccountDetailEntryActivity, along with the incoming
 * "invalidsconformation" extra renamed to "imagetype", then finishes. Back reopens
 * InvalidAccountsListActivity.
 */
package com.cyrira.ysrbimaekycwea.Activity.InvalidAccounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;

/* A rice card whose bank account was refused: confirms it and goes on to the correction form. */
public class InvalidDetaiilsActvity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_details);
        // Declared final so the anonymous click listener can capture it.
        final String ricecard = getIntent().getStringExtra("ricecardnumber");
        ((Textview) findViewById(R.id.detailstxt)).setText("Rice card: " + ricecard + "\nBank account refused");
        findViewById(R.id.kycaadhaaredittxt).setVisibility(View.GONE);
        findViewById(R.id.kycnameedittxt).setVisibility(View.GONE);
        findViewById(R.id.nextbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvalidDetaiilsActvity.this, InvalidAccountDetailEntryActivity.class);
                intent.putExtra("ricecardnumber", ricecard);
                // The value is passed through unchanged under a new key; if the incoming extra is
                // absent, the next screen gets null under "imagetype".
                intent.putExtra("imagetype", getIntent().getStringExtra("invalidsconformation"));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, InvalidAccountsListActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }
}
