/*
 * Builds one block of text from the kycStatus() heading and the JSON array in the "Array" extra.
 * Each member field becomes a key: value line, with a blank line after each member.
 * PolicyHolderKYCActivity changes only the heading, by overriding kycStatus(). The button goes
 * home; back returns to the search screen when a "search" extra is present and to the rice card
 * list otherwise.
 */
package com.cyrira.ysrbimaekycwea.Activity.WEA;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrira.ysrbimaekycwea.Activity.Enrolment.SearchRiceCardActivity;
import com.cyrira.ysrbimaekycwea.Activity.HomeActivity;
import com.cyrira.ysrbimaekycwea.R;
import com.cyrira.ysrbimaekycwea.Utilities.Textview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/* An enrolled rice card whose policy holder needs no eKYC: the members that "Array" carries, field by field. */
public class PolicyHolderWithOutKYCActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_details);
        // Starting the builder with kycStatus() puts the heading above every member line.
        StringBuilder details = new StringBuilder(kycStatus());
        try {
            // A missing or malformed extra throws here, and the catch below keeps the text built
            // so far, so at least the heading shows.
            JSONArray members = new JSONArray(getIntent().getStringExtra("Array"));
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.getJSONObject(i);
                for (Iterator<String> keys = member.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // For example, a member {"name":"A","age":30} adds the lines "name: A" and
                    // "age: 30"; optString turns non-string values into text rather than throwing.
                    details.append('\n').append(key).append(": ").append(member.optString(key));
                }
                details.append('\n');
            }
        } catch (JSONException | NullPointerException e) {
            // A failure partway through keeps the members already appended; the user sees only
            // that partial text, with no alert.
            e.printStackTrace();
        }
        ((Textview) findViewById(R.id.detailstxt)).setText(details.toString());
        findViewById(R.id.kycaadhaaredittxt).setVisibility(View.GONE);
        findViewById(R.id.kycnameedittxt).setVisibility(View.GONE);
        findViewById(R.id.nextbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PolicyHolderWithOutKYCActivity.this, HomeActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });
    }

    protected String kycStatus() {
        return "Policy holder eKYC not required";
    }

    @Override
    public void onBackPressed() {
        // Only whether "search" is present matters, not its value.
        boolean search = getIntent().getStringExtra("search") != null;
        startActivity(new Intent(this, search ? SearchRiceCardActivity.class : PolicyholderRicecardlistActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }
}
