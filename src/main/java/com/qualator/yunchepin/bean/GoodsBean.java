/*
 * Holds one product record in private fields, exposed through getters and setters that only read
 * or assign, with clone as the one other method. Besides catalogue data, it carries list and cart
 * state: selection and expand flags, purchase quantities, a SKU list and a specification map. The
 * examples are names, brand, shop, category, prices, images, stock and many integer flags. The
 * collections start empty, so callers can iterate them without null checks until a setter swaps
 * them out. Instances can be serialized and can be shallow-copied with clone, which shares every
 * nested object and collection with the original.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing Cloneable lets the clone override call Object.clone without it throwing
 * CloneNotSupportedException. Implementing Serializable means every non-transient field, including
 * the nested beans and lists, must hold serializable objects or writing the bean fails.
 */
public class GoodsBean implements Serializable, Cloneable {

    /**
     * Stored as an int flag like the other Is fields; the setter copies any integer unchanged, so
     * whatever encoding the caller uses is kept exactly as given.
     */
    private int IsDeliveryBrand;

    public int getIsDeliveryBrand() {
        return IsDeliveryBrand;
    }

    public void setIsDeliveryBrand(int isDeliveryBrand) {
        IsDeliveryBrand = isDeliveryBrand;
    }

    /**
     * An int code kept apart from the TheShop, TheShopName and TheShopIcon strings; changing any
     * one of them never updates the others.
     */
    private int TheShopType;

    public int getTheShopType() {
        return TheShopType;
    }

    public void setTheShopType(int theShopType) {
        TheShopType = theShopType;
    }

    /**
     * 活动价格
     */
    private double ActivityPrice;
    /**
     * Written only by setTakePrice and read only by getTakePriceOld; getTakePrice does not return
     * this field.
     */
    private double TakePrice;

    /**
     * Returns ActivityPrice, the same value as getActivityPrice. Example: after
     * setActivityPrice(59.9) and setTakePrice(69.9), this returns 59.9 while getTakePriceOld
     * returns 69.9.
     */
    public double getTakePrice() {
        return ActivityPrice;
    }

    /**
     * The only read path for the value stored by setTakePrice.
     */
    public double getTakePriceOld() {
        return TakePrice;
    }

    /**
     * Starts false on every new instance and does not depend on any other field; isShow and
     * setShow are its accessors.
     */
    private boolean isShow = false;

    /**
     * Pro_ID, ProId, Id and Hznzcn_ProductId are four separate int fields with their own
     * accessors; setting one leaves the others at their previous value, which is zero by default.
     */
    private int Pro_ID;
    private String ProductName;
    private String ProductName2;
    private String ProductNO;
    private String BrandHotSaleImages;//品牌热销品图片
    private String TheShop;
    private String TheShopName;
    private String TheShopIcon;
    private String CouponTitle;
    private int BrandID;
    private int BrandIsCollected;
    private String BrandName;
    private int BrandStatus;
    private int BrandRecommend;
    /**
     * ClassId is a String while BrandID is an int, so comparing ClassId values needs equals,
     * whereas BrandID compares with ==.
     */
    private String ClassId;
    private String ClassName;
    private String ClassPath;
    /**
     * 商城价
     */
    private double SalePrice;
    /**
     * 会员折扣价一(经销商)
     */
    private double ProPrice;
    /**
     * 商品规格 不带图片
     */
    private String Specifications;

