/*
 * Shows the rice cards registered under the volunteer's secretariat and routes the user to the
 * next screen for a chosen card. Each onResume checks that a location provider is on and calls
 * getEnrollData, which posts the secretariat code and fills ricecardsmodallist from the reply. A
 * SearchView filters that list by card number into search_modalarraylist, and each list swap
 * builds a new ricecards adapter. Tapping a row calls getPolicyHolderData, which fetches that
 * card's record and passes its first entry to loadExistingData. loadExistingData opens one of two
 * activities by survey status and finishes this one.
 */
package com.cyrira.ysrbimaekycwea.Activity.WEA;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.cyrira.ysrbimaekycwea.ModalClass.ListOfRiceCardsModal;
import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.ConfigUrl;
import com.cyrira.ysrbimaekycwea.Utilities.GPSTracker;
import com.cyrira.ysrbimaekycwea.Utilities.SharedPreferenceManager;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;
import com.cyrira.ysrbimaekycwea.Utilities.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")

public class PolicyholderRicecardlistActivity extends AppCompatActivity {
    Toolbar toolbar;
    Textview subtitle;
    Textview versiontxt;
    RecyclerView ricecard_rec_view;
    SearchView searchView;

    SharedPreferenceManager pref;
    HashMap<String, String> map;
    GPSTracker gps;
    Utility utility;

    /**
     * Holds the array parsed from the last card-detail reply; loadExistingData reads it again to
     * pass its full text on as an extra.
     */
    JSONArray js = null;
    PackageInfo pInfo = null;

    String EntryUser;
    String CLUSTER_ID;
    String sec_code;
    /**
     * Filled in onCreate only when the tracker can give a location; otherwise they stay null and
     * getAddress keeps "NA". In the shown code they are only logged.
     */
    String latitude, longitude;
    String ImgId;
    String getAddress = "NA";
    String uidnumber;
    String Survey_Status;
    String RiceCardNumber;

    /**
     * Never updated in place: a new instance is made whenever the shown list changes, and
     * getPolicyHolderData notifies whichever instance is current.
     */
    private ricecards adapter;

