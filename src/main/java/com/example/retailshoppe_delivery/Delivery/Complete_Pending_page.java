/*
 * Swaps the delivered and the pending order lists inside a child frame, using two buttons that act
 * as tabs. Each click creates a new list fragment and stores it in the shared field. It then calls
 * callfragments, which swaps it into R.id.frame. Finally it exchanges the two buttons' backgrounds
 * and text colours so that the chosen one looks selected. This class itself places nothing in the
 * frame until a button is tapped.
 */
package com.example.retailshoppe_delivery.Delivery;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.retailshoppe_delivery.R;

public class Complete_Pending_page extends Fragment {

    Button complete,pending;
    /**
     * Written by each click handler just before callfragments reads it.
     */
    Fragment fragment = null;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.activity_complete__pending_page, container, false );
        complete = view.findViewById( R.id.complete );
        pending = view.findViewById( R.id.pending );

        complete.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh instance on every tap, so choosing the same tab again rebuilds it and
                // reloads its list.
                fragment = new Complete_page();
                callfragments();
                // The selected button gets current_purchase_btn with white text, and the other
                // gets purchase_history_btn with black text.
                pending.setBackgroundResource( R.drawable.purchase_history_btn );
                complete.setBackgroundResource( R.drawable.current_purchase_btn );
                pending.setTextColor( Color.BLACK);
                complete.setTextColor( Color.WHITE );
            }
        } );

        pending.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new Pending_page();
                callfragments();
                pending.setBackgroundResource( R.drawable.current_purchase_btn );
                complete.setBackgroundResource( R.drawable.purchase_history_btn);
                complete.setTextColor( Color.BLACK );
                pending.setTextColor( Color.WHITE );
            }
        } );


        return  view ;
    }
    private void callfragments(){
        // The check fails only if callfragments runs before any button has set the field.
        if (fragment!=null){
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace( R.id.frame,fragment );
            // Replace removes the fragment already in the frame before adding the new one, so tabs
            // never stack. No back-stack entry is added, so Back does not return to the earlier
            // tab.
            transaction.commit();
        }
    }
}
