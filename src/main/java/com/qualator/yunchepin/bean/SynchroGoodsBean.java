/*
 * Carries one product's listing data: titles, prices kept as strings, image references, shop name
 * and icon, a set of int flags, a nested ProductBusinessInfoBean and identifiers, plus a selection
 * flag. It implements Serializable so instances can go through Java object serialization, and
 * because no serialVersionUID is declared the runtime computes one from the class shape, so adding
 * or removing a field changes it. Accessors pass fields through unchanged with no validation or
 * derivation.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

public class SynchroGoodsBean implements Serializable {

    /**
     * num_iid is a long while pro_ID is an int; the two ids are independent fields and neither is
     * filled in from the other.
     */
    private long num_iid;

    private String title;

    /**
     * Prices and profitSpace are Strings, so no numeric parsing or rounding happens here; a caller
     * that compares or sums them must parse them itself and handle null or non-numeric text.
     */
    private String price;

    private String pro_Name;

    private String pic_url;

    private String pro_Images;

    private String pro_MarketPrice;

    private String profitSpace;

    private String proTheShopName;//店铺名字

    private String proTheShopIcon;//店铺图标

    private String LastUpdateTime;//更新时间（显示到页面上的）

    /**
     * Each Is* flag is an int rather than a boolean, so values other than 0 and 1 are stored
     * unchanged, and any flag never set reads 0.
     */
    private int IsPostFree;//包邮状态

    private int IsVideo;//视频状态

    private int IsPresell;//是否预售商品

    private int IsOfficialImg;//是否官方图片

    private int IsSendFast;//是否按时发货

    private int IsFactory;//是否是厂家

    private int IsPowerBrand;//是否是畅销品牌

    private int IsOriginalImg;//是否原厂图片

    private int IsBigCargo;//是否大货

    private int IsRefund;//是否无理由退换

    /**
     * IsRefund, IsChangeNoReturn and IsNoChangeNoReturn are set independently with no cross-check,
     * so conflicting combinations are accepted as given.
     */
    private int IsChangeNoReturn;//是否可以换但是不能退

    private int IsCooperationBrand;//是否合作品牌

    private int IsNoChangeNoReturn;//是否不能换不能退

    private int IsSpecialOffer;//是否特价商品

    private int IsCloseouts;//是否清仓

    /**
     * Serializing an instance whose ProductBusinessInfo is non-null works only if that object's
     * class is Serializable too; otherwise ObjectOutputStream throws NotSerializableException.
     */
    private ProductBusinessInfoBean ProductBusinessInfo;

    private String list_time;

    private String outer_id;//店铺内商品编码

    private int pro_ID;//平台商品ID

    private String changeTypeName;

    /**
     * isSelect is public as well as having accessors, so code can change it directly without
     * setSelect; it starts false and, not being transient, is written out with the rest of the
     * object when serialized.
     */
    public boolean isSelect = false;//是否选中

    public long getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(long num_iid) {
        this.num_iid = num_iid;
    }

    /**
     * isSelect() and setSelect follow boolean bean naming for the isSelect field, so they read and
     * write the same value as direct field access.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPro_Name() {
        return pro_Name;
    }

    public void setPro_Name(String pro_Name) {
        this.pro_Name = pro_Name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPro_Images() {
        return pro_Images;
    }

    public void setPro_Images(String pro_Images) {
        this.pro_Images = pro_Images;
    }

    public String getPro_MarketPrice() {
        return pro_MarketPrice;
    }

    public void setPro_MarketPrice(String pro_MarketPrice) {
        this.pro_MarketPrice = pro_MarketPrice;
    }

    public String getProfitSpace() {
        return profitSpace;
    }

    public void setProfitSpace(String profitSpace) {
        this.profitSpace = profitSpace;
    }

    public int getPro_ID() {
        return pro_ID;
    }

    public void setPro_ID(int pro_ID) {
        this.pro_ID = pro_ID;
    }

    public String getOuter_id() {
        return outer_id;
    }

    public void setOuter_id(String outer_id) {
        this.outer_id = outer_id;
    }

    public String getList_time() {
        return list_time;
    }

    public void setList_time(String list_time) {
        this.list_time = list_time;
    }

    public String getChangeTypeName() {
        return changeTypeName;
    }

    public void setChangeTypeName(String changeTypeName) {
        this.changeTypeName = changeTypeName;
    }

    public String getProTheShopName() {
        return proTheShopName;
    }

    public void setProTheShopName(String proTheShopName) {
        this.proTheShopName = proTheShopName;
    }

    public String getProTheShopIcon() {
        return proTheShopIcon;
    }

    public void setProTheShopIcon(String proTheShopIcon) {
        this.proTheShopIcon = proTheShopIcon;
    }

    public int getIsPostFree() {
        return IsPostFree;
    }

    public void setIsPostFree(int isPostFree) {
        IsPostFree = isPostFree;
    }

    public int getIsVideo() {
        return IsVideo;
    }

    public void setIsVideo(int isVideo) {
        IsVideo = isVideo;
    }

    public int getIsPresell() {
        return IsPresell;
    }

    public void setIsPresell(int isPresell) {
        IsPresell = isPresell;
    }

    public int getIsOfficialImg() {
        return IsOfficialImg;
    }

    public void setIsOfficialImg(int isOfficialImg) {
        IsOfficialImg = isOfficialImg;
    }

    public int getIsSendFast() {
        return IsSendFast;
    }

    public void setIsSendFast(int isSendFast) {
        IsSendFast = isSendFast;
    }

    public int getIsFactory() {
        return IsFactory;
    }

    public void setIsFactory(int isFactory) {
        IsFactory = isFactory;
    }

    public int getIsPowerBrand() {
        return IsPowerBrand;
    }

    public void setIsPowerBrand(int isPowerBrand) {
        IsPowerBrand = isPowerBrand;
    }

    public int getIsOriginalImg() {
        return IsOriginalImg;
    }

    public void setIsOriginalImg(int isOriginalImg) {
        IsOriginalImg = isOriginalImg;
    }

    public int getIsBigCargo() {
        return IsBigCargo;
    }

    public void setIsBigCargo(int isBigCargo) {
        IsBigCargo = isBigCargo;
    }

    public int getIsRefund() {
        return IsRefund;
    }

    public void setIsRefund(int isRefund) {
        IsRefund = isRefund;
    }

    public int getIsChangeNoReturn() {
        return IsChangeNoReturn;
    }

    public void setIsChangeNoReturn(int isChangeNoReturn) {
        IsChangeNoReturn = isChangeNoReturn;
    }

    public int getIsCooperationBrand() {
        return IsCooperationBrand;
    }

    public void setIsCooperationBrand(int isCooperationBrand) {
        IsCooperationBrand = isCooperationBrand;
    }

    public int getIsNoChangeNoReturn() {
        return IsNoChangeNoReturn;
    }

    public void setIsNoChangeNoReturn(int isNoChangeNoReturn) {
        IsNoChangeNoReturn = isNoChangeNoReturn;
    }

    public int getIsSpecialOffer() {
        return IsSpecialOffer;
    }

    public void setIsSpecialOffer(int isSpecialOffer) {
        IsSpecialOffer = isSpecialOffer;
    }

    public int getIsCloseouts() {
        return IsCloseouts;
    }

    public void setIsCloseouts(int isCloseouts) {
        IsCloseouts = isCloseouts;
    }

    public ProductBusinessInfoBean getProductBusinessInfo() {
        return ProductBusinessInfo;
    }

    public void setProductBusinessInfo(ProductBusinessInfoBean ProductBusinessInfo) {
        this.ProductBusinessInfo = ProductBusinessInfo;
    }
}
