/*
 * Carries a level and up to two position indexes; the three constructors set one, two or all three
 * of these values.
 */
package com.qualator.yunchepin.bean;

public class ServiceOrderMsgEvent {

    /**
     * Positions not passed to a constructor keep their initial 0. For example, new
     * ServiceOrderMsgEvent(2, 5) gives level 2, onePosition 5 and twoPosition 0.
     */
    public ServiceOrderMsgEvent(int level) {
        this.level = level;
    }

    public ServiceOrderMsgEvent(int level,int onePosition) {
        this.level = level;
        this.onePosition = onePosition;
    }

    public ServiceOrderMsgEvent(int level,int onePosition,int twoPosition) {
        this.level = level;
        this.onePosition = onePosition;
        this.twoPosition = twoPosition;
    }

    /**
     * Field initialisers run before the constructor body, so the constructor's assignments
     * override the 0 defaults instead of being reset by them.
     */
    private  int level;
    private int onePosition = 0;
    private int twoPosition = 0;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getOnePosition() {
        return onePosition;
    }

    public void setOnePosition(int onePosition) {
        this.onePosition = onePosition;
    }

    public int getTwoPosition() {
        return twoPosition;
    }

    public void setTwoPosition(int twoPosition) {
        this.twoPosition = twoPosition;
    }

}
