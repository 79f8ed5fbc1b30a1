/*
 * Lists the items of an order, each with an image, name, price and quantity taken from an
 * OrderModel. Binding starts a Glide load of the item's image into the row's ImageView and fills
 * the three text views; rows have no click actions.
 */
package com.example.retailshoppe_delivery.Delivery_Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.retailshoppe_delivery.Delivery_Model.OrderModel;
import com.example.retailshoppe_delivery.R;

import java.util.ArrayList;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder> {
    Context context;
    /**
     * The caller's list; the count and each row are read straight from it.
     */
    ArrayList<OrderModel> model;

    public OrdersAdapter(Context context, ArrayList<OrderModel> model) {
        this.context = context;
        this.model = model;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderModel om = model.get(position);

        // Glide.with(context) ties the load to that context's lifecycle, and loading into
        // holder.img replaces any earlier request still pending for a recycled row.
        Glide.with(context).load(om.getImg()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false from both callbacks leaves Glide to handle the result as usual,
                // setting the image or any error drawable itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(holder.img);
        holder.name.setText(om.getName());
        // The amount gets only a Rs. prefix, as in Rs.120, and the quantity is wrapped as ( 3 ).
        holder.price.setText("Rs." + om.getAmt());
        holder.qty.setText("( " + om.getQty() + " )");

    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    /**
     * Row views; img is the view with id imageView8.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, price, qty;
        ImageView img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.imageView8);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            qty = itemView.findViewById(R.id.qty);
        }
    }

}