    /**
     * OnSaleSpec, Specifications, Specification and ProSpecifications are distinct strings;
     * nothing in this class derives one from another.
     */
    private String OnSaleSpec;
    private String Season;
    private String SeasonName;
    /**
     * 商品大缩略图
     */
    private String Thumbnail;
    /**
     * 商品小缩略图
     */
    private String Images;
    /**
     * HrThumbnail and Original sit beside Thumbnail and Images as separate strings; no accessor
     * falls back from one image field to another when it is null.
     */
    private String HrThumbnail;
    private String Original;
    /**
     * 最低预销价
     */
    private double LowestPriceLimit;
    /**
     * 商品重量
     */
    private double Weight;
    /**
     * 商品库存
     */
    private int Stock;
    /**
     * AuditCount and Audit are separate ints, and their setters do not tie one to the other.
     */
    private int AuditCount;
    private int OnClicks;
    /**
     * Held as a long while OnClicks is an int, so copying this count into an int can truncate
     * values above 2147483647.
     */
    private long VideoOnClicks;
    /**
     * Sale1YearEnd, Sale1YearBegin, Sale1MonthBegin and Sale1MonthEnd are four independent ints;
     * no code here checks that a Begin value is below its End value or keeps the pairs in step.
     */
    private int Sale1YearEnd;
    private int Sale1YearBegin;
    private int Sale1MonthBegin;
    private int Sale1MonthEnd;
    /**
     * Held as a raw String that nothing in this class parses, so its format is whatever the
     * supplier of the value used.
     */
    private String AutoUpDate;
    private int Audit;
    private int State;
    private int CanOneKey;
    private int IsDown;
    private String Keywords;
    /**
     * IsPostFree and the Is fields that follow are ints rather than booleans, so callers test them
     * by comparing numbers, and a field left unset reads as 0.
     */
    private int IsPostFree;
    private int IsVideo;
    private int IsPresell;
    /**
     * 官方差异化图
     */
    private int IsOfficialImg;
    /**
     * 快速收货
     */
    private int IsSendFast;
    /**
     * 是否工厂直供
     */
    private int IsFactory;
    /**
     * 是否版权品牌
     */
    private int IsPowerBrand;
    /**
     * 官方原创图片
     */
    private int IsOriginalImg;
    private int IsRefund;
    /**
     * 双十一立减
     */
    private int IsDouble11;
    /**
     * 品牌尾货
     */
    private int IsTailBrand;
    /**
     * 新品推荐
     */
    private int IsRecommendProduct;
    /**
     * 年龄组别
     */
    private int AgeGroup;
    /**
     * 年龄组别名称
     */
    private String AgeGroupName;
    /**
     * 风格名称
     */
    private String StylesName;

    /**
     * Kept as a String, unlike the int Is flags around it, so it can be null as well as empty.
     */
    private String FestivalMedal;
    /**
     * 产品能换货不能退货
     */
    private int IsChangeNoReturn;
    /**
     * 合作品牌
     */
    private int IsCooperationBrand;
    /**
     * 产品不能退换货
     */
    private int IsNoChangeNoReturn;
    /**
     * 产品有官方大图（APP）
     */
    private int IsNiceBigImg;
    /**
     * 专项优惠
     */
    private int IsSpecialOffer;
    /**
     * 处理品
     */
    private int IsCloseouts;
    /**
     * 是否爱仓款式
     */
    private int IsICStyle;
    /**
     * 是否云仓
     */
    private int IsCloudStorage;
    /**
     * 是否大件货物
     */
    private int IsBigCargo;
    private int IsSummerNew;
    /**
     * 是否精选
     */
    private int IsCarefullyChosen;
    /**
     * 是否初上架
     */
    private int IsFirstRelease;
    /**
     * LastUpdateTime, like AutoUpDate, ArrivalDate and browseTime, is an unparsed String.
     */
    private String LastUpdateTime;
    /**
     * A String identifier, so values with leading zeros or non-digit characters are kept
     * unchanged.
     */
    private String OrderTaobaoItemId;
    /**
     * 根据商品规格返回对应的图片和skuid
     */
    private Map<String, String> SpecificationsDictionary = new HashMap<>();
    /**
     * 规格赠品赠送
     */
    private List<ProductSpecListBean> ProductSpecList = new ArrayList<>();
    /**
     * A separate field from Pro_ID despite the similar name; getProId and getPro_ID each return
     * only their own field.
     */
    private int ProId;
    /**
     * 规格名称
     */
    private String ProSpecifications;
    /**
     * 日志对象
     */
    private OutLogInfoBean OutLogInfo;
    /**
     * 视频信息
     */
    private GoodsVideoBean VideoInfo;
    /**
     * 预售信息
     */
    private GoodsPresellBean ProductPresell;
    /**
     * 公用商品业务功能信息集合
     */
    private ProductBusinessInfoBean ProductBusinessInfo;
    /**
     * 到货时间
     */
    private String ArrivalDate;
    /**
     * 缺货原因
     */
    private String OutCause;
    /**
     * 是否选取
     */
    private boolean isSelect = false;
    /**
     * 是否是默认值
     */
    private boolean isDefault = false;
    /**
     * 是否为下拉框
     */
    private boolean isOpen = false;
    /**
     * 标题
     */
    private String title;
    /**
     * 购买数量
     */
    private int sum = 1;
    /**
     * 失效时的数量
     */
    private int invalidSum = 1;

