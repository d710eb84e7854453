/*
 * Token stays null unless set reflectively, because the only constructor sets Type alone and no
 * setter exists.
 */
package com.qualator.yunchepin.bean;

public class LoginMsgBean {
    private int Type;
    private String Token;

    public LoginMsgBean(int type) {
        this.Type = type;
    }

    public int getType() {
        return Type;
    }

    public String getToken() {
        return Token;
    }
}
