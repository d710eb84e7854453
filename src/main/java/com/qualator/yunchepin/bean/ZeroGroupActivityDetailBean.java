/*
 * Read-only detail of a group activity item: id, state, FakePrice and start and end timing values.
 */
package com.qualator.yunchepin.bean;

public class ZeroGroupActivityDetailBean {
    private int GroupItemId;
    private int State;
    private double FakePrice;
    /**
     * LeftStartTimes is an int, while LeftStartTime and LeftEndTime are longs; the names differ by
     * one letter, so check which getter is called.
     */
    private int LeftStartTimes;
    private long LeftStartTime;
    private long LeftEndTime;

    public int getGroupItemId() {
        return GroupItemId;
    }

    public int getState() {
        return State;
    }

    public double getFakePrice() {
        return FakePrice;
    }

    public int getLeftStartTimes() {
        return LeftStartTimes;
    }

    public long getLeftStartTime() {
        return LeftStartTime;
    }

    public long getLeftEndTime() {
        return LeftEndTime;
    }
}
