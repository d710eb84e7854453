/*
 * Per-shop block of an order confirmation. The server supplies the shop data, product and gift
 * lists, coupons, packing options, fees and the *_Custom choices. Five lists of
 * ChooseGoodsServiceSubBean start empty and are replaced through setters. Most server fields have
 * getters only; GiftList and CouponList also have setters, so both can be replaced after loading.
 * ShoppingCartBean holds one of these objects per row through its ShoppingAreaListBean field.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单的一个店铺区域；*Datas 列表由确认订单页在本地组装。
 */
public class ShoppingAreaListBean implements Serializable {
    /**
     * The shop id is a String here, while OrderMsgEvent holds TheShopId as an int, so a conversion
     * is needed wherever one feeds the other.
     */
    private String TheShopId;
    private String TheShopName;
    private String TheShopIcon;
    private int TheShopType;
    private List<GoodsBean> ProductList;
    private List<GoodsBean> GiftList;
    private GiftInfo_CustomBean GiftInfo_Custom;
    private List<CouponBean> CouponList;
    /**
     * PackageList and InnerPackageList share PackageListBean, so outer and inner packing options
     * have the same shape: id, name, fee and weight.
     */
    private List<PackageListBean> PackageList;
    private List<PackageListBean> InnerPackageList;
    private TrademarkTagBean TrademarkTag;
    /**
     * Fees are doubles and carry floating-point rounding into any sum built from them.
     */
    private double TotalSeniorQCFee;
    private double TotalServiceFee;
    private int IsBrandSend;
    /**
     * The *_Custom ints have getters only and default to 0 when the data leaves them out, so a
     * missing choice reads as 0.
     */
    private int DeliveryMode_Custom;
    private int FavourCardId_Custom;
    private int PacketId_Custom;
    private int InnerPacketId_Custom;
    private int IsSeniorQC_Custom;
    private int IsNeedTicketing_Custom;
    /**
     * These five lists start as empty ArrayLists, so their getters return an empty list until a
     * setter replaces it. Each setter stores the given list itself rather than copying it, so
     * later changes to that list show up here, and passing null makes the getter return null.
     */
    private List<ChooseGoodsServiceSubBean> QualityTestingDatas = new ArrayList<>();
    private List<ChooseGoodsServiceSubBean> PackingDatas = new ArrayList<>();
    private List<ChooseGoodsServiceSubBean> InnerPackingDatas = new ArrayList<>();
    private List<ChooseGoodsServiceSubBean> PraiseDatas = new ArrayList<>();
    private List<ChooseGoodsServiceSubBean> TrademarkTagDatas = new ArrayList<>();

    public String getTheShopId() {
        return TheShopId;
    }

    public String getTheShopName() {
        return TheShopName;
    }

    public String getTheShopIcon() {
        return TheShopIcon;
    }

    public int getTheShopType() {
        return TheShopType;
    }

    /**
     * Returns the stored list itself, so any change made through it alters this area.
     */
    public List<GoodsBean> getProductList() {
        return ProductList;
    }

    public List<GoodsBean> getGiftList() {
        return GiftList;
    }

    public void setGiftList(List<GoodsBean> giftList) {
        GiftList = giftList;
    }

    public GiftInfo_CustomBean getGiftInfo_Custom() {
        return GiftInfo_Custom;
    }

    public List<CouponBean> getCouponList() {
        return CouponList;
    }

    public void setCouponList(List<CouponBean> couponList) {
        CouponList = couponList;
    }

    public List<PackageListBean> getPackageList() {
        return PackageList;
    }

    public List<PackageListBean> getInnerPackageList() {
        return InnerPackageList;
    }

    public TrademarkTagBean getTrademarkTag() {
        return TrademarkTag;
    }

    public double getTotalSeniorQCFee() {
        return TotalSeniorQCFee;
    }

    public double getTotalServiceFee() {
        return TotalServiceFee;
    }

    public int getIsBrandSend() {
        return IsBrandSend;
    }

    public int getDeliveryMode_Custom() {
        return DeliveryMode_Custom;
    }

    public int getFavourCardId_Custom() {
        return FavourCardId_Custom;
    }

    public int getPacketId_Custom() {
        return PacketId_Custom;
    }

    public int getInnerPacketId_Custom() {
        return InnerPacketId_Custom;
    }

    public int getIsSeniorQC_Custom() {
        return IsSeniorQC_Custom;
    }

    public int getIsNeedTicketing_Custom() {
        return IsNeedTicketing_Custom;
    }

    public List<ChooseGoodsServiceSubBean> getQualityTestingDatas() {
        return QualityTestingDatas;
    }

    public void setQualityTestingDatas(List<ChooseGoodsServiceSubBean> qualityTestingDatas) {
        QualityTestingDatas = qualityTestingDatas;
    }

    public List<ChooseGoodsServiceSubBean> getPackingDatas() {
        return PackingDatas;
    }

    public void setPackingDatas(List<ChooseGoodsServiceSubBean> packingDatas) {
        PackingDatas = packingDatas;
    }

    public List<ChooseGoodsServiceSubBean> getInnerPackingDatas() {
        return InnerPackingDatas;
    }

    public void setInnerPackingDatas(List<ChooseGoodsServiceSubBean> innerPackingDatas) {
        InnerPackingDatas = innerPackingDatas;
    }

    public List<ChooseGoodsServiceSubBean> getPraiseDatas() {
        return PraiseDatas;
    }

    public void setPraiseDatas(List<ChooseGoodsServiceSubBean> praiseDatas) {
        PraiseDatas = praiseDatas;
    }

    public List<ChooseGoodsServiceSubBean> getTrademarkTagDatas() {
        return TrademarkTagDatas;
    }

    public void setTrademarkTagDatas(List<ChooseGoodsServiceSubBean> trademarkTagDatas) {
        TrademarkTagDatas = trademarkTagDatas;
    }

    /**
     * Serializable so that the area, which holds it in a field, can be written by Java
     * serialization without a NotSerializableException. Being static, it keeps no link to an outer
     * instance.
     */
    public static class GiftInfo_CustomBean implements Serializable {
        private int GiftId;
        private String GiftColor;
        private String GiftSize;

        /**
         * The gift id, color and size are read-only; GiftId stays 0 when the data leaves it out.
         */
        public int getGiftId() {
            return GiftId;
        }

        public String getGiftColor() {
            return GiftColor;
        }

        public String getGiftSize() {
            return GiftSize;
        }
    }
}
