package com.qualator.yunchepin.bean;

import java.util.List;
import java.util.Map;

/**
 * One material post: the business info block plus its album images.
 */
public class MaterialCircleBean {

    private WechatBusinessInfoBean WechatBusinessInfo;
    /**
     * This list has no initializer, unlike the one in MicrocommerceZoneBean. getAlbumList returns
     * null until setAlbumList runs, so guard before iterating.
     */
    private List<AlbumListBean> AlbumList;

    public WechatBusinessInfoBean getWechatBusinessInfo() {
        return WechatBusinessInfo;
    }

    public void setWechatBusinessInfo(WechatBusinessInfoBean WechatBusinessInfo) {
        this.WechatBusinessInfo = WechatBusinessInfo;
    }

    public List<AlbumListBean> getAlbumList() {
        return AlbumList;
    }

    public void setAlbumList(List<AlbumListBean> AlbumList) {
        this.AlbumList = AlbumList;
    }

    /**
     * Richer than MicrocommerceZoneBean.WechatBusinessInfoBean: it adds brand name, selling
     * points, materials, sale count and a specifications map.
     */
    public static class WechatBusinessInfoBean {

        private int Id;
        private int BrandId;
        private String BrandName;
        private int ProductId;
        /**
         * ReleaseTime stays a string; no date parsing happens here.
         */
        private String ReleaseTime;
        private int Clicks;
        private String SellingPoints;
        private String Materials;
        private int SaleNum;
        /**
         * Raw Map, so keys and values come back as Object and need casts. The reference is stored
         * and returned as is.
         */
        private Map SpecificationsDictionary;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getBrandId() {
            return BrandId;
        }

        public void setBrandId(int BrandId) {
            this.BrandId = BrandId;
        }

        public String getBrandName() {
            return BrandName;
        }

        public void setBrandName(String BrandName) {
            this.BrandName = BrandName;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public String getReleaseTime() {
            return ReleaseTime;
        }

        public void setReleaseTime(String ReleaseTime) {
            this.ReleaseTime = ReleaseTime;
        }

        public int getClicks() {
            return Clicks;
        }

        public void setClicks(int Clicks) {
            this.Clicks = Clicks;
        }

        public String getSellingPoints() {
            return SellingPoints;
        }

        public void setSellingPoints(String SellingPoints) {
            this.SellingPoints = SellingPoints;
        }

        public String getMaterials() {
            return Materials;
        }

        public void setMaterials(String Materials) {
            this.Materials = Materials;
        }

        public int getSaleNum() {
            return SaleNum;
        }

        public void setSaleNum(int SaleNum) {
            this.SaleNum = SaleNum;
        }

        public Map getSpecificationsDictionary() {
            return SpecificationsDictionary;
        }

        public void setSpecificationsDictionary(Map SpecificationsDictionary) {
            this.SpecificationsDictionary = SpecificationsDictionary;
        }
    }

    /**
     * One album image. It has ExtObjectId, which the MicrocommerceZoneBean album type lacks, so
     * the two classes are not interchangeable.
     */
    public static class AlbumListBean {

        private int Id;
        private int ProductId;
        private int ExtType;
        private int ExtObjectId;
        private String ExtTypeName;
        /**
         * Several address fields describe one image. Each is set independently, and any of them is
         * null if never set.
         */
        private String OriginalAddress;
        private String HrThumbnail;
        private String ImageAddress;
        private String ThumbnailAddress;
        /**
         * Sort is only stored; this class never reorders AlbumList by it.
         */
        private int Sort;
        private String WatermarkAddress;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public int getExtType() {
            return ExtType;
        }

        public void setExtType(int ExtType) {
            this.ExtType = ExtType;
        }

        public int getExtObjectId() {
            return ExtObjectId;
        }

        public void setExtObjectId(int ExtObjectId) {
            this.ExtObjectId = ExtObjectId;
        }

        public String getExtTypeName() {
            return ExtTypeName;
        }

        public void setExtTypeName(String ExtTypeName) {
            this.ExtTypeName = ExtTypeName;
        }

        public String getOriginalAddress() {
            return OriginalAddress;
        }

        public void setOriginalAddress(String OriginalAddress) {
            this.OriginalAddress = OriginalAddress;
        }

        public String getHrThumbnail() {
            return HrThumbnail;
        }

        public void setHrThumbnail(String HrThumbnail) {
            this.HrThumbnail = HrThumbnail;
        }

        public String getImageAddress() {
            return ImageAddress;
        }

        public void setImageAddress(String ImageAddress) {
            this.ImageAddress = ImageAddress;
        }

        public String getThumbnailAddress() {
            return ThumbnailAddress;
        }

        public void setThumbnailAddress(String ThumbnailAddress) {
            this.ThumbnailAddress = ThumbnailAddress;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getWatermarkAddress() {
            return WatermarkAddress;
        }

        public void setWatermarkAddress(String WatermarkAddress) {
            this.WatermarkAddress = WatermarkAddress;
        }
    }
}
