/*
 * Collects enrolment details for a person who is not in the survey list and posts them to a
 * server. The person's identity comes in through intent extras, and the form gathers the
 * policyholder, nominee, optional guardian, address and bank account. District, mandal,
 * secretariat, bank, branch and IFSC are chosen through chained pickers, and each choice sends a
 * Volley POST whose reply refills the next list and sets an id field. A fused-location client
 * keeps the latest coordinates and address for the submission. On submit, validation checks the
 * fields in a fixed order, then saveData encrypts the identity numbers with AES and posts one of
 * two JSON shapes, picked by an intent extra.
 */
package com.cyrira.ysrbimaekycwea.Activity.Enrolment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.cyrira.ysrbimaekycwea.Activity.HomeActivity;
import com.cyrira.ysrbimaekycwea.ModalClass.BankModal;
import com.cyrira.ysrbimaekycwea.ModalClass.BranchModal;
import com.cyrira.ysrbimaekycwea.ModalClass.DistrictModal;
import com.cyrira.ysrbimaekycwea.ModalClass.IfscCodeModal;
import com.cyrira.ysrbimaekycwea.ModalClass.MandalModal;
import com.cyrira.ysrbimaekycwea.ModalClass.VillSecModal;
import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.ConfigUrl;
import com.cyrira.ysrbimaekycwea.Utilities.GPSTracker;
import com.cyrira.ysrbimaekycwea.Utilities.ListPopupWindowAdapter;
import com.cyrira.ysrbimaekycwea.Utilities.SharedPreferenceManager;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;
import com.cyrira.ysrbimaekycwea.Utilities.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click handler serves every picker and the submit button, dispatched by view id in onClick.
 * The GoogleApiClient callbacks and LocationListener keep latitude, longitude and getAddress
 * current, and saveData reads them. Most state lives in package-private fields that the network
 * callbacks fill and later steps read, so the order in which the user taps matters.
 */
