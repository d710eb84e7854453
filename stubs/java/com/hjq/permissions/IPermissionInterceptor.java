package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/**
 * Stand-in for XXPermissions' IPermissionInterceptor: called before permissions that are not yet
 * granted are asked for. An interceptor may explain why first; it runs {@code request} to go on
 * with the system request (the default does so at once).
 */
public interface IPermissionInterceptor {

    default void launchPermissionRequest(Activity activity, List<String> allPermissions, Runnable request) {
        request.run();
    }
}
