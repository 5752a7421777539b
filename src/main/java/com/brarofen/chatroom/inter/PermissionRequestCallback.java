package com.brarofen.chatroom.inter;

/**
 * 权限申请的结果
 */
public interface PermissionRequestCallback {

    /**
     * @param granted 申请的权限是否全部获得
     */
    void onResult(boolean granted);
}
