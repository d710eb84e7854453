/*
 * Read-only holder of one order status code, returned as stored.
 */
package com.qualator.yunchepin.bean;

public class PayInfoBean {
    /**
     * 3 表示已支付
     */
    private int OrderStatus;

    public int getOrderStatus() {
        return OrderStatus;
    }
}
