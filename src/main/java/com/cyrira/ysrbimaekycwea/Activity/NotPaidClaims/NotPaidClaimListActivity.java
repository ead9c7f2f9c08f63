/*
 * Shows the claim records of one secretariat code, fetched from a web service, and lets the user
 * switch codes from a popup. On creation it reads the stored volunteer details, posts the
 * encrypted volunteer id to load the secretariat codes for the popup, and, if the launching intent
 * carries a non-empty "sec_code" extra, posts that code to load claims at once. Picking a code in
 * the popup or tapping the refresh layout posts the current sec_code again. Each successful claims
 * response clears and refills one shared list, which NewClaimdetailsAdapter binds into Myholder
 * rows. The encrypt and decrypt pairs turn text into Base64 ciphertext and back, using the bytes
 * from getKeyBytes as both key and IV.
 */
package com.cyrira.ysrbimaekycwea.Activity.NotPaidClaims;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.cyrira.ysrbimaekycwea.Activity.HomeActivity;
import com.cyrira.ysrbimaekycwea.ModalClass.ClaimModalClass.NewClaimDetails;
import com.cyrira.ysrbimaekycwea.ModalClass.VillSecModal;
import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.ConfigUrl;
import com.cyrira.ysrbimaekycwea.Utilities.CustomTextview;
import com.cyrira.ysrbimaekycwea.Utilities.ListPopupWindowAdapter;
import com.cyrira.ysrbimaekycwea.Utilities.SharedPreferenceManager;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;
import com.cyrira.ysrbimaekycwea.Utilities.Utility;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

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
 * Handles clicks on the code field and the refresh layout, and holds the state that both web calls
 * fill.
 */
