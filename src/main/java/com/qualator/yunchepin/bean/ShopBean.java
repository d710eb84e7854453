/*
 * Holds one shop's record as plain mutable data: identity and names, mall and floor placement,
 * operator, stock-out and return-rate texts, a run of int flags and a paused-business state, plus
 * one boolean that is not among the documented fields. Each getter returns its field as stored and
 * each setter overwrites it, with no validation, defaults or cross-field updates, so rules tying
 * fields together are left to whoever reads the bean. All fields are ints, Strings or a boolean,
 * so an instance can be serialized whole through its Serializable interface. The collection,
 * recommendation and details beans in this package embed it as ProductBrandInfo.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

/**
 * 店铺表
 */
public class ShopBean implements Serializable {

    /**
     * Bid : 店铺ID
     * Name : 店铺名称
     * Sort : 排序字段,默认1
     * IsRecommend : 店铺推荐标识：-1封杀,0未推荐，1已推荐
     * Adminst : 店主信息
     * MallId : 该店所属的商场ID
     * FloorId : 所属楼层ID
     * BrandCode : 品牌拼音首字母
     * BrandPY : 品牌拼音
     * BizScope : 经营范围
     * MainProduct : 主营产品
     * CheckInDate : 入驻时间
     * ProductCount : 上架商品数量
     * TheShop : 商品所属运营商：ProductInfo表中对应的TheShop值
     * IsNotDropShipping : 是否非代发商品：1是，0或其他否
     * TheShopName : 运营商名称：TheShop为0是TheShopName为“运营总部”；TheShop为1或其他是TheShopName为“云车品进货”
     * TheShopIcon : 运营商图标URL：详情URL地址
     * LackRate7Day : 近7日缺货率自定义文字描述
     * LackRate90Day : 近90日缺货率自定义文字描述
     * Lack90DayWarnLevel : 近90日缺货率预警级别：1级（橙色L）：≤10%；2级（金色L-P）：≤5%；3级（钻石L-P-D）：≤2%；0或其他：不显示
     * Sale1YearBegin : 近1年动销率开始
     * Sale1YearEnd : 近1年动销率结束
     * ReturnRate7Day : 近7日退货率自定义文字描述
     * ReturnRate1Month : 近1个月退货率自定义文字描述
     * ReturnRate1Year : 近1年退货率自定义文字描述
     * UploadDate : 店铺信息更新时间
     * IsFactory : 工厂标识：其他不是1时即存在false；1是工厂
     * IsPowerBrand : 实力品牌标识：其他不是1时即存在false；1是实力品牌
     * IsOriginalImg : 原厂图标识：其他不是1时即存在false；1是原厂图
     * IsRefund : 本店商品支持退货：其他不是1时即存在false；1是支持退货
     * IsNoChangeNoReturn : 本店商品不支持退换货：其他不是1时即存在false；1是
     * IsCooperationBrand : 合作品牌标识：其他不是1时即存在false；1是
     * IsChangeNoReturn : 本店商品支持换货但不支持退货：其他不是1时即存在fals
     * CollectionCount : 收藏总数
     * IsNiceBigImg : 有精美大图可看标识：其他不是1时即存在false；1是有精美大图
     * IsCollected : 已收藏标识：其他不是1时即存在false；1是已收藏
     * IsSpecialOffer : 特价商品标识：其他不是1时即存在false；1是
     * IsSendFast : 本店商品极速发货：其他不是1时即存在false；1是
     * IsRecommendProduct : 商城推荐产品：其他不是1时即存在false；1是
     * IsCloseouts : 本店清仓商品：其他不是1时即存在false；1是
     * IsCloudStorage : 云仓库商品：其他不是1时即存在false；1是
     * IsBigCargo : 该店为国标企业大货：其他不是1时即存在false；1是
     * IsSummerNew : 夏季新品：其他不是1时即存在false；1是
     * IsCarefullyChosen : 精选商品：其他不是1时即存在false；1是
     * IsFirstRelease : 首发商品：其他不是1时即存在false；1是
     * BrandRefStallMergeName : 旧店铺名称：如果BrandRefStallMergeName不为空，则存在false；该字段为空时不显示
     * BrandRefStallMergeCnName : 旧店铺编号：如果BrandRefStallMergeCnName不为空，则存在false；该字段为空时不
     * IsStopBusiness : 是否暂停营业：其他不是1时即存在false；1是
     * BeginBusinessDate : 开始营业日期：IsStopBusiness为1时，该字段存在false
     * StopBusinessCause : 暂停营业原因：IsStopBusiness为1时，该字段存在false，值可为：人重病，圣诞节，春节，圆梦
     */

