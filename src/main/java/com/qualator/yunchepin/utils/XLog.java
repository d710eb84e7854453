/*
 * Logs at debug level and turns a null message into the text "null" before it reaches Log.d.
 */
package com.qualator.yunchepin.utils;

import android.util.Log;

/**
 * 调试日志。
 */
public class XLog {

    public static final String LOG_TAG = "yunchepin";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
