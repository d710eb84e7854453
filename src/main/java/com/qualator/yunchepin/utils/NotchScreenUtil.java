/*
 * Answers window questions about a display cutout and a bottom navigation bar, and reads the
 * system navigation bar height. Insets are used when the API level allows, with a display-metrics
 * comparison as fallback for the bar.
 */
package com.qualator.yunchepin.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;

/**
 * 刘海屏与导航栏。
 */
public class NotchScreenUtil {

    /**
     * 窗口是否有刘海（显示切口）。需在窗口显示后调用，Android 9 以下返回 false。
     */
    public static boolean hasNotchInScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        // getRootWindowInsets is null until the view is attached, so an early call returns false.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * 屏幕底部是否有导航栏：屏幕实际高度大于窗口可用高度与状态栏之和时视为有。
     */
    public static boolean isNavigationBarExist(Activity activity) {
        if (activity == null) return false;
        View decor = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = decor.getRootWindowInsets();
            // On API 23+ with insets available, a nonzero stable bottom inset means a bar. Without
            // insets it falls through to the metrics check.
            if (insets != null) return insets.getStableInsetBottom() > 0;
        }
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        // Compares real height against usable height, e.g. 2340 against 2210 gives true.
        return real.heightPixels > usable.heightPixels;
    }

    /**
     * 系统导航栏的高度（像素）。
     */
    public static int getNavigationHeight(Activity activity) {
        if (activity == null) return 0;
        Resources res = activity.getResources();
        // Looks up the system dimen by name, returning 0 when the resource is absent. The value is
        // returned whether or not a bar is shown.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
