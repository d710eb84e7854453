/*
 * Permission interceptor that shows the caller's explanation in a dialog first. The permission
 * request runs only if the user confirms.
 */
package com.qualator.yunchepin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.hjq.permissions.IPermissionInterceptor;

import java.util.List;

/**
 * 申请权限前先说明用途：弹框显示说明，用户点 "去授权" 后才发起系统申请，点 "取消" 则不申请。
 */
public class PermissionInterceptor implements IPermissionInterceptor {

    private final String explanation;

    /**
     * @param explanation 为什么需要这些权限，如 "保存图片需要存储权限"
     */
    public PermissionInterceptor(String explanation) {
        this.explanation = explanation;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, final Runnable request) {
        // Skips the dialog on a finishing activity, where showing a window can fail. The request
        // then never runs.
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle("权限说明")
                .setMessage(explanation)
                .setCancelable(false)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Runs the request only after the dialog closes. The negative button has
                        // no listener, so it only closes and the request never runs.
                        request.run();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
