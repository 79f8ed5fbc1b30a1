package com.example.retailshoppe_delivery.Delivery;

import android.os.Bundle;
import android.view.View;

import com.example.retailshoppe_delivery.R;
import com.example.retailshoppe_delivery.Webservice.URL;

/**
 * Shows an order that is still to be taken, named by the "id" extra: the same fields and items as
 * the order detail, without the status buttons.
 */
public class Takeorderdetails extends Delivery_order_detail {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.status_buttons).setVisibility(View.GONE);
    }

    @Override
    protected String detail_url() {
        return URL.GET_TAKE_ORDER_DATA;
    }
}
