/*
 * Mutable bean for one ORDER_PROMOTION row, read and written by OrderPromotionDao: id is the text
 * key, title and orderId may be null, and value is a primitive double kept in a NOT NULL column.
 */
package com.mineto.digital.msco.core.db.greendao;

/**
 * Entity mapped to table "ORDER_PROMOTION". A promotion applied to a stored order.
 */
public class OrderPromotion {

    private String id;
    private String title;
    private double value;
    private String orderId;

    /**
     * Leaves id, title and orderId null and value at 0.0; the DAO's three-argument readEntity
     * fills such an instance through the setters.
     */
    public OrderPromotion() {
    }

    public OrderPromotion(String id, String title, double value, String orderId) {
        this.id = id;
        this.title = title;
        this.value = value;
        this.orderId = orderId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getValue() {
        return this.value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
