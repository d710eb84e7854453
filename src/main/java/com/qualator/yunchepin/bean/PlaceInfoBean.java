/*
 * Read-only placement data: a list of per-shop areas and a list of favour cards, either of which
 * is null if it was never filled.
 */
package com.qualator.yunchepin.bean;

import java.util.List;

public class PlaceInfoBean {
    private List<ShoppingAreaListBean> ShoppingAreaList;
    private List<FavourCommonCardListBean> FavourCommonCardList;

    public List<ShoppingAreaListBean> getShoppingAreaList() {
        return ShoppingAreaList;
    }

    public List<FavourCommonCardListBean> getFavourCommonCardList() {
        return FavourCommonCardList;
    }
}
