/*
 * Wraps a single GoodsBean under ProductInfo, which stays null unless filled reflectively, since
 * there is no setter or constructor.
 */
package com.qualator.yunchepin.bean;

public class CouponCollectionGoodsBean {
    private GoodsBean ProductInfo;

    public GoodsBean getProductInfo() {
        return ProductInfo;
    }
}
