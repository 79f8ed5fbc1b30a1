package com.example.retailshoppe_delivery.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.example.retailshoppe_delivery.Delivery.splash;
import com.example.retailshoppe_delivery.StandInTest;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyFirebaseMessagingServiceTest extends StandInTest {

    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    private static Notification receive(MyFirebaseMessagingService service, String image) {
        service.onMessageReceived(new RemoteMessage.Builder("shop@fcm").addData("data",
                "{\"title\":\"New order\",\"message\":\"ORD109 is ready\",\"image\":\"" + image + "\"}").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void messageWithoutImageNotifiesAndOpensTheSplashFromTheNotification() {
        Notification notification = receive(service, "null");

        assertEquals("New order", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("ORD109 is ready", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(splash.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.hasExtra("notification"));
    }

    @Test
    public void messageWithAnImageShowsItAsABigPicture() {
        Notification notification = receive(service, "http://127.0.0.1:" + PORT + "/app_ctrl/images/rice.png");

        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void newTokenIsStoredForLogin() {
        service.onNewToken("token-42");

        assertEquals("token-42", SharedPreference.getInstance(RuntimeEnvironment.getApplication()).getDeviceToken());
    }
}
