/*
 * Shows one surveyed rice card member's details fetched from a server and, when that member is
 * eligible for PMJJBY or PMSBY but not enrolled, lets the user photograph the application form and
 * upload it. onCreate reads the volunteer's details from shared preferences and posts the rice
 * card number from the launching intent to the survey endpoint. loadExistingData fills the text
 * views from the response, sets the sendPMJJBYImage and sendPMSBYImage flags, and picks which
 * document, date and submit layouts are visible. Tapping an image view starts the camera, which
 * writes into a temp file; onActivityResult decodes that file into the bitmap for the scheme that
 * was tapped. Submit checks the flags against the captured bitmaps and runs UploadFileToServer,
 * which posts a multipart request and can chain a second upload for the other scheme.
 */
package com.cyrira.ysrbimaekycwea.Activity.Reports;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.cyrira.ysrbimaekycwea.Activity.HomeActivity;
import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.AndroidMultiPartEntity;
import com.cyrira.ysrbimaekycwea.Utilities.ConfigUrl;
import com.cyrira.ysrbimaekycwea.Utilities.CustomTextview;
import com.cyrira.ysrbimaekycwea.Utilities.SharedPreferenceManager;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;
import com.cyrira.ysrbimaekycwea.Utilities.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click listener serves the submit card and both image views, and onClick dispatches on the
 * view id.
 */
