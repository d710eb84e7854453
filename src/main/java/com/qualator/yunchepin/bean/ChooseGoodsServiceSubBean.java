/*
 * A plain mutable holder for one service option: amount, pack weight, quantity, title, an int
 * value and two flags, all with getters and setters. Being Serializable, it can travel as an
 * Intent or Bundle extra. Every field is zero, null or false until it is set.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

/**
 * 商品服务（质检、包装、吊牌、售后卡等）的一个选项，由确认订单页在本地组装。
 */
public class ChooseGoodsServiceSubBean implements Serializable {
    private double Amount;
    private double PackWeight;
    private int Sum;
    private String Title;
    /**
     * An int code; its meaning is set by the code that builds the option.
     */
    private int Value;
    private boolean isDefault = false;
    private boolean isSelect = false;

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public double getPackWeight() {
        return PackWeight;
    }

    public void setPackWeight(double packWeight) {
        PackWeight = packWeight;
    }

    public int getSum() {
        return Sum;
    }

    public void setSum(int sum) {
        Sum = sum;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
