/*
 * Fields are public and have no accessors, so callers assign and read them directly.
 */
package com.qualator.yunchepin.bean;

/**
 * 版本检查结果；调用方直接读字段。
 */
public class VersionBean {
    public int CheckResult; // 1、2 表示有新版本（2 为强制更新）
    public String DownloadUrl;
}
