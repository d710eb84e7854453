/*
 * Carries one coupon's received data, read through getters, plus three local flags for selection,
 * stacking and greying that start false and change through their setters. ProductId, GetStatus and
 * GetNumLimit are the only received fields with setters, so callers can overwrite them after
 * loading; every other received field keeps its loaded value.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

/**
 * 优惠券。
 */
public class CouponBean implements Serializable {
    private int CouponId;
    private String CouponCode;
    private String CouponName;
    private int CouponDisplayType;
    private int BrandId;
    private int ProductId;
    private int SenderType;
    private int TheMoney;
    private int MoneyLimit;
    private int GetStatus;
    private int GetNumLimit;
    /**
     * Kept as an int, so a check must compare it against a number rather than test a boolean.
     */
    private int IsOptimal;
    /**
     * 可与本券叠加使用的券码
     */
    private String CouponCode_MergeNo;
    private boolean isSelect = false;
    /**
     * 本地：可叠加标记
     */
    private boolean isStack = false;
    /**
     * 本地：置灰（不可选）
     */
    private boolean isGray = false;

    public int getCouponId() {
        return CouponId;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public String getCouponName() {
        return CouponName;
    }

    public int getCouponDisplayType() {
        return CouponDisplayType;
    }

    public int getBrandId() {
        return BrandId;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public int getSenderType() {
        return SenderType;
    }

    public int getTheMoney() {
        return TheMoney;
    }

    public int getMoneyLimit() {
        return MoneyLimit;
    }

    public int getGetStatus() {
        return GetStatus;
    }

    public void setGetStatus(int getStatus) {
        GetStatus = getStatus;
    }

    public void setGetNumLimit(int getNumLimit) {
        GetNumLimit = getNumLimit;
    }

    public int getIsOptimal() {
        return IsOptimal;
    }

    /**
     * Returned exactly as stored: it may be null, and nothing here splits or parses it.
     */
    public String getCouponCode_MergeNo() {
        return CouponCode_MergeNo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isStack() {
        return isStack;
    }

    public void setStack(boolean stack) {
        isStack = stack;
    }

    public boolean isGray() {
        return isGray;
    }

    public void setGray(boolean gray) {
        isGray = gray;
    }
}
