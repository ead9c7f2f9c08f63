/*
 * Reads and writes integers in the app-private SharedPreferences file "pref". Each call reopens
 * that file and overwrites the shared static preferences and editor fields, so those fields always
 * hold whatever the most recent call opened.
 */
package com.cyrira.ysrbimaekycwea.Badge;

import android.content.Context;
import android.content.SharedPreferences;

public class AppUtill {
    public static SharedPreferences.Editor editor;
    public static SharedPreferences sharedPreferences;

    public static int getPreferenceInt(String KEY, Context context) {
        sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();


        // A key that was never saved returns 0, so an unset key looks the same as a stored zero.
        int TOKEN = sharedPreferences.getInt(KEY, 0);

        return TOKEN;
    }

    public static void savePreferenceInt(String KEY, int VALUE, Context context) {
        sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt(KEY, VALUE);
        editor.apply();
    }
}
