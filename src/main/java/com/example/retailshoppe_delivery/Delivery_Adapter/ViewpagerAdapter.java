/*
 * Feeds a ViewPager pages that each show one Pager_model's name with its delivered, pending and
 * cancelled counts, plus the clock time the page was built. The backing list is shared with the
 * caller and grows. When the second-to-last page is built, a posted task doubles the list so
 * paging can continue.
 */
package com.example.retailshoppe_delivery.Delivery_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.retailshoppe_delivery.Delivery_Model.Pager_model;
import com.example.retailshoppe_delivery.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ViewpagerAdapter extends PagerAdapter {
  private String[] balance = {"121","12212","2323","2121"};

    private Context context;
    private ViewPager viewPager;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference, not copied; getCount, instantiateItem and the runnable all read and grow
     * this same list.
     */
    private ArrayList<Pager_model> model;
    public ViewpagerAdapter(Context context, ArrayList<Pager_model> model, ViewPager viewPager) {
        this.context = context;
        this.model = model;
        this.viewPager = viewPager;
    }

    // Appends the current items again so the pager keeps scrolling
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // ArrayList.addAll copies its argument to an array before appending, so adding the
            // list to itself doubles it, e.g. 4 items become 8.
            model.addAll(model);
            notifyDataSetChanged();
        }
    };



    @Override
    public int getCount() {
        return model.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is its own root view, which instantiateItem returns.
        return view == object;    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Pager_model mylist = model.get(position);

        // With 4 items this fires at position 2. Posting to the pager defers the growth and
        // notifyDataSetChanged until after this instantiate call returns.
        if (position == model.size() - 2) {
            viewPager.post(runnable);
        }
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent means the layout's root params are dropped.
        View view = layoutInflater.inflate(R.layout.viewpager_layout,null);
        TextView name = view.findViewById(R.id.name);
        TextView time = view.findViewById(R.id.time);
        TextView delivered = view.findViewById(R.id.delivered);
        TextView pending = view.findViewById(R.id.pending);
        TextView cancelled = view.findViewById(R.id.canceled);
        // The counts are Strings, so setText shows them as text rather than looking them up as
        // resource ids.
        delivered.setText(mylist.getDelivered_count());
        pending.setText(mylist.getPending_count());
        cancelled.setText(mylist.getCancelled_count());
        name.setText(mylist.getItem_name());

        container.addView(view);
        // Stamps the time the page was built, e.g. 3:05 PM, so a page that is destroyed and
        // rebuilt shows a new time.
        time.setText(new SimpleDateFormat("h:mm a").format(System.currentTimeMillis()));
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view returned by instantiateItem.
        container.removeView((View)object);
    }
}
