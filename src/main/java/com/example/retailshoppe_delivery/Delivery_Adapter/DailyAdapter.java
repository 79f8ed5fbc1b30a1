/*
 * Shows a list of daily figures, each a name and an amount, and keeps the list short until the
 * user asks for more. While loadmore is false, getItemCount caps the list at seven rows and
 * binding shows a more button on the seventh row. A tap on that button sets loadmore and redraws
 * everything, so getItemCount then returns the whole list. loadmore is shared by the click
 * handler, binding and getItemCount, and nothing in the adapter sets it back to false. The first
 * four rows also get an oval background and the medium font.
 */
package com.example.retailshoppe_delivery.Delivery_Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailshoppe_delivery.Delivery_Model.DailyModel;
import com.example.retailshoppe_delivery.R;

import java.util.ArrayList;

public class DailyAdapter extends RecyclerView.Adapter<DailyAdapter.ViewHolder> {
    Typeface bold, medium;
    Context context;
    ArrayList<DailyModel> daily_model;
    /**
     * Set only by the more button; while it is false the list shows at most seven rows.
     */
    boolean loadmore = false;

    public DailyAdapter(Context context, ArrayList<DailyModel> daily_model) {
        this.context = context;
        this.daily_model = daily_model;
        this.loadmore = false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.daily_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bold = Typeface.createFromAsset(context.getAssets(), "fonts/montserrat_bold.ttf");
        medium = Typeface.createFromAsset(context.getAssets(), "fonts/montserrat_light.ttf");

        DailyModel model = daily_model.get(position);

        holder.name.setText(model.getName());

        if (!model.getName().equals("Sales Count"))
            holder.amount.setText(model.getAmount());
        else
            holder.amount.setText(model.getAmount());

        // Rows 0 to 3 get the oval3 background and the medium face, which is loaded from
        // montserrat_light.
        if (position == 0) {
            holder.shape.setBackgroundResource(R.drawable.oval3);
            holder.name.setTypeface(medium);
        }

        if (position == 1) {
            holder.shape.setBackgroundResource(R.drawable.oval3);
            holder.name.setTypeface(medium);
        }

        if (position == 2) {
            holder.shape.setBackgroundResource(R.drawable.oval3);
            holder.name.setTypeface(medium);
        }

        if (position == 3) {
            holder.shape.setBackgroundResource(R.drawable.oval3);
            holder.name.setTypeface(medium);
        }

        // A recycled holder of the first rows gets the plain look back.
        if (position > 3) {
            holder.shape.setBackgroundResource(0);
            holder.name.setTypeface(Typeface.DEFAULT);
        }

        Log.e("loadmore", String.valueOf(loadmore));
        // Only the last row of the capped list shows more. With 10 items, getItemCount is 7, so
        // positions 0 to 6 are shown and only position 6 passes position > 5. With 7 or fewer
        // items, or once loadmore is set, every row hides the button.
        if (position > 5 && daily_model.size() > 7 && !loadmore) {
            holder.more.setVisibility(View.VISIBLE);
        } else {
            holder.more.setVisibility(View.GONE);
        }

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: loadmore must be true before notifyDataSetChanged so the
                // refresh sees the full count, for example all 10 rows, and the rebind hides more
                // on every row.
                loadmore = true;
                holder.more.setVisibility(View.GONE);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Once loadmore is true the full list is shown; otherwise the count is capped at 7, so 3
        // items show 3 rows and 12 items show 7.
        if (loadmore)
            return daily_model.size();
        else {
            if (daily_model.size() > 7)
                return 7;
            else
                return daily_model.size();
        }
    }

    /**
     * Row views; shape is a TextView used only for its background drawable.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout card;
        TextView name, amount, shape;
        Button more;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            amount = itemView.findViewById(R.id.amount);
            more = itemView.findViewById(R.id.more);
            card = itemView.findViewById(R.id.card);
            shape = itemView.findViewById(R.id.shape);
        }
    }

}
