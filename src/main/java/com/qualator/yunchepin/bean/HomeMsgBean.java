package com.qualator.yunchepin.bean;

/**
 * Carries one int Type, set only by the constructor and never changed afterwards.
 */
public class HomeMsgBean {
    private int Type;

    public HomeMsgBean(int type) {
        this.Type = type;
    }

    public int getType() {
        return Type;
    }
}
