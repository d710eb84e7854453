/*
 * Wraps a single int theShopId value, given to the constructor and changeable later by its setter.
 */
package com.qualator.yunchepin.bean;

//店铺详情页面数据
public class ShopMsgBean {
    private int theShopId;

    public ShopMsgBean(int theShopId) {
        this.theShopId = theShopId;
    }

    public int getTheShopId() {
        return theShopId;
    }

    public void setTheShopId(int theShopId) {
        this.theShopId = theShopId;
    }
}
