/*
 * Looks up a policy holder by a 10-character rice card number and opens the screen that matches
 * the returned KYC flag. onCreate fills the toolbar texts and reads the volunteer's secretariat
 * code and mobile number from shared preferences. The submit click checks the input and calls
 * getPolicyHolderData, which posts the card number, a config key and the secretariat code through
 * Volley. When the status is true, the first record of the returned Data array goes to
 * loadExistingData, which forwards it to one of three activities and finishes this one; the field
 * js carries the parsed array between those two steps.
 */
package com.cyrira.ysrbimaekycwea.Activity.Enrolment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.cyrira.ysrbimaekycwea.Activity.HomeActivity;
import com.cyrira.ysrbimaekycwea.Activity.WEA.NotEnrolledKYCActivity;
import com.cyrira.ysrbimaekycwea.Activity.WEA.PolicyHolderKYCActivity;
import com.cyrira.ysrbimaekycwea.Activity.WEA.PolicyHolderWithOutKYCActivity;
import com.cyrira.ysrbimaekycwea.DataBase.DataBaseHandler;
import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.ConfigUrl;
import com.cyrira.ysrbimaekycwea.Utilities.MyEditText;
import com.cyrira.ysrbimaekycwea.Utilities.SharedPreferenceManager;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;
import com.cyrira.ysrbimaekycwea.Utilities.Utility;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRiceCardActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    Textview subtitle, versiontxt;
    LinearLayout submitbtn;
    MyEditText ricecardeditext;
    Utility utility;
    DataBaseHandler db;
    /**
     * Set only when stored volunteer details exist; if the map is null both stay null and sec_code
     * is still put into the request body.
     */
    String EntryUser, sec_code;
    SharedPreferenceManager pref;
    HashMap<String, String> map;
    /**
     * Assigned in the response callback just before loadExistingData runs, which reads it again to
     * pass the whole array, not only the first record, to the next screen.
     */
    JSONArray js;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rice_card);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        subtitle.setText("Search రైస్ కార్డు వివరములు");

        // Stays null if the package lookup throws, so the label then reads "Ver - null".
        String version = null;
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
             version = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - " + version);

        submitbtn = findViewById(R.id.submitbtn);
        ricecardeditext = findViewById(R.id.ricecardeditext);
        utility = new Utility();
        pref = new SharedPreferenceManager(this);
        map = pref.getvolunteerdetails();
        if (map != null) {
            sec_code = map.get("SECRETARIAT_CODE");
            EntryUser = map.get("Mobile");
            Log.e("Mobile", "Mobile-->" + EntryUser + "--->" + sec_code);
        }
        submitbtn.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        // Opens HomeActivity explicitly and finishes this screen, so back always lands on home
        // whatever the back stack holds.
        Intent intent = new Intent(SearchRiceCardActivity.this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitbtn:
                // The input is accepted only at exactly 10 characters. For example, 12 characters
                // fails the first test, is not empty, and reaches the third branch's alert. The
                // length counts the raw text, spaces included, while the request sends the trimmed
                // text.
                if (!ricecardeditext.getText().toString().isEmpty() && ricecardeditext.getText().length() == 10) {
                    getPolicyHolderData();
                } else if (ricecardeditext.getText().toString().isEmpty()) {
                    utility.showErrorAlert(SearchRiceCardActivity.this, "రైస్ కార్డు నమోదు చేయండి");
                } else if (ricecardeditext.getText().length() != 10) {
                    utility.showErrorAlert(SearchRiceCardActivity.this, " చెల్లుబాటు అయ్యే రైస్ కార్డు నమోదు చేయండి");
                }
                break;
        }
    }

    public void getPolicyHolderData() {
        // The dialog is shown before the connectivity check, so every path below, including the
        // offline branch, must hide it.
        utility.ShowProgressDialog(SearchRiceCardActivity.this);
        JSONObject jsonObject = new JSONObject();

        String url = ConfigUrl.SearchByRicecard_Wea_new;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Ricecard", ricecardeditext.getText().toString().trim());
            // Taken from the volunteer details read in onCreate.
            jsonObject.put("sec_id", sec_code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        if (utility.isInternetConnection(this)) {

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("response", "response===> " + response);

                    try {
                        // Hidden as soon as any response arrives, before parsing, so a parse
                        // failure further down cannot leave it showing.
                        utility.HideProgressDialog();
                        JSONObject obj = new JSONObject(response.toString());
                        boolean status = obj.getBoolean("status");

                        if (status) {
                            String Data = obj.getString("Data");
                            // Data holds a JSON array as a string and is parsed a second time. An
                            // empty array makes js.get(0) throw JSONException, which the catch
                            // below turns into an alert.
                            js = new JSONArray(Data.toString());
                            loadExistingData((JSONObject) js.get(0));
                        } else {
                            // On a false status the input is cleared and the server's Msg text is
                            // shown to the user.
                            ricecardeditext.setText("");
                            String Msg = obj.getString("Msg");
                            Log.e("Msg", "Msg---->>" + Msg);
                            utility.showErrorAlert(SearchRiceCardActivity.this, Msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> prog");
                        }
                    } catch (JSONException e) {
                        // Reached for any parse failure, such as a missing status, Data or Msg
                        // key, and the exception text itself is shown in the alert.
                        utility.showErrorAlert(SearchRiceCardActivity.this, e.toString());
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    utility.showErrorAlert(SearchRiceCardActivity.this, error.toString());
                    utility.HideProgressDialog();
                    Log.e("error", "error--> " + error);
                }
            });
            // A new request queue is built on every search rather than shared across calls.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // The value is in milliseconds, so 1,800,000 gives each attempt a 30-minute timeout
            // before Volley retries or fails.
            int socketTimeout = 1800000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            // Offline, the dialog is closed and the failure is only logged; no alert reaches the
            // user.
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    private void loadExistingData(JSONObject response) {

        // optString returns an empty string for an absent key, so a record without this field
        // falls through to the final else branch.
        String kycNotRequired = response.optString("PolicyKycnot_Require");
        if (kycNotRequired != null) {
            // Routing by flag: "1" opens the screen without KYC and "2" the KYC screen. Any other
            // value, including an empty string, opens the not-enrolled screen.
            if (kycNotRequired.equals("1")) {
                Intent inten = new Intent(SearchRiceCardActivity.this, PolicyHolderWithOutKYCActivity.class);
                inten.putExtra("ricecardnumber", response.optString("Ricecard"));
                // The full response array is passed as its string form, so the receiving screen
                // gets every record and not only the one used for routing.
                inten.putExtra("Array", (Serializable) js.toString());
                inten.putExtra("search", "search");
                startActivity(inten);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
                Log.e("ricecardnumber", "ricecardnumber-->" + response.optString("Ricecard"));
            } else if (kycNotRequired.equals("2")) {
                Intent inten = new Intent(SearchRiceCardActivity.this, PolicyHolderKYCActivity.class);
                inten.putExtra("ricecardnumber", response.optString("Ricecard"));
                inten.putExtra("Array", (Serializable) js.toString());
                inten.putExtra("search", "search");
                startActivity(inten);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                Log.e("ricecardnumber", "ricecardnumber-->" + response.optString("Ricecard"));
                finish();
            } else {
                // This path passes Cluster_id and an activity marker instead of the array, so the
                // not-enrolled screen receives only single values from the first record.
                Intent inten = new Intent(SearchRiceCardActivity.this, NotEnrolledKYCActivity.class);
                inten.putExtra("ricecardnumber", response.optString("Ricecard"));
                inten.putExtra("Cluster_id", response.optString("Cluster_id"));
                inten.putExtra("activity", "notsurvey");
                inten.putExtra("search", "search");
                startActivity(inten);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                Log.e("ricecardnumber", "ricecardnumber-->" + response.optString("Ricecard"));

                finish();
            }

        }
    }
}
