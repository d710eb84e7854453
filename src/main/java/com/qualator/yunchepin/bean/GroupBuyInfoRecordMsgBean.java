package com.qualator.yunchepin.bean;

/**
 * Carries one int Type, set only by the constructor and never changed afterwards.
 */
public class GroupBuyInfoRecordMsgBean {
    private int Type;

    public GroupBuyInfoRecordMsgBean(int type) {
        this.Type = type;
    }

    public int getType() {
        return Type;
    }
}
