/*
 * One counter entry: a CountType code with its Quantity, both read-only.
 */
package com.qualator.yunchepin.bean;

public class UserInfoCountBean {
    private int CountType;
    private int Quantity;

    public int getCountType() {
        return CountType;
    }

    public int getQuantity() {
        return Quantity;
    }
}
