/*
 * Carries a type code and an optional search key that defaults to an empty string.
 */
package com.qualator.yunchepin.bean;

// 通知事件
public class ShopGoodsMsgEvent {

    private int type;
    private String SearchKey = "";

    public ShopGoodsMsgEvent() {
    }

    public ShopGoodsMsgEvent(int type) {
        this.type = type;
    }

    /**
     * Passing null here replaces the empty-string default, so readers of getSearchKey may then see
     * null.
     */
    public ShopGoodsMsgEvent(int type, String searchKey) {
        this.type = type;
        SearchKey = searchKey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSearchKey() {
        return SearchKey;
    }

    public void setSearchKey(String searchKey) {
        SearchKey = searchKey;
    }

}
