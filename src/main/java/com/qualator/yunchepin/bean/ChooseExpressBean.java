/*
 * Holds one delivery option: the server-supplied id, area, fee, name and LC fields, plus two local
 * flags. Only LcMoney, LcNum, isSelect and isDefault have setters; every other field is read-only
 * from Java. Being Serializable, the bean can travel as an Intent or Bundle extra.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

/**
 * 确认订单页的配送方式（快递）选项；由 /server/Common/DeliverList 返回，选中状态只在本地使用。
 */
public class ChooseExpressBean implements Serializable {
    private int DeliverID;
    private String DeliveryAreaID;
    private double DeliveryFee;
    private String DistributionName;
    /**
     * "1" 表示需要填写 LC 信息
     */
    private String IsLc;
    private String LcMoney;
    private String LcNum;
    /**
     * Both local flags start false. isDefault has a setter, but this class gives it no getter.
     */
    private boolean isSelect = false;
    private boolean isDefault = false;

    public int getDeliverID() {
        return DeliverID;
    }

    public String getDeliveryAreaID() {
        return DeliveryAreaID;
    }

    public double getDeliveryFee() {
        return DeliveryFee;
    }

    public String getDistributionName() {
        return DistributionName;
    }

    public String getIsLc() {
        return IsLc;
    }

    public String getLcMoney() {
        return LcMoney;
    }

    public void setLcMoney(String lcMoney) {
        LcMoney = lcMoney;
    }

    public String getLcNum() {
        return LcNum;
    }

    public void setLcNum(String lcNum) {
        LcNum = lcNum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
