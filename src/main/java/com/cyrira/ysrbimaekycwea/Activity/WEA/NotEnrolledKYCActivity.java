package com.cyrira.ysrbimaekycwea.Activity.WEA;

import android.content.Intent;

import com.cyrira.ysrbimaekycwea.Activity.Enrolment.NotSurveyeKYCActivity;
import com.cyrira.ysrbimaekycwea.Activity.Enrolment.SearchRiceCardActivity;
import com.cyrira.ysrbimaekycwea.R;

/* A WEA rice card with no survey ("activity" = notsurvey): the member is enrolled as on the survey list; back returns to the search or the list. */
public class NotEnrolledKYCActivity extends NotSurveyeKYCActivity {

    @Override
    public void onBackPressed() {
        boolean search = getIntent().getStringExtra("search") != null;
        startActivity(new Intent(this, search ? SearchRiceCardActivity.class : PolicyholderRicecardlistActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }
}
