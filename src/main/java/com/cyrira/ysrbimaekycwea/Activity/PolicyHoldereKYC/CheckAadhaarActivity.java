/*
 * Looks up a policy holder by a 12-digit Aadhaar number and shows the returned record before
 * handing off to eKYC. A number is either typed and submitted with the button, or passed in as the
 * "aadharNumber" extra and fetched in onResume. getAadhardata encrypts it, posts it with the
 * stored secretariat code and a key to ConfigUrl.Check through Volley, then unwraps and parses the
 * "d" payload. On success loadExistingData fills the holder, nominee and bank views; otherwise the
 * views are cleared and the server message is shown in an alert. The eKYC button and back
 * navigation both forward the received "imagetype" extra to the next screen.
 */
package com.cyrira.ysrbimaekycwea.Activity.PolicyHoldereKYC;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.ConfigUrl;
import com.cyrira.ysrbimaekycwea.Utilities.SharedPreferenceManager;
import com.cyrira.ysrbimaekycwea.Utilities.Utility;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.ParseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckAadhaarActivity extends AppCompatActivity {
    Button getAdadhaarDetails, eKycBtn;
    /**
     * Volunteer details read from SharedPreferenceManager in onCreate; when this is null the
     * lookup button starts no request, and secretariat_code stays null.
     */
    HashMap<String, String> map;
    EditText aadharNumber;
    String uidnumber;
    Utility utility;
    SharedPreferenceManager pref;
    EditText dateedittxt,ageedittxt,casttxt,genderedittxt,nomnametxt,phnametxt,phrelationtxt,secnametxt,seccodeedittxt,
            banknameedittxt,branchnameedittxt,nmdobedittxt,nmgenderedittxt;
    String secretariat_name, secretariat_code, district_name, mandal_name, Age, Cast;
    LinearLayout totallayout;
    TextView phnametextview,phrealtiontextview,phdobtextview,phgendertextview,nmnametextview,nmrelationtextview,nmdobtextview,nmgendertextview;
    /**
     * ph_name, ph_relation, ph_dob and nm_name are overwritten by each successful lookup; the rest
     * of these fields are not assigned in this class.
     */
    String ph_name, ph_relation, ph_dob, ph_gender, nm_name, nm_relation, nm_dob, nm_gender;
    TextView subtitle,accountnumbertxt,branchnametxt,ifsctxt,banknametxt;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_aadhaar);
        getAdadhaarDetails = findViewById(R.id.get_aadhar_det);
        aadharNumber = findViewById(R.id.aadhar_no);

        eKycBtn = findViewById(R.id.ekyc_btn);
        totallayout = findViewById(R.id.totallayout);
        phnametextview = findViewById(R.id.phnametextview);
        phrealtiontextview = findViewById(R.id.phrealtiontextview);
        phdobtextview = findViewById(R.id.phdobtextview);
        phgendertextview = findViewById(R.id.phgendertextview);
        nmnametextview = findViewById(R.id.nmnametextview);
        nmrelationtextview = findViewById(R.id.nmrelationtextview);
        nmdobtextview = findViewById(R.id.nmdobtextview);
        nmgendertextview = findViewById(R.id.nmgendertextview);
        dateedittxt= findViewById(R.id.dateedittxt);
        ageedittxt= findViewById(R.id.ageedittxt);
        banknameedittxt= findViewById(R.id.banknameedittxt);
        branchnameedittxt= findViewById(R.id.branchnameedittxt);
        nmdobedittxt= findViewById(R.id.nmdobedittxt);
        nmgenderedittxt= findViewById(R.id.nmgenderedittxt);
        secnametxt= findViewById(R.id.secnametxt);
        seccodeedittxt= findViewById(R.id.seccodeedittxt);
        phnametxt= findViewById(R.id.phnametxt);
        phrelationtxt= findViewById(R.id.phrelationtxt);
        casttxt= findViewById(R.id.casttxt);
        genderedittxt= findViewById(R.id.genderedittxt);
        nomnametxt= findViewById(R.id.nomnametxt);
        banknametxt = findViewById(R.id.banknametxt);
        branchnametxt = findViewById(R.id.branchnametxt);
        ifsctxt = findViewById(R.id.ifsctxt);
        accountnumbertxt = findViewById(R.id.accountnumbertxt);
        utility = new Utility();
        pref = new SharedPreferenceManager(this);
        // Read once here; the click handler reads SECRETARIAT_CODE from this same map again before
        // each lookup.
        map = pref.getvolunteerdetails();
        if (map != null) {
            secretariat_code = map.get("SECRETARIAT_CODE");
        }
        // Replaces the main thread's policy with one that permits everything, so operations
        // StrictMode would flag on this thread are neither reported nor penalised; the condition
        // holds on every API level above 9.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        subtitle.setText("Aadhaar Entry");

        getAdadhaarDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text must be non-empty and the raw, untrimmed text exactly 12
                // characters long. A field of only spaces fails here and reaches the empty-number
                // alert, while an 11-digit entry falls through to the invalid-number alert.
                if (!aadharNumber.getText().toString().trim().isEmpty() && aadharNumber.getText().length() == 12) {
                    if (map != null) {
                        secretariat_code = map.get("SECRETARIAT_CODE");
                        getAadhardata();
                    }
                } else if (aadharNumber.getText().toString().trim().isEmpty()) {
                    showErrorAlert("Enter  Aadhar Number");
                } else if (aadharNumber.getText().length() != 12) {
                    showErrorAlert("Enter Valid Aadhar Number");
                }
            }
        });
        eKycBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Forwards whatever the field holds, without the 12-character check, plus the
                // imagetype extra this activity was started with; finish removes this screen from
                // the back stack.
                Intent inten = new Intent(CheckAadhaarActivity.this, EKYCActivity.class);
                inten.putExtra("aadharNumber", aadharNumber.getText().toString());
                inten.putExtra("imagetype",getIntent().getExtras().getString("imagetype"));
                startActivity(inten);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });
        // Changes only how the text is drawn, so getText still returns every digit, and that full
        // value is what gets encrypted and sent.
        aadharNumber.setTransformationMethod(new CheckAadhaarActivity.CustomPasswordTransformationMethod());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, because getIntent keeps returning the
        // launching intent; a number passed in is refilled and looked up again each time the
        // screen returns to the foreground.
        if (getIntent().getExtras().getString("aadharNumber") != null) {
            aadharNumber.setText(getIntent().getExtras().getString("aadharNumber"));
            getAadhardata();
        }
    }

    public void getAadhardata() {

        // The dialog is hidden on a response, on a Volley error, or when there is no connection.
        utility.ShowProgressDialog(this);
        JSONObject jsonObject = new JSONObject();
        try {
            // memid carries the Aadhaar number encrypted under ConfigUrl.DEFALUT_KEY and Base64
            // encoded. If encryption or a put throws, the stack trace is printed and execution
            // continues with whatever fields were added before the failure.
            jsonObject.put("memid", encrypt(aadharNumber.getText().toString(), ConfigUrl.DEFALUT_KEY));
            jsonObject.put("key", ConfigUrl.Key);
            jsonObject.put("SecretariatCode",secretariat_code);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        String url = ConfigUrl.Check;
        Log.e("url", "url-->" + url);
        // Without a connection nothing is sent, and apart from the log line the user gets no
        // message.
        if (Utility.isInternetConnection(this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The payload under "d" arrives as an escaped JSON string; unwrap it
                            String data = response.toString().replace("\\\"", "\"").replace("\"{", "{").replace("}\"", "}");
                            Log.e("response", "response===> received");
                            utility.HideProgressDialog();
                            try {
                                // After the replacements, "d" is a nested object that is turned
                                // back into text and parsed again. For example,
                                // {"d":"{\"status\":true}"} becomes {"d":{"status":true}}.
                                JSONObject object = new JSONObject(data);
                                JSONObject jsonObject = new JSONObject(object.get("d").toString());
                                // status chooses the branch. msg holds the record array as a JSON
                                // string when status is true, and the text for the alert when it
                                // is false.
                                boolean status = jsonObject.getBoolean("status");
                                Log.e("status","status--->"+status);
                                // The value is not kept, but getString throws when msg is absent,
                                // which sends either outcome to the catch block's alert.
                                jsonObject.getString("msg");
                                if (status) {
                                    clearAllData();
                                    Log.e("aa", "aa--> " + status);
                                    String Data = jsonObject.getString("msg");
                                    // Only the first element is displayed; an empty array makes
                                    // js.get(0) throw JSONException, which is then shown as an
                                    // alert.
                                    JSONArray js=new JSONArray(Data.toString());
                                    loadExistingData((JSONObject) js.get(0));

                                } else {

                                    // Hides the details panel and empties the number field, so a
                                    // new lookup needs the number typed again.
                                    totallayout.setVisibility(View.GONE);
                                    clearAllData();
                                    aadharNumber.setText("");
                                    String Msg = jsonObject.getString("msg");
                                    Log.e("Msg", "Msg---->>" + Msg);
                                    showErrorAlert(Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException ex) {

                                // Parse failures show the exception's own text in the alert.
                                showErrorAlert(ex.toString());
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                ex.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Connection failures, timeouts and HTTP error statuses all arrive
                            // here and show the VolleyError text.
                            showErrorAlert(error.toString());
                            utility.HideProgressDialog();
                            Log.e("error", "error--> " + error);
                        }
                    });
            // A new queue is built for every lookup rather than shared between calls.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // 30 * 60 * 1000 = 1,800,000 ms is the initial timeout; DefaultRetryPolicy grows it by
            // the default backoff multiplier on each retry, up to the default retry count.
            int socketTimeout = 30 * 60 * 1000;//30 minutes
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    /**
     * Writes only meaningful values; null, empty, or "NA" or "null" in any case leave the view's
     * current text, which is blank after clearAllData. optString returns "" for a missing key and
     * the text "null" for a JSON null, so both cases are skipped.
     */
    public void autoText(String name, TextView editText) {
        if (name != null && name.length() > 0 && !name.equalsIgnoreCase("NA") && !name.equalsIgnoreCase("null")) {
            editText.setText(name);
        }
    }
    /**
     * Blanks the holder, nominee and bank views so values from an earlier lookup cannot survive
     * when the new record omits a field. Views not listed here, such as the nominee relation, date
     * of birth and gender views, keep their text.
     */
    private void clearAllData() {
        nomnametxt.setText("");
        nmnametextview.setText("");
        phnametxt.setText("");
        phnametextview.setText("");
        phrelationtxt.setText("");
        phrealtiontextview.setText("");
        genderedittxt.setText("");
        phgendertextview.setText("");
        dateedittxt.setText("");
        phdobtextview.setText("");
        banknametxt.setText("");
        branchnametxt.setText("");
        ifsctxt.setText("");
        accountnumbertxt.setText("");
    }
    /**
     * Applies the same filter as autoText before writing the value.
     */
    public void autoEditText(String name, TextView editText) {
        if (name != null && name.length() > 0 && !name.equalsIgnoreCase("NA") && !name.equalsIgnoreCase("null")) {


            editText.setText(name);
        }
    }
    /**
     * Clears first even though the success branch already cleared, so this method also starts from
     * blank views when called on its own. Gender is written only to phgendertextview, not to
     * genderedittxt.
     */
    private void loadExistingData(JSONObject response) {
        totallayout.setVisibility(View.VISIBLE);
        clearAllData();
        ph_name = response.optString("citizen_name");
        autoText(ph_name, phnametextview);
        ph_relation = response.optString("FATHER_CARE_OF");
        autoText(ph_relation, phrealtiontextview);
        ph_dob = response.optString("DOB_DT");
        // The reformatted date goes to both phdobtextview and dateedittxt, or to neither if it is
        // filtered out or fails to parse.
        convertDateformat(ph_dob,phdobtextview,dateedittxt);

        nm_name = response.optString("NOMINEE_NAME");
        autoText(nm_name, nmnametextview);
        String age = response.optString("Account_Number");
        autoText(age, accountnumbertxt);

        String bankname = response.optString("Bank_Name");
        autoText(bankname, banknametxt);

        String branchname = response.optString("Branch");
        autoText(branchname, branchnametxt);

        String ifsc = response.optString("IFSC");
        autoText(ifsc, ifsctxt);

        String Gender = response.optString("Gender");
        autoText(Gender, phgendertextview);
    }
    /**
     * Parses yyyy-MM-dd'T'HH:mm:ss and writes dd-MMM-yy to both views; in an English locale
     * "1985-03-07T00:00:00" becomes "07-Mar-85". It returns "" and leaves the views unchanged for
     * blank, "NA", "null", the exact value 1900-01-01T00:00:00, or text that fails to parse.
     * Trailing characters after the seconds still parse, because DateFormat.parse reads only the
     * leading match.
     */
    public String convertDateformat(String name,TextView textView,EditText editText) {
        String dateformat = "";
        if (name != null && name.length() > 0
                && !name.equalsIgnoreCase("NA")
                && !name.equalsIgnoreCase("null")
                && !name.equalsIgnoreCase("1900-01-01T00:00:00")) {

            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yy"); //09-Oct-17
            Date date;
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
        return dateformat;
    }

    // Masks the first eight digits, leaves the rest visible
    public class CustomPasswordTransformationMethod extends PasswordTransformationMethod {

        /**
         * Wraps the source by reference on each call rather than copying it, so the masked display
         * follows later edits to the field.
         */
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new CheckAadhaarActivity.CustomPasswordTransformationMethod.PasswordCharSequence(source);
        }

        private class PasswordCharSequence
                implements CharSequence {
            private CharSequence source;

            public PasswordCharSequence(CharSequence source) {
                this.source = source; // Store char sequence
            }

            /**
             * Indices 0 to 7 always read as '*' and the real characters show from index 8, so a
             * 12-digit number displays as eight asterisks followed by its last four digits.
             */
            public char charAt(int index) {
                if (index < 8) {
                    return '*';
                } else {
                    return source.charAt(index);
                }
            }

            public int length() {
                return source.length();
            }

            /**
             * Returns an unmasked slice of the source, so anything that reads through subSequence
             * sees the real characters.
             */
            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end);
            }
        }
    }

    /**
     * Builds a fresh dialog on each call and OK only dismisses it; the Volley callbacks that call
     * this run on the main thread, so the dialog can be shown directly.
     */
    private void showErrorAlert(String s) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.drawable.warning);
        alertDialog.setTitle("Alert");
        alertDialog.setMessage(s);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogO, int which) {
                dialogO.dismiss();
            }
        });

        alertDialog.create().show();
    }
    /**
     * Always returns exactly 16 bytes: the key encoded in ConfigUrl.characterEncoding, zero-padded
     * or cut to length. A 10-byte key leaves bytes 10 to 15 as zero, and a 20-byte key loses its
     * last four bytes.
     */
    private byte[] getKeyBytes(final String key) throws UnsupportedEncodingException {
        final byte[] keyBytes = new byte[16];

        final byte[] parameterKeyBytes = key.getBytes(ConfigUrl.characterEncoding);
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));

        return keyBytes;
    }
    /**
     * Mirrors the byte-level encrypt, using the same transformation and algorithm names from
     * ConfigUrl in decrypt mode; doFinal throws if the key, IV or data do not match what produced
     * the ciphertext.
     */
    public byte[] decrypt(final byte[] cipherText, final byte[] key, final byte[] initialVector)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        final Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        final SecretKeySpec secretKeySpecy = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpecy, ivParameterSpec);

        final byte[] clearText = cipher.doFinal(cipherText);

        return clearText;
    }
    /**
     * Inverse of the string encrypt: it Base64-decodes, derives the 16-byte key through
     * getKeyBytes, and decodes the clear bytes with ConfigUrl.characterEncoding. A string produced
     * by encrypt with the same key comes back unchanged.
     */
    public String decrypt(final String encryptedText, final String key) throws KeyException, GeneralSecurityException, GeneralSecurityException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
        byte[] cipheredBytes = Base64.decode(encryptedText, Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);

        // The key bytes also serve as the IV
        return new String(decrypt(cipheredBytes, keyBytes, keyBytes), ConfigUrl.characterEncoding);
    }

    /**
     * Encodes the text in ConfigUrl.characterEncoding and pads or cuts the key to 16 bytes, which
     * serve as both key and IV. Base64.DEFAULT then wraps the output every 76 characters and adds
     * a trailing newline.
     */
    public String encrypt(String plainText, String key)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        final byte[] plainTextbytes = plainText.getBytes(ConfigUrl.characterEncoding);
        final byte[] keyBytes = getKeyBytes(key);
        return Base64.encodeToString(encrypt(plainTextbytes, keyBytes, keyBytes), Base64.DEFAULT);
    }


    /**
     * A new Cipher is created on every call, so no cipher state carries over between calls or
     * between the encrypt and decrypt paths.
     */
    public byte[] encrypt(final byte[] plainText, final byte[] key, final byte[] initialVector)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        final Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        final SecretKeySpec secretKeySpec = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

        final byte[] cipherText = cipher.doFinal(plainText);

        return cipherText;
    }
    /**
     * Starts HomeActivity explicitly with the imagetype extra instead of relying on the back
     * stack; super.onBackPressed then runs on an activity that is already finishing.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("imagetype",getIntent().getExtras().getString("imagetype"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }
}
