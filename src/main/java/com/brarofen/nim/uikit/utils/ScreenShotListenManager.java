/*
 * Watches the external images table through a ContentObserver that is registered only while at
 * least one listener exists. On each change it reads the newest image's file path, treats it as a
 * screenshot if the path contains "screenshot" in any case, saves it in MessageHelper's static
 * fields, and then calls every listener. Only one instance exists, created by newInstance.
 */
package com.brarofen.nim.uikit.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.brarofen.nim.uikit.session.helper.MessageHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 截屏监听：看着相册新增的图片，路径里含 screenshot 的当作截屏，记到 MessageHelper 并告诉各监听者
 */
public class ScreenShotListenManager {

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    /**
     * Created once by newInstance and never released.
     */
    private static ScreenShotListenManager instance;

    private final Context context;
    private final List<OnScreenShotListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The observer's Handler uses the main looper, so handleMediaChange and every onShot call run
     * on the main thread.
     */
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // A null uri falls back to the whole external images table, which the sorted query
            // still reduces to its newest row.
            handleMediaChange(uri != null ? uri : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
    };

    private ScreenShotListenManager(Context context) {
        // Stores the application context, so the singleton does not keep the first caller's
        // activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance unchanged.
     */
    public static synchronized ScreenShotListenManager newInstance(Context context) {
        if (instance == null) {
            instance = new ScreenShotListenManager(context);
        }
        return instance;
    }

    public void addListener(OnScreenShotListener listener) {
        // The observer is registered only when the list goes from empty to non-empty, so it is
        // never registered twice.
        if (listeners.isEmpty()) {
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnScreenShotListener listener) {
        listeners.remove(listener);
        // Removing the last listener unregisters the observer, so no media queries run while
        // nobody is listening.
        if (listeners.isEmpty()) {
            context.getContentResolver().unregisterContentObserver(observer);
        }
    }

    private void handleMediaChange(Uri uri) {
        String path = null;
        // Sorting by DATE_ADDED descending makes the first row the most recently added image.
        // try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " desc")) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception ignored) {
            // 没有读相册的权限
        }
        // Case-insensitive match: "/storage/emulated/0/Pictures/Screenshots/a.png" lowercases to
        // contain "screenshot" and passes, while a camera photo path does not.
        if (path == null || !path.toLowerCase().contains("screenshot")) {
            return;
        }
        // The path and the detection time (not the file's own date) are stored before any listener
        // is told.
        MessageHelper.screenShotImgPath = path;
        MessageHelper.screenShotImgTime = System.currentTimeMillis();
        for (OnScreenShotListener listener : listeners) {
            listener.onShot(path);
        }
    }
}
