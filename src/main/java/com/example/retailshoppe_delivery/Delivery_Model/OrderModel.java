/*
 * Holds one line item of an order for OrdersAdapter; amount and quantity stay as the server's
 * text, for display rather than arithmetic.
 */
package com.example.retailshoppe_delivery.Delivery_Model;

/**
 * One item of an order: image URL, name, amount and quantity.
 */
public class OrderModel {
    private String img;
    private String name;
    private String amt;
    private String qty;

    public OrderModel(String img, String name, String amt, String qty) {
        this.img = img;
        this.name = name;
        this.amt = amt;
        this.qty = qty;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getAmt() {
        return amt;
    }

    public String getQty() {
        return qty;
    }
}
