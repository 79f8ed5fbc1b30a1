package com.example.retailshoppe_delivery.Delivery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailshoppe_delivery.R;
import com.example.retailshoppe_delivery.Webservice.SharedPrefManager;

/**
 * Splash screen; after a 3000 ms delay the first run opens the intro, later runs route to the
 * main page or login, based on the saved login.
 */
public class splash extends AppCompatActivity {

    ImageView img,icon,retail;
    final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        img = findViewById(R.id.imag);

        icon = findViewById(R.id.icon);
        retail = findViewById(R.id.retail);

        Intent ii = new Intent(getApplicationContext(),Slider.class);



        Animation myanim1 = AnimationUtils.loadAnimation(splash.this, R.anim.mytransition);
        img.startAnimation(myanim1);
        icon.startAnimation(myanim1);
        retail.startAnimation(myanim1);

        // A launch from a notification opens Delivery_Mainpage right away, in place of the
        // delayed routing below.
        if(getIntent().hasExtra("notification")){

            Log.e("inside","inside");

            Intent i = new Intent(getApplicationContext(),Delivery_Mainpage.class);
            startActivity(i);
            finish();
            return;

        }


        SharedPreferences pref = getSharedPreferences("one_time",Context.MODE_PRIVATE);

        boolean one = pref.getBoolean("one",false);



        final Runnable r = new Runnable() {
            public void run() {


                if (!one) {
                    pref.edit().putBoolean("one", true).apply();
                    startActivity(ii);
                    finish();
                }
                else if (SharedPrefManager.getInstatnce(getApplicationContext()).isLoggedIn()) {
                    startActivity(new Intent(getApplicationContext(), Delivery_Mainpage.class));
                    finish();
                }
                else{
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                }


            }
        };

        // The runnable finishes this activity, so the splash leaves the back stack once routing
        // happens.
        handler.postDelayed(r, 3000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early, as with back, cancels the routing.
        handler.removeCallbacksAndMessages(null);
    }
}
