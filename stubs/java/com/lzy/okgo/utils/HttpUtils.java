package com.lzy.okgo.utils;

import com.lzy.okgo.OkGo;

/** Stand-in for OkGo's HttpUtils: only runOnUiThread, which this app calls. */
public class HttpUtils {

    public static void runOnUiThread(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }
}
