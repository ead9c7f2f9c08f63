/*
 * Fetches a list of completed verification records from a server and shows it as a searchable list
 * of member names and rice card numbers. onCreate sets up the toolbar, reads volunteer details
 * from shared preferences, takes a GPS fix and installs the search filter. onResume then checks
 * the location providers and calls getEnrollData, so the list is reloaded each time the screen
 * returns to the front. getEnrollData fills ricecardsmodallist, the master list that the search
 * listener filters into search_modalarraylist, and each list is shown by building a new ricecards
 * adapter. Tapping a row opens ReportsDataShowActivity for that card, while back and the error
 * dialog return to HomeActivity.
 */
package com.cyrira.ysrbimaekycwea.Activity.Reports;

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

public class ReportsLisActivity extends AppCompatActivity {

    Utility utility;
    Textview subtitle,versiontxt;
    Toolbar toolbar;
    /**
     * Holds "NA" until a GPS fix in onCreate replaces it with the looked-up address line.
     */
    String getAddress="NA";
    SearchView searchView;
    /**
     * Filled from the volunteer map in onCreate and left null if no details are stored; EntryUser
     * and sec_code become the Mobile and SecCode fields of the report request.
     */
    String sec_code,CLUSTER_ID,EntryUser;
    SharedPreferenceManager pref;
    HashMap<String, String> map;
    String latitude,longitude;
    GPSTracker gps;
    String rice_card_no, uidnumber,ImgId;
    /**
     * ricecardsmodallist is the master list filled from the server, and search_modalarraylist
     * holds the current filter matches; both are cleared and refilled in place rather than
     * reallocated.
     */
    ArrayList<ListOfRiceCardsModal> ricecardsmodallist,search_modalarraylist;
    /**
     * A new adapter is built every time a list is shown, instead of updating the old one.
     */
    private ReportsLisActivity.ricecards adapter;
    RecyclerView ricecard_rec_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrolment_reports);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        subtitle.setText("Reports");

        versiontxt = toolbar.findViewById(R.id.versiontxt);
        // If the package lookup fails, version stays null and the toolbar shows "Ver - null".
        PackageInfo pInfo = null;
        String version = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - " + version);
        ricecard_rec_view=findViewById(R.id.ricecard_rec_view);
        searchView=findViewById(R.id.searchView);
        ricecardsmodallist=new ArrayList<>();
        search_modalarraylist=new ArrayList<>();




        utility=new Utility();
        pref=new SharedPreferenceManager(ReportsLisActivity.this);
        map=pref.getvolunteerdetails();

        // The volunteer map may be null, so the three request fields are read only when it exists.
        if(map != null){
            sec_code=map.get("SECRETARIAT_CODE");
            CLUSTER_ID=map.get("CLUSTER_ID");
            EntryUser=map.get("Mobile");
            Log.e("Mobile","Mobile-->"+EntryUser+"--->"+sec_code);
        }


        //Create new Object for GpsTracker Class and pass two parameters
        gps = new GPSTracker(ReportsLisActivity.this, ReportsLisActivity.this);
        // This holds on every device from API 10 up, and permitAll lifts the StrictMode thread
        // checks for calls made on the main thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        //check if gps is enabled or not
        if (gps.canGetLocation()) {
            // Location and address are read only when the tracker reports it can get a location;
            // otherwise latitude and longitude stay null and getAddress stays "NA".
            latitude = String.valueOf(gps.getLatitude());
            longitude = String.valueOf(gps.getLongitude());
            getAddress = gps.getAddressLine(ReportsLisActivity.this);

            Log.e("latitude", "latitude--->  " + latitude + "---->" + longitude);
            Log.e("getAddress", "getAddress--->  " + getAddress);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView, so filtering happens
                // only as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering starts at two characters; with "45", a card "1234567" and a card
                // "9945" both match because contains looks anywhere in the number, ignoring case.
                if (s.length() > 1) {
                    search_modalarraylist.clear();
                    String filterPattern = s.toString().toLowerCase().trim();
                    for (ListOfRiceCardsModal item : ricecardsmodallist) {
                        if (item.getRicecardnum().toLowerCase().contains(filterPattern)) {
                            search_modalarraylist.add(item);
                        }
                    }
                    if (search_modalarraylist.size() > 0) {
                        // This is the same list object, not a copy, so the adapter shows
                        // search_modalarraylist directly.
                        ArrayList<ListOfRiceCardsModal> search_modalarraylist_new = search_modalarraylist;
                        adapter = new  ricecards(ReportsLisActivity.this, search_modalarraylist_new);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(ReportsLisActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // With no matches, an adapter over the empty result list clears the rows
                        // on screen.
                        ricecard_rec_view.setAdapter(adapter = new ricecards(ReportsLisActivity.this, search_modalarraylist));
                    }
                }else{
                    // When the query drops below two characters the full list is restored, but
                    // only if the master list has items; otherwise the last view stays.
                    if (ricecardsmodallist.size() > 0) {
                        ArrayList<ListOfRiceCardsModal> ricecardsmodallist_new = ricecardsmodallist;
                        adapter = new  ricecards(ReportsLisActivity.this, ricecardsmodallist_new);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(ReportsLisActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }

                // Returning false lets the SearchView keep its default behaviour for text changes
                // as well.
                return false;
            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, so the provider check and the server reload repeat each time
        // the user comes back.
        checkGPSStatus();
        getEnrollData();

    }



    /**
     * Shows a dialog only when both GPS and network location are off; an exception from either
     * provider check counts as disabled.
     */
    private void checkGPSStatus() {
        LocationManager locationManager = null;
        boolean gps_enabled = false;
        boolean network_enabled = false;
        if (locationManager == null) {
            // The local starts as null, so the service is always fetched here.
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            //do nothing...
        }
        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            //do nothing...
        }
        if (!gps_enabled && !network_enabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(ReportsLisActivity.this);
            dialog.setMessage("GPS not enabled");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    // The Ok button opens the system location settings so the user can switch a
                    // provider on.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    paramDialogInterface.dismiss();
                }
            });
            AlertDialog alert = dialog.create();
            alert.show();
        }

    }

    /**
     * Shows a progress dialog and posts the volunteer's mobile and secretariat code; each success,
     * failure and offline path hides the dialog again.
     */
    public void getEnrollData() {
        utility.ShowProgressDialog(ReportsLisActivity.this);
        JSONObject jsonObject = new JSONObject();
        String url = ConfigUrl.GetWEAVerifycompletedData;
        try {
            // The request body carries the fixed key from ConfigUrl with the user fields.
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("Mobile", EntryUser);
            jsonObject.put("SecCode",sec_code );

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("url", "url-->" + url);
        // With no connection the dialog is hidden and the current list is left unchanged, with no
        // message to the user.
        if (Utility.isInternetConnection(ReportsLisActivity.this)) {
            @SuppressLint("NotifyDataSetChanged") JsonObjectRequest MoveRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("response", "response===> " + response);

                            try {
                                utility.HideProgressDialog();
                                JSONObject obj = new JSONObject(response.toString());
                                String status = obj.getString("status");
                                // Status is compared as text, ignoring case, so "true" and "TRUE"
                                // both count as success.
                                if (status.equalsIgnoreCase("true")) {
                                    ricecardsmodallist.clear();
                                    // getString turns the Data array into text, which is parsed
                                    // back into a JSONArray.
                                    String Data=obj.getString("Data");
                                    JSONArray js = new JSONArray(Data.toString());
                                    JSONObject object;
                                    // Each element must have Member_Name and ricecard; a missing
                                    // key throws JSONException into the catch below, leaving the
                                    // list filled up to the element before it.
                                    for (int i = 0; i < js.length(); i++) {
                                        object = (JSONObject) js.get(i);
                                        ListOfRiceCardsModal riceCard =new ListOfRiceCardsModal();
                                        riceCard.setName(object.getString("Member_Name"));
                                        riceCard.setRicecardnum(object.getString("ricecard"));
                                        ricecardsmodallist.add(riceCard);
                                    }
                                    Log.e("ricecardsmodallist", "ricecardsmodallist-->" + ricecardsmodallist.size());
                                    // With results the adapter is attached with a vertical layout
                                    // manager; an empty result still gets a new adapter, clearing
                                    // any earlier rows.
                                    if (ricecardsmodallist.size()>0){
                                        adapter = new ReportsLisActivity.ricecards(ReportsLisActivity.this, ricecardsmodallist);
                                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(ReportsLisActivity.this));
                                        ricecard_rec_view.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ricecard_rec_view.setAdapter(adapter = new ricecards(ReportsLisActivity.this, ricecardsmodallist));
                                    }



                                } else {
                                    // The server's Msg is shown in a dialog whose only button goes
                                    // back to HomeActivity.
                                    String Msg = obj.getString("Msg");
                                    Log.e("Msg", "Msg---->>" + Msg);
                                    showErrorAlert(ReportsLisActivity.this, Msg);
                                    utility.HideProgressDialog();
                                    Log.e("progelse", "progelse===> prog");

                                }
                            } catch (JSONException error) {
                                utility.HideProgressDialog();
                                // The exception text is compared with the Volley timeout name to
                                // choose between a retry message and the raw error text.
                                if (error.toString().trim().equals("com.android.volley.TimeoutError".trim())) {
                                    utility.showErrorAlert(ReportsLisActivity.this, "Please Wait .. Try Again");
                                } else {
                                    utility.showErrorAlert(ReportsLisActivity.this, error.toString());
                                }
                                Log.e("progcatch", "progcatch===> prog");
                                error.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any network or HTTP failure is shown to the user as the error's text.
                    utility.showErrorAlert(ReportsLisActivity.this, error.toString());
                    utility.HideProgressDialog();
                    Log.e("error", "error--> " + error);
                }
            });

            // A new request queue is created on every call.
            RequestQueue requestQueue = Volley.newRequestQueue(ReportsLisActivity.this);
            // The timeout is 1,800,000 ms, which is 30 minutes; with one retry and a backoff of
            // 1.0 the retry waits 1,800,000 + 1.0 × 1,800,000 = 3,600,000 ms, or 60 minutes.
            int socketTimeout = 1800000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            MoveRequest.setRetryPolicy(policy);
            requestQueue.add(MoveRequest);
            Log.e("requestQueue", "requestQueue--> " + requestQueue);


        } else {
            utility.HideProgressDialog();
            Log.e("No Network", "No Network-->");
        }
    }



    @Override
    public void onBackPressed() {
        // Back always opens HomeActivity with a slide animation and finishes this screen, instead
        // of returning to whatever came before.
        Intent intent=new Intent(ReportsLisActivity.this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();

    }

    @SuppressLint("ResourceType")
    public void showErrorAlert(Context context, String error) {
        // Inflating with a null parent is needed because the view is handed to the dialog through
        // setView.
        View deleteDialogView = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                .create();
        builder.setView(deleteDialogView);
        Textview text_dialog = deleteDialogView.findViewById(R.id.text_dialog);
        Textview btn_dialog = deleteDialogView.findViewById(R.id.btn_dialog);
        text_dialog.setText(error);
        builder.setCancelable(false);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                builder.dismiss();
                Intent intent=new Intent(ReportsLisActivity.this, HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();

            }
        });
        builder.show();
    }


    /**
     * Binds a list of rice card models to rows of the reports_listview layout and opens the detail
     * screen for a tapped row.
     */
    private class ricecards extends RecyclerView.Adapter<Myholder> {

        Context context;

        public ricecards(Context activity, ArrayList<ListOfRiceCardsModal> ricecardlist) {
            context = activity;
            // The adapter keeps the caller's list object, so later clear and add calls on that
            // list change what it shows.
            list = ricecardlist;
        }

        private ArrayList<ListOfRiceCardsModal> list;

        @NonNull
        @Override
        public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.reports_listview,
                    parent, false);
            //passing view to ViewHolder
            Myholder viewHolder = new Myholder(v);
            return viewHolder;
        }
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull Myholder holder, int position) {
            // Each row's click handler captures the model bound at that position.
            final ListOfRiceCardsModal riceCard =list.get(position);
            holder.nametxt.setText(riceCard.getName());
            holder.ricecardtxt.setText(riceCard.getRicecardnum());
            // Passes the card number and the "reports" extra to the detail screen, then finishes
            // this screen so back from there does not return here.
            holder.itemView.setOnClickListener(v -> { startActivity(new Intent(ReportsLisActivity.this, ReportsDataShowActivity.class).putExtra("reports", "reports").putExtra("ricecardnumber", riceCard.getRicecardnum())); finish(); });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            // The id is the row position, so it changes when the filter shifts the rows.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView reuses a holder only for the
            // same position.
            return position;
        }
    }

    /*create holder class*/
    private class Myholder extends RecyclerView.ViewHolder {

        /**
         * These views are looked up once in the constructor and reused on every bind.
         */
        TextView nametxt,ricecardtxt;
        ImageView editimage;
        LinearLayout layout;

        /**
         * Finds the row's views by id in reports_listview; only nametxt and ricecardtxt are set by
         * the adapter.
         */
        public Myholder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            nametxt = itemView.findViewById(R.id.nametxt);
            ricecardtxt = itemView.findViewById(R.id.ricecardtxt);
            editimage = itemView.findViewById(R.id.editimage);


        }
    }





}
