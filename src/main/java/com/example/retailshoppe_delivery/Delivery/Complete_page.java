/*
 * Shows the signed-in user's delivered orders in a swipe-to-refresh list. onCreateView sets up the
 * list and the progress dialog, then starts the first load, and each pull calls get_data again.
 * get_data posts the delivery person's id, store id and store name to URL.DELIVERY_LIST. A good
 * reply replaces the list with rows built from the "delivery_list" array. The progress dialog and
 * the spinner start with every request and stop in both the success and the error callback.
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
import com.example.retailshoppe_delivery.Delivery_Adapter.Main_Adapter;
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

public class Complete_page extends Fragment {


    public Complete_page() {
        // Required empty public constructor
    }

    RecyclerView complete_recycler;
    /**
     * Reassigned to a new list on each good reply, so rows from an earlier load are never mixed
     * with new ones.
     */
    ArrayList<Main_Model> model = new ArrayList<>();
    SwipeRefreshLayout  swipe_refresh;
    /**
     * Built in onCreateView; get_data and onDestroyView call it and so need that method to have
     * run.
     */
    ProgressDialog progress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.activity_complete_page, container, false );
        progress = new ProgressDialog(getContext());
        progress.setMessage("Please wait...");
        complete_recycler = view.findViewById( R.id.complete_rec );
        swipe_refresh = view.findViewById( R.id.swipe_refresh );
        RecyclerView.LayoutManager manager = new LinearLayoutManager( getContext() );
        complete_recycler.setLayoutManager( manager );
        // The first load starts here directly; the refresh listener set below handles only later
        // pulls.
        get_data();
        swipe_refresh.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                get_data();
            }
        } );
        return view;
    }
    private void get_data(){
        progress.show();
        // Set by hand so the first load, which is not started by a pull, also shows the spinner.
        swipe_refresh.setRefreshing(true);
        StringRequest request = new StringRequest (Request.Method.POST, URL.DELIVERY_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Indicators are stopped before the context check, so they never stay on after a
                // reply.
                swipe_refresh.setRefreshing(false);
                progress.dismiss();
                // A list the user has already left has no context to show the answer in.
                if (getContext() == null) return;
                // The raw reply is logged at error level under the tag "pending", whatever its
                // status.
                Log.e("pending",s);
                try {
                    JSONObject object = new JSONObject( s );
                    // A missing or unreadable "status" throws JSONException, so the catch is
                    // reached and the current list is kept.
                    Boolean status = object.getBoolean("status");
                    // When status is false the list is cleared before the toast, so earlier rows
                    // don't remain on screen.
                    if (status){
                        JSONArray array = object.getJSONArray("delivery_list");
                        model = new ArrayList<>();
                        for (int i = 0;i<array.length();i++){
                            JSONObject jsonObject = array.getJSONObject(i);
                            // All eleven values except the fixed "0" come from getString, which
                            // throws on a missing key. For example, if the fifth of eight rows has
                            // no "date", the catch runs before setAdapter and the old list stays.
                            model.add(new Main_Model(jsonObject.getString("id"),
                                    jsonObject.getString("name"),
                                    jsonObject.getString("address"),
                                    jsonObject.getString("amount"),
                                    jsonObject.getString("date"),
                                    jsonObject.getString("invoice_no"),
                                    jsonObject.getString("mobile"),
                                    jsonObject.getString("latitude"),
                                    jsonObject.getString("longitude"),"0", jsonObject.getString( "order_no" )));
                        }
                        Main_Adapter adapter = new Main_Adapter(getContext(),model);
                        complete_recycler.setAdapter(adapter);
                    }
                    else {
                        complete_recycler.setAdapter(null);
                        // The toast appears only when the server reports status false. Parse
                        // errors and network errors show nothing to the user.
                        Toast.makeText(getContext(), "Delivered List is empty", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // The trace is only printed; the list and indicators are left as they are.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request leaves the list as it was, with no message to the user.
                swipe_refresh.setRefreshing(false);
                progress.dismiss();
            }
        }){
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                // The user id goes through String.valueOf, while the store id and store name are
                // passed as returned.
                map.put("delivery_boy_id",String.valueOf(SharedPrefManager.getInstatnce(getContext()).getUser().getId()));
                map.put("store_id",SharedPrefManager.getInstatnce(getContext()).getUser().getStore_id());
                map.put("store_name",SharedPrefManager.getInstatnce(getContext()).getUser().getStore_name());
                return map;
            }
        };
        // Adding to the queue returns immediately; the results arrive later through the two
        // listeners above.
        VolleySingleton.getmInstance(getContext()).addToRequestQueue(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still running would otherwise leave its dialog on a screen that is gone.
        progress.dismiss();
    }
}
