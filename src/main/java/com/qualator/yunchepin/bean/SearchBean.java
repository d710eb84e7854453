/*
 * Holds one search entry: a name, an int ad flag, and brand details as a ShopCommendBean.
 */
package com.qualator.yunchepin.bean;

public class SearchBean {
    /**
     * These fields are public as well as having accessors, so a direct write and a setter call
     * change the same value.
     */
    public String Name;
    public int IsAd;
    public ShopCommendBean BrandDetail;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }


    public int getIsAd() {
        return IsAd;
    }

    public void setIsAd(int isAd) {
        IsAd = isAd;
    }

    public ShopCommendBean getBrandDetail() {
        return BrandDetail;
    }

    public void setBrandDetail(ShopCommendBean brandDetail) {
        BrandDetail = brandDetail;
    }
}
