/*
 * Shows completed orders as cards in a RecyclerView, one row per Main_Model in the list given to
 * the constructor. onCreateViewHolder inflates complete_screen and the ViewHolder looks up its
 * views once. onBindViewHolder fills the views from the item at that position and sets two taps:
 * the row opens Delivery_order_detail with the item's id, and the call icon phones the item's
 * number. The adapter keeps a reference to the caller's list rather than a copy, so later changes
 * to it appear only after the caller notifies the adapter.
 */
package com.example.retailshoppe_delivery.Delivery_Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailshoppe_delivery.Delivery.Delivery_order_detail;
import com.example.retailshoppe_delivery.Delivery_Model.Main_Model;
import com.example.retailshoppe_delivery.R;

import java.util.ArrayList;

public class Complete_Adapter extends RecyclerView.Adapter<Complete_Adapter.ViewHolder> {
    /**
     * The same list object the caller passed; getItemCount and binding both read it directly.
     */
    private ArrayList<Main_Model> clist;
    private Context ccontext;

    public Complete_Adapter(Context context, ArrayList<Main_Model> list) {
        this.clist = list;
        this.ccontext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, which does the attaching itself.
        View view = LayoutInflater.from(ccontext).inflate(R.layout.complete_screen, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Main_Model mainModel = clist.get(position);

        // Listeners are set again on every bind, so a recycled holder always acts on the item it
        // now shows, not on the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen reads the order from the extra named id.
                ccontext.startActivity(new Intent(ccontext, Delivery_order_detail.class).putExtra("id", mainModel.getId()));
            }
        });

        holder.name.setText(mainModel.getName());
        holder.address.setText(mainModel.getAddress());
        // The price gets a fixed Rs. prefix and a .00 suffix, so a price of 250 shows as
        // Rs.250.00.
        holder.price.setText("Rs." + mainModel.getPrice() + ".00");
        holder.date.setText(mainModel.getDate());
        holder.invoice.setText("Invoice: " + mainModel.getInvoice());

        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mainModel.getPhone();
                // ACTION_CALL places the call at once instead of opening the dialer, and Android
                // allows it only when the CALL_PHONE permission is granted.
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The raw number goes after tel:, so 12345 becomes tel:12345.
                intent.setData(Uri.parse("tel:" + phone));
                ccontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return clist.size();
    }

    /**
     * Holds the row's views, found once per inflated row so binding doesn't search the view tree
     * each time; price is the view with id amount.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView call;
        CardView cardView;
        TextView name, address, price, date, invoice;
        Button details;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card1);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            price = itemView.findViewById(R.id.amount);
            date = itemView.findViewById(R.id.date);
            invoice = itemView.findViewById(R.id.invoice);
            call = itemView.findViewById(R.id.call);

        }
    }
}
