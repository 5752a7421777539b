/*
 * Stand-in for XXPermissions' OnPermissionCallback: the granted permissions (all: every one asked
 * for), and the denied ones (doNotAskAgain: the system will not ask for one of them again).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
