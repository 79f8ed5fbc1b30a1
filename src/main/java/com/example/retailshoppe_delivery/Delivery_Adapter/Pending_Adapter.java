/*
 * Shows simple pending rows from Pending_model items: binding copies name, address, brand and
 * status into the pending_screen layout, and rows have no click actions.
 */
package com.example.retailshoppe_delivery.Delivery_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailshoppe_delivery.Delivery_Model.Pending_model;
import com.example.retailshoppe_delivery.R;

import java.util.ArrayList;

public class Pending_Adapter extends RecyclerView.Adapter<Pending_Adapter.ViewHolder> {
    private ArrayList<Pending_model> plist;
    private Context pcontext;

    public Pending_Adapter(Context context, ArrayList<Pending_model> list) {
        this.plist = list;
        this.pcontext = context;
    }

    @NonNull
    @Override
    public Pending_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(pcontext).inflate(R.layout.pending_screen, parent, false);
        return new Pending_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Pending_Adapter.ViewHolder holder, int position) {

        // Every text is set on each bind, so a recycled row never keeps values from a previous
        // item.
        Pending_model pending_model = plist.get(position);
        holder.name.setText(pending_model.getName());
        holder.address.setText(pending_model.getAddress());
        holder.brand.setText(pending_model.getBrand());
        holder.status.setText(pending_model.getStatus());
    }

    @Override
    public int getItemCount() {
        return plist.size();
    }

    /**
     * Row views; status is bound to the view with id date, so the status text appears where the
     * layout puts that view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, address, brand, status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            brand = itemView.findViewById(R.id.brand);
            status = itemView.findViewById(R.id.date);
        }
    }
}
