/*
 * Collects a 10-digit mobile number and posts it with a key to the OTP endpoint. If the reply's
 * status is true, it opens OtpActivity with the returned OTP and the number. At startup it
 * requests any missing runtime permissions and logs the Firebase instance token. It goes straight
 * to HomeActivity when the "app" preferences hold isLoggedIn true with userType 1; getLoginState,
 * getUserType and setLoginState read and write those two keys. Input, parsing and network failures
 * are reported through showErrorAlert's custom dialog.
 */
package com.cyrira.ysrbimaekycwea.Activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.cyrira.ysrbimaekycwea.Utilities.CustomTextview;
import com.cyrira.ysrbimaekycwea.Utilities.SharedPreferenceManager;
import com.cyrira.ysrbimaekycwea.Utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    boolean firebasestatus=false;
    EditText loginmobile;
    CustomTextview updatemobiletxt;
    Button loginbtn;
    Button logbtn;
    /**
     * Request code that tags the single batched permission request made in createPermissions.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1000;
    /**
     * Mobilenum is set by validation and read by getOTP and its response listener; Otp is filled
     * from the server reply before being handed to OtpActivity.
     */
    String Mobilenum, Otp;

    /**
     * Volunteer details loaded from the preference manager once in onCreate.
     */
    HashMap<String, String> map;
    Utility utility;
    Spinner loginspinner;
    CardView loginlayout;
    SharedPreferenceManager pref;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        loginmobile = findViewById(R.id.mobilenumber_et);
        updatemobiletxt = findViewById(R.id.updatemobiletxt);
        loginlayout = findViewById(R.id.loginlayout);
        utility = new Utility();
        pref = new SharedPreferenceManager(this);
        map = pref.getvolunteerdetails();
        Utility.isInternetConnection(LoginActivity.this);
        // Starts the system permission prompt for any denied permissions; onCreate continues
        // without waiting for the user's answer.
        createPermissions();


        //region token request
        MyFirebaseMessagingService.getToken(LoginActivity.this);
        FirebaseInstanceId.getInstance().getToken();
        // The token arrives asynchronously and is only logged; on failure the exception is logged
        // and nothing else happens.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.e("Token failed", "Token failed--->", task.getException());
                    return;
                }
                // Get new Instance ID token
                String token = task.getResult().getToken();
                String msg;
                msg = token;
                Log.e("FireBase_Token", "FireBase_Token-->" + msg);
            }
        });

        // Both conditions must hold; the defaults (false and 0) keep a first launch on this
        // screen. finish() drops the login screen from the back stack, so Back does not return
        // here.
        if (getLoginState() && getUserType()==1) {
            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
            startActivity(intent);
            overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
            finish();

        }
        // The whole card acts as the submit control, sending the typed number through validation.
        loginlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
    }



