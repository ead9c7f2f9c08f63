/*
 * Saves and reads ten volunteer fields in one private preferences file, each string under a fixed
 * key. A save writes all ten in a single edit, and a read returns them as a map keyed by those
 * same key names.
 */
package com.cyrira.ysrbimaekycwea.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPreferenceManager {

    private static final String PREF_NAME = "volunteerdetails";
    /**
     * Order matters: setvolunteerdetails pairs each key with the argument at the same index, so
     * every key must stay in step with its parameter.
     */
    private static final String[] KEYS = {"Mobile", "DISTRICT_NAME", "MANDAL_NAME", "MANDAL_CODE",
            "SECRETARIAT_CODE", "SECRETARIAT_NAME", "VOLUNTEER_NAME", "DISTRICT_CODE", "CLUSTER_ID", "VOLUNTEER_UIA"};

    private final SharedPreferences preferences;

    public SharedPreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setvolunteerdetails(String mobile, String districtName, String mandalName, String mandalCode,
                                    String secretariatCode, String secretariatName, String volunteerName,
                                    String districtCode, String clusterId, String volunteerUia) {
        String[] values = {mobile, districtName, mandalName, mandalCode, secretariatCode, secretariatName,
                volunteerName, districtCode, clusterId, volunteerUia};
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < KEYS.length; i++) {
            editor.putString(KEYS[i], values[i]);
        }
        // commit writes synchronously before returning, so a read straight after sees the new
        // values.
        editor.commit();
    }

    public HashMap<String, String> getvolunteerdetails() {
        HashMap<String, String> map = new HashMap<>();
        for (String key : KEYS) {
            // A key that was never saved maps to null rather than being left out of the map.
            map.put(key, preferences.getString(key, null));
        }
        return map;
    }
}
