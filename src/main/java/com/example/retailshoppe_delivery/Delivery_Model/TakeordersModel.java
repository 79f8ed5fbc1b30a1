/*
 * Holds one order from the take-orders reply. All eleven values are Strings, set once in the
 * constructor and never changed.
 */
package com.example.retailshoppe_delivery.Delivery_Model;

/**
 * One order of the store that no delivery user has taken yet.
 */
public class TakeordersModel {
    private String id, name, address, price, date, invoice, mobile, lat, longi, shop_name, order;

    /**
     * Positional String arguments must be passed in the order declared here; the compiler cannot
     * catch two of them being swapped.
     */
    public TakeordersModel(String id, String name, String address, String price, String date, String invoice,
                           String mobile, String lat, String longi, String shop_name, String order) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.price = price;
        this.date = date;
        this.invoice = invoice;
        this.mobile = mobile;
        this.lat = lat;
        this.longi = longi;
        this.shop_name = shop_name;
        this.order = order;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getOrder() {
        return order;
    }
}
