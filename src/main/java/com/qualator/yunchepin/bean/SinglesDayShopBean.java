/*
 * One shop entry in the Singles Day shop list: id, name and parent class id, all read-only.
 */
package com.qualator.yunchepin.bean;

public class SinglesDayShopBean {
    private int TheShopId;
    private String TheShopName;
    private int ParentClassId;

    public int getTheShopId() {
        return TheShopId;
    }

    public String getTheShopName() {
        return TheShopName;
    }

    public int getParentClassId() {
        return ParentClassId;
    }
}
