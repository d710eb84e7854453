/*
 * Carries a single integer collected flag, read and written through a plain getter and setter.
 */
package com.qualator.yunchepin.bean;

public class GoodsCollectionStateBean {

    /**
     * IsCollected : 1
     */

    private int IsCollected;

    public int getIsCollected() {
        return IsCollected;
    }

    public void setIsCollected(int IsCollected) {
        this.IsCollected = IsCollected;
    }
}
