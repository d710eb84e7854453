/*
 * Write-only request holder: every field has a setter and none has a getter, so its values leave
 * the object only through serialization of the fields themselves.
 */
package com.qualator.yunchepin.bean;

/**
 * 提交订单时每个店铺的一条请求数据，转成 JSON 后提交。
 */
public class OrderDetailAddRequestBean {
    private String Remark;
    private String ConsigneeAddress;
    private String DeliveryAreaID;
    private String LcCode;
    /**
     * The amount is a double, so it carries binary floating-point rounding into the request as it
     * is.
     */
    private double LcMoney;
    /**
     * The int options, such as the package types, pack count, card and the two flags, stay 0 when
     * their setters are not called, so an unset option and an explicit 0 are sent the same way.
     */
    private int PackageType;
    private int InnerPackageType;
    private int PackNum;
    private int FavourCommonCard;
    private String CouponCode;
    private int NeedSeniorQc;
    private int NeedTicket;
    /**
     * OrderDetailList and ShoppingCartIds are plain Strings, so the caller must encode the list
     * beforehand, and the request then carries it as a string value rather than as a nested array.
     */
    private String OrderDetailList;
    private String ShoppingCartIds;

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        ConsigneeAddress = consigneeAddress;
    }

    public void setDeliveryAreaID(String deliveryAreaID) {
        DeliveryAreaID = deliveryAreaID;
    }

    public void setLcCode(String lcCode) {
        LcCode = lcCode;
    }

    public void setLcMoney(double lcMoney) {
        LcMoney = lcMoney;
    }

    public void setPackageType(int packageType) {
        PackageType = packageType;
    }

    public void setInnerPackageType(int innerPackageType) {
        InnerPackageType = innerPackageType;
    }

    public void setPackNum(int packNum) {
        PackNum = packNum;
    }

    public void setFavourCommonCard(int favourCommonCard) {
        FavourCommonCard = favourCommonCard;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public void setNeedSeniorQc(int needSeniorQc) {
        NeedSeniorQc = needSeniorQc;
    }

    public void setNeedTicket(int needTicket) {
        NeedTicket = needTicket;
    }

    public void setOrderDetailList(String orderDetailList) {
        OrderDetailList = orderDetailList;
    }

    public void setShoppingCartIds(String shoppingCartIds) {
        ShoppingCartIds = shoppingCartIds;
    }
}
