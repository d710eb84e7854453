/*
 * Holds one specification of a product, with its status and price. Status is kept as a raw int and
 * is never compared inside this class, so any interpretation happens in callers.
 */
package com.qualator.yunchepin.bean;

public class GoodsSpecBean {
    private int ProductId;
    private String Specifications;
    /**
     * 0 无货
     */
    private int Status;
    private double TakePrice;

    public int getProductId() {
        return ProductId;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public int getStatus() {
        return Status;
    }

    public double getTakePrice() {
        return TakePrice;
    }
}
