/*
 * Holds per-order-product quantities (goods count, delivery count, return count and return-left
 * count) together with the order-product and order ids. It is Serializable, and its accessors only
 * store and return values.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

public class ServiceCanReturnNumBean implements Serializable {

    private int OrderProductId;
    private int OrderId;
    /**
     * goodsCount is lower-case unlike its siblings, so its setter needs this. to avoid assigning
     * the parameter to itself.
     */
    private int goodsCount;
    private int DeliveryCount;
    private int ReturnNum;
    /**
     * ReturnLeftNum is stored, not derived: nothing here computes it from goodsCount,
     * DeliveryCount or ReturnNum, so getters return only what was set.
     */
    private int ReturnLeftNum;

    public int getOrderProductId() {
        return OrderProductId;
    }

    public void setOrderProductId(int orderProductId) {
        OrderProductId = orderProductId;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getDeliveryCount() {
        return DeliveryCount;
    }

    public void setDeliveryCount(int deliveryCount) {
        DeliveryCount = deliveryCount;
    }

    public int getReturnNum() {
        return ReturnNum;
    }

    public void setReturnNum(int returnNum) {
        ReturnNum = returnNum;
    }

    public int getReturnLeftNum() {
        return ReturnLeftNum;
    }

    public void setReturnLeftNum(int returnLeftNum) {
        ReturnLeftNum = returnLeftNum;
    }
}
