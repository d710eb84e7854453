package com.qualator.yunchepin.bean;

/**
 * Carries one int Type, set only by the constructor and never changed afterwards.
 */
public class GroupBuyHomeMsgBean {
    private int Type;

    public GroupBuyHomeMsgBean(int type) {
        this.Type = type;
    }

    public int getType() {
        return Type;
    }
}