public class NotPaidClaimListActivity extends AppCompatActivity implements View.OnClickListener{
    boolean newclaims=false;
    Toolbar toolbar;
    String userChoosenTask;
    Textview subtitle,versiontxt;
    String Mobile;
    Utility utility;
    /**
     * Code sent as SecCode by getNewCliamsData. It is first taken from the stored volunteer
     * details, then replaced by the intent extra, and later by each popup choice.
     */
    String sec_code;
    EditText seccodespinredtxt;
    RecyclerView newclaimrecycle_view;
    /**
     * Claim rows for the current code. The one instance made in onCreate is cleared and refilled
     * on every successful response and passed to each new adapter, so notifying the adapter shows
     * its current contents.
     */
    ArrayList<NewClaimDetails> cliamdetailsmodal;
    SharedPreferenceManager pref;
    RelativeLayout searchlayout, Recycleviewlayout;
    HashMap<String, String> map;
    /**
     * Codes offered in the popup. It stays index-aligned with villmodal, because getSeccodeData
     * clears both together and appends to both in the same loop.
     */
    ArrayList<String> vilseclist = new ArrayList<>();
    ArrayList<VillSecModal> villmodal = new ArrayList<>();
    /**
     * Volunteer id that getSeccodeData encrypts into the Wea_Uida field.
     */
    String EntryUser;
    /**
     * Stays null until the first claims response with at least one row; the empty-result branch
     * only notifies it when it exists.
     */
    private NewClaimdetailsAdapter adapter;
    LinearLayout secrariatlayout, refresh_layout;
    String policyId;
    String policyname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ack_list_nf);
        toolbar= findViewById(R.id.toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        subtitle.setText("Funds Not Received Cases");
        seccodespinredtxt = findViewById(R.id.seccodespinredtxt);
        Recycleviewlayout = findViewById(R.id.Recycleviewlayout);
        secrariatlayout = findViewById(R.id.secrariatlayout);
        refresh_layout = findViewById(R.id.refresh_layout);

        // If the package lookup fails, version stays null and the toolbar shows "Ver - null".
        String version = null;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - " + version);

        newclaimrecycle_view=findViewById(R.id.newclaimrecycle_view);
        // Builds a thread policy that permits everything and sets it for the main thread, so disk
        // or network work done there is not flagged by StrictMode.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        utility = new Utility();
        cliamdetailsmodal=new ArrayList<>();

        pref = new SharedPreferenceManager(this);
        map = pref.getvolunteerdetails();
        // When no volunteer details are stored, sec_code and EntryUser stay null and the
        // secretariat list is never requested, so the popup opens empty.
        if(map!=null){
            sec_code=  map.get("SECRETARIAT_CODE");
            EntryUser=   map.get("VOLUNTEER_UIA");

            Log.e("Mobile","Mobile-->"+EntryUser+"--->"+sec_code);
            // Must follow the EntryUser assignment above, since getSeccodeData encrypts that field
            // into the request.
            getSeccodeData();
        }

        seccodespinredtxt.setOnClickListener(this);
        refresh_layout.setOnClickListener(this);

        if(getIntent()!=null){
            // The intent extra replaces the stored secretariat code. Claims load straight away
            // only when the extra is non-empty; otherwise the list waits for a popup choice or a
            // refresh.
            sec_code=getIntent().getExtras().getString("sec_code");

            if(sec_code!=null&&!sec_code.equals("")){
                getNewCliamsData();
            }
        }

    }

    @Override
    public void onClick(View v) {

        // Both clicks lead to getNewCliamsData: directly for refresh, and through the popup
        // callback for the code field.
        switch (v.getId()){
            case R.id.seccodespinredtxt:
                showVillSecList(v,seccodespinredtxt);
                break;
            case R.id.refresh_layout:
                getNewCliamsData();
                break;
        }
    }

    /**
     * Anchors a popup to the tapped view and fills it from vilseclist as it is at call time, so
     * codes that arrive later only appear the next time it opens.
     */
    private void showVillSecList(View v, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(v);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, vilseclist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String measurement) {
                Log.e("meas", "meas--->" + measurement);
                // The chosen text goes through the field and is trimmed into sec_code before the
                // fetch, so the request uses exactly what is shown, without surrounding spaces.
                editText.setText(measurement);
                sec_code = editText.getText().toString().trim();
                listPopupWindow.dismiss();

                getNewCliamsData();
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * Posts the request key and the encrypted volunteer id. On a true status it rebuilds the popup
     * codes from the sec_id of each Data entry. Any other status hides the claim list and shows
     * the server's Msg.
     */
    public void getSeccodeData() {
        String url = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Key", ConfigUrl.Key_vasathideevena);
            // Encryption exceptions are caught by the broad catch below, which only prints them.
            // The request is still sent with whatever fields were put before the failure.
            jsonObject.put("Wea_Uida", encrypt(EntryUser, ConfigUrl.DEFALUT_KEY1));
            url = ConfigUrl.GetSecid_Wea_Amma;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The progress dialog opens before the connectivity check, so every branch after this,
        // including the offline one, has to hide it.
        utility.ShowProgressDialog(NotPaidClaimListActivity.this);

        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);

        if (Utility.isInternetConnection(NotPaidClaimListActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.e("response", "response===> " + response);
                    utility.HideProgressDialog();
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        String status= obj.getString("status");
                        // The match ignores case, so "true", "True" and "TRUE" all count as
                        // success. Anything else goes to the Msg branch.
                        if (status.equalsIgnoreCase("true")) {
                            // Clearing happens only on success, so a failed or malformed response
                            // keeps the codes already loaded.
                            villmodal.clear();
                            vilseclist.clear();
                            Log.e("aa", "aa--> " + status);
                            String Data = obj.getString("Data");

                            // Data is read as a string and parsed again, which works whether the
                            // server sends a JSON array or a string holding array text.
                            JSONArray js=new JSONArray(Data.toString());
                            for (int i =0;i<js.length();i++){
                                JSONObject jsonobject=js.getJSONObject(i);
                                // Trimming the literal leaves "sec_id" unchanged. A missing sec_id
                                // throws JSONException and stops the loop, leaving the lists
                                // partly filled.
                                String id=jsonobject.getString("sec_id".trim());
                                VillSecModal model=new VillSecModal();
                                model.setId(id);
                                villmodal.add(model);
                                vilseclist.add(id);
                            }
                        } else {

                            Recycleviewlayout.setVisibility(View.GONE);

                            String msg = obj.getString("Msg");
                            utility.showErrorAlert(NotPaidClaimListActivity.this,msg.toString());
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
                    Log.e("error", "error--->" + error.toString());
                    // The error is classified by searching its text for the Volley class name, so
                    // the first matching check decides which toast appears.
                    if (error.toString().contains("NoConnectionError")) {
                        Toast.makeText(NotPaidClaimListActivity.this, "Internet Not Available!", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("ServerError")) {
                        Toast.makeText(NotPaidClaimListActivity.this, "Please Go Back and Try Again", Toast.LENGTH_LONG).show();
                    } else if (error.toString().contains("TimeoutError")) {
                        Toast.makeText(NotPaidClaimListActivity.this, "Webservice not responding!Time out", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(NotPaidClaimListActivity.this, "Webservice not responding!", Toast.LENGTH_LONG).show();
                    }

                }
            });

            // A new request queue is created on every call rather than shared between calls.
            RequestQueue requestQueue = Volley.newRequestQueue(NotPaidClaimListActivity.this);
            // Per-attempt timeout in milliseconds: 180000 ms is 180 seconds. Volley's default
            // retry count and backoff multiplier apply on top of it.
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

    // Pads or truncates the key to 16 bytes; the same bytes also serve as the IV
    private byte[] getKeyBytes(final String key) throws UnsupportedEncodingException {
        // Worked example: a 10-byte key fills bytes 0 to 9 and leaves bytes 10 to 15 zero, while a
        // 20-byte key keeps only its first 16 bytes.
        final byte[] keyBytes = new byte[16];
        final byte[] parameterKeyBytes = key.getBytes(ConfigUrl.characterEncoding);
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    /**
     * Creates a cipher with the transformation and algorithm names from ConfigUrl. A wrong key, IV
     * or padding surfaces as one of the declared exceptions, which callers must handle.
     */
    public byte[] decrypt(final byte[] cipherText, final byte[] key, final byte[] initialVector) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        final Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        final SecretKeySpec secretKeySpecy = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpecy, ivParameterSpec);
        return cipher.doFinal(cipherText);
    }

    public String decrypt(final String encryptedText, final String key) throws KeyException, GeneralSecurityException,
            GeneralSecurityException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
        // Reverses encrypt: Base64-decodes the text, uses the same 16 derived bytes as key and IV,
        // and decodes the plaintext bytes with the configured character encoding.
        final byte[] cipheredBytes = android.util.Base64.decode(encryptedText, Base64.DEFAULT);
        final byte[] keyBytes = getKeyBytes(key);
        return new String(decrypt(cipheredBytes, keyBytes, keyBytes), ConfigUrl.characterEncoding);
    }


    public String encrypt(final String plainText, final String key) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {

        // Plain text and key are both converted with the configured encoding before ciphering.
        final byte[] plainTextbytes = plainText.getBytes(ConfigUrl.characterEncoding);
        final byte[] keyBytes = getKeyBytes(key);
        // Base64.DEFAULT wraps the output at 76 characters and ends it with a newline, and that
        // newline becomes part of the value put into the request body.
        return android.util.Base64.encodeToString(encrypt(plainTextbytes, keyBytes, keyBytes), android.util.Base64.DEFAULT);
    }

    /**
     * Mirrors the byte decrypt in ENCRYPT_MODE. Encrypting the same text with the same key always
     * gives the same output, because the IV is derived from the key.
     */
    public byte[] encrypt(final byte[] plainText, final byte[] key, final byte[] initialVector) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        final Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        final SecretKeySpec secretKeySpec = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(plainText);
    }


    /**
     * Posts the request key and sec_code and turns each Data entry into a NewClaimDetails row. On
     * a true status it rebuilds the list; otherwise it clears the code field, hides the list and
     * shows Msg.
     */
    public void getNewCliamsData() {
        utility.ShowProgressDialog(NotPaidClaimListActivity.this);
        String url = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses ConfigUrl.Key, a different field from the Key_vasathideevena sent by
            // getSeccodeData.
            jsonObject.put("Key", ConfigUrl.Key);
            // JSONObject.put with a null value removes the mapping, so a refresh before any code
            // is set sends the body without SecCode.
            jsonObject.put("SecCode", sec_code);
            url=ConfigUrl.GetWEASecwiseclaimsNF;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        if (Utility.isInternetConnection(NotPaidClaimListActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.e("response", "response===> " + response);
                    utility.HideProgressDialog();
                    try {
                        JSONObject obj = new JSONObject(response.toString());
                        String status = obj.getString("status");
                        if (status.equalsIgnoreCase("true")) {
                            // The old rows are dropped before the new ones are parsed, so a
                            // JSONException partway through leaves only the entries read before
                            // it.
                            cliamdetailsmodal.clear();

                            Log.e("aa", "aa--> " + status);
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data.toString());
                            // The list area is shown before any rows are parsed, so a true status
                            // with an empty Data array still shows it, with no rows.
                            Recycleviewlayout.setVisibility(View.VISIBLE);
                            for (int i = 0; i < js.length(); i++) {

                                JSONObject jsonobject = js.getJSONObject(i);

                                // Every key is read with getString, so a single missing field
                                // throws and ends the loop for all the remaining entries.
                                String POLICY_HOLDER_NAME = jsonobject.getString("Member_Name");
                                String RICE_CARD_NO = jsonobject.getString("Rice_Card");
                                String NOMIEENAME = jsonobject.getString("nom_name");
                                String SECRETARIAT_NAME = jsonobject.getString("SEC_NAME");
                                String Mandal_Name = jsonobject.getString("MANDAL_NAME");
                                String SECRETARIAT_CODE = jsonobject.getString("sec_id");
                                String IncidentType = jsonobject.getString("IncidentType");
                                String IncidentDate = jsonobject.getString("IncidentDate");

                                NewClaimDetails claims = new NewClaimDetails();
                                claims.setPl_Name(POLICY_HOLDER_NAME);
                                // The Rice_Card value is stored through setAaddar_No and later
                                // shown in aadharnotxt.
                                claims.setAaddar_No(RICE_CARD_NO);
                                claims.setVillsec_Name(SECRETARIAT_NAME);
                                claims.setNomineee_Name(NOMIEENAME);
                                claims.setMandal_Name(Mandal_Name);
                                claims.setSECRETARIAT_CODE(SECRETARIAT_CODE);
                                claims.setIncidentType(IncidentType);
                                claims.setIncidentDate(IncidentDate);

                                cliamdetailsmodal.add(claims);
                            }

                            // A non-empty result gets a new adapter and layout manager on every
                            // call. An empty result only notifies an existing adapter, whose
                            // shared list is now cleared, so stale rows disappear.
                            if (cliamdetailsmodal.size() > 0) {
                                adapter = new NewClaimdetailsAdapter(NotPaidClaimListActivity.this, cliamdetailsmodal);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NotPaidClaimListActivity.this);
                                newclaimrecycle_view.setLayoutManager(linearLayoutManager);
                                newclaimrecycle_view.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A failed lookup clears the chosen code text as well as hiding the
                            // list. sec_code itself keeps its value, so a later refresh repeats
                            // the same request.
                            seccodespinredtxt.setText("");
                            Recycleviewlayout.setVisibility(View.GONE);
                            String msg = obj.getString("Msg");
                            utility.showErrorAlert(NotPaidClaimListActivity.this,msg.toString());
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + msg);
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
                    // Only these two exact error strings get friendly messages; any other error is
                    // shown as its raw toString text.
                    if(error.toString().trim().equals("com.android.volley.ServerError")||error.toString().trim().equals("com.android.volley.NoConnectionError: java.net.SocketException: Connection reset".trim())){
                        if(error.toString().trim().equals("com.android.volley.ServerError")){
                            utility.showErrorAlert(NotPaidClaimListActivity.this,"Server Error , Please try again");
                        }
                        else if(error.toString().trim().equals("com.android.volley.NoConnectionError: java.net.SocketException: Connection reset".trim())){
                            utility.showErrorAlert(NotPaidClaimListActivity.this,"NetWork Error , Please try again");
                        }
                    }else{
                        utility.showErrorAlert(NotPaidClaimListActivity.this,error.toString());
                    }
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(NotPaidClaimListActivity.this);
            // 1800000 ms is 30 minutes per attempt, ten times the timeout used by getSeccodeData.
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
     * Keeps a reference to the activity's list rather than a copy, so clearing and refilling it in
     * the activity changes what this adapter reports.
     */
    private class NewClaimdetailsAdapter extends RecyclerView.Adapter<Myholder> {
        private ArrayList<NewClaimDetails> list;
        Context context;

        public NewClaimdetailsAdapter(Context activity, ArrayList<NewClaimDetails> ricecardlist) {
            this.context = activity;
            this.list = ricecardlist;
        }

        @Override
        public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.newclaimrecycleview_list_nf, parent, false);
            return new Myholder(itemView);
        }

        @Override
        public void onBindViewHolder(final Myholder myholder, final int position) {
            // Copies each text field of the row's claim into its view. Only the text views are
            // set; the image and card views are left as inflated.
            final NewClaimDetails claim = list.get(position);

            myholder.plnametxt.setText(claim.getPl_Name());
            myholder.aadharnotxt.setText(claim.getAaddar_No());
            myholder.nomineenametxt.setText(claim.getNomineee_Name());
            myholder.villsecnametxt.setText(claim.getVillsec_Name());
            myholder.secanametxt.setText(claim.getSeam_Name());
            myholder.villsecnametxt.setText(claim.getVillsec_Name());
            myholder.secanametxt.setText(claim.getSeam_Name());
            myholder.mandalnametxt.setText(claim.getMandal_Name());
            myholder.villseccodetxt.setText(claim.getSECRETARIAT_CODE());
            myholder.incidentdatetxt.setText((claim.getIncidentDate()));
            myholder.incidenttypetxt.setText((claim.getIncidentType()));



        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * The id is just the position, so it does not follow a claim if the list is reordered.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so a holder is reused only
            // for the same position. onCreateViewHolder ignores viewType and always inflates the
            // same layout.
            return position;
        }
    }

    /**
     * Looks up each row view once when the row is inflated, so binding does not have to search the
     * layout again.
     */
    private class Myholder extends RecyclerView.ViewHolder {

        CustomTextview plnametxt, aadharnotxt, nomineenametxt, villsecnametxt, secanametxt, incidenttypetxt,incidentdatetxt, mandalnametxt, villseccodetxt;
        ImageView editimage;
        CardView card_view;

        public Myholder(View itemView) {
            super(itemView);

            plnametxt = itemView.findViewById(R.id.plnametxt);
            aadharnotxt = itemView.findViewById(R.id.aadharnotxt);
            nomineenametxt = itemView.findViewById(R.id.nomineenametxt);
            villsecnametxt = itemView.findViewById(R.id.villsecnametxt);
            secanametxt = itemView.findViewById(R.id.secanametxt);
            incidenttypetxt = itemView.findViewById(R.id.incidenttypetxt);
            incidentdatetxt = itemView.findViewById(R.id.incidentdatetxt);
            mandalnametxt = itemView.findViewById(R.id.mandalnametxt);
            villseccodetxt = itemView.findViewById(R.id.villseccodetxt);
            // The image and card views are stored here, but onBindViewHolder sets only the text
            // fields.
            editimage = itemView.findViewById(R.id.editimage);
            card_view = itemView.findViewById(R.id.card_view);


        }
    }

    @Override
    public void onBackPressed() {
        // Back opens HomeActivity with a slide animation and finishes this screen. The super call
        // comes last, after the activity is already finishing.
        Intent intent=new Intent(NotPaidClaimListActivity.this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }
}
