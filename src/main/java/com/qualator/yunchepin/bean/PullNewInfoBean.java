/*
 * Read-only summary of a total amount and a bonus amount, together with a QR code URL and a code
 * string, none of which has a setter.
 */
package com.qualator.yunchepin.bean;

public class PullNewInfoBean {
    private double TotalAmount;
    private double BonusAmount;
    private String QrCodeUrl;
    private String Code;

    public double getTotalAmount() {
        return TotalAmount;
    }

    public double getBonusAmount() {
        return BonusAmount;
    }

    public String getQrCodeUrl() {
        return QrCodeUrl;
    }

    public String getCode() {
        return Code;
    }
}