    /**
     * ricecardsmodallist holds the full server list; search_modalarraylist is the filtered subset,
     * rebuilt on each qualifying keystroke.
     */
    ArrayList<ListOfRiceCardsModal> ricecardsmodallist;
    ArrayList<ListOfRiceCardsModal> search_modalarraylist;

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @SuppressLint({"MissingPermission", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policyholder_ricecardlist);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        subtitle.setText("నమోదు ఖాతాలు");
        ricecard_rec_view = findViewById(R.id.ricecard_rec_view);
        searchView = findViewById(R.id.searchView);

        ricecardsmodallist = new ArrayList<>();
        search_modalarraylist = new ArrayList<>();
        utility = new Utility();

        pref = new SharedPreferenceManager(this);
        // If no volunteer details are stored, sec_code stays null. JSONObject.put with a null
        // value removes the key, so sec_id is then left out of the enrolment request.
        map = pref.getvolunteerdetails();
        if (map != null) {
            sec_code = map.get("SECRETARIAT_CODE");
            CLUSTER_ID = map.get("CLUSTER_ID");
            EntryUser = map.get("Mobile");
            Log.e("Mobile", "Mobile-->" + EntryUser + "--->" + sec_code);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gps = new GPSTracker(this, this);
        }
        // permitAll switches off thread-policy checks for the calling (main) thread, so disk or
        // network work done on it is not flagged by StrictMode.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        String version = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - " + version);

        // Location is sampled once per creation, not refreshed on resume.
        if (gps.canGetLocation()) {
            double latitude1 = gps.getLatitude();
            double longitude1 = gps.getLongitude();
            latitude = String.valueOf(latitude1);
            longitude = String.valueOf(longitude1);
            getAddress = gps.getAddressLine(this);
            Log.e("latitude", "latitude--->  " + latitude + "---->" + longitude);
            Log.e("getAddress", "getAddress--->  " + getAddress);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering starts at two characters. For example, "ab" keeps a card "XAB123",
                // because both sides are lower-cased and any substring matches. One or zero
                // characters fall through to restoring the full list.
                if (newText.length() > 1) {
                    search_modalarraylist.clear();
                    String filterPattern = newText.toString().toLowerCase().trim();
                    for (ListOfRiceCardsModal item : ricecardsmodallist) {
                        if (item.getRicecardnum().toLowerCase().contains(filterPattern)) {
                            search_modalarraylist.add(item);
                        }
                    }
                    // A new adapter is bound even when nothing matches, so the list shows empty
                    // rather than keeping stale rows.
                    if (search_modalarraylist.size() > 0) {
                        adapter = new ricecards(PolicyholderRicecardlistActivity.this, search_modalarraylist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(PolicyholderRicecardlistActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        ricecard_rec_view.setAdapter(adapter = new ricecards(PolicyholderRicecardlistActivity.this, search_modalarraylist));
                    }
                } else {
                    // The full list is only rebound when it has entries.
                    if (ricecardsmodallist.size() > 0) {
                        adapter = new ricecards(PolicyholderRicecardlistActivity.this, ricecardsmodallist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(PolicyholderRicecardlistActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Returning false lets the SearchView keep its default behaviour for the change.
                return false;
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the list is fetched on first show and
        // fetched again on every return to this screen.
        checkGPSStatus();
        getEnrollData();
    }

    private void checkGPSStatus() {
        LocationManager locationManager = null;
        boolean gps_enabled = false;
        boolean network_enabled = false;
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        // An exception from a provider query counts as that provider being off.
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        // The prompt appears only when both GPS and network location are off. Its OK button opens
        // the system location settings.
        if (!gps_enabled && !network_enabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("GPS not enabled");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                    paramDialogInterface.dismiss();
                }
            });
            AlertDialog alert = dialog.create();
            alert.show();
        }
    }

    @SuppressLint("ShowToast")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getEnrollData() {
        // Dismissing any progress dialog still showing keeps repeated resumes from stacking
        // dialogs before a new one opens.
        if (utility.isProgreesAlive()) {
            utility.HideProgressDialog();
        }
        utility.ShowProgressDialog(PolicyholderRicecardlistActivity.this);
        final JSONObject jsonObject = new JSONObject();
        String url = ConfigUrl.GetSuveyeddataforwea;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("sec_id", sec_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request body carries the service key, so only the non-secret field is logged
        Log.e("jsonObject", "jsonObject-->" + jsonObject.optString("sec_id"));
        Log.e("url", "url-->" + url);
        // Without a connection the progress dialog is hidden and nothing else happens, so the
        // previously loaded list stays on screen.
        if (Utility.isInternetConnection(PolicyholderRicecardlistActivity.this)) {

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @SuppressLint("ShowToast")
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                utility.HideProgressDialog();
                                JSONObject obj = new JSONObject(response.toString());
                                // The status is compared case-insensitively to "true". Any other
                                // value shows the server's Msg text instead.
                                if (obj.getString("status").equalsIgnoreCase("true")) {
                                    ricecardsmodallist.clear();
                                    String Data = obj.getString("Data");
                                    // Data is read as text and parsed into an array. Each element
                                    // must have member_name and ricecard, or a JSONException ends
                                    // the loop; the list has already been cleared by then, so it
                                    // keeps only the rows parsed before the failure.
                                    JSONArray js = new JSONArray(Data.toString());
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject object = (JSONObject) js.get(i);
                                        ListOfRiceCardsModal riceCard = new ListOfRiceCardsModal();
                                        riceCard.setName(object.getString("member_name"));
                                        riceCard.setRicecardnum(object.getString("ricecard"));
                                        ricecardsmodallist.add(riceCard);
                                    }
                                    Log.e("ricecardsmodallist", "ricecardsmodallist-->" + ricecardsmodallist.size());
                                    // For example, a Data of
                                    // [{"member_name":"A","ricecard":"123"}] yields one row
                                    // reading A / 123.
                                    if (ricecardsmodallist.size() > 0) {
                                        adapter = new ricecards(PolicyholderRicecardlistActivity.this, ricecardsmodallist);
                                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(PolicyholderRicecardlistActivity.this));
                                        ricecard_rec_view.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ricecard_rec_view.setAdapter(adapter = new ricecards(PolicyholderRicecardlistActivity.this, ricecardsmodallist));
                                    }
                                } else {
                                    String Msg = obj.getString("Msg");
                                    Log.e("Msg", "Msg---->>" + Msg);
                                    utility.showErrorAlert(PolicyholderRicecardlistActivity.this, Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.showErrorAlert(PolicyholderRicecardlistActivity.this, e.toString());
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    utility.HideProgressDialog();
                    // Throwable.toString returns just the class name when there is no message, so
                    // these checks match only timeout or server errors without a message. Those
                    // show a fixed retry text; all other errors show their own text.
                    if (error.toString().trim().equals(com.android.volley.TimeoutError.class.getName().trim()) ||
                            error.toString().trim().equals(com.android.volley.ServerError.class.getName().trim())) {
                        utility.showErrorAlert(PolicyholderRicecardlistActivity.this, "Server Error .. Please try again after some time");
                    } else {
                        utility.showErrorAlert(PolicyholderRicecardlistActivity.this, error.toString());
                    }
                    Log.e("error", "error--> " + error);
                }
            });
            // A new request queue is created on each call.
            RequestQueue requestQueue = Volley.newRequestQueue(PolicyholderRicecardlistActivity.this);
            int socketTimeout = 1800000; // 30 minutes
            // Sets a 1,800,000 ms socket timeout, one retry and a backoff multiplier of 1.0.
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
        // Back always leads to HomeActivity through an explicit start and finish, whatever screen
        // opened this one.
        final Intent intent = new Intent(PolicyholderRicecardlistActivity.this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }

    /**
     * Builds a platform AlertDialog with a warning icon and a single OK button that only dismisses
     * it; the network callbacks use utility.showErrorAlert instead.
     */
    private void showErrorAlert(String error) {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(PolicyholderRicecardlistActivity.this);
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

    /**
     * Called from a row tap with that row's card number, and posts it with the service key. Unlike
     * getEnrollData, it opens the progress dialog without first closing an existing one.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getPolicyHolderData(final String ricecardnum) {
        utility.ShowProgressDialog(PolicyholderRicecardlistActivity.this);
        final JSONObject jsonObject = new JSONObject();
        String url = ConfigUrl.GetSuveyeddataforwea_ricecard;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Ricecard", ricecardnum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request body carries the service key, so only the non-secret field is logged
        Log.e("jsonObject", "jsonObject-->" + jsonObject.optString("Ricecard"));
        Log.e("url", "url-->" + url);
        if (Utility.isInternetConnection(PolicyholderRicecardlistActivity.this)) {

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @SuppressLint("ShowToast")
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);
                            try {
                                utility.HideProgressDialog();
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                if (status.equalsIgnoreCase("true")) {
                                    // The backing list is emptied and the adapter told before
                                    // leaving the screen.
                                    ricecardsmodallist.clear();
                                    adapter.notifyDataSetChanged();
                                    Log.e("aa", "aa--> " + status);
                                    String Data = obj.getString("Data");
                                    // The array is kept in the js field because the other-status
                                    // branch of loadExistingData forwards all of it. Only element
                                    // 0 is inspected here; an empty array throws a JSONException,
                                    // which the catch below turns into an alert.
                                    js = new JSONArray(Data.toString());
                                    loadExistingData((JSONObject) js.get(0));
                                } else {
                                    String Msg = obj.getString("Msg");
                                    Log.e("Msg", "Msg---->>" + Msg);
                                    utility.showErrorAlert(PolicyholderRicecardlistActivity.this, Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");
                                }
                            } catch (JSONException e) {
                                utility.showErrorAlert(PolicyholderRicecardlistActivity.this, e.toString());
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A timeout without a message shows a short retry prompt. Other errors show
                    // their own text, and the progress dialog is then hidden in either case.
                    if (error.toString().trim().equals(com.android.volley.TimeoutError.class.getName().trim())) {
                        utility.showErrorAlert(PolicyholderRicecardlistActivity.this, "Please Wait .. Try Again");
                    } else {
                        utility.showErrorAlert(PolicyholderRicecardlistActivity.this, error.toString());
                    }
                    utility.HideProgressDialog();
                    Log.e("error", "error--> " + error);
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(PolicyholderRicecardlistActivity.this);
            int socketTimeout = 1800000; // 30 minutes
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
     * optString returns an empty string, never null, for a missing key, so the null check always
     * passes and a missing status takes the else branch.
     */
    private void loadExistingData(JSONObject response) {
        Survey_Status = response.optString("Survey_Status");
        RiceCardNumber = response.optString("Ricecard");
        if (Survey_Status != null) {
            // Status "3" opens NotEnrolledKYCActivity with the card number and the marker
            // "notsurvey".
            if (Survey_Status.equals("3")) {
                final Intent inten = new Intent(PolicyholderRicecardlistActivity.this, NotEnrolledKYCActivity.class);
                inten.putExtra("ricecardnumber", RiceCardNumber);
                inten.putExtra("activity", "notsurvey");
                startActivity(inten);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                Log.e("ricecardnumber", "ricecardnumber-->" + RiceCardNumber);
                finish();
            } else {
                // Every other status, including empty, opens PolicyHolderWithOutKYCActivity with
                // the whole reply array as text under "Array". Both branches finish this activity,
                // so Back from the next screen does not return here.
                final Intent inten = new Intent(PolicyholderRicecardlistActivity.this, PolicyHolderWithOutKYCActivity.class);
                inten.putExtra("Array", (Serializable) js.toString());
                startActivity(inten);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                Log.e("ricecardnumber", "ricecardnumber-->" + RiceCardNumber);
                finish();
            }
        }
    }

    /**
     * Renders name and card number per row and sends taps to getPolicyHolderData.
     */
    private class ricecards extends RecyclerView.Adapter<Myholder> {
        Context context;
        private ArrayList<ListOfRiceCardsModal> list;

        /**
         * Keeps the passed list itself, not a copy, so clearing that list and notifying the
         * adapter empties the view.
         */
        public ricecards(Context activity, ArrayList<ListOfRiceCardsModal> ricecardlist) {
            this.context = activity;
            this.list = ricecardlist;
        }

        @NonNull
        @Override
        public Myholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.policyholderricecard_list_recycle, viewGroup, false);
            return new Myholder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull Myholder myholder, final int i) {
            final ListOfRiceCardsModal riceCard = list.get(i);
            myholder.nametxt.setText(riceCard.getName());
            myholder.ricecardtxt.setText(riceCard.getRicecardnum());
            // The listener is set again on every bind, so it always uses the card currently bound
            // to that row.
            myholder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPolicyHolderData(riceCard.getRicecardnum());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position makes every row its own view type, so RecyclerView never reuses a
         * row view for a different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }

    /**
     * Caches the row's views once per inflated item so that binding does not repeat the
     * findViewById lookups.
     */
    private class Myholder extends RecyclerView.ViewHolder {
        TextView nametxt, ricecardtxt;
        LinearLayout layout;
        ImageView editimage;

        public Myholder(@NonNull View itemView) {
            super(itemView);
            nametxt = itemView.findViewById(R.id.nametxt);
            ricecardtxt = itemView.findViewById(R.id.ricecardtxt);
            editimage = itemView.findViewById(R.id.editimage);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
