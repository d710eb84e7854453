/*
 * Read-only holder of an order ids string and a message string, with no setters.
 */
package com.qualator.yunchepin.bean;

public class OrderTaobaoPaymentBean {
    private String OrderIds;
    private String MsgTips;

    public String getOrderIds() {
        return OrderIds;
    }

    public String getMsgTips() {
        return MsgTips;
    }
}
