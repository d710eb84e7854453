/*
 * Carries one refund record as plain fields, each with a getter and setter that store and return
 * values with no checking or conversion. The record holds an order code, a cause, an apply date
 * kept as text, a numeric status and a refund amount.
 */
package com.qualator.yunchepin.bean;

public class RefundInfoBean {

    private String OrderCode;
    private String Cause;
    private String ApplyDate;
    private int Status;
    private double RefundMoney;

    public double getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        // Assigns without this. because the capitalised field name differs from the lower-case
        // parameter; the same holds for every setter in this class.
        RefundMoney = refundMoney;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getCause() {
        return Cause;
    }

    public void setCause(String cause) {
        Cause = cause;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
