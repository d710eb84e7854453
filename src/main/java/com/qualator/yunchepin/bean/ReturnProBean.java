/*
 * Describes one product line within a return: ids tying it to the return, the order and the order
 * detail; the product's id, code, name, spec and image URL; its unit price and count; and a return
 * fee. Every field has a plain getter and setter with nothing computed in between.
 * ServiceOrderBean keeps a list of these.
 */
package com.qualator.yunchepin.bean;

public class ReturnProBean {

    /**
     * ReturnId, OrderId and OrderDetailId are stored as given; nothing here checks them against
     * the Id or OrderId of a ReturnInfoBean.
     */
    private int Id;
    private int ReturnId;
    private int OrderId;
    private int ProId;
    private String ProName;
    private String ProSpec;
    private double ProPrice;
    private int ProNum;
    private int OrderDetailId;
    private String ProductCode;
    private String ProductImgUrl;
    /**
     * ReturnFee is set on its own, not computed from ProPrice times ProNum. With price 12.5 and
     * count 2, getReturnFee still returns whatever was set, or 0.0 if nothing was.
     */
    private double ReturnFee;


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getReturnId() {
        return ReturnId;
    }

    public void setReturnId(int returnId) {
        ReturnId = returnId;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public int getProId() {
        return ProId;
    }

    public void setProId(int proId) {
        ProId = proId;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String proName) {
        ProName = proName;
    }

    public String getProSpec() {
        return ProSpec;
    }

    public void setProSpec(String proSpec) {
        ProSpec = proSpec;
    }

    public double getProPrice() {
        return ProPrice;
    }

    public void setProPrice(double proPrice) {
        ProPrice = proPrice;
    }

    public int getProNum() {
        return ProNum;
    }

    public void setProNum(int proNum) {
        ProNum = proNum;
    }

    public int getOrderDetailId() {
        return OrderDetailId;
    }

    public void setOrderDetailId(int orderDetailId) {
        OrderDetailId = orderDetailId;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getProductImgUrl() {
        return ProductImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        ProductImgUrl = productImgUrl;
    }

    public double getReturnFee() {
        return ReturnFee;
    }

    public void setReturnFee(double returnFee) {
        ReturnFee = returnFee;
    }
}