//    region Permission to set Requiredment details

    public boolean createPermissions() {
        // Each permission is checked separately, and only denied ones are collected. For example,
        // if only camera and SEND_SMS are denied, the requested array is [CAMERA, SEND_SMS], in
        // the order of the if-blocks below.
        int cameragranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int contactsgranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int smsgranted = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS);
        int smsreciver = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);
        int storagegranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int locationgranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int finelocationgranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int netgranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
        int installapk = ContextCompat.checkSelfPermission(this, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (cameragranted != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (storagegranted != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (finelocationgranted != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (locationgranted != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (contactsgranted != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }
        if (smsgranted != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.SEND_SMS);
        }
        if (smsreciver != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECEIVE_SMS);
        }
        if (netgranted != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (installapk != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        }
        // Returns false once a request has been issued, and true only when all nine permissions
        // are already granted.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }
//    endregion
    //region Validation
    private void validation() {
        // Trimming means surrounding spaces don't count toward the length: " 9876543210 " passes
        // as 10 characters, while "98765" fails with the Mobilelength error.
        Mobilenum = loginmobile.getText().toString().trim();
        // Only emptiness and length are checked here; the server reply decides whether the number
        // is accepted.
        if (!(Mobilenum.isEmpty()) && Mobilenum.length() == 10) {
            getOTP();
        } else {
            if (Mobilenum.isEmpty()) {
                loginmobile.requestFocus();
                loginmobile.setError(getResources().getString( R.string.EmptyMobile ) );
            }
            else if (!(Mobilenum.length() == 10)) {
                loginmobile.requestFocus();
                loginmobile.setError( getResources().getString( R.string.Mobilelength ) );
            }
        }
    }
//    endRegion

    private void checkGPSStatus() {
        // Location counts as available if either the GPS or the network provider is enabled. An
        // exception from isProviderEnabled is swallowed and leaves that flag false, so the
        // provider is treated as off.
        LocationManager locationManager = null;
        boolean gps_enabled = false;
        boolean network_enabled = false;
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }
        // The prompt appears only when both providers are off; its Ok button opens the system
        // location settings screen.
        if (!gps_enabled && !network_enabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(LoginActivity.this);
            dialog.setMessage("GPS not enabled");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);

                }
            });
            AlertDialog alert = dialog.create();
            alert.show();
        }
    }
    //region Get OTP Api Method

    public void getOTP(){
        // The progress dialog is shown before the request, and every reply, parse-error and
        // network-error path below hides it.
        utility.ShowProgressDialog(this);
        // A new Volley queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JSONObject jsonObject = new JSONObject();
        // If building the body fails, the error alert is shown but the request is still sent with
        // whichever fields were already put.
        try {

            jsonObject.put("Mobile", Mobilenum);
            jsonObject.put("Key", ConfigUrl.Key);
            Log.e("userDetails", "userDetailsmobile-->" + Mobilenum);
            Log.e("GET_OTP", "GET_OTP-->" + ConfigUrl.GET_OTP);
        } catch (JSONException e) {
            showErrorAlert(e.toString());
            e.printStackTrace();
        }
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST,ConfigUrl.GET_OTP, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonresponse) {
                        try {
                            JSONObject jsonObject =  new JSONObject(jsonresponse.toString());
                            // getBoolean throws JSONException when "status" is missing or not
                            // boolean, which lands in the catch below and shows the exception
                            // text.
                            boolean status = jsonObject.getBoolean("status");
                            utility.HideProgressDialog();
                            if (status){

                                // The server-issued OTP travels to OtpActivity under the "otp"
                                // extra, with the number under "mobile". finish() removes this
                                // screen.
                                Otp = jsonObject.getString("Otp");


                                Intent intent = new Intent( getApplicationContext(), OtpActivity.class );
                                intent.putExtra("otp", Otp);
                                intent.putExtra("mobile", Mobilenum);
                                startActivity(intent);
                                overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
                                finish();
                            }
                            else {
                                utility.HideProgressDialog();
                                // On a false status, the server's "Msg" text is shown and the
                                // field is cleared so the user types the number again.
                                String msg = jsonObject.getString("Msg");
                                showErrorAlert( msg.toString() );
                                loginmobile.setText("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            utility.HideProgressDialog();
                            showErrorAlert(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, connection failures and HTTP error codes all arrive here, and the
                // VolleyError text is shown as-is.
                utility.HideProgressDialog();
                showErrorAlert( error.toString() );
                Log.e("error", "error--->" + error.toString());
            }
        });
        // This value is the initial per-attempt timeout. DefaultRetryPolicy grows it by the
        // backoff multiplier before each of the default number of retries, so a retry waits longer
        // than the first attempt.
        int socketTimeout = 1800000;//30 mins
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
        requestQueue.add(req);
    }

//    endregion
    public void setLoginState(boolean status, Integer userType) {
        // Preferences file "app" opened with mode 0 (private). The same file and keys are read by
        // getLoginState and getUserType.
        SharedPreferences sp = getSharedPreferences("app",0);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("isLoggedIn", status);
        // userType is unboxed here, so passing null throws a NullPointerException. commit() writes
        // synchronously, and its success flag is not checked.
        ed.putInt("userType", userType);
        ed.commit();
        }

    /**
     * Defaults to false when setLoginState has never run.
     */
    public boolean getLoginState() {
        return getSharedPreferences( "app", 0).getBoolean("isLoggedIn", false);
        }

    /**
     * Defaults to 0, so only a stored value of 1 lets onCreate skip to HomeActivity.
     */
    public int getUserType() {
        return getSharedPreferences( "app", 0).getInt("userType", 0);
    }

    private void showErrorAlert(String data) {
            // The content root is passed only so the inflated layout's params resolve;
            // attachToRoot false leaves the view for the dialog to own.
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.mylayout, viewGroup, false);
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setView(dialogView);

            // Linkify marks web URLs inside the message, and LinkMovementMethod below makes those
            // spans tappable.
            SpannableString s = new SpannableString(data);
            Linkify.addLinks(s, Linkify.WEB_URLS);

            TextView msg = dialogView.findViewById(R.id.msg);
            msg.setText(s);
            msg.setMovementMethod(LinkMovementMethod.getInstance());

            TextView buttonOk = dialogView.findViewById(R.id.yes);

            // The dialog is created before the button listener is attached; the listener captures
            // this final reference so the custom Ok view can dismiss it.
            final android.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();

            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }
