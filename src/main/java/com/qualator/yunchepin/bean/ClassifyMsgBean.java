/*
 * An event object whose Level tells the receiver how to read it. The three-argument constructor
 * fills the two positions. TheShopId and Cid have only setters, so they are added after
 * construction. Any field that is not given stays 0.
 */
package com.qualator.yunchepin.bean;

/**
 * 分类页联动事件：Level 0 切到分类页，1/2 按位置切换，3 按 TheShopId 和 Cid 查找。
 */
public class ClassifyMsgBean {
    private int Level;
    private int OnePosition;
    private int TwoPosition;
    private int TheShopId;
    private int Cid;

    public ClassifyMsgBean(int level) {
        this.Level = level;
    }

    public ClassifyMsgBean(int level, int onePosition, int twoPosition) {
        this.Level = level;
        this.OnePosition = onePosition;
        this.TwoPosition = twoPosition;
    }

    public int getLevel() {
        return Level;
    }

    public int getOnePosition() {
        return OnePosition;
    }

    public int getTwoPosition() {
        return TwoPosition;
    }

    public int getTheShopId() {
        return TheShopId;
    }

    public void setTheShopId(int theShopId) {
        this.TheShopId = theShopId;
    }

    public void setCid(int cid) {
        this.Cid = cid;
    }

    public int getCid() {
        return Cid;
    }
}
