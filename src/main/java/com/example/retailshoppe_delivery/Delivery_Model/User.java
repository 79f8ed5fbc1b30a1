/*
 * Holds the saved login that each request sends: id as "delivery_boy_id", plus store_id and
 * store_name.
 */
package com.example.retailshoppe_delivery.Delivery_Model;

/**
 * The logged-in delivery user and the store they deliver for.
 */
public class User {
    private int id;
    private String store_id;
    private String store_name;

    public User(int id, String store_id, String store_name) {
        this.id = id;
        this.store_id = store_id;
        this.store_name = store_name;
    }

    public int getId() {
        return id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }
}
