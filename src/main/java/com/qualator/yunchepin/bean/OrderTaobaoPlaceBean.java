/*
 * Read-only holder of a single order id string, returned as stored.
 */
package com.qualator.yunchepin.bean;

public class OrderTaobaoPlaceBean {
    private String OrderId;

    public String getOrderId() {
        return OrderId;
    }
}
