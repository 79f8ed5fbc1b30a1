/*
 * Shows the activity_test layout and makes the Toolbar with id tool the support action bar, so
 * action bar calls in this activity go to that toolbar.
 */
package com.example.retailshoppe_delivery.Delivery;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.retailshoppe_delivery.R;

public class test extends AppCompatActivity {

    Toolbar toolbar;
    LinearLayout layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);


        toolbar = findViewById(R.id.tool);

        setSupportActionBar(toolbar);


    }
}
