package com.example.retailshoppe_delivery.Delivery;

import static org.junit.Assert.assertSame;

import com.example.retailshoppe_delivery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {

    @Test
    public void toolbarBecomesTheActionBar() {
        test activity = Robolectric.setupActivity(test.class);

        activity.getSupportActionBar().setTitle("Orders");

        assertSame("Orders", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.tool)).getTitle());
    }
}
