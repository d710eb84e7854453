/*
 * Carries one int Type, fixed by the constructor; no setter changes it afterwards.
 */
package com.qualator.yunchepin.bean;

public class CouponCollectionMsgBean {
    private int Type;

    public CouponCollectionMsgBean(int type) {
        this.Type = type;
    }

    public int getType() {
        return Type;
    }
}
