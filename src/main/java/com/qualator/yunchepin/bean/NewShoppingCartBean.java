package com.qualator.yunchepin.bean;

import java.util.List;

/**
 * Holds a cart response: an int display flag and the list of cart items. The list getter returns
 * the stored reference, which may be null.
 */
public class NewShoppingCartBean {
    private int IsShowKeFu;
    private List<ShoppingCartOriginalBean> ShoppingCartProductList;

    public int getIsShowKeFu() {
        return IsShowKeFu;
    }

    public List<ShoppingCartOriginalBean> getShoppingCartProductList() {
        return ShoppingCartProductList;
    }
}
