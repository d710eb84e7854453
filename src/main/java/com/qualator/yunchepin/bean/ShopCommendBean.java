/*
 * Carries one recommended shop for a brand-area listing: its ShopBean, floor, mall and phone info,
 * product and old-stall lists, a new-product count, a top-sales image URL and an update time, all
 * as plain fields with direct getters and setters and no checks.
 */
package com.qualator.yunchepin.bean;

import java.util.ArrayList;
import java.util.List;

//推介店铺
//获取品牌专区活动推荐推介店家列表
public class ShopCommendBean {

    private ShopBean ProductBrandInfo;// 商家信息
    private MallFloorBean MallFloor;// 自定义标签栏信息
    private MallInfoBean MallInfo;// 项目信息
    private Phone400InfoBean Phone400Info;// 加盟电话信息
    // 商品列表
    private List<GoodsBean> ProductList = new ArrayList<>();
    /**
     * Both lists begin empty, so a caller can iterate them without a null check unless a setter
     * later stores null.
     */
    private List<BrandRefStallBean> BrandRefStallList = new ArrayList<>();
    /**
     * Kept as a String, so it must be parsed before any arithmetic or numeric comparison.
     */
    private String ProductNewCount; // 新品数量
    private String TopSalesProductImgUrl;
    /**
     * Separate from the UploadDate inside ProductBrandInfo; setting one does not change the other.
     */
    private String UploadDate;

    public String getUploadDate() {
        return UploadDate;
    }

    public void setUploadDate(String uploadDate) {
        UploadDate = uploadDate;
    }

    public String getProductNewCount() {
        return ProductNewCount;
    }

    public void setProductNewCount(String ProductNewCount) {
        this.ProductNewCount = ProductNewCount;
    }

    public String getTopSalesProductImgUrl() {
        return TopSalesProductImgUrl;
    }

    public void setTopSalesProductImgUrl(String topSalesProductImgUrl) {
        TopSalesProductImgUrl = topSalesProductImgUrl;
    }

    public ShopBean getProductBrandInfo() {
        return ProductBrandInfo;
    }

    public void setProductBrandInfo(ShopBean ProductBrandInfo) {
        this.ProductBrandInfo = ProductBrandInfo;
    }

    public MallFloorBean getMallFloor() {
        return MallFloor;
    }

    public void setMallFloor(MallFloorBean MallFloor) {
        this.MallFloor = MallFloor;
    }

    public MallInfoBean getMallInfo() {
        return MallInfo;
    }

    public void setMallInfo(MallInfoBean MallInfo) {
        this.MallInfo = MallInfo;
    }

    public Phone400InfoBean getPhone400Info() {
        return Phone400Info;
    }

    public void setPhone400Info(Phone400InfoBean Phone400Info) {
        this.Phone400Info = Phone400Info;
    }

    public List<GoodsBean> getProductList() {
        return ProductList;
    }

    /**
     * Replaces the list reference itself rather than copying elements into the existing list.
     */
    public void setProductList(List<GoodsBean> ProductList) {
        this.ProductList = ProductList;
    }

    public List<BrandRefStallBean> getBrandRefStallList() {
        return BrandRefStallList;
    }

    public void setBrandRefStallList(List<BrandRefStallBean> brandRefStallList) {
        BrandRefStallList = brandRefStallList;
    }

}
