/*
 * Stand-in for the Qiyu customer-service SDK's image load listener (outside customer-service SDK, can't be had here).
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
