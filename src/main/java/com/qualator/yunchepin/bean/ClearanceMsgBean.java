/*
 * Carries one int Type, fixed at construction and read back by getType.
 */
package com.qualator.yunchepin.bean;

public class ClearanceMsgBean {
    private int Type;

    public ClearanceMsgBean(int type) {
        this.Type = type;
    }

    public int getType() {
        return Type;
    }
}
