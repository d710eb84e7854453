/*
 * Login response holding the token, the login count and the user record, all read-only.
 */
package com.qualator.yunchepin.bean;

public class UserInfoBean {
    private String Token;
    private int Logintimes;
    private UserBean User;

    public String getToken() {
        return Token;
    }

    public int getLogintimes() {
        return Logintimes;
    }

    public UserBean getUser() {
        return User;
    }
}