    /**
     * Starts as an empty ArrayList, so getSkuList returns a list rather than null unless
     * setSkuList is given null; its elements are ShoppingCartBean objects, not GoodsBean.
     */
    private List<ShoppingCartBean> skuList = new ArrayList<>();
    /**
     * 规格 String
     */
    private String Specification;
    /**
     * ShoppingcartId, ProNum, sum, goodsCount and DeliveryCount are separate values; changing the
     * quantity through setSum does not touch ProNum or goodsCount.
     */
    private int ShoppingcartId;
    private int ProNum;
/**
 * 是否赠品
 */
    private int IsGift;

    /**
     * 记录浏览的时间
     */
    private String browseTime;

    /**
     * 进货量
     */
    private int goodsCount;

    /**
     * 发货量
     */
    private int DeliveryCount;

    public String getBrowseTime() {
        return browseTime;
    }

    public void setBrowseTime(String browseTime) {
        this.browseTime = browseTime;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getDeliveryCount() {
        return DeliveryCount;
    }

    public void setDeliveryCount(int deliveryCount) {
        DeliveryCount = deliveryCount;
    }

    /**
     * The accessors for Id appear before its declaration, which Java allows because a field is
     * visible to every method in the class.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    private int Id;

    /**
     * ReturnFee and ReturnCouponFee are separate doubles. Being binary floating point, adding
     * amounts can drift: 0.1 + 0.2 gives 0.30000000000000004, so sums may need rounding before
     * display or comparison.
     */
    public double getReturnFee() {
        return ReturnFee;
    }

    public void setReturnFee(double returnFee) {
        ReturnFee = returnFee;
    }

    private double ReturnFee;


    public double getReturnCouponFee() {
        return ReturnCouponFee;
    }

    public void setReturnCouponFee(double returnCouponFee) {
        ReturnCouponFee = returnCouponFee;
    }

    /**
     * 订单设置商品返的优惠券
     */
    private double ReturnCouponFee;



    private int Hznzcn_ProductId;

    public int getHznzcn_ProductId() {
        return Hznzcn_ProductId;
    }

    public void setHznzcn_ProductId(int hznzcn_ProductId) {
        Hznzcn_ProductId = hznzcn_ProductId;
    }

    /**
     * Following JavaBeans naming, isShow and setShow describe a boolean property called show;
     * isSelect, isDefault and isOpen follow the same pattern.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getPro_ID() {
        return Pro_ID;
    }

    public void setPro_ID(int pro_ID) {
        Pro_ID = pro_ID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductNO() {
        return ProductNO;
    }

    public void setProductNO(String productNO) {
        ProductNO = productNO;
    }

    public String getProductName2() {
        return ProductName2;
    }

    public void setProductName2(String productName2) {
        ProductName2 = productName2;
    }

    public String getBrandHotSaleImages() {
        return BrandHotSaleImages;
    }

    public void setBrandHotSaleImages(String brandHotSaleImages) {
        BrandHotSaleImages = brandHotSaleImages;
    }

    public String getTheShop() {
        return TheShop;
    }

    public void setTheShop(String theShop) {
        TheShop = theShop;
    }

    public String getTheShopName() {
        return TheShopName;
    }

    public void setTheShopName(String theShopName) {
        TheShopName = theShopName;
    }

    public String getTheShopIcon() {
        return TheShopIcon;
    }

    public void setTheShopIcon(String theShopIcon) {
        TheShopIcon = theShopIcon;
    }

    public String getCouponTitle() {
        return CouponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        CouponTitle = couponTitle;
    }

    public int getBrandID() {
        return BrandID;
    }

    public void setBrandID(int brandID) {
        BrandID = brandID;
    }

    public int getBrandIsCollected() {
        return BrandIsCollected;
    }

    public void setBrandIsCollected(int brandIsCollected) {
        BrandIsCollected = brandIsCollected;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public int getBrandStatus() {
        return BrandStatus;
    }

    public void setBrandStatus(int brandStatus) {
        BrandStatus = brandStatus;
    }

    public int getBrandRecommend() {
        return BrandRecommend;
    }

    public void setBrandRecommend(int brandRecommend) {
        BrandRecommend = brandRecommend;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getClassPath() {
        return ClassPath;
    }

    public void setClassPath(String classPath) {
        ClassPath = classPath;
    }

    /**
     * SalePrice, ProPrice, ActivityPrice, LowestPriceLimit and discount are stored independently;
     * no method here derives one price from another or enforces the LowestPriceLimit floor.
     */
    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double salePrice) {
        SalePrice = salePrice;
    }

