package com.qualator.yunchepin.bean;

/**
 * Carries one int Type, set only by the constructor and never changed afterwards.
 */
public class GroupBuyHomeGoodsMsgBean {
    private int Type;

    public GroupBuyHomeGoodsMsgBean(int type) {
        this.Type = type;
    }

    public int getType() {
        return Type;
    }
}
