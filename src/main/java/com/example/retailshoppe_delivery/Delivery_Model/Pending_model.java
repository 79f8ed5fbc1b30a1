/*
 * Holds four display strings for a pending row. Each is set only by the constructor and read
 * through its getter.
 */
package com.example.retailshoppe_delivery.Delivery_Model;

/**
 * One pending row: customer name, address, brand and status.
 */
public class Pending_model {
    private String name;
    private String address;
    private String brand;
    private String status;

    public Pending_model(String name, String address, String brand, String status) {
        this.name = name;
        this.address = address;
        this.brand = brand;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getBrand() {
        return brand;
    }

    public String getStatus() {
        return status;
    }
}
