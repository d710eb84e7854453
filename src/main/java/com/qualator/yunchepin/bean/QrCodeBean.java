/*
 * Read-only holder of a single URL string, returned as stored.
 */
package com.qualator.yunchepin.bean;

public class QrCodeBean {
    private String Url;

    public String getUrl() {
        return Url;
    }
}
