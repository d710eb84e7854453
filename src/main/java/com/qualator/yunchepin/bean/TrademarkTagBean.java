/*
 * Holds one trademark tag's name, stock count, unit fee and total fee, and implements Serializable
 * so instances can go through Java object serialization.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

public class TrademarkTagBean implements Serializable {

    private int TrademarkTagStock;
    private String TrademarkTagName;
    private double TrademarkTagFee;
    /**
     * TotalTrademarkTagFee is stored as set; nothing here computes it from the fee and stock, so
     * stock 10 with fee 0.5 does not yield 5.0 unless the caller sets it. Fees are doubles, so
     * values such as 0.1 are not held exactly.
     */
    private double TotalTrademarkTagFee;

    public int getTrademarkTagStock() {
        return TrademarkTagStock;
    }

    public void setTrademarkTagStock(int TrademarkTagStock) {
        this.TrademarkTagStock = TrademarkTagStock;
    }

    public String getTrademarkTagName() {
        return TrademarkTagName;
    }

    public void setTrademarkTagName(String TrademarkTagName) {
        this.TrademarkTagName = TrademarkTagName;
    }

    public double getTrademarkTagFee() {
        return TrademarkTagFee;
    }

    public void setTrademarkTagFee(double TrademarkTagFee) {
        this.TrademarkTagFee = TrademarkTagFee;
    }

    public double getTotalTrademarkTagFee() {
        return TotalTrademarkTagFee;
    }

    public void setTotalTrademarkTagFee(double TotalTrademarkTagFee) {
        this.TotalTrademarkTagFee = TotalTrademarkTagFee;
    }
}
