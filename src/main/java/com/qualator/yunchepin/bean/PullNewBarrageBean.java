/*
 * Read-only entry with a user name, an image string, an amount and a deposit amount, all returned
 * as stored.
 */
package com.qualator.yunchepin.bean;

public class PullNewBarrageBean {
    private String UserName;
    private String WxImg;
    private double Amount;
    private double DepositAmount;

    public String getUserName() {
        return UserName;
    }

    public String getWxImg() {
        return WxImg;
    }

    public double getAmount() {
        return Amount;
    }

    public double getDepositAmount() {
        return DepositAmount;
    }
}
