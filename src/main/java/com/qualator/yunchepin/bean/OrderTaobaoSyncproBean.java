/*
 * Read-only set of four counters with getters only; SuccessCount and SuccCount are separate
 * fields, so each getter returns its own value.
 */
package com.qualator.yunchepin.bean;

public class OrderTaobaoSyncproBean {
    private int SuccessCount;
    private int FailCount;
    private int SendCount;
    private int SuccCount;

    public int getSuccessCount() {
        return SuccessCount;
    }

    public int getFailCount() {
        return FailCount;
    }

    public int getSendCount() {
        return SendCount;
    }

    public int getSuccCount() {
        return SuccCount;
    }
}
