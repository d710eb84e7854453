package com.qualator.yunchepin.bean;

/**
 * Read-only result holding an int status, a double activity price and an image address string.
 */
public class GroupBuyGoodsSukCheckBean {
    private int Status;
    private double ActivityPrice;
    private String ImageAddress;

    public int getStatus() {
        return Status;
    }

    public double getActivityPrice() {
        return ActivityPrice;
    }

    public String getImageAddress() {
        return ImageAddress;
    }
}