public class NotSurveryDetailsActivity extends AppCompatActivity implements View.OnClickListener,GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Read-only views for the policyholder's name, date of birth and gender. autoText fills them
     * only with meaningful values. phnametxt is also the source of the name sent on submit.
     */
    Textview phnametxt;
    Textview phdobtxt;
    Textview phgendertxt;
    /**
     * Shows the masked identity number from the intent. Only the last four word characters stay
     * visible.
     */
    Textview aadhaartxt;
    Textview casttxt;
    Toolbar toolbar;
    Textview subtitle;
    /**
     * Each model list runs parallel to the string list of the same kind declared below. Both are
     * filled in one loop from a server reply, so the picker shows names while the selection
     * handler finds the id by matching the chosen name against the models.
     */
    ArrayList<BankModal> bankmodal;
    ArrayList<BranchModal> branchmodal;
    ArrayList<DistrictModal> dismodal;
    ArrayList<MandalModal> mndmodal;
    ArrayList<VillSecModal> villmodal;
    /**
     * Cleared before each IFSC load but never filled. The IFSC picker reads only ifsclist, which
     * holds the bare codes.
     */
    ArrayList<IfscCodeModal> ifscmodal;

    /**
     * Policyholder date-of-birth field, shown as dd/MM/yyyy. Its text feeds getAge1, which decides
     * the PMJJBY and PMSBY values in saveData.
     */
    EditText dateedittxt;
    EditText genderedittxt;

    /**
     * Nominee date-of-birth field. Picking a date here sets dayDifference, which turns the
     * guardian section on or off.
     */
    EditText nomdobedittxt;
    EditText nomgenderedittxt;
    EditText nomrelationedittxt;
    EditText casteedittxt;

    /**
     * Cascading location and bank fields. Tapping one field clears the fields below it. A field
     * opens its picker only when the field above it has text.
     */
    EditText disedittxt;
    EditText mandaledittxt;

    EditText villageedittxt;
    EditText banknameedittxt;
    EditText branchnameedittxt;
    EditText ifscedittxt;

    /**
     * Display names shown by the popup pickers. castlist is filled locally. The others are
     * replaced from server replies each time their request succeeds.
     */
    ArrayList<String> dislist;
    ArrayList<String> castlist;
    ArrayList<String> mndlist;
    ArrayList<String> villlist;
    ArrayList<String> banklist;
    ArrayList<String> branchlist;
    ArrayList<String> ifsclist;

    /**
     * Serves both the nominee and the guardian relation pickers. When the nominee relation is
     * "Self", validation skips the checks that the identity numbers differ.
     */
    String[] nomnerelationlist={"Husband","Wife","Sister","Brother","Son","Daughter","Mother","Father",
            "Grand Daughter","Grand Mother","Grand Father","Father-in-law","Son-in-law","Brother-in-law","Daughter-in-law",
            "Mother-in-law","Sister-in-law","Nephew","Grand Son","Self","Aunty","Uncle","Niece"
    };
    /**
     * Shared by the policyholder and nominee gender pickers. The chosen text is sent as typed,
     * with no code mapping.
     */
    String[] genderlist={"Male","Female","Other"
    };
    EditText nommobedittxt;
    EditText plmobedittxt;
    EditText dooredirtext;
    EditText streetedittext;
    /**
     * Nominee, rice card and account inputs. accountedittxt and reaccountnuberedittxt must match
     * exactly before submit.
     */
    EditText nomaadhaartxt,nomnametxt,ricecardedittxt,reaccountnuberedittxt,accountedittxt;
    /**
     * Guardian inputs. They are checked and sent only when dayDifference is below 6575. Otherwise
     * the payload carries "-" for each.
     */
    EditText guardiannameeduttxt,gudrelationedittxt,gaurdianaadhaartxt;
    Textview doornotxt;
    Textview streettxt;
    /**
     * subbt is the submit control and starts validation. gurdinerlayouyt wraps the guardian inputs
     * and is shown or hidden by setDate.
     */
    LinearLayout subbt,gurdinerlayouyt;
    SharedPreferenceManager pref;
    /**
     * Volunteer details from shared preferences. They supply secretariat code, entry user,
     * district code and cluster id. The map may be null, in which case those fields stay null.
     */
    HashMap<String, String> map;

    /**
     * Rice card number from the "ricecardnumber" extra. It is shown in the form and sent unchanged
     * in both payload shapes.
     */
    String Ricecard;
    GoogleApiClient googleApiClient;
    /**
     * Last fix from the fused provider. It is assigned from getLastLocation and onLocationChanged,
     * but saveData reads the latitude and longitude strings instead.
     */
    private Location mylocation;
    /**
     * Address reverse-geocoded in onLocationChanged. When set, saveData uses it in preference to a
     * fresh GPSTracker lookup.
     */
    String getAddress;
    /**
     * Raw identity number from the "plaadhaar" extra. saveData encrypts it and sends it as the
     * member id.
     */
    String uidnumber;
    /**
     * sec_code starts as the volunteer's secretariat code from preferences and is replaced when a
     * secretariat is picked. disname is only written.
     */
    String  disname,sec_code;
    /**
     * Fallback source of coordinates and address in saveData when the fused provider has not
     * reported yet.
     */
    GPSTracker gps;
    Utility utility;
    /**
     * Request code passed to startResolutionForResult when location settings need the user's
     * consent. The outcome reaches onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 0x1;
    /**
     * Request code used by checkPermissions when asking for fine location.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x2;
    String EntryUser;
    /**
     * Dis_code starts from preferences and is replaced by the chosen district's bank district
     * code. Mnd_Code, Bank_id and Branch_Id are set by their pickers and sent with the later
     * lookups. The later requests use whatever values these fields hold when they are sent.
     */
    String Dis_code,Mnd_Code,Branch_Id,Bank_id,Ifsccode,dateofbirth,nomdob,ph_dob;
    String ph_name, ph_gender;
    String Age;
    /**
     * Unmasked identity number. validation compares it with the nominee and guardian numbers so
     * that none of them repeat.
     */
    String Aadhaar;
    /**
     * latitude and longitude are decimal strings from the latest fused fix. Until the first fix
     * they are null, and saveData falls back to GPSTracker.
     */
    String co, house, street, latitude, longitude,Cluster_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notsurvey_details);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        // The toolbar subtitle is a fixed Telugu heading for this screen.
        subtitle.setText("సర్వే కానివారి వివరములు నమోదు చేయండి");
        dateedittxt=findViewById(R.id.dateedittxt);
        ricecardedittxt=findViewById(R.id.ricecardedittxt);
        nomdobedittxt=findViewById(R.id.nomdobedittxt);
        nommobedittxt=findViewById(R.id.nommobedittxt);
        plmobedittxt=findViewById(R.id.plmobedittxt);
        casteedittxt=findViewById(R.id.casteedittxt);

        nomnametxt=findViewById(R.id.nomnametxt);
        nomaadhaartxt=findViewById(R.id.nomaadhaartxt);

        guardiannameeduttxt=findViewById(R.id.guardiannameeduttxt);
        gaurdianaadhaartxt=findViewById(R.id.gaurdianaadhaartxt);
        accountedittxt=findViewById(R.id.accountedittxt);
        reaccountnuberedittxt=findViewById(R.id.reaccountnuberedittxt);

        disedittxt=findViewById(R.id.disedittxt);
        mandaledittxt=findViewById(R.id.mandaledittxt);
        villageedittxt=findViewById(R.id.villageedittxt);
        banknameedittxt=findViewById(R.id.banknameedittxt);
        branchnameedittxt=findViewById(R.id.branchnameedittxt);
        ifscedittxt=findViewById(R.id.ifscedittxt);

        nomgenderedittxt=findViewById(R.id.nomgenderedittxt);
        genderedittxt=findViewById(R.id.genderedittxt);
        nomrelationedittxt =findViewById(R.id.nomrelationedittxt);
        gudrelationedittxt=findViewById(R.id.gudrelationedittxt);
        aadhaartxt=findViewById(R.id.aadhaartxt);
        phnametxt=findViewById(R.id.phnametxt);
        phdobtxt=findViewById(R.id.phdobtxt);
        phgendertxt=findViewById(R.id.phgendertxt);
        casttxt=findViewById(R.id.casttxt);
        doornotxt=findViewById(R.id.doornotxt);
        dooredirtext=findViewById(R.id.dooredirtext);
        streettxt=findViewById(R.id.streettxt);
        streetedittext=findViewById(R.id.streetedittext);
        subbt=findViewById(R.id.subbt);
        gurdinerlayouyt=findViewById(R.id.gurdinerlayouyt);
        // All lists are created empty before any request is sent. The response callbacks clear and
        // refill them rather than replacing them.
        utility = new Utility();
        bankmodal=new ArrayList<>();
        branchmodal=new ArrayList<>();
        dismodal=new ArrayList<>();
        mndmodal=new ArrayList<>();
        villmodal=new ArrayList<>();
        ifscmodal=new ArrayList<>();

        dislist=new ArrayList<>();
        castlist=new ArrayList<>();
        mndlist=new ArrayList<>();
        villlist=new ArrayList<>();
        banklist=new ArrayList<>();
        branchlist=new ArrayList<>();
        ifsclist=new ArrayList<>();

        // Reads the stored volunteer map once. The null check below keeps the screen usable
        // without it, but the related fields stay null.
        pref = new SharedPreferenceManager(this);
        map = pref.getvolunteerdetails();
        // Turns off StrictMode checks for the calling thread, which here is the UI thread. Any
        // blocking work done on it in this class is then not reported.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

        }
        // The tracker takes the activity in both arguments. It is kept for the coordinate and
        // address fallbacks in saveData.
        gps = new GPSTracker(NotSurveryDetailsActivity.this, NotSurveryDetailsActivity.this);

        // Districts load from the server as soon as the screen opens, so the first picker has data
        // before the user taps it. Castes are a fixed local list.
        getDistrictdata();
        getCastdata();

        // When preferences hold no volunteer map, these fields stay null. JSONObject.put with a
        // null value removes the key, so the submitted payload then lacks them.
        if (map != null) {
            sec_code = map.get("SECRETARIAT_CODE");
            EntryUser = map.get("Mobile");
            Dis_code = map.get("DISTRICT_CODE");
            Cluster_ID = map.get("CLUSTER_ID");
            Log.e("Mobile", "Mobile-->" + EntryUser + "--->" + sec_code + "---" + Dis_code);
        }
        // Every picker field and the submit layout share this activity as listener. onClick routes
        // them by id.
        nomdobedittxt.setOnClickListener(this);
        dateedittxt.setOnClickListener(this);
        casteedittxt.setOnClickListener(this);
        mandaledittxt.setOnClickListener(this);
        villageedittxt.setOnClickListener(this);
        banknameedittxt.setOnClickListener(this);
        branchnameedittxt.setOnClickListener(this);
        ifscedittxt.setOnClickListener(this);
        nomgenderedittxt.setOnClickListener(this);
        genderedittxt.setOnClickListener(this);
        nomrelationedittxt.setOnClickListener(this);
        gudrelationedittxt.setOnClickListener(this);
        subbt.setOnClickListener(this);
        disedittxt.setOnClickListener(this);


        // Nominee and guardian identity inputs show their first eight characters as asterisks
        // while the user types.
        nomaadhaartxt.setTransformationMethod(new CustomPasswordTransformationMethod());
        gaurdianaadhaartxt.setTransformationMethod(new CustomPasswordTransformationMethod());

        // Without extras the form starts empty and Aadhaar stays null. The validation comparisons
        // later rely on Aadhaar being set.
        if (getIntent().getExtras() != null) {
            Ricecard= getIntent().getExtras().getString("ricecardnumber");
            ricecardedittxt.setText(Ricecard);

                String aadhaar = getIntent().getExtras().getString("plaadhaar");
                uidnumber = aadhaar;
                Aadhaar=aadhaar;
                // The lookahead replaces each word character that has at least four more word
                // characters after it. A 12-digit value therefore shows as eight asterisks
                // followed by its last four digits.
                String replacedNumber = aadhaar.replaceAll("\\w(?=\\w{4})", "*");
                autoText(replacedNumber, aadhaartxt);

            ph_name = getIntent().getExtras().getString("plname");

                // Empty, "NA" and "null" names are ignored here, so the view keeps its layout
                // text.
                if (ph_name != null && ph_name.length() > 0) {
                    autoText(ph_name, phnametxt);
                }
        }
    }

    @Override
    public void onBackPressed() {

        // Back always goes to SurveyLisActivity with a slide animation and closes this screen,
        // whatever screen came before.
        Intent intent = new Intent(NotSurveryDetailsActivity.this, SurveyLisActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }

    /**
     * Hides the soft keyboard for the given activity. When no view has focus, a new View is used
     * so there is still a view to take a window token from.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh GoogleApiClient is built and connected on every resume. Connecting leads to
        // onConnected, which starts the permission check and location updates.
        setUpGClient();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disconnects the client made in the last onResume. The lifecycle always runs onResume
        // before onPause, so googleApiClient is set here.
        googleApiClient.disconnect();
    }
    /**
     * Expects dd/MM/yyyy and returns whole years as a string. The year difference drops by one
     * when today's day-of-year comes before the birth day-of-year. For example, a year difference
     * of 30 with birth day-of-year 200 and today at 150 gives "29". Text without two slashes
     * throws, which is why validation first requires the date field.
     */
    private String getAge1(String date) {
        String[] datefomat=date.split("/");
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // The month is reduced by one because Calendar months start at zero, while the text's
        // middle part starts at one.
        dob.set(Integer.valueOf(datefomat[2]), Integer.valueOf(datefomat[1]) - 1, Integer.valueOf(datefomat[0]));
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        Integer ageInt = new Integer(age);
        String ageS= ageInt.toString();
        return ageS;
    }
    private void loadExistingData(JSONObject dataObject) {
        Aadhaar = dataObject.optString("uid");
        disname=dataObject.optString("dist");
        co = dataObject.optString("co");
        Log.e("dist", "dist-->" + disname);
        house = dataObject.optString("house");
        Age=dataObject.optString("age");


        uidnumber = dataObject.optString("uid");
        String replacedNumber = uidnumber.replaceAll("\\w(?=\\w{4})", "*");
        autoText(replacedNumber, aadhaartxt);

        ph_name = dataObject.optString("name");
        if (ph_name != null && ph_name.length() > 0) {
            autoText(ph_name, phnametxt);
        }
        String dob = dataObject.optString("dob");
        if (dob != null && dob.length() > 0) {
            convertDateformat(dob, phdobtxt);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf2 =new SimpleDateFormat("MM/dd/yyyy");
        try {
          ph_dob= sdf2.format(sdf.parse(dob));
        } catch (java.text.ParseException e1) {
            e1.printStackTrace();
        }
        String gender = dataObject.optString("gender");
        ph_gender = gender;
        if (ph_gender != null && ph_gender.length() > 0) {
            autoText(ph_gender, phgendertxt);
        }
    }
    /**
     * Shows a progress dialog, builds a JSON body from the form and the location fields, and posts
     * it. Every exception while building is only logged. Execution then reaches the network step
     * with url and jsonObject as far as they got. The progress dialog closes in the response
     * handlers or in the offline branch.
     */
    public void saveData() {
        utility.ShowProgressDialog(NotSurveryDetailsActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            // GPSTracker coordinates are taken first and are replaced by the fused-location
            // strings when those exist. The newest fused fix therefore wins.
            String latitudeNew = String.valueOf(gps.getLatitude());
            String longitudeNew = String.valueOf(gps.getLongitude());
            if (latitude != null) {
                latitudeNew = latitude;
            }
            if (longitude != null) {
                longitudeNew = longitude;
            }
            String address;
            // A cached address from onLocationChanged is used when present. Otherwise GPSTracker
            // geocodes the chosen coordinates, and Double.valueOf throws if they are not numeric.
            if (getAddress != null) {
                address = getAddress;
            } else {
                address = gps.getAddress(Double.valueOf(latitudeNew), Double.valueOf(longitudeNew));
            }
            String plGender = genderedittxt.getText().toString();
            String citizenname = phnametxt.getText().toString();
            // The age comes from the date field text, not from ph_dob. Both are written by
            // setDate1 from the same picked date.
            String plAge = getAge1(dateedittxt.getText().toString().trim());

            // Defaults apply before the age bands. In every band the enrolled flags stay "0" and
            // the dates stay "-". Only the two applicability flags change.
            String pmjjby_Applicable = "0";
            String eligible_for_PMJJBY = "0";
            String PMJJBY_Enrolled_Date = "-";
            String applicable_for_PMSBY = "0";
            String eligible_for_PMSBY = "0";
            String PMSBY_Enrolled_Date = "-";

            // age in days decides PMJJBY / PMSBY applicability
            double ageindaysValue = Integer.valueOf(plAge) * 365.25;
            // Integer years times 365.25, truncated. For example, 30 gives 10957. With whole-year
            // input the exact bounds 6575, 18250 and 25550 are never hit: age 18 gives 6574, 50
            // gives 18262 and 70 gives 25567. Each age therefore lands in exactly one branch.
            ageindays = (int) ageindaysValue;

            // Ages 19 to 49 give 6939 to 17897 days, so both PMJJBY and PMSBY are marked
            // applicable.
            if (ageindays > 6575 && ageindays < 18250) {
                pmjjby_Applicable = "1";
                eligible_for_PMJJBY = "0";
                PMJJBY_Enrolled_Date = "-";
                applicable_for_PMSBY = "1";
                eligible_for_PMSBY = "0";
                PMSBY_Enrolled_Date = "-";
            } else if (ageindays > 18250 && ageindays < 25550) {
                pmjjby_Applicable = "0";
                eligible_for_PMJJBY = "0";
                PMJJBY_Enrolled_Date = "-";
                applicable_for_PMSBY = "1";
                eligible_for_PMSBY = "0";
                PMSBY_Enrolled_Date = "-";
            } else if (ageindays > 25550) {
                pmjjby_Applicable = "0";
                eligible_for_PMJJBY = "0";
                PMJJBY_Enrolled_Date = "-";
                applicable_for_PMSBY = "0";
                eligible_for_PMSBY = "0";
                PMSBY_Enrolled_Date = "-";
            } else if (ageindays < 6575) {
                pmjjby_Applicable = "0";
                eligible_for_PMJJBY = "0";
                PMJJBY_Enrolled_Date = "-";
                applicable_for_PMSBY = "0";
                eligible_for_PMSBY = "0";
                PMSBY_Enrolled_Date = "-";
            }
            // Encrypts with the key constant from ConfigUrl through the string overload of
            // encrypt, which returns Base64 text. Both payload shapes carry this value as the
            // member id.
            String memAadhaar = encrypt(uidnumber, ConfigUrl.DEFALUT_KEY1);

            // This branch runs only when the "orangeActivityStatus" extra holds that same string.
            // It posts the update shape to UpdatePolicyEnrolledDetailsNew. Any other value or a
            // missing extra uses the full enrolment shape.
            if (getIntent().getExtras().getString("orangeActivityStatus") != null && getIntent().getExtras().getString("orangeActivityStatus").equals("orangeActivityStatus")) {
                String MemberAccountno = accountedittxt.getText().toString();
                // Removes CRLF pairs from the bank name text before sending. Both branches do the
                // same.
                String bankname = banknameedittxt.getText().toString().replace("\r\n", "");
                String branchname = branchnameedittxt.getText().toString();
                String IFSC_code = ifscedittxt.getText().toString();
                String Nom_Aadhaarnumber = encrypt(nomaadhaartxt.getText().toString().trim(), ConfigUrl.DEFALUT_KEY1);
                String nomname = nomnametxt.getText().toString();
                String nomrelation = nomrelationedittxt.getText().toString();
                // An empty nominee relation is sent as "-". validation normally prevents this,
                // because it requires the relation.
                if (nomrelation.isEmpty()){
                    nomrelation="-";
                }
                String scgender = nomgenderedittxt.getText().toString();
                // The nominee date is shown as dd/MM/yyyy and sent as MM/dd/yyyy. Day 05 and month
                // 11 become "11/05" followed by the same year. Unparseable text throws
                // ParseException, which reaches the outer catch.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat sdf2 =new SimpleDateFormat("MM/dd/yyyy");
                Date date = sdf.parse(nomdobedittxt.getText().toString());
                String nomineeDob = sdf2.format(date);

                String secondaadhaarnumber = "-";
                String secondname = "-";
                String secondrelation = "-";
                // dayDifference is the nominee's age in days as computed by setDate. Below 6575
                // the guardian values are read and the identity number is encrypted. Otherwise
                // each guardian field is sent as "-".
                if (dayDifference < 6575) {
                    secondaadhaarnumber = encrypt(gaurdianaadhaartxt.getText().toString(), ConfigUrl.DEFALUT_KEY1);
                    secondrelation = gudrelationedittxt.getText().toString();
                    secondname =guardiannameeduttxt.getText().toString();
                }
                // The update shape uses capitalised keys such as "Key" and "Latitude". The other
                // branch uses lower-case keys, so the two endpoints expect different spellings.
                jsonObject.put("Key",ConfigUrl.Key);
                jsonObject.put("Member_bank_name",bankname);
                jsonObject.put("Member_bank_ID",Bank_id);
                jsonObject.put("Member_branch_ID",Branch_Id);
                jsonObject.put("Member_branch_name",branchname);
                jsonObject.put("Member_IFSC",IFSC_code);
                jsonObject.put("Member_account_number",MemberAccountno);
                jsonObject.put("Nominee_uida",Nom_Aadhaarnumber);
                jsonObject.put("Nominee_name",nomname);
                jsonObject.put("Nominee_relation",nomrelation);
                jsonObject.put("Nominee_gender",scgender);
                jsonObject.put("Nominee_dob",nomineeDob);
                jsonObject.put("guauid",secondaadhaarnumber);
                jsonObject.put("guidrel",secondrelation);
                jsonObject.put("gudname",secondname);
                jsonObject.put("Pmjjby_applicable",pmjjby_Applicable);
                jsonObject.put("Pmjjby_enrolled",eligible_for_PMJJBY);
                jsonObject.put("Pmjjby_enrolled_date",PMJJBY_Enrolled_Date);
                jsonObject.put("pmsby_applicable",applicable_for_PMSBY);
                jsonObject.put("pmsby_enrolled",eligible_for_PMSBY);
                jsonObject.put("pmsby_enrolled_date",PMSBY_Enrolled_Date);
                jsonObject.put("Ricecard",Ricecard);
                jsonObject.put("entryuser",EntryUser);
                jsonObject.put("Latitude",latitudeNew);
                jsonObject.put("Longitude",longitudeNew);
                jsonObject.put("MapAddress",address);
                // EkycStatus is always "1" in both shapes.
                jsonObject.put("EkycStatus","1");
                // ph_dob is in MM/dd/yyyy form, set by setDate1 when the holder's date is picked.
                // If no date was picked it is null and the key is omitted.
                jsonObject.put("MemberDob",ph_dob);
                jsonObject.put("MemberGender",plGender);
                jsonObject.put("MemberName",citizenname);
                jsonObject.put("MemberUid",memAadhaar);

                url = ConfigUrl.UpdatePolicyEnrolledDetailsNew;
            } else {
                String MemberAccountno = accountedittxt.getText().toString();
                String bankname = banknameedittxt.getText().toString().replace("\r\n", "");
                String branchname = branchnameedittxt.getText().toString();
                String IFSC_code = ifscedittxt.getText().toString();
                // The father name is always sent as "-". No field collects it.
                String fathername = "-";
                String doorno = dooredirtext.getText().toString();
                String street = streetedittext.getText().toString();
                String plmobile = plmobedittxt.getText().toString();
                String plcaste = casteedittxt.getText().toString();
                String Nom_Aadhaarnumber = encrypt(nomaadhaartxt.getText().toString().trim(), ConfigUrl.DEFALUT_KEY1);
                String nomname = nomnametxt.getText().toString();
                String nomrelation = nomrelationedittxt.getText().toString();
                if (nomrelation.isEmpty()){
                    nomrelation="-";
                }
                String scgender = nomgenderedittxt.getText().toString();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat sdf2 =new SimpleDateFormat("MM/dd/yyyy");
                Date date = sdf.parse(nomdobedittxt.getText().toString());
                String nomineeDob = sdf2.format(date);
                // The nominee mobile is sent only in this shape. The update shape leaves it out.
                String scmobile = nommobedittxt.getText().toString();

                String secondaadhaarnumber = "-";
                String secondname = "-";
                String secondrelation = "-";
                if (dayDifference < 6575) {
                    secondaadhaarnumber = encrypt(gaurdianaadhaartxt.getText().toString(), ConfigUrl.DEFALUT_KEY1);
                    secondrelation = gudrelationedittxt.getText().toString();
                    secondname =guardiannameeduttxt.getText().toString();
                }
                // Names are sent as trimmed display text, next to the ids chosen in the pickers.
                // sec_code holds the secretariat chosen last, or the volunteer's own code if none
                // was picked.
                String secratriatname = villageedittxt.getText().toString().trim();
                String mandal = mandaledittxt.getText().toString().trim();
                String district = disedittxt.getText().toString().trim();

                jsonObject.put("key",ConfigUrl.Key);
                jsonObject.put("citizenname",citizenname);
                jsonObject.put("fathername",fathername);
                jsonObject.put("dob",ph_dob);
                jsonObject.put("gender",plGender);
                jsonObject.put("doorno",doorno);
                jsonObject.put("street",street);
                jsonObject.put("mobile",plmobile);
                jsonObject.put("caste",plcaste);
                jsonObject.put("age",plAge);
                jsonObject.put("bankname",bankname);
                jsonObject.put("bankid",Bank_id);
                jsonObject.put("branchid",Branch_Id);
                jsonObject.put("branchname",branchname);
                jsonObject.put("ifsc",IFSC_code);
                jsonObject.put("accountnumber",MemberAccountno);
                jsonObject.put("nommemid",Nom_Aadhaarnumber);
                jsonObject.put("nomname",nomname);
                jsonObject.put("nomrelation",nomrelation);
                jsonObject.put("nomgen",scgender);
                jsonObject.put("nomdob",nomineeDob);
                jsonObject.put("nommobile",scmobile);
                jsonObject.put("gmemid",secondaadhaarnumber);
                jsonObject.put("guidrel",secondrelation);
                jsonObject.put("gudname",secondname);
                jsonObject.put("seccode",sec_code);
                jsonObject.put("secname",secratriatname);
                jsonObject.put("mandal",mandal);
                jsonObject.put("mandalid",Mnd_Code);
                // Dis_code here is the chosen district's bank district code, not the plain
                // district code kept in the model.
                jsonObject.put("districtid",Dis_code);
                jsonObject.put("district",district);
                jsonObject.put("memid",memAadhaar);
                jsonObject.put("ricecard",Ricecard);
                jsonObject.put("entryuser",EntryUser);
                jsonObject.put("latitude",latitudeNew);
                jsonObject.put("longitude",longitudeNew);
                jsonObject.put("mapaddress",address);
                jsonObject.put("clusterid",Cluster_ID);
                jsonObject.put("EkycStatus","1");

                url = ConfigUrl.SUBMIT;
            }
        } catch (Exception e) {
            Log.e("Exception", "Exception-->" + e.getMessage());
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);
        // Offline, the dialog closes and the failure is only logged. The user sees no message.
        if (Utility.isInternetConnection(NotSurveryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                utility.HideProgressDialog();


                                JSONObject obj = new JSONObject(response.toString());
                                // "status" must be a JSON boolean, since getBoolean throws for
                                // other types. On true, "Msg" is shown in the success dialog,
                                // which leads to HomeActivity.
                                boolean Status = obj.getBoolean("status");
                                if (Status) {
                                    Log.e("aa", "aa--> " + Status);
                                    String Msg = obj.getString("Msg");
                                    sucessAlert(Msg);
                                } else {
                                    String Msg = obj.getString("Msg");
                                    // On false the server's "Msg" is shown and the user stays on
                                    // the form.
                                    utility.showErrorAlert(NotSurveryDetailsActivity.this, Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    utility.HideProgressDialog();
                    // Throwable.toString gives just the class name when a ServerError has no
                    // message. That case gets the location warning, whose OK button goes back to
                    // the survey list. Every other error shows its text and stays on the form.
                    if (error.toString().equalsIgnoreCase("com.android.volley.ServerError")) {
                        showsaveErrorAlert("Error due to GPS/Location Off:Switch on GPS,Restart App and try again");

                    } else {
                        utility.showErrorAlert(NotSurveryDetailsActivity.this, error.toString());

                    }
                }
            });
            // A new request queue is created for each submission.
            RequestQueue requestQueue = Volley.newRequestQueue(NotSurveryDetailsActivity.this);
            // The timeout is 1800000 ms, which is 30 minutes. Volley's default retry count and
            // backoff apply, so a timed-out POST can be sent again.
            int socketTimeout = 1800000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue.toString());
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");

        }
    }

    /**
     * Writes text only when it is non-null, non-empty and not "NA" or "null" in any case.
     * Otherwise the view keeps whatever it showed before. It takes android.widget.TextView, so
     * both EditText and the custom Textview can be passed.
     */
    public void autoText(String edt_Text, android.widget.TextView editText) {
        if (edt_Text != null && edt_Text.length() > 0 && !edt_Text.equalsIgnoreCase("NA") && !edt_Text.equalsIgnoreCase("null")) {
            editText.setText(edt_Text);
        }
    }

    private void successAlertDialog(String msg) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(NotSurveryDetailsActivity.this).inflate(R.layout.my_sucessdialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(NotSurveryDetailsActivity.this);
        builder.setView(dialogView);
        Textview msgtxt = dialogView.findViewById(R.id.msg);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        msgtxt.setText(msg);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NotSurveryDetailsActivity.this, HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();

            }
        });

    }


    private void errorAlertDialog(String message) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(NotSurveryDetailsActivity.this).inflate(R.layout.my_errordialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(NotSurveryDetailsActivity.this);
        builder.setView(dialogView);
        Textview msgtxt = dialogView.findViewById(R.id.msg);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);
        msgtxt.setText(message + " Please try again");
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });

    }

    /**
     * Shows a warning dialog. Its OK button opens SurveyLisActivity and finishes this screen, so
     * the form input is lost.
     */
    private void showsaveErrorAlert(String error) {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(NotSurveryDetailsActivity.this, R.style.MyAlertDialogStyle);
        alertDialog.setIcon(R.drawable.ic_baseline_warning_24);
        alertDialog.setTitle("Alert");
        alertDialog.setMessage(error);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(NotSurveryDetailsActivity.this, SurveyLisActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left,  R.anim.slide_out_right);
                finish();
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }
    /**
     * Parses dd/MM/yyyy and formats it again with the same pattern. The default lenient parsing
     * lets one-digit days or months come out padded to two digits. It returns "" and leaves the
     * view as it is for null, empty, "NA", "null", one fixed timestamp string or unparseable
     * input.
     */
    public String convertDateformat(String Data, android.widget.TextView text) {
        String dateofbirth = "";

        if (Data != null && Data.length() > 0 && !Data.equalsIgnoreCase("NA") && !Data.equalsIgnoreCase("null") && !Data.equalsIgnoreCase("1900-01-01T00:00:00")) {

            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

            Date date = null;
            try {
                date = inputFormat.parse(Data);
                dateofbirth = outputFormat.format(date);
                text.setText(dateofbirth);
            } catch (org.apache.http.ParseException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return dateofbirth;
    }
    /**
     * Builds the fixed caste options. The list is replaced on each call, so repeated calls never
     * duplicate entries.
     */
    public void getCastdata() {
        castlist = new ArrayList<>();
        castlist.clear();
        castlist.add("SC");
        castlist.add("ST");
        castlist.add("BC");
        castlist.add("Minority");
        castlist.add("GEN");
        castlist.add("OTHER");
    }
    /**
     * Loads districts with the Key1 constant, unlike the other lookups, which use Key. No progress
     * dialog is shown, yet the offline branch still calls HideProgressDialog. The request is sent
     * from onCreate.
     */
    public void getDistrictdata() {
        JSONObject jsonBody = new JSONObject();
        String url = null;
        try {
            jsonBody.put("Key", ConfigUrl.Key1);
            url = ConfigUrl.GetDistricts;

        } catch (Exception e) {
            e.printStackTrace();

        }
        Log.e("url","url-->"+url);
        if (Utility.isInternetConnection(NotSurveryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {

                                // The reply is parsed again from its string form. "status" is
                                // compared as text, so both a JSON boolean and the string "true"
                                // count.
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {

                                    dismodal.clear();
                                    dislist.clear();
                                    Log.e("aa", "aa--> " + status);
                                    // Android's JSONObject.getString turns any non-null value into
                                    // text. "Data" may therefore arrive as an array or as a string
                                    // that holds one. Both parse here.
                                    String Feeddata = obj.getString("Data");
                                    JSONArray js = new JSONArray(Feeddata.toString());
                                    for (int i = 0; i < js.length(); i++) {

                                        JSONObject jsonobject = js.getJSONObject(i);
                                        // Each district stores two codes. The picker puts
                                        // bank_distcode into Dis_code, and distcode is kept only
                                        // in the model. A missing key throws JSONException and
                                        // stops the loop, so the lists may be only partly filled.
                                        String id = jsonobject.getString("distcode");
                                        String name = jsonobject.getString("distname");
                                        String bank_distcode = jsonobject.getString("bank_distcode");
                                        String bank_distcodenew = jsonobject.getString("bank_distcodenew");
                                        DistrictModal model = new DistrictModal();
                                        model.setId(id);
                                        model.setDisname(name);
                                        model.setBank_distcode(bank_distcode);
                                        model.setBank_distcodenew(bank_distcodenew);
                                        dismodal.add(model);
                                        dislist.add(name);

                                    }

                                } else {
                                    // On a false status the earlier district list is kept and the
                                    // server's message is shown.
                                    String Msg = obj.getString("Msg");

                                    utility.showErrorAlert(NotSurveryDetailsActivity.this, Msg);

                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.showErrorAlert(NotSurveryDetailsActivity.this, error.toString());
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(NotSurveryDetailsActivity.this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }
    /**
     * Loads mandals for the current Dis_code. It is called when a district is chosen. The lists
     * are cleared only on a successful reply, so a failure leaves the earlier district's mandals
     * showing.
     */
    public void getMandalData() {
        JSONObject jsonBody = new JSONObject();
        String url = null;
        try {
            jsonBody.put("Key", ConfigUrl.Key);
            jsonBody.put("District", Dis_code);
            url = ConfigUrl.GetMandals;

        } catch (Exception e) {
            e.printStackTrace();

        }
        utility.ShowProgressDialog(NotSurveryDetailsActivity.this);
        Log.e("url","url-->"+url);
        if (Utility.isInternetConnection(NotSurveryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                utility.HideProgressDialog();
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {

                                    mndmodal.clear();
                                    mndlist.clear();
                                    Log.e("aa", "aa--> " + status);
                                    String Feeddata = obj.getString("Data");
                                    JSONArray js = new JSONArray(Feeddata.toString());
                                    for (int i = 0; i < js.length(); i++) {

                                        JSONObject jsonobject = js.getJSONObject(i);
                                        // The mandal code becomes Mnd_Code when its name is
                                        // picked. It is sent with the secretariat lookup and in
                                        // the enrolment payload.
                                        String id = jsonobject.getString("mandal_code");
                                        String name = jsonobject.getString("mandal_name");
                                        MandalModal model = new MandalModal();
                                        model.setId(id);
                                        model.setMndname(name);
                                        mndmodal.add(model);
                                        mndlist.add(name);

                                    }


                                } else {
                                    String Msg = obj.getString("Msg");

                                    utility.showErrorAlert(NotSurveryDetailsActivity.this, Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    utility.showErrorAlert(NotSurveryDetailsActivity.this, error.toString());
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(NotSurveryDetailsActivity.this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }
    /**
     * Loads secretariats for the current district and mandal codes. It is called when a mandal is
     * picked. The progress dialog is hidden before parsing, so it closes on any reply.
     */
    public void getVillSevData() {
        JSONObject jsonBody = new JSONObject();
        String url = null;
        try {
            jsonBody.put("Key", ConfigUrl.Key);
            jsonBody.put("District", Dis_code);
            jsonBody.put("Mandal", Mnd_Code);
            url = ConfigUrl.GetSecretariats;

        } catch (Exception e) {
            e.printStackTrace();

        }
        utility.ShowProgressDialog(NotSurveryDetailsActivity.this);
        Log.e("url","url-->"+url);
        if (Utility.isInternetConnection(NotSurveryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            utility.HideProgressDialog();
                            try {

                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {

                                    villmodal.clear();
                                    villlist.clear();
                                    Log.e("aa", "aa--> " + status);
                                    String Feeddata = obj.getString("Data");
                                    JSONArray js = new JSONArray(Feeddata.toString());
                                    for (int i = 0; i < js.length(); i++) {

                                        JSONObject jsonobject = js.getJSONObject(i);
                                        // SECRETARIAT_CODE replaces the volunteer's sec_code once
                                        // the matching name is chosen.
                                        String id = jsonobject.getString("SECRETARIAT_CODE");
                                        String name = jsonobject.getString("SECRETARIAT_NAME");
                                        VillSecModal model = new VillSecModal();
                                        model.setId(id);
                                        model.setVillsecname(name);
                                        villmodal.add(model);
                                        villlist.add(name);

                                    }


                                } else {
                                    String Msg = obj.getString("Msg");
                                    utility.showErrorAlert(NotSurveryDetailsActivity.this, Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    utility.showErrorAlert(NotSurveryDetailsActivity.this, error.toString());
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(NotSurveryDetailsActivity.this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }
    /**
     * Loads banks for the current Dis_code. It is called after a secretariat is chosen, even
     * though no secretariat code is sent.
     */
    public void getBankdata() {
        JSONObject jsonBody = new JSONObject();
        String url = null;
        try {
            jsonBody.put("Key", ConfigUrl.Key);
            jsonBody.put("District", Dis_code);
            url = ConfigUrl.GetBanks;

        } catch (Exception e) {
            e.printStackTrace();

        }
        utility.ShowProgressDialog(NotSurveryDetailsActivity.this);
        Log.e("url","url-->"+url);
        if (Utility.isInternetConnection(NotSurveryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                    new Response.Listener<JSONObject>() {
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
                                    String Feeddata = obj.getString("Data");
                                    JSONArray js = new JSONArray(Feeddata.toString());
                                    for (int i = 0; i < js.length(); i++) {

                                        JSONObject jsonobject = js.getJSONObject(i);
                                        String id = jsonobject.getString("bankcode");
                                        String name = jsonobject.getString("bank_name");
                                        BankModal model = new BankModal();
                                        model.setId(id);
                                        model.setBankname(name);
                                        bankmodal.add(model);
                                        banklist.add(name);

                                    }
                                    utility.HideProgressDialog();

                                } else {
                                    // On a false status the bank and branch name lists are
                                    // emptied, so those pickers open empty until a later reply
                                    // succeeds.
                                    banklist.clear();
                                    branchlist.clear();
                                    String Msg = obj.getString("Msg");

                                    utility.showErrorAlert(NotSurveryDetailsActivity.this, Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    utility.showErrorAlert(NotSurveryDetailsActivity.this, error.toString());
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(NotSurveryDetailsActivity.this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }
    /**
     * Loads branches for the chosen bank within the current district. It is called from the bank
     * picker's selection.
     */
    public void getBranchdata() {
        JSONObject jsonBody = new JSONObject();
        String url = null;
        try {
            jsonBody.put("Key", ConfigUrl.Key);
            jsonBody.put("Bank", Bank_id);
            jsonBody.put("District", Dis_code);
            url = ConfigUrl.GetBranch;

        } catch (Exception e) {
            e.printStackTrace();

        }
        utility.ShowProgressDialog(NotSurveryDetailsActivity.this);
        Log.e("url","url-->"+url);
        if (Utility.isInternetConnection(NotSurveryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                    new Response.Listener<JSONObject>() {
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
                                    String Feeddata = obj.getString("Data");
                                    JSONArray js = new JSONArray(Feeddata.toString());
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject jsonobject = js.getJSONObject(i);
                                        // The branch "id" becomes Branch_Id when its name is
                                        // picked. Both the IFSC lookup and the payloads use it.
                                        String id = jsonobject.getString("id");
                                        String name = jsonobject.getString("branch_name");
                                        BranchModal model = new BranchModal();
                                        model.setId(id);
                                        model.setBranchname(name);
                                        branchmodal.add(model);
                                        branchlist.add(name);
                                    }
                                    utility.HideProgressDialog();

                                } else {
                                    String Msg = obj.getString("Msg");
                                    branchlist.clear();

                                    utility.showErrorAlert(NotSurveryDetailsActivity.this, Msg.toString());
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    utility.showErrorAlert(NotSurveryDetailsActivity.this, error.toString());
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(NotSurveryDetailsActivity.this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");

        }
    }
    /**
     * Loads IFSC codes for the chosen bank, branch and district. It is called from the branch
     * picker's selection.
     */
    public void getIfscata() {
        JSONObject jsonBody = new JSONObject();
        String url = null;
        try {
            jsonBody.put("Key", ConfigUrl.Key);
            jsonBody.put("Bank", Bank_id);
            jsonBody.put("Branch", Branch_Id);
            jsonBody.put("District", Dis_code);
            url = ConfigUrl.GetIFSC;

        } catch (Exception e) {
            e.printStackTrace();

        }
        utility.ShowProgressDialog(NotSurveryDetailsActivity.this);
        Log.e("url","url-->"+url);
        if (Utility.isInternetConnection(NotSurveryDetailsActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                    new Response.Listener<JSONObject>() {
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
                                    String Feeddata = obj.getString("Data");
                                    JSONArray js = new JSONArray(Feeddata.toString());
                                    for (int i = 0; i < js.length(); i++) {

                                        JSONObject jsonobject = js.getJSONObject(i);
                                        // Ifsccode holds each code in turn and ends as the last
                                        // one in the reply. The submission reads the IFSC field's
                                        // text, not this field.
                                        Ifsccode = jsonobject.getString("ifsc");
                                        ifsclist.add(Ifsccode);


                                    }
                                    utility.HideProgressDialog();

                                } else {
                                    String Msg = obj.getString("Msg");

                                    utility.showErrorAlert(NotSurveryDetailsActivity.this, Msg.toString());
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    utility.HideProgressDialog();
                    utility.showErrorAlert(NotSurveryDetailsActivity.this, error.toString());
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(NotSurveryDetailsActivity.this);
            int socketTimeout = 180000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }
    /**
     * Opens the district list under the tapped field. A choice writes the name into the field,
     * sets Dis_code from the first model whose name matches, and starts the mandal lookup. The
     * list is shown as loaded, so it may be empty if the district request has not finished.
     */
    private void showDistrictPopupWindow(final View anchor, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(NotSurveryDetailsActivity.this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);

        listPopupWindow.setAnchorView(anchor);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, dislist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String meas) {
                Log.e("meas","meas--->"+meas);
                editText.setText(meas);
                // Every model is scanned. With duplicate names the last match wins. When nothing
                // matches, Dis_code keeps its earlier value.
                for (int i=0;i<dismodal.size();i++){
                    if (editText.getText().toString().equals(dismodal.get(i).getDisname())){
                        Log.e("discode","discode--->"+dismodal.get(i).getBank_distcode());
                        Dis_code=dismodal.get(i).getBank_distcode();
                    }
                }
                getMandalData();
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }
    /**
     * A mandal choice sets Mnd_Code by name match and then requests secretariats for that district
     * and mandal.
     */
    private void showMandal(final View anchor, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(NotSurveryDetailsActivity.this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchor);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, mndlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String meas) {
                Log.e("meas","meas--->"+meas);
                editText.setText(meas);
                for (int i=0;i<mndmodal.size();i++){
                    if (editText.getText().toString().equals(mndmodal.get(i).getMndname())){
                        Log.e("Mnd_Code","Mnd_Code--->"+mndmodal.get(i).getId());
                        Mnd_Code=mndmodal.get(i).getId();
                    }
                }
                getVillSevData();
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * A secretariat choice sets sec_code by name match and then requests banks. Only Dis_code goes
     * to that request.
     */
    private void showVillSec(final View anchor, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(NotSurveryDetailsActivity.this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchor);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, villlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String meas) {
                Log.e("meas","meas--->"+meas);
                editText.setText(meas);
                for (int i=0;i<villmodal.size();i++){
                    if (editText.getText().toString().equals(villmodal.get(i).getVillsecname())){
                        Log.e("sec_code","sec_code--->"+villmodal.get(i).getId());
                        sec_code=villmodal.get(i).getId();
                    }
                }
             getBankdata();
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }
    /**
     * A bank choice sets Bank_id by name match and then requests branches for that bank and
     * district.
     */
    private void showBankListPopupWindow(final View anchor, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(NotSurveryDetailsActivity.this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchor);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, banklist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String meas) {
                Log.e("meas","meas--->"+meas);
                editText.setText(meas);
                for (int i=0;i<bankmodal.size();i++){
                    if (editText.getText().toString().equals(bankmodal.get(i).getBankname())){
                        Log.e("discode","discode--->"+bankmodal.get(i).getBankname());
                        Bank_id=bankmodal.get(i).getId();
                    }
                }
                getBranchdata();
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }
    /**
     * A branch choice sets Branch_Id by name match and then requests IFSC codes for the bank,
     * branch and district.
     */
    private void showBranchListPopupWindow(final View anchor, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(NotSurveryDetailsActivity.this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchor);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, branchlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String meas) {
                Log.e("meas","meas--->"+meas);
                editText.setText(meas);
                for (int i=0;i<branchmodal.size();i++){
                    if (editText.getText().toString().equals(branchmodal.get(i).getBranchname())){
                        Log.e("discode","discode--->"+branchmodal.get(i).getBranchname());
                        Branch_Id=branchmodal.get(i).getId();
                    }
                }
             getIfscata();
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }
    /**
     * An IFSC choice only fills the field. No id is stored and no further request follows.
     */
    private void showIfscListPopupWindow(final View anchor, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(NotSurveryDetailsActivity.this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchor);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, ifsclist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String meas) {
                Log.e("meas","meas--->"+meas);
                editText.setText(meas);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * A relation choice fills whichever field was passed in, so the nominee and guardian pickers
     * share this code.
     */
    private void shownomineerelationList(final View anchor, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(NotSurveryDetailsActivity.this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchor);
        ListPopupWindowAdapter nomineerelationping = new ListPopupWindowAdapter(this, Arrays.asList(nomnerelationlist), new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String meas) {
                Log.e("meas", "meas--->" + meas);
                editText.setText(meas);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(nomineerelationping);
        listPopupWindow.show();
    }
    private void showgenderList(final View anchor, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(NotSurveryDetailsActivity.this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchor);
        ListPopupWindowAdapter nomineerelationping = new ListPopupWindowAdapter(this, Arrays.asList(genderlist), new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String meas) {
                Log.e("meas", "meas--->" + meas);
                editText.setText(meas);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(nomineerelationping);
        listPopupWindow.show();
    }
    /**
     * Works on the local caste list. Selecting only sets the field text.
     */
    private void showCasteList(final View anchor, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(NotSurveryDetailsActivity.this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchor);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, castlist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String meas) {
                Log.e("meas","meas--->"+meas);
                editText.setText(meas);

                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }
    /**
     * One dialog field is shared by both date pickers. Each call replaces it with a new dialog.
     */
    private DatePickerDialog mDatePickerDialog;
    /**
     * Date picker for the nominee's birth date, with today as the default and no later date
     * allowed. The choice is written as dd/MM/yyyy. The nominee's age in days is then computed,
     * and it decides whether the guardian section is needed.
     */
    private void setDate(EditText text)
    {
        //Get current Instance
        final Calendar newCalendar = Calendar.getInstance();
        mDatePickerDialog = new DatePickerDialog(NotSurveryDetailsActivity.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                //creating a new Instance of calendar and setting it to date using the calander
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat df1= new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                Date startDate = newDate.getTime();
                text.setText((sd.format(startDate)));
                // Also keeps the date in MM/dd/yyyy form. saveData builds its own copy from the
                // field text instead.
                nomdob=df1.format(startDate);
                try {

                    Date c = Calendar.getInstance().getTime();

                    // Formatting today and parsing it back with a date-only pattern drops the time
                    // of day. Both values therefore sit at midnight, and the millisecond
                    // difference is a whole number of days.
                    Date date1 = sd.parse(text.getText().toString());
                    Date date2 = sd.parse(sd.format(c));
                    long difference = Math.abs(date1.getTime() - date2.getTime());
                    // Dividing by 86400000 ms turns the difference into days. For a date 3000 days
                    // back the result is 3000, and abs keeps it positive. Because the maximum date
                    // is today, the picked date is never later than today.
                    long differenceDates = difference / (24 * 60 * 60 * 1000);

                    //Convert long to String
                    String differenceDays = Long.toString(differenceDates);
                     dayDifference = Integer.parseInt(differenceDays);
                    Log.e("dayDifference","dayDifference--->"+dayDifference);
                     // Below 6575 days an alert is shown and the guardian inputs appear. Otherwise
                     // they are hidden. dayDifference stays for validation and saveData, so a
                     // later pick that moves above the bound makes the guardian values no longer
                     // count.
                     if (dayDifference<6575){
                         utility.showErrorAlert(NotSurveryDetailsActivity.this,"నామినీ వయసు 18 సంవత్సరం కన్నా తక్కువ కావున సంరక్షకుడు వివరాలు ఎంటర్ చేయాలి .");
                         gurdinerlayouyt.setVisibility(View.VISIBLE);
                     }else {
                         gurdinerlayouyt.setVisibility(View.GONE);
                     }

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        //Setting Max Date to today date
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePickerDialog.show();
    }
    /**
     * Date picker for the policyholder's birth date. It writes dd/MM/yyyy into the field, which
     * getAge1 parses later, and keeps the MM/dd/yyyy form in ph_dob for the payload.
     */
    private void setDate1(EditText text)
    {
        //Get current Instance
        final Calendar newCalendar = Calendar.getInstance();
        mDatePickerDialog = new DatePickerDialog(NotSurveryDetailsActivity.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                //creating a new Instance of calendar and setting it to date using the calander
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
                Date startDate = newDate.getTime();
                text.setText((sd.format(startDate)));

                SimpleDateFormat df1= new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                ph_dob=df1.format(startDate);


            }
        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        //Setting Max Date to today date
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());


        mDatePickerDialog.show();

    }
    /**
     * Returns whole years from the given date to today. The month is zero-based, as in Calendar.
     * One year is taken off when the birthday has not yet come this year. For example, a year
     * difference of 40 with the birth month after the current month gives 39. Dates in the future
     * throw IllegalArgumentException.
     */
    public int getAge(int _year, int _month, int _day) {
        GregorianCalendar cal = new GregorianCalendar();
        int y, m, d, a;
        y = cal.get(Calendar.YEAR);
        m = cal.get(Calendar.MONTH);
        d = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(_year, _month, _day);
        a = y - cal.get(Calendar.YEAR);
        if ((m < cal.get(Calendar.MONTH))
                || ((m == cal.get(Calendar.MONTH)) && (d < cal
                .get(Calendar.DAY_OF_MONTH)))) {
            --a;
        }
        if(a < 0)
            throw new IllegalArgumentException("Age < 0");
        Log.e("aaa","aaa--->"+a);
        return a;

    }
    /**
     * Age in days as computed in saveData. It is written there just before the band checks.
     */
    int ageindays;
    /**
     * Nominee age in days from setDate. It starts at 0, so the guardian rules apply until a
     * nominee date is picked, and validation requires one anyway.
     */
    int dayDifference;
    @Override
    public void onClick(View view) {
        // Dispatches each tap by view id. Most cases open a list popup anchored to the tapped
        // view. The date fields open pickers, and subbt runs validation.
        switch (view.getId()) {
            case R.id.nomdobedittxt:
                setDate(nomdobedittxt);
                break;
            case R.id.dateedittxt:
                setDate1(dateedittxt);
                break;
            case R.id.casteedittxt:
                showCasteList(view, casteedittxt);
                break;
            case R.id.nomgenderedittxt:
                showgenderList(view, nomgenderedittxt);
                break;

            case R.id.genderedittxt:
                showgenderList(view, genderedittxt);
                break;
            case R.id.nomrelationedittxt:
                shownomineerelationList(view, nomrelationedittxt);
                break;
            case R.id.gudrelationedittxt:
                shownomineerelationList(view, gudrelationedittxt);
                break;
            case R.id.disedittxt:
                // Tapping the district field clears every field below it as soon as the popup
                // opens, before a district is chosen. The stored codes stay until a new choice
                // overwrites them.
                showDistrictPopupWindow(view, disedittxt);
                mandaledittxt.setText("");
                villageedittxt.setText("");
                banknameedittxt.setText("");
                branchnameedittxt.setText("");
                ifscedittxt.setText("");
                break;
            case R.id.mandaledittxt:
                // The mandal list opens only when a district name is present. Opening it clears
                // the secretariat field.
                if (!disedittxt.getText().toString().trim().isEmpty()) {
                    showMandal(view, mandaledittxt);
                    villageedittxt.setText("");
                } else {
                    utility.showErrorAlert(NotSurveryDetailsActivity.this, "జిల్లాను ఎంచుకోండి");
                }

                break;
            case R.id.villageedittxt:
                // The secretariat list needs a mandal name, and opening it clears the bank field.
                if (!mandaledittxt.getText().toString().trim().isEmpty()) {
                    showVillSec(view, villageedittxt);
                    banknameedittxt.setText("");

                } else {
                    utility.showErrorAlert(NotSurveryDetailsActivity.this, "మండలం ఎంచుకోండి");
                }

                break;
            case R.id.banknameedittxt:
                // The bank list needs a secretariat name, and opening it clears branch and IFSC.
                if (!villageedittxt.getText().toString().trim().isEmpty()) {
                    showBankListPopupWindow(view, banknameedittxt);
                    branchnameedittxt.setText("");
                    ifscedittxt.setText("");
                } else {
                    utility.showErrorAlert(NotSurveryDetailsActivity.this, "గ్రామ సచివాలయ\u0c66 ఎంచుకోండి ");
                }
                break;
            case R.id.branchnameedittxt:
                // The branch list needs a bank name, and opening it clears IFSC.
                if (!banknameedittxt.getText().toString().trim().isEmpty()) {
                    showBranchListPopupWindow(view, branchnameedittxt);
                    ifscedittxt.setText("");
                } else {
                    utility.showErrorAlert(NotSurveryDetailsActivity.this, "బ్యాంకును ఎంచుకోండి");
                }
                break;
            case R.id.ifscedittxt:
                // The IFSC list needs a branch name. This check does not trim, so a name of only
                // spaces still passes.
                if (!branchnameedittxt.getText().toString().isEmpty()) {
                    showIfscListPopupWindow(view, ifscedittxt);
                } else {
                    utility.showErrorAlert(NotSurveryDetailsActivity.this, "బ్రాంచ్ పేరు  ఎంచుకోండి");
                }
                break;
            case R.id.subbt:
                validation();
                break;
        }
    }

    /**
     * Checks the form in a fixed order and shows the message for the first failure only. The order
     * is holder date, gender, door, street, mobile, caste, district, mandal, secretariat, bank,
     * branch, IFSC, account, nominee, then guardian. saveData runs only when every check on the
     * path passes.
     */
    private void validation() {
        if (!dateedittxt.getText().toString().isEmpty()) {
            if (!genderedittxt.getText().toString().isEmpty()) {
                if (!dooredirtext.getText().toString().isEmpty()) {
                    if (!streetedittext.getText().toString().isEmpty()) {
                        if (!plmobedittxt.getText().toString().isEmpty()) {
                            // Mobile numbers are checked only for exactly 10 characters. The
                            // content of the characters is not checked.
                            if (plmobedittxt.getText().toString().length() == 10) {
                                if (!casteedittxt.getText().toString().isEmpty()) {
                                    if (!disedittxt.getText().toString().isEmpty()) {

                                        if (!mandaledittxt.getText().toString().isEmpty()) {
                                            if (!villageedittxt.getText().toString().isEmpty()) {
                                                if (!banknameedittxt.getText().toString().isEmpty()) {
                                                    if (!branchnameedittxt.getText().toString().isEmpty()) {
                                                        if (!ifscedittxt.getText().toString().isEmpty()) {
                                                            if (!accountedittxt.getText().toString().isEmpty()) {
                                                                // The account number needs at least five characters.
                                                                // The confirmation must then equal it exactly.
                                                                if (accountedittxt.getText().toString().length() >= 5) {
                                                                    if (!reaccountnuberedittxt.getText().toString().isEmpty()) {
                                                                        if (reaccountnuberedittxt.getText().toString().equals(accountedittxt.getText().toString())) {
                                                                            if (!nomaadhaartxt.getText().toString().isEmpty()) {
                                                                                // The nominee identity number must be exactly 12
                                                                                // characters. The same rule applies to the
                                                                                // guardian's below.
                                                                                if (nomaadhaartxt.getText().toString().length() == 12) {
                                                                                    if (!nomnametxt.getText().toString().isEmpty()) {
                                                                                        if (!nomdobedittxt.getText().toString().isEmpty()) {
                                                                                            if (!nomgenderedittxt.getText().toString().isEmpty()) {
                                                                                                if (!nomrelationedittxt.getText().toString().isEmpty()) {
                                                                                                    if (!nommobedittxt.getText().toString().isEmpty()) {
                                                                                                        if (nommobedittxt.getText().toString().length() == 10) {


                                                                                                            // The guardian checks apply only when the nominee's
                                                                                                            // age in days from setDate is below 6575.
                                                                                                            if (dayDifference < 6575) {
                                                                                                                if (!gaurdianaadhaartxt.getText().toString().isEmpty()) {
                                                                                                                    if (gaurdianaadhaartxt.getText().toString().length() == 12) {
                                                                                                                        if (!guardiannameeduttxt.getText().toString().isEmpty()) {
                                                                                                                            if (!gudrelationedittxt.getText().toString().isEmpty()) {
                                                                                                                                // A "Self" nominee relation skips the distinctness
                                                                                                                                // checks, so the nominee number may equal the
                                                                                                                                // holder's.
                                                                                                                                if (nomrelationedittxt.getText().toString().equals("Self") ) {
                                                                                                                                    saveData();

                                                                                                                                } else {

                                                                                                                                    // Otherwise the holder, nominee and guardian numbers
                                                                                                                                    // must be pairwise different. When several match,
                                                                                                                                    // only the first mismatch in the order below gets a
                                                                                                                                    // message.
                                                                                                                                    if (!Aadhaar.equals(nomaadhaartxt.getText().toString()) && !Aadhaar.equals(gaurdianaadhaartxt.getText().toString()) && !nomaadhaartxt.getText().toString().equals(gaurdianaadhaartxt.getText().toString())) {
                                                                                                                                        saveData();
                                                                                                                                    } else {

                                                                                                                                        if (Aadhaar.equals(nomaadhaartxt.getText().toString())) {
                                                                                                                                            utility.showErrorAlert(NotSurveryDetailsActivity.this, "పాలసీ దారుని ఆధార్ నెంబర్ మరియు నామినీ ఆధార్ నెంబర్ ఒకేలా ఉంది కావున సరిచూసి ఎంటర్ చేయండి");

                                                                                                                                        } else if (Aadhaar.equals(gaurdianaadhaartxt.getText().toString())) {
                                                                                                                                            utility.showErrorAlert(NotSurveryDetailsActivity.this, "పాలసీ దారుని ఆధార్ నెంబర్ మరియు సంరక్షకుడి ఆధార్ నెంబర్ ఒకేలా ఉంది కావున సరిచూసి ఎంటర్ చేయండి");

                                                                                                                                        } else if (nomaadhaartxt.getText().toString().equals(gaurdianaadhaartxt.getText().toString())) {
                                                                                                                                            utility.showErrorAlert(NotSurveryDetailsActivity.this, "నామినీ ఆధార్ నెంబర్ మరియు సంరక్షకుడి ఆధార్ నెంబర్ ఒకేలా ఉంది కావున సరిచూసి ఎంటర్ చేయండి");

                                                                                                                                        }


                                                                                                                                    }
                                                                                                                                }


                                                                                                                            } else {
                                                                                                                                utility.showErrorAlert(NotSurveryDetailsActivity.this, "సంరక్షకుని సంబధం ఎంచుకోండి");
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            utility.showErrorAlert(NotSurveryDetailsActivity.this, "సంరక్షకుని పేరు ఎంటర్ చేయండి");
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        utility.showErrorAlert(NotSurveryDetailsActivity.this, "సంరక్షకుని సరైన ఆధార్ నెంబర్ ఎంటర్ చేయండి");
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    utility.showErrorAlert(NotSurveryDetailsActivity.this, "సంరక్షకుని ఆధార్ నెంబర్ ఎంటర్ చేయండి");
                                                                                                                }

                                                                                                            } else {
                                                                                                                // Same relation and distinctness rules as the
                                                                                                                // guardian path. With the guardian field empty, the
                                                                                                                // comparisons with it pass, because the holder and
                                                                                                                // nominee numbers are non-empty by this point.
                                                                                                                if (nomrelationedittxt.getText().toString().equals("Self") ) {
                                                                                                                    saveData();

                                                                                                                } else {

                                                                                                                    if (!Aadhaar.equals(nomaadhaartxt.getText().toString()) && !Aadhaar.equals(gaurdianaadhaartxt.getText().toString()) && !nomaadhaartxt.getText().toString().equals(gaurdianaadhaartxt.getText().toString())) {
                                                                                                                        saveData();
                                                                                                                    } else {

                                                                                                                        if (Aadhaar.equals(nomaadhaartxt.getText().toString())) {
                                                                                                                            utility.showErrorAlert(NotSurveryDetailsActivity.this, "పాలసీ దారుని ఆధార్ నెంబర్ మరియు నామినీ ఆధార్ నెంబర్ ఒకేలా ఉంది కావున సరిచూసి ఎంటర్ చేయండి");

                                                                                                                        } else if (Aadhaar.equals(gaurdianaadhaartxt.getText().toString())) {
                                                                                                                            utility.showErrorAlert(NotSurveryDetailsActivity.this, "పాలసీ దారుని ఆధార్ నెంబర్ మరియు సంరక్షకుడి ఆధార్ నెంబర్ ఒకేలా ఉంది కావున సరిచూసి ఎంటర్ చేయండి");

                                                                                                                        } else if (nomaadhaartxt.getText().toString().equals(gaurdianaadhaartxt.getText().toString())) {
                                                                                                                            utility.showErrorAlert(NotSurveryDetailsActivity.this, "నామినీ ఆధార్ నెంబర్ మరియు సంరక్షకుడి ఆధార్ నెంబర్ ఒకేలా ఉంది కావున సరిచూసి ఎంటర్ చేయండి");

                                                                                                                        }


                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        } else {
                                                                                                            utility.showErrorAlert(NotSurveryDetailsActivity.this, "చెల్లుబాటు అయ్యే  నామినీ మొబైల్ నెంబర్ నమోదు చేయండి");
                                                                                                        }
                                                                                                    } else {
                                                                                                        utility.showErrorAlert(NotSurveryDetailsActivity.this, "నామినీ మొబైల్ నెంబర్ నమోదు చేయండి ");
                                                                                                    }

                                                                                                } else {
                                                                                                    utility.showErrorAlert(NotSurveryDetailsActivity.this, "నామినీ సంబంధం ఎంచుకోండి");
                                                                                                }

                                                                                            } else {
                                                                                                utility.showErrorAlert(NotSurveryDetailsActivity.this, "నామినీ లింగం ఎంచుకోండి");
                                                                                            }
                                                                                        } else {
                                                                                            utility.showErrorAlert(NotSurveryDetailsActivity.this, "నామినీ పుట్టిన తేదీని ఎంచుకోండి");
                                                                                        }
                                                                                    } else {
                                                                                        utility.showErrorAlert(NotSurveryDetailsActivity.this, "నామినీ పేరు నమోదు చేయండి");
                                                                                    }
                                                                                } else {
                                                                                    utility.showErrorAlert(NotSurveryDetailsActivity.this, "చెల్లుబాటు అయ్యే నామినీ ఆధార్ సంఖ్యను నమోదు చేయండి");
                                                                                }
                                                                            } else {
                                                                                utility.showErrorAlert(NotSurveryDetailsActivity.this, "నామినీ ఆధార్ సంఖ్యను నమోదు చేయండి");
                                                                            }
                                                                        } else {
                                                                            utility.showErrorAlert(NotSurveryDetailsActivity.this, "ఖాతా సంఖ్య మరియు మరల నమోదు చేసిన ఖాతా సంఖ్య సమానంగా ఉండాలి");
                                                                        }


                                                                    } else {
                                                                        utility.showErrorAlert(NotSurveryDetailsActivity.this, " మరలా ఖాతా సంఖ్యను నమోదు చేయండి");
                                                                    }
                                                                } else {
                                                                    utility.showErrorAlert(NotSurveryDetailsActivity.this, "ఖాతా సంఖ్యను నమోదు చేయండి 9 అంకెలు ఉండాలి");
                                                                }
                                                            } else {
                                                                utility.showErrorAlert(NotSurveryDetailsActivity.this, "ఖాతా సంఖ్యను నమోదు చేయండి");
                                                            }
                                                        } else {
                                                            utility.showErrorAlert(NotSurveryDetailsActivity.this, "IFSC కోడ్ ను  ఎంచుకోండి");
                                                        }
                                                    } else {
                                                        utility.showErrorAlert(NotSurveryDetailsActivity.this, "బ్రాంచ్ ను ఎంచుకోండి");
                                                    }
                                                } else {
                                                    utility.showErrorAlert(NotSurveryDetailsActivity.this, "బ్యాంకు ను ఎంచుకోండి");
                                                }

                                            } else {
                                                utility.showErrorAlert(NotSurveryDetailsActivity.this, "గ్రామ సచివాలయం  ఎంచుకోండి");
                                            }
                                        } else {
                                            utility.showErrorAlert(NotSurveryDetailsActivity.this, "మండలం పేరు ఎంచుకోండి");
                                        }
                                    } else {
                                        utility.showErrorAlert(NotSurveryDetailsActivity.this, "జిల్లా పేరు ఎంచుకోండి");
                                    }
                                } else {
                                    utility.showErrorAlert(NotSurveryDetailsActivity.this, "కులము ఎంచుకోండి");
                                }
                            } else {
                                utility.showErrorAlert(NotSurveryDetailsActivity.this, "పాలసీ దారుని చెల్లుబాటు అయ్యే మొబైల్ నెంబర్ నమోదు చేయండి");
                            }
                        } else {
                            utility.showErrorAlert(NotSurveryDetailsActivity.this, " పాలసీ దారుని మొబైల్ నెంబర్ నమోదు చేయండి");
                        }
                    } else {
                        utility.showErrorAlert(NotSurveryDetailsActivity.this, " పాలసీ దారుని స్ట్రీట్ అడ్రస్ నమోదు చేయండి");
                    }
                } else {
                    utility.showErrorAlert(NotSurveryDetailsActivity.this, " పాలసీ దారుని డోర్ నెంబర్ నమోదు చేయండి");
                }
            } else {
                utility.showErrorAlert(NotSurveryDetailsActivity.this, " పాలసీ దారుని   లింగం ఎంచుకోండి");
            }
        } else {
            utility.showErrorAlert(NotSurveryDetailsActivity.this, " పాలసీ దారుని   పుట్టిన తేదీ ని ఎంచుకోండి ");
        }


    }

    /**
     * Builds a new client registered with this activity's connection callbacks and the location
     * API, then connects. onResume calls it each time, and the result of connecting arrives in
     * onConnected or onConnectionFailed.
     */
    private synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }
    /**
     * Compresses the bitmap as PNG and returns Base64 text. PNG is lossless, so the quality value
     * has no effect. Base64.DEFAULT adds line breaks to the output.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 60, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Once connected, the permission check runs. Location updates start from there when
        // permission is already granted.
        checkPermissions();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix replaces the stored coordinates as decimal strings and geocodes the address
        // again. With 3000 ms updates, this lookup runs every few seconds on the thread that
        // delivers the callback.
        mylocation = location;
        if (location != null) {
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(mylocation.getLongitude());

            if (latitude != null && longitude != null) {
                getAddress = gps.getAddress(Double.valueOf(latitude), Double.valueOf(longitude));
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // After a suspension the same client is asked to connect again.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("Connection failed", "Connection failed ---> " + connectionResult.getErrorCode());
    }


    /**
     * If fine location is missing it is requested with code 0x2. Otherwise location tracking
     * starts at once. The list holds at most this one permission.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.
                        toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else
            getMyLocation();
    }

    private static final int PERMISSION_REQUEST_CODE = 200;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Only the two codes below are handled. The first assumes grantResults has at least one
        // entry and shows a toast with the outcome.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    Toast.makeText(NotSurveryDetailsActivity.this, "Permission Granted", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Permission Denied
                    Toast.makeText(NotSurveryDetailsActivity.this, "Permission Denied", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case PERMISSION_REQUEST_CODE:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ContextCompat.checkSelfPermission(NotSurveryDetailsActivity.this, android.Manifest.permission.CAMERA);
                    }

                }
                break;
        }
    }
    /**
     * Does nothing unless the client is connected and fine location is granted. It reads the last
     * known location, which may be null, and asks for high-accuracy updates every 3000 ms with
     * this activity as listener. It then checks the device location settings.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi
                            .getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    // setAlwaysShow makes the settings resolution dialog appear when location is
                    // off.
                    builder.setAlwaysShow(true);
                    LocationServices.FusedLocationApi
                            .requestLocationUpdates(googleApiClient, locationRequest, this);
                    PendingResult result =
                            LocationServices.SettingsApi
                                    .checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback() {
                        @Override
                        public void onResult(@NonNull Result result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    int permissionLocation = ContextCompat
                                            .checkSelfPermission(NotSurveryDetailsActivity.this,
                                                    android.Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi
                                                .getLastLocation(googleApiClient);
                                    }
                                    break;
                                // When settings need changing, the system dialog is started with
                                // REQUEST_CHECK_SETTINGS_GPS. The user's answer comes back through
                                // onActivityResult. A failed start is ignored.
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        status.startResolutionForResult(NotSurveryDetailsActivity.this,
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is examined, not the request code. An OK result restarts location
        // tracking. Any other result opens NotSurveyeKYCActivity and closes this form.
        switch (resultCode) {
            case Activity.RESULT_OK:
                getMyLocation();
                break;

            default:
                Intent intent=new Intent(NotSurveryDetailsActivity.this, NotSurveyeKYCActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left,  R.anim.slide_out_right);
                finish();
                break;
        }
    }
    /**
     * Builds a 16-byte key from the string's encoded bytes. A shorter key is padded with zero
     * bytes, and a longer one is cut off. For example, a 10-byte key fills positions 0 to 9 and
     * leaves 10 to 15 as zero, while a 20-byte key keeps its first 16 bytes.
     */
    private byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes(ConfigUrl.characterEncoding);
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0,
                Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    /**
     * Decrypts with the transformation and algorithm names from ConfigUrl. A wrong key, IV or
     * padding throws one of the listed exceptions.
     */
    public byte[] decrypt(byte[] cipherText, byte[] key, byte[] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpecy = new SecretKeySpec(key,
                ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpecy, ivParameterSpec);
        cipherText = cipher.doFinal(cipherText);
        return cipherText;
    }

    /**
     * Reverses the string form of encrypt. It decodes the Base64 text, derives the 16 key bytes,
     * uses those same bytes as the IV, and decodes the plaintext with the configured character
     * encoding.
     */
    public String decrypt(String encryptedText, String key) throws KeyException, GeneralSecurityException, GeneralSecurityException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
        byte[] cipheredBytes = android.util.Base64.decode(encryptedText,
                android.util.Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);
        return new String(decrypt(cipheredBytes, keyBytes, keyBytes),
                ConfigUrl.characterEncoding);
    }

    /**
     * Encodes the text with ConfigUrl's character encoding and derives 16 key bytes that also
     * serve as the IV. It encrypts and returns Base64.DEFAULT text, which includes line breaks and
     * a trailing newline. Equal input and key always give the same output, and a null plainText
     * throws.
     */
    public String encrypt(String plainText, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] plainTextbytes = plainText.getBytes(ConfigUrl.characterEncoding);
        byte[] keyBytes = getKeyBytes(key);
        return android.util.Base64.encodeToString(encrypt(plainTextbytes,
                keyBytes, keyBytes), android.util.Base64.DEFAULT);
    }

    /**
     * Encrypts raw bytes under the configured transformation, using the given key and IV. With
     * padding in that transformation, the output length is a whole number of cipher blocks.
     */
    public byte[] encrypt(byte[] plainText, byte[] key, byte[] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key,
                ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        plainText = cipher.doFinal(plainText);
        return plainText;
    }
    /**
     * Shows the server's message in a dialog that cannot be cancelled, so its button is the only
     * way out. The button opens HomeActivity and finishes this screen.
     */
    private void sucessAlert(String Msg) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View deleteDialogView = inflater.inflate(R.layout.sucess_dialog, null);
        final AlertDialog builder = new AlertDialog.Builder(NotSurveryDetailsActivity.this, R.style.MyAlertDialogStyle).create();
        builder.setView(deleteDialogView);

        Textview text_dialog = deleteDialogView.findViewById(R.id.text_dialog);
        Textview btn_dialog = deleteDialogView.findViewById(R.id.btn_dialog);

        text_dialog.setText(Msg);
        builder.setCancelable(false);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                builder.dismiss();
                Intent intent = new Intent(NotSurveryDetailsActivity.this, HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });
        builder.show();
    }
    /**
     * Transformation used on the nominee and guardian identity inputs. It wraps the typed text in
     * a sequence that hides the start of it.
     */
    public class CustomPasswordTransformationMethod extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // The wrapper keeps the live source, so the masking follows every edit without being
            // rebuilt.
            return new PasswordCharSequence(source);
        }

        private class PasswordCharSequence implements CharSequence {
            private CharSequence source;
            public PasswordCharSequence(CharSequence source) {
                this.source = source; // Store char sequence
            }
            @Override
            public char charAt(int index) {
                // first 8 chars masked, the rest shown
                if (index<8){
                  return   '*';
                }
                else {
                    // Index 8 and beyond show the real characters. A 12-character entry therefore
                    // shows eight asterisks and then its last four characters.
                    return source.charAt(index);
                }
            }

            @Override
            public int length() {
                // The length is unchanged, so cursor and selection positions match the real text.
                return source.length(); // Return default
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end); // Return default
            }
        }

    }
}
