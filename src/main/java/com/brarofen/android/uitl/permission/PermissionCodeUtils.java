package com.brarofen.android.uitl.permission;

/**
 * 权限相关的请求码
 */
public class PermissionCodeUtils {

    /**
     * 打开系统的应用权限设置页时用的请求码，页面在 onActivityResult 里据此知道是从权限设置页返回
     */
    public static final int GO_PERMISSION_SETTING_REQUEST_CODE = 1025;
}
