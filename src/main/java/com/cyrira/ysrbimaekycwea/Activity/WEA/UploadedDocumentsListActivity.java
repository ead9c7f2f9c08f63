/*
 * Shows the volunteer's secretariat-wise list of claim records, loaded from one of two server
 * endpoints depending on the "Documents" string extra of the launching intent. onCreate reads
 * volunteer details from shared preferences and, if they exist, calls getUploadDocumentList. That
 * method posts Key and SecCode through Volley, turns the returned Data array into NewClaimDetails
 * objects and binds them through NewClaimdetailsAdapter and Myholder. Tapping a row opens
 * UploadDocumentDetailsActivity for that record, and Back returns to HomeActivity; both pass the
 * same extra along. The extra is read in onResume, the request, the row click and Back, so the
 * launching intent must carry it.
 */
package com.cyrira.ysrbimaekycwea.Activity.WEA;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.ConfigUrl;
import com.cyrira.ysrbimaekycwea.Utilities.CustomTextview;
import com.cyrira.ysrbimaekycwea.Utilities.SharedPreferenceManager;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;
import com.cyrira.ysrbimaekycwea.Utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadedDocumentsListActivity extends AppCompatActivity {
    Toolbar toolbar;
    Textview subtitle;
    RecyclerView newclaimrecycle_view;
    Utility utility;
    String Mobile, EntryUser, userChoosenTask, District_id, Mandal_id;
    /**
     * Filled by the response handler and handed to the adapter by reference, so the adapter reads
     * this same list.
     */
    ArrayList<NewClaimDetails> cliamdetailsmodal;
    private NewClaimdetailsAdapter adapter;
    String policyId, sec_code, policyname;
    SharedPreferenceManager pref;
    HashMap<String, String> map;
    boolean newclaims = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploaded_documents_list);
        toolbar = findViewById(R.id.toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        newclaimrecycle_view = findViewById(R.id.newclaimrecycle_view);
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        utility = new Utility();
        cliamdetailsmodal = new ArrayList<>();
        pref = new SharedPreferenceManager(UploadedDocumentsListActivity.this);
        // Holds the keys SECRETARIAT_CODE, Mobile and DISTRICT_CODE. If it is null, no request is
        // made and the list stays empty.
        map = pref.getvolunteerdetails();
        if (map != null) {
            sec_code = map.get("SECRETARIAT_CODE");
            EntryUser = map.get("Mobile");
            District_id = map.get("DISTRICT_CODE");
            Log.e("Mobile", "Mobile-->" + EntryUser + "--->" + sec_code);
            getUploadDocumentList();
        }
    }

    @Override
    protected void onResume() {
        // Only the exact value "Documents" picks the first title; any other string picks the
        // second. A missing extras bundle throws here.
        if (getIntent().getExtras().getString("Documents").equals("Documents")) {
            subtitle.setText("అప్లోడ్ డాకుమెంట్స్");
        } else {
            subtitle.setText("అప్లోడ్ కంప్లీటెడ్");
        }
        super.onResume();
    }

    public void getUploadDocumentList() {
        // The dialog is shown before the connectivity check, so every later branch, including the
        // offline one, must hide it.
        utility.ShowProgressDialog(UploadedDocumentsListActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = null;
        try {
            // Both branches send the same body with the secretariat code; only the endpoint
            // differs. The same test appears in onResume, so the title and the endpoint always
            // agree.
            if (getIntent().getExtras().getString("Documents").equals("Documents")) {
                jsonObject.put("Key", ConfigUrl.Key);
                jsonObject.put("SecCode", sec_code);
                url = ConfigUrl.UploadDoumentsLink;
            } else {
                jsonObject.put("Key", ConfigUrl.Key);
                jsonObject.put("SecCode", sec_code);
                url = ConfigUrl.WEASecwiseclaims;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        // The request is only built when a connection exists.
        if (Utility.isInternetConnection(UploadedDocumentsListActivity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("response", "response===> " + response);
                    utility.HideProgressDialog();
                    try {
                        // The response is rebuilt from its text form before fields are read. A
                        // JSONException from any read below lands in the catch block.
                        JSONObject obj = new JSONObject(response.toString());
                        String status = obj.getString("status");
                        // The status is a string compared without case, so "True" and "TRUE" also
                        // count as success.
                        if (status.equalsIgnoreCase("true")) {
                            // The list is emptied before refilling so that repeated loads do not
                            // duplicate rows.
                            cliamdetailsmodal.clear();
                            Log.e("aa", "aa--> " + status);
                            // Data is read as a string and parsed as an array. On a non-true
                            // status the same key carries the message shown to the user.
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data.toString());
                            for (int i = 0; i < js.length(); i++) {
                                JSONObject jsonobject = js.getJSONObject(i);
                                // getString throws if any of these six keys is missing, which
                                // aborts the loop. The adapter is then never attached, even for
                                // rows already added.
                                final String POLICY_HOLDER_NAME = jsonobject.getString("Member_Name");
                                final String RICE_CARD_NO = jsonobject.getString("Rice_Card");
                                final String NOMIEENAME = jsonobject.getString("Nom_Name");
                                final String SECRETARIAT_NAME = jsonobject.getString("SEC_NAME");
                                final String Mandal_Name = jsonobject.getString("MANDAL_NAME");
                                final String SECRETARIAT_CODE = jsonobject.getString("sec_id");
                                NewClaimDetails claims = new NewClaimDetails();
                                claims.setPl_Name(POLICY_HOLDER_NAME);
                                // The rice card number is stored in the Aaddar_No field. The row
                                // click later sends it as the "rice" extra.
                                claims.setAaddar_No(RICE_CARD_NO);
                                claims.setVillsec_Name(SECRETARIAT_NAME);
                                claims.setNomineee_Name(NOMIEENAME);
                                claims.setMandal_Name(Mandal_Name);
                                claims.setSECRETARIAT_CODE(SECRETARIAT_CODE);
                                cliamdetailsmodal.add(claims);
                            }
                            // A new adapter and layout manager are attached on every successful
                            // load, replacing any earlier ones.
                            adapter = new NewClaimdetailsAdapter(UploadedDocumentsListActivity.this, cliamdetailsmodal);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UploadedDocumentsListActivity.this);
                            newclaimrecycle_view.setLayoutManager(linearLayoutManager);
                            newclaimrecycle_view.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            String msg = obj.getString("Data");
                            utility.showErrorAlert(UploadedDocumentsListActivity.this, msg.toString());
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + msg);
                        }
                    } catch (JSONException e) {
                        utility.HideProgressDialog();
                        utility.showErrorAlert(UploadedDocumentsListActivity.this, e.toString());
                        Log.e("progcatch", "progcatch===> prog");
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    utility.HideProgressDialog();
                    Log.e("error", "error--> " + error);
                }
            });

            // A fresh request queue is created for each call.
            RequestQueue requestQueue = Volley.newRequestQueue(UploadedDocumentsListActivity.this);
            // With Volley's defaults of one retry and a backoff multiplier of 1, the first attempt
            // waits 60000 ms. The retry then waits 60000 + 60000 × 1 = 120000 ms before the error
            // listener fires.
            int socketTimeout = 60000;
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
     * Renders one card per NewClaimDetails and turns a tap into navigation to the detail screen.
     */
    private class NewClaimdetailsAdapter extends RecyclerView.Adapter<Myholder> {
        Context context;
        private ArrayList<NewClaimDetails> list;

        public NewClaimdetailsAdapter(Context activity1, ArrayList<NewClaimDetails> ricecardlist) {
            this.context = activity1;
            this.list = ricecardlist;
        }

        @Override
        public Myholder onCreateViewHolder(ViewGroup viewGroup, final int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newclaimrecycleview_list, viewGroup, false);
            return new Myholder(itemView);
        }

        @Override
        public void onBindViewHolder(final Myholder myholder, final int i) {
            // Row values come from the model objects filled in getUploadDocumentList. Sec name is
            // read here, but the response handler never sets it.
            final NewClaimDetails claim = list.get(i);
            myholder.plnametxt.setText(claim.getPl_Name());
            myholder.aadharnotxt.setText(claim.getAaddar_No());
            myholder.nomineenametxt.setText(claim.getNomineee_Name());
            myholder.villsecnametxt.setText(claim.getVillsec_Name());
            myholder.secanametxt.setText(claim.getSeam_Name());
            myholder.mandalnametxt.setText(claim.getMandal_Name());
            myholder.villseccodetxt.setText(claim.getSECRETARIAT_CODE());
            // The listener captures this row's claim, so each card opens its own record.
            myholder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent inten = new Intent(UploadedDocumentsListActivity.this, UploadDocumentDetailsActivity.class);
                    inten.putExtra("rice", claim.getAaddar_No());
                    // Passing the same extra on keeps the detail screen in the same mode,
                    // documents or completed.
                    inten.putExtra("Documents", getIntent().getExtras().getString("Documents"));
                    startActivity(inten);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    // This screen is finished, so returning needs a new launch that reloads the
                    // list.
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
            // Positions serve as ids, so an id belongs to a slot, not to a particular record.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes each row its own view type. RecyclerView then creates a
            // holder per position instead of reusing one holder across rows.
            return position;
        }
    }

    /**
     * Caches the card's views once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    private class Myholder extends RecyclerView.ViewHolder {
        CustomTextview plnametxt, aadharnotxt, nomineenametxt, villsecnametxt, secanametxt, villseccodetxt, mandalnametxt;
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

    @Override
    public void onBackPressed() {
        // Home is started with the current extra before this activity finishes. The later super
        // call then runs on an activity that is already finishing.
        startActivity(new Intent(UploadedDocumentsListActivity.this, HomeActivity.class).putExtra("Documents", getIntent().getExtras().getString("Documents")));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }
}
