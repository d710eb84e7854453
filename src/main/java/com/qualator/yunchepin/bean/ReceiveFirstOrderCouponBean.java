/*
 * Holds two groups of coupons side by side: a common list of coupon entries, and a special group
 * that wraps its own coupon list together with an end date and a time value. Both groups use the
 * same nested entry type, so one coupon shape serves either place.
 */
package com.qualator.yunchepin.bean;

import java.util.List;

public class ReceiveFirstOrderCouponBean {

    private SpecialCouponMapBean specialCouponMap;
    private List<CouponListBean> commonCouponList;

    public List<CouponListBean> getCommonCouponList() {
        return commonCouponList;
    }

    public void setCommonCouponList(List<CouponListBean> commonCouponList) {
        this.commonCouponList = commonCouponList;
    }

    public SpecialCouponMapBean getSpecialCouponMap() {
        return specialCouponMap;
    }

    public void setSpecialCouponMap(SpecialCouponMapBean specialCouponMap) {
        this.specialCouponMap = specialCouponMap;
    }

    /**
     * These fields are private and have no accessors, and neither this class nor the outer one
     * touches them, so only reflection can read or write them.
     */
    public static class CouponListBean{

        private double couponPrice;
        private double limitPrice;
        private int status;
    }


    public static class SpecialCouponMapBean{  //活动优惠券
        private String endDate;
        private long timeToExpired;
        private List<CouponListBean> couponList;
    }
}
