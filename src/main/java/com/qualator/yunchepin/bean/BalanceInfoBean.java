/*
 * Holds two doubles, TotalFactPrice and RemainMoney, an int IsPayPassword and a string OrderIds,
 * with accessors that neither validate nor convert them.
 */
package com.qualator.yunchepin.bean;

public class BalanceInfoBean {

    /**
     * OrderIds is a single string, so any splitting into separate ids happens outside this class.
     */
    private String OrderIds;
    private double TotalFactPrice;
    private int IsPayPassword;
    private double RemainMoney;

    public String getOrderIds() {
        return OrderIds;
    }

    public void setOrderIds(String orderIds) {
        OrderIds = orderIds;
    }

    public double getTotalFactPrice() {
        return TotalFactPrice;
    }

    public void setTotalFactPrice(double totalFactPrice) {
        TotalFactPrice = totalFactPrice;
    }

    public int getIsPayPassword() {
        return IsPayPassword;
    }

    public void setIsPayPassword(int isPayPassword) {
        IsPayPassword = isPayPassword;
    }

    public double getRemainMoney() {
        return RemainMoney;
    }

    public void setRemainMoney(double remainMoney) {
        RemainMoney = remainMoney;
    }
}
