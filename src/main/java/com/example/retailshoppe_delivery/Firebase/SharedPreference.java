package com.example.retailshoppe_delivery.Firebase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the Firebase device token so that login can send it to the server.
 */
public class SharedPreference {
    private static final String SHARED_PREF_NAME = "fcm_token";
    private static final String TAG_TOKEN = "token";

    private final SharedPreferences pref;

    private SharedPreference(Context context) {
        pref = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreference getInstance(Context context) {
        return new SharedPreference(context);
    }

    public void saveDeviceToken(String token) {
        pref.edit().putString(TAG_TOKEN, token).apply();
    }

    public String getDeviceToken() {
        return pref.getString(TAG_TOKEN, "");
    }
}
