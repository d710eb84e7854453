/*
 * Holds one sales-record row: product name, specification, quantity and order date. The date stays
 * a raw string; no parsing or formatting happens here.
 */
package com.qualator.yunchepin.bean;

public class GoodsSalesRecordBean {
    private String ProName;
    private String Specification;
    private int ProNum;
    private String OrderDate;

    public String getProName() {
        return ProName;
    }

    public String getSpecification() {
        return Specification;
    }

    public int getProNum() {
        return ProNum;
    }

    public String getOrderDate() {
        return OrderDate;
    }
}
