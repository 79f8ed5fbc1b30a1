/*
 * Holds one order row as it arrives from a list reply. Every field is an unparsed String, and it
 * has no setters, so a row never changes after it is built.
 */
package com.example.retailshoppe_delivery.Delivery_Model;

/**
 * One order row of the delivered, pending and cancelled lists.
 */
public class Main_Model {
    private String id, name, address, price, date, invoice, phone, lat, longi, take_status, order_id;

    /**
     * Arguments are positional and all of type String, so a caller that swaps two of them still
     * compiles. Pending_page, for example, passes "amount" as price and "order_no" as order_id.
     */
    public Main_Model(String id, String name, String address, String price, String date, String invoice,
                      String phone, String lat, String longi, String take_status, String order_id) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.price = price;
        this.date = date;
        this.invoice = invoice;
        this.phone = phone;
        this.lat = lat;
        this.longi = longi;
        this.take_status = take_status;
        this.order_id = order_id;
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

    public String getPhone() {
        return phone;
    }

    public String getLat() {
        return lat;
    }

    public String getLongi() {
        return longi;
    }

    public String getTake_status() {
        return take_status;
    }

    public String getOrder_id() {
        return order_id;
    }
}
