/*
 * Delivers an image file to a Callback. Local paths call back at once on the caller's thread.
 * Network URLs are downloaded with Glide on a new background thread, and the callback is then
 * posted to the main thread.
 */
package com.brarofen.nim.uikit.session.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 待发送的图片：本地图片直接给出文件，表情（网络地址）先下载到本地再给出；回调在主线程
 */
public class SendImageHelper {

    public interface Callback {
        void sendImage(File file, boolean isCompress);
    }

    public static void sendNewImage(Context context, String photoPath, Callback callback, boolean isCompress) {
        File file = new File(photoPath);
        // A missing file drops the request silently and the callback never runs.
        if (file.exists()) {
            callback.sendImage(file, isCompress);
        }
    }

    public static void sendNewEmojiImage(Context context, String url, Callback callback, boolean isCompress) {
        if (url.startsWith("/") || url.startsWith("file:")) {
            sendNewImage(context, url.replace("file://", ""), callback, isCompress);
            return;
        }
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            try {
                File file = Glide.with(appContext).downloadOnly().load(url).submit().get();
                new Handler(Looper.getMainLooper()).post(() -> callback.sendImage(file, isCompress));
            } catch (Exception ignored) {
                // 下载失败则不发送
            }
        }).start();
    }
}
