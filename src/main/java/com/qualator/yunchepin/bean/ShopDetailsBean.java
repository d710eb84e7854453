/*
 * Collects one shop's details: its ShopBean, mall, floor and phone info, the BrandDtcInfoBean, old
 * stall links and a certificate-image flag, with plain getters and setters. It implements
 * Serializable, so serializing an instance works only if every referenced object and list element
 * is serializable as well; ShopBean is.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 获取商家信息
public class ShopDetailsBean implements Serializable {

    private ShopBean ProductBrandInfo;// 商家信息
    private MallInfoBean MallInfo;// 项目信息
    private MallFloorBean MallFloor;// 自定义标签栏信息
    private Phone400InfoBean Phone400Info;// 加盟电话信息
    private BrandDtcInfoBean BrandDtcInfo; // 商家二维码
    /**
     * Starts as an empty ArrayList so the getter is non-null until a setter stores null.
     */
    private List<BrandRefStallBean> BrandRefStallList = new ArrayList<>();
    /**
     * An int rather than a boolean, reading 0 until set; this bean gives no meaning to particular
     * values.
     */
    private int IsHaveCertificatesImage;

    public ShopBean getProductBrandInfo() {
        return ProductBrandInfo;
    }

    public void setProductBrandInfo(ShopBean ProductBrandInfo) {
        this.ProductBrandInfo = ProductBrandInfo;
    }

    public MallInfoBean getMallInfo() {
        return MallInfo;
    }

    public void setMallInfo(MallInfoBean MallInfo) {
        this.MallInfo = MallInfo;
    }

    public MallFloorBean getMallFloor() {
        return MallFloor;
    }

    public void setMallFloor(MallFloorBean MallFloor) {
        this.MallFloor = MallFloor;
    }

    public Phone400InfoBean getPhone400Info() {
        return Phone400Info;
    }

    public void setPhone400Info(Phone400InfoBean Phone400Info) {
        this.Phone400Info = Phone400Info;
    }

    public BrandDtcInfoBean getBrandDtcInfo() {
        return BrandDtcInfo;
    }

    public void setBrandDtcInfo(BrandDtcInfoBean BrandDtcInfo) {
        this.BrandDtcInfo = BrandDtcInfo;
    }

    public List<BrandRefStallBean> getBrandRefStallList() {
        return BrandRefStallList;
    }

    public void setBrandRefStallList(List<BrandRefStallBean> brandRefStallList) {
        BrandRefStallList = brandRefStallList;
    }

    public int getIsHaveCertificatesImage() {
        return IsHaveCertificatesImage;
    }

    public void setIsHaveCertificatesImage(int isHaveCertificatesImage) {
        IsHaveCertificatesImage = isHaveCertificatesImage;
    }

}
