/*
 * Serializable read-only record of an operation date string and a spec string, neither of which
 * has a setter.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

public class OutLogInfoBean implements Serializable {
    private String OperDate;
    private String Spec;

    public String getOperDate() {
        return OperDate;
    }

    public String getSpec() {
        return Spec;
    }
}
