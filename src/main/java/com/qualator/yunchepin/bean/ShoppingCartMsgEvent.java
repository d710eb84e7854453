/*
 * Cart event value: the level is fixed when the event is built and can only be read back. The
 * three positions are filled in later through setters and stay 0 if never set.
 */
package com.qualator.yunchepin.bean;

/**
 * 购物车事件；Level 区分操作，位置依次是店铺、商品、sku。
 */
public class ShoppingCartMsgEvent {
    private int Level;
    private int OnePosition;
    private int TwoPosition;
    private int ThreePosition;

    /**
     * No setter exists for Level, so one event always describes a single kind of action.
     */
    public ShoppingCartMsgEvent(int level) {
        this.Level = level;
    }

    public int getLevel() {
        return Level;
    }

    public int getOnePosition() {
        return OnePosition;
    }

    public void setOnePosition(int onePosition) {
        OnePosition = onePosition;
    }

    public int getTwoPosition() {
        return TwoPosition;
    }

    public void setTwoPosition(int twoPosition) {
        TwoPosition = twoPosition;
    }

    public int getThreePosition() {
        return ThreePosition;
    }

    public void setThreePosition(int threePosition) {
        ThreePosition = threePosition;
    }
}
