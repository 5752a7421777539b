/*
 * A lazily created singleton, using double-checked locking on a volatile field, that holds at most
 * one MediaMetadataRetriever. initMediaRetriever always releases the previous one before opening
 * the next. A file that cannot be opened leaves no retriever, so every read then gives 0 rather
 * than throwing. Reads must come after initMediaRetriever and before releaseMediaRetriever to see
 * the file.
 */
package com.brarofen.group.utils.video;

import android.media.MediaMetadataRetriever;

/**
 * Reads a local video's frame size: initMediaRetriever opens the file, getVideoWidth and
 * getVideoHeight read it (0 when unknown), releaseMediaRetriever closes it. One shared retriever,
 * so one file at a time.
 */
public class VideoBitmpUtils {
    private static volatile VideoBitmpUtils instance;
    private MediaMetadataRetriever retriever;

    private VideoBitmpUtils() {
    }

    public static VideoBitmpUtils getInstance() {
        if (instance == null) {
            synchronized (VideoBitmpUtils.class) {
                if (instance == null) {
                    instance = new VideoBitmpUtils();
                }
            }
        }
        return instance;
    }

    public void initMediaRetriever(String path) {
        // Releases the earlier file's retriever first, so opening a second file never leaves the
        // first one unreleased.
        releaseMediaRetriever();
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
        } catch (Exception e) {
            // On failure the retriever is dropped, so getVideoWidth and getVideoHeight return 0
            // instead of reading a half-opened source.
            releaseMediaRetriever();
        }
    }

    public int getVideoWidth() {
        return readInt(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getVideoHeight() {
        return readInt(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    private int readInt(int key) {
        if (retriever == null) {
            return 0;
        }
        try {
            String value = retriever.extractMetadata(key);
            // A value such as "1920" parses to 1920; a missing key gives null and a non-numeric
            // value throws, and both become 0.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public void releaseMediaRetriever() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            // Set to null even when release throws, so later reads return 0 and a new init starts
            // from nothing.
            retriever = null;
        }
    }
}
