package com.example.retailshoppe_delivery.Delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.example.retailshoppe_delivery.R;
import com.example.retailshoppe_delivery.StandInTest;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Launch routing of splash and the first-run intro.
 */
public class IntroTest extends StandInTest {

    private static String screenAfterSplash() {
        Robolectric.buildActivity(splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheIntroThenLaunchesRouteByLogin() {
        assertEquals(Slider.class.getName(), screenAfterSplash());
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
        logIn(1, "1", "Anna Nagar Store");
        assertEquals(Delivery_Mainpage.class.getName(), screenAfterSplash());
    }

    @Test
    public void launchFromANotificationOpensTheMainPageAtOnce() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), splash.class).putExtra("notification", true);
        splash screen = Robolectric.buildActivity(splash.class, launch).setup().get();

        assertEquals(Delivery_Mainpage.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(nextStarted());
    }

    @Test
    public void introShowsThreePagesAndSkipGoesByLogin() {
        Slider intro = Robolectric.setupActivity(Slider.class);
        ViewPager pager = intro.findViewById(R.id.slider);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(pager).containsAll(Arrays.asList("CHOOSE YOUR ITEM", "DELIVERY", "REGISTER")));
        ImageView first = pager.getChildAt(0).findViewById(R.id.imgslide);
        assertEquals(R.drawable.bootle, shadowOf(first.getDrawable()).getCreatedFromResId());

        pager.getChildAt(0).findViewById(R.id.skip).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(intro.isFinishing());

        logIn(1, "1", "Anna Nagar Store");
        Slider again = Robolectric.setupActivity(Slider.class);
        again.findViewById(R.id.skip).performClick();
        assertEquals(Delivery_Mainpage.class.getName(), nextStarted().getComponent().getClassName());
    }
}
