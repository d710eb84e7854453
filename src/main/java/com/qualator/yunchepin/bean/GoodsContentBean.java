/*
 * Pairs an int Pro_ID with a Content string through plain accessors; nothing links or checks the
 * two, so Content stays null until set.
 */
package com.qualator.yunchepin.bean;

public class GoodsContentBean {

    private int Pro_ID;
    private String Content;

    public int getPro_ID() {
        return Pro_ID;
    }

    public void setPro_ID(int Pro_ID) {
        this.Pro_ID = Pro_ID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
