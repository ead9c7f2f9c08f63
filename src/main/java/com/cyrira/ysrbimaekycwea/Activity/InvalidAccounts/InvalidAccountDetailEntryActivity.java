/*
 * Drives a data-entry screen for one rice card record. A 10-character card number is posted to the
 * server, and the returned policy holder, nominee and account values are shown as read-only text,
 * with edit fields appearing wherever a value came back blank. District, bank, branch and IFSC are
 * picked through chained lookups: each selection stores the key the next request needs and fires
 * that request into shared lists, which the next popup reads. Saving validates the form and posts
 * it with the latitude, longitude and address captured by the fused location callbacks. When a
 * photo bitmap is held, a multipart image upload keyed by the card number follows.
 */
package com.cyrira.ysrbimaekycwea.Activity.InvalidAccounts;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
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
import com.cyrira.ysrbimaekycwea.ModalClass.BankModal;
import com.cyrira.ysrbimaekycwea.ModalClass.BranchModal;
import com.cyrira.ysrbimaekycwea.ModalClass.DistrictModal;
import com.cyrira.ysrbimaekycwea.ModalClass.IfscCodeModal;
import com.cyrira.ysrbimaekycwea.ModalClass.ListOfRiceCardsModal;
import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.AndroidMultiPartEntity;
import com.cyrira.ysrbimaekycwea.Utilities.ConfigUrl;
import com.cyrira.ysrbimaekycwea.Utilities.GPSTracker;
import com.cyrira.ysrbimaekycwea.Utilities.ListPopupWindowAdapter;
import com.cyrira.ysrbimaekycwea.Utilities.SharedPreferenceManager;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;
import com.cyrira.ysrbimaekycwea.Utilities.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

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
 * Registers itself as the Google API client's connection callback, its failure callback and the
 * fused location listener. Connecting the client in onResume therefore leads through onConnected
 * to the permission check and then to periodic onLocationChanged calls.
 */
public class InvalidAccountDetailEntryActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    Toolbar toolbar;
    /**
     * Read-only views that show values the server returned; saveData prefers their text over the
     * matching edit field whenever they are non-empty.
     */
    TextView subtitle,ricecardtxt, nmnametextview, nmrelationtextview, phnametextview, phrealtiontextview, phdobtextview, versiontxt;
    TextView nmgendertextview, nmdobtextview, distxt, accountnumbertxt, reasontxt, reaccountnumbertxt, ifsctxt;
    TextView banktxt, branchtxt, branchnametxt, banknametxt, ifscnametxt, accounttxt, phgendertextview;
    ImageView logoutimage;
    LinearLayout totallayout;
    Button subbt, getdetailssbt;
    /**
     * Edit fields used when a server value is missing and for the bank chain. Several are filled
     * by loadExistingData even while hidden, which is what lets validations pass for values that
     * came from the server.
     */
    EditText ricecard_et,nmdobedittxt, reasonedittxt, reaccountnuberedittxt, nmgenderedittxt, phnametxt, phrelationtxt, genderedittxt, dateedittxt, nomnametxt,
            nomrelationtxt, banknameedittxt, branchnameedittxt, ifscedittxt, accountedittxt, disedittxt, ageedittxt, casttxt;
    Spinner farmertypesp, usersp, sheeptypepesp, cowtypesp, buffalowtypesp;
    ImageView image;
    Utility utility;
    ArrayList<ListOfRiceCardsModal> villmodal;
    /**
     * Each model list keeps the full records from one lookup, while the parallel string lists hold
     * only the names shown in the popups. Both are refilled by the matching get...data response
     * and read by the popup methods.
     */
    ArrayList<BankModal> bankmodal;
    ArrayList<BranchModal> branchmodal;
    ArrayList<IfscCodeModal> ifscmodal;
    /**
     * dismodal and dislist are appended in the same order by getDistrictdata, so a chosen name can
     * be mapped back to its record by scanning dismodal.
     */
    ArrayList<DistrictModal> dismodal;
    ArrayList<String> villseclist, ifsclist, dislist, banklist, branchlist;
    /**
     * Volunteer details from shared preferences. When this is null, the secretariat code, entry
     * user and district code stay null, and org.json drops any key whose value is null when a
     * request body is built.
     */
    HashMap<String, String> map;
    /**
     * Photo taken with the camera or picked from the gallery. saveData starts the upload after a
     * successful save only when this is non-null, and clearAllData does not reset it.
     */
    Bitmap bitmap;
    GoogleApiClient googleApiClient;
    SharedPreferenceManager pref;
    /**
     * Permission request code for fine location. onRequestPermissionsResult has no case for it, so
     * location only starts from a later onConnected once the permission is held.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    /**
     * Activity result code for the camera capture; onActivityResult compares it alongside
     * SELECT_FILE.
     */
    private static final int CAMERA_PIC_REQUEST = 1888;
    private Location mylocation;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Request code for the location-settings resolution dialog. A non-OK result for it reaches the
     * branch in onActivityResult that leaves this screen.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 0x1;
    /**
     * Request code for the camera permission asked by requestPermission; its result case takes no
     * further action.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    GPSTracker gps;
    /**
     * Filled by onLocationChanged and still null until the first fix arrives, in which case the
     * save request goes out without these keys.
     */
    String latitude, longitude, getAddress;
    String uidnumber;
    String userChoosenTask;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Activity result code for the gallery chooser. It shares the value 2 with the location
     * permission code, but the two never meet because permission results and activity results
     * arrive through different callbacks.
     */
    private static final int SELECT_FILE = 2;
    /**
     * Replaced with a new dialog on every setDate call, so it only ever refers to the picker
     * opened last.
     */
    private DatePickerDialog mDatePickerDialog;

    String Age, Cast;
    /**
     * ImgId is set to the rice card number just before the upload and sent as the image's Id part.
     * dateofbirth holds the last date picked in either date field.
     */
    String EntryUser, sec_code, Ifsccode, ImgId, dateofbirth;

    String ph_name, ph_relation, ph_dob, ph_gender, nm_name, nm_relation, nm_dob, nm_gender;
    /**
     * Dis_code starts as the volunteer's district code from preferences and is replaced by the
     * chosen district's bank district code. The bank, branch and IFSC requests all send it.
     */
    String rice_card_no, mandal_name, secretariat_name, secretariat_code, district_name, Dis_code;
    /**
     * Accepted gender values. The popup offers them, and loadExistingData shows a server gender as
     * read-only only when it equals one of these, ignoring case.
     */
    String[] genderlist = { "Male", "Female", "Other"};
    /**
     * Accepted nominee relations. loadExistingData compares server values against this original
     * order, while the relation popup shows a sorted copy.
     */
    String[] nomnerelationlist = {"Husband", "Wife", "Sister", "Brother", "Son", "Daughter", "Mother", "Father", "Grand Daughter",
            "Grand Mother", "Grand Father", "Father-in-law", "Son-in-law", "Brother-in-law", "Daughter-in-law", "Mother-in-law", "Sister-in-law", "Nephew", "Grand Son", "Self", "Aunty", "Uncle", "Niece"};

    /**
     * Binds the views, builds the empty lookup lists and reads the volunteer details. A record is
     * loaded straight away when a card number arrived in the intent. Every click handler is then
     * wired, and the district list is requested last so the district popup has data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bema_detail_entry1);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        subtitle.setText("Data Entry");
        String version = null;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails, version stays null and the label reads "Ver - null".
        versiontxt.setText("Ver - " + version);

        logoutimage = toolbar.findViewById(R.id.logoutimage);

        totallayout = findViewById(R.id.totallayout);

        getdetailssbt = findViewById(R.id.getdetailssbt);
        subbt = findViewById(R.id.subbt);
        ricecard_et = findViewById(R.id.ricecard_et);

        phnametextview = findViewById(R.id.phnametextview);
        phrealtiontextview = findViewById(R.id.phrealtiontextview);
        phdobtextview = findViewById(R.id.phdobtextview);
        phgendertextview = findViewById(R.id.phgendertextview);

        nmnametextview = findViewById(R.id.nmnametextview);
        nmrelationtextview = findViewById(R.id.nmrelationtextview);
        nmdobtextview = findViewById(R.id.nmdobtextview);
        nmgendertextview = findViewById(R.id.nmgendertextview);

        distxt = findViewById(R.id.distxt);
        accountnumbertxt = findViewById(R.id.accountnumbertxt);
        reasontxt = findViewById(R.id.reasontxt);
        reaccountnuberedittxt = findViewById(R.id.reaccountnuberedittxt);
        ifsctxt = findViewById(R.id.ifsctxt);
        banktxt = findViewById(R.id.banktxt);
        branchtxt = findViewById(R.id.branchtxt);
        banknametxt = findViewById(R.id.banknametxt);
        branchnametxt = findViewById(R.id.branchnametxt);
        ifscnametxt = findViewById(R.id.ifscnametxt);
        accounttxt = findViewById(R.id.accounttxt);
        dateedittxt = findViewById(R.id.dateedittxt);
        ageedittxt = findViewById(R.id.ageedittxt);
        banknameedittxt = findViewById(R.id.banknameedittxt);
        branchnameedittxt = findViewById(R.id.branchnameedittxt);
        ifscedittxt = findViewById(R.id.ifscedittxt);
        nmdobedittxt = findViewById(R.id.nmdobedittxt);
        nmgenderedittxt = findViewById(R.id.nmgenderedittxt);
        reaccountnumbertxt = findViewById(R.id.reaccountnumbertxt);
        reasonedittxt = findViewById(R.id.reasonedittxt);

        phnametxt = findViewById(R.id.phnametxt);
        phrelationtxt = findViewById(R.id.phrelationtxt);
        ricecardtxt = findViewById(R.id.ricecardtxt);
        casttxt = findViewById(R.id.casttxt);
        genderedittxt = findViewById(R.id.genderedittxt);
        nomnametxt = findViewById(R.id.nomnametxt);
        nomrelationtxt = findViewById(R.id.nomrelationtxt);

        disedittxt = findViewById(R.id.disedittxt);
        accountedittxt = findViewById(R.id.accountedittxt);

        usersp = findViewById(R.id.usersp);
        image = findViewById(R.id.image);

        utility = new Utility();
        villmodal = new ArrayList<>();
        villseclist = new ArrayList<>();
        bankmodal = new ArrayList<>();
        branchmodal = new ArrayList<>();
        dismodal = new ArrayList<>();
        ifscmodal = new ArrayList<>();
        dislist = new ArrayList<>();
        banklist = new ArrayList<>();
        branchlist = new ArrayList<>();
        ifsclist = new ArrayList<>();
        pref = new SharedPreferenceManager(this);
        map = pref.getvolunteerdetails();
        // Lifts StrictMode's main-thread restrictions so blocking calls made on the UI thread,
        // such as the connection in getBitmapFromURL, do not throw. The version test passes on
        // every release after API 9.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        gps = new GPSTracker(this, InvalidAccountDetailEntryActivity.this);

        // Without stored volunteer details the secretariat code, entry user and district code all
        // stay null.
        if (map != null)
        {
            sec_code = map.get("SECRETARIAT_CODE");
            EntryUser = map.get("Mobile");
            Dis_code = map.get("DISTRICT_CODE");
            Log.e("Mobile", "Mobile-->" + EntryUser+"--->"+sec_code);
        }
        // A card number passed in the intent skips manual entry: it is shown in the input box and
        // fetched at once.
        if (getIntent().getExtras() != null ) {
            ricecard_et.setText(getIntent().getExtras().getString("ricecardnumber"));
            getUserdata(getIntent().getExtras().getString("ricecardnumber"));
        }
        getdetailssbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is tested on the trimmed text but length on the raw text. Ten
                // characters that include inner spaces therefore pass, and only the trimmed value
                // is sent to getUserdata.
                if (ricecard_et.getText().toString().trim().isEmpty()|| ricecard_et.getText().length() != 10) {
                    if (ricecard_et.getText().toString().trim().isEmpty()) {
                        showErrorAlert("Enter  Rice Card  Number");
                    } else if (ricecard_et.getText().length() != 10) {
                        showErrorAlert("Enter Valid Rice Card Number");
                    }
                } else {
                    getUserdata(ricecard_et.getText().toString().trim());
                }
            }
        });
        // Both date fields share setDate, which writes the picked date back into whichever field
        // was tapped.
        dateedittxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(dateedittxt);
            }
        });
        nmdobedittxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(nmdobedittxt);
            }
        });
        genderedittxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListPopupWindow(v, genderedittxt);
            }
        });
        nmgenderedittxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListPopupWindow(v, nmgenderedittxt);
            }
        });
        nomrelationtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRelationListPopupWindow(v, nomrelationtxt);
            }
        });
        // A new district makes the earlier bank, branch and IFSC meaningless, so they are cleared
        // before the popup opens.
        disedittxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banknameedittxt.setText("");
                branchnameedittxt.setText("");
                ifscedittxt.setText("");
                showDistrictPopupWindow(v, disedittxt);
            }
        });
        // The branch is cleared on every bank tap. The bank popup needs a district first because
        // the bank list is fetched per district.
        banknameedittxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                branchnameedittxt.setText("");
                if (disedittxt.getText().toString().isEmpty()) {
                    showErrorAlert(" Select District");
                } else {
                    showBankListPopupWindow(v, banknameedittxt);
                }
            }
        });
        // Clears the IFSC and requires a bank, since branches are fetched for the selected bank.
        branchnameedittxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ifscedittxt.setText("");
                if (banknameedittxt.getText().toString().isEmpty()) {
                    showErrorAlert("Select Bank");
                } else {
                    showBranchListPopupWindow(v, branchnameedittxt);
                }
            }
        });
        // The IFSC list only exists after a branch has been chosen, so a branch is required before
        // the popup opens.
        ifscedittxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (branchnameedittxt.getText().toString().isEmpty()) {
                    showErrorAlert("Select Branch");
                } else {
                    showIfscListPopupWindow(v, ifscedittxt);
                }
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        subbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validations();
            }
        });
        // Runs last, so the district list loads while the user is still entering the card number;
        // its result fills dismodal and dislist for the district popup.
        getDistrictdata();
    }
    /**
     * Shows one alert for the first failing check, in the order of the else-if chain, and calls
     * saveData only when every check passes. Hidden fields still count here: loadExistingData
     * copies the server's name, date and gender into the edit fields, so those pass without
     * typing. Bank, branch, IFSC and both account fields start empty after each load and must be
     * entered.
     */
    private void validations() {
        // The combined condition repeats the individual checks below, so a new required field has
        // to be added to both. For example, account 12345 with confirmation 12354 passes every
        // emptiness test and fails the equality test, which gives the mismatch message.
        if (phnametxt.getText().toString().equalsIgnoreCase("")
                || dateedittxt.getText().toString().equalsIgnoreCase("")
                || genderedittxt.getText().toString().equalsIgnoreCase("")
                || nomnametxt.getText().toString().equalsIgnoreCase("")
                || disedittxt.getText().toString().equalsIgnoreCase("")
                || banknameedittxt.getText().toString().equalsIgnoreCase("")
                || branchnameedittxt.getText().toString().equalsIgnoreCase("")
                || ifscedittxt.getText().toString().equalsIgnoreCase("")
                || accountedittxt.getText().toString().equalsIgnoreCase("")
                || reaccountnuberedittxt.getText().toString().equalsIgnoreCase("")
                || !accountedittxt.getText().toString().equals(reaccountnuberedittxt.getText().toString())
                || reasonedittxt.getText().toString().equalsIgnoreCase("")) {
            if (phnametxt.getText().toString().equalsIgnoreCase("")) {
                showErrorAlert("Enter Policy Holder Name");
            } else if (dateedittxt.getText().toString().equalsIgnoreCase("")) {
                showErrorAlert("Select Policy Holder Date Of Birth");
            } else if (genderedittxt.getText().toString().equalsIgnoreCase("")) {
                showErrorAlert("Select Policy Holder Gender");
            } else if (nomnametxt.getText().toString().equalsIgnoreCase("")) {
                showErrorAlert("Enter Nominee Name");
            } else if (disedittxt.getText().toString().equalsIgnoreCase("")) {
                showErrorAlert("Select District");
            } else if (banknameedittxt.getText().toString().equalsIgnoreCase("")) {
                showErrorAlert("Select Bank");
            } else if (branchnameedittxt.getText().toString().equalsIgnoreCase("")) {
                showErrorAlert("Select Branch");
            } else if (ifscedittxt.getText().toString().equalsIgnoreCase("")) {
                showErrorAlert("Enter IFSC Code");
            } else if (accountedittxt.getText().toString().equalsIgnoreCase("")) {
                showErrorAlert("Enter Account Number");
            } else if (reaccountnuberedittxt.getText().toString().equalsIgnoreCase("")) {
                showErrorAlert("Confirm Account Number");
            } else if (!accountedittxt.getText().toString().equals(reaccountnuberedittxt.getText().toString())) {
                showErrorAlert("Account Number and Confirm Account Number should be Same");
            } else if (reasonedittxt.getText().toString().equalsIgnoreCase("")) {
                showErrorAlert("Enter Invalid Reason");
            }
        } else {
            saveData();
        }
    }
    /**
     * Builds a fresh client and connects on every resume. Location tracking therefore restarts
     * after each pause, including the pause caused by a system permission dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setUpGClient();
    }

    /**
     * Disconnects the client that onResume built; onResume runs before any pause, so the field is
     * set by then.
     */
    @Override
    protected void onPause() {
        super.onPause();
        googleApiClient.disconnect();
    }
    /**
     * Returns the wanted permissions that are not yet granted, in input order; an empty result
     * means nothing needs asking.
     */
    private ArrayList<String> permissionsToRequest(ArrayList<String> wantedPermissions) {
        ArrayList<String> result = new ArrayList<>();
        for (String perm : wantedPermissions) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }
        return result;
    }
    /**
     * Before Android 6.0 permissions are granted at install time, so the method reports true
     * there.
     */
    private boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }
    /**
     * Opens a date picker that starts at today but has its maximum set to 31 May 2002, because
     * Calendar months count from 0 and 4 is May. The chosen date is written as dd-MMM-yy into the
     * given field and into dateofbirth, so 5 January 2000 becomes 05-Jan-00.
     */
    private void setDate(final TextView text) {
        final Calendar newCalendar = Calendar.getInstance();
        mDatePickerDialog = new DatePickerDialog(InvalidAccountDetailEntryActivity.this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                // No locale is passed, so month abbreviations follow the device's default locale.
                SimpleDateFormat sd = new SimpleDateFormat("dd-MMM-yy");
                Date startDate = newDate.getTime();
                dateofbirth = sd.format(startDate);
                text.setText(dateofbirth);
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        Calendar c = Calendar.getInstance();
        c.set(2002, 4, 31);
        mDatePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());

        mDatePickerDialog.show();

    }


    /**
     * Posts the key, secretariat code and card number. On status true the first element of the
     * Data array goes to loadExistingData, which hides the progress dialog. A false status shows
     * the server's Msg. A malformed body, or an empty Data array where get(0) throws, reaches the
     * JSONException handler and is shown as an alert.
     */
    public void getUserdata(String rice) {

        // Shown here and hidden either at the end of loadExistingData or in each failure path
        // below.
        utility.ShowProgressDialog(InvalidAccountDetailEntryActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("SecretariatCode", sec_code);
            jsonObject.put("RiceCard", rice);
            url = ConfigUrl.GetUserData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);
        // Offline, the dialog is hidden and the request is dropped with only a log entry; no alert
        // tells the user.
        if (Utility.isInternetConnection(InvalidAccountDetailEntryActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                // getString also accepts a JSON boolean and returns its text, so
                                // both true and "true" match here.
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    Log.e("aa", "aa--> " + status);
                                    String Data = obj.getString("Data");
                                    // getString returns the JSON text of an array as well as a
                                    // plain string, so Data parses as an array either way.
                                    JSONArray js = new JSONArray(Data.toString());
                                    // Only the first record is used when the server returns
                                    // several.
                                    loadExistingData((JSONObject) js.get(0));
                                } else {
                                    String Msg = obj.getString("Msg");
                                    Log.e("Msg", "Msg---->>" + Msg);
                                    showErrorAlert(Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                showErrorAlert(e.toString());
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }

                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showErrorAlert(error.toString());
                            utility.HideProgressDialog();
                            Log.e("error", "error--> " + error);
                        }
                    }
            );
            RequestQueue requestQueue = Volley.newRequestQueue(InvalidAccountDetailEntryActivity.this);
            // Allows 1,800,000 ms, which is 30 minutes, per attempt, with Volley's default retry
            // count and backoff multiplier. The lookup requests use 3 minutes instead.
            int socketTimeout = 1800000;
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
     * Reveals the form, wipes every field and hides the fetch button, so one record is edited per
     * screen, then fills each section. A usable value goes into both the read-only view and its
     * edit field. An empty value hides the view and shows the edit field instead. optString yields
     * "" for a missing key, so the null tests always pass and the length test decides.
     */
    private void loadExistingData(JSONObject response) {
        totallayout.setVisibility(View.VISIBLE);
        clearAllData();
        getdetailssbt.setVisibility(View.GONE);
        Age = response.optString("age");
                Cast = response.optString("caste");
                secretariat_name = response.optString("secretariat_name");
                rice_card_no = response.optString("RICE_CARD_NO");
                uidnumber = response.optString("uidnumber");
        autoText(rice_card_no,ricecardtxt);
        ph_name = response.optString("POLICY_HOLDER_NAME");
        // The values "NA" and "null" pass this length test, but autoText skips them. The view then
        // keeps its current visibility and stays empty, and saveData falls back to the edit field.
        if (ph_name != null && ph_name.length() > 0) {
            autoText(ph_name, phnametextview);
            autoText(ph_name, phnametxt);
        } else {
            phnametextview.setVisibility(View.GONE);
            phnametxt.setVisibility(View.VISIBLE);
        }
        ph_relation = response.optString("F_H_Name");
        if (ph_relation != null && ph_relation.length() > 0) {
            autoText(ph_relation, phrealtiontextview);
            autoEditText(ph_relation, phrelationtxt);
        } else {
            phrealtiontextview.setVisibility(View.GONE);
            phrelationtxt.setVisibility(View.VISIBLE);
        }
        ph_dob = response.optString("DOB_OF_MEMBER");
        if (ph_dob != null && ph_dob.length() > 0) {
            // This timestamp is treated as no date, so the picker field is offered instead of a
            // converted value.
            if (ph_dob.equalsIgnoreCase("1900-01-01T00:00:00")) {
                phdobtextview.setVisibility(View.GONE);
                dateedittxt.setVisibility(View.VISIBLE);
            } else {
                // Writes the converted date into both views and leaves their visibility unchanged;
                // for example, 1985-07-14T00:00:00 becomes 14-Jul-85.
                convertDateformat(ph_dob, phdobtextview, dateedittxt);
            }
        } else {
            phdobtextview.setVisibility(View.GONE);
            dateedittxt.setVisibility(View.VISIBLE);
        }
        ph_gender = response.optString("POLICY_HOLDER_GENDER");
        // Every non-matching entry shows the edit field, and a later match switches back to
        // read-only and stops the loop. So "female" first shows the edit field at Male, then the
        // read-only view at Female. With no match at all, the edit field stays shown.
        if (ph_gender != null && ph_gender.length() > 0) {
            List<String> stringList = new ArrayList<String>(Arrays.asList(genderlist));
            for (int i = 0; i < stringList.size(); i++) {
                if (ph_gender.equalsIgnoreCase(stringList.get(i))) {
                    autoText(ph_gender, phgendertextview);
                    autoEditText(ph_gender, genderedittxt);
                    phgendertextview.setVisibility(View.VISIBLE);
                    genderedittxt.setVisibility(View.GONE);
                    break;
                } else if (!ph_gender.equalsIgnoreCase(stringList.get(i))) {
                    phgendertextview.setVisibility(View.GONE);
                    genderedittxt.setVisibility(View.VISIBLE);
                }
            }
        } else {
            phgendertextview.setVisibility(View.GONE);
            genderedittxt.setVisibility(View.VISIBLE);
        }
        // Only the edit field's visibility changes here; the read-only view keeps whatever
        // visibility it already has.
        nm_name = response.optString("NOMIEENAME");
        if (nm_name != null && nm_name.length() > 0) {
            autoText(nm_name, nmnametextview);
            autoEditText(nm_name, nomnametxt);
            nomnametxt.setVisibility(View.GONE);
        } else {
            nmnametextview.setVisibility(View.GONE);
            nomnametxt.setVisibility(View.VISIBLE);
        }
        nm_relation = response.optString("Nominee_Rel");
        // Same last-match-wins loop as for gender, with both sides lowercased. For example,
        // "son-in-law" ends read-only at Son-in-law, while a relation missing from the list leaves
        // the relation field to be picked.
        if (nm_relation != null && nm_relation.length() > 0) {
            List<String> stringList = new ArrayList<String>(Arrays.asList(nomnerelationlist));
            for (int i = 0; i < stringList.size(); i++) {
                if (nm_relation.toLowerCase().equalsIgnoreCase(stringList.get(i).toLowerCase())) {
                    autoText(nm_relation, nmrelationtextview);
                    autoEditText(nm_relation, nomrelationtxt);
                    nmrelationtextview.setVisibility(View.VISIBLE);
                    nomrelationtxt.setVisibility(View.GONE);
                    break;
                } else if (!nm_relation.toLowerCase().equalsIgnoreCase(stringList.get(i).toLowerCase())) {
                    nmrelationtextview.setVisibility(View.GONE);
                    nomrelationtxt.setVisibility(View.VISIBLE);
                }
            }
        } else {
            nmrelationtextview.setVisibility(View.GONE);
            nomrelationtxt.setVisibility(View.VISIBLE);
        }
        // Hides the progress dialog started by getUserdata, before the district and bank sections
        // are filled.
        utility.HideProgressDialog();
        // An empty key returns "" unless the response has an entry under it, in which case
        // district_name is empty and the district picker is shown.
        district_name = response.optString("");
        if (district_name != null && district_name.length() > 0) {
            autoText(district_name,distxt);
            autoEditText(district_name,disedittxt);
            disedittxt.setVisibility(View.GONE);
        } else {
            distxt.setVisibility(View.GONE);
            disedittxt.setVisibility(View.VISIBLE);
        }
        // Bank, branch, IFSC and account only fill their read-only views; the picker fields are
        // not set, so new values have to be chosen before saving.
        String bankname = response.optString("bankname");
        if (bankname != null && bankname.length() > 0) {
            autoText(bankname, banknametxt);
        }
        String branchname = response.optString("branchname");
        if (branchname != null && branchname.length() > 0) {
            autoText(branchname, branchnametxt);
        }
        String ifsc = response.optString("IFSC");
        if (ifsc != null && ifsc.length() > 0) {
            autoText(ifsc, ifscnametxt);
        }
        String Account_Number = response.optString("Account_Number");
        if (Account_Number != null && Account_Number.length() > 0) {
            autoText(Account_Number, accounttxt);
        }
        // An existing reason fills both views and hides the edit field, so validations passes on
        // it and saveData sends the read-only text.
        String InvalidReason = response.optString("InvalidReason");
        if (InvalidReason != null && InvalidReason.length() > 0) {
            autoText(InvalidReason, reasontxt);
            autoText(InvalidReason, reasonedittxt);
            reasonedittxt.setVisibility(View.GONE);
        }else {
            reasontxt.setVisibility(View.GONE);
            reasonedittxt.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fetches every district with the second key and rebuilds dismodal and dislist in step. The
     * lists are cleared only on success, so a failed call leaves the previous entries in place. No
     * progress dialog is shown for this background load.
     */
    public void getDistrictdata() {
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key1);
            url = ConfigUrl.GetDistricts;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(InvalidAccountDetailEntryActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    dismodal.clear();
                                    dislist.clear();
                                    Log.e("aa", "aa--> " + status);
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data.toString());
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        // getString throws on a missing field and aborts the loop;
                                        // entries parsed before that point stay in the lists.
                                        String id = jsonobject.getString("distcode");
                                        String name = jsonobject.getString("distname");
                                        String bank_distcode = jsonobject.getString("bank_distcode");
                                        DistrictModal model = new DistrictModal();
                                        model.setId(id);
                                        model.setDisname(name);
                                        // bank_distcode is kept because the bank, branch and IFSC
                                        // lookups send it in place of the district code.
                                        model.setBank_distcode(bank_distcode);
                                        dismodal.add(model);
                                        dislist.add(name);
                                    }
                                } else {
                                    String msg = obj.getString("Msg");
                                    showErrorAlert(msg);
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                                showErrorAlert(e.toString());
                            }

                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            showErrorAlert(error.toString());
                            Log.e("error", "error--> " + error);
                        }
                    }
            );
            RequestQueue requestQueue = Volley.newRequestQueue(InvalidAccountDetailEntryActivity.this);
            // 180,000 ms, which is 3 minutes, per attempt; the same limit is used for the bank,
            // branch and IFSC lookups.
            int socketTimeout = 180000;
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
     * Fetches the banks for Dis_code, which the district popup sets right before calling this. On
     * success it rebuilds bankmodal and banklist; on a false status the previous lists remain and
     * the server message is shown.
     */
    public void getBankdata() {
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key1);
            jsonObject.put("Dist", Dis_code);
            url = ConfigUrl.GetBanks;
        } catch (Exception e) {
            e.printStackTrace();
        }
        utility.ShowProgressDialog(InvalidAccountDetailEntryActivity.this);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(InvalidAccountDetailEntryActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    bankmodal.clear();
                                    banklist.clear();
                                    Log.e("aa", "aa--> " + status);
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data.toString());
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        String id = jsonobject.getString("id");
                                        String name = jsonobject.getString("Bank");
                                        BankModal model = new BankModal();
                                        model.setId(id);
                                        model.setBankname(name);
                                        bankmodal.add(model);
                                        banklist.add(name);
                                    }
                                    utility.HideProgressDialog();
                                } else {
                                    String msg = obj.getString("Msg");
                                    showErrorAlert(msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }

                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            utility.HideProgressDialog();
                            showErrorAlert(error.toString());
                            Log.e("error", "error--> " + error);
                        }
                    }
            );
            RequestQueue requestQueue = Volley.newRequestQueue(InvalidAccountDetailEntryActivity.this);
            int socketTimeout = 180000;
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
     * Sends the bank name as shown in the bank field together with Dis_code. It must run after the
     * bank field is set, which the bank popup does before calling it.
     */
    public void getBranchdata() {
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key1);
            jsonObject.put("Bank", banknameedittxt.getText().toString());
            jsonObject.put("district", Dis_code);
            url = ConfigUrl.GetBranch;
        } catch (Exception e) {
            e.printStackTrace();
        }
        utility.ShowProgressDialog(InvalidAccountDetailEntryActivity.this);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(InvalidAccountDetailEntryActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    branchmodal.clear();
                                    branchlist.clear();
                                    Log.e("aa", "aa--> " + status);
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data.toString());
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        String id = jsonobject.getString("id");
                                        String name = jsonobject.getString("branch");
                                        BranchModal model = new BranchModal();
                                        model.setId(id);
                                        model.setBranchname(name);
                                        branchmodal.add(model);
                                        branchlist.add(name);
                                    }
                                    utility.HideProgressDialog();
                                } else {
                                    String msg = obj.getString("Msg");
                                    showErrorAlert(msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            utility.HideProgressDialog();
                            showErrorAlert(error.toString());
                            Log.e("error", "error--> " + error);
                        }
                    }
            );
            RequestQueue requestQueue = Volley.newRequestQueue(InvalidAccountDetailEntryActivity.this);
            int socketTimeout = 180000;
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
     * Sends the trimmed bank and branch names with Dis_code under the key did, and fills ifsclist
     * with every IFSC returned. Ifsccode ends up holding the last code in the response.
     */
    public void getIfscata() {
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key1);
            jsonObject.put("Bank", banknameedittxt.getText().toString().trim());
            jsonObject.put("Branch", branchnameedittxt.getText().toString().trim());
            jsonObject.put("did", Dis_code);
            url = ConfigUrl.GetIFSC;
        } catch (Exception e) {
            e.printStackTrace();
        }
        utility.ShowProgressDialog(InvalidAccountDetailEntryActivity.this);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(InvalidAccountDetailEntryActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("ifscresponse", "ifscresponse===> " + response);
                            try {
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    utility.HideProgressDialog();
                                    ifscmodal.clear();
                                    ifsclist.clear();
                                    Log.e("aa", "aa--> " + status);
                                    String Data = obj.getString("Data");
                                    JSONArray js = new JSONArray(Data.toString());
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        Ifsccode = jsonobject.getString("IFSC");
                                        ifsclist.add(Ifsccode);
                                    }
                                    utility.HideProgressDialog();
                                } else {
                                    String msg = obj.getString("Msg");
                                    showErrorAlert(msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }

                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            utility.HideProgressDialog();
                            showErrorAlert(error.toString());
                            Log.e("error", "error--> " + error);
                        }
                    }
            );
            RequestQueue requestQueue = Volley.newRequestQueue(InvalidAccountDetailEntryActivity.this);
            int socketTimeout = 180000;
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
     * Opens a blocking HTTP connection and decodes the body into a bitmap. It returns null on an
     * I/O failure and also when the stream cannot be decoded. Off a background thread it depends
     * on the StrictMode policy set in onCreate.
     */
    static public Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Empties every read-only and edit field and resets the photo preview to the camera drawable.
     * The bitmap field, the location values and the lookup lists are untouched, so a photo picked
     * earlier still triggers an upload in saveData.
     */
    private void clearAllData() {
        nomrelationtxt.setText("");
        nmrelationtextview.setText("");
        nomnametxt.setText("");
        nmnametextview.setText("");
        nmdobedittxt.setText("");
        nmdobtextview.setText("");
        nmgenderedittxt.setText("");
        nmgendertextview.setText("");
        ricecardtxt.setText("");
        phnametxt.setText("");
        phnametextview.setText("");
        reaccountnuberedittxt.setText("");
        reaccountnumbertxt.setText("");
        phrelationtxt.setText("");
        phrealtiontextview.setText("");
        genderedittxt.setText("");
        phgendertextview.setText("");
        dateedittxt.setText("");
        phdobtextview.setText("");
        banknameedittxt.setText("");
        branchnameedittxt.setText("");
        ifscedittxt.setText("");
        accountedittxt.setText("");
        disedittxt.setText("");
        distxt.setText("");
        banktxt.setText("");
        branchtxt.setText("");
        ifsctxt.setText("");
        reasonedittxt.setText("");
        reasontxt.setText("");
        image.setImageResource(R.drawable.camera);

    }

    /**
     * Sets the text only for a non-empty value that is not "NA" or "null" in any letter case.
     * Otherwise the view keeps its previous text, which is empty after clearAllData.
     */
    public void autoText(String name, TextView editText) {
        if (name != null && name.length() > 0) {
            if (!name.equalsIgnoreCase("NA") && !name.equalsIgnoreCase("null")) {
                editText.setText(name);
            }
        }
    }

    /**
     * Same filtering as autoText; used for the edit-field copies of server values.
     */
    public void autoEditText(String name, TextView editText) {
        if (name != null && name.length() > 0) {
            if (!name.equalsIgnoreCase("NA") && !name.equalsIgnoreCase("null")) {
                editText.setText(name);
            }
        }
    }

    /**
     * Parses a zone-less yyyy-MM-ddTHH:mm:ss timestamp, returns it as dd-MMM-yy and writes it to
     * both views. It returns "" and leaves the views alone for empty text, "NA", "null", the
     * 1900-01-01 timestamp, or text that does not parse.
     */
    public String convertDateformat(String name, TextView textView, EditText editText) {
        String dateformat = "";
        if (name != null && name.length() > 0) {
            if (!name.equalsIgnoreCase("NA") && !name.equalsIgnoreCase("null")) {
                if (!name.equalsIgnoreCase("1900-01-01T00:00:00")) {
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yy");
                    Date date = null;
                    try {
                        date = inputFormat.parse(name);
                        dateformat = outputFormat.format(date);
                        editText.setText(dateformat);
                        textView.setText(dateformat);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return dateformat;
    }

    /**
     * Builds the save request, taking each value from the read-only view and falling back to the
     * matching edit field when that view is empty. On status true the card number becomes the
     * image Id, and either the upload starts or, with no photo, the success dialog offers the way
     * home. On false the error dialog shows and the form is wiped and hidden.
     */
    public void saveData() {
        utility.ShowProgressDialog(InvalidAccountDetailEntryActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("SecretariatCode", sec_code);
            if (!phnametextview.getText().toString().isEmpty() && phnametextview.getText().toString() != null) {
                jsonObject.put("Name", phnametextview.getText().toString());
            }else {
                jsonObject.put("Name", phnametxt.getText().toString());
            }
            if (!phrealtiontextview.getText().toString().isEmpty() && phrealtiontextview.getText().toString() != null) {
                jsonObject.put("FName", phrealtiontextview.getText().toString());
            }else {
                jsonObject.put("FName", phrelationtxt.getText().toString());
            }
            // Both branches read the date edit field, which also holds the server date because
            // convertDateformat writes there.
            if (!dateedittxt.getText().toString().isEmpty() && dateedittxt.getText().toString() != null) {
                jsonObject.put("Dob", dateedittxt.getText().toString());
            }else {
                jsonObject.put("Dob", dateedittxt.getText().toString());
            }
            if (!phgendertextview.getText().toString().isEmpty() && phgendertextview.getText().toString() != null) {
                jsonObject.put("Gender", phgendertextview.getText().toString());
            }else {
                jsonObject.put("Gender", genderedittxt.getText().toString());
            }
            if (!nmnametextview.getText().toString().isEmpty() && nmnametextview.getText().toString() != null) {
                jsonObject.put("NomineeName", nmnametextview.getText().toString());
            }else {
                jsonObject.put("NomineeName", nomnametxt.getText().toString());
            }
            if (!nmrelationtextview.getText().toString().isEmpty() && nmrelationtextview.getText().toString() != null) {
                jsonObject.put("NomineeRelation", nmrelationtextview.getText().toString());
            }else {
                jsonObject.put("NomineeRelation", nomrelationtxt.getText().toString());
            }
            // banktxt, branchtxt and ifsctxt are only ever cleared in this class, so the picker
            // values are what gets sent.
            if (!banktxt.getText().toString().isEmpty() && banktxt.getText().toString() != null) {
                jsonObject.put("BankName", banktxt.getText().toString());
            }else {
                jsonObject.put("BankName", banknameedittxt.getText().toString());
            }
            if (!branchtxt.getText().toString().isEmpty() && branchtxt.getText().toString() != null) {
                jsonObject.put("BranchName", branchtxt.getText().toString());
            }else {
                jsonObject.put("BranchName", branchnameedittxt.getText().toString());
            }
            if (!ifsctxt.getText().toString().isEmpty() && ifsctxt.getText().toString() != null) {
                jsonObject.put("Ifsc", ifsctxt.getText().toString());
            }else {
                jsonObject.put("Ifsc", ifscedittxt.getText().toString());
            }
            // The account number is added only when it has been typed, which validations already
            // requires.
            if (!accountedittxt.getText().toString().isEmpty() && accountedittxt.getText().toString() != null) {
                jsonObject.put("AccountNumber", accountedittxt.getText().toString());
            }
            if (!reasontxt.getText().toString().isEmpty() && reasontxt.getText().toString() != null) {
                jsonObject.put("InvalidReason", reasontxt.getText().toString());
            }else {
                jsonObject.put("InvalidReason",  reasonedittxt.getText().toString());
            }
            jsonObject.put("DistrictName", disedittxt.getText().toString().trim());
            jsonObject.put("RiceCardNumber", rice_card_no);
            jsonObject.put("EntryUser", EntryUser);
            // Before the first fix these are null, and JSONObject.put with a null value removes
            // the key, so the request goes without them.
            jsonObject.put("Latitude", latitude);
            jsonObject.put("Longitude", longitude);
            jsonObject.put("MapAddress", getAddress);
             url = ConfigUrl.SaveInvalidAccounts;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(InvalidAccountDetailEntryActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                utility.HideProgressDialog();
                                JSONObject obj = new JSONObject(response.toString());
                                // getBoolean accepts true, false, "true" or "false". Any other
                                // value throws into the catch, which only hides the dialog and
                                // logs.
                                boolean status = obj.getBoolean("status");
                                if (status) {
                                    Log.e("aa", "aa--> " + status);
                                    String Msg = obj.getString("Msg");
                                    // The upload is keyed by the card number returned from
                                    // getUserdata, not by the text in the input box.
                                    ImgId = rice_card_no;
                                    // The upload task's own result dialog decides the navigation;
                                    // without a photo the success dialog leads to the home screen.
                                    if (bitmap != null) new UploadFileToServer().execute(); else successAlertDialog(Msg);
                                } else {
                                    utility.HideProgressDialog();
                                    String Msg = obj.getString("Msg");
                                    errorAlertDialog(Msg);
                                    clearAllData();
                                    totallayout.setVisibility(View.GONE);
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }

                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            utility.HideProgressDialog();
                            // A ServerError built without a message prints as its bare class name,
                            // which is what this comparison matches. That alert's OK returns to
                            // the list screen.
                            if (error.toString().equalsIgnoreCase("com.android.volley.ServerError")) {
                                showsaveErrorAlert("Error due to GPS/Location Off:Switch on GPS,Restart App and try again");
                            } else {
                                showErrorAlert(error.toString());
                            }
                        }
                    }
            );
            RequestQueue requestQueue = Volley.newRequestQueue(InvalidAccountDetailEntryActivity.this);
            int socketTimeout = 1800000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue.toString());
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Builds a client with the location API and this activity as both callbacks, replacing any
     * earlier client, then connects.
     */
    private synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        // Connection is asynchronous; onConnected runs later and continues with the permission
        // check.
        googleApiClient.connect();
    }
    /**
     * Encodes the bitmap as base64 PNG. PNG is lossless, so the quality value 60 does not shrink
     * it, and Base64.DEFAULT inserts line breaks into the output.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 60, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Location work waits for the connection, because getMyLocation does nothing on a
        // disconnected client.
        checkPermissions();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects the same client straight away after a suspension.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Only logs; location stays off until the next resume builds and connects a new client.
        Log.e("Connection failed", "Connection failed ---> " + result.getErrorCode());
    }
    /**
     * Asks for fine location when it is missing and otherwise starts location at once. After a
     * grant, location starts on the next onConnected, because the request code has no handler.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(InvalidAccountDetailEntryActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getMyLocation();
        }
    }
    /**
     * Handles the 123 and 200 request codes only. A camera grant takes no further action, so the
     * user taps Take Photo again afterwards. Location results fall through and rely on the next
     * onConnected.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(InvalidAccountDetailEntryActivity.this, "Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(InvalidAccountDetailEntryActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(InvalidAccountDetailEntryActivity.this,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        }
                    }
                }
                break;
        }
    }
    /**
     * Acts only with a connected client and granted fine location. It reads the last known fix,
     * subscribes this activity to high-accuracy updates, and asks the settings API whether the
     * device settings meet that request. When they need changing, a system dialog is started with
     * REQUEST_CHECK_SETTINGS_GPS.
     */
    private void getMyLocation() {

        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(InvalidAccountDetailEntryActivity.this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    // The last known fix is stored only in mylocation; latitude and longitude stay
                    // unset until onLocationChanged runs.
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    // Interval and fastest interval of 3000 ms, so updates arrive about every 3
                    // seconds at most.
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    // Asks for the settings dialog to be shown without an option to never ask
                    // again.
                    builder.setAlwaysShow(true);
                    LocationServices.FusedLocationApi
                            .requestLocationUpdates(googleApiClient, locationRequest, this);
                    PendingResult<LocationSettingsResult> result =
                            LocationServices.SettingsApi
                                    .checkLocationSettings(googleApiClient,
                                            builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                        @Override
                        public void onResult(LocationSettingsResult result) {

                            final Status status = result.getStatus();

                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    int permissionLocation = ContextCompat
                                            .checkSelfPermission(InvalidAccountDetailEntryActivity.this,
                                                    android.Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi
                                                .getLastLocation(googleApiClient);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        status.startResolutionForResult(
                                                InvalidAccountDetailEntryActivity.this,
                                                REQUEST_CHECK_SETTINGS_GPS);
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
    /**
     * An OK result first re-runs getMyLocation, which subscribes to updates again, and then routes
     * the picker results. A cancelled photo pick leaves the screen as it is. Any other non-OK
     * result, such as declining the location-settings dialog, returns to the list screen with the
     * imagetype extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            getMyLocation();
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            }else if (requestCode == CAMERA_PIC_REQUEST) {
                onCaptureImageResult(data);
            }
        } else if (requestCode != SELECT_FILE && requestCode != CAMERA_PIC_REQUEST) {
            Intent intent = new Intent(InvalidAccountDetailEntryActivity.this, InvalidAccountsListActivity.class);
            intent.putExtra("imagetype",getIntent().getStringExtra("imagetype"));
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }


    }
    /**
     * Stores the fix and derives the text coordinates that saveData sends, then passes them to
     * gps.getAddress for the value sent as MapAddress. String.valueOf of a double never yields
     * null, so the inner test always passes.
     */
    @Override
    public void onLocationChanged(Location location) {
        mylocation = location;
        if (location != null) {

            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(mylocation.getLongitude());
            if (latitude != null && longitude != null) {
                Double latdub = Double.valueOf(latitude);
                Double longdub = Double.valueOf(longitude);
                getAddress = gps.getAddress(latdub, longdub);
            }

        }
    }
    /**
     * Writes the bitmap as full-quality PNG into the app's files directory under a millisecond
     * timestamp name. If that name already exists, it is deleted and the target moves to external
     * storage under the bitmap's string form plus .png. Write errors are only logged, and the File
     * is returned either way.
     */
    private File savebitmap(Bitmap bmp) {
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        OutputStream outStream = null;
        File directory = getApplicationContext().getFilesDir();
        // Two saves made at different milliseconds get different names; the contents are PNG
        // despite the .jpg suffix.
        File file = new File(directory + "/" + System.currentTimeMillis() + ".jpg");
        Log.e("file exist", "file111--->" + file + ",Bitmap= " + bmp);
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
        Log.e("file", "file-->" + file);
        return file;
    }

    /**
     * Plain warning dialog whose OK only dismisses it, leaving the user on the form.
     */
    private void showErrorAlert(String error) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(InvalidAccountDetailEntryActivity.this);
        alertDialog.setIcon(R.drawable.warning);
        alertDialog.setTitle("Alert");
        alertDialog.setMessage(error);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }
    /**
     * Warning dialog whose OK returns to the list screen, forwarding the imagetype extra this
     * screen was started with.
     */
    private void showsaveErrorAlert(String error) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(InvalidAccountDetailEntryActivity.this);
        alertDialog.setIcon(R.drawable.warning);
        alertDialog.setTitle("Alert");
        alertDialog.setMessage(error);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(InvalidAccountDetailEntryActivity.this, InvalidAccountsListActivity.class);
                intent.putExtra("imagetype",getIntent().getExtras().getString("imagetype"));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }
    /**
     * Offers camera, gallery or cancel. Utility.checkPermission gates both sources, and when it
     * returns false the choice is only recorded in userChoosenTask.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(InvalidAccountDetailEntryActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(getApplicationContext());
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result)
                        galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    /**
     * Same base64 PNG encoding as getStringImage at quality 80; the string is logged, then encoded
     * a second time for the return value.
     */
    public static String convert(Bitmap bitmap) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, bao);
        byte[] ba = bao.toByteArray();
        Log.e("imagefromat", "imagefromat-->" + Base64.encodeToString(ba, Base64.DEFAULT));
        return Base64.encodeToString(ba, Base64.DEFAULT);
    }
    /**
     * Opens a chooser for any image type; the result returns under SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Launches the capture only when CAMERA is granted. Otherwise it requests the permission and
     * returns, so Take Photo has to be chosen again after granting.
     */
    private void cameraIntent() {
        if (checkPermission()) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
        }
        else {
            requestPermission();
        }
    }

    /**
     * Loads the full image from the returned URI. A failed load leaves bitmap null and the preview
     * blank, which also means no upload. A null intent keeps the previous bitmap.
     */
    private void onSelectFromGalleryResult(Intent data) {

        if (data != null) {
            try {
                bitmap = null;
                bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        image.setImageBitmap(bitmap);
    }

    private void onCaptureImageResult(Intent data) {

        // Without EXTRA_OUTPUT, the capture intent returns only a small thumbnail in the data
        // extra, so this bitmap is low resolution.
        bitmap = (Bitmap) data.getExtras().get("data");
        image.setImageBitmap(bitmap);
    }
    /**
     * Returns false in every case; the outcome arrives later in onRequestPermissionsResult under
     * PERMISSION_REQUEST_CODE.
     */
    public boolean requestPermission() {
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.CAMERA},
                PERMISSION_REQUEST_CODE);

        return false;
    }
    /**
     * Reports only the camera permission; the storage access used by savebitmap's fallback path is
     * not checked here.
     */
    private boolean checkPermission()
    {
        int result =
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (result== PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Shows genderlist under the tapped view. The listener's argument is the chosen label, which
     * is written into the target field before the popup closes.
     */
    private void showListPopupWindow(View view, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(InvalidAccountDetailEntryActivity.this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(InvalidAccountDetailEntryActivity.this,
                Arrays.asList(genderlist), new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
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

    /**
     * Sorts a copy so nomnerelationlist keeps its order for loadExistingData. Every entry starts
     * with a capital, so natural order is alphabetical and Aunty comes first.
     */
    private void showRelationListPopupWindow(View view, final EditText editText) {
        List<String> stringList = new ArrayList<String>(Arrays.asList(nomnerelationlist));
        Collections.sort(stringList);
        final ListPopupWindow listPopupWindow = new ListPopupWindow(InvalidAccountDetailEntryActivity.this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(InvalidAccountDetailEntryActivity.this,
                stringList, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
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
    /**
     * After writing the chosen name, scans dismodal for records with exactly that name, sets
     * Dis_code to the bank district code and fetches the banks. A duplicate name would fire one
     * bank request per match, with the last match setting Dis_code.
     */
    private void showDistrictPopupWindow(View view, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(InvalidAccountDetailEntryActivity.this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(InvalidAccountDetailEntryActivity.this,
                dislist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String position) {
                Log.e("meas", "meas--->" + position);
                editText.setText(position);
                for (int i = 0; i < dismodal.size(); i++) {
                    if (editText.getText().toString().equals(dismodal.get(i).getDisname())) {
                        Log.e("discode", "discode--->" + dismodal.get(i).getBank_distcode());
                        Dis_code =dismodal.get(i).getBank_distcode();
                        getBankdata();
                    }
                }
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * The bank name must be in the field before getBranchdata runs, because that request reads the
     * field, which is why setText comes first.
     */
    private void showBankListPopupWindow(View view, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(InvalidAccountDetailEntryActivity.this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(InvalidAccountDetailEntryActivity.this,
                banklist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String position) {
                Log.e("meas", "meas--->" + position);
                editText.setText(position);
                getBranchdata();
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * Same order as the bank popup: getIfscata reads the bank and branch fields, so the branch is
     * written before it runs.
     */
    private void showBranchListPopupWindow(View view, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(InvalidAccountDetailEntryActivity.this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(InvalidAccountDetailEntryActivity.this,
                branchlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String position) {
                Log.e("meas", "meas--->" + position);
                editText.setText(position);
                getIfscata();
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * The last link of the chain only writes the chosen IFSC and starts no request.
     */
    private void showIfscListPopupWindow(View view, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(InvalidAccountDetailEntryActivity.this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(view);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(InvalidAccountDetailEntryActivity.this,
                ifsclist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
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

    /**
     * Replaces the default back navigation with an explicit return to the list screen, forwarding
     * the imagetype extra. finish runs before super, so the activity closes either way.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(InvalidAccountDetailEntryActivity.this, InvalidAccountsListActivity.class);
        intent.putExtra("imagetype",getIntent().getStringExtra("imagetype"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }
    /**
     * Custom success dialog whose OK opens HomeActivity and finishes this screen. saveData uses it
     * only when a save succeeds without a photo.
     */
    private void successAlertDialog(String  data) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.my_sucessdialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        Textview msg = dialogView.findViewById(R.id.msg);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);

        msg.setText(data);
        final AlertDialog alertDialog = builder.create();
        buttonOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvalidAccountDetailEntryActivity.this, HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });
        alertDialog.show();
    }
    /**
     * Appends " Please try again" to the server message. OK dismisses the dialog and returns to
     * the list screen with the imagetype extra.
     */
    private void errorAlertDialog(String  data) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.my_errordialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        Textview msg = dialogView.findViewById(R.id.msg);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);

        msg.setText(data+" Please try again");
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        buttonOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(InvalidAccountDetailEntryActivity.this, InvalidAccountsListActivity.class);
                intent.putExtra("imagetype",getIntent().getExtras().getString("imagetype"));
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Uploads the held bitmap after a successful save. The file is written and posted off the UI
     * thread, and the JSON reply decides between returning to the list and offering a retry.
     */
    public class UploadFileToServer extends AsyncTask<String, Integer, String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            utility.ShowProgressDialog(InvalidAccountDetailEntryActivity.this);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected String doInBackground(String... id) {
            return uploadFile();
        }

        /**
         * Saves the bitmap to a file and posts a multipart body with the image, the key and ImgId.
         * A 200 status returns the body text. Any other status returns a plain error sentence, and
         * network failures return the exception text; neither of these is JSON.
         */
        private String uploadFile() {
            String responseString = null;
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(ConfigUrl.Produ_reg_Img);

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                            }
                        });

                // savebitmap runs here on the background thread, so the PNG encoding does not hold
                // up the UI.
                File sourceFile = savebitmap(bitmap);


                // Adding file data to http body
                entity.addPart("Image ", new FileBody(sourceFile));

                // Key and Id travel as plain text parts beside the file; Id is the card number set
                // in saveData.
                entity.addPart(
                        "Key", new StringBody(ConfigUrl.Key));
                entity.addPart(
                        "Id", new StringBody(ImgId));

                httppost.setEntity(entity);
                Log.e("entity", "entity--->" + entity);
                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                Log.e("statusCode", "statusCode--->" + statusCode);
                if (statusCode == 200) {
                    // Server response
                    utility.HideProgressDialog();
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                    Log.e("statusCodeError", "statusCodeError--->" + responseString);
                }

            } catch (ClientProtocolException e) {
                responseString = e.toString();
                utility.HideProgressDialog();
            } catch (IOException e) {
                responseString = e.toString();
                utility.HideProgressDialog();
            } catch (ParseException e) {
                utility.HideProgressDialog();
                e.printStackTrace();
            }

            return responseString;

        }

        /**
         * Parses the reply. Status true shows a success dialog that returns to the list. False
         * shows a warning whose OK starts a new task, because an AsyncTask instance can execute
         * only once. A non-JSON result ends in the JSONException handler with no dialog, leaving
         * the user on the form.
         */
        @Override
        protected void onPostExecute(String result) {
            utility.HideProgressDialog();
            Log.e("response", "response---->" + result);
            try {
                JSONObject obj = new JSONObject(result.toString());
                boolean status = obj.getBoolean("status");
                String Msg = obj.getString("Msg");
                if (status) {
                    new SweetAlertDialog(InvalidAccountDetailEntryActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setContentText(Msg)
                            .setConfirmText("OK")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    Intent intent = new Intent(InvalidAccountDetailEntryActivity.this, InvalidAccountsListActivity.class);
                                    intent.putExtra("imagetype",getIntent().getExtras().getString("imagetype"));
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                    finish();

                                }
                            })
                            .show();

                } else {
                    new SweetAlertDialog(InvalidAccountDetailEntryActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setContentText(Msg)
                            .setConfirmText("OK")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    new UploadFileToServer().execute();
                                }
                            })
                            .show();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

}
