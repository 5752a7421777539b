/*
 * Reads a local video's width and height through one shared MediaMetadataRetriever, held by a
 * lazily created single instance. initMediaRetriever must run before the getters. It releases any
 * earlier retriever first, so only one file is open at a time, and it releases again if the path
 * cannot be opened. Both getters go through readInt, which answers 0 when no retriever is open or
 * the value is missing or not a number.
 */
package com.brarofen.chatroom.utils;

import android.media.MediaMetadataRetriever;

/**
 * 读取本地视频的宽高：initMediaRetriever 打开视频，用完 releaseMediaRetriever
 */
public class ReportVideoBitmpUtils {
    private static ReportVideoBitmpUtils instance;
    private MediaMetadataRetriever mediaRetriever;

    public static ReportVideoBitmpUtils getInstance() {
        if (instance == null) {
            instance = new ReportVideoBitmpUtils();
        }
        return instance;
    }

    public void initMediaRetriever(String path) {
        releaseMediaRetriever();
        mediaRetriever = new MediaMetadataRetriever();
        try {
            mediaRetriever.setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
            releaseMediaRetriever();
        }
    }

    public int getVideoHeight() {
        return readInt(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public int getVideoWidth() {
        return readInt(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public void releaseMediaRetriever() {
        if (mediaRetriever != null) {
            try {
                mediaRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when release throws, so readInt then sees no retriever and a second
            // release call does nothing.
            mediaRetriever = null;
        }
    }

    private int readInt(int key) {
        if (mediaRetriever == null) {
            return 0;
        }
        try {
            String value = mediaRetriever.extractMetadata(key);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
