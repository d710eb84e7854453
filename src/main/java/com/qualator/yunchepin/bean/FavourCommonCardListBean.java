/*
 * Read-only entry with an id, a name and a double fee; no rounding is applied to the fee here.
 */
package com.qualator.yunchepin.bean;

public class FavourCommonCardListBean {
    private int Id;
    private String Name;
    private double FavourCardFee;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public double getFavourCardFee() {
        return FavourCardFee;
    }
}
