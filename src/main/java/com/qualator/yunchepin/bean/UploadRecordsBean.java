/*
 * Pairs a product's GoodsBean with its UpLogInfoBean log entry; serializing an instance needs both
 * referenced objects, when non-null, to be Serializable as well, or NotSerializableException is
 * thrown.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

public class UploadRecordsBean implements Serializable {

    private GoodsBean ProductInfo;
    private UpLogInfoBean UpLogInfo;

    public GoodsBean getProductInfo() {
        return ProductInfo;
    }

    public void setProductInfo(GoodsBean ProductInfo) {
        this.ProductInfo = ProductInfo;
    }

    public UpLogInfoBean getUpLogInfo() {
        return UpLogInfo;
    }

    public void setUpLogInfo(UpLogInfoBean UpLogInfo) {
        this.UpLogInfo = UpLogInfo;
    }
}
