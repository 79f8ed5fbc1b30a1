package com.example.retailshoppe_delivery.Delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.example.retailshoppe_delivery.R;
import com.example.retailshoppe_delivery.StandInTest;
import com.example.retailshoppe_delivery.Webservice.SharedPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends StandInTest {

    private LoginActivity logIn(String mobile, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    private static SharedPrefManager saved() {
        return SharedPrefManager.getInstatnce(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rightPasswordSavesTheUserAndOpensTheMainPage() throws Exception {
        LoginActivity activity = logIn("9876543210", "ravi123");

        waitFor(activity::isFinishing);
        assertEquals(Delivery_Mainpage.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, saved().getUser().getId());
        assertEquals("Anna Nagar Store", saved().getUser().getStore_name());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity activity = logIn("9876543210", "wrong");

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(saved().isLoggedIn());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        logIn("9876543210", "");

        // The toast is there before the looper runs, so no answer from the server made it.
        assertEquals("Enter mobile number and password", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
