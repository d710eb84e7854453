/*
 * Read-only pair of an order status code and its quantity, with no constructor arguments and no
 * setters.
 */
package com.qualator.yunchepin.bean;

public class OrderCountBean {
    private int OrderStatus;
    private int Quantity;

    public int getOrderStatus() {
        return OrderStatus;
    }

    public int getQuantity() {
        return Quantity;
    }
}
