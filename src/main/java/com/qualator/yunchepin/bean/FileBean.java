/*
 * Carries a single URL string, FullUrlPath, exposed read-only.
 */
package com.qualator.yunchepin.bean;

public class FileBean {
    private String FullUrlPath;

    public String getFullUrlPath() {
        return FullUrlPath;
    }
}
