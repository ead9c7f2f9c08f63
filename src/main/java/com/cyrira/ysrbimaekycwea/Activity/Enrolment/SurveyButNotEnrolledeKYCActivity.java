package com.cyrira.ysrbimaekycwea.Activity.Enrolment;

/* A surveyed member who is not enrolled yet: the same form, sent as an update of the survey. */
public class SurveyButNotEnrolledeKYCActivity extends NotSurveyeKYCActivity {
    @Override
    protected String orangeActivityStatus() {
        return "orangeActivityStatus";
    }
}
