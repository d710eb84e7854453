package com.qualator.yunchepin.bean;

/**
 * Holds one winner entry with name, image, phone, level and time strings. Every field except Phone
 * has a setter, so name, image, level and time can be replaced after loading while the phone keeps
 * its loaded value.
 */
public class GroupBuyWinningBean {
    private String WxName;
    private String WxImage;
    private String Phone;
    private String Level;
    private String LotteryTimeStr;

    public String getWxName() {
        return WxName;
    }

    public void setWxName(String wxName) {
        WxName = wxName;
    }

    public String getWxImage() {
        return WxImage;
    }

    public void setWxImage(String wxImage) {
        WxImage = wxImage;
    }

    public String getPhone() {
        return Phone;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getLotteryTimeStr() {
        return LotteryTimeStr;
    }

    public void setLotteryTimeStr(String lotteryTimeStr) {
        LotteryTimeStr = lotteryTimeStr;
    }
}
