/*
 * Describes one region found by an image search as two coordinate pairs, X1/Y1 and X2/Y2, held as
 * doubles, together with a local selection flag.
 */
package com.qualator.yunchepin.bean;

/**
 * 以图搜图识别出的一个主体区域，坐标按原图尺寸给出。
 */
public class CoordinateBean {
    private String Region;
    private double X1;
    private double Y1;
    private double X2;
    private double Y2;
    /**
     * Selection is the only mutable state. It starts false and changes only through setSelect; the
     * region name and coordinates have no setters.
     */
    private boolean isSelect = false;

    public String getRegion() {
        return Region;
    }

    public double getX1() {
        return X1;
    }

    public double getY1() {
        return Y1;
    }

    public double getX2() {
        return X2;
    }

    public double getY2() {
        return Y2;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
