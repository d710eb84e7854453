/*
 * Process-wide registry of live activities, kept in one list behind a singleton whose methods all
 * synchronize on it. Activities are added on creation and removed on destruction. They can be
 * finished by simple class name or all at once.
 */
package com.qualator.yunchepin.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录打开着的页面。BaseActivity / FullScreenBaseActivity 创建时登记、销毁时移除；
 * 其他页面可按类的简单名称（如 "OrderActivity"）把它关掉。
 */
public class ActivityTaskManager {

    private static final ActivityTaskManager INSTANCE = new ActivityTaskManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityTaskManager() {
    }

    public static ActivityTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * 登记一个页面，按它的简单类名查找。
     */
    public synchronized void putActivity(Activity activity) {
        // Null and duplicate registrations are ignored, so each activity is listed at most once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 页面销毁时移除登记（不 finish）。
     */
    public synchronized void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关掉并移除所有简单类名为 name 的页面；没有则什么也不做。
     */
    public synchronized void removeActivity(String name) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Compares only the simple name, so every listed activity with that name is finished,
            // whatever its package.
            if (activity.getClass().getSimpleName().equals(name)) {
                it.remove();
                if (!activity.isFinishing()) activity.finish();
            }
        }
    }

    /**
     * 关掉所有登记的页面（退出应用）。
     */
    public synchronized void closeAllActivity() {
        // Clears the list and then finishes from a copy, so popActivity calls made while the
        // activities finish find nothing to remove and cannot alter the loop.
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) activity.finish();
        }
    }
}
