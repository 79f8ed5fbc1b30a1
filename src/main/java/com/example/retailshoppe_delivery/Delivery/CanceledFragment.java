/*
 * Shows the signed-in user's cancelled orders as a swipe-to-refresh list loaded from the server.
 * onCreateView builds the list and the progress dialog, then starts the first load; each later
 * pull on the refresh layout calls get_data again. get_data posts the user's id, store id and
 * store name from SharedPrefManager to URL.CANCELLED_LIST. On a good reply it rebuilds the list
 * from the "cancelled_list" array. The dialog and the refresh spinner are turned on at the start
 * of every load and turned off in both the success and the error callback.
 */
package com.example.retailshoppe_delivery.Delivery;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

public class CanceledFragment extends Fragment {


    RecyclerView canceled_rec;
    /**
     * A new list replaces this one on each successful load instead of rows being appended, so
     * repeated refreshes never duplicate orders.
     */
    ArrayList<Main_Model> model = new ArrayList<>();
    SwipeRefreshLayout swipe_refresh;
    /**
     * Created in onCreateView, so get_data and onDestroyView depend on onCreateView having run
     * first.
     */
    ProgressDialog progress;
    public CanceledFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canceled, container, false);
        progress = new ProgressDialog(getContext());
        progress.setMessage("Please wait...");
        canceled_rec = view.findViewById(R.id.canceled_rec);
        swipe_refresh = view.findViewById( R.id.swipe_refresh );
        canceled_rec.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first load runs as soon as the view is built; the listener set below handles only
        // later pulls.
        get_data();
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                get_data();
            }
        });
        return view;
    }

    private void get_data(){
        progress.show();
        // The spinner is also set by hand here, because the first load does not come from a pull
        // gesture.
        swipe_refresh.setRefreshing(true);
        StringRequest request = new StringRequest(Request.Method.POST, URL.CANCELLED_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Both indicators stop before the context check, so they are cleared even when the
                // reply is not shown.
                progress.dismiss();
                swipe_refresh.setRefreshing(false);
                // A list the user has already left has no context to show the answer in.
                if (getContext() == null) return;
                Log.e("pending",s);
                try {
                    JSONObject object = new JSONObject( s );
                    // getBoolean throws JSONException when "status" is missing or can't be read as
                    // a boolean, and the catch below then leaves the old list in place.
                    Boolean status = object.getBoolean("status");
                    // A false status clears the list, so rows from an earlier load don't stay
                    // beside the toast.
                    if (status){
                        JSONArray array = object.getJSONArray("cancelled_list");
                        model = new ArrayList<>();
                        for (int i = 0;i<array.length();i++){
                            JSONObject jsonObject = array.getJSONObject(i);
                            // Every field is read with getString, so one missing key aborts the
                            // whole load. For example, with three rows where row two lacks
                            // "order_no", the catch is reached before setAdapter, and the previous
                            // list stays on screen.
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
                        Main_Adapter main_adapter = new Main_Adapter(getContext(),model);
                        canceled_rec.setAdapter(main_adapter);
                    }
                    else {
                        canceled_rec.setAdapter(null);
                        Toast.makeText(getContext(), "Cancelled List is Empty !!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed: no toast appears and the list keeps its
                    // earlier contents.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or server error the indicators stop, but the list is left unchanged
                // and the user sees no message.
                progress.dismiss();
                swipe_refresh.setRefreshing(false);

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("delivery_boy_id",String.valueOf(SharedPrefManager.getInstatnce(getContext()).getUser().getId()));
                map.put("store_id",SharedPrefManager.getInstatnce(getContext()).getUser().getStore_id());
                map.put("store_name",SharedPrefManager.getInstatnce(getContext()).getUser().getStore_name());
                return map;
            }
        };
        // Queuing returns at once; the listeners above run later, when the reply or error arrives.
        VolleySingleton.getmInstance(getContext()).addToRequestQueue(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still running would otherwise leave its dialog on a screen that is gone.
        progress.dismiss();
    }
}
