/*
 * Read-only profile summary with display name, phone and Alipay account, all as Strings.
 */
package com.qualator.yunchepin.bean;

public class UserSubBean {
    private String DisplayName;
    private String Phone;
    private String Alipay;

    public String getDisplayName() {
        return DisplayName;
    }

    public String getPhone() {
        return Phone;
    }

    public String getAlipay() {
        return Alipay;
    }
}
