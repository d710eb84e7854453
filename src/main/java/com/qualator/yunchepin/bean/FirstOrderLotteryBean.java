/*
 * Read-only pair of a user image string and a message string, both possibly null.
 */
package com.qualator.yunchepin.bean;

public class FirstOrderLotteryBean {
    private String UserImage;
    private String Message;

    public String getUserImage() {
        return UserImage;
    }

    public String getMessage() {
        return Message;
    }
}
