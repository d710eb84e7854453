/*
 * One coupon type in the Singles Day activity: group, amount, threshold, remark, claim limit and
 * validity strings, plus IsPicked, the single field with a setter.
 */
package com.qualator.yunchepin.bean;

public class SinglesDayCouponBean {
    private int CouponGroup;
    /**
     * The amount is a String while MoneyLimit is an int, so it must be parsed before comparing or
     * adding.
     */
    private String TheMoney;
    private int MoneyLimit;
    private String Remark;
    private int GetNumLimit;
    private String BeginTime;
    private String EndTime;
    private int IsPicked;

    public int getCouponGroup() {
        return CouponGroup;
    }

    public String getTheMoney() {
        return TheMoney;
    }

    public int getMoneyLimit() {
        return MoneyLimit;
    }

    public String getRemark() {
        return Remark;
    }

    public int getGetNumLimit() {
        return GetNumLimit;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getIsPicked() {
        return IsPicked;
    }

    public void setIsPicked(int isPicked) {
        IsPicked = isPicked;
    }
}
