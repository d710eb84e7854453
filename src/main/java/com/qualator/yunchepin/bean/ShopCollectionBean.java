/*
 * Pairs one collected shop's detail bundle with its collection record. The outer bean holds a
 * ProductBrandDetail and a CollectionInfoBean; the nested static ProductBrandDetail groups floor,
 * mall and phone info, the shop's ShopBean and two lists, and can be built without an outer
 * instance.
 */
package com.qualator.yunchepin.bean;

import java.util.ArrayList;
import java.util.List;

//获取收藏的店铺
public class ShopCollectionBean {

    private ProductBrandDetail ProductBrandDetail;// 商家信息
    private CollectionInfoBean CollectionInfo;// 收藏信息

    /**
     * The field and the nested class share the name ProductBrandDetail; Java keeps type and
     * variable names apart, so both resolve, and the qualified return type names the class.
     */
    public ShopCollectionBean.ProductBrandDetail getProductBrandDetail() {
        return ProductBrandDetail;
    }

    public void setProductBrandDetail(ShopCollectionBean.ProductBrandDetail ProductBrandDetail) {
        this.ProductBrandDetail = ProductBrandDetail;
    }

    public CollectionInfoBean getCollectionInfo() {
        return CollectionInfo;
    }

    public void setCollectionInfo(CollectionInfoBean CollectionInfo) {
        this.CollectionInfo = CollectionInfo;
    }

    public static class ProductBrandDetail {

        private MallFloorBean MallFloor;// 自定义标签栏信息
        private MallInfoBean MallInfo;// 项目信息
        private Phone400InfoBean Phone400Info;// 加盟电话信息
        private ShopBean ProductBrandInfo;// 商家信息
        // 商品列表
        private List<GoodsBean> ProductList = new ArrayList<>();
        /**
         * Both lists start as empty ArrayLists, so their getters give a usable list until a setter
         * is handed null.
         */
        private List<BrandRefStallBean> BrandRefStallList = new ArrayList<>();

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

        public ShopBean getProductBrandInfo() {
            return ProductBrandInfo;
        }

        public void setProductBrandInfo(ShopBean ProductBrandInfo) {
            this.ProductBrandInfo = ProductBrandInfo;
        }

        public List<GoodsBean> getProductList() {
            return ProductList;
        }

        /**
         * Stores the given reference without copying; the getter then returns that same live list,
         * so later changes made by either side show up in both.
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
}
