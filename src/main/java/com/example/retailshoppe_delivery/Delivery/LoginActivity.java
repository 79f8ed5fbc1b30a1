/*
 * Sends the entered mobile and password, together with the device token, to the login endpoint.
 * When the reply's status is true it saves the returned user and opens the main page. Validation
 * happens on click, the request goes on the shared Volley queue, and the progress dialog stays up
 * from send until either listener runs.
 */
package com.example.retailshoppe_delivery.Delivery;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.retailshoppe_delivery.Delivery_Model.User;
import com.example.retailshoppe_delivery.Firebase.SharedPreference;
import com.example.retailshoppe_delivery.R;
import com.example.retailshoppe_delivery.Webservice.SharedPrefManager;
import com.example.retailshoppe_delivery.Webservice.URL;
import com.example.retailshoppe_delivery.Webservice.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the delivery user in with mobile and password, sending the device token along; a good
 * login is saved and opens the main page.
 */
public class LoginActivity extends AppCompatActivity {

    EditText mobile, password;
    Button login;
    /**
     * One dialog created in onCreate and reused for every attempt; each listener dismisses it.
     */
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        progress = new ProgressDialog(this);
        progress.setMessage("Please wait...");
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mobile is trimmed both here and in getParams, so the value checked is the value
                // sent. The password is not trimmed, so one made only of spaces passes this check.
                if (mobile.getText().toString().trim().isEmpty() || password.getText().toString().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Enter mobile number and password", Toast.LENGTH_SHORT).show();
                } else {
                    user_login();
                }
            }
        });
    }

    private void user_login() {
        progress.show();
        StringRequest request = new StringRequest(Request.Method.POST, URL.USER_LOGIN, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress.dismiss();
                Log.e("login", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("status")) {
                        // The saved User keeps only id, store_id and store_name; the main page and
                        // the order screens read these fields for every later request.
                        JSONObject user = object.getJSONObject("user");
                        SharedPrefManager.getInstatnce(getApplicationContext()).userLogin(new User(user.getInt("id"),
                                user.getString("store_id"),
                                user.getString("store_name")));
                        // finish removes the login screen from the back stack, so back from the
                        // main page leaves the app instead of returning here.
                        startActivity(new Intent(getApplicationContext(), Delivery_Mainpage.class));
                        finish();
                    } else {
                        // A refused login leaves the fields filled so the user can correct them
                        // and tap again.
                        Toast.makeText(LoginActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Bad or incomplete JSON is only logged; the dialog is already dismissed and
                    // the user sees no message.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.dismiss();
                // Reached only on transport or HTTP failures, never on a login the server refused.
                Toast.makeText(LoginActivity.this, "Check your connection and try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("mobile", mobile.getText().toString().trim());
                map.put("password", password.getText().toString());
                // The token comes from the push-messaging preference store; the server receives it
                // alongside the credentials at each login.
                map.put("token", SharedPreference.getInstance(getApplicationContext()).getDeviceToken());
                return map;
            }
        };
        VolleySingleton.getmInstance(getApplicationContext()).addToRequestQueue(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still running would otherwise dismiss a dialog whose window is gone.
        progress.dismiss();
    }
}
