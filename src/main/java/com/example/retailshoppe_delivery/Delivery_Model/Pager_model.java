/*
 * Holds one item's name and its delivered, pending and cancelled counts as mutable strings.
 * ViewpagerAdapter reads them through the getters to fill a page.
 */
package com.example.retailshoppe_delivery.Delivery_Model;

public class Pager_model {
    private String item_name;
    /**
     * The counts are kept as display text, e.g. "12", so no number formatting happens here or in
     * the adapter.
     */
    private String delivered_count;
    private String pending_count;
    private String cancelled_count;
    /**
     * All four arguments are Strings, so the order must be name, delivered, pending, cancelled.
     */
    public Pager_model(String item_name, String delivered_count, String pending_count, String cancelled_count) {
        this.item_name = item_name;
        this.delivered_count = delivered_count;
        this.pending_count = pending_count;
        this.cancelled_count = cancelled_count;
    }
    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getDelivered_count() {
        return delivered_count;
    }

    public void setDelivered_count(String delivered_count) {
        this.delivered_count = delivered_count;
    }

    public String getPending_count() {
        return pending_count;
    }

    public void setPending_count(String pending_count) {
        this.pending_count = pending_count;
    }

    public String getCancelled_count() {
        return cancelled_count;
    }

    public void setCancelled_count(String cancelled_count) {
        this.cancelled_count = cancelled_count;
    }
}
