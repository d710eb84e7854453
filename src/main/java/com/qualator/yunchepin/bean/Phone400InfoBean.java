/*
 * Serializable read-only holder that splits a number into a main part and an extension, both kept
 * as strings so that leading zeros survive.
 */
package com.qualator.yunchepin.bean;

import java.io.Serializable;

public class Phone400InfoBean implements Serializable {
    private String MainNum;
    private String ExtensionNum;

    public String getMainNum() {
        return MainNum;
    }

    public String getExtensionNum() {
        return ExtensionNum;
    }
}
