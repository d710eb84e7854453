/*
 * Mutable, Serializable row model. Every field has a setter, and all but ActivityPrice and
 * TakePrice have a matching getter. It holds shop data, product data, quantities and int status
 * flags, plus nested goods lists, express options, brand delivery info and the shop area bean.
 * When the row is written by Java serialization, every non-null nested object must also be
 * serializable. The isSelect and isOpen flags start false and hold view state.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车/确认订单的一行：店铺、商品或 sku 都用它。
 */
public class ShoppingCartBean implements Serializable {
    private String TheShop;
    private String TheShopName;
    private String TheShopIcon;
    private int TheShopType;
    private String Title;
    private int Pro_ID;
    private int ShoppingcartId;
    private String Specification;
    /**
     * No setter checks one value against another, so Sum can be set above MaxSum; the caller must
     * keep the two consistent.
     */
    private int Sum;
    private int MaxSum;
    /**
     * ActivityPrice has no getter of its own and is read back through getTakePrice at the end of
     * the class.
     */
    private double ActivityPrice;
    private double TakePrice;
    private String ArrivalDate;
    /**
     * The Is* flags are ints rather than booleans; they default to 0 and callers compare them as
     * numbers.
     */
    private int IsStockOut;
    private int IsDown;
    private int IsPicked;
    private int IsCheckBack;
    private int PickedCount;
    private String Remarks;
    /**
     * The item id is a String and stays null for rows that never receive one.
     */
    private String OrderTaobaoItemId;
    /**
     * Goods holds a single item, while GoodsList and InvalidGoodsList hold many, so one class can
     * stand for a single product row or a grouped row; the fields a row kind does not use stay
     * null.
     */
    private GoodsBean Goods;
    private List<GoodsBean> GoodsList;
    private List<GoodsBean> InvalidGoodsList;
    private List<ChooseExpressBean> ExpressDatas;
    private List<BrandDeliverInfoBean.BrandDeliverInfoListBean> BrandDeliverInfoList;
    /**
     * The field has the same name as its type. Inside this class, the bare name
     * ShoppingAreaListBean in an expression resolves to the field, which is why the setter can
     * assign it without this.
     */
    private ShoppingAreaListBean ShoppingAreaListBean;
    /**
     * Both flags start false and are not part of the data the other fields carry; within this
     * class they change only through setSelect and setOpen.
     */
    private boolean isSelect = false;
    private boolean isOpen = false;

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

    public int getTheShopType() {
        return TheShopType;
    }

    public void setTheShopType(int theShopType) {
        TheShopType = theShopType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getPro_ID() {
        return Pro_ID;
    }

    public void setPro_ID(int pro_ID) {
        Pro_ID = pro_ID;
    }

    public int getShoppingcartId() {
        return ShoppingcartId;
    }

    public void setShoppingcartId(int shoppingcartId) {
        ShoppingcartId = shoppingcartId;
    }

    public String getSpecification() {
        return Specification;
    }

    public void setSpecification(String specification) {
        Specification = specification;
    }

    public int getSum() {
        return Sum;
    }

    public void setSum(int sum) {
        Sum = sum;
    }

    public int getMaxSum() {
        return MaxSum;
    }

    public void setMaxSum(int maxSum) {
        MaxSum = maxSum;
    }

    public void setActivityPrice(double activityPrice) {
        ActivityPrice = activityPrice;
    }

    public void setTakePrice(double takePrice) {
        TakePrice = takePrice;
    }

    public String getArrivalDate() {
        return ArrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        ArrivalDate = arrivalDate;
    }

    public int getIsStockOut() {
        return IsStockOut;
    }

    public void setIsStockOut(int isStockOut) {
        IsStockOut = isStockOut;
    }

    public int getIsDown() {
        return IsDown;
    }

    public void setIsDown(int isDown) {
        IsDown = isDown;
    }

    public int getIsPicked() {
        return IsPicked;
    }

    public void setIsPicked(int isPicked) {
        IsPicked = isPicked;
    }

    public int getIsCheckBack() {
        return IsCheckBack;
    }

    public void setIsCheckBack(int isCheckBack) {
        IsCheckBack = isCheckBack;
    }

    public int getPickedCount() {
        return PickedCount;
    }

    public void setPickedCount(int pickedCount) {
        PickedCount = pickedCount;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getOrderTaobaoItemId() {
        return OrderTaobaoItemId;
    }

    public void setOrderTaobaoItemId(String orderTaobaoItemId) {
        OrderTaobaoItemId = orderTaobaoItemId;
    }

    public GoodsBean getGoods() {
        return Goods;
    }

    public void setGoods(GoodsBean goods) {
        Goods = goods;
    }

    /**
     * The list getters return the stored reference, so edits made through them change this row and
     * any other holder of the same list.
     */
    public List<GoodsBean> getGoodsList() {
        return GoodsList;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        GoodsList = goodsList;
    }

    public List<GoodsBean> getInvalidGoodsList() {
        return InvalidGoodsList;
    }

    public void setInvalidGoodsList(List<GoodsBean> invalidGoodsList) {
        InvalidGoodsList = invalidGoodsList;
    }

    public List<ChooseExpressBean> getExpressDatas() {
        return ExpressDatas;
    }

    public void setExpressDatas(List<ChooseExpressBean> expressDatas) {
        ExpressDatas = expressDatas;
    }

    public List<BrandDeliverInfoBean.BrandDeliverInfoListBean> getBrandDeliverInfoList() {
        return BrandDeliverInfoList;
    }

    public void setBrandDeliverInfoList(List<BrandDeliverInfoBean.BrandDeliverInfoListBean> brandDeliverInfoList) {
        BrandDeliverInfoList = brandDeliverInfoList;
    }

    public ShoppingAreaListBean getShoppingAreaListBean() {
        return ShoppingAreaListBean;
    }

    public void setShoppingAreaListBean(ShoppingAreaListBean shoppingAreaListBean) {
        ShoppingAreaListBean = shoppingAreaListBean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * Returns ActivityPrice, as GoodsBean.getTakePrice does: the callers store the row price with
     * setActivityPrice and read it back here. The value given to setTakePrice is not returned.
     */
    public double getTakePrice() {
        return ActivityPrice;
    }
}
