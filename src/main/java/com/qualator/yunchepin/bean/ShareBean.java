/*
 * Immutable entry built with or without a value; the two-argument constructor leaves Value null,
 * so callers of getValue must allow for that.
 */
package com.qualator.yunchepin.bean;

/**
 * 分享或上传的一个入口：名称、图标资源和取值。
 */
public class ShareBean {
    private String Title;
    private int Res;
    private String Value;

    public ShareBean(String title, int res) {
        this.Title = title;
        this.Res = res;
    }

    public ShareBean(String title, int res, String value) {
        this.Title = title;
        this.Res = res;
        this.Value = value;
    }

    public String getTitle() {
        return Title;
    }

    public int getRes() {
        return Res;
    }

    public String getValue() {
        return Value;
    }
}
