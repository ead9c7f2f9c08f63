package com.cyrira.ysrbimaekycwea.Activity.WEA;

/* An enrolled rice card whose policy holder still needs eKYC: the same member details, marked so. */
public class PolicyHolderKYCActivity extends PolicyHolderWithOutKYCActivity {
    @Override
    protected String kycStatus() {
        return "Policy holder eKYC required";
    }
}
