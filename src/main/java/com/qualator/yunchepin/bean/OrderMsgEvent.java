/*
 * Event whose type is fixed at construction, while the search key, shop id and date range are
 * optional and filled through setters before the event is handed on.
 */
package com.qualator.yunchepin.bean;

/**
 * 订单列表事件：0 刷新，1 按条件筛选后刷新。
 */
public class OrderMsgEvent {
    private int Type;
    /**
     * The search key and dates stay null, and TheShopId stays 0, unless they are set, so a type 0
     * refresh event carries no filter values.
     */
    private String SearchKey;
    private int TheShopId;
    private String BeginDate;
    private String EndDate;

    public OrderMsgEvent(int type) {
        this.Type = type;
    }

    public int getType() {
        return Type;
    }

    public String getSearchKey() {
        return SearchKey;
    }

    public void setSearchKey(String searchKey) {
        SearchKey = searchKey;
    }

    public int getTheShopId() {
        return TheShopId;
    }

    public void setTheShopId(int theShopId) {
        TheShopId = theShopId;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
}
