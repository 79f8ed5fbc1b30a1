/*
 * Shows the intro pages in a ViewPager whose adapter is a sliderpage built from this activity.
 */
package com.example.retailshoppe_delivery.Delivery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.retailshoppe_delivery.R;

/**
 * First-run intro: hosts the sliderpage pages, whose Skip leaves the intro.
 */
public class Slider extends AppCompatActivity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);

        viewPager = findViewById(R.id.slider);
        // The activity is passed in so that the pages can leave the intro when Skip is pressed.
        viewPager.setAdapter(new sliderpage(this));
    }
}
