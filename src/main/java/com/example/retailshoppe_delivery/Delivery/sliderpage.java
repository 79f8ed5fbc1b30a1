/*
 * Supplies the intro pages for a ViewPager, one page per entry in the parallel arrays image_set
 * and title_set. Each page is inflated from the slide layout and shows its image and title. Its
 * skip button opens Delivery_Mainpage if a login is saved, or LoginActivity otherwise, and
 * finishes the hosting activity.
 */
package com.example.retailshoppe_delivery.Delivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.example.retailshoppe_delivery.R;
import com.example.retailshoppe_delivery.Webservice.SharedPrefManager;

public class sliderpage extends PagerAdapter {

    /**
     * Position i here goes with title_set[i], so both arrays must stay the same length.
     */
    public int[] image_set = {R.drawable.bootle,R.drawable.deliver,R.drawable.register};

    public String[] title_set = {"CHOOSE YOUR ITEM","DELIVERY","REGISTER"};


    Context context;

    LayoutInflater inflater;


    public sliderpage(Context context){

        this.context = context;

    }

    @Override
    public int getCount() {
        // The page count comes from title_set. image_set is read with the same position, so it
        // must be at least this long.
        return title_set.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are identified by their root view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The page is inflated unattached and added to the container by hand further down. The
        // returned view is the key that isViewFromObject compares against.
        View view = inflater.inflate(R.layout.slide,container,false);

        ImageView image = view.findViewById(R.id.imgslide);

        TextView title= view.findViewById(R.id.txttitle);


        image.setImageResource(image_set[position]);

        TextView skip = view.findViewById(R.id.skip);

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // context is cast to Activity to finish it, so the constructor must be given an
                // Activity, not an application context.
                if(SharedPrefManager.getInstatnce(context).isLoggedIn()){
                    Intent inten = new Intent(context,Delivery_Mainpage.class);
                    context.startActivity(inten);
                    ((Activity) context).finish();
                }else{
                    Intent inten = new Intent(context,LoginActivity.class);
                    context.startActivity(inten);
                    ((Activity) context).finish();
                }



            }
        });


        title.setText(title_set[position]);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // object is the view that instantiateItem returned for this page.
        container.removeView((View)object);
    }
}
