package com.qualator.yunchepin.bean;

/**
 * Links an image id to a specification string; both fields are read-only.
 */
public class GoodsSpecImgBean {
    private int ProductImgId;
    private String Spec;

    public int getProductImgId() {
        return ProductImgId;
    }

    public String getSpec() {
        return Spec;
    }
}
