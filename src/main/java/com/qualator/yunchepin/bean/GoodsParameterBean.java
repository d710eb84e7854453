package com.qualator.yunchepin.bean;

/**
 * Holds one parameter row: a property name with its value name, both read-only strings.
 */
public class GoodsParameterBean {
    private String PropName;
    private String VName;

    public String getPropName() {
        return PropName;
    }

    public String getVName() {
        return VName;
    }
}
