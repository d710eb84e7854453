package com.qualator.yunchepin.bean;

/**
 * Type has no constructor or setter, so it reads 0 unless filled reflectively.
 */
public class MaterialCircleMsgBean {
    private int Type;

    public int getType() {
        return Type;
    }
}
