/*
 * Builds the delivery user's home screen from two server calls and routes to the order screens.
 * onCreate binds the views, wires the buttons and starts get_pager_data and get_daily_data; each
 * posts through the static post helper and fills its adapter only when the reply's "status" is
 * true. Delivery_order_detail uses the same static post, which adds the saved user's id and store
 * to each request at the moment it is sent. The order lists open as fragments in the container on
 * the back stack, and the dashboard layout is hidden while any of them are stacked.
 */
package com.example.retailshoppe_delivery.Delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.retailshoppe_delivery.Delivery_Adapter.DailyAdapter;
import com.example.retailshoppe_delivery.Delivery_Adapter.ViewpagerAdapter;
import com.example.retailshoppe_delivery.Delivery_Model.DailyModel;
import com.example.retailshoppe_delivery.Delivery_Model.Pager_model;
import com.example.retailshoppe_delivery.Delivery_Model.User;
import com.example.retailshoppe_delivery.R;
import com.example.retailshoppe_delivery.Webservice.SharedPrefManager;
import com.example.retailshoppe_delivery.Webservice.URL;
import com.example.retailshoppe_delivery.Webservice.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard of the logged-in delivery user: per-item counts in a pager and the daily summary
 * rows; its buttons open the order screens and log out.
 */
public class Delivery_Mainpage extends AppCompatActivity {

    /**
     * Swipes through one page per item, filled with the delivered, pending and cancelled counts
     * once get_pager_data gets its reply.
     */
    ViewPager pager;
    RecyclerView daily_rec;
    /**
     * The block that holds the pager and the daily list; the back-stack listener hides it while an
     * order fragment covers the screen.
     */
    LinearLayout dashboard;
    Button take_orders, orders, cancelled, logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery__mainpage);

        pager = findViewById(R.id.pager);
        daily_rec = findViewById(R.id.daily_rec);
        dashboard = findViewById(R.id.dashboard);
        take_orders = findViewById(R.id.take_orders);
        orders = findViewById(R.id.orders);
        cancelled = findViewById(R.id.cancelled);
        logout = findViewById(R.id.logout);
        daily_rec.setLayoutManager(new LinearLayoutManager(this));

        take_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking new orders is a separate activity rather than a fragment, so it has no
                // effect on the back stack or on the dashboard's visibility.
                startActivity(new Intent(Delivery_Mainpage.this, Takeorders.class));
            }
        });
        orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new fragment and pushes it on the back stack, so tapping
                // twice stacks two copies, and each one needs its own back press.
                show(new Complete_Pending_page());
            }
        });
        cancelled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new CanceledFragment());
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply's content is never read: any answer the server sends clears the saved
                // login and opens LoginActivity. A network error reaches only the toast in post,
                // so the user stays logged in.
                post(URL.LOGOUT, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        SharedPrefManager.getInstatnce(getApplicationContext()).logout();
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        // Closes the dashboard so that back from the login screen does not return
                        // to it.
                        finish();
                    }
                });
            }
        });
        // The dashboard shows again once the back key has closed every order screen.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                dashboard.setVisibility(getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Both loads run in parallel with no ordering between them; each fills its own view
        // whenever its reply arrives.
        get_pager_data();
        get_daily_data();
    }

    /**
     * Uses replace, so only the newest fragment stays attached to the container. addToBackStack
     * lets the back key undo the transaction, and it also drives the entry count that the
     * dashboard-visibility listener reads.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    private void get_pager_data() {
        post(URL.URL_PAGER_DATA, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Every reply is logged at error level under the tag "pager", whatever its status.
                Log.e("pager", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // When status is false nothing happens, so the pager keeps whatever adapter it
                    // already had, or none. A missing key or bad JSON ends up in the catch below.
                    if (object.getBoolean("status")) {
                        JSONArray array = object.getJSONArray("pager_data");
                        ArrayList<Pager_model> model = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            // getString also turns numeric JSON values into text, so a count sent
                            // as 3 arrives here as "3".
                            model.add(new Pager_model(item.getString("item_name"),
                                    item.getString("delivered_count"),
                                    item.getString("pending_count"),
                                    item.getString("cancelled_count")));
                        }
                        pager.setAdapter(new ViewpagerAdapter(Delivery_Mainpage.this, model, pager));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void get_daily_data() {
        post(URL.DAILY_DATA, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("daily", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // The same status rule applies here: false leaves the list as it was.
                    if (object.getBoolean("status")) {
                        JSONArray array = object.getJSONArray("daily_data");
                        ArrayList<DailyModel> model = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject row = array.getJSONObject(i);
                            // Each row becomes a name and amount pair for DailyAdapter; both are
                            // kept exactly as the server sent them.
                            model.add(new DailyModel(row.getString("name"), row.getString("amount")));
                        }
                        daily_rec.setAdapter(new DailyAdapter(Delivery_Mainpage.this, model));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the saved user's id and store, with the extra fields, to url; a network error only
     * shows a toast.
     */
    static void post(Context context, String url, Map<String, String> extra, Response.Listener<String> listener) {
        // The reply listener is used as given. Only transport or HTTP failures take the error
        // branch; a reply with status false still goes to the listener.
        StringRequest request = new StringRequest(Request.Method.POST, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This is the only handling of an error, and it shows no progress; callers get no
                // callback when a request fails.
                Toast.makeText(context, "Check your connection and try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Runs when Volley builds the request body, not when post is called, so it uses
                // whichever user is saved at that moment.
                User user = SharedPrefManager.getInstatnce(context).getUser();
                // Copies extra so the caller's map is never changed. The user fields go in after
                // it, so they win over any extra entry with the same key.
                Map<String, String> map = new HashMap<>(extra);
                map.put("delivery_boy_id", String.valueOf(user.getId()));
                map.put("store_id", user.getStore_id());
                map.put("store_name", user.getStore_name());
                return map;
            }
        };
        // The request is queued on the app-wide Volley queue, and both listeners run later on the
        // main thread.
        VolleySingleton.getmInstance(context).addToRequestQueue(request);
    }

    /**
     * Shortcut for the dashboard's own calls, which send only the user fields.
     */
    private void post(String url, Response.Listener<String> listener) {
        post(this, url, new HashMap<>(), listener);
    }
}
