/*
 * Turns incoming push messages into notifications that open splash, and stores each refreshed
 * device token. onMessageReceived parses the data payload into JSON and hands it to
 * sendPushNotification. That method reads a nested data object and picks the small or big
 * notification style. A failure at any step is logged, and no notification is shown.
 */
package com.example.retailshoppe_delivery.Firebase;

import android.content.Intent;
import android.util.Log;

import com.example.retailshoppe_delivery.Delivery.splash;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without a data payload are ignored.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            try {
                // Parses the map's toString text; the catch below logs any parse failure.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                sendPushNotification(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    private void sendPushNotification(JSONObject json) {
        Log.e(TAG, "Notification JSON " + json.toString());
        try {
            // getString throws JSONException if data or any of its three keys is absent, so a
            // payload must carry all of them.
            JSONObject data  = json.getJSONObject("data");
            String title = data.getString("title");
            String message = data.getString("message");
            String imageUrl = data.getString("image");
            Log.e("image",imageUrl);
            MyNotificationManager notificationManager = new MyNotificationManager(getApplicationContext());
            Intent intent = new Intent(getApplicationContext(), splash.class);
            // Only the literal text null selects the plain notification; any other value is passed
            // on as an image URL.
            if (imageUrl.equals("null")) {
                notificationManager.showSmallNotification(title, message, intent);
            } else {
                notificationManager.showBigNotification(title, message, imageUrl, intent);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Kept so the token can be read later through the same SharedPreference instance.
        SharedPreference.getInstance(getApplicationContext()).saveDeviceToken(token);
    }
}
