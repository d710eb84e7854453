package com.qualator.yunchepin.bean;

/**
 * Holds one group member's name, image, level and creation time, all strings. Level and CreateTime
 * are not parsed into numbers or dates here.
 */
public class GroupBuyMemberBean {
    private String Name;
    private String Image;
    private String Level;
    private String CreateTime;

    public String getName() {
        return Name;
    }

    public String getImage() {
        return Image;
    }

    public String getLevel() {
        return Level;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
