/*
 * Models one coupon-style list row (code, name, amount, amount limit, use-count limit, use status,
 * order and date range) that also reports a view type. Through MultiItemEntity, a multi-type
 * adapter from the BaseRecyclerViewAdapterHelper library calls getItemType to choose a layout for
 * each row. The type is fixed at construction and can be changed later with setItemType.
 */
package com.qualator.yunchepin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ServiceMessageBean implements Serializable, MultiItemEntity {

    /**
     * VIEW1 to VIEW3 are 1, 2 and 3. The constructor does not check its type against them, so any
     * int is accepted.
     */
    public static final int VIEW1 = 0x0001;
    public static final int VIEW2 = 0x0002;
    public static final int VIEW3 = 0x0003;

    private int Uid;
    private int UseStatus; //使用状态
    private int OrderId;
    /**
     * TheMoney, MoneyLimit and UseNumLimit are ints, so amounts are whole numbers only; a value
     * such as 9.5 cannot be stored.
     */
    private int TheMoney;
    private int MoneyLimit;  //低保值
    private int UseNumLimit;
    private int itemType;

    /**
     * The only constructor takes the view type, so every instance starts with one; all other
     * fields stay 0 or null until set.
     */
    public ServiceMessageBean(int type) {
        itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private String CouponCode;
    private String CouponName;

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public int getUid() {
        return Uid;
    }

    public void setUid(int uid) {
        Uid = uid;
    }

    public int getUseStatus() {
        return UseStatus;
    }

    public void setUseStatus(int useStatus) {
        UseStatus = useStatus;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    private String OrderCode;

    public int getTheMoney() {
        return TheMoney;
    }

    public void setTheMoney(int theMoney) {
        TheMoney = theMoney;
    }

    public int getMoneyLimit() {
        return MoneyLimit;
    }

    public void setMoneyLimit(int moneyLimit) {
        MoneyLimit = moneyLimit;
    }

    public int getUseNumLimit() {
        return UseNumLimit;
    }

    public void setUseNumLimit(int useNumLimit) {
        UseNumLimit = useNumLimit;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    /**
     * These fields are declared below their accessors, which Java allows. The dates are plain
     * strings, with no format enforced and no check that BeginDate comes before EndDate.
     */
    private String BeginDate;
    private String EndDate;


}
