package com.qualator.yunchepin.bean;

/**
 * Carries one int Type, set only by the constructor and never changed afterwards.
 */
public class GroupBuyEvent {
    private int Type;

    public GroupBuyEvent(int type) {
        this.Type = type;
    }

    public int getType() {
        return Type;
    }
}
