/*
 * Stand-in for the Umeng share SDK's image (outside share service, can't be had here): holds the
 * bitmap or the image URL to share.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Bitmap bitmap;
    private final String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bitmap = null;
        this.url = url;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }

    public String asUrlImage() {
        return url;
    }
}
