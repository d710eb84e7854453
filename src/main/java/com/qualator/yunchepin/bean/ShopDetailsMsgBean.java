/*
 * Carries a type code and, when built with three arguments, a coupon id and title, all readable
 * and replaceable through getters and setters.
 */
package com.qualator.yunchepin.bean;

// 店铺首页通知事件
public class ShopDetailsMsgBean {

    private int type = 0;
    private int CouponId = 0;
    private String CouponTitle = "";

    /**
     * Leaves CouponId at 0 and CouponTitle at "", so handlers reading coupon fields on a type-only
     * message get those defaults.
     */
    public ShopDetailsMsgBean(int type) {
        this.type = type;
    }

    public ShopDetailsMsgBean(int type, int couponId, String couponTitle) {
        this.type = type;
        CouponId = couponId;
        CouponTitle = couponTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCouponId() {
        return CouponId;
    }

    public void setCouponId(int couponId) {
        CouponId = couponId;
    }

    public String getCouponTitle() {
        return CouponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        CouponTitle = couponTitle;
    }

}
