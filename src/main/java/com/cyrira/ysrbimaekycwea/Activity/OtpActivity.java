/*
 * Verifies a six-digit one-time code for the mobile number passed in by the previous screen under
 * the extras "mobile" and "otp". onCreate wires six digit boxes so that focus moves forward as
 * each is filled, and asks Firebase for an instance-ID token, which is stored in FireBase_Token
 * when the task completes. Tapping the OK card runs isvalidatedata, which joins the digits into
 * Otp and calls getVerifyOTP. getVerifyOTP POSTs the code, number, key, app name and token to
 * CHECK_OTP with Volley. On success it saves the volunteer details and the login flag and opens
 * HomeActivity; on failure it shows an alert.
 */
package com.cyrira.ysrbimaekycwea.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.cyrira.ysrbimaekycwea.Firbase.MyFirebaseMessagingService;
import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.ConfigUrl;
import com.cyrira.ysrbimaekycwea.Utilities.SharedPreferenceManager;
import com.cyrira.ysrbimaekycwea.Utilities.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtpActivity extends AppCompatActivity {

    /**
     * Fields shared between the callbacks. Mobilenum comes from the intent and is sent to the
     * server. Otp is overwritten with the joined digits before each check. The district, mandal,
     * secretariat, volunteer and cluster fields are filled from the response and then saved.
     * FireBase_Token stays null until the token task in onCreate succeeds.
     */
    String Mobilenum,Mobile,mandalName,districtName,districtcode,SECRETARIAT_NAME,VOLUNTEER_NAME,Otp,mandal_code,SECRETARIAT_CODE,
            CLUSTER_ID,Apm_Id,FireBase_Token;
    /**
     * The six single-digit boxes, read first to sixth to build Otp.
     */
    EditText firstdigitet,seconddigitet,thriddigitet,fouthdigitet,fifthdigitet,sixthdigitet;
    TextView setnumber;
    Button okbt;
    Utility utility;
    CardView oklayout;
    SharedPreferenceManager perf;
    ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        firstdigitet=findViewById(R.id.firstdigitet);
        seconddigitet=findViewById(R.id.seconddigitet);
        thriddigitet=findViewById(R.id.thriddigitet);
        fouthdigitet=findViewById(R.id.fouthdigitet);
        fifthdigitet=findViewById(R.id.fifthdigitet);
        sixthdigitet=findViewById(R.id.sixthdigitet);
        setnumber=findViewById(R.id.setnumbertx);
        oklayout=findViewById(R.id.oklayout);
        perf = new SharedPreferenceManager(OtpActivity.this);
        utility=new Utility();
        // Without extras, Mobilenum stays null and the number label keeps its layout text.
        if (getIntent().getExtras()!=null){
            Mobilenum = getIntent().getExtras().getString("mobile");
            Otp=getIntent().getExtras().getString("otp");
            Log.e("Mobile","Mobile---->"+Mobilenum);
            setnumber.setText(Mobilenum);
        }
        // The card, not a Button, starts validation and verification.
        oklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isvalidatedata();
            }
        });
        // Each watcher moves focus to the next box once its own box holds exactly one character,
        // so typing six digits steps through every box. The test is on the whole field text, so
        // deleting a digit never moves focus back.
        firstdigitet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(firstdigitet.getText().toString().length() == 1){
                    seconddigitet.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        seconddigitet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(seconddigitet.getText().toString().length() == 1){
                    thriddigitet.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        thriddigitet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(thriddigitet.getText().toString().length() == 1){
                    fouthdigitet.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fouthdigitet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(fouthdigitet.getText().toString().length() == 1){
                    fifthdigitet.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The chain stops at this watcher. The sixth box has no watcher, so focus stays there
        // after the last digit.
        fifthdigitet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(fifthdigitet.getText().toString().length() == 1){
                    sixthdigitet.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        MyFirebaseMessagingService.getToken1(OtpActivity.this);
        FirebaseInstanceId.getInstance().getToken();
        // The token arrives asynchronously. A verification sent before onComplete succeeds uses
        // whatever FireBase_Token holds at that moment, null at first. On failure the exception is
        // logged and the field is left as it was.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.e("Token failed", "Token failed--->", task.getException());
                    return;
                }
                // Get new Instance ID token
                String token = task.getResult().getToken();
                FireBase_Token=token;
                Log.e("FireBase_Token", "FireBase_Token-->" + FireBase_Token);


            }
        });
    }
    //EditText Validation
    private void isvalidatedata() {
        String Edit1 = firstdigitet.getText().toString().trim();
        String Edit2 = seconddigitet.getText().toString().trim();
        String Edit3 = thriddigitet.getText().toString().trim();
        String Edit4 = fouthdigitet.getText().toString().trim();
        String Edit5 = fifthdigitet.getText().toString().trim();
        String Edit6 = sixthdigitet.getText().toString().trim();
        // Only the first empty box, scanning from first to sixth, gets an error, and nothing is
        // sent. For example, if boxes two and five are empty, only box two is marked.
        if(Edit1.isEmpty() || Edit2.isEmpty() || Edit3.isEmpty() || Edit4.isEmpty() || Edit5.isEmpty() || Edit6.isEmpty()){
            if (Edit1.isEmpty()) {
                firstdigitet.setError(getResources().getString(R.string.edt_1));
            }
            else if (Edit2.isEmpty()) {
                seconddigitet.setError(getResources().getString(R.string.edt_2));
            }
            else if (Edit3.isEmpty()) {
                thriddigitet.setError(getResources().getString(R.string.edt_3));
            }
            else if (Edit4.isEmpty()) {
                fouthdigitet.setError(getResources().getString(R.string.edt_4));
            }
            else if (Edit5.isEmpty()) {
                fifthdigitet.setError(getResources().getString(R.string.edt_4));
            }
            else if (Edit6.isEmpty()) {
                sixthdigitet.setError(getResources().getString(R.string.edt_4));
            }

        }
        else{
            // The untrimmed digits are joined in box order. For example, 1,2,3,4,5,6 gives
            // "123456", which replaces the otp value taken from the intent.
            Otp=firstdigitet.getText().toString()+seconddigitet.getText().toString()+thriddigitet.getText().toString()
                    +fouthdigitet.getText().toString()+fifthdigitet.getText().toString()+sixthdigitet.getText().toString();
            getVerifyOTP();
        }
    }

    public void getVerifyOTP() {
        // The progress dialog opened here is hidden on each later path: success, server rejection,
        // JSON failure and network error.
        utility.ShowProgressDialog(OtpActivity.this);
        RequestQueue requestQueue = Volley.newRequestQueue(OtpActivity.this);
        JSONObject jsonObject = new JSONObject();
        // A JSONException while building the body is only printed. The request is still sent with
        // the keys added up to that point.
        try {
            jsonObject.put("Otp", Otp);
            jsonObject.put("Mobile", Mobilenum);
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("AppName","WEAEkyc");
            jsonObject.put("FId",FireBase_Token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ConfigUrl.CHECK_OTP, jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("data", "data-->" + response.toString());
                    // The response is re-parsed from its text into a new object, which shadows the
                    // request body's name inside this callback.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // If "status" is missing or not boolean-like, getBoolean throws. The catch
                    // below then hides the dialog and shows the exception text.
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        utility.HideProgressDialog();
                        // "Data" is read as a string and then parsed into an array. org.json's
                        // getString returns the JSON text when the value is itself an array, so a
                        // nested array and a string holding one parse the same way.
                        String logindetails = jsonObject.getString("Data");
                        JSONArray res=new JSONArray(logindetails);
                        // Every entry writes to the same fields, so with several entries the last
                        // entry's values are saved. With an empty array the fields keep their
                        // earlier values, which are null on first use.
                        for(int i=0;i<res.length();i++){
                            JSONObject obj=res.getJSONObject(i);
                            Mobile=obj.getString("volunteer_mobile");
                            districtName=obj.getString("district_name");
                            mandalName=obj.getString("mandal_name");
                            mandal_code=obj.getString("mandal_code");
                            SECRETARIAT_CODE=obj.getString("secretariat_code");
                            SECRETARIAT_NAME=obj.getString("secretariat_name");
                            VOLUNTEER_NAME=obj.getString("volunteer_name");
                            districtcode=obj.getString("dist_code");
                            CLUSTER_ID=obj.getString("CLUSTER_ID");
                        }
                        // Mobile is passed as both the first and the last argument.
                        new SharedPreferenceManager(OtpActivity.this).setvolunteerdetails(Mobile,districtName,mandalName,mandal_code,SECRETARIAT_CODE,SECRETARIAT_NAME,VOLUNTEER_NAME,districtcode,CLUSTER_ID,Mobile);
                        Intent intent = new Intent(OtpActivity.this, HomeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        // finish() does not end this method, so setLoginState still runs
                        // afterwards and records the login with user type 1.
                        finish();
                        setLoginState(true,1);

                    } else {
                        // A rejection without "msg" throws here and goes to the catch, which shows
                        // the exception text instead.
                        String msg = jsonObject.getString("msg");
                        showErrorAlert(msg);
                        utility.HideProgressDialog();
                        // After a rejected code all six boxes are cleared so the user types the
                        // code again. Focus is not moved.
                        firstdigitet.setText("");
                        seconddigitet.setText("");
                        thriddigitet.setText("");
                        fouthdigitet.setText("");
                        fifthdigitet.setText("");
                        sixthdigitet.setText("");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    utility.HideProgressDialog();
                    showErrorAlert(e.toString());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, HTTP errors and timeouts arrive here, and the alert shows the
                // VolleyError's text.
                utility.HideProgressDialog();
                showErrorAlert(error.toString());
                Log.e("error","error-->"+error );
            }
        });
        // 1800000 ms is 30 minutes. With one retry and a backoff multiplier of 1.0, Volley raises
        // the timeout for the retry to 1800000 + 1800000 × 1.0 = 3600000 ms. An unresponsive
        // server can therefore keep the progress dialog up for about 90 minutes in total.
        int socketTimeout = 1800000;//30 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(policy);
        requestQueue.add(jsonObjectRequest);
    }
    public void setLoginState(boolean status, Integer userType) {

        // Mode 0 is MODE_PRIVATE. commit() writes synchronously on the calling thread, which here
        // is the main thread. This stores the flag under "isLoggedIn" and the type under
        // "userType" in the "app" file.
        SharedPreferences sp = getSharedPreferences("app",0);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("isLoggedIn", status);
        ed.putInt("userType", userType);
        ed.commit();
    }
    /**
     * Shows a modal alert with the given text. OK only dismisses it and changes no state.
     */
    private void showErrorAlert(String error) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(OtpActivity.this);
        alertDialog.setIcon(R.drawable.warning);
        alertDialog.setTitle("Alert");
        alertDialog.setMessage(error);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();

    }
}