    private int Bid; // 店铺ID
    private String Name; // 店铺名称
    /**
     * No initializer is given, so a bean that is built and never set holds Java's default 0 here;
     * a value of 1 appears only if the data source or a caller sets it.
     */
    private int Sort; // 排序字段,默认1
    /**
     * A three-state value rather than a yes/no flag, so callers must test exact values: a check
     * like IsRecommend != 0 would count -1 as recommended.
     */
    private int IsRecommend; // 店铺推荐标识：-1封杀,0未推荐，1已推荐
    /**
     * A single String, so whatever owner details it carries arrive already formatted; the bean
     * does not split it into parts.
     */
    private String Adminst; // 店主信息
    /**
     * Unlike Bid, the mall and floor ids are kept as Strings, so they are compared with equals,
     * and an unset value is null rather than 0.
     */
    private String MallId; // 该店所属的商场ID
    private String FloorId; // 所属楼层ID
    private String BrandCode; // 品牌拼音首字母
    private String BrandPY; // 品牌拼音
    private String BizScope; // 经营范围
    private String MainProduct; // 主营产品
    /**
     * Dates here and in UploadDate and BeginBusinessDate stay as unparsed text; the bean applies
     * no format, so any parsing or ordering happens in the reader.
     */
    private String CheckInDate; // 入驻时间
    /**
     * Kept apart from any product list; the bean never recounts it, so it shows whatever count was
     * last set.
     */
    private int ProductCount; // 上架商品数量
    private int TheShop; // 商品所属运营商：ProductInfo表中对应的TheShop值
    private int IsNotDropShipping; // 是否非代发商品：1是，0或其他否
    /**
     * Stored independently of TheShop: setTheShop does not touch this field, so after
     * setTheShop(0) the name still holds whatever was set before until setTheShopName is called
     * too.
     */
    private String TheShopName; // 运营商名称：TheShop为0是TheShopName为“运营总部”；TheShop为1或其他是TheShopName为“云车品进货”
    private String TheShopIcon; // 运营商图标URL：详情URL地址
    /**
     * The rate fields here and the ReturnRate ones are display text, not numbers, so they are
     * shown as given and cannot be compared or summed without parsing.
     */
    private String LackRate7Day; // 近7日缺货率自定义文字描述
    private String LackRate90Day; // 近90日缺货率自定义文字描述
    /**
     * Any value outside 1 to 3 falls into the not-shown case; for example 0, 4 or -1 all mean no
     * badge, so a reader should switch on 1, 2 and 3 and default to nothing.
     */
    private int Lack90DayWarnLevel; // 近90日缺货率预警级别：1级（橙色L）：≤10%；2级（金色L-P）：≤5%；3级（钻石L-P-D）：≤2%；0或其他：不显示
    /**
     * Begin and end are two separate ints bounding one range; nothing here checks that
     * Sale1YearBegin is at most Sale1YearEnd, and both read 0 when unset.
     */
    private int Sale1YearBegin; // 近1年动销率开始
    private int Sale1YearEnd; // 近1年动销率结束
    private String ReturnRate7Day; // 近7日退货率自定义文字描述
    private String ReturnRate1Month; // 近1个月退货率自定义文字描述
    private String ReturnRate1Year; // 近1年退货率自定义文字描述
    private String UploadDate; // 店铺信息更新时间
    /**
     * These flags are ints, not booleans, and the getters return the raw value without
     * normalising, so a truth test must be value == 1; a stored 2 counts as false, and an unset
     * flag reads 0, also false.
     */
    private int IsFactory; // 工厂标识：其他不是1时即存在false；1是工厂
    private int IsPowerBrand; // 实力品牌标识：其他不是1时即存在false；1是实力品牌
    private int IsOriginalImg; // 原厂图标识：其他不是1时即存在false；1是原厂图
    /**
     * IsRefund, IsNoChangeNoReturn and IsChangeNoReturn are set independently; the bean does not
     * keep them mutually exclusive, so a reader deciding the return policy has to choose an order
     * in which to check them.
     */
    private int IsRefund; // 本店商品支持退货：其他不是1时即存在false；1是支持退货
    private int IsNoChangeNoReturn; // 本店商品不支持退换货：其他不是1时即存在false；1是
    private int IsCooperationBrand; // 合作品牌标识：其他不是1时即存在false；1是
    private int IsChangeNoReturn; // 本店商品支持换货但不支持退货：其他不是1时即存在fals
    /**
     * Not linked to IsCollected: changing one leaves the other as it was, so both setters are
     * needed for the count and the flag to agree after a local toggle.
     */
    private int CollectionCount; // 收藏总数
    private int IsNiceBigImg; // 有精美大图可看标识：其他不是1时即存在false；1是有精美大图
    private int IsCollected; // 已收藏标识：其他不是1时即存在false；1是已收藏
    private int IsSpecialOffer; // 特价商品标识：其他不是1时即存在false；1是
    private int IsSendFast; // 本店商品极速发货：其他不是1时即存在false；1是
    private int IsRecommendProduct; // 商城推荐产品：其他不是1时即存在false；1是
    private int IsCloseouts; // 本店清仓商品：其他不是1时即存在false；1是
    private int IsCloudStorage; // 云仓库商品：其他不是1时即存在false；1是
    private int IsBigCargo; // 该店为国标企业大货：其他不是1时即存在false；1是
    private int IsSummerNew; // 夏季新品：其他不是1时即存在false；1是
    private int IsCarefullyChosen; // 精选商品：其他不是1时即存在false；1是
    private int IsFirstRelease; // 首发商品：其他不是1时即存在false；1是
    /**
     * Both old-name fields default to null and are stored as given, so an emptiness check for
     * hiding them has to treat null and "" alike.
     */
    private String BrandRefStallMergeName; // 旧店铺名称：如果BrandRefStallMergeName不为空，则存在false；该字段为空时不显示
    private String BrandRefStallMergeCnName; // 旧店铺编号：如果BrandRefStallMergeCnName不为空，则存在false；该字段为空时不
    /**
     * Setting this back to 0 does not clear BeginBusinessDate or StopBusinessCause, so those may
     * still hold old text; read them only after checking that this flag equals 1.
     */
    private int IsStopBusiness; // 是否暂停营业：其他不是1时即存在false；1是
    private String BeginBusinessDate; // 开始营业日期：IsStopBusiness为1时，该字段存在false
    /**
     * Free text: the bean does not restrict it to the listed causes, so any string, including
     * null, can be stored.
     */
    private String StopBusinessCause; // 暂停营业原因：IsStopBusiness为1时，该字段存在false，值可为：人重病，圣诞节，春节，圆梦

