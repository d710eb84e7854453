/*
 * Holds one GoodsBean under ProductInfo, read-only through its getter.
 */
package com.qualator.yunchepin.bean;

public class CollectGoodsBean {
    private GoodsBean ProductInfo;

    public GoodsBean getProductInfo() {
        return ProductInfo;
    }
}
