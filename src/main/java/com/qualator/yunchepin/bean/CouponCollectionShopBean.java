/*
 * Groups one brand's id, name and logo with its CouponBean list. The list getter returns the
 * stored reference, not a copy, so caller changes show up here, and it may be null.
 */
package com.qualator.yunchepin.bean;

import java.util.List;

public class CouponCollectionShopBean {
    private int BrandId;
    private String BrandName;
    private String BrandLogo;
    private List<CouponBean> CouponList;

    public int getBrandId() {
        return BrandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public String getBrandLogo() {
        return BrandLogo;
    }

    public List<CouponBean> getCouponList() {
        return CouponList;
    }
}
