package com.qualator.yunchepin.bean;

public class ImMsgBean {

    private int totalMsgCount;
    private int unicornMsgCount;

    public ImMsgBean() {}

    /**
     * Only the unicorn count is set here; totalMsgCount stays 0 until setTotalMsgCount is called.
     */
    public ImMsgBean(int unicornMsgCount) {
        this.unicornMsgCount = unicornMsgCount;
    }

    public int getTotalMsgCount() {
        return unicornMsgCount;
    }

    public void setTotalMsgCount(int totalMsgCount) {
        this.totalMsgCount = totalMsgCount;
    }

    public int getUnicornMsgCount() {
        return unicornMsgCount;
    }

    public void setUnicornMsgCount(int unicornMsgCount) {
        this.unicornMsgCount = unicornMsgCount;
    }
}