    /**
     * Extra boolean outside the documented record fields; it starts false and changes only through
     * setShow.
     */
    private boolean isShow = false;

    /**
     * Bid is a primitive int, so it is never null; an unset id reads 0, which a caller cannot tell
     * apart from a real id of 0.
     */
    public int getBid() {
        return Bid;
    }

    public void setBid(int Bid) {
        this.Bid = Bid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public int getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(int IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public String getAdminst() {
        return Adminst;
    }

    public void setAdminst(String Adminst) {
        this.Adminst = Adminst;
    }

    public String getMallId() {
        return MallId;
    }

    public void setMallId(String MallId) {
        this.MallId = MallId;
    }

    public String getFloorId() {
        return FloorId;
    }

    public void setFloorId(String FloorId) {
        this.FloorId = FloorId;
    }

    public String getBrandCode() {
        return BrandCode;
    }

    public void setBrandCode(String BrandCode) {
        this.BrandCode = BrandCode;
    }

    public String getBrandPY() {
        return BrandPY;
    }

    public void setBrandPY(String BrandPY) {
        this.BrandPY = BrandPY;
    }

    public String getBizScope() {
        return BizScope;
    }

    public void setBizScope(String BizScope) {
        this.BizScope = BizScope;
    }

    public String getMainProduct() {
        return MainProduct;
    }

    public void setMainProduct(String MainProduct) {
        this.MainProduct = MainProduct;
    }

    public String getCheckInDate() {
        return CheckInDate;
    }

    public void setCheckInDate(String CheckInDate) {
        this.CheckInDate = CheckInDate;
    }

    public int getProductCount() {
        return ProductCount;
    }

    public void setProductCount(int ProductCount) {
        this.ProductCount = ProductCount;
    }

    public int getTheShop() {
        return TheShop;
    }

    public void setTheShop(int TheShop) {
        this.TheShop = TheShop;
    }

    public int getIsNotDropShipping() {
        return IsNotDropShipping;
    }

    public void setIsNotDropShipping(int IsNotDropShipping) {
        this.IsNotDropShipping = IsNotDropShipping;
    }

    public String getTheShopName() {
        return TheShopName;
    }

    public void setTheShopName(String TheShopName) {
        this.TheShopName = TheShopName;
    }

    public String getTheShopIcon() {
        return TheShopIcon;
    }

    public void setTheShopIcon(String TheShopIcon) {
        this.TheShopIcon = TheShopIcon;
    }

    public String getLackRate7Day() {
        return LackRate7Day;
    }

    public void setLackRate7Day(String LackRate7Day) {
        this.LackRate7Day = LackRate7Day;
    }

    public String getLackRate90Day() {
        return LackRate90Day;
    }

    public void setLackRate90Day(String LackRate90Day) {
        this.LackRate90Day = LackRate90Day;
    }

    public int getLack90DayWarnLevel() {
        return Lack90DayWarnLevel;
    }

    public void setLack90DayWarnLevel(int Lack90DayWarnLevel) {
        this.Lack90DayWarnLevel = Lack90DayWarnLevel;
    }

    public int getSale1YearBegin() {
        return Sale1YearBegin;
    }

    public void setSale1YearBegin(int Sale1YearBegin) {
        this.Sale1YearBegin = Sale1YearBegin;
    }

    public int getSale1YearEnd() {
        return Sale1YearEnd;
    }

    public void setSale1YearEnd(int Sale1YearEnd) {
        this.Sale1YearEnd = Sale1YearEnd;
    }

    public String getReturnRate7Day() {
        return ReturnRate7Day;
    }

    public void setReturnRate7Day(String ReturnRate7Day) {
        this.ReturnRate7Day = ReturnRate7Day;
    }

    public String getReturnRate1Month() {
        return ReturnRate1Month;
    }

    public void setReturnRate1Month(String ReturnRate1Month) {
        this.ReturnRate1Month = ReturnRate1Month;
    }

    public String getReturnRate1Year() {
        return ReturnRate1Year;
    }

    public void setReturnRate1Year(String ReturnRate1Year) {
        this.ReturnRate1Year = ReturnRate1Year;
    }

    public String getUploadDate() {
        return UploadDate;
    }

    public void setUploadDate(String UploadDate) {
        this.UploadDate = UploadDate;
    }

    public int getIsFactory() {
        return IsFactory;
    }

    public void setIsFactory(int IsFactory) {
        this.IsFactory = IsFactory;
    }

    public int getIsPowerBrand() {
        return IsPowerBrand;
    }

    public void setIsPowerBrand(int IsPowerBrand) {
        this.IsPowerBrand = IsPowerBrand;
    }

    public int getIsOriginalImg() {
        return IsOriginalImg;
    }

    public void setIsOriginalImg(int IsOriginalImg) {
        this.IsOriginalImg = IsOriginalImg;
    }

    public int getIsRefund() {
        return IsRefund;
    }

    public void setIsRefund(int IsRefund) {
        this.IsRefund = IsRefund;
    }

    public int getIsNoChangeNoReturn() {
        return IsNoChangeNoReturn;
    }

    public void setIsNoChangeNoReturn(int IsNoChangeNoReturn) {
        this.IsNoChangeNoReturn = IsNoChangeNoReturn;
    }

    public int getIsCooperationBrand() {
        return IsCooperationBrand;
    }

    public void setIsCooperationBrand(int IsCooperationBrand) {
        this.IsCooperationBrand = IsCooperationBrand;
    }

    public int getIsChangeNoReturn() {
        return IsChangeNoReturn;
    }

    public void setIsChangeNoReturn(int IsChangeNoReturn) {
        this.IsChangeNoReturn = IsChangeNoReturn;
    }

    public int getCollectionCount() {
        return CollectionCount;
    }

    public void setCollectionCount(int CollectionCount) {
        this.CollectionCount = CollectionCount;
    }

    public int getIsNiceBigImg() {
        return IsNiceBigImg;
    }

    public void setIsNiceBigImg(int IsNiceBigImg) {
        this.IsNiceBigImg = IsNiceBigImg;
    }

    public int getIsCollected() {
        return IsCollected;
    }

    public void setIsCollected(int IsCollected) {
        this.IsCollected = IsCollected;
    }

    public int getIsSpecialOffer() {
        return IsSpecialOffer;
    }

    public void setIsSpecialOffer(int IsSpecialOffer) {
        this.IsSpecialOffer = IsSpecialOffer;
    }

    public int getIsSendFast() {
        return IsSendFast;
    }

    public void setIsSendFast(int IsSendFast) {
        this.IsSendFast = IsSendFast;
    }

    public int getIsRecommendProduct() {
        return IsRecommendProduct;
    }

    public void setIsRecommendProduct(int IsRecommendProduct) {
        this.IsRecommendProduct = IsRecommendProduct;
    }

    public int getIsCloseouts() {
        return IsCloseouts;
    }

    public void setIsCloseouts(int IsCloseouts) {
        this.IsCloseouts = IsCloseouts;
    }

    public int getIsCloudStorage() {
        return IsCloudStorage;
    }

    public void setIsCloudStorage(int IsCloudStorage) {
        this.IsCloudStorage = IsCloudStorage;
    }

    public int getIsBigCargo() {
        return IsBigCargo;
    }

    public void setIsBigCargo(int IsBigCargo) {
        this.IsBigCargo = IsBigCargo;
    }

    public int getIsSummerNew() {
        return IsSummerNew;
    }

    public void setIsSummerNew(int IsSummerNew) {
        this.IsSummerNew = IsSummerNew;
    }

    public int getIsCarefullyChosen() {
        return IsCarefullyChosen;
    }

    public void setIsCarefullyChosen(int IsCarefullyChosen) {
        this.IsCarefullyChosen = IsCarefullyChosen;
    }

    public int getIsFirstRelease() {
        return IsFirstRelease;
    }

    public void setIsFirstRelease(int IsFirstRelease) {
        this.IsFirstRelease = IsFirstRelease;
    }

    public String getBrandRefStallMergeName() {
        return BrandRefStallMergeName;
    }

    public void setBrandRefStallMergeName(String BrandRefStallMergeName) {
        this.BrandRefStallMergeName = BrandRefStallMergeName;
    }

    public String getBrandRefStallMergeCnName() {
        return BrandRefStallMergeCnName;
    }

    public void setBrandRefStallMergeCnName(String BrandRefStallMergeCnName) {
        this.BrandRefStallMergeCnName = BrandRefStallMergeCnName;
    }

    public int getIsStopBusiness() {
        return IsStopBusiness;
    }

    public void setIsStopBusiness(int IsStopBusiness) {
        this.IsStopBusiness = IsStopBusiness;
    }

    public String getBeginBusinessDate() {
        return BeginBusinessDate;
    }

    public void setBeginBusinessDate(String BeginBusinessDate) {
        this.BeginBusinessDate = BeginBusinessDate;
    }

    public String getStopBusinessCause() {
        return StopBusinessCause;
    }

    public void setStopBusinessCause(String StopBusinessCause) {
        this.StopBusinessCause = StopBusinessCause;
    }

    /**
     * Named in the boolean property pattern, so bean introspection sees a property called "show"
     * read by isShow() and written by setShow(), not one called "isShow".
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
