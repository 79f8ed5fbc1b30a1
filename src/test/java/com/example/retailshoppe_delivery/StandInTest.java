package com.example.retailshoppe_delivery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.retailshoppe_delivery.Delivery_Model.User;
import com.example.retailshoppe_delivery.Webservice.SharedPrefManager;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ShopService;

/**
 * Runs each test against a fresh stand-in web service on 127.0.0.1, which URL.Root points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected static final int PORT = 18631;

    static {
        System.setProperty("url.root", "http://127.0.0.1:" + PORT + "/app_ctrl/");
    }

    protected HttpServer server;

    @Before
    public void startStandIn() throws Exception {
        server = ShopService.start(PORT, "stubs/shop_data.txt");
    }

    @After
    public void stopStandIn() {
        server.stop(0);
    }

    /** Saves a user of the stand-in's data as logged in. */
    protected static void logIn(int id, String storeId, String storeName) {
        SharedPrefManager.getInstatnce(RuntimeEnvironment.getApplication()).userLogin(new User(id, storeId, storeName));
    }

    /** Runs the main looper, where Volley answers arrive, until done holds (5 s at most). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of every TextView under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
