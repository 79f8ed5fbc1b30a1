package com.example.retailshoppe_delivery.Delivery_Model;

/**
 * One daily summary row: a name and its amount, both as display Strings.
 */
public class DailyModel {
    private String name;
    private String amount;

    public DailyModel(String name, String amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
