package com.qualator.yunchepin.bean;

public class PayMsgBean {
    private int Code;
    private String PayTypeSource;

    /**
     * code: 1 paid, 0 not paid, 2 cancelled; payTypeSource: the tag the payment was started with.
     */
    public PayMsgBean(int code, String payTypeSource) {
        Code = code;
        PayTypeSource = payTypeSource;
    }

    public int getCode() {
        return Code;
    }

    public String getPayTypeSource() {
        return PayTypeSource;
    }
}
