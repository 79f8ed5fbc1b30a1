/*
 * Shows the logged-in user's pending orders in a list. onCreateView builds the list and loads it
 * once, and the swipe gesture reloads it. get_data shows both the progress dialog and the refresh
 * spinner, posts the user fields to the pending endpoint, and stops both indicators in either
 * listener before it parses anything. With a true status the reply becomes one Main_Model per row
 * for PendingAdapter; with a false status the list is cleared.
 */
package com.example.retailshoppe_delivery.Delivery;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.retailshoppe_delivery.Delivery_Adapter.PendingAdapter;
import com.example.retailshoppe_delivery.Delivery_Model.Main_Model;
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
 * Lists the orders the signed-in delivery user has taken but not yet delivered, with each row's
 * status on its button; reloads on creation and on every swipe-to-refresh.
 */
public class Pending_page extends Fragment {

    RecyclerView pending_recycler;
    SwipeRefreshLayout swipe_refresh;
    /**
     * Created again each time the view is created, and dismissed in onDestroyView so it does not
     * outlive the view.
     */
    ProgressDialog progress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same list-with-refresh layout as the delivered list.
        View view = inflater.inflate(R.layout.activity_complete_page, container, false);
        progress = new ProgressDialog(getContext());
        progress.setMessage("Please wait...");
        pending_recycler = view.findViewById(R.id.complete_rec);
        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        pending_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Loads before the refresh listener is attached; the listener only covers later swipes.
        get_data();
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                get_data();
            }
        });
        return view;
    }

    private void get_data() {
        progress.show();
        // Turned on by hand because only a user swipe starts the spinner; the first load in
        // onCreateView would otherwise show none.
        swipe_refresh.setRefreshing(true);
        StringRequest request = new StringRequest(Request.Method.POST, URL.PEDING_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Both indicators stop before the context check, so they are cleared even when the
                // reply is thrown away.
                swipe_refresh.setRefreshing(false);
                progress.dismiss();
                // A list the user has already left has no context to show the answer in.
                if (getContext() == null) return;
                Log.e("pending", s);
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getBoolean("status")) {
                        JSONArray array = object.getJSONArray("pending_list");
                        ArrayList<Main_Model> model = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject row = array.getJSONObject(i);
                            // The keys map onto the model under other names: "amount" becomes
                            // price, "invoice_no" becomes invoice, "mobile" becomes phone and
                            // "order_no" becomes order_id. The order of the arguments must match
                            // the Main_Model constructor.
                            model.add(new Main_Model(row.getString("id"), row.getString("name"),
                                    row.getString("address"), row.getString("amount"), row.getString("date"),
                                    row.getString("invoice_no"), row.getString("mobile"), row.getString("latitude"),
                                    row.getString("longitude"), row.getString("take_status"), row.getString("order_no")));
                        }
                        pending_recycler.setAdapter(new PendingAdapter(getContext(), model));
                    } else {
                        // Removes the adapter so rows from an earlier load don't stay on screen
                        // beside the empty-list toast.
                        pending_recycler.setAdapter(null);
                        Toast.makeText(getContext(), "Pending List is empty", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed load only stops the indicators; the old rows stay and no message is
                // shown.
                swipe_refresh.setRefreshing(false);
                progress.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Fetches the saved user three times, once per field; all three reads happen while
                // the request is being sent.
                map.put("delivery_boy_id", String.valueOf(SharedPrefManager.getInstatnce(getContext()).getUser().getId()));
                map.put("store_id", SharedPrefManager.getInstatnce(getContext()).getUser().getStore_id());
                map.put("store_name", SharedPrefManager.getInstatnce(getContext()).getUser().getStore_name());
                return map;
            }
        };
        VolleySingleton.getmInstance(getContext()).addToRequestQueue(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still running would otherwise leave its dialog on a screen that is gone.
        progress.dismiss();
    }
}
