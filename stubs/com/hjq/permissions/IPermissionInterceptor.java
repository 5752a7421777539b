/*
 * Stand-in for XXPermissions' permission interceptor: runs before the system asks for the
 * permissions not yet granted (for instance to show why they are needed); the request goes on
 * when it runs the given request.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    default void launchPermissionRequest(Activity activity, List<String> permissions, Runnable request) {
        request.run();
    }
}
