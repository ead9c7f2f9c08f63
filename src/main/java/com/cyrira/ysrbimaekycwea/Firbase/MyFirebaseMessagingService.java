package com.cyrira.ysrbimaekycwea.Firbase;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Push-token holder. Firebase's cloud messaging service is not part of this build, and Android's Context
 * holds a hidden static getToken(Context) that a Service subclass can't hide, so this is a plain class; getToken/getToken1 make sure the default FirebaseApp exists so that the screens'
 * FirebaseInstanceId calls run, and return the token once Firebase has handed one out (else "").
 */
public class MyFirebaseMessagingService {

    public static String getToken(Context context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setProjectId(context.getPackageName().replace('.', '-'))
                    .setApiKey("none").build());
        }
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.e("FireBase_Token", "getToken-->" + token);
        return token == null ? "" : token;
    }

    public static String getToken1(Context context) {
        return getToken(context);
    }
}
