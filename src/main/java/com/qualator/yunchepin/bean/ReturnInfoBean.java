/*
 * Holds one return or after-sale record as a flat set of fields, each with a plain getter and
 * setter and no logic between them. Values go in through the setters and come out of the getters
 * unchanged. Nothing here links fields to each other, parses the date strings, or keeps status
 * codes and their names in step. ServiceOrderBean uses this type for its ReturnInfo field, next to
 * its order record and returned-product list.
 */
package com.qualator.yunchepin.bean;

/**
 * There is no constructor and no initialiser, so a new instance has 0 in every int and double
 * field and null in every String field until setters run.
 */
public class ReturnInfoBean {

    /**
     * Id identifies this record, while OrderId and OrderCode both point at the order; the two
     * order keys are stored independently and never compared.
     */
    private int Id;
    private String ReturnCode;
    private int OrderId;
    private String OrderCode;
    /**
     * DealType, like the other int codes in this class, is kept as a raw number whose meaning is
     * not defined here.
     */
    private int DealType;
    private String CauseDescribe;
    private String NewCause;
    private String NewCauseDescribe;
    /**
     * IsBackExpress, IsSubmitOnAlipay and Received are int flags rather than booleans, so any
     * value, not only 0 or 1, is stored as given.
     */
    private int IsBackExpress;
    private String Express;
    private String ExpressCode;
    private int IsSubmitOnAlipay;

    /**
     * Every date here (SendDate, ApplyDate, ModifyDate, Consignmentdate) is a String. No format is
     * enforced, and ordering two of them means parsing them first.
     */
    private String SendDate;
    /**
     * Status is set apart from StatusName and StatusDescription, and changing it leaves those
     * texts as they were. A caller that changes one has to set the others itself for them to
     * match.
     */
    private int Status;
    private String StatusName;
    private String StatusDescription;
    private String UserId;
    private String ApplyDate;
    private String AboutExpressFee;
    private String Remark;
    private String PaymentType;
    /**
     * ReturnMoney is a double, so adding 0.1 and 0.2 gives 0.30000000000000004; round before
     * display or equality checks.
     */
    private double ReturnMoney;
    private int TheShop;
    private String PicPath;
    private String ModifyDate;
    private String ConsigneeRealName;
    private String OrderPaymentType;

    private int Received;
    /**
     * GatheredStatus and GatheredStatusName form a second code-and-label pair, stored apart in the
     * same way as Status and StatusName.
     */
    private int GatheredStatus;
    /**
     * The lower-case d carries into getConsignmentdate and setConsignmentdate, so callers must use
     * that exact spelling.
     */
    private String Consignmentdate;
    /*
        销售通道
    */
    private String OrderFrom;

    /*
      通道对外订单号
   */
    private String OuterOrderCode;
    private String GatheredStatusName;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String returnCode) {
        ReturnCode = returnCode;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public int getDealType() {
        return DealType;
    }

    public void setDealType(int dealType) {
        DealType = dealType;
    }

    public String getCauseDescribe() {
        return CauseDescribe;
    }

    public void setCauseDescribe(String causeDescribe) {
        CauseDescribe = causeDescribe;
    }

    public String getNewCause() {
        return NewCause;
    }

    public void setNewCause(String newCause) {
        NewCause = newCause;
    }

    public String getNewCauseDescribe() {
        return NewCauseDescribe;
    }

    public void setNewCauseDescribe(String newCauseDescribe) {
        NewCauseDescribe = newCauseDescribe;
    }

    public int getIsBackExpress() {
        return IsBackExpress;
    }

    public void setIsBackExpress(int isBackExpress) {
        IsBackExpress = isBackExpress;
    }

    public String getExpress() {
        return Express;
    }

    public void setExpress(String express) {
        Express = express;
    }

    public String getExpressCode() {
        return ExpressCode;
    }

    public void setExpressCode(String expressCode) {
        ExpressCode = expressCode;
    }

    public int getIsSubmitOnAlipay() {
        return IsSubmitOnAlipay;
    }

    public void setIsSubmitOnAlipay(int isSubmitOnAlipay) {
        IsSubmitOnAlipay = isSubmitOnAlipay;
    }

    public String getSendDate() {
        return SendDate;
    }

    public void setSendDate(String sendDate) {
        SendDate = sendDate;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    public String getAboutExpressFee() {
        return AboutExpressFee;
    }

    public void setAboutExpressFee(String aboutExpressFee) {
        AboutExpressFee = aboutExpressFee;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public double getReturnMoney() {
        return ReturnMoney;
    }

    public void setReturnMoney(double returnMoney) {
        ReturnMoney = returnMoney;
    }

    public String getPicPath() {
        return PicPath;
    }

    public void setPicPath(String picPath) {
        PicPath = picPath;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getConsigneeRealName() {
        return ConsigneeRealName;
    }

    public void setConsigneeRealName(String consigneeRealName) {
        ConsigneeRealName = consigneeRealName;
    }

    public String getOrderPaymentType() {
        return OrderPaymentType;
    }

    public void setOrderPaymentType(String orderPaymentType) {
        OrderPaymentType = orderPaymentType;
    }

    public int getTheShop() {
        return TheShop;
    }

    public void setTheShop(int theShop) {
        TheShop = theShop;
    }

    public int getReceived() {
        return Received;
    }

    public void setReceived(int received) {
        Received = received;
    }

    public String getConsignmentdate() {
        return Consignmentdate;
    }

    public void setConsignmentdate(String consignmentdate) {
        Consignmentdate = consignmentdate;
    }

    public String getOrderFrom() {
        return OrderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        OrderFrom = orderFrom;
    }

    public String getOuterOrderCode() {
        return OuterOrderCode;
    }

    public void setOuterOrderCode(String outerOrderCode) {
        OuterOrderCode = outerOrderCode;
    }

    public String getGatheredStatusName() {
        return GatheredStatusName;
    }

    public void setGatheredStatusName(String gatheredStatusName) {
        GatheredStatusName = gatheredStatusName;
    }

    public int getGatheredStatus() {
        return GatheredStatus;
    }

    public void setGatheredStatus(int gatheredStatus) {
        GatheredStatus = gatheredStatus;
    }
}
