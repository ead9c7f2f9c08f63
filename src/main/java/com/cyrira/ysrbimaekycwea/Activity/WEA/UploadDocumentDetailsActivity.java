/*
 * Shows one insurance claim record, looked up by rice card and secretariat code, and lets the user
 * record whether documents reached the bank, whether they were forwarded to the insurance agency,
 * and the claim's status, then posts those answers with the device location. onCreate binds the
 * views, reads the volunteer details from preferences and starts the fetch. loadExistingData then
 * fills the labels, checks the Yes/No radio groups and locks answers already recorded. The radio
 * listeners and popup pickers switch sub-layouts and set the shared flags documentsubmit, forward,
 * banksubmit and company_forward; validations and saveData walk the same tree of flags and status
 * strings. Location comes from a GoogleApiClient that is built and connected in each onResume and
 * disconnected in onPause, and onLocationChanged keeps the latitude, longitude and address that
 * saveData sends.
 */
package com.cyrira.ysrbimaekycwea.Activity.WEA;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.icu.util.Calendar;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.cyrira.ysrbimaekycwea.Activity.HomeActivity;
import com.cyrira.ysrbimaekycwea.Utilities.GPSTracker;
import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.ConfigUrl;
import com.cyrira.ysrbimaekycwea.Utilities.CustomTextview;
import com.cyrira.ysrbimaekycwea.Utilities.ListPopupWindowAdapter;
import com.cyrira.ysrbimaekycwea.Utilities.MyEditText;
import com.cyrira.ysrbimaekycwea.Utilities.SharedPreferenceManager;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;
import com.cyrira.ysrbimaekycwea.Utilities.Utility;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadDocumentDetailsActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, View.OnClickListener {
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private static final int PERMISSION_REQUEST_CODE = 200;
    Textview subtitle;
    LinearLayout vocherimgelayout, nomineeimagelayout;
    RadioGroup bankSubmitRedioGroup, forwaredradiogroup;
    RadioButton banksubmityesbt, banksubmitnobt;
    RadioButton forwardyesbt, forwardnobt;
    Toolbar toolbar;
    MyEditText nonumobiedt, reasonedittxt, forwardresonedittxt, dateedittxt, forwarddateedittxt, statusedittxt, utrdateedittxt, utrnumberedittxt, txnnumberedittxt, txnifsccodeedittxt, pendingreasonedittxt, claimrejectedreasonedittxt;
    Button submitbt;
    CustomTextview uploaddocsbtn;
    CustomTextview typeofdeathtxt, deathreasontxt, informationmobtxt, deathdatetxt;
    LinearLayout uploadtxtlayout, uploadtxtchangedlayout, verifybt, submitlayout;
    LinearLayout datelayout, submityeslayout, forwardyeslayout, reasonlayout, forwardreasonlayout;
    LinearLayout settledlayout, pendingreasonlayout, claimrejectedreasonlayout, imageyeslayout;
    //check gps permission
    private static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    /**
     * Request code passed to requestPermissions by checkPermissions when fine location has not
     * been granted; the literal 02 is octal and equals 2.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 02;
    /**
     * Built anew by setUpGClient on every onResume and disconnected in onPause, so this reference
     * always points at the client of the current resume.
     */
    GoogleApiClient googleApiClient;
    /**
     * Latest fix, from either getLastLocation in getMyLocation or onLocationChanged; only
     * onLocationChanged turns it into the latitude and longitude strings that saveData sends.
     */
    private Location mylocation;
    CustomTextview plnametxt, gendertxt, agetxt, villsectxt, nominenameeeetxt, nomrelationtxt, nommobiletxt, plrelationtxt, claimcodetxt, ricecardnotxt, incidentdatetxt, incidentplacetxt, detahplacetxt, banktxt, branchtxt, ifsccodetxt, accountnumbertxt, pmjjbynumbertxt, pmsbynumbertxt;
    SharedPreferenceManager pref;
    /**
     * Volunteer details from SharedPreferenceManager; onCreate reads the secretariat code,
     * district, and the mobile used as Entry_User when saving.
     */
    HashMap<String, String> map;
    String District_id, Mandal_id, sec_code;
    Utility utility;
    private static final int SELECT_FILE = 2;
    private static final int CAMERA_PIC_REQUEST = 1888;
    String userChoosenTask;
    /**
     * Raw values copied from the fetched record by loadExistingData. Is_Doc_Submitted_Bank,
     * Is_Doc_Submitted_InsAgency and Claim_Status decide which buttons are locked and which
     * sub-layouts show, while the values saveData submits are read back from the edit texts
     * instead.
     */
    String DeathDate, DeathPlace, DeathType, DeathCer_Reason, InformerMobile, Bank, Branch, IFSC, Account_No, Ins_PMJJBY, Ins_PMSBY, Is_Doc_Submitted_Bank, Doc_Bank_Date, Bank_reason, Is_Doc_Submitted_InsAgency, Doc_Agency_Date, Ins_Agency_Reason, Claim_Status, Pending_Reason, Utr_No, Utr_Date, Txn_Account_No, Txn_IFSC;
    /**
     * Sent as Rice_Card_No in the save payload, together with Claim_Code, to identify the claim on
     * the server.
     */
    String RICE_CARD_NO;
    Bitmap rotatedBitmap = null;
    Bitmap bitmap1 = null;
    Bitmap rotatedBitmap1 = null;
    String[] genderlist = {"Male", "Female", "Other"};
    boolean image = false;
    boolean image1 = false;
    String ImgId, ImgId1, Incident_Date, Incident_Place, disname, Mobile, EntryUser;
    private String sec_name;
    String POLICY_HOLDER_NAME, POLICY_HOLDER_AGE, POLICY_HOLDER_GENDER, SECRETARIAT_NAME, NOMINEE_RELATION, NOMINEE_PHONE, Claim_Code;
    /**
     * latitude and longitude stay null until onLocationChanged gets its first fix, and getAddress
     * is the reverse-geocoded text from GPSTracker; all three go into the save payload as they
     * are.
     */
    String longitude, latitude, getAddress, NOMINEE_NAME;
    GPSTracker gps;
    /**
     * Sent as Is_Doc_Submitted_Bank. It defaults to "No" and is switched only by the bank radio
     * listener, which also runs when loadExistingData checks a button in code.
     */
    String banksubmit="No";
    /**
     * Sent as Is_Doc_Submitted_InsAgency when documents were submitted to the bank; set by the
     * forward radio listener, "No" by default.
     */
    String company_forward = "No";
    /**
     * Message from a successful save, shown by successAlertDialog.
     */
    private String Msg;
    Bitmap bitmap;
    /**
     * Flipped on each tap of the nominee image in NomineeImageAlertimage to pick which toast is
     * shown next.
     */
    private boolean zoomOut = false;
    /**
     * Backing lists for the popup pickers: list holds the claim statuses, the others hold reason
     * strings, and invalidreasonslist is filled from the server by getInavlidReasons.
     */
    ArrayList<String> list, bankreasonslist, forwardreasonslist, requiredreasonslist, invalidreasonslist,claimRejectedreasonslist;
    Boolean nomineevocher = false;
    /**
     * documentsubmit and forward mirror the Yes choice of the two radio groups; validations and
     * saveData branch on them to decide which fields are required and which keys get real values.
     */
    boolean documentsubmit = false, forward = false, claimstatus = false;
    boolean paidcondition;
    String policyId,policyname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up first because the fetch callback and the listeners attached below
        // write into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_document_details);
        toolbar = findViewById(R.id.toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        submitbt = findViewById(R.id.submitbt);
        nonumobiedt = findViewById(R.id.nonumobiedt);
        reasonedittxt = findViewById(R.id.reasonedittxt);
        forwardresonedittxt = findViewById(R.id.forwardresonedittxt);
        dateedittxt = findViewById(R.id.dateedittxt);
        forwarddateedittxt = findViewById(R.id.forwarddateedittxt);
        statusedittxt = findViewById(R.id.statusedittxt);
        utrnumberedittxt = findViewById(R.id.utrnumberedittxt);
        utrdateedittxt = findViewById(R.id.utrdateedittxt);
        txnnumberedittxt = findViewById(R.id.txnnumberedittxt);
        txnifsccodeedittxt = findViewById(R.id.txnifsccodeedittxt);
        pendingreasonedittxt = findViewById(R.id.pendingreasonedittxt);
        claimrejectedreasonedittxt = findViewById(R.id.claimrejectedreasonedittxt);
        banksubmityesbt = findViewById(R.id.banksubmityesbt);
        forwardyesbt = findViewById(R.id.forwardyesbt);
        banksubmitnobt = findViewById(R.id.banksubmitnobt);
        forwardnobt = findViewById(R.id.forwardnobt);
        bankSubmitRedioGroup = findViewById(R.id.bankSubmitRedioGroup);
        forwaredradiogroup = findViewById(R.id.forwaredradiogroup);
        verifybt = findViewById(R.id.verifybt);
        imageyeslayout = findViewById(R.id.imageyeslayout);
        reasonlayout = findViewById(R.id.reasonlayout);
        forwardreasonlayout = findViewById(R.id.forwardreasonlayout);
        settledlayout = findViewById(R.id.settledlayout);
        pendingreasonlayout = findViewById(R.id.pendingreasonlayout);
        claimrejectedreasonlayout = findViewById(R.id.claimrejectedreasonlayout);
        forwardyeslayout = findViewById(R.id.forwardyeslayout);
        submityeslayout = findViewById(R.id.submityeslayout);
        datelayout = findViewById(R.id.datelayout);
        submitlayout = findViewById(R.id.submitlayout);
        uploadtxtlayout = findViewById(R.id.uploadtxtlayout);
        uploadtxtchangedlayout = findViewById(R.id.uploadtxtchangedlayout);
        plnametxt = findViewById(R.id.plnametxt);
        gendertxt = findViewById(R.id.gendertxt);
        agetxt = findViewById(R.id.agetxt);
        villsectxt = findViewById(R.id.villsectxt);
        nominenameeeetxt = findViewById(R.id.nominenameeeetxt);
        nomrelationtxt = findViewById(R.id.nomrelationtxt);
        nommobiletxt = findViewById(R.id.nommobiletxt);
        plrelationtxt = findViewById(R.id.plrelationtxt);
        claimcodetxt = findViewById(R.id.claimcodetxt);
        ricecardnotxt = findViewById(R.id.ricecardnotxt);
        incidentdatetxt = findViewById(R.id.incidentdatetxt);
        incidentplacetxt = findViewById(R.id.incidentplacetxt);
        detahplacetxt = findViewById(R.id.detahplacetxt);
        typeofdeathtxt = findViewById(R.id.typeofdeathtxt);
        deathreasontxt = findViewById(R.id.deathreasontxt);
        informationmobtxt = findViewById(R.id.informationmobtxt);
        banktxt = findViewById(R.id.banktxt);
        branchtxt = findViewById(R.id.branchtxt);
        ifsccodetxt = findViewById(R.id.ifsccodetxt);
        accountnumbertxt = findViewById(R.id.accountnumbertxt);
        pmjjbynumbertxt = findViewById(R.id.pmjjbynumbertxt);
        pmsbynumbertxt = findViewById(R.id.pmsbynumbertxt);
        deathdatetxt = findViewById(R.id.deathdatetxt);

        // permitAll turns off StrictMode detection on the main thread, so blocking network reads
        // there, such as the URL stream opened when the image in ImageAlertimage is tapped, do not
        // raise NetworkOnMainThreadException.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Used only for reverse geocoding in onLocationChanged; the fixes themselves come from the
        // fused location client.
        gps = new GPSTracker(UploadDocumentDetailsActivity.this, UploadDocumentDetailsActivity.this);
        utility = new Utility();
        pref = new SharedPreferenceManager(this);
        // When no volunteer details are stored, nothing is fetched and the form stays empty,
        // because the request needs the secretariat code.
        map = pref.getvolunteerdetails();
        if (map != null) {
            // Keys read from the volunteer map: SECRETARIAT_CODE goes into the fetch request,
            // Mobile becomes Entry_User in the save payload.
            sec_code = map.get("SECRETARIAT_CODE");
            sec_name = map.get("SECRETARIAT_NAME");
            disname = map.get("DISTRICT_NAME");
            EntryUser = map.get("Mobile");
            District_id=map.get("DISTRICT_CODE");


            Log.e("Mobile", "Mobile-->" + disname + "--->" + sec_code);
            // The "rice" extra carries the rice card number to look up. The progress dialog shown
            // here is hidden by the response handlers or at the end of loadExistingData.
            if (getIntent().getExtras() != null) {
                utility.ShowProgressDialog(this);
                getUploadDocumentDetails(getIntent().getExtras().getString("rice"));

            }


        }
        // Created once here, before onResume calls getInavlidReasons, which appends to it without
        // clearing it.
        invalidreasonslist = new ArrayList<String>();

        // Each of these views routes its taps to the onClick switch below, which opens a picker or
        // runs validations.
        submitbt.setOnClickListener(this);
        reasonedittxt.setOnClickListener(this);
        pendingreasonedittxt.setOnClickListener(this);
        claimrejectedreasonedittxt.setOnClickListener(this);
        forwardresonedittxt.setOnClickListener(this);

        // Date fields open a DatePickerDialog through onClick and showDate, so dates always come
        // in dd/MM/yyyy form.
        dateedittxt.setOnClickListener(this);
        forwarddateedittxt.setOnClickListener(this);
        utrdateedittxt.setOnClickListener(this);
        statusedittxt.setOnClickListener(this);
        // The listeners are attached before the asynchronous fetch answers, so the programmatic
        // checks made later in autoRadioGroupFill trigger them as well.
        bankSubmitRedioGroup(bankSubmitRedioGroup);
        companyForwardRedioGroup(forwaredradiogroup);
        // Builds the fixed lists behind the status and reason popups before the user can tap a
        // field.
        statusOfinsurencecompanyList();
        banksubmitReasons();
        forwardnoReasons();
        requiredmentReasons();



    }

    /**
     * These exact strings are compared in validations, saveData, statusOfCompamnyList and
     * loadExistingData; "Under Process" matches none of the named branches and falls into their
     * else cases, so no extra fields are required or shown for it.
     */
    private void statusOfinsurencecompanyList() {
        list = new ArrayList<String>();
        // The list was just created, so clear does nothing here; the same pattern repeats in the
        // builders below.
        list.clear();
        list.add("Under Process");
        list.add("Settled");
        list.add("Requirements Pending");
        list.add("Claim rejected");
    }

    /**
     * Reasons offered by showListPopupWindow when documents were not submitted to the bank; the
     * chosen text is sent as Reason.
     */
    private void banksubmitReasons() {
        bankreasonslist = new ArrayList<String>();
        bankreasonslist.clear();
        bankreasonslist.add("Document not available");
        bankreasonslist.add("Document available but bankers not tacking");


    }

    /**
     * Reasons offered by forwardReasonsList when documents were not forwarded; the chosen text is
     * sent as Ins_Agency_Reason.
     */
    private void forwardnoReasons() {
        forwardreasonslist = new ArrayList<String>();
        forwardreasonslist.clear();
        forwardreasonslist.add("Bankers not sent");
        forwardreasonslist.add("lack of required documents");
        forwardreasonslist.add("Bankers asking extra document");



    }
    /**
     * Reasons offered by both the requirements-pending picker and the claim-rejected picker;
     * either choice is sent as Pending_Reason.
     */
    private void requiredmentReasons() {
        requiredreasonslist = new ArrayList<String>();
        requiredreasonslist.clear();
        requiredreasonslist.add("Death certification not visible");
        requiredreasonslist.add("FIR not visible");
        requiredreasonslist.add("IQ not visible");
        requiredreasonslist.add("PMR not visible");
        requiredreasonslist.add("required final document");
        requiredreasonslist.add("required RFSL");
        requiredreasonslist.add("nominee signature not tally with bank records");
        requiredreasonslist.add("nominee account not in this bank");
        requiredreasonslist.add("family member certificate  required");
        requiredreasonslist.add("legal hire required");






    }


    @Override
    protected void onResume() {
        // The "Documents" extra selects the mode: the value "Documents" picks one subtitle and
        // loads the server reasons, any other value picks the second subtitle. getExtras must be
        // non-null here, since it is dereferenced directly.
        if (getIntent().getExtras().getString("Documents").equals("Documents")) {
            subtitle.setText("అప్లోడ్  డాకుమెంట్స్ వివరములు");
            getInavlidReasons();
        } else {
            subtitle.setText("అప్లోడ్ డాకుమెంట్స్ పూర్తి అయిన  వివరములు");
        }
        super.onResume();
        // A fresh client is built and connected on every resume, pairing with the disconnect in
        // onPause; onConnected then goes on to permission and location setup.
        setUpGClient();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disconnecting stops delivery of the location updates registered in getMyLocation while
        // the screen is not in front.
        googleApiClient.disconnect();
    }

    private synchronized void setUpGClient() {
        // The activity is registered for both connection callbacks, so onConnected or
        // onConnectionFailed runs once connect settles.
        googleApiClient = new GoogleApiClient.Builder(UploadDocumentDetailsActivity.this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    //bank submit reasons
    private void bankSubmitRedioGroup(RadioGroup group) {
        // Runs both for user taps and for setChecked calls from autoRadioGroupFill. Both branches
        // of the mode check below do the same thing, so bank handling does not depend on the
        // Documents extra.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current checked id rather than the checkedId argument; after a
                // check the two are the same.
                int selectedId = group.getCheckedRadioButtonId();
                if (getIntent().getExtras().getString("Documents").equals("Documents")) {
                    if (selectedId == R.id.banksubmityesbt) {
                        //if yes rdiobutton is checked,show submit on date edit text
                        Log.e("yes", "yes--->" + banksubmityesbt.getText().toString());
                        // The selected button's text turns white and the other reverts to the
                        // primary color, so the toggle looks like a two-state switch.
                        banksubmityesbt.setTextColor(getResources().getColor(R.color.colorWhite));
                        banksubmitnobt.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // Stale reason text is cleared when switching to Yes; on the Yes path
                        // saveData sends the date fields instead of these reasons.
                        reasonedittxt.setText("");
                        forwardresonedittxt.setText("");
                        banksubmit = "Yes";

                        // if yes rediobutton is checked show submit yes layout
                        reasonlayout.setVisibility(View.GONE);
                        datelayout.setVisibility(View.VISIBLE);
                        submityeslayout.setVisibility(View.VISIBLE);
                        // documentsubmit true makes validations demand a submission date and makes
                        // saveData send the forward details.
                        documentsubmit = true;
                    }
                    if (selectedId == R.id.banksubmitnobt) {
                        //if no radiobutton clicked show bank reasons list
                        reasonlayout.setVisibility(View.VISIBLE);
                        datelayout.setVisibility(View.GONE);
                        submityeslayout.setVisibility(View.GONE);
                        documentsubmit = false;
                        banksubmit = "No";
                        // Clearing the date means a later switch back to Yes starts from an empty
                        // date, which validations will reject until a new one is picked.
                        dateedittxt.setText("");
                        Log.e("No", "No--->" + banksubmitnobt.getText().toString());
                        banksubmityesbt.setTextColor(getResources().getColor(R.color.colorPrimary));
                        banksubmitnobt.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                } else {
                    if (selectedId == R.id.banksubmityesbt) {
                        //if yes rdiobutton is checked,show submit on date edit text
                        Log.e("yes", "yes--->" + banksubmityesbt.getText().toString());
                        banksubmityesbt.setTextColor(getResources().getColor(R.color.colorWhite));
                        banksubmitnobt.setTextColor(getResources().getColor(R.color.colorPrimary));
                        reasonedittxt.setText("");
                        forwardresonedittxt.setText("");
                        banksubmit = "Yes";

                        // if yes rediobutton is checked show submit yes layout
                        reasonlayout.setVisibility(View.GONE);
                        datelayout.setVisibility(View.VISIBLE);
                        submityeslayout.setVisibility(View.VISIBLE);
                        documentsubmit = true;
                    }
                    if (selectedId == R.id.banksubmitnobt) {
                        //if no radiobutton clicked show bank reasons list
                        reasonlayout.setVisibility(View.VISIBLE);
                        datelayout.setVisibility(View.GONE);
                        submityeslayout.setVisibility(View.GONE);
                        documentsubmit = false;
                        banksubmit = "No";
                        dateedittxt.setText("");
                        Log.e("No", "No--->" + banksubmitnobt.getText().toString());
                        banksubmityesbt.setTextColor(getResources().getColor(R.color.colorPrimary));
                        banksubmitnobt.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                }
            }
        });
    }

    //company forward reasons
    private void companyForwardRedioGroup(RadioGroup group) {
        // Same listener shape as the bank group: both mode branches act the same, and it also runs
        // when loadExistingData checks a button.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = group.getCheckedRadioButtonId();
                if (getIntent().getExtras().getString("Documents").equals("Documents")) {
                    if (selectedId == R.id.forwardyesbt) {
                        //if yes rdiobutton is checked, show forward yes layout
                        Log.e("yes", "yes--->" + forwardyesbt.getText().toString());
                        forwardyesbt.setTextColor(getResources().getColor(R.color.colorWhite));
                        forwardnobt.setTextColor(getResources().getColor(R.color.colorPrimary));
                        reasonedittxt.setText("");
                        forwardresonedittxt.setText("");
                        // company_forward and forward are set together; saveData sends the first
                        // as text and branches on the second.
                        company_forward = "Yes";
                        forward = true;
                        forwardyeslayout.setVisibility(View.VISIBLE);
                        forwardreasonlayout.setVisibility(View.GONE);
                    }
                    if (selectedId == R.id.forwardnobt) {
                        //if no radiobutton clicked show forward reasons list
                        forwardyeslayout.setVisibility(View.GONE);
                        // Choosing No also hides the three status sub-layouts and clears the
                        // status and forward date, so leftover status details are neither shown
                        // nor checked by validations.
                        forwardreasonlayout.setVisibility(View.VISIBLE);
                        settledlayout.setVisibility(View.GONE);
                        pendingreasonlayout.setVisibility(View.GONE);
                        claimrejectedreasonlayout.setVisibility(View.GONE);
                        company_forward = "No";
                        forward = false;
                        statusedittxt.setText("");
                        forwarddateedittxt.setText("");
                        Log.e("No", "No--->" + forwardnobt.getText().toString());
                        forwardyesbt.setTextColor(getResources().getColor(R.color.colorPrimary));
                        forwardnobt.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                } else {
                    if (selectedId == R.id.forwardyesbt) {
                        //if yes rdiobutton is checked, show forward yes layout
                        Log.e("yes", "yes--->" + forwardyesbt.getText().toString());
                        forwardyesbt.setTextColor(getResources().getColor(R.color.colorWhite));
                        forwardnobt.setTextColor(getResources().getColor(R.color.colorPrimary));
                        reasonedittxt.setText("");
                        forwardresonedittxt.setText("");
                        company_forward = "Yes";
                        forward = true;
                        forwardyeslayout.setVisibility(View.VISIBLE);
                        forwardreasonlayout.setVisibility(View.GONE);
                    }
                    if (selectedId == R.id.forwardnobt) {
                        //if no radiobutton clicked show forward reasons list
                        forwardyeslayout.setVisibility(View.GONE);
                        forwardreasonlayout.setVisibility(View.VISIBLE);
                        settledlayout.setVisibility(View.GONE);
                        pendingreasonlayout.setVisibility(View.GONE);
                        claimrejectedreasonlayout.setVisibility(View.GONE);

                        company_forward = "No";
                        forward = false;
                        statusedittxt.setText("");
                        forwarddateedittxt.setText("");
                        Log.e("No", "No--->" + forwardnobt.getText().toString());
                        forwardyesbt.setTextColor(getResources().getColor(R.color.colorPrimary));
                        forwardnobt.setTextColor(getResources().getColor(R.color.colorWhite));
                    }
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back always opens HomeActivity and finishes this screen, instead of returning to
        // whatever screen opened it.
        Intent intent = new Intent(UploadDocumentDetailsActivity.this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }

    // GEO LOCATION AND ALL.
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Permission and location requests wait until the client is connected, because
        // getMyLocation does nothing on a disconnected client.
        checkPermissions();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is simply reconnected; onConnected then re-runs the permission
        // check.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("Connection failed", "Connection failed ---> " + connectionResult.getErrorCode());
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix overwrites the stored coordinates and re-runs reverse geocoding on the calling
        // thread, so the address sent at save time matches the latest fix.
        mylocation = location;
        if (mylocation != null) {
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(mylocation.getLongitude());
            if (latitude != null && longitude != null) {
                getAddress = gps.getAddress(Double.valueOf(latitude), Double.valueOf(longitude));
            }
        }
    }

    public void getUploadDocumentDetails(final String rice) {
        // The request body carries Key, SecCode and RiceCard. The URL depends on the Documents
        // extra, so the same loader serves both the pending and the completed claim views.
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("SecCode", sec_code);
            jsonObject.put("RiceCard", rice);
            if (getIntent().getExtras().getString("Documents").equals("Documents")) {
                url = ConfigUrl.UploadDoumentsLink;
            } else {
                url = ConfigUrl.WEASecwiseclaims;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);
        // Without a network connection the dialog is hidden and the state is only logged, so the
        // user is left with an empty form and no alert.
        if (Utility.isInternetConnection(this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    utility.HideProgressDialog();
                    Log.e("response", "response===> " + response);
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        String status = obj.getString("status");
                        // getString turns a JSON boolean true into "true", so both true and "True"
                        // pass this case-insensitive check.
                        if (status.equalsIgnoreCase("true")) {
                            Log.e("aa", "aa--> " + status);
                            String Data = obj.getString("Data");
                            // Data may arrive either as a JSON array or as a string holding one;
                            // getString gives text in both cases, which is parsed again here.
                            JSONArray js = new JSONArray(Data.toString());
                            // Only the first record is used. An empty array makes get(0) throw
                            // JSONException, which the catch below shows as an alert.
                            loadExistingData((JSONObject) js.get(0));
                        } else {
                            // On a false status the server's Data text is shown as the error
                            // message.
                            String Msg = obj.getString("Data");
                            showErrorAlert(Msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + Msg);
                        }
                    } catch (JSONException e1) {
                        showErrorAlert(e1.toString());
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + e1.toString());
                        e1.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    showErrorAlert(error.toString());
                    utility.HideProgressDialog();
                    Log.e("error", "error--> " + error);
                }
            });
            // Each call builds its own RequestQueue instead of sharing one across requests.
            final RequestQueue requestQueue = Volley.newRequestQueue(this);
            // 30 * 60000 ms is 30 minutes for the first attempt; Volley's defaults of one retry
            // with a backoff multiplier of 1 allow a second attempt of 60 minutes.
            int socketTimeout = 30 * 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }
    /**
     * Posts only the Key and appends each item's Reason field to invalidreasonslist; unlike the
     * record fetch, failure text is read from Msg, not Data.
     */
    public void getInavlidReasons() {
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            url = ConfigUrl.GetReasons;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                // This also hides whatever progress dialog is showing, including
                                // the one opened in onCreate for the record fetch.
                                utility.HideProgressDialog();
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    Log.e("aa", "aa--> " + status);
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data.toString());
                                    // Reasons are appended in server order; the list is not
                                    // cleared, so each resume in Documents mode adds the server
                                    // reasons again.
                                    for (int i = 0; i < js.length(); i++) {
                                        String reason = js.getJSONObject(i).getString("Reason");
                                        invalidreasonslist.add(reason);
                                    }
                                } else {
                                    String Msg = obj.getString("Msg");
                                    Log.e("Msg", "Msg---->>" + Msg);
                                    showErrorAlert(Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e1) {
                                showErrorAlert(e1.toString());
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e1.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    showErrorAlert(error.toString());
                    utility.HideProgressDialog();
                    Log.e("error", "error--> " + error);
                }
            });
            final RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTimeout = 30 * 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }


    private void loadExistingData(JSONObject response) {
        // Each call stores the value in its field and shows it in the same expression. optString
        // returns an empty string for a missing key, which autoText then shows as empty.
        autoText(POLICY_HOLDER_NAME = response.optString("POLICY_HOLDER_NAME"), plnametxt);
        autoText(POLICY_HOLDER_AGE = response.optString("POLICY_HOLDER_AGE"), agetxt);
        autoText(POLICY_HOLDER_GENDER = response.optString("POLICY_HOLDER_GENDER"), gendertxt);
        autoText(SECRETARIAT_NAME = response.optString("SECRETARIAT_NAME"), villsectxt);
        autoText(NOMINEE_NAME = response.optString("NOMIEENAME"), nominenameeeetxt);
        autoText(NOMINEE_RELATION = response.optString("NOMINEE_RELATION"), nomrelationtxt);
        if ((NOMINEE_PHONE = response.optString("Nominee_mobile")) != null) {
            autoText(NOMINEE_PHONE, nommobiletxt);
        }

        autoText(Claim_Code = response.optString("Claim_Code"), claimcodetxt);
        autoText(RICE_CARD_NO = response.optString("RICE_CARD_NO"), ricecardnotxt);
        autoText(Incident_Date = response.optString("Incident_Date"), incidentdatetxt);
        // The death date label is filled from the Incident_Date key, the same value as the
        // incident date label.
        autoText(DeathDate = response.optString("Incident_Date"),deathdatetxt);
        autoText(DeathPlace = response.optString("DeathPlace"), detahplacetxt);
        autoText(DeathType = response.optString("DeathType"), typeofdeathtxt);
        autoText(DeathCer_Reason = response.optString("DeathReason"), deathreasontxt);
        autoText(InformerMobile = response.optString("InformerMobile"), informationmobtxt);
        autoText(Incident_Place = response.optString("Incident_Place"), incidentplacetxt);
        autoText(Bank = response.optString("Bank"), banktxt);
        autoText(Branch = response.optString("Branch"), branchtxt);
        autoText(IFSC = response.optString("IFSC"), ifsccodetxt);
        autoText(Account_No = response.optString("Account_No"), accountnumbertxt);
        autoText(Ins_PMJJBY = response.optString("Ins_PMJJBY"), pmjjbynumbertxt);
        autoText(Ins_PMSBY = response.optString("Ins_PMSBY"), pmsbynumbertxt);

        // Document Submitted to bank or not
        autoRadioGroupFill(Is_Doc_Submitted_Bank = response.optString("Is_Doc_Submitted_Bank"), bankSubmitRedioGroup);
        // A recorded Yes disables every child of the group so a submission already logged cannot
        // be undone; any other value keeps both buttons usable.
        if (Is_Doc_Submitted_Bank.equals("Yes")) {
            documentsubmit = true;
            for (int i = 0; i < bankSubmitRedioGroup.getChildCount(); i++) {
                bankSubmitRedioGroup.getChildAt(i).setEnabled(false);
            }
        } else {
            for (int i = 0; i < bankSubmitRedioGroup.getChildCount(); i++) {
                bankSubmitRedioGroup.getChildAt(i).setEnabled(true);
            }
            documentsubmit = false;
        }
        // if documents submited
        if (documentsubmit) {
            // Filled after the radio check because the listener cleared this field; disabled so
            // the recorded bank date cannot be changed.
            autoText(Doc_Bank_Date = response.optString("Doc_Bank_Date"), dateedittxt);
            dateedittxt.setEnabled(false);
        } else {
            // if documents not submited

            autoText(Bank_reason = response.optString("Bank_reason"), reasonedittxt);
            Log.e("bankreason", "bankreason--> " + Bank_reason);

        }

        // Document forwarded to insurance agency or not
        autoRadioGroupFill(Is_Doc_Submitted_InsAgency = response.optString("Is_Doc_Submitted_InsAgency"), forwaredradiogroup);
        if (Is_Doc_Submitted_InsAgency.equals("Yes")) {
            forward = true;
            for (int i = 0; i < forwaredradiogroup.getChildCount(); i++) {
                forwaredradiogroup.getChildAt(i).setEnabled(false);
            }
        } else {
            for (int i = 0; i < forwaredradiogroup.getChildCount(); i++) {
                forwaredradiogroup.getChildAt(i).setEnabled(true);
            }
            forward = false;
        }
        // if documents forward
        if (forward) {
            autoText(Doc_Agency_Date = response.optString("Doc_Agency_Date"), forwarddateedittxt);
            forwarddateedittxt.setEnabled(false);
            // The status is restored before branching, so the visible sub-layout matches it the
            // same way statusOfCompamnyList does after a manual choice.
            autoText(Claim_Status = response.optString("Claim_Status"), statusedittxt);
            // A settled claim becomes read-only: the status and all transfer fields are disabled
            // and the submit button is hidden, so no further save can be sent from this screen.
            if (Claim_Status.equals("Settled")) {
                statusedittxt.setEnabled(false);
                settledlayout.setVisibility(View.VISIBLE);
                pendingreasonlayout.setVisibility(View.GONE);
                claimrejectedreasonlayout.setVisibility(View.GONE);
                submitbt.setVisibility(View.GONE);

                autoText(Utr_No = response.optString("Utr_No"), utrnumberedittxt);
                utrnumberedittxt.setEnabled(false);
                autoText(Utr_Date = response.optString("Utr_Date"), utrdateedittxt);
                utrdateedittxt.setEnabled(false);
                autoText(Txn_Account_No = response.optString("Txn_Account_No"), txnnumberedittxt);
                txnnumberedittxt.setEnabled(false);
                autoText(Txn_IFSC = response.optString("Txn_IFSC"), txnifsccodeedittxt);
                txnifsccodeedittxt.setEnabled(false);

            } else if (Claim_Status.equals("Requirements Pending")) {
                settledlayout.setVisibility(View.GONE);
                claimrejectedreasonlayout.setVisibility(View.GONE);
                pendingreasonlayout.setVisibility(View.VISIBLE);
                autoText(Pending_Reason = response.optString("Pending_Reason"), pendingreasonedittxt);
            }else if(Claim_Status.equals("Claim rejected")){
                settledlayout.setVisibility(View.GONE);
                claimrejectedreasonlayout.setVisibility(View.VISIBLE);
                pendingreasonlayout.setVisibility(View.GONE);
                // A rejected claim's reason is read from the Pending_Reason key, which matches
                // saveData sending the rejected reason under Pending_Reason.
                autoText(Pending_Reason = response.optString("Pending_Reason"), claimrejectedreasonedittxt);

            }else {
                settledlayout.setVisibility(View.GONE);
                pendingreasonlayout.setVisibility(View.GONE);
                claimrejectedreasonlayout.setVisibility(View.GONE);

            }

        } else {
            // if documents not forward
            autoText(Ins_Agency_Reason = response.optString("Ins_Agency_Reason"), forwardresonedittxt);
            Log.e("forwardreason", "forwardreason--> " + Ins_Agency_Reason);

        }
        // Hides the dialog opened in onCreate; the success path of the fetch reaches this point
        // only here.
        utility.HideProgressDialog();
    }

    /**
     * Assumes the first child of the group is the Yes button and the second is the No button.
     * Null, empty or any other value leaves the group unchanged, so its listener does not run
     * either.
     */
    private void autoRadioGroupFill(String intrestedinshopValue, RadioGroup intrestedinshopList) {
        if (intrestedinshopValue != null && intrestedinshopValue.length() > 0) {
            if (intrestedinshopValue.equalsIgnoreCase("Yes")) {
                ((RadioButton) intrestedinshopList.getChildAt(0)).setChecked(true);

            } else if (intrestedinshopValue.equalsIgnoreCase("No")) {
                ((RadioButton) intrestedinshopList.getChildAt(1)).setChecked(true);
            }
        }
    }

    public void autoText(String name, TextView textView) {

            // null, empty, "NA" and "null" in any letter case all count as missing and blank the
            // view; for example "na" shows nothing while "Nagaram" is shown. Blanking rather than
            // skipping also clears old text.
            if (name != null && name.length() > 0 && (!name.equalsIgnoreCase("NA")) && (!name.equalsIgnoreCase("null"))) {
                textView.setText(name);
            } else {
                textView.setText("");
            }


    }

    //    show date picker
    private void showDate(final EditText editText) {
        // android.icu.util.Calendar needs API 24, which is why onClick only opens the picker from
        // Build.VERSION_CODES.N onward.
        final Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker gives a zero-based month and Calendar.set expects a zero-based month,
                // so no adjustment is needed; choosing 5 March 2021 writes "05/03/2021".
                newDate.set(year, monthOfYear, dayOfMonth);
                editText.setText(dateFormatter.format(newDate.getTime()));
                Log.e("date1", "date1-->" + editText.getText().toString());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Future dates cannot be picked, since every date here records something that has already
        // happened.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    // android M Permissions use
    private void checkPermissions() {
        // When fine location is missing it is requested, and location setup waits for a later
        // connect; when it is granted, getMyLocation starts at once.
        int permissionLocation = ContextCompat.checkSelfPermission(UploadDocumentDetailsActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<String>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getMyLocation();
        }
    }

    // GetMyLocation
    private void getMyLocation() {
        // Does nothing unless the client exists, is connected and fine location is granted, so
        // calling it too early is harmless but starts no updates.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(UploadDocumentDetailsActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    // The last known fix may be null and is not turned into the latitude or
                    // longitude strings; those are set only when onLocationChanged delivers an
                    // update.
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    // High-accuracy updates at 3000 ms intervals keep the saved coordinates close
                    // to where the save is made.
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                    // setAlwaysShow makes the settings dialog offer only enable or cancel, without
                    // a never option.
                    builder.setAlwaysShow(true);
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, UploadDocumentDetailsActivity.this);
                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    int permissionLocation = ContextCompat.checkSelfPermission(UploadDocumentDetailsActivity.this,
                                            android.Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi
                                                .getLastLocation(googleApiClient);
                                    }
                                    break;
                                // If location is switched off, the system dialog is shown, and its
                                // outcome comes back through onActivityResult with
                                // REQUEST_CHECK_SETTINGS_GPS.
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        status.startResolutionForResult(UploadDocumentDetailsActivity.this, REQUEST_CHECK_SETTINGS_GPS);
                                    } catch (IntentSender.SendIntentException e) {
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    break;
                            }
                        }
                    });
                }
            }
        }
    }

    // GPS ONACTIVITY RESULT
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on the result code only, so any result other than RESULT_OK, including
        // declining to turn on GPS, sends the user to HomeActivity and closes this screen.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                // With the settings now enabled, location setup is run again so updates start
                // flowing.
                getMyLocation();
                break;
            }
            default: {
                Intent intent = new Intent(UploadDocumentDetailsActivity.this, HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the taps registered in onCreate; the date cases open a picker only on API 24
        // and above, and do nothing on older devices.
        switch (v.getId()) {

            case R.id.submitbt:
                validations();
                break;
            case R.id.dateedittxt:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showDate(dateedittxt);
                }

                break;
            case R.id.forwarddateedittxt:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showDate(forwarddateedittxt);
                }

                break;
            case R.id.reasonedittxt:
                // The bank picker offers bankreasonslist, and the chosen text fills the same field
                // that validations checks on the not-submitted path.
                showListPopupWindow(v, reasonedittxt);
                break;
            case R.id.forwardresonedittxt:
                forwardReasonsList(v, forwardresonedittxt);
                break;
            case R.id.statusedittxt:
                // Choosing a status also switches the settled, pending and rejected sub-layouts
                // inside the popup callback.
                statusOfCompamnyList(v, statusedittxt);

                break;
            case R.id.pendingreasonedittxt:
                requiredmentReasonsList(v,pendingreasonedittxt);
                break;
            case R.id.claimrejectedreasonedittxt:
                claimRejectedReasonsList(v,claimrejectedreasonedittxt);
                break;
            case R.id.utrdateedittxt:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showDate(utrdateedittxt);
                }
                break;
            default:
                break;
        }
    }

    private void validations() {
        // Follows the same flag tree as saveData and calls it only when the branch's required
        // fields are present; otherwise it alerts about the first missing field only.
        if (documentsubmit) {
            // validations for submit date and forward details
            if (!dateedittxt.getText().toString().isEmpty()) {
                if (forward) {
                    // validations for forwarddate,utrdate,utrnumber,txnnumber,txnifsccode
                    if (!forwarddateedittxt.getText().toString().isEmpty() && !statusedittxt.getText().toString().trim().isEmpty()) {
                        // For Settled, all four transfer fields are required; with the UTR number
                        // empty, "Enter UTR Number" is shown even if the other three are empty
                        // too.
                        if (statusedittxt.getText().toString().equals("Settled")) {
                            if (!utrnumberedittxt.getText().toString().isEmpty() && !utrdateedittxt.getText().toString().isEmpty() && !txnnumberedittxt.getText().toString().trim().isEmpty() && !txnifsccodeedittxt.getText().toString().trim().isEmpty()) {
                                saveData();
                            } else if (utrnumberedittxt.getText().toString().isEmpty()) {
                                showErrorAlert("Enter UTR Number");
                            } else if (utrdateedittxt.getText().toString().isEmpty()) {
                                showErrorAlert("Enter UTR Date");
                            } else if (txnnumberedittxt.getText().toString().trim().isEmpty()) {
                                showErrorAlert("Enter TXN  Account Number");
                            } else if (txnifsccodeedittxt.getText().toString().trim().isEmpty()) {
                                showErrorAlert("Enter TXN IFSC Code");
                            }
                        } else if (statusedittxt.getText().toString().equals("Requirements Pending")) {
                            if (!pendingreasonedittxt.getText().toString().isEmpty()) {
                                saveData();
                            } else {
                                showErrorAlert("Enter Requeriedments Pending Reason");
                            }
                        } else if (statusedittxt.getText().toString().equals("Claim rejected") && claimrejectedreasonedittxt.getText().toString().isEmpty()) {
                            showErrorAlert("Enter Claim Rejected Reason");
                        } else {
                            saveData();
                        }

                    } else if (forwarddateedittxt.getText().toString().isEmpty()) {
                        showErrorAlert("Select Forward Date");
                    } else if (statusedittxt.getText().toString().trim().isEmpty()) {
                        showErrorAlert("Select Claim Status");
                    }
                } else {
                    // When documents were not forwarded, only the not-forward reason is required.
                    if (!forwardresonedittxt.getText().toString().trim().isEmpty()) {
                        saveData();
                    } else if (forwardresonedittxt.getText().toString().trim().isEmpty()) {
                        showErrorAlert("Select Not Forward Reason");
                    }
                }
            } else if (dateedittxt.getText().toString().isEmpty()) {
                showErrorAlert("Select Date");
            }
        } else {
            // When documents were not submitted to the bank, only the bank reason is required, and
            // no forward details are checked.
            if (!reasonedittxt.getText().toString().isEmpty()) {
                saveData();

            } else {
                showErrorAlert("Select Documents not Submitted Reason");
            }
        }
    }

    public void saveData() {
        // The dialog is hidden in every response path and in the no-network path below.
        utility.ShowProgressDialog(UploadDocumentDetailsActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            // These common keys go out on every save. org.json's put removes a key when its value
            // is null, so before the first location fix Longitude, Latitide and Mapaddress are
            // left out of the body.
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Claim_Code", Claim_Code);
            jsonObject.put("Rice_Card_No",RICE_CARD_NO );
            jsonObject.put("Longitude", longitude);
            jsonObject.put("Latitide", latitude);
            jsonObject.put("Mapaddress", getAddress);
            jsonObject.put("Entry_User", EntryUser);
            jsonObject.put("user_type", "BimaMitra");
            jsonObject.put("Is_Doc_Submitted_Bank", banksubmit);
            // Every branch sets the keys it does not use to the literal text "null", so the server
            // receives the same key set on each path.
            if (documentsubmit) {
                jsonObject.put("Doc_Bank_Date", dateedittxt.getText().toString().trim());
                jsonObject.put("Is_Doc_Submitted_InsAgency", company_forward);
                 if (forward) {
                    jsonObject.put("Doc_Agency_Date", forwarddateedittxt.getText().toString().trim());
                    jsonObject.put("Claim_Status", statusedittxt.getText().toString().trim());
                    if (statusedittxt.getText().toString().equals("Settled")) {
                        jsonObject.put("Utr_No", utrnumberedittxt.getText().toString().trim());
                        jsonObject.put("Utr_Date", utrdateedittxt.getText().toString().trim());
                        jsonObject.put("Txn_Account_No", txnnumberedittxt.getText().toString().trim());
                        jsonObject.put("Txn_IFSC", txnifsccodeedittxt.getText().toString().trim());
                        jsonObject.put("Pending_Reason", "null");
                        jsonObject.put("Reason", "null");
                        jsonObject.put("Ins_Agency_Reason","null");

                    }else if (statusedittxt.getText().toString().equals("Requirements Pending")) {
                        jsonObject.put("Pending_Reason", pendingreasonedittxt.getText().toString().trim());
                        jsonObject.put("Utr_No", "null");
                        jsonObject.put("Utr_Date", "null");
                        jsonObject.put("Txn_Account_No", "null");
                        jsonObject.put("Txn_IFSC", "null");
                        jsonObject.put("Reason", "null");
                        jsonObject.put("Ins_Agency_Reason","null");


                    } else if(statusedittxt.getText().toString().equals("Claim rejected")){
                        // A rejected claim's reason travels under Pending_Reason, the same key
                        // loadExistingData reads it back from.
                        jsonObject.put("Pending_Reason", claimrejectedreasonedittxt.getText().toString().trim());
                        jsonObject.put("Utr_No", "null");
                        jsonObject.put("Utr_Date", "null");
                        jsonObject.put("Txn_Account_No", "null");
                        jsonObject.put("Txn_IFSC", "null");
                        jsonObject.put("Reason", "null");
                        jsonObject.put("Ins_Agency_Reason","null");

                    } else {
                        jsonObject.put("Ins_Agency_Reason","null");
                        jsonObject.put("Pending_Reason", "null");
                        jsonObject.put("Utr_No", "null");
                        jsonObject.put("Utr_Date", "null");
                        jsonObject.put("Txn_Account_No", "null");
                        jsonObject.put("Txn_IFSC", "null");
                        jsonObject.put("Reason", "null");

                    }

                } else {
                    // Ins_Agency_Reason carries the not-forward reason, and
                    // Is_Doc_Submitted_InsAgency is written again with the value already put
                    // above.
                    jsonObject.put("Ins_Agency_Reason", forwardresonedittxt.getText().toString().trim());
                    jsonObject.put("Is_Doc_Submitted_InsAgency", company_forward);
                    jsonObject.put("Doc_Agency_Date", "null");
                    jsonObject.put("Claim_Status", "null");
                    jsonObject.put("Pending_Reason", "null");
                    jsonObject.put("Utr_No", "null");
                    jsonObject.put("Utr_Date", "null");
                    jsonObject.put("Txn_Account_No", "null");
                    jsonObject.put("Txn_IFSC", "null");
                    jsonObject.put("Reason", "null");
                }
            } else {
                // Not-submitted path: only the bank reason carries a value, and the rest of the
                // document and claim keys are sent as "null".
                jsonObject.put("Reason", reasonedittxt.getText().toString().trim());
                jsonObject.put("Doc_Bank_Date", "null");
                jsonObject.put("Is_Doc_Submitted_InsAgency", "null");
                jsonObject.put("Doc_Agency_Date", "null");
                jsonObject.put("Ins_Agency_Reason","null");
                jsonObject.put("Claim_Status", "null");
                jsonObject.put("Pending_Reason", "null");
                jsonObject.put("Utr_No", "null");
                jsonObject.put("Utr_Date", "null");
                jsonObject.put("Txn_Account_No", "null");
                jsonObject.put("Txn_IFSC", "null");
            }
            // The save URL is fixed; the Documents mode changes only which record was loaded, not
            // where it is saved.
            url = ConfigUrl.SaveUploaddocumentDetails;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("response", "response===> " + response);
                    try {
                        utility.HideProgressDialog();
                        JSONObject obj = new JSONObject(response.toString());
                        // getBoolean accepts a JSON boolean or the strings "true" and "false" in
                        // any case; anything else throws, and the catch below only hides the
                        // dialog and logs, so the user sees no message.
                        boolean status = obj.getBoolean("status");
                        if (status) {
                            Log.e("aa", "aa--> " + status);
                            Msg = obj.getString("Msg");
                            // Success leads to a dialog whose OK button leaves for HomeActivity;
                            // on failure the form stays so the user can correct it and retry.
                            successAlertDialog(Msg);
                        } else {
                            String Msg = obj.getString("Msg");
                            errorAlertDialog(Msg.toString());
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> prog");
                        }
                    } catch (JSONException e1) {
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + e1);
                        e1.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    utility.HideProgressDialog();
                    // A ServerError without a message prints as its bare class name, so only that
                    // case matches. It leads to showsaveErrorAlert, which returns home; every
                    // other error is shown as its text.
                    if (error.toString().equalsIgnoreCase("com.android.volley.ServerError")) {
                        showsaveErrorAlert("Error due to GPS/Location Off:Switch on GPS,Restart App and try again");
                    } else {
                        showErrorAlert(error.toString());
                    }
                }
            });
            final RequestQueue requestQueue = Volley.newRequestQueue(this);
            // 60,000 ms, one minute, for the save request, far shorter than the 30 minutes used by
            // the two fetches.
            int socketTimeout = 1000 * 60;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue.toString());
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    private void successAlertDialog(String data) {
        // The dialog view is inflated against the activity content for layout params only;
        // attachToRoot false leaves adding it to the dialog itself.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.my_sucessdialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        Textview msg = dialogView.findViewById(R.id.msg);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        msg.setText(data);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK opens HomeActivity, passing on the imagetype and Claims extras from this
                // screen's intent, and finishes this screen. Backing out of the dialog instead
                // leaves the user on the form.
                Intent intent = new Intent(UploadDocumentDetailsActivity.this, HomeActivity.class);
                intent.putExtra("imagetype",getIntent().getExtras().getString("imagetype"));
                intent.putExtra("Claims",getIntent().getExtras().getString("Claims"));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });


    }

    private void errorAlertDialog(String data) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(UploadDocumentDetailsActivity.this).inflate(R.layout.my_errordialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(UploadDocumentDetailsActivity.this);
        builder.setView(dialogView);
        Textview msg = dialogView.findViewById(R.id.msg);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        // The server message is shown with " Please try again" appended, and OK only dismisses,
        // keeping the form as entered.
        msg.setText(data + " Please try again");
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    private void ImageAlertimage(final String imgUrl) {
        Log.e("image", "image--->" + imgUrl);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.imagealertdailog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final ImageView imageView = dialogView.findViewById(R.id.imagemsg);
        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        // The dialog is built and shown only for a URL that is non-null, non-empty and not the
        // text "null"; otherwise the call does nothing visible.
        if (imgUrl != null && !imgUrl.equalsIgnoreCase("null") && !imgUrl.equalsIgnoreCase("")) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The image loads only when the view is tapped, read on the main thread
                        // through a plain URL stream; permitAll in onCreate is what allows that
                        // here. IOException is printed, and a stream that does not decode leaves a
                        // null bitmap.
                        URL url = new URL(imgUrl);
                        Bitmap image = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                        Log.e("Bitmap", "Bitmap--> " + image);
                        imageView.setImageBitmap(image);
                    } catch (IOException e) {
                        System.out.println(e);
                    }
                }
            });

            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }



    private void NomineeImageAlertimage(final String NomineeimgUrl) {
        Log.e("image", "image--->" + NomineeimgUrl);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.nomineealertdailog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final ImageView nomineeImageView = dialogView.findViewById(R.id.vocherimagemsg);
        TextView buttonOkk = dialogView.findViewById(R.id.buttonOkk);
        // Same guard as ImageAlertimage: an empty URL or the text "null" means no dialog at all.
        if (NomineeimgUrl != null && !NomineeimgUrl.equalsIgnoreCase("null") && !NomineeimgUrl.equalsIgnoreCase("")) {
            // Invalidating the cached entry for this URL makes Picasso fetch the image again
            // instead of showing an older copy.
            Picasso.get().invalidate(NomineeimgUrl);
            Picasso.get().load(NomineeimgUrl).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE);
            Picasso.get().load(NomineeimgUrl).into(nomineeImageView);

            nomineeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each tap flips zoomOut and shows a toast naming the new mode before resizing
                    // the view to fill its parent.
                    if (zoomOut == true) {

                        Toast.makeText(getApplicationContext(), "NORMAL SIZE!", Toast.LENGTH_LONG).show();
                        nomineeImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        nomineeImageView.setAdjustViewBounds(true);
                        zoomOut = false;


                    } else {

                        Toast.makeText(getApplicationContext(), "FULLSCREEN!", Toast.LENGTH_LONG).show();
                        nomineeImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        nomineeImageView.setAdjustViewBounds(true);
                        zoomOut = true;

                    }


                }
            });

            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            buttonOkk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * ViewPager adapter whose page count is the size of the drawables list; each page is a
     * page_image layout and the inflated view itself serves as the page key.
     */
    private static class ImageViewPagerAdapter extends PagerAdapter {
        private List<Drawable> drawables;

        public ImageViewPagerAdapter(List<Drawable> drawables) {
            this.drawables = drawables;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            Context context = container.getContext();
            // Inflated with a null parent and then added by hand, since ViewPager expects
            // instantiateItem to put the page into the container itself.
            View view = LayoutInflater.from(context).inflate(R.layout.page_image, null);
            container.addView(view);

            ImageView imageView = view.findViewById(R.id.image);

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            ((ImageView) view.findViewById(R.id.image)).setImageResource(0);

            container.removeView(view);
        }

        @Override
        public int getCount() {
            return drawables.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are keyed by the view that instantiateItem returned, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE tells ViewPager that every page is gone after notifyDataSetChanged, so
            // all pages are destroyed and rebuilt from the current list.
            return PagerAdapter.POSITION_NONE;
        }
    }


    //show list popupwindow with bank not submitted reasons list
    private void showListPopupWindow(View view, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);

        // The adapter callback passes the chosen text, although its parameter is named position;
        // it fills the tapped field and closes the popup.
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, bankreasonslist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String position) {
                Log.e("meas", "meas--->" + position);
                editText.setText(position);
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    //forward no reasonspopup window
    private void forwardReasonsList(View view, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        // Same picker pattern fed by forwardreasonslist; the result fills the not-forward reason
        // that validations requires when forward is false.
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, forwardreasonslist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String position) {
                Log.e("meas", "meas--->" + position);
                editText.setText(position);
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    //claim status popup window
    private void statusOfCompamnyList(View view, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        // Besides filling the status field, this popup shows the sub-layout matching the chosen
        // status, the same mapping loadExistingData uses. Fields from a previously chosen status
        // keep their text, but saveData reads only those for the current status.
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, list, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String position) {
                Log.e("meas", "meas--->" + position);
                editText.setText(position);
                if (editText.getText().toString().equals("Settled")) {
                    settledlayout.setVisibility(View.VISIBLE);
                    pendingreasonlayout.setVisibility(View.GONE);
                    claimrejectedreasonlayout.setVisibility(View.GONE);
                } else if (editText.getText().toString().equals("Requirements Pending")) {
                    settledlayout.setVisibility(View.GONE);
                    claimrejectedreasonlayout.setVisibility(View.GONE);
                    pendingreasonlayout.setVisibility(View.VISIBLE);
                }else if(editText.getText().toString().equals("Claim rejected")){
                    settledlayout.setVisibility(View.GONE);
                    claimrejectedreasonlayout.setVisibility(View.VISIBLE);
                    pendingreasonlayout.setVisibility(View.GONE);
                }else {
                    settledlayout.setVisibility(View.GONE);
                    pendingreasonlayout.setVisibility(View.GONE);
                    claimrejectedreasonlayout.setVisibility(View.GONE);
                }
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }
    private void requiredmentReasonsList(View view, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        // Fills the requirements-pending reason, which validations requires when the status is
        // "Requirements Pending".
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, requiredreasonslist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String position) {
                Log.e("meas", "meas--->" + position);
                editText.setText(position);
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }
    private void claimRejectedReasonsList(View view, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        // Offers the same requirement reasons list as the pending picker and fills the
        // claim-rejected reason field.
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, requiredreasonslist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String position) {
                Log.e("meas", "meas--->" + position);
                editText.setText(position);
                listPopupWindow.dismiss();
            }
        });

        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    private void showErrorAlert(String error) {
        // Plain alert used for validation messages and fetch errors; OK only dismisses, so the
        // user stays on the form.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(UploadDocumentDetailsActivity.this);
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setTitle("Alert");
        alertDialog.setMessage(error);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    private void showsaveErrorAlert(String error) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setTitle("Alert");
        alertDialog.setMessage(error);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Unlike showErrorAlert, OK here leaves for HomeActivity, passing on imagetype,
                // and finishes this screen.
                Intent intent = new Intent(UploadDocumentDetailsActivity.this, HomeActivity.class);
                intent.putExtra("imagetype",getIntent().getExtras().getString("imagetype"));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }


    private void dialogmesg(String title, String msg) {
        // Dialog with the app icon that cannot be cancelled by back or outside taps; only OK
        // closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ysrbima);
        builder.setTitle(title);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
