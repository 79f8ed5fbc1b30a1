/*
 * Shows delivery orders as cards, one per Main_Model, with actions on each row. Tapping the row
 * opens Delivery_order_detail for the order id, the call icon phones the customer, and the map
 * button opens directions to the order's coordinates. The take_order button is shown only for
 * items whose take status is "1". onBindViewHolder reads the item at the position, fills the texts
 * and creates each listener again, so a recycled row acts on its current item. The adapter reads
 * the list it was given directly.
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

public class Main_Adapter extends RecyclerView.Adapter<Main_Adapter.ViewHolder> {
    private ArrayList<Main_Model> alist;
    private Context acontext;

    public Main_Adapter(Context context, ArrayList<Main_Model> list) {
        this.acontext = context;
        this.alist = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(acontext).inflate(R.layout.delivery_main_screen, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Main_Model mainModel = alist.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(acontext, Delivery_order_detail.class);
                // NEW_TASK lets startActivity launch the screen even when acontext is not an
                // Activity, such as an application context.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("id", mainModel.getId());
                acontext.startActivity(in);
            }
        });

        holder.name.setText(mainModel.getName());
        holder.address.setText(mainModel.getAddress());
        // A price of 250 shows as Rs.250.00, and the order number line is "Order Number: "
        // followed by the order id.
        holder.price.setText("Rs." + mainModel.getPrice() + ".00");
        holder.invoice.setText("Invoice: " + mainModel.getInvoice());
        holder.order_no.setText("Order Number: " + mainModel.getOrder_id());
        holder.date.setText(mainModel.getDate());

        // Visibility is set in both branches, so a recycled row that showed the button hides it
        // again for an item whose status isn't "1".
        if (mainModel.getTake_status().equals("1"))
            holder.take_order.setVisibility(View.VISIBLE);
        else
            holder.take_order.setVisibility(View.GONE);

        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mainModel.getPhone();
                // ACTION_CALL dials at once rather than opening the dialer, and Android allows it
                // only with the CALL_PHONE permission granted.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                acontext.startActivity(intent);
            }
        });

        holder.map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinates are stored as strings; a value that isn't a number makes
                // parseDouble throw NumberFormatException inside the click.
                Double lat = Double.parseDouble(mainModel.getLat());
                Double lng = Double.parseDouble(mainModel.getLongi());

                // The empty saddr leaves the starting point to the maps app, and daddr gets
                // lat,lng. The Doubles print back with a decimal point, so "12.5" and "77" become
                // daddr=12.5,77.0.
                String uri2 = "http://maps.google.com/maps?saddr=&daddr=" + lat + "," + lng;
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri2));
                acontext.startActivity(intent2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    /**
     * Views of a delivery_main_screen row; price is the view with id amount, and take_order is the
     * button shown or hidden during binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, price, address, date, invoice, order_no;
        CardView card;
        Button btn, details, map, take_order;
        ImageView call;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card1);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.amount);
            address = itemView.findViewById(R.id.address);
            invoice = itemView.findViewById(R.id.invoice);
            order_no = itemView.findViewById(R.id.order_no);
            call = itemView.findViewById(R.id.call);
            date = itemView.findViewById(R.id.date);
            map = itemView.findViewById(R.id.map);
            take_order = itemView.findViewById(R.id.take_order);
        }
    }
}
