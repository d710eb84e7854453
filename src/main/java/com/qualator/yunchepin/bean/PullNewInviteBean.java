/*
 * Read-only invite entry made of four strings: a nickname, an image, a NewBorn value and a
 * creation time, each returned unchanged by its getter.
 */
package com.qualator.yunchepin.bean;

public class PullNewInviteBean {
    private String NickName;
    private String WxImg;
    private String NewBorn;
    private String CreateTime;

    public String getNickName() {
        return NickName;
    }

    public String getWxImg() {
        return WxImg;
    }

    public String getNewBorn() {
        return NewBorn;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
