package com.cyrira.ysrbimaekycwea.Activity.ClaimsModule;

import android.content.Intent;

import com.cyrira.ysrbimaekycwea.Activity.Acknowledgement.AckDetailsActivity;
import com.cyrira.ysrbimaekycwea.R;

/* One claim: its rice card and secretariat, shown as an acknowledgement is; back and OK return to the claims list. */
public class ClaimDetailsActivity extends AckDetailsActivity {

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NewClaimListActivity.class).putExtra("sec_code", getIntent().getStringExtra("seccode")));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }
}
