/*
 * Shows a delivery user the orders open for them to take, and lets them claim one. get_orders
 * posts the saved user's delivery_boy_id, store_id and store_name, builds a fresh list from the
 * reply and puts a new adapter on the RecyclerView. A tap on a row's take action calls
 * confirm_order with that row's id; after the server accepts it, the list is loaded again. Loading
 * starts from onResume and from a swipe refresh, and each load shows both the swipe spinner and a
 * progress dialog until the reply or error arrives.
 */
package com.example.retailshoppe_delivery.Delivery;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.retailshoppe_delivery.Delivery_Adapter.TakeOrdersAdapter;
import com.example.retailshoppe_delivery.Delivery_Model.TakeordersModel;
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

public class Takeorders extends AppCompatActivity {

    //VARIABLES

    RecyclerView take_rec;
    SwipeRefreshLayout swipe;

    /**
     * Holds the orders the current adapter shows. Each load replaces it with a new list, and the
     * click callback reads ids from it by position.
     */
    ArrayList<TakeordersModel> model = new ArrayList<>();
    TakeOrdersAdapter adapter;

    /**
     * Created in onCreate, shown by each load and dismissed by each load's response or error
     * callback.
     */
    ProgressDialog progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeorders);
        // The back arrow this enables is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progress = new ProgressDialog(this);
        progress.setMessage("Please wait...");

        take_rec = findViewById(R.id.take_orders);
        swipe = findViewById(R.id.swipe);
        take_rec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));


        // onCreate does not load anything itself. The first load comes from onResume, which always
        // runs after onCreate.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                get_orders();
            }
        });

    }


    //GET RELATED ORDERS

    private void get_orders() {

        // Both indicators are turned on before the request is queued. The success and error
        // callbacks each turn both off before doing anything else.
        swipe.setRefreshing(true);
        progress.show();

        StringRequest request = new StringRequest(Request.Method.POST, URL.TAKE_ORDER_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                swipe.setRefreshing(false);
                progress.dismiss();

                Log.e("orders_list",response);

                // If the reply is not JSON or has no "status", the exception is only logged. The
                // list already on screen stays as it was.
                try {
                    JSONObject object = new JSONObject(response);

                    if(object.getBoolean("status")){

                        // A fresh list on every load, so a reload never appends duplicates of the
                        // orders already shown; it replaces model only once it is whole.
                        ArrayList<TakeordersModel> loaded = new ArrayList<>();

                        JSONArray array = object.getJSONArray("take_order_list");

                        // Each getString throws if its key is missing, which ends the whole load
                        // in the catch below. For example, if the third of five orders has no
                        // "mobile", loaded never replaces model and the old list stays.
                        for(int i =0 ; i<array.length() ; i++) {

                            JSONObject object1 = array.getJSONObject(i);

                      TakeordersModel   takeorder = new TakeordersModel(object1.getString("id"),
                                object1.getString("name"),
                                object1.getString("address"),
                                object1.getString("amount"),
                                object1.getString("date"),
                                object1.getString("invoice_no"),
                                object1.getString("mobile"),
                                object1.getString("latitude"),
                                object1.getString("longitude"),
                                object1.getString("store_name"),
                          object1.getString("order_no"));

                            loaded.add(takeorder);
                        }
                        model = loaded;

                        // A new adapter is built on every load instead of updating the old one.
                        // Its callback turns a row position into an order id through model, which
                        // is the list this adapter was built with.
                        adapter = new TakeOrdersAdapter(getApplicationContext(), model, new TakeOrdersAdapter.Click() {
                            @Override
                            public void take_order(int position) {
                                String order_id  = model.get(position).getId();
                                confirm_order(order_id);
                            }
                        });

                        take_rec.setAdapter(adapter);

                    }else{

                        // A false status clears the list on screen, so orders taken since the last
                        // load disappear.
                        take_rec.setAdapter(null);
                        Toast.makeText(getApplicationContext(), "Orders List is Empty !!", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only clears the indicators. The previous list stays and no
                // message is shown.
                swipe.setRefreshing(false);
                progress.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // The user values are read from SharedPrefManager when Volley builds the request
                // body. The numeric user id is sent as text.
                Map<String,String> map = new HashMap<>();

                map.put("delivery_boy_id", String.valueOf(SharedPrefManager.getInstatnce(getApplicationContext()).getUser().getId()));
                map.put("store_id", SharedPrefManager.getInstatnce(getApplicationContext()).getUser().getStore_id());
                map.put("store_name", SharedPrefManager.getInstatnce(getApplicationContext()).getUser().getStore_name());

                return map;
            }
        };

        VolleySingleton.getmInstance(getApplicationContext()).addToRequestQueue(request);
    }


    /**
     * Sends the same three user fields as get_orders, plus the chosen order id. The server's
     * "message" is shown whether it accepts the order or not.
     */
    private void confirm_order(String order_id) {

        StringRequest request = new StringRequest(Request.Method.POST, URL.CONFIRM_ORDERS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object = new JSONObject(response);

                    Log.e("confirm",response);

                    if(object.getBoolean("status")){

                        // On success the list reloads from the server, so the taken order's change
                        // is shown.
                        get_orders();

                        Toast.makeText(Takeorders.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }else{

                        Toast.makeText(Takeorders.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors leave the list as it is and tell the user the order wasn't taken.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Takeorders.this, "Check your connection and try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String,String> map = new HashMap<>();

                map.put("delivery_boy_id", String.valueOf(SharedPrefManager.getInstatnce(getApplicationContext()).getUser().getId()));
                map.put("store_id", SharedPrefManager.getInstatnce(getApplicationContext()).getUser().getStore_id());
                map.put("store_name", SharedPrefManager.getInstatnce(getApplicationContext()).getUser().getStore_name());
                // order_id is the method parameter that this anonymous request class captures.
                map.put("order_id",order_id);

                return map;
            }
        };

        VolleySingleton.getmInstance(getApplicationContext()).addToRequestQueue(request);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The back arrow finishes the activity, then the item is still passed on to the
        // superclass.
        if(item.getItemId() == android.R.id.home){finish();}

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and each time the activity returns to the front, so the list is
        // refreshed on every return.
        get_orders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still running would otherwise dismiss a dialog whose window is gone.
        progress.dismiss();
    }
}
