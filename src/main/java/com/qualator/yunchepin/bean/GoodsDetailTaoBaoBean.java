/*
 * Bundles a product info object, a simplified product info object and a list of similar products
 * as GoodsBean records, each reached through a plain getter and setter.
 */
package com.qualator.yunchepin.bean;

import java.util.List;

public class GoodsDetailTaoBaoBean {

    private GoodsDetailTaoBaoProductInfo ProductInfo;
    private GoodsDetailTaoBaoSimpleProductInfo SimpleProductInfo;
    /**
     * Has no initializer, unlike the lists in GoodsDetailBean, so getSimilarProductList returns
     * null until set and needs a null check before iteration.
     */
    private List<GoodsBean> SimilarProductList;

    public GoodsDetailTaoBaoProductInfo getProductInfo() {
        return ProductInfo;
    }

    public void setProductInfo(GoodsDetailTaoBaoProductInfo productInfo) {
        ProductInfo = productInfo;
    }

    public GoodsDetailTaoBaoSimpleProductInfo getSimpleProductInfo() {
        return SimpleProductInfo;
    }

    public void setSimpleProductInfo(GoodsDetailTaoBaoSimpleProductInfo simpleProductInfo) {
        SimpleProductInfo = simpleProductInfo;
    }

    public List<GoodsBean> getSimilarProductList() {
        return SimilarProductList;
    }

    public void setSimilarProductList(List<GoodsBean> similarProductList) {
        SimilarProductList = similarProductList;
    }
}
