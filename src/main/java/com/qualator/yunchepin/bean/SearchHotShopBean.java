/*
 * Groups the parts of one hot-shop search result: mall info and a mall floor (both MallInfoBean),
 * product brand info as a GoodsBean, and an untyped product list.
 */
package com.qualator.yunchepin.bean;

public class SearchHotShopBean {

    private MallInfoBean MallInfo;
    private MallInfoBean MallFloor;
    private GoodsBean ProductBrandInfo;

    public GoodsBean getProductBrandInfo() {
        return ProductBrandInfo;
    }

    public void setProductBrandInfo(GoodsBean productBrandInfo) {
        ProductBrandInfo = productBrandInfo;
    }

    public MallInfoBean getMallFloor() {
        return MallFloor;
    }

    public void setMallFloor(MallInfoBean mallFloor) {
        MallFloor = mallFloor;
    }

    /**
     * ProductList is typed Object, so it accepts any value, and readers must check or cast it
     * before use.
     */
    private Object ProductList;

    public MallInfoBean getMallInfo() {
        return MallInfo;
    }

    public void setMallInfo(MallInfoBean mallInfo) {
        MallInfo = mallInfo;
    }

    public Object getProductList() {
        return ProductList;
    }

    public void setProductList(Object productList) {
        ProductList = productList;
    }
}