public class ReportsDataShowActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    Textview subtitle;
    Utility utility;
    SharedPreferenceManager pref;
    HashMap<String, String> map;

    /**
     * Server values for the current member. After loadExistingData, the applicable and enrolled
     * strings hold "1" or "0" when the server sent a JSON null. The upload code compares them
     * again to choose which image to send.
     */
    String sec_code, EntryUser, Aadhaar, Ricecard, Member_Name, DOB, policyname, policyId, Pmjjby_applicable, Pmjjby_enrolled, Pmjjby_enrolled_date, pmjjbyeligible, pmsby_applicable, pmsby_enrolled, pmsby_enrolled_date;

    CardView card_viewlayout;
    LinearLayout uploadlayout, pmsbydatelayout, pmjjbydatelayout, pmjjbydocumentlayout, pmsbydocumentlayout;
    CardView submitlayout;

    ImageView pmjjbyimageview, pmsbyimageview;

    private static final int SELECT_FILE = 2;
    String userChoosenTask;
    /**
     * Both camera captures use this one request code, so onActivityResult tells them apart through
     * the pmjjbyimage and pmsbyimage flags rather than through the code.
     */
    private static final int CAMERA_PIC_REQUEST = 1888;
    /**
     * onClick sets exactly one of these two to true before it starts a capture, and that flag
     * decides which bitmap the camera result fills.
     */
    boolean pmjjbyimage;
    boolean pmsbyimage;
    /**
     * Both stay null until a capture for that scheme returns RESULT_OK. Submit refuses to upload
     * while a required one is still null.
     */
    Bitmap pmjjbybitmap, pmsbybitmap;

    CustomTextview ricecardnumtxt, membernametxt, memberdobtxt, pmjjbyeligibletxt, pmjjbyenrolltxt, pmsbyeligibletxt,
            pmsbyenrolltxt, banknametxt, branchnametxt, ifsccodetxt, accontnumbertxt, pmjjbydoetxt, pmsbydoetxt;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Submit sets this to 1 only when both scheme images must go. onPostExecute reads it to start
     * a second upload and then moves it past 1, so the second result shows the success dialog.
     */
    int count = 0;

    /**
     * Set only by loadExistingData. They mark which scheme's form the member still has to submit,
     * and submit validation depends on them.
     */
    Boolean sendPMJJBYImage = false, sendPMSBYImage = false;
    /**
     * Files the camera writes the full-size photos into. uploadFile re-encodes the chosen one in
     * place before sending it.
     */
    File pmsbyPhotoFile = null, pmjjbyPhotoFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports_data_show);
        toolbar = findViewById(R.id.toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        ricecardnumtxt = findViewById(R.id.ricecardnumtxt);
        membernametxt = findViewById(R.id.membernametxt);
        memberdobtxt = findViewById(R.id.memberdobtxt);
        pmjjbyeligibletxt = findViewById(R.id.pmjjbyeligibletxt);
        pmjjbyenrolltxt = findViewById(R.id.pmjjbyenrolltxt);
        pmjjbydoetxt = findViewById(R.id.pmjjbydoetxt);
        pmsbyeligibletxt = findViewById(R.id.pmsbyeligibletxt);
        pmsbyenrolltxt = findViewById(R.id.pmsbyenrolltxt);
        pmsbydoetxt = findViewById(R.id.pmsbydoetxt);
        banknametxt = findViewById(R.id.banknametxt);
        branchnametxt = findViewById(R.id.branchnametxt);
        ifsccodetxt = findViewById(R.id.ifsccodetxt);
        accontnumbertxt = findViewById(R.id.accontnumbertxt);
        uploadlayout = findViewById(R.id.uploadlayout);
        pmsbydatelayout = findViewById(R.id.pmsbydatelayout);
        pmjjbydatelayout = findViewById(R.id.pmjjbydatelayout);
        pmjjbydocumentlayout = findViewById(R.id.pmjjbydocumentlayout);
        pmsbydocumentlayout = findViewById(R.id.pmsbydocumentlayout);
        submitlayout = findViewById(R.id.submitlayout);
        pmjjbyimageview = findViewById(R.id.pmjjbyimageview);
        pmsbyimageview = findViewById(R.id.pmsbyimageview);
        card_viewlayout = findViewById(R.id.card_viewlayout);

        utility = new Utility();
        pref = new SharedPreferenceManager(this);
        // If no volunteer details are stored, the map is null, and sec_code and EntryUser stay
        // null for the request and for the back navigation.
        map = pref.getvolunteerdetails();
        if (map != null) {
            sec_code = map.get("SECRETARIAT_CODE");
            EntryUser = map.get("Mobile");
            Log.e("Mobile", "Mobile-->" + EntryUser + "--->" + sec_code);
        }

        // This early subtitle is overwritten by the mode branch below either way.
        subtitle.setText("Reports");
        //Calling Surveyed rice card number details Service
        getSurveyricecarddetails();

        // Assumes the launching intent has extras. Only the exact value "reports" gives read-only
        // mode with the upload section hidden; any other value, or a missing one, shows the upload
        // section under the Telugu title.
        if (getIntent().getExtras().getString("reports")!=null && getIntent().getExtras().getString("reports").equals("reports")){
            uploadlayout.setVisibility(View.GONE);
            subtitle.setText("Reports");
        }else {
            subtitle.setText("అప్లోడ్ డాక్యుమెంట్స్");
            uploadlayout.setVisibility(View.VISIBLE);
        }

        // Clicks still reach the listener in reports mode, but the upload views sit inside the
        // hidden section there.
        submitlayout.setOnClickListener(this);
        pmjjbyimageview.setOnClickListener(this);
        pmsbyimageview.setOnClickListener(this);

    }


    /**
     * Posts Key, Mobile and RiceCard to the surveyed-data endpoint and hands the first record of
     * the response to loadExistingData. The progress dialog shown at the start is hidden on each
     * exit: success, status false, JSON error, Volley error and no network.
     */
    public void getSurveyricecarddetails() {
        utility.ShowProgressDialog(ReportsDataShowActivity.this);
        JSONObject jsonObject = null;
        String url = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Mobile", EntryUser);
            // The rice card number comes from the "ricecardnumber" intent extra that the list
            // screen supplies.
            jsonObject.put("RiceCard", getIntent().getExtras().getString("ricecardnumber"));
            url = ConfigUrl.GetSurveyedRiceCardData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The service key is left out of the log
        Log.e("jsonObject", "jsonObject--> Mobile=" + EntryUser + ", RiceCard=" + jsonObject.optString("RiceCard"));
        Log.e("url", "url-->" + url);
        // When offline, the dialog is hidden and the event is only logged, so the card layout
        // stays in its layout-file state with no message to the user.
        if (Utility.isInternetConnection(ReportsDataShowActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    utility.HideProgressDialog();
                    Log.e("response", "response===> " + response);
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        // A false status hides the member card and shows this class's own error
                        // dialog, whose button leaves for HomeActivity.
                        boolean status = obj.getBoolean("status");
                        if (status) {
                            Log.e("aa", "aa--> " + status);
                            // getString returns the JSON text of "Data" even when it is an array,
                            // and that text is parsed again. Only element 0 is used. An empty
                            // array makes get(0) throw JSONException, which the catch below shows
                            // as an error.
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data.toString());
                            loadExistingData((JSONObject) js.get(0));
                        } else {
                            card_viewlayout.setVisibility(View.GONE);
                            String Msg = obj.getString("Msg");
                            showErrorAlert(ReportsDataShowActivity.this, Msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + Msg);
                        }
                    } catch (JSONException e1) {
                        utility.showErrorAlert(ReportsDataShowActivity.this, e1.toString());
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + e1.toString());
                        e1.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Matches only when the error's string form is exactly the timeout class name.
                    // Any other error, including one that carries a message, shows its raw string.
                    if (error.toString().trim().equals("com.android.volley.TimeoutError".trim())) {
                        utility.showErrorAlert(ReportsDataShowActivity.this, "Server Error .. Please try again after some time");
                    } else {
                        utility.showErrorAlert(ReportsDataShowActivity.this, error.toString());
                    }
                    utility.HideProgressDialog();
                    Log.e("error", "error--> " + error);
                }
            });

            // A new request queue is created on each call to this method.
            RequestQueue requestQueue = Volley.newRequestQueue(ReportsDataShowActivity.this);
            // 1,800,000 ms is 30 minutes. DefaultRetryPolicy allows one retry, and with backoff
            // multiplier 1.0 Volley adds the full timeout again for that retry, giving 60 minutes,
            // before onErrorResponse runs.
            int socketTimeout = 1800000;//30 minutes
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Fills the member card and chooses the upload state per scheme. The text views are written
     * before the "null" normalisation where the display should reflect the raw value. The branch
     * tree then sets the flags and layouts.
     */
    private void loadExistingData(JSONObject response) {
        card_viewlayout.setVisibility(View.VISIBLE);
        // optString gives "" for a missing key and the text "null" for a JSON null, which is why
        // the checks below compare against the string "null".
        Aadhaar = response.optString("Uida");
        Ricecard = response.optString("Ricecard");
        autoText(Ricecard, ricecardnumtxt);
        Member_Name = response.optString("Member_Name");
        autoText(Member_Name, membernametxt);
        DOB = response.optString("DOB");
        autoText(DOB, memberdobtxt);
        Pmjjby_applicable = response.optString("Pmjjby_applicable");
        // Displayed before normalisation, so a JSON null shows "Yes" through autoStatusText's
        // fallback, which agrees with the "1" it becomes on the next line. An empty string is not
        // normalised: it also shows "Yes" but is not treated as "1" below.
        autoStatusText(Pmjjby_applicable, pmjjbyeligibletxt);
        if (Pmjjby_applicable.equals("null")) {
            Pmjjby_applicable = "1";
        }
        Pmjjby_enrolled = response.optString("Pmjjby_enrolled");

        // Normalised before display, so a JSON null enrollment shows "No" and counts as not
        // enrolled in the branch tree.
        if (Pmjjby_enrolled.equals("null")) {
            Pmjjby_enrolled = "0";
        }
        autoStatusText(Pmjjby_enrolled, pmjjbyenrolltxt);
        Pmjjby_enrolled_date = response.optString("Pmjjby_enrolled_date");
        // autoTextDate may hide pmjjbydatelayout for a "null" date, but the branch tree below runs
        // afterwards and can set that layout visible again.
        autoTextDate(Pmjjby_enrolled_date, pmjjbydoetxt, pmjjbydatelayout);

        pmsby_applicable = response.optString("pmsby_applicable");
        autoStatusText(pmsby_applicable, pmsbyeligibletxt);
        if (pmsby_applicable.equals("null")) {
            pmsby_applicable = "1";
        }
        pmsby_enrolled = response.optString("pmsby_enrolled");

        if (pmsby_enrolled.equals("null")) {
            pmsby_enrolled = "0";
        }
        autoStatusText(pmsby_enrolled, pmsbyenrolltxt);

        // Each scheme that is applicable ("1") and not enrolled ("0") gets its document layout and
        // a true send flag. An enrolled scheme shows its date layout instead. For example, PMJJBY
        // 1/0 with PMSBY 1/1 fails the first and second tests and takes the third: only the PMJJBY
        // document is needed, and the PMSBY date is shown.
        if (Pmjjby_applicable != null && Pmjjby_applicable.equals("1")) {
            if (Pmjjby_enrolled != null && Pmjjby_enrolled.equals("0") && pmsby_enrolled != null && pmsby_enrolled.equals("0")) {
                if (pmsby_applicable != null && pmsby_applicable.equals("1")) {
                    pmjjbydocumentlayout.setVisibility(View.VISIBLE);
                    pmsbydocumentlayout.setVisibility(View.VISIBLE);
                    submitlayout.setVisibility(View.VISIBLE);
                    sendPMJJBYImage = true;
                    sendPMSBYImage = true;

                    pmjjbydatelayout.setVisibility(View.GONE);
                    pmsbydatelayout.setVisibility(View.GONE);
                } else {
                    sendPMJJBYImage = true;
                    sendPMSBYImage = false;
                    pmjjbydocumentlayout.setVisibility(View.VISIBLE);
                    pmsbydocumentlayout.setVisibility(View.GONE);
                    submitlayout.setVisibility(View.VISIBLE);

                    pmjjbydatelayout.setVisibility(View.GONE);
                    pmsbydatelayout.setVisibility(View.GONE);
                }
            } else if (pmsby_enrolled != null && pmsby_enrolled.equals("0")) {
                if (pmsby_applicable != null && pmsby_applicable.equals("1")) {
                    sendPMJJBYImage = false;
                    sendPMSBYImage = true;
                    pmjjbydatelayout.setVisibility(View.VISIBLE);
                    pmsbydatelayout.setVisibility(View.GONE);
                    pmsbydocumentlayout.setVisibility(View.VISIBLE);
                    submitlayout.setVisibility(View.VISIBLE);
                } else {
                    sendPMJJBYImage = false;
                    sendPMSBYImage = false;
                    pmsbydatelayout.setVisibility(View.GONE);
                }
            } else if (Pmjjby_enrolled != null && Pmjjby_enrolled.equals("0")) {
                sendPMJJBYImage = true;
                sendPMSBYImage = false;
                pmjjbydatelayout.setVisibility(View.GONE);
                pmsbydatelayout.setVisibility(View.VISIBLE);
                pmjjbydocumentlayout.setVisibility(View.VISIBLE);
                submitlayout.setVisibility(View.VISIBLE);
            } else {
                pmjjbydatelayout.setVisibility(View.VISIBLE);
                pmsbydatelayout.setVisibility(View.VISIBLE);
                sendPMJJBYImage = false;
                sendPMSBYImage = false;

                pmjjbydocumentlayout.setVisibility(View.GONE);
                pmsbydocumentlayout.setVisibility(View.GONE);
                submitlayout.setVisibility(View.GONE);
            }
        } else if (pmsby_applicable != null && pmsby_applicable.equals("1")) {
            if (pmsby_enrolled != null && pmsby_enrolled.equals("0") && Pmjjby_enrolled != null && Pmjjby_enrolled.equals("0")) {
                if (Pmjjby_applicable != null && Pmjjby_applicable.equals("1")) {
                    sendPMJJBYImage = true;
                    sendPMSBYImage = true;
                    pmjjbydatelayout.setVisibility(View.GONE);
                    pmsbydatelayout.setVisibility(View.GONE);
                    pmjjbydocumentlayout.setVisibility(View.VISIBLE);
                    pmsbydocumentlayout.setVisibility(View.VISIBLE);
                    submitlayout.setVisibility(View.VISIBLE);
                } else {
                    sendPMJJBYImage = false;
                    sendPMSBYImage = true;
                    pmjjbydatelayout.setVisibility(View.GONE);
                    pmsbydatelayout.setVisibility(View.VISIBLE);
                    pmjjbydocumentlayout.setVisibility(View.GONE);
                    pmsbydocumentlayout.setVisibility(View.VISIBLE);
                    submitlayout.setVisibility(View.VISIBLE);
                }
            } else if (pmsby_enrolled != null && pmsby_enrolled.equals("0")) {
                sendPMJJBYImage = false;
                sendPMSBYImage = true;
                pmjjbydatelayout.setVisibility(View.GONE);
                pmsbydatelayout.setVisibility(View.VISIBLE);
                pmsbydocumentlayout.setVisibility(View.VISIBLE);
                submitlayout.setVisibility(View.VISIBLE);
            } else if (Pmjjby_enrolled != null && Pmjjby_enrolled.equals("0")) {
                if (Pmjjby_applicable != null && Pmjjby_applicable.equals("1")) {
                    sendPMJJBYImage = true;
                    sendPMSBYImage = false;
                    pmjjbydatelayout.setVisibility(View.GONE);
                    pmsbydatelayout.setVisibility(View.VISIBLE);
                    pmjjbydocumentlayout.setVisibility(View.VISIBLE);
                    submitlayout.setVisibility(View.VISIBLE);
                } else {
                    sendPMJJBYImage = false;
                    sendPMSBYImage = false;
                    pmjjbydatelayout.setVisibility(View.GONE);
                }
            } else {
                sendPMJJBYImage = false;
                sendPMSBYImage = false;
                pmjjbydatelayout.setVisibility(View.VISIBLE);
                pmsbydatelayout.setVisibility(View.VISIBLE);
                pmjjbydocumentlayout.setVisibility(View.GONE);
                pmsbydocumentlayout.setVisibility(View.GONE);
                submitlayout.setVisibility(View.GONE);
            }
        } else {
            sendPMJJBYImage = false;
            sendPMSBYImage = false;

            if (pmsby_enrolled != null && pmsby_enrolled.equals("0")) {
                pmsbydatelayout.setVisibility(View.GONE);
            } else {
                pmsbydatelayout.setVisibility(View.VISIBLE);
            }
            if (Pmjjby_enrolled != null && Pmjjby_enrolled.equals("0")) {
                pmjjbydatelayout.setVisibility(View.GONE);
            } else {
                pmjjbydatelayout.setVisibility(View.VISIBLE);
            }
            pmjjbydocumentlayout.setVisibility(View.GONE);
            pmsbydocumentlayout.setVisibility(View.GONE);
            submitlayout.setVisibility(View.GONE);
        }

        // Runs after the branch tree, so a "null" PMSBY date hides pmsbydatelayout even where the
        // tree made it visible.
        pmsby_enrolled_date = response.optString("pmsby_enrolled_date");
        autoTextDate(pmsby_enrolled_date, pmsbydoetxt, pmsbydatelayout);

        // The bank fields only replace the layout's default text when they carry a real value.
        // autoText also skips "NA" and "null".
        String Member_bank_name = response.optString("Member_bank_name");
        if (Member_bank_name != null && Member_bank_name.length() > 0) {
            autoText(Member_bank_name, banknametxt);
        }
        String Member_branch_name = response.optString("Member_branch_name");
        if (Member_branch_name != null && Member_branch_name.length() > 0) {
            autoText(Member_branch_name, branchnametxt);
        }
        String Member_account_number = response.optString("Member_account_number");
        if (Member_account_number != null && Member_account_number.length() > 0) {
            autoText(Member_account_number, accontnumbertxt);
        }
        String Member_IFSC = response.optString("Member_IFSC");
        if (Member_IFSC != null && Member_IFSC.length() > 0) {
            autoText(Member_IFSC, ifsccodetxt);
        }
    }

    /**
     * Leaves the view's current text untouched for null, empty, "NA" or "null", compared without
     * regard to case.
     */
    public void autoText(String name, TextView textView) {
        if (name != null && name.length() > 0 && !name.equalsIgnoreCase("NA") && !name.equalsIgnoreCase("null")) {
            textView.setText(name);
        }
    }

    /**
     * Maps "1" to "Yes" and "0" to "No" and shows any other real value as it is. A missing, empty,
     * "NA" or "null" value shows "Yes", so "" displays as "Yes".
     */
    public void autoStatusText(String name, TextView textView) {
        if (name != null && name.length() > 0 && !name.equalsIgnoreCase("NA") && !name.equalsIgnoreCase("null")) {
            if (name.equals("1")) {
                textView.setText("Yes");
            } else if (name.equals("0")) {
                textView.setText("No");
            } else {
                textView.setText(name);
            }
        } else {
            textView.setText("Yes");
        }
    }

    /**
     * The layout parameter receives whichever scheme's date layout is passed in. The text is set
     * in every case, even "NA" or "". Only the literal "null", compared without regard to case,
     * also hides that layout.
     */
    public void autoTextDate(String name, TextView textView, LinearLayout pmjjbydatelayout) {
        if (name != null && name.length() > 0 && !name.equalsIgnoreCase("NA")) {
            if (name.equalsIgnoreCase("null")) {
                pmjjbydatelayout.setVisibility(View.GONE);
                textView.setText(name);
            } else {
                textView.setText(name);
            }
        } else {
            textView.setText(name);
        }
    }

    /**
     * Reopens the list screen with the same "reports" value so it returns in the same mode, and
     * passes EntryUser as "entryUser".
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ReportsDataShowActivity.this, ReportsLisActivity.class);
        intent.putExtra("entryUser", EntryUser);
        intent.putExtra("reports", getIntent().getExtras().getString("reports"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }


    /**
     * Starts a capture without EXTRA_OUTPUT when CAMERA is granted, and otherwise asks for it.
     */
    private void cameraIntent() {

        if (checkPermission()) {
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);

        } else {
            requestPermission();
        }

    }


    /**
     * Behaves the same as cameraIntent and uses the same request code.
     */
    private void cameraIntent1() {

        if (checkPermission()) {
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);

        } else {
            requestPermission();
        }
    }


    /**
     * Path of the most recent file from createImageFile. Both setPmjjbyPic and setPmsbyPic decode
     * whatever this points to, so it must come from the capture that just returned.
     */
    String mCurrentPhotoPath;

    /**
     * Passes a file Uri as EXTRA_OUTPUT so the camera writes the full image to pmsbyPhotoFile, and
     * createImageFile records that path in mCurrentPhotoPath for setPmsbyPic. If no camera
     * activity resolves, or the file cannot be created, nothing starts and no message appears.
     */
    private void capturePmsbyImage() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            pmsbyPhotoFile = null;
            try {
                pmsbyPhotoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (pmsbyPhotoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pmsbyPhotoFile));
                startActivityForResult(takePictureIntent, CAMERA_PIC_REQUEST);
            }
        }
    }

    /**
     * Checks only the CAMERA permission and returns whether it is granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(ReportsDataShowActivity.this, Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {
            return false;
        }
    }

    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Returns false at once, because the user's answer arrives later through the permission
     * callback.
     */
    public boolean requestPermission() {
        ActivityCompat.requestPermissions(ReportsDataShowActivity.this, new String[]{Manifest.permission.CAMERA},
                PERMISSION_REQUEST_CODE);
        return false;
    }

    /**
     * The data intent is not read, because with EXTRA_OUTPUT the image is taken from
     * mCurrentPhotoPath.
     */
    private void onCaptureImageResult(Intent data) {
        setPmjjbyPic();
    }

    private void onCaptureImageResult1(Intent data) {
        setPmsbyPic();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pmjjbyimageview:
                pmjjbyimage = true;
                pmsbyimage = false;
                // A capture starts only when Utility.checkPermission returns true. Otherwise the
                // tap changes only the two flags above.
                boolean result = Utility.checkPermission(ReportsDataShowActivity.this);
                if (result)
                    capturePmjjbyImage();
                break;

            case R.id.pmsbyimageview:
                pmjjbyimage = false;
                pmsbyimage = true;
                boolean result1 = Utility.checkPermission(ReportsDataShowActivity.this);
                if (result1)
                    capturePmsbyImage();
                break;

            // When both flags are set, both bitmaps are required and count=1 makes onPostExecute
            // chain the second upload. If both are missing, only the PMJJBY message appears. When
            // neither flag is set, the tap does nothing.
            case R.id.submitlayout:
                if (sendPMJJBYImage && sendPMSBYImage) {
                    if (pmjjbybitmap != null && pmsbybitmap != null) {
                        count = 1;
                        new UploadFileToServer().execute();
                    } else if (pmjjbybitmap == null) {
                        utility.showErrorAlert(ReportsDataShowActivity.this, "అప్లోడ్ PMJJBY Application");
                    } else if (pmsbybitmap == null) {
                        utility.showErrorAlert(ReportsDataShowActivity.this, "అప్లోడ్ PMSBY Application");
                    }
                } else if (sendPMJJBYImage) {
                    if (pmjjbybitmap != null) {
                        new UploadFileToServer().execute();
                    } else {
                        utility.showErrorAlert(ReportsDataShowActivity.this, "అప్లోడ్ PMJJBY Application");
                    }
                } else if (sendPMSBYImage) {
                    if (pmsbybitmap != null) {
                        new UploadFileToServer().execute();
                    } else {
                        utility.showErrorAlert(ReportsDataShowActivity.this, "అప్లోడ్ PMSBY Application");
                    }
                }
                break;
        }
    }


    /**
     * Creates a temp file in the public Downloads directory named JPEG_yyyyMMdd_HHmmss_ followed
     * by createTempFile's unique part and ".jpg", and stores its absolute path for the decode
     * step.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        Log.e("Getpath", "Cool" + mCurrentPhotoPath);

        return image;
    }

    /**
     * Decodes in two passes: the bounds-only pass reads the photo size, then a sampled decode fits
     * the view. For a 4000x3000 photo and a 400x300 view, min(10,10)=10 becomes inSampleSize, and
     * BitmapFactory rounds that down to a power of two, 8, which gives 500x375. A photo smaller
     * than the view gives 0, which the decoder treats as 1.
     */
    private void setPmsbyPic() {
        // Get the dimensions of the View
        int targetW = pmsbyimageview.getWidth();
        int targetH = pmsbyimageview.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the View
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        pmsbybitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        pmsbyimageview.setImageBitmap(pmsbybitmap);
    }


    /**
     * Same two-pass decode as setPmsbyPic, filling pmjjbybitmap and its image view from
     * mCurrentPhotoPath.
     */
    private void setPmjjbyPic() {
        // Get the dimensions of the View
        int targetW = pmjjbyimageview.getWidth();
        int targetH = pmjjbyimageview.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

        // Decode the image file into a Bitmap sized to fill the View
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        pmjjbybitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        pmjjbyimageview.setImageBitmap(pmjjbybitmap);
    }


    private void capturePmjjbyImage() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            pmjjbyPhotoFile = null;
            try {
                pmjjbyPhotoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (pmjjbyPhotoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pmjjbyPhotoFile));
                startActivityForResult(takePictureIntent, CAMERA_PIC_REQUEST);
            }
        }
    }

    /**
     * Writes the bitmap as PNG into the app's files directory under the current millisecond time.
     * If that name already exists, it deletes it and writes to external storage under a name built
     * from the bitmap's string form. Write errors are only printed, and the file object is
     * returned either way.
     */
    private File savebitmap(Bitmap bmp) {

        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();

        OutputStream outStream = null;

        Context mContext = getApplicationContext();
        File cachedir = mContext.getFilesDir();

        File file = new File(cachedir + "/" + System.currentTimeMillis() + ".jpg");
        Log.e("file exist", "file111--->" + file);
        if (file.exists()) {
            file.delete();
            file = new File(extStorageDirectory, bmp + ".png");
            Log.e("file exist", "" + file + ",Bitmap= " + bmp);
        }

        try {
            outStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Shrinks the photo in place. The bounds pass reports the full image size, because
     * inSampleSize is ignored there. scale then doubles while both halved sides stay at 75 or
     * more: a 4000x3000 photo stops at scale 32 and is re-encoded as about 125x93 JPEG over the
     * original file. Any exception returns null.
     */
    public File saveBitmapToFile(File file) {
        try {

            // BitmapFactory options to downsize the image
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            // factor of downsizing the image

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The new size we want to scale to
            final int REQUIRED_SIZE = 75;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);

            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();

            // here i override the original image file
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);

            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();

            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Acts only on RESULT_OK for CAMERA_PIC_REQUEST. pmjjbyimage is tested first, and a cancelled
     * capture keeps the previous bitmap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (pmjjbyimage) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == CAMERA_PIC_REQUEST) {
                    onCaptureImageResult(data);
                }
            }
        } else if (pmsbyimage) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == CAMERA_PIC_REQUEST) {
                    onCaptureImageResult1(data);
                }
            }
        }
    }


    /**
     * Shows a non-cancelable dialog with the server message. Its button goes to HomeActivity and
     * finishes this screen, so the user cannot return to the uploaded form.
     */
    private void sucessAlert(String msg) {
        View deleteDialogView = LayoutInflater.from(ReportsDataShowActivity.this).inflate(R.layout.sucess_dialog, null);

        final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(ReportsDataShowActivity.this, R.style.MyAlertDialogStyle).create();
        builder.setView(deleteDialogView);
        final Textview text_dialog = deleteDialogView.findViewById(R.id.text_dialog);
        final Textview btn_dialog = deleteDialogView.findViewById(R.id.btn_dialog);
        text_dialog.setText(msg);
        builder.setCancelable(false);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click action
                builder.dismiss();
                Intent intent = new Intent(ReportsDataShowActivity.this, HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });

        builder.show();

    }

    /**
     * Used here for status-false responses. Like the success dialog, its button navigates to
     * HomeActivity and finishes this activity.
     */
    public void showErrorAlert(Context context, String error) {
        View deleteDialogView = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(context, R.style.MyAlertDialogStyle).create();
        builder.setView(deleteDialogView);
        final Textview text_dialog = deleteDialogView.findViewById(R.id.text_dialog);
        final Textview btn_dialog = deleteDialogView.findViewById(R.id.btn_dialog);
        text_dialog.setText(error);
        builder.setCancelable(false);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click action
                builder.dismiss();
                Intent intent = new Intent(ReportsDataShowActivity.this, HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });

        builder.show();

    }


    /**
     * Uploading the file to server
     */
    public class UploadFileToServer extends AsyncTask<String, Integer, String> {

        /**
         * The progress dialog shown here is hidden in onPostExecute on every result.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            utility.ShowProgressDialog(ReportsDataShowActivity.this);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        /**
         * Runs the blocking HTTP upload off the main thread, and its string goes to onPostExecute.
         */
        @Override
        protected String doInBackground(String... id) {
            return uploadFile();
        }

        @SuppressWarnings("deprecation")
        private String uploadFile() {
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(ConfigUrl.ImageUpload);
            Log.e("ImageUpload", "ImageUpload--->" + ConfigUrl.ImageUpload);
            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                            }
                        });
                if (Pmjjby_applicable.equals("1") && Pmjjby_enrolled.equals("0")) {
                    // Downsizes and overwrites the captured file first, and the part name "Image "
                    // is sent exactly as written, trailing space included.
                    File sourceFile = saveBitmapToFile(pmjjbyPhotoFile);
                    // Adding file data to http body
                    entity.addPart("Image ", new FileBody(sourceFile));
                    entity.addPart("Key", new StringBody(ConfigUrl.Key));
                    entity.addPart("Id", new StringBody(Ricecard));
                    entity.addPart("imageType", new StringBody("PMJJBY"));
                } else if (pmsby_applicable.equals("1") && pmsby_enrolled.equals("0")) {
                    File sourceFile = saveBitmapToFile(pmsbyPhotoFile);
                    // Adding file data to http body
                    entity.addPart("Image ", new FileBody(sourceFile));
                    entity.addPart("Key", new StringBody(ConfigUrl.Key));
                    entity.addPart("Id", new StringBody(Ricecard));
                    entity.addPart("imageType", new StringBody("PMSBY"));
                }

                httppost.setEntity(entity);
                Log.e("entity", "entity--->" + entity);
                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                Log.e("statusCode", "statusCode--->" + statusCode);
                // Only HTTP 200 returns the body. Any other status returns a plain-text message
                // that is not JSON, so onPostExecute's parse fails and shows it in an error alert.
                if (statusCode == 200) {
                    utility.HideProgressDialog();
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                    Log.e("statusCodeError", "statusCodeError--->" + responseString);

                }

            } catch (ClientProtocolException e) {
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } catch (ParseException e) {
                e.printStackTrace();
                responseString = e.toString();
            }

            return responseString;

        }

        /**
         * With count 1, the first JSON reply is not shown. PMJJBY is marked enrolled, the PMSBY
         * upload starts, and count becomes 2 before that task can finish, so its reply shows the
         * success dialog. With count 0, the single reply's "Msg" is shown. A reply that is not
         * JSON is shown raw through the error alert.
         */
        @Override
        protected void onPostExecute(String result) {
            // showing the server response in an alert dialog
            utility.HideProgressDialog();
            Log.e("response", "response---->" + result);
            try {
                JSONObject obj = new JSONObject(result.toString());
                if (count == 1) {
                    Pmjjby_enrolled = "1";
                    new UploadFileToServer().execute();
                    count = count + 1;
                } else {
                    sucessAlert(obj.getString("Msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                utility.showErrorAlert(ReportsDataShowActivity.this, result);
            }
            super.onPostExecute(result);
        }
    }


}
