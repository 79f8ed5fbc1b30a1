/*
 * Loads one order from the server and lets the delivery user change its status. onCreate reads the
 * order id, binds the views and calls get_order. get_order posts to detail_url(), which
 * Takeorderdetails overrides, and fills the text fields and the item list. The two buttons call
 * change_status, which posts the new status and closes the screen on success. Every request goes
 * through the private post, which adds the order id to the body and hands the request to
 * Delivery_Mainpage.post, which adds the user fields.
 */
package com.example.retailshoppe_delivery.Delivery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.example.retailshoppe_delivery.Delivery_Adapter.OrdersAdapter;
import com.example.retailshoppe_delivery.Delivery_Model.OrderModel;
import com.example.retailshoppe_delivery.R;
import com.example.retailshoppe_delivery.Webservice.URL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one order, named by the "id" extra: its customer fields and items. Its buttons mark the
 * order delivered or cancelled and close the screen once the server agrees.
 */
public class Delivery_order_detail extends AppCompatActivity {

    TextView name, order_no, address, mobile, amount;
    RecyclerView items;
    Button delivered, cancel;
    /**
     * Taken from the intent once in onCreate and sent as "order_id" with each request; the screen
     * has no other way to name the order.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_order_detail);

        id = getIntent().getStringExtra("id");
        name = findViewById(R.id.name);
        order_no = findViewById(R.id.order_no);
        address = findViewById(R.id.address);
        mobile = findViewById(R.id.mobile);
        amount = findViewById(R.id.amount);
        items = findViewById(R.id.items);
        delivered = findViewById(R.id.delivered);
        cancel = findViewById(R.id.cancel);
        items.setLayoutManager(new LinearLayoutManager(this));

        delivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The strings "delivered" and "cancelled" are sent as they are in the "status"
                // field.
                change_status("delivered");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_status("cancelled");
            }
        });

        get_order();
    }

    /**
     * The hook used to choose which endpoint supplies the order; the item parsing in get_order
     * stays the same for subclasses.
     */
    protected String detail_url() {
        return URL.ORDER_DETAIL;
    }

    private void get_order() {
        // A null status leaves "status" out of the body, so this request carries only order_id and
        // the user fields.
        post(detail_url(), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("order", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("status")) {
                        JSONObject order = object.getJSONObject("order");
                        name.setText(order.getString("name"));
                        // Labels are added on the client side; only the raw values come from the
                        // server.
                        order_no.setText("Order Number: " + order.getString("order_no"));
                        address.setText(order.getString("address"));
                        mobile.setText(order.getString("mobile"));
                        // Wraps the raw amount as text, so "250" is shown as "Rs.250.00".
                        amount.setText("Rs." + order.getString("amount") + ".00");
                        JSONArray array = object.getJSONArray("items");
                        ArrayList<OrderModel> model = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            model.add(new OrderModel(item.getString("image"), item.getString("name"),
                                    item.getString("amount"), item.getString("qty")));
                        }
                        items.setAdapter(new OrdersAdapter(Delivery_order_detail.this, model));
                    } else {
                        // With status false the fields keep their layout defaults, and the
                        // server's message is shown instead.
                        Toast.makeText(Delivery_order_detail.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void change_status(String status) {
        post(URL.ORDER_STATUS, status, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The message is shown whatever the outcome, but only a true status closes the
                    // screen. A refusal keeps the order open so the user can try the other button
                    // or try again.
                    Toast.makeText(Delivery_order_detail.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    if (object.getBoolean("status")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts this order's id and, when given, the new status, with the saved user.
     */
    private void post(String url, String status, Response.Listener<String> listener) {
        Map<String, String> extra = new HashMap<>();
        extra.put("order_id", id);
        // A HashMap would take a null status, so this check is what keeps the key out of the body.
        if (status != null) {
            extra.put("status", status);
        }
        Delivery_Mainpage.post(this, url, extra, listener);
    }
}
