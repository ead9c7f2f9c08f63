/*
 * Loads the survey list of rice-card members for the volunteer's secretariat and cluster from a
 * server endpoint. It shows them in a RecyclerView, each row coloured by survey status, and
 * filters them by rice card number as the user types. onCreate reads the volunteer details from
 * shared preferences, takes a location fix and wires up the search box; onResume checks the
 * location providers and fetches the list again each time the screen comes to the front. The full
 * list ricecardsmodallist is filled by the network callback and read by the search listener, which
 * builds a separate filtered list and swaps in a new adapter. Tapping a row with status 1, 2 or 3
 * opens the matching eKYC screen for that rice card and finishes this one.
 */
package com.cyrira.ysrbimaekycwea.Activity.Enrolment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyLisActivity extends AppCompatActivity {


    Toolbar toolbar;
    /**
     * Taken from the stored volunteer details in onCreate; they stay null when no details are
     * stored, and getEnrollData sends CLUSTER_ID and sec_code as the request filters.
     */
    String sec_code,CLUSTER_ID,EntryUser;
    Utility utility;
    SharedPreferenceManager pref;
    Textview subtitle;
    GPSTracker gps;
    /**
     * Set only when GPSTracker reports it can get a location; otherwise both stay null.
     */
    String latitude, longitude;
    /**
     * Keeps "NA" unless a location is available and an address line is looked up.
     */
    String getAddress = "NA";
    HashMap<String, String> map;
    RecyclerView ricecard_rec_view;
    /**
     * Full result of the last successful fetch, cleared and refilled by getEnrollData; the search
     * listener filters from it and restores it.
     */
    ArrayList<ListOfRiceCardsModal> ricecardsmodallist;
    /**
     * Replaced with a new instance whenever the shown list changes, rather than being updated in
     * place.
     */
    private ricecards adapter;
    String uidnumber, rice_card_no, ImgId;
    SearchView searchView;
    /**
     * Reused buffer for search matches, cleared at the start of each filtering pass.
     */
    ArrayList<ListOfRiceCardsModal> search_modalarraylist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrolment_accounts);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        subtitle.setText("నమోదు ఖాతాలు");
        ricecard_rec_view = findViewById(R.id.ricecard_rec_view);
        searchView = findViewById(R.id.searchView);
        ricecardsmodallist = new ArrayList<>();
        search_modalarraylist = new ArrayList<>();
        utility=new Utility();
        pref=new SharedPreferenceManager(this);
        map=pref.getvolunteerdetails();

        // Without stored details the three identifiers keep their null defaults and the fetch
        // still runs.
        if (map != null) {

            sec_code = map.get("SECRETARIAT_CODE");
            CLUSTER_ID = map.get("CLUSTER_ID");
            EntryUser = map.get("Mobile");
            Log.e("Mobile","Mobile-->"+EntryUser+"--->"+sec_code);
        }

        gps = new GPSTracker(SurveyLisActivity.this, SurveyLisActivity.this);
        // Lifts StrictMode thread checks for this thread before the location and address lookups
        // below, which run on the main thread.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        if (gps.canGetLocation()) {
            latitude = String.valueOf(gps.getLatitude());
            longitude = String.valueOf(gps.getLongitude());
            getAddress = gps.getAddressLine(SurveyLisActivity.this);
            Log.e("latitude","latitude--->  "+latitude+"---->"+longitude);
            Log.e("getAddress","getAddress--->  "+getAddress);
        }



        // Filtering runs on every text change and works only on the already-fetched
        // ricecardsmodallist, so it makes no network call.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only text of two or more characters filters; empty or one-character text shows
                // the full list again.
                if (newText.length() > 1) {
                    search_modalarraylist.clear();
                    // The length check runs before trimming, so two spaces pass it and trim to an
                    // empty pattern, which every rice card number contains, so all rows match.
                    String filterPattern = newText.toString().toLowerCase().trim();

                    for (ListOfRiceCardsModal item : ricecardsmodallist) {

                        if (item.getRicecardnum().toLowerCase().contains(filterPattern)) {
                            search_modalarraylist.add(item);

                        }
                    }
                    // A case-insensitive substring match on rice card number: typing "12" keeps
                    // every card whose number contains "12" anywhere.
                    if (search_modalarraylist.size() > 0) {
                        adapter = new ricecards(SurveyLisActivity.this, search_modalarraylist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(SurveyLisActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // No match still installs an adapter over the empty buffer, so the list
                        // shows no rows.
                        ricecard_rec_view.setAdapter(adapter = new ricecards(SurveyLisActivity.this, search_modalarraylist));
                    }
                }else {
                    // When the fetched list is empty the adapter is not replaced, so a previous
                    // empty search result stays on screen.
                    if (ricecardsmodallist.size() > 0) {
                        adapter = new ricecards(SurveyLisActivity.this, ricecardsmodallist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(SurveyLisActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }


                }
                return false;
            }
        });


    }

    /**
     * Runs after onCreate and again on every return to this screen, so the list is refetched each
     * time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkGPSStatus();
        getEnrollData();
    }

    /**
     * Warns only when both the GPS and network providers are off; if either is on, no dialog is
     * shown.
     */
    private void checkGPSStatus() {
        boolean gps_enabled = false;
        boolean network_enabled = false;
        LocationManager lm = null;

        if (lm == null)
            lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // A provider that throws while being queried is treated as disabled, because its flag
        // keeps the initial false.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (!gps_enabled && !network_enabled) {
            // notify user
            AlertDialog.Builder dialog = new AlertDialog.Builder(SurveyLisActivity.this);
            dialog.setMessage("GPS not enabled");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sends the user to the system location settings; on return, onResume repeats
                    // this check.
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                    dialog.dismiss();
                }
            });

            AlertDialog alert = dialog.create();
            alert.show();
        }
    }


    /**
     * Posts the key, cluster id and secretariat code as JSON and rebuilds the list from the
     * response. The progress dialog shown first is hidden on every path: success, a false status,
     * a JSON error, a Volley error and no connection.
     */
    public void getEnrollData() {


        utility.ShowProgressDialog(SurveyLisActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = ConfigUrl.GetSurveyData_sec;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("ClusterId", CLUSTER_ID);
            jsonObject.put("SecCode", sec_code);

        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.e("jsonObject","jsonObject-->"+jsonObject);
        Log.e("url","url-->"+url);


        // Without a connection the request is skipped and only a log line is written; no alert is
        // shown.
        if (Utility.isInternetConnection(SurveyLisActivity.this)) {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("response", "response===> " + response);
                                utility.HideProgressDialog();
                                JSONObject obj = new JSONObject(response.toString());

                                // Any status other than "true", compared case-insensitively, is
                                // shown to the user through the server's "Msg" field.
                                if (obj.getString("status").equalsIgnoreCase("true")) {
                                    // Cleared before parsing, so if a later item is missing a
                                    // field the list keeps the items parsed before the
                                    // JSONException.
                                    ricecardsmodallist.clear();

                                    // getString returns the text form of the value whether "Data"
                                    // holds a JSON array or a string containing one, so both are
                                    // parsed the same way.
                                    String Data = obj.getString("Data");

                                    JSONArray js = new JSONArray(Data.toString());
                                    // Each element must be an object with MEMBER_NAME,
                                    // RICE_CARD_NO and Survey_Status; a missing key throws
                                    // JSONException and ends in the catch below.
                                    for (int i = 0; i < js.length(); i++) {
                                        JSONObject object = (JSONObject) js.get(i);

                                        ListOfRiceCardsModal riceCard = new ListOfRiceCardsModal();
                                        riceCard.setName(object.getString("MEMBER_NAME"));
                                        riceCard.setRicecardnum(object.getString("RICE_CARD_NO"));
                                        riceCard.setSurvey_Status(object.getString("Survey_Status"));
                                        ricecardsmodallist.add(riceCard);

                                    }

                                    Log.e("ricecardsmodallist", "ricecardsmodallist-->" + ricecardsmodallist.size());

                                    // An empty result installs an adapter over the empty list, so
                                    // rows from an earlier load disappear.
                                    if (ricecardsmodallist.size() > 0) {
                                        adapter = new ricecards(SurveyLisActivity.this, ricecardsmodallist);
                                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(SurveyLisActivity.this));
                                        ricecard_rec_view.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ricecard_rec_view.setAdapter(adapter = new ricecards(SurveyLisActivity.this, ricecardsmodallist));
                                    }
                                } else {
                                    String Msg = obj.getString("Msg");
                                    Log.e("Msg", "Msg---->>" + Msg);
                                    utility.showErrorAlert(SurveyLisActivity.this, Msg);
                                    utility.HideProgressDialog();

                                    Log.e("progelse", "progelse===> prog");
                                }

                            } catch (JSONException e) {
                                // Parse errors are shown to the user as the raw exception text.
                                utility.showErrorAlert(SurveyLisActivity.this, e.toString());
                                utility.HideProgressDialog();
                                Log.e("progcatch", "progcatch===> prog");
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            utility.HideProgressDialog();
                            // A TimeoutError with no message turns into exactly its class name
                            // under toString, which gets the friendlier text; every other error
                            // shows its raw toString.
                            if (error.toString().trim().equals("com.android.volley.TimeoutError".trim())) {
                                utility.showErrorAlert(SurveyLisActivity.this, "Server Error .. Please try again after some time");
                            } else {
                                utility.showErrorAlert(SurveyLisActivity.this, error.toString());
                            }
                            Log.e("error", "error--> " + error);
                        }
                    });
            // Each call builds a new request queue for this single request.
            final RequestQueue requestQueue = Volley.newRequestQueue(SurveyLisActivity.this);
            // 1,800,000 ms is a 30-minute first timeout with one retry; with a backoff multiplier
            // of 1 the retry's timeout grows to 1,800,000 + 1,800,000 × 1 = 3,600,000 ms.
            RetryPolicy policy = new DefaultRetryPolicy(1800000, 1, 1);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);
        } else {
            utility.HideProgressDialog();
            Log.e("No Network","No Network-->");
        }
    }

    /**
     * Back opens HomeActivity with a slide-to-the-right animation and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent it = new Intent(SurveyLisActivity.this, HomeActivity.class);
        startActivity(it);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }

    /**
     * Builds a platform AlertDialog with a warning icon, an "Alert" title and one OK button that
     * only dismisses it.
     */
    private void showErrorAlert(String error) {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(SurveyLisActivity.this);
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
     * Caches the row views from ricecard_list; layout is the row container that is both coloured
     * and clicked.
     */
    private class Myholder extends RecyclerView.ViewHolder {
        TextView nametxt, ricecardtxt;
        ImageView  editimage;
        LinearLayout layout;

        public Myholder(@NonNull View itemView) {
            super(itemView);
            nametxt = itemView.findViewById(R.id.nametxt);
            ricecardtxt = itemView.findViewById(R.id.ricecardtxt);
            editimage = itemView.findViewById(R.id.editimage);
            layout = itemView.findViewById(R.id.layout);

        }

    }

    /**
     * Row adapter over one list of rice-card models, either the full fetched list or the search
     * matches.
     */
    private class ricecards extends RecyclerView.Adapter<Myholder> {
        Context context;
        private ArrayList<ListOfRiceCardsModal> list;

        public ricecards(Context activity, ArrayList<ListOfRiceCardsModal> ricecardlist) {
            context = activity;
            // Keeps the caller's list reference, so later clears or refills of that list change
            // what getItemCount reports.
            list = ricecardlist;

        }


        @NonNull
        @Override
        public Myholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            // attachToRoot is false because RecyclerView adds the row view to its parent itself.
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.ricecard_list, viewGroup, false);
            return new Myholder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull Myholder myholder, int i) {
            final ListOfRiceCardsModal riceCard = list.get(i);
            myholder.nametxt.setText(riceCard.getName());
            myholder.ricecardtxt.setText(riceCard.getRicecardnum());

            // Status "1" is green, "2" orange and "3" red; any other value leaves the layout's own
            // background.
            if (riceCard.getSurvey_Status().equals("1")) {
                myholder.layout.setBackgroundColor(Color.parseColor("#266900"));
            } else if (riceCard.getSurvey_Status().equals("2")) {
                myholder.layout.setBackgroundColor(Color.parseColor("#f77805"));
            } else if (riceCard.getSurvey_Status().equals("3")) {
                myholder.layout.setBackgroundColor(Color.parseColor("#FF0000"));
            }

            // The row's status picks the target screen and the rice card number goes along as the
            // "ricecardnumber" extra; a status other than 1, 2 or 3 makes the tap do nothing.
            myholder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (riceCard.getSurvey_Status().equals("1")) {
                        final Intent inten = new Intent(SurveyLisActivity.this, SurveyandEnrolledeKYCActivity.class);
                        inten.putExtra("ricecardnumber", riceCard.getRicecardnum());
                        startActivity(inten);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        Log.e("ricecardnumber", "ricecardnumber-->" + riceCard.getRicecardnum());
                        finish();
                    }else if (riceCard.getSurvey_Status().equals("2")) {
                        final Intent inten = new Intent(SurveyLisActivity.this, SurveyButNotEnrolledeKYCActivity.class);
                        inten.putExtra("ricecardnumber", riceCard.getRicecardnum());
                        startActivity(inten);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        Log.e("ricecardnumber", "ricecardnumber-->" + riceCard.getRicecardnum());
                        finish();
                    }else if (riceCard.getSurvey_Status().equals("3")) {
                        final Intent inten = new Intent(SurveyLisActivity.this, NotSurveyeKYCActivity.class);
                        inten.putExtra("ricecardnumber", riceCard.getRicecardnum());
                        startActivity(inten);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        Log.e("ricecardnumber", "ricecardnumber-->" + riceCard.getRicecardnum());
                        finish();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            // Item ids are plain positions, so an id names a slot in the list, not a particular
            // card.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }

}
