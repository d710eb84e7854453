/*
 * Serializable read-only package option with an id, name, fee and weight; ShoppingAreaListBean
 * holds lists of it for both its outer and inner packing choices.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

public class PackageListBean implements Serializable {
    private int PackId;
    private String PackName;
    private double PackFee;
    private double PackWeight;

    public int getPackId() {
        return PackId;
    }

    public String getPackName() {
        return PackName;
    }

    public double getPackFee() {
        return PackFee;
    }

    public double getPackWeight() {
        return PackWeight;
    }
}
