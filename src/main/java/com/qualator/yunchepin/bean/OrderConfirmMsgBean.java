/*
 * Immutable message pairing a type code with an address id; both are set once in the constructor
 * and only read after that.
 */
package com.qualator.yunchepin.bean;

public class OrderConfirmMsgBean {
    private int Type;
    private int AddressId;

    public OrderConfirmMsgBean(int type, int addressId) {
        Type = type;
        AddressId = addressId;
    }

    public int getType() {
        return Type;
    }

    public int getAddressId() {
        return AddressId;
    }
}
