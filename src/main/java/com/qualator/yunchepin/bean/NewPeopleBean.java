package com.qualator.yunchepin.bean;

import java.util.List;

/**
 * New-user page data: overall state, a special coupon group, common coupons, and four product
 * lists sharing one item type.
 */
public class NewPeopleBean {

    private int state;
    /**
     * Stored as given; this class never derives it from the coupon lists.
     */
    private double allPrice;
    /**
     * timeToExpired and endDate are two separate fields; nothing here keeps them consistent.
     */
    private long timeToExpired;
    private String endDate;
    /**
     * Carries its own endDate and timeToExpired, independent of the outer ones.
     */
    private SpecialCouponMapBean specialCouponMap;
    /**
     * All list fields are null until set, with no empty default.
     */
    private List<CouponListBean> commonCouponList;
    private List<NewPeopleGoodsBean> newcomerExclusiveList;//超值专享
    private List<NewPeopleGoodsBean> newDailyList;//新人推荐商品
    private List<NewPeopleGoodsBean> ycList;
    private List<NewPeopleGoodsBean> whList;


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(double allPrice) {
        this.allPrice = allPrice;
    }

    public long getTimeToExpired() {
        return timeToExpired;
    }

    public void setTimeToExpired(long timeToExpired) {
        this.timeToExpired = timeToExpired;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public SpecialCouponMapBean getSpecialCouponMap() {
        return specialCouponMap;
    }

    public void setSpecialCouponMap(SpecialCouponMapBean specialCouponMap) {
        this.specialCouponMap = specialCouponMap;
    }

    public List<CouponListBean> getCommonCouponList() {
        return commonCouponList;
    }

    public void setCommonCouponList(List<CouponListBean> commonCouponList) {
        this.commonCouponList = commonCouponList;
    }

    public List<NewPeopleGoodsBean> getNewcomerExclusiveList() {
        return newcomerExclusiveList;
    }

    public void setNewcomerExclusiveList(List<NewPeopleGoodsBean> newcomerExclusiveList) {
        this.newcomerExclusiveList = newcomerExclusiveList;
    }

    public List<NewPeopleGoodsBean> getNewDailyList() {
        return newDailyList;
    }

    public void setNewDailyList(List<NewPeopleGoodsBean> newDailyList) {
        this.newDailyList = newDailyList;
    }

    public List<NewPeopleGoodsBean> getYcList() {
        return ycList;
    }

    public void setYcList(List<NewPeopleGoodsBean> ycList) {
        this.ycList = ycList;
    }

    public List<NewPeopleGoodsBean> getWhList() {
        return whList;
    }

    public void setWhList(List<NewPeopleGoodsBean> whList) {
        this.whList = whList;
    }

    /**
     * Coupon group with one endDate and one timeToExpired for the whole list.
     */
    public static class SpecialCouponMapBean {

        private String endDate;
        private long timeToExpired;
        private List<CouponListBean> couponList;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public long getTimeToExpired() {
            return timeToExpired;
        }

        public void setTimeToExpired(long timeToExpired) {
            this.timeToExpired = timeToExpired;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponListBean> couponList) {
            this.couponList = couponList;
        }
    }

    public static class CouponListBean {

        /**
         * Amounts are doubles, so comparisons against limitPrice or sums can show binary rounding.
         * For example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double couponPrice;
        private double limitPrice;
        private int status;

        public double getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(double couponPrice) {
            this.couponPrice = couponPrice;
        }

        public double getLimitPrice() {
            return limitPrice;
        }

        public void setLimitPrice(double limitPrice) {
            this.limitPrice = limitPrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
