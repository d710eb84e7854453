/*
 * Read-only result giving a page count and begin and end time strings; no setters exist, so
 * nothing here changes them.
 */
package com.qualator.yunchepin.bean;

public class OrderTaobaoIncrementSyncproBean {
    private int PageCount;
    private String BeginTime;
    private String EndTime;

    public int getPageCount() {
        return PageCount;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }
}
