/*
 * Read-only wallet balance, held as a double remaining amount.
 */
package com.qualator.yunchepin.bean;

public class WalletInfoBean {
    private double RemainMoney;

    public double getRemainMoney() {
        return RemainMoney;
    }
}
