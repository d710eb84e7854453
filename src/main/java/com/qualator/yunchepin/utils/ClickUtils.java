/*
 * Throttles taps with two process-wide timestamps, one per interval, shared by every caller of the
 * same method.
 */
package com.qualator.yunchepin.utils;

/**
 * 防止重复点击。两种间隔各自记录上次点击时间。
 */
public class ClickUtils {

    private static final long INTERVAL = 500;
    private static final long INTERVAL_LONG = 1500;

    private static long lastClickTime;
    private static long lastClickTimeLong;

    /**
     * 距上次点击不足 500ms 时返回 true（这次点击应被忽略）。
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Only accepted taps move lastClickTime. With taps at 1000, 1300 and 1600 ms, the second
        // is ignored (300 < 500) and the third is accepted (600). If the clock is set back, time
        // is below lastClickTime and the tap is accepted.
        if (time - lastClickTime < INTERVAL && time >= lastClickTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 同上，间隔 1.5 秒，用于截图、分享等较重的操作。
     */
    public static synchronized boolean isFastDoubleClickLong() {
        long time = System.currentTimeMillis();
        if (time - lastClickTimeLong < INTERVAL_LONG && time >= lastClickTimeLong) {
            return true;
        }
        lastClickTimeLong = time;
        return false;
    }
}
