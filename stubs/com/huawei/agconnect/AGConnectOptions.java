/*
 * Stand-in for AppGallery Connect's options (outside Huawei service SDK, not served): values read by path ("client/app_id") from the
 * app's agconnect-services.json asset; a missing file or path gives null.
 */
package com.huawei.agconnect;

public interface AGConnectOptions {
    String getString(String path);
}
