/*
 * Stand-in for uCrop's FileUtils (outside crop library; the served 2.2.0 is built on the old
 * support library): whether a MIME type is a video.
 */
package com.yalantis.ucrop.util;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}
