package com.example.retailshoppe_delivery.Webservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.retailshoppe_delivery.Delivery_Model.User;

/**
 * Keeps the logged-in user in shared preferences; a saved user id means logged in.
 */
public class SharedPrefManager {
    private static final String SHARED_PREF_NAME = "delivery_user";
    private static final String KEY_ID = "id";
    private static final String KEY_STORE_ID = "store_id";
    private static final String KEY_STORE_NAME = "store_name";

    private final SharedPreferences pref;

    private SharedPrefManager(Context context) {
        pref = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefManager getInstatnce(Context context) {
        return new SharedPrefManager(context);
    }

    public void userLogin(User user) {
        pref.edit()
                .putInt(KEY_ID, user.getId())
                .putString(KEY_STORE_ID, user.getStore_id())
                .putString(KEY_STORE_NAME, user.getStore_name())
                .apply();
    }

    public boolean isLoggedIn() {
        return pref.contains(KEY_ID);
    }

    public User getUser() {
        return new User(pref.getInt(KEY_ID, -1), pref.getString(KEY_STORE_ID, null), pref.getString(KEY_STORE_NAME, null));
    }

    public void logout() {
        pref.edit().clear().apply();
    }
}