    /**
     * Writes TakePrice, which only getTakePriceOld reads back; getTakePrice keeps returning
     * ActivityPrice regardless of this call.
     */
    public void setTakePrice(double takePrice) {
        TakePrice = takePrice;
    }

    public double getProPrice() {
        return ProPrice;
    }

    public void setProPrice(double proPrice) {
        ProPrice = proPrice;
    }

    /**
     * Reads the same field as getTakePrice, so the two always return the same value.
     */
    public double getActivityPrice() {
        return ActivityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        ActivityPrice = activityPrice;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(String specifications) {
        Specifications = specifications;
    }

    public String getOnSaleSpec() {
        return OnSaleSpec;
    }

    public void setOnSaleSpec(String onSaleSpec) {
        OnSaleSpec = onSaleSpec;
    }

    public String getSeason() {
        return Season;
    }

    public void setSeason(String season) {
        Season = season;
    }

    public String getSeasonName() {
        return SeasonName;
    }

    public void setSeasonName(String seasonName) {
        SeasonName = seasonName;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

    public String getHrThumbnail() {
        return HrThumbnail;
    }

    public void setHrThumbnail(String hrThumbnail) {
        HrThumbnail = hrThumbnail;
    }

    public String getOriginal() {
        return Original;
    }

    public void setOriginal(String original) {
        Original = original;
    }

    public double getLowestPriceLimit() {
        return LowestPriceLimit;
    }

    public void setLowestPriceLimit(double lowestPriceLimit) {
        LowestPriceLimit = lowestPriceLimit;
    }

    public double getWeight() {
        return Weight;
    }

    public void setWeight(double weight) {
        Weight = weight;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
    }

    public int getAuditCount() {
        return AuditCount;
    }

    public void setAuditCount(int auditCount) {
        AuditCount = auditCount;
    }

    public int getOnClicks() {
        return OnClicks;
    }

    public void setOnClicks(int onClicks) {
        OnClicks = onClicks;
    }

    public long getVideoOnClicks() {
        return VideoOnClicks;
    }

    public void setVideoOnClicks(long videoOnClicks) {
        VideoOnClicks = videoOnClicks;
    }

    public int getSale1YearEnd() {
        return Sale1YearEnd;
    }

    public void setSale1YearEnd(int sale1YearEnd) {
        Sale1YearEnd = sale1YearEnd;
    }

    public int getSale1YearBegin() {
        return Sale1YearBegin;
    }

    public void setSale1YearBegin(int sale1YearBegin) {
        Sale1YearBegin = sale1YearBegin;
    }

    public int getSale1MonthBegin() {
        return Sale1MonthBegin;
    }

    public void setSale1MonthBegin(int sale1MonthBegin) {
        Sale1MonthBegin = sale1MonthBegin;
    }

    public int getSale1MonthEnd() {
        return Sale1MonthEnd;
    }

    public void setSale1MonthEnd(int sale1MonthEnd) {
        Sale1MonthEnd = sale1MonthEnd;
    }

    public String getAutoUpDate() {
        return AutoUpDate;
    }

    public void setAutoUpDate(String autoUpDate) {
        AutoUpDate = autoUpDate;
    }

    public int getAudit() {
        return Audit;
    }

    public void setAudit(int audit) {
        Audit = audit;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getCanOneKey() {
        return CanOneKey;
    }

    public void setCanOneKey(int canOneKey) {
        CanOneKey = canOneKey;
    }

    public int getIsDown() {
        return IsDown;
    }

    public void setIsDown(int isDown) {
        IsDown = isDown;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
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

    public int getIsRefund() {
        return IsRefund;
    }

    public void setIsRefund(int isRefund) {
        IsRefund = isRefund;
    }

    public int getIsDouble11() {
        return IsDouble11;
    }

    public void setIsDouble11(int isDouble11) {
        IsDouble11 = isDouble11;
    }

    public int getIsTailBrand() {
        return IsTailBrand;
    }

    public void setIsTailBrand(int isTailBrand) {
        IsTailBrand = isTailBrand;
    }

    public int getIsRecommendProduct() {
        return IsRecommendProduct;
    }

    public void setIsRecommendProduct(int isRecommendProduct) {
        IsRecommendProduct = isRecommendProduct;
    }

    public int getAgeGroup() {
        return AgeGroup;
    }

    public void setAgeGroup(int ageGroup) {
        AgeGroup = ageGroup;
    }

    public String getAgeGroupName() {
        return AgeGroupName;
    }

    public void setAgeGroupName(String ageGroupName) {
        AgeGroupName = ageGroupName;
    }

    public String getStylesName() {
        return StylesName;
    }

    public void setStylesName(String stylesName) {
        StylesName = stylesName;
    }

    public String getFestivalMedal() {
        return FestivalMedal;
    }

    public void setFestivalMedal(String festivalMedal) {
        FestivalMedal = festivalMedal;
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

    public int getIsNiceBigImg() {
        return IsNiceBigImg;
    }

    public void setIsNiceBigImg(int isNiceBigImg) {
        IsNiceBigImg = isNiceBigImg;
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

    public int getIsICStyle() {
        return IsICStyle;
    }

    public void setIsICStyle(int isICStyle) {
        IsICStyle = isICStyle;
    }

    public int getIsCloudStorage() {
        return IsCloudStorage;
    }

    public void setIsCloudStorage(int isCloudStorage) {
        IsCloudStorage = isCloudStorage;
    }

    public int getIsBigCargo() {
        return IsBigCargo;
    }

    public void setIsBigCargo(int isBigCargo) {
        IsBigCargo = isBigCargo;
    }

    public int getIsSummerNew() {
        return IsSummerNew;
    }

    public void setIsSummerNew(int isSummerNew) {
        IsSummerNew = isSummerNew;
    }

    public int getIsCarefullyChosen() {
        return IsCarefullyChosen;
    }

    public void setIsCarefullyChosen(int isCarefullyChosen) {
        IsCarefullyChosen = isCarefullyChosen;
    }

    public int getIsFirstRelease() {
        return IsFirstRelease;
    }

    public void setIsFirstRelease(int isFirstRelease) {
        IsFirstRelease = isFirstRelease;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public String getOrderTaobaoItemId() {
        return OrderTaobaoItemId;
    }

    public void setOrderTaobaoItemId(String orderTaobaoItemId) {
        OrderTaobaoItemId = orderTaobaoItemId;
    }

    /**
     * Returns the map itself, not a copy, so a caller's puts and removes change this bean and any
     * clone that shares the map.
     */
    public Map<String, String> getSpecificationsDictionary() {
        return SpecificationsDictionary;
    }

    /**
     * Replaces the reference outright; passing null makes later getter calls return null instead
     * of the initial empty map.
     */
    public void setSpecificationsDictionary(Map<String, String> specificationsDictionary) {
        SpecificationsDictionary = specificationsDictionary;
    }

    public int getProId() {
        return ProId;
    }

    public void setProId(int proId) {
        ProId = proId;
    }

    public String getProSpecifications() {
        return ProSpecifications;
    }

    public void setProSpecifications(String proSpecifications) {
        ProSpecifications = proSpecifications;
    }

    public OutLogInfoBean getOutLogInfo() {
        return OutLogInfo;
    }

    public void setOutLogInfo(OutLogInfoBean outLogInfo) {
        OutLogInfo = outLogInfo;
    }

    /**
     * OutLogInfo, VideoInfo, ProductPresell and ProductBusinessInfo have no initializer, so these
     * getters return null until a setter runs, unlike the collections, which start empty.
     */
    public GoodsVideoBean getVideoInfo() {
        return VideoInfo;
    }

    public void setVideoInfo(GoodsVideoBean videoInfo) {
        VideoInfo = videoInfo;
    }

    public GoodsPresellBean getProductPresell() {
        return ProductPresell;
    }

    public void setProductPresell(GoodsPresellBean productPresell) {
        ProductPresell = productPresell;
    }

    public ProductBusinessInfoBean getProductBusinessInfo() {
        return ProductBusinessInfo;
    }

    public void setProductBusinessInfo(ProductBusinessInfoBean productBusinessInfo) {
        ProductBusinessInfo = productBusinessInfo;
    }

    public String getArrivalDate() {
        return ArrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        ArrivalDate = arrivalDate;
    }

    public String getOutCause() {
        return OutCause;
    }

    public void setOutCause(String outCause) {
        OutCause = outCause;
    }

    /**
     * Returns the live list, so a caller adding or removing entries alters this bean's list and
     * that of any shallow clone.
     */
    public List<ProductSpecListBean> getProductSpecList() {
        return ProductSpecList;
    }

    public void setProductSpecList(List<ProductSpecListBean> productSpecList) {
        ProductSpecList = productSpecList;
    }

    public int getShoppingcartId() {
        return ShoppingcartId;
    }

    public void setShoppingcartId(int shoppingcartId) {
        ShoppingcartId = shoppingcartId;
    }

    public int getProNum() {
        return ProNum;
    }

    public void setProNum(int proNum) {
        ProNum = proNum;
    }

    public int getIsGift() {
        return IsGift;
    }

    public void setIsGift(int isGift) {
        IsGift = isGift;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * sum starts at 1 for a new instance, and the setter stores zero or negative values unchanged.
     */
    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public String getSpecification() {
        return Specification;
    }

    public void setSpecification(String specification) {
        Specification = specification;
    }

    /**
     * invalidSum also starts at 1 and is independent of sum; setting one never changes the other.
     */
    public int getInvalidSum() {
        return invalidSum;
    }

    public void setInvalidSum(int invalidSum) {
        this.invalidSum = invalidSum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The parameter is named aDefault because default is a reserved word in Java.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public List<ShoppingCartBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<ShoppingCartBean> skuList) {
        this.skuList = skuList;
    }

    /**
     * This is a shallow copy made through Object.clone. Primitives and String references are
     * copied, but SpecificationsDictionary, ProductSpecList, skuList and nested beans such as
     * VideoInfo are shared with the original, so mutating them through either object shows in
     * both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // It cannot actually throw, because the class implements Cloneable, but the declared
        // throws still forces callers to catch or rethrow; the Object result must be cast to
        // GoodsBean.
        return super.clone();
    }

    /**
     * A plain double with no range check; no price inside this class is computed from it.
     */
    private double discount;//折扣数

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
