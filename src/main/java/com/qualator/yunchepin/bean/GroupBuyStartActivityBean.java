package com.qualator.yunchepin.bean;

/**
 * Holds one int GroupItemId, exposed read-only.
 */
public class GroupBuyStartActivityBean {
    private int GroupItemId;

    public int getGroupItemId() {
        return GroupItemId;
    }
}
