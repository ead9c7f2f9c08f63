/*
 * Shows the claim records ("Funds Received Cases") for one secretariat code and lets the user
 * switch codes from a popup list. On start it reads the volunteer's details from shared
 * preferences and POSTs the volunteer id, AES-encrypted and Base64-encoded, to fetch the
 * secretariat ids that fill the popup. It then loads claims for the code passed in the launching
 * intent. Picking a code, or tapping refresh, POSTs that code to fetch claims. The JSON rows
 * become NewClaimDetails objects in a list shared with the inner RecyclerView adapter, and tapping
 * a card opens ClaimDetailsActivity with the row's rice card number and secretariat code. The
 * popup stays empty until the secretariat-id response has arrived, because both lists are filled
 * only inside that network callback.
 */
package com.cyrira.ysrbimaekycwea.Activity.ClaimsModule;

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

public class NewClaimListActivity extends AppCompatActivity implements View.OnClickListener {
    String userChoosenTask;
    Toolbar toolbar;
    Textview subtitle, versiontxt;
    HashMap<String, String> map;
    EditText seccodespinredtxt,clusterspinredtxt;
    /**
     * Secretariat code sent as SecCode by getNewCliamsData. It is first read from preferences,
     * then replaced by the intent extra in onCreate, and later by whatever the user picks in the
     * popup.
     */
    String sec_code;
    String Mobile;
    LinearLayout secrariatlayout, refresh_layout;
    boolean newclaims=false;
    RecyclerView newclaimrecycle_view;
    /**
     * Backing list for the claims RecyclerView. The adapter keeps this same reference, so clearing
     * and refilling it followed by notifyDataSetChanged changes what is shown.
     */
    ArrayList<NewClaimDetails> cliamdetailsmodal;
    RelativeLayout Recycleviewlayout,searchlayout;
    private NewClaimdetailsAdapter adapter;
    /**
     * Secretariat ids shown in the popup, filled only by a successful getSeccodeData response;
     * villmodal below holds the same ids wrapped in VillSecModal objects, in the same order.
     */
    ArrayList<String> vilseclist = new ArrayList<>();
    ArrayList<VillSecModal> villmodal = new ArrayList<>();
    String policyname, policyId;
    SharedPreferenceManager pref;
    Utility utility;
    /**
     * Volunteer id from preferences; getSeccodeData encrypts it before putting it in the request
     * body.
     */
    String EntryUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ack_list);
        toolbar = findViewById(R.id.toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        subtitle.setText("Funds Received Cases");
        seccodespinredtxt = findViewById(R.id.seccodespinredtxt);
        Recycleviewlayout = findViewById(R.id.Recycleviewlayout);
        secrariatlayout = findViewById(R.id.secrariatlayout);
        refresh_layout = findViewById(R.id.refresh_layout);
        // If the package lookup throws, version stays null and the toolbar shows "Ver - null"
        // instead of failing.
        PackageInfo pInfo = null;
        String version = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - " + version);
        newclaimrecycle_view = findViewById(R.id.newclaimrecycle_view);
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        utility = new Utility();
        cliamdetailsmodal = new ArrayList<NewClaimDetails>();
        pref = new SharedPreferenceManager(this);
        map = pref.getvolunteerdetails();
        // With no stored volunteer details, neither sec_code nor EntryUser is set here and the
        // secretariat list is never requested, so the popup stays empty.
        if (map != null) {
            sec_code = map.get("SECRETARIAT_CODE");
            EntryUser = map.get("VOLUNTEER_UIA");
            Log.e("Mobile", "Mobile-->" + EntryUser+"--->"+sec_code);
            // Asynchronous: returns at once, and the popup list is filled later, when the server
            // responds.
            getSeccodeData();
        }
        seccodespinredtxt.setOnClickListener(this);
        refresh_layout.setOnClickListener(this);
        if (getIntent() != null) {

            // The code passed by the launching screen overwrites the one read from preferences;
            // claims are fetched immediately only when that value is non-null and non-empty.
            sec_code = getIntent().getExtras().getString("sec_code");
            if (sec_code != null && !sec_code.equals("")) {
                getNewCliamsData();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id: the code field opens the popup of secretariat ids, and the
        // refresh layout refetches claims for the current sec_code.
        switch (view.getId()) {

            case R.id.seccodespinredtxt:
                showVillSecList(view, seccodespinredtxt);
                break;
            case R.id.refresh_layout:
                getNewCliamsData();
                break;
        }
    }

    /**
     * Builds a popup anchored to the tapped view from vilseclist. The adapter callback's argument
     * (named position) carries the chosen id text, which is written into the field, trimmed into
     * sec_code, and then used for a fresh claims request after the popup is dismissed.
     */
    private void showVillSecList(View itemView, final EditText editText) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setAnchorView(itemView);
        ListPopupWindowAdapter listPopupWindowAdapter = new ListPopupWindowAdapter(this, vilseclist, new ListPopupWindowAdapter.OnClickDeleteButtonListener() {
            @Override
            public void onClickDeleteButton(String position) {
                Log.e("meas", "meas--->" + position);
                editText.setText(position);
                sec_code = editText.getText().toString().trim();
                listPopupWindow.dismiss();
                getNewCliamsData();
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
    }

    /**
     * POSTs the service key and the encrypted volunteer id, then on status "true" rebuilds
     * vilseclist and villmodal from the sec_id of each Data entry. Any other status hides the
     * claims area and shows the server's Msg in an alert.
     */
    public void getSeccodeData() {
        JSONObject jsonObject = null;
        String url = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("Key", ConfigUrl.Key_vasathideevena);
            jsonObject.put("Wea_Uida", encrypt(EntryUser, ConfigUrl.DEFALUT_KEY1));
            url = ConfigUrl.GetSecid_Wea_Amma;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The progress dialog is shown before the connectivity check, which is why the no-network
        // branch below has to hide it again.
        utility.ShowProgressDialog(this);
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(NewClaimListActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, url, jsonObject,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {

                                    Log.e("response", "response===> " + response);
                                    utility.HideProgressDialog();
                                    try {

                                        JSONObject obj = new JSONObject(response.toString());
                                        String status = obj.getString("status");
                                        // Both lists are cleared before refilling, so calling this
                                        // again replaces the ids rather than appending duplicates.
                                        if (status.equalsIgnoreCase("true")) {
                                            villmodal.clear();
                                            vilseclist.clear();
                                            Log.e("aa", "aa--> " + status);
                                            // Data is read as a string and parsed again as a JSON
                                            // array; a missing key or a non-array value throws
                                            // JSONException and lands in the catch below.
                                            String Data = obj.getString("Data");
                                            JSONArray js = new JSONArray(Data.toString());
                                            for (int i = 0; i < js.length(); i++) {
                                                JSONObject jsonobject = js.getJSONObject(i);
                                                String id = jsonobject.getString("sec_id".trim());

                                                VillSecModal model = new VillSecModal();
                                                model.setId(id);
                                                villmodal.add(model);
                                                vilseclist.add(id);
                                            }
                                        } else {
                                            Recycleviewlayout.setVisibility(View.GONE);
                                            String msg = obj.getString("Msg");
                                            utility.showErrorAlert(NewClaimListActivity.this, msg);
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
                            // Errors are told apart by substring match on the error's text,
                            // checked in this order, so the first matching case decides the toast;
                            // anything unmatched gets the generic message.
                            if (error.toString().contains("NoConnectionError")) {
                                Toast.makeText(NewClaimListActivity.this, "Internet Not Available!",
                                        Toast.LENGTH_LONG).show();

                            } else if (error.toString().contains("ServerError")) {
                                Toast.makeText(NewClaimListActivity.this, "Please Go Back and Try Again",
                                        Toast.LENGTH_LONG).show();

                            } else if (error.toString().contains("TimeoutError")) {
                                Toast.makeText(NewClaimListActivity.this, "Webservice not responding!Time out",
                                        Toast.LENGTH_LONG).show();

                            } else {
                                Toast.makeText(NewClaimListActivity.this, "Webservice not responding!",
                                        Toast.LENGTH_LONG).show();

                            }
                        }
                    });
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // 1000 * 60 * 3 = 180,000 ms (three minutes). With one retry and a backoff multiplier
            // of 1.0, Volley's DefaultRetryPolicy grows the timeout by timeout × 1.0, so the retry
            // waits up to 360,000 ms.
            int socketTimeout = 1000 * 60 * 3;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    // The first 16 bytes of the key, zero-padded; also used as the IV.
    private byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        // Worked example: a 10-byte key fills indices 0–9 and leaves 10–15 as zero; a 20-byte key
        // keeps bytes 0–15 and drops the rest. Math.min keeps arraycopy inside both arrays.
        byte[] keyBytes = new byte[16];
        byte[] parameterKeyBytes = key.getBytes(ConfigUrl.characterEncoding);
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    /**
     * Decrypts raw bytes with the transformation and algorithm names from ConfigUrl. A wrong key,
     * IV or corrupted input surfaces as one of the declared exceptions thrown by init or doFinal.
     */
    public byte[] decrypt(byte[] cipherText, byte[] key, byte[] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpecy = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpecy, ivParameterSpec);
        cipherText = cipher.doFinal(cipherText);
        return cipherText;
    }

    /**
     * Inverse of encrypt(String, String): Base64-decodes the text, derives key bytes with
     * getKeyBytes and passes them as both key and IV, then decodes the plaintext bytes with
     * ConfigUrl.characterEncoding.
     */
    public String decrypt(String encryptedText, String key) throws KeyException, GeneralSecurityException, GeneralSecurityException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
        byte[] cipheredBytes = Base64.decode(encryptedText, Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);
        return new String(decrypt(cipheredBytes, keyBytes, keyBytes), ConfigUrl.characterEncoding);
    }

    /**
     * Encodes the text with ConfigUrl.characterEncoding, encrypts it with the derived bytes as
     * both key and IV, and Base64-encodes the result. Base64.DEFAULT wraps output at 76 characters
     * and appends a trailing newline, and that newline is part of the returned string.
     */
    public String encrypt(String plainText, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] plainTextbytes = plainText.getBytes(ConfigUrl.characterEncoding);
        byte[] keyBytes = getKeyBytes(key);
        return Base64.encodeToString(encrypt(plainTextbytes, keyBytes, keyBytes), Base64.DEFAULT);

    }

    /**
     * Encrypt counterpart of the byte-level decrypt; the same ConfigUrl transformation and
     * algorithm names must be used on both sides for a round trip.
     */
    public byte[] encrypt(byte[] plainText, byte[] key, byte[] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(ConfigUrl.cipherTransformation);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, ConfigUrl.aesEncryptionAlgorithm);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        plainText = cipher.doFinal(plainText);
        return plainText;
    }

    /**
     * POSTs the service key and sec_code, and on status "true" replaces the contents of
     * cliamdetailsmodal with one NewClaimDetails per Data entry. Any other status clears the
     * chosen code, hides the list and shows the server's Msg.
     */
    public void getNewCliamsData() {
        utility.ShowProgressDialog(NewClaimListActivity.this);
        JSONObject jsonObject = null;
        String url = null;
        try {
            jsonObject = new JSONObject();
            // Uses ConfigUrl.Key, a different key constant from the one getSeccodeData sends.
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("SecCode", sec_code);
            url = ConfigUrl.WEASecwiseclaims;

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(NewClaimListActivity.this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, url, jsonObject,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {

                                    Log.e("response", "response===> " + response);
                                    utility.HideProgressDialog();
                                    try {

                                        JSONObject obj = new JSONObject(response.toString());
                                        String status = obj.getString("status");
                                        if (status.equalsIgnoreCase("true")) {
                                            cliamdetailsmodal.clear();
                                            Log.e("aa", "aa--> " + status);
                                            String Data = obj.getString("Data");
                                            JSONArray js = new JSONArray(Data.toString());
                                            // The list area is made visible before parsing, so it
                                            // stays visible even if the array turns out to be
                                            // empty.
                                            Recycleviewlayout.setVisibility(View.VISIBLE);
                                            for (int i = 0; i < js.length(); i++) {
                                                JSONObject jsonobject = js.getJSONObject(i);
                                                String POLICY_HOLDER_NAME = jsonobject.getString("Member_Name");
                                                // The rice card value is stored through
                                                // setAaddar_No, and the card click later sends that
                                                // same value as the "rice" extra.
                                                String RICE_CARD_NO = jsonobject.getString("Rice_Card");
                                                String NOMIEENAME = jsonobject.getString("nom_name");
                                                String SECRETARIAT_NAME = jsonobject.getString("SEC_NAME");
                                                String Mandal_Name = jsonobject.getString("MANDAL_NAME");
                                                String SECRETARIAT_CODE = jsonobject.getString("sec_id");

                                                final NewClaimDetails claims = new NewClaimDetails();
                                                claims.setPl_Name(POLICY_HOLDER_NAME);
                                                claims.setAaddar_No(RICE_CARD_NO);
                                                claims.setVillsec_Name(SECRETARIAT_NAME);
                                                claims.setNomineee_Name(NOMIEENAME);
                                                claims.setMandal_Name(Mandal_Name);
                                                claims.setSECRETARIAT_CODE(SECRETARIAT_CODE);

                                                cliamdetailsmodal.add(claims);
                                            }
                                            // A non-empty result builds a fresh adapter and layout
                                            // manager each time. For an empty result with an
                                            // earlier adapter (say three rows before, zero now),
                                            // the shared list is already cleared, so notifying
                                            // removes the old rows from view.
                                            if (cliamdetailsmodal.size() > 0) {
                                                adapter = new NewClaimdetailsAdapter(NewClaimListActivity.this, cliamdetailsmodal);
                                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewClaimListActivity.this);
                                                newclaimrecycle_view.setLayoutManager(linearLayoutManager);
                                                newclaimrecycle_view.setAdapter(adapter);
                                                adapter.notifyDataSetChanged();
                                            } else if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }

                                        } else {
                                            seccodespinredtxt.setText("");
                                            Recycleviewlayout.setVisibility(View.GONE);
                                            String msg = obj.getString("Msg");
                                            utility.showErrorAlert(NewClaimListActivity.this, msg.toString());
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
                            // Only two exact error strings get friendly messages, with the second
                            // one compared to a single connection-reset text. Every other failure,
                            // including a timeout, shows the raw error text in the alert.
                            if (error.toString().trim().equals("com.android.volley.ServerError") || error.toString().trim().equals("com.android.volley.NoConnectionError: java.net.SocketException: Connection reset".trim())) {
                                if (error.toString().trim().equals("com.android.volley.ServerError")) {
                                    utility.showErrorAlert(NewClaimListActivity.this, "Server Error , Please try again");
                                } else if (error.toString().trim().equals("com.android.volley.NoConnectionError: java.net.SocketException: Connection reset".trim())) {
                                    utility.showErrorAlert(NewClaimListActivity.this, "NetWork Error , Please try again");
                                }
                            } else {
                                utility.showErrorAlert(NewClaimListActivity.this, error.toString());
                            }
                            Log.e("error", "error--> " + error);
                        }
                    });
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // 1000 * 60 * 30 = 1,800,000 ms (thirty minutes), ten times the secretariat request's
            // timeout. With one retry and backoff 1.0, the retry may wait up to 3,600,000 ms.
            int socketTimeout = 1000 * 60 * 30;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns to HomeActivity with a left-to-right slide and closes this screen,
        // rather than going to whatever screen opened it.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }

    /**
     * Renders each NewClaimDetails as a card. It holds the activity's own list object, not a copy,
     * so row count and contents follow cliamdetailsmodal.
     */
    private class NewClaimdetailsAdapter extends RecyclerView.Adapter<Myholder> {
        Context context;
        private ArrayList<NewClaimDetails> list;

        public NewClaimdetailsAdapter(Context activity, ArrayList<NewClaimDetails> ricecardlist) {
            this.context = activity;
            this.list = ricecardlist;
        }

        @Override
        public Myholder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.newclaimrecycleview_list, viewGroup, false);

            return new Myholder(itemView);
        }

        @Override
        public void onBindViewHolder(Myholder myholder, int i) {
            // Copies the claim's fields into the holder's text views; the card click captures this
            // row's claim so each card opens its own record.
            final NewClaimDetails claim = list.get(i);
            myholder.plnametxt.setText(claim.getPl_Name());
            myholder.aadharnotxt.setText(claim.getAaddar_No());
            myholder.nomineenametxt.setText(claim.getNomineee_Name());
            myholder.villsecnametxt.setText(claim.getVillsec_Name());
            myholder.secanametxt.setText(claim.getSeam_Name());
            myholder.villsecnametxt.setText(claim.getVillsec_Name());
            myholder.secanametxt.setText(claim.getSeam_Name());
            myholder.mandalnametxt.setText(claim.getMandal_Name());
            myholder.villseccodetxt.setText(claim.getSECRETARIAT_CODE());

            // Opens ClaimDetailsActivity with this row's rice card number and secretariat code as
            // the "rice" and "seccode" extras, then finishes this activity.
            myholder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent inten = new Intent(NewClaimListActivity.this, ClaimDetailsActivity.class);
                    inten.putExtra("rice", claim.getAaddar_No());
                    inten.putExtra("seccode", claim.getSECRETARIAT_CODE());
                    startActivity(inten);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    finish();
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            // The adapter position is returned as the stable id.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so RecyclerView creates a
            // separate holder for each position instead of reusing holders between rows.
            return position;
        }


    }

    /**
     * Looks up and caches the views of one newclaimrecycleview_list item, so binding does not call
     * findViewById again for each row.
     */
    private class Myholder extends RecyclerView.ViewHolder {
        CustomTextview plnametxt, aadharnotxt, nomineenametxt, villsecnametxt, secanametxt, mandalnametxt,villseccodetxt;
        ImageView editimage;
        CardView card_view;

        public Myholder(View itemView) {
            super(itemView);
            plnametxt = itemView.findViewById(R.id.plnametxt);
            aadharnotxt = itemView.findViewById(R.id.aadharnotxt);
            nomineenametxt = itemView.findViewById(R.id.nomineenametxt);
            villsecnametxt = itemView.findViewById(R.id.villsecnametxt);
            secanametxt = itemView.findViewById(R.id.secanametxt);
            mandalnametxt = itemView.findViewById(R.id.mandalnametxt);
            villseccodetxt = itemView.findViewById(R.id.villseccodetxt);
            editimage = itemView.findViewById(R.id.editimage);
            card_view = itemView.findViewById(R.id.card_view);
        }
    }
}
