/*
 * Serializable read-only business status record: a numeric status, its name, a date string and a
 * cause string, each returned as stored, with no setters.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

public class ProductBusinessInfoBean implements Serializable {
    private int BusinessStatus;
    private String BusinessStatusName;
    private String BusinessDate;
    private String BusinessCause;

    public int getBusinessStatus() {
        return BusinessStatus;
    }

    public String getBusinessStatusName() {
        return BusinessStatusName;
    }

    public String getBusinessDate() {
        return BusinessDate;
    }

    public String getBusinessCause() {
        return BusinessCause;
    }
}
