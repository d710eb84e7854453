/*
 * Read-only result of a coupon pick: an int satisfy status plus separate info strings for brand
 * coupons and platform coupons, with no setters.
 */
package com.qualator.yunchepin.bean;

public class PickCouponInfoBean {
    private int SatisfyStatus;
    private String BrandCouponPickInfo;
    private String PlatformCouponPickInfo;

    public int getSatisfyStatus() {
        return SatisfyStatus;
    }

    public String getBrandCouponPickInfo() {
        return BrandCouponPickInfo;
    }

    public String getPlatformCouponPickInfo() {
        return PlatformCouponPickInfo;
    }
}
