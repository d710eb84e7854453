/*
 * Carries a type code plus goods search criteria: shop id, code and title keywords and a date
 * range. The String criteria start as empty strings and TheShopId as 0, so the no-argument and
 * type-only constructors leave every criterion non-null. The six-argument constructor copies its
 * arguments as given, so passing null there replaces those defaults with null.
 */
package com.qualator.yunchepin.bean;

public class SynchroGoodsMsgEvent {
    /**
     * type reads 0 after the no-argument constructor; any int is accepted with no range check.
     */
    private int type;

    private String BeginDate = "";
    private String EndDate = "";
    private String SearchKey_Code = "";
    private String SearchKey_Title = "";
    private int TheShopId = 0;

    public SynchroGoodsMsgEvent() {
    }

    public SynchroGoodsMsgEvent(int type) {
        this.type = type;
    }

    /**
     * Argument order differs from field order: type, shop id, code keyword, title keyword, begin
     * date, end date; swapping two of the String arguments still compiles and files a value under
     * the wrong criterion.
     */
    public SynchroGoodsMsgEvent(int type, int TheShopId, String SearchKey_Code, String SearchKey_Title, String BeginDate, String EndDate) {
        this.type = type;
        this.TheShopId = TheShopId;
        this.SearchKey_Code = SearchKey_Code;
        this.SearchKey_Title = SearchKey_Title;
        this.BeginDate = BeginDate;
        this.EndDate = EndDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }


    public String getSearchKey_Code() {
        return SearchKey_Code;
    }

    public void setSearchKey_Code(String SearchKey_Code) {
        this.SearchKey_Code = SearchKey_Code;
    }

    public String getSearchKey_Title() {
        return SearchKey_Title;
    }

    public void setSearchKey_Title(String SearchKey_Title) {
        this.SearchKey_Title = SearchKey_Title;
    }

    public int getTheShopId() {
        return TheShopId;
    }

    public void setTheShopId(int TheShopId) {
        this.TheShopId = TheShopId;
    }
}
