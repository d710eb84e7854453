package com.qualator.yunchepin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Same shape as MaterialCircleBean but with slimmer nested types. The nested classes share names
 * with that class's, so imports must pick the right one.
 */
public class MicrocommerceZoneBean {

    private WechatBusinessInfoBean WechatBusinessInfo;
    /**
     * Starts empty, so getAlbumList is non-null by default; setAlbumList(null) undoes that.
     */
    private List<AlbumListBean> AlbumList = new ArrayList<>();

    public WechatBusinessInfoBean getWechatBusinessInfo() {
        return WechatBusinessInfo;
    }

    public void setWechatBusinessInfo(WechatBusinessInfoBean wechatBusinessInfo) {
        WechatBusinessInfo = wechatBusinessInfo;
    }

    public List<AlbumListBean> getAlbumList() {
        return AlbumList;
    }

    public void setAlbumList(List<AlbumListBean> albumList) {
        // Keeps the given list reference without copying it.
        AlbumList = albumList;
    }

    /**
     * Holds only id, brand id, product id, release time and clicks: no brand name and no
     * specifications map.
     */
    public static class WechatBusinessInfoBean {

        private int Id;
        private int BrandId;
        private int ProductId;
        /**
         * ReleaseTime stays a raw string here.
         */
        private String ReleaseTime;
        private int Clicks;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getBrandId() {
            return BrandId;
        }

        public void setBrandId(int brandId) {
            BrandId = brandId;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int productId) {
            ProductId = productId;
        }

        public String getReleaseTime() {
            return ReleaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            ReleaseTime = releaseTime;
        }

        public int getClicks() {
            return Clicks;
        }

        public void setClicks(int clicks) {
            Clicks = clicks;
        }
    }

    /**
     * Lacks the ExtObjectId field of MaterialCircleBean.AlbumListBean.
     */
    public static class AlbumListBean {

        private int Id;
        private int ProductId;
        private int ExtType;
        private String ExtTypeName;
        private String OriginalAddress;
        private String HrThumbnail;
        private String ImageAddress;
        private String ThumbnailAddress;
        /**
         * Stored only; nothing here sorts by it.
         */
        private int Sort;
        private String WatermarkAddress;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int productId) {
            ProductId = productId;
        }

        public int getExtType() {
            return ExtType;
        }

        public void setExtType(int extType) {
            ExtType = extType;
        }

        public String getExtTypeName() {
            return ExtTypeName;
        }

        public void setExtTypeName(String extTypeName) {
            ExtTypeName = extTypeName;
        }

        public String getOriginalAddress() {
            return OriginalAddress;
        }

        public void setOriginalAddress(String originalAddress) {
            OriginalAddress = originalAddress;
        }

        public String getHrThumbnail() {
            return HrThumbnail;
        }

        public void setHrThumbnail(String hrThumbnail) {
            HrThumbnail = hrThumbnail;
        }

        public String getImageAddress() {
            return ImageAddress;
        }

        public void setImageAddress(String imageAddress) {
            ImageAddress = imageAddress;
        }

        public String getThumbnailAddress() {
            return ThumbnailAddress;
        }

        public void setThumbnailAddress(String thumbnailAddress) {
            ThumbnailAddress = thumbnailAddress;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int sort) {
            Sort = sort;
        }

        public String getWatermarkAddress() {
            return WatermarkAddress;
        }

        public void setWatermarkAddress(String watermarkAddress) {
            WatermarkAddress = watermarkAddress;
        }
    }
}
