/*
 * Shows a list of name and card-number rows fetched from a server for the secretariat code held in
 * shared preferences, lets the user filter it by card number, and opens a detail screen for a
 * tapped row. onCreate wires the views, reads the stored volunteer details and takes one location
 * reading. onResume checks the location providers and calls getInavalidList, which posts the key
 * and secretariat code with Volley and parses the "Data" array into ricecardsmodallist. The search
 * listener reads that same list to build search_modalarraylist, and both paths show their result
 * by binding a fresh ricecards adapter.
 */
package com.cyrira.ysrbimaekycwea.Activity.InvalidAccounts;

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

public class InvalidAccountsListActivity extends AppCompatActivity {
    Utility utility;
    SharedPreferenceManager pref;
    HashMap<String, String> map;
    /**
     * sec_code and EntryUser come from the stored details map; if the map is null, sec_code stays
     * null and JSONObject.put then leaves the SecCode key out of the request.
     */
    String sec_code, EntryUser,uidnumber,rice_card_no,ImgId;
    Toolbar toolbar;
    Textview subtitle,versiontxt;
    RecyclerView ricecard_rec_view;
    SearchView searchView;
    /**
     * Keeps "NA" unless the GPS tracker reports it can get a location in onCreate.
     */
    String getAddress = "NA";
    /**
     * Full server result; it is replaced only by a successful response and is the source that
     * every search pass filters.
     */
    ArrayList<ListOfRiceCardsModal> ricecardsmodallist;
    /**
     * Filter result, cleared and refilled on each search pass longer than one character.
     */
    ArrayList<ListOfRiceCardsModal> search_modalarraylist;
    /**
     * A new adapter instance is created for every list shown, not updated in place.
     */
    private ricecards adapter;
    GPSTracker gps;
    /**
     * Stay null unless a location was available when onCreate ran; they are not refreshed on
     * resume.
     */
    String latitude, longitude;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invalidlist_available);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        subtitle = toolbar.findViewById(R.id.subtitle);
        subtitle.setText("Invalid Accounts");
        versiontxt = toolbar.findViewById(R.id.versiontxt);
        // If the package lookup fails, version stays null and the label reads "Ver - null", since
        // string concatenation turns null into "null".
        String version = null;
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
             version = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versiontxt.setText("Ver - " + version);
        ricecard_rec_view = findViewById(R.id.ricecard_rec_view);
        searchView = findViewById(R.id.searchView);
        ricecardsmodallist = new ArrayList<ListOfRiceCardsModal>();
        search_modalarraylist = new ArrayList<ListOfRiceCardsModal>();
        utility = new Utility();
        pref = new SharedPreferenceManager(this);
        map = pref.getvolunteerdetails();
        if (map != null) {
            sec_code = map.get("SECRETARIAT_CODE");
            EntryUser = map.get("Mobile");
            Log.e("Mobile", "Mobile-->" + EntryUser+"--->"+sec_code);
        }
        gps = new GPSTracker(this, this);


        // Allows every operation on the calling thread, including network and disk access, before
        // the address lookup below runs on the main thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        if (gps.canGetLocation()) {
            latitude = String.valueOf(gps.getLatitude());
            longitude = String.valueOf(gps.getLongitude());
            getAddress = gps.getAddressLine(this);
            Log.e("latitude", "latitude--->  " + latitude +"---->" + longitude);
            Log.e("getAddress","getAddress--->  "+getAddress);

        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering starts at two characters. For example, "12" keeps every card whose
                // number contains "12", while one character or an empty query shows the full list
                // again. If the full list is empty, the current adapter is left in place.
                if (newText.length() > 1) {
                    search_modalarraylist.clear();
                    // Both the query and the card number are lowercased, so matching ignores case.
                    // Length is checked before trimming, so "1 " passes the check but filters on
                    // "1".
                    String filterPattern = newText.toString().toLowerCase().trim();
                    for (final ListOfRiceCardsModal item : ricecardsmodallist) {
                        if (item.getRicecardnum().toLowerCase().contains(filterPattern)) {
                            search_modalarraylist.add(item);
                        }
                    }
                    if (search_modalarraylist.size() > 0) {
                        adapter = new ricecards(InvalidAccountsListActivity.this, search_modalarraylist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(InvalidAccountsListActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // With no matches, an adapter over the empty filter list is bound so that
                        // no rows are shown.
                        ricecard_rec_view.setAdapter(adapter = new ricecards(InvalidAccountsListActivity.this, search_modalarraylist));
                    }
                } else {
                    if (ricecardsmodallist.size() > 0) {
                        adapter = new ricecards(InvalidAccountsListActivity.this, ricecardsmodallist);
                        ricecard_rec_view.setLayoutManager(new LinearLayoutManager(InvalidAccountsListActivity.this));
                        ricecard_rec_view.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Returning false leaves the SearchView to its default handling of the event.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after the location settings screen,
        // so the list is reloaded each time.
        checkGPSStatus();
        getInavalidList();

    }
    /**
     * Shows the dialog only when both the GPS and network providers are off; a provider whose
     * check throws counts as disabled.
     */
    private void checkGPSStatus() {

        LocationManager locationManager = null;
        boolean gps_enabled = false;
        boolean network_enabled = false;
        if (locationManager == null) {
            // locationManager is always null at this point, so the system service is always
            // fetched.
            locationManager = (LocationManager)  getSystemService(LOCATION_SERVICE);
        }
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        if (!gps_enabled && !network_enabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("GPS not enabled");
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    // Opens the system location settings; coming back triggers onResume, which
                    // repeats this check.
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
     * Shows a progress dialog first, and each outcome hides it again: success, a non-true status,
     * a JSON error, a Volley error, or no connection.
     */
    public void getInavalidList() {

        utility.ShowProgressDialog(this);
        JSONObject jsonObject = new JSONObject();
        final String url = ConfigUrl.GetinvalidRicecardsList_Sec;
        try {
            jsonObject.put("Key", ConfigUrl.Key);
            jsonObject.put("SecCode", sec_code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("jsonObject", "jsonObject-->" + jsonObject);
        Log.e("url", "url-->" + url);
        // Without a connection, the request is skipped with no alert, and the list keeps whatever
        // it last showed.
        if (Utility.isInternetConnection(this) == true) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    Log.e("response", "response===> " + response);
                    try {
                        utility.HideProgressDialog();
                        JSONObject obj = new JSONObject(response.toString());
                        String status = obj.getString("status");
                        // getString turns a boolean true into "true", so a string or a boolean
                        // status both pass this check, in any letter case.
                        if (status.equalsIgnoreCase("true")) {
                            // The list is cleared only after a successful status, so a failed call
                            // keeps the previous rows.
                            ricecardsmodallist.clear();
                            Log.e("aa", "aa--> " + status);
                            // getString returns the array's JSON text whether "Data" is a JSON
                            // array or an already-encoded string, and the next line parses either
                            // form.
                            String Data = obj.getString("Data");
                            JSONArray js = new JSONArray(Data.toString());
                            for (int i=0;i<js.length();i++){
                                JSONObject object  = (JSONObject) js.get(i);
                                ListOfRiceCardsModal riceCard = new ListOfRiceCardsModal();
                                // A missing MEMBER_NAME or RiceCard field throws JSONException.
                                // Rows parsed before it stay in the list, but the adapter is not
                                // rebound and the catch below shows the error.
                                riceCard.setName(object.getString("MEMBER_NAME"));
                                riceCard.setRicecardnum(object.getString("RiceCard"));
                                ricecardsmodallist.add(riceCard);
                            }
                            Log.e("ricecardsmodallist","ricecardsmodallist-->"+ricecardsmodallist.size());
                            if (ricecardsmodallist.size() > 0) {
                                adapter = new ricecards(InvalidAccountsListActivity.this, ricecardsmodallist);
                                ricecard_rec_view.setLayoutManager(new LinearLayoutManager(InvalidAccountsListActivity.this));
                                ricecard_rec_view.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                ricecard_rec_view.setAdapter(adapter = new ricecards(InvalidAccountsListActivity.this, ricecardsmodallist));
                            }
                        }
                         else {
                            String Msg = obj.getString("Msg");
                            Log.e("Msg", "Msg---->>" + Msg);
                            showErrorAlert(Msg);
                            utility.HideProgressDialog();
                            Log.e("progelse", "progelse===> " + "prog");
                        }
                    } catch (JSONException e) {
                        // The exception text itself is shown to the user.
                        showErrorAlert(e.toString());
                        utility.HideProgressDialog();
                        Log.e("progcatch", "progcatch===> " + "prog");
                        e.printStackTrace();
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
            // A new request queue is created on every call.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int socketTimeout = 1800000;// 30 minutes
            // Each attempt may wait 1,800,000 ms, with one retry. DefaultRetryPolicy adds timeout
            // × 1.0 before retrying, so the retry waits 3,600,000 ms and the worst case is about
            // 90 minutes.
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
        // Back always opens HomeActivity and closes this screen, whatever screen came before it.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        super.onBackPressed();
    }
    /**
     * Uses the framework android.app.AlertDialog, unlike the AppCompat dialog in checkGPSStatus;
     * the message is shown as passed.
     */
    private void showErrorAlert(String error) {

        final android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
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
     * Binds one row per model object. It keeps the list it is given rather than a copy, so later
     * clear or add calls on that list change what it reports.
     */
    private class ricecards extends RecyclerView.Adapter<Myholder> {
        private ArrayList<ListOfRiceCardsModal> list;
        Context context;

        public ricecards(Context activity, ArrayList<ListOfRiceCardsModal> ricecardlist) {
            this.context = activity;
            this.list = ricecardlist;
        }

        /**
         * Returning the position gives each row its own view type, so RecyclerView never reuses a
         * holder made for one position at another.
         */
        @Override
        public int getItemViewType(final int position) {
            return position;
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.ricecard_list, parent, false);

            return new Myholder(itemView);
        }

@Override
public void onBindViewHolder(final Myholder holder, final int position) {

    // The position indexes straight into the list the adapter was built with, which may be either
    // the full list or the filter list.
    final ListOfRiceCardsModal riceCard = list.get(position);
    holder.nametxt.setText(riceCard.getName());
    holder.ricecardtxt.setText(riceCard.getRicecardnum());
    // A tap passes the row's card number and the "invalidsconformation" marker extra to
    // InvalidDetaiilsActvity, then finishes this screen so it is no longer on the back stack.
    holder.layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent inten = new Intent(InvalidAccountsListActivity.this,InvalidDetaiilsActvity.class);
            inten.putExtra("ricecardnumber",riceCard.getRicecardnum());
            inten.putExtra("invalidsconformation","invalidsconformation");
            startActivity(inten);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            Log.e("ricecardnumber","ricecardnumber-->"+riceCard.getRicecardnum());
            finish();
        }
    });
}

@Override
public int getItemCount() {
    // The row count follows the current size of the held list.
    return list.size();

}
}

    /**
     * Looks up each row's views once per holder, so binding only sets text and the click listener.
     */
    private class Myholder extends RecyclerView.ViewHolder {
        TextView nametxt,ricecardtxt;
        ImageView editimage;
        LinearLayout layout;
        public Myholder(View itemView) {
            super(itemView);
            nametxt = itemView.findViewById(R.id.nametxt);
            ricecardtxt = itemView.findViewById(R.id.ricecardtxt);
            editimage   = itemView.findViewById(R.id.editimage);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
