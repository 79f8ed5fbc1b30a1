/*
 * Fills take_order rows from TakeordersModel items and handles the two row actions differently. A
 * row tap is handed to the caller as a position, while the assign button starts Takeorderdetails
 * itself with the item's id. The caller supplies the list and the Click implementation at
 * construction. The adapter keeps both and reads the list on every bind and count.
 */
package com.example.retailshoppe_delivery.Delivery_Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailshoppe_delivery.Delivery.Takeorderdetails;
import com.example.retailshoppe_delivery.Delivery_Model.TakeordersModel;
import com.example.retailshoppe_delivery.R;

import java.util.ArrayList;

/**
 * Lists orders that can be taken. Tapping the row takes that order through the Click listener;
 * the assign button opens its details.
 */
public class TakeOrdersAdapter extends RecyclerView.Adapter<TakeOrdersAdapter.ViewHolder> {
    Context context;
    ArrayList<TakeordersModel> model;
    /**
     * Receives row taps; the adapter passes only the position, so the caller maps it back to an
     * item in the same list.
     */
    Click listener;

    public TakeOrdersAdapter(Context context, ArrayList<TakeordersModel> model, Click listener) {
        this.context = context;
        this.model = model;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.take_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TakeordersModel list = model.get(position);
        holder.name.setText(list.getName());
        holder.address.setText(list.getAddress());
        // A price of 250 shows as Rs.250.00, and the invoice and order number get fixed labels in
        // front.
        holder.price.setText("Rs." + list.getPrice() + ".00");
        holder.invoice.setText("Invoice: " + list.getInvoice());
        holder.date.setText(list.getDate());
        holder.store_name.setText(list.getShop_name());
        holder.order_no.setText("Order Number: " + list.getOrder());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound, not the item itself.
                listener.take_order(position);
            }
        });

        holder.assign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, Takeorderdetails.class);
                // NEW_TASK lets startActivity work even when context is not an Activity.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The details screen finds the order by the item's id rather than by its position.
                in.putExtra("id", list.getId());
                context.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    /**
     * Row-tap callback; pos is an adapter position in the list given to the constructor.
     */
    public interface Click {
        void take_order(int pos);
    }

    /**
     * Row views; price is the view with id amount, and assign is the only button given a listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, price, address, date, invoice, order_no, store_name;
        CardView card;
        Button btn, details, assign;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card1);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.amount);
            address = itemView.findViewById(R.id.address);
            invoice = itemView.findViewById(R.id.invoice);
            date = itemView.findViewById(R.id.date);
            assign = itemView.findViewById(R.id.assign);
            store_name = itemView.findViewById(R.id.store_name);
            order_no = itemView.findViewById(R.id.order_no);
        }
    }

}
