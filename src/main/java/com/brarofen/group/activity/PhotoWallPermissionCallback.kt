/*
 * Continues a photo or video save once the requested permissions are granted; if only some are
 * granted, nothing happens.
 */
package com.brarofen.group.activity

import com.hjq.permissions.OnPermissionCallback

class PhotoWallPermissionCallback(
    var activity: PhotoWallReviewActivity
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>?, allGranted: Boolean) {
        if (!allGranted) {
            return
        }
        //用户授予权限后保存到手机
        activity.saveImageOrVideo()
    }
}
