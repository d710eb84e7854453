/*
 * Singles Day activity page data: banner, medal image, description, the coupon types and the shop
 * list. OrderFiled and a local selection array are the only two values with setters.
 */
package com.qualator.yunchepin.bean;

import java.util.List;

public class SinglesDayBean {
    private String ActivityTopBanner;
    private String ActivityListMedal;
    private String ActivityDesc;
    private int OrderFiled;
    private List<SinglesDayCouponBean> CouponTypeList;
    private List<SinglesDayShopBean> TheShopList;
    /**
     * 本地记录每个货源的选中状态
     */
    private boolean[] Select;

    public String getActivityTopBanner() {
        return ActivityTopBanner;
    }

    public String getActivityListMedal() {
        return ActivityListMedal;
    }

    public String getActivityDesc() {
        return ActivityDesc;
    }

    public int getOrderFiled() {
        return OrderFiled;
    }

    public void setOrderFiled(int orderFiled) {
        OrderFiled = orderFiled;
    }

    public List<SinglesDayCouponBean> getCouponTypeList() {
        return CouponTypeList;
    }

    public List<SinglesDayShopBean> getTheShopList() {
        return TheShopList;
    }

    public boolean[] getSelect() {
        return Select;
    }

    /**
     * The array is stored as passed, and getSelect returns that same array, so element changes
     * made through either reference show in both; its length is not checked against the size of
     * TheShopList.
     */
    public void setSelect(boolean[] select) {
        Select = select;
    }
}
