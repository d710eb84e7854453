package com.qualator.yunchepin.bean;

/**
 * 让首页切换到第 Index 个标签。
 */
public class IndexMsgBean {
    /**
     * Carries one int index fixed at construction; no bounds check happens here.
     */
    private int Index;

    public IndexMsgBean(int index) {
        this.Index = index;
    }

    public int getIndex() {
        return Index;
    }
}
