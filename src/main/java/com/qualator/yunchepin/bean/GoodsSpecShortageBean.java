package com.qualator.yunchepin.bean;

/**
 * Describes a shortage for one specification or for the whole item, with an arrival date and a
 * reason. SpecId is a string, so the whole-item marker must be compared with equals, not ==.
 */
public class GoodsSpecShortageBean {
    /**
     * "-1" 表示整个商品
     */
    private String SpecId;
    private String Specifications;
    private String ArrivalDate;
    private String OutCause;

    public String getSpecId() {
        return SpecId;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public String getArrivalDate() {
        return ArrivalDate;
    }

    public String getOutCause() {
        return OutCause;
    }
}
