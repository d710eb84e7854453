/*
 * Read-only pair of two string identifiers, AppGuid and AppId, with no validation here.
 */
package com.qualator.yunchepin.bean;

public class FindPasswordBean {
    private String AppGuid;
    private String AppId;

    public String getAppGuid() {
        return AppGuid;
    }

    public String getAppId() {
        return AppId;
    }
}
