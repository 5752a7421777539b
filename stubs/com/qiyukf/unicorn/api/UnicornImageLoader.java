/*
 * Stand-in for the Qiyu customer-service SDK's image loader interface (outside customer-service SDK, can't be had here).
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
