/*
 * Carries a type together with filter values (date range, search key, shop id and return cause).
 * Anything not given stays at an empty string or zero.
 */
package com.qualator.yunchepin.bean;

public class ServiceOrderMsgEvents {
    private int type;
    /**
     * The string filters start as "" rather than null. After the no-arg or one-arg constructor,
     * these getters return null only if a setter later passes null.
     */
    private String BeginDate = "";
    private String EndDate = "";
    private String SearchKey= "";
    private int TheShopId = 0;
    private int ReturnCause = 0;  //退货原因


    public int getType() {
        return type;
    }

    public ServiceOrderMsgEvents() {
    }

    public ServiceOrderMsgEvents(int type) {
        this.type = type;
    }

    /**
     * Arguments come in the order type, shop id, return cause, search key, begin date, end date,
     * which differs from the field order. Swapping theShopId and returnCause still compiles,
     * because both are int.
     */
    public ServiceOrderMsgEvents(int type, int theShopId, int returnCause,String searchKey,String beginDate,String endDate) {
        this.type = type;
        this.ReturnCause = returnCause;
        this.TheShopId = theShopId;
        this.SearchKey = searchKey;
        this.BeginDate = beginDate;
        this.EndDate = endDate;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getReturnCause() {
        return ReturnCause;
    }

    public void setReturnCause(int returnCause) {
        ReturnCause = returnCause;
    }
}
