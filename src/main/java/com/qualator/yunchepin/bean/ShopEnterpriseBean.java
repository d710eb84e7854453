/*
 * Holds a single watermark image URL, exposed through one getter and setter.
 */
package com.qualator.yunchepin.bean;

// 获取企业水印图片信息
public class ShopEnterpriseBean {

    private String WatermarkImgUrl;

    public String getWatermarkImgUrl() {
        return WatermarkImgUrl;
    }

    public void setWatermarkImgUrl(String WatermarkImgUrl) {
        this.WatermarkImgUrl = WatermarkImgUrl;
    }

}
