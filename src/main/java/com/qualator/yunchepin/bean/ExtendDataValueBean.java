/*
 * Holds one long second count, ToEndSecond, which callers may read and overwrite freely.
 */
package com.qualator.yunchepin.bean;

public class ExtendDataValueBean {
    private long ToEndSecond;

    public long getToEndSecond() {
        return ToEndSecond;
    }

    public void setToEndSecond(long toEndSecond) {
        ToEndSecond = toEndSecond;
    }
}
