/*
 * One selectable authorization entry: the title, icon resource id and value are fixed at
 * construction, and the flag is the only field that can change afterwards.
 */
package com.qualator.yunchepin.bean;

/**
 * 订单同步的平台授权项。
 */
public class OrderEmpowerBean {
    private String Title;
    private int Res;
    private String Value;
    /**
     * The false initializer is always overwritten by the constructor; setEmpower lets a list of
     * entries toggle their state in place.
     */
    private boolean isEmpower = false;

    public OrderEmpowerBean(String title, int res, String value, boolean empower) {
        this.Title = title;
        this.Res = res;
        this.Value = value;
        this.isEmpower = empower;
    }

    public String getTitle() {
        return Title;
    }

    public int getRes() {
        return Res;
    }

    public String getValue() {
        return Value;
    }

    public boolean isEmpower() {
        return isEmpower;
    }

    public void setEmpower(boolean empower) {
        isEmpower = empower;
    }
}
