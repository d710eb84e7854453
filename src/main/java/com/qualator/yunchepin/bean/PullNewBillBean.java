/*
 * Read-only bill line: a nickname, an amount, a creation time string and an int status, with
 * getters only and no setters.
 */
package com.qualator.yunchepin.bean;

public class PullNewBillBean {
    private String NickName;
    private double Amount;
    private String CreateTime;
    private int Status;

    public String getNickName() {
        return NickName;
    }

    public double getAmount() {
        return Amount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getStatus() {
        return Status;
    }
}
