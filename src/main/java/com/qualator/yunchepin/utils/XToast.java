/*
 * Shows a short toast, and silently does nothing when the context is null or the message is null
 * or empty.
 */
package com.qualator.yunchepin.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示。用 Application 的 Context，页面关闭后弹出也不会泄漏页面。
 */
public class XToast {

    public static void toast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
