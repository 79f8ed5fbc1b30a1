package com.example.retailshoppe_delivery.Delivery_Adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailshoppe_delivery.Delivery.Delivery_order_detail;
import com.example.retailshoppe_delivery.Delivery.LoginActivity;
import com.example.retailshoppe_delivery.Delivery_Model.Main_Model;
import com.example.retailshoppe_delivery.Delivery_Model.Pending_model;
import com.example.retailshoppe_delivery.R;
import com.example.retailshoppe_delivery.StandInTest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Row buttons of the order lists, and the row adapters no screen uses.
 */
public class RowAdaptersTest extends StandInTest {

    private final Activity host = Robolectric.setupActivity(LoginActivity.class);
    private final ArrayList<Main_Model> rows = new ArrayList<>(Arrays.asList(new Main_Model("103", "Lakshmi Narayanan",
            "8, 5th Main Road", "480", "2026-12-02", "INV5003", "9840034567", "13.0912", "80.1998", "Pending", "ORD103")));

    @SuppressWarnings({"rawtypes", "unchecked"})
    private View bind(RecyclerView.Adapter adapter) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void callButtonsDialTheRowsPhoneAndMapButtonsShowItsPlace() {
        for (RecyclerView.Adapter<?> adapter : Arrays.asList(new Main_Adapter(host, rows), new PendingAdapter(host, rows),
                new Complete_Adapter(host, rows))) {
            View row = bind(adapter);
            row.findViewById(R.id.call).performClick();
            Intent call = nextStarted();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:9840034567", call.getDataString());
            if (row.findViewById(R.id.map) != null) {
                row.findViewById(R.id.map).performClick();
                Intent map = nextStarted();
                assertEquals(Intent.ACTION_VIEW, map.getAction());
                assertEquals("http://maps.google.com/maps?saddr=&daddr=13.0912,80.1998", map.getDataString());
            }
        }
    }

    @Test
    public void completeAndPendingRowsBindAndACompleteRowOpensItsOrder() {
        View complete = bind(new Complete_Adapter(host, rows));
        assertEquals(Arrays.asList("Lakshmi Narayanan", "8, 5th Main Road", "Rs.480.00", "2026-12-02", "Invoice: INV5003"),
                texts(complete));
        complete.performClick();
        Intent detail = nextStarted();
        assertEquals(Delivery_order_detail.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("id"));

        View pending = bind(new Pending_Adapter(host, new ArrayList<>(Arrays.asList(
                new Pending_model("Meena Sundaram", "21, Thirumangalam Road", "Sunflower Oil 1L", "Pending")))));
        assertEquals(Arrays.asList("Meena Sundaram", "21, Thirumangalam Road", "Sunflower Oil 1L", "Pending"), texts(pending));
    }
}
