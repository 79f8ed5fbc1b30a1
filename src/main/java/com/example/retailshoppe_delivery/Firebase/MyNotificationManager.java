/*
 * Turns push messages into system notifications on a single channel. Both public methods build the
 * same base notification with builder and post it through show. The big form also downloads an
 * image first and adds it when that succeeds. builder marks the intent and wraps it in a
 * PendingIntent, so a tap opens the target activity with "notification" set to true.
 */
package com.example.retailshoppe_delivery.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Posts push messages as notifications; tapping one opens the given intent with the extra
 * "notification".
 */
public class MyNotificationManager {
    /**
     * Each kind of notification has one fixed id, so a new notification of the same kind replaces
     * the one already shown rather than stacking beside it.
     */
    public static final int ID_SMALL_NOTIFICATION = 235;
    public static final int ID_BIG_NOTIFICATION = 234;
    private static final String CHANNEL_ID = "delivery_orders";

    private final Context mCtx;

    public MyNotificationManager(Context mCtx) {
        this.mCtx = mCtx;
    }

    public void showSmallNotification(String title, String message, Intent intent) {
        show(ID_SMALL_NOTIFICATION, builder(title, message, intent));
    }

    public void showBigNotification(String title, String message, String url, Intent intent) {
        NotificationCompat.Builder builder = builder(title, message, intent);
        // The download happens on the calling thread before the notification is posted. Any
        // failure gives null, and the notification is then posted without a picture.
        Bitmap bitmap = getBitmapFromURL(url);
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message));
        }
        show(ID_BIG_NOTIFICATION, builder);
    }

    private NotificationCompat.Builder builder(String title, String message, Intent intent) {
        // Changes the caller's Intent itself, so the flags and the extra remain on that object
        // after this call.
        intent.putExtra("notification", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
        // PendingIntent whose extras are replaced, so an older notification opens with the newest
        // extras. FLAG_IMMUTABLE is required on newer Android releases.
        PendingIntent pendingIntent = PendingIntent.getActivity(mCtx, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(mCtx, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }

    private void show(int id, NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O onward. Creating one that already exists with the
            // same values does nothing, so calling this before each notify is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Orders", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, builder.build());
    }

    private Bitmap getBitmapFromURL(String strURL) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new java.net.URL(strURL).openConnection();
            // try-with-resources closes the stream even when decoding fails. decodeStream returns
            // null for data it cannot decode, which the caller treats the same as a failed
            // download.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            Log.e("MyNotificationManager", "Image not loaded: " + e.getMessage());
            return null;
        }
    }
}
