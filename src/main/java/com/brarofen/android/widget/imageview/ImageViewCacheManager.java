/*
 * Keeps image views that were shown with a reduced-quality image and reloads them in batches.
 * addCache stores each view behind a WeakReference, so a listed view can still be
 * garbage-collected. It also installs one idle handler on the calling thread's message queue.
 * While the list is non-empty, that handler calls ImgLoadNetCheckManager.viewCanRefresh() every
 * time the queue goes idle. refreshCahceViews takes up to ten entries from the front, refreshes
 * the live and shown ones, and drops the whole batch.
 */
package com.brarofen.android.widget.imageview;

import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

import com.brarofen.android.network.ImgLoadNetCheckManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImageViewCacheManager {
    /**
     * Entries stay in insertion order. Adding the same view twice creates two separate entries,
     * and each is refreshed and removed on its own.
     */
    private List<WeakReference<TwComImageView>> cacheViews = new ArrayList<>();
    private static ImageViewCacheManager mInstance;
    /**
     * Set while a batch runs, so a call that arrives during that time returns without doing any
     * work.
     */
    private boolean isResfresh = false;
    private MessageQueue.IdleHandler idleHandler = null;

    public static ImageViewCacheManager getInstance() {
        if (mInstance == null) {
            synchronized (ImageViewCacheManager.class) {
                if (mInstance == null) {
                    mInstance = new ImageViewCacheManager();
                }
            }
        }
        return mInstance;
    }

    public void addCache(TwComImageView imageView) {
        WeakReference<TwComImageView> weakReference = new WeakReference<>(imageView);
        cacheViews.add(weakReference);

        checkIdleHandleState();
    }

    /**
     * Only one handler exists at a time. The field becomes null again once the handler has removed
     * itself, so the next addCache installs a new one.
     */
    private void checkIdleHandleState() {
        if (idleHandler == null) {
            idleHandler = new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    if (cacheViews != null && !cacheViews.isEmpty()) {
                        ImgLoadNetCheckManager.viewCanRefresh();
                        // Returning true keeps the handler registered for the next idle period.
                        return true;
                    } else {
                        Looper.myQueue().removeIdleHandler(idleHandler);
                        idleHandler = null;
                        return false;
                    }
                }
            };
            Looper.myQueue().addIdleHandler(idleHandler);
        }
    }

    public void refreshCahceViews() {
        if (cacheViews == null || cacheViews.isEmpty() || isResfresh) {
            return;
        }
        isResfresh = true;

        Log.i("qiub", "refreshCahceViews1:" + cacheViews.size());
        int max = 10;
        // A batch holds at most ten entries. With 25 entries, toIndex is 10, so entries 0 to 9 are
        // handled and 15 remain for later calls.
        int toIndex = cacheViews.size() > max ? max : cacheViews.size();
        List<WeakReference<TwComImageView>> lst = cacheViews.subList(0, toIndex);

        for (int i = 0; i < lst.size(); i++) {
            WeakReference<TwComImageView> cacheView = lst.get(i);
            // Collected views are skipped but still removed below with the rest of the batch. Live
            // views that are not shown are dropped without a refresh.
            if (cacheView == null || cacheView.get() == null) {
                continue;
            }

            TwComImageView imageView = cacheView.get();
            if (imageView != null && imageView.isShown()) {
                imageView.refresh();
            }
        }
        cacheViews.removeAll(lst);
        isResfresh = false;
        Log.i("qiub", "refreshCahceViews2:" + cacheViews.size());
    }
}
