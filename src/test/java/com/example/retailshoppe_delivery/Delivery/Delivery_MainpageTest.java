package com.example.retailshoppe_delivery.Delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.retailshoppe_delivery.R;
import com.example.retailshoppe_delivery.StandInTest;
import com.example.retailshoppe_delivery.Webservice.SharedPrefManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w400dp-h1400dp")
public class Delivery_MainpageTest extends StandInTest {

    @Test
    public void dashboardShowsItemCountsAndSevenDailyRowsThenMore() throws Exception {
        logIn(1, "1", "Anna Nagar Store");
        Delivery_Mainpage activity = Robolectric.setupActivity(Delivery_Mainpage.class);
        ViewPager pager = activity.findViewById(R.id.pager);
        RecyclerView daily = activity.findViewById(R.id.daily_rec);

        waitFor(() -> pager.getChildCount() > 0 && daily.getChildCount() == 7);
        // First page: Rice 5kg with the user's delivered, pending and cancelled quantities of it.
        List<String> page = texts(pager.getChildAt(0));
        assertEquals("Rice 5kg", page.get(0));
        assertEquals(Arrays.asList("Delivered: ", "2", "Pending: ", "1", "Cancelled: ", "1"), page.subList(2, 8));
        assertEquals(Arrays.asList("Sales Count", "2"), texts(daily.getChildAt(0)).subList(1, 3));

        View more = daily.getChildAt(6).findViewById(R.id.more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        waitFor(() -> daily.getChildCount() == 9);
        assertEquals(Arrays.asList("Items Delivered", "4"), texts(daily.getChildAt(8)).subList(1, 3));
    }

    @Test
    public void logoutClearsTheSavedUserAndOpensLogin() throws Exception {
        logIn(1, "1", "Anna Nagar Store");
        Delivery_Mainpage activity = Robolectric.setupActivity(Delivery_Mainpage.class);

        activity.findViewById(R.id.logout).performClick();

        waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(SharedPrefManager.getInstatnce(RuntimeEnvironment.getApplication()).isLoggedIn());
    }
}
