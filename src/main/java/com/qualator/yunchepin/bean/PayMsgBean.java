package com.qualator.yunchepin.bean;

public class PayMsgBean {
    private int Code;
    private String PayTypeSource;

    public int getCode() {
        return Code;
    }

    public String getPayTypeSource() {
        return PayTypeSource;
    }
}
