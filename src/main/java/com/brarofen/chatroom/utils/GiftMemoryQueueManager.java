/*
 * Delays full-screen gift beans while Java heap usage is too high or too many arrive within a
 * second, then hands them out later in small batches. tryPlayOrEnqueue is the entry point: true
 * tells the caller to play the gift now, and false means the bean was stored in the self-related
 * or the ordinary queue and a main-looper timer was started. On each tick, checkRunnable checks
 * the heap against the stored threshold, and dispatchGifts gives the callback a batch sized by
 * heap usage, taking from the self-related queue first. The timer re-posts itself while either
 * queue holds gifts. Both queues are guarded by lock; release empties them, and the next
 * getInstance clears the released state.
 */
package com.brarofen.chatroom.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brarofen.android.uitl.memory.MemoryUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;

import java.util.LinkedList;

public class GiftMemoryQueueManager {

    private static final String TAG = "GiftMemoryQueueManager";

    /**
     * Caps only the ordinary queue; the self-related queue has no size limit.
     */
    private static final int MAX_QUEUE_SIZE = 50;
    private static final long CHECK_INTERVAL = 1000L;

    /**
     * getBatchSize picks 4 below 65% heap usage, 3 from 65% to below 75%, and 2 at 75% or above or
     * when the read fails.
     */
    private static final int BATCH_SIZE_LOW = 4;
    private static final int BATCH_SIZE_MEDIUM = 3;
    private static final int BATCH_SIZE_HIGH = 2;

    private static final long RATE_LIMIT_WINDOW = 1000L;

    private static volatile GiftMemoryQueueManager instance;

    /**
     * Percentage; stays 0 until tryPlayOrEnqueue receives a positive threshold for a non-royal
     * gift.
     */
    private int memoryThreshold = 0;
    /**
     * Maximum non-large gifts allowed through per window, copied from giftBatchSizeLow.
     */
    private int rateLimitMaxPass = 0;
    private final LinkedList<FullScreenBean> giftQueue = new LinkedList<>();
    // 与当前用户相关的礼物，优先于普通队列取出
    private final LinkedList<FullScreenBean> selfGiftQueue = new LinkedList<>();
    private final Object lock = new Object();
    /**
     * True while checkRunnable is posted, so repeated enqueues schedule only one timer.
     */
    private volatile boolean isChecking = false;
    private Handler handler;
    private GiftPlayCallback callback;
    private volatile boolean isReleased = false;
    /**
     * 0 means not yet loaded; isSelfRelatedGift reads it lazily and release sets it back to 0.
     */
    private int currentUid = 0;
    private long windowStartTime = 0;
    private int windowPassCount = 0;

    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (isReleased) {
                stopMemoryCheck();
                return;
            }

            // Empty queues end the timer before any heap reading is taken.
            boolean isEmpty;
            synchronized (lock) {
                isEmpty = selfGiftQueue.isEmpty() && giftQueue.isEmpty();
            }

            if (isEmpty) {
                stopMemoryCheck();
                return;
            }

            // When the heap is over the threshold nothing is taken, and the gifts wait for the
            // next tick.
            boolean memoryAvailable = isMemoryAvailable();
            if (memoryAvailable) {
                dispatchGifts();
            }

            // Read again after dispatch, because a batch may have emptied the queues or a callback
            // may have added gifts.
            synchronized (lock) {
                isEmpty = selfGiftQueue.isEmpty() && giftQueue.isEmpty();
            }
            if (!isEmpty && !isReleased && handler != null) {
                handler.postDelayed(this, CHECK_INTERVAL);
            } else {
                stopMemoryCheck();
            }
        }
    };

    private GiftMemoryQueueManager() {
        initHandler();
    }

    private void initHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Double-checked locking on the volatile instance. A released instance is reset and reused,
     * but its callback is null, so the caller has to call setCallback again.
     */
    public static GiftMemoryQueueManager getInstance() {
        if (instance == null) {
            synchronized (GiftMemoryQueueManager.class) {
                if (instance == null) {
                    instance = new GiftMemoryQueueManager();
                }
            }
        }
        if (instance.isReleased) {
            instance.reset();
        }
        return instance;
    }

    /**
     * Restores the flags and the rate window only; the callback and both thresholds stay as
     * release or the last call left them.
     */
    private void reset() {
        synchronized (lock) {
            isReleased = false;
            isChecking = false;
            windowStartTime = 0;
            windowPassCount = 0;
            initHandler();
        }
    }

    public void setCallback(GiftPlayCallback callback) {
        this.callback = callback;
    }

    private GiftPlayCallback getCallback() {
        return callback;
    }

    /**
     * Returns true when the read throws, so a failed measurement never holds gifts back.
     */
    public boolean isMemoryAvailable() {
        try {
            float memoryUsage = MemoryUtils.getJavaHeapUsagePercent();
            boolean available = memoryUsage < memoryThreshold;
            Log.d(TAG, "内存占用: " + memoryUsage + "%, 阈值: " + memoryThreshold + "%, 是否可播放: " + available);
            return available;
        } catch (Exception e) {
            Log.e(TAG, "获取内存占用失败", e);
            return true;
        }
    }

    /**
     * 尝试直接播放或入队
     * @return true=可以直接播放, false=已入队或无法处理
     */
    public boolean tryPlayOrEnqueue(FullScreenBean fullScreenBean,
                                int giftMemoryThreshold, int giftBatchSizeLow) {
        // A released manager neither plays nor queues the bean.
        if (fullScreenBean == null || isReleased) {
            return false;
        }

        // Royal gifts bypass the memory gate, and a threshold of 0 or less disables it.
        if (!fullScreenBean.isRoyalGift() && giftMemoryThreshold > 0) {
            if (memoryThreshold != giftMemoryThreshold) {
                memoryThreshold = giftMemoryThreshold;
                Log.d(TAG, "内存阈值已更新为: " + memoryThreshold + "%");
            }
            if (!isMemoryAvailable()) {
                enqueueGift(fullScreenBean);
                return false;
            }
        }

        // Large gifts bypass the rate gate. Because the memory gate runs first, a gift it queues
        // never uses a slot in the window.
        if (!fullScreenBean.isLargeGift() && giftBatchSizeLow > 0) {
            if (rateLimitMaxPass != giftBatchSizeLow) {
                rateLimitMaxPass = giftBatchSizeLow;
                Log.d(TAG, "限流阈值已更新为: 每秒最多" + rateLimitMaxPass + "个");
            }
            if (!checkRateLimit()) {
                Log.d(TAG, "触发时间窗口限流，礼物入队等待");
                enqueueGift(fullScreenBean);
                return false;
            }
        }

        return true;
    }

    /**
     * Fixed window: with rateLimitMaxPass 4, calls at 0, 100, 200 and 300 ms pass, and a fifth
     * call at 400 ms fails. A call more than 1000 ms after the window started opens a new window
     * with a count of 0.
     */
    private synchronized boolean checkRateLimit() {
        long currentTime = System.currentTimeMillis();

        if (currentTime - windowStartTime > RATE_LIMIT_WINDOW) {
            windowStartTime = currentTime;
            windowPassCount = 0;
        }

        if (windowPassCount >= rateLimitMaxPass) {
            return false;
        }

        windowPassCount++;
        Log.d(TAG, "时间窗口内通过数量: " + windowPassCount + "/" + rateLimitMaxPass);
        return true;
    }

    // 当前用户发送或接收的礼物
    private boolean isSelfRelatedGift(FullScreenBean fullScreenBean) {
        if (currentUid <= 0) {
            currentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        }
        // A gift counts as self-related when the current user is either its sender or its
        // receiver.
        return fullScreenBean.sendUid == currentUid || fullScreenBean.getToUid() == currentUid;
    }

    private void enqueueGift(FullScreenBean fullScreenBean) {
        synchronized (lock) {
            if (isReleased) {
                return;
            }

            boolean selfRelated = isSelfRelatedGift(fullScreenBean);
            if (selfRelated) {
                selfGiftQueue.addLast(fullScreenBean);
            } else {
                // Drops the oldest ordinary gifts until there is room; with 50 queued, one is
                // removed before the new gift is added.
                while (giftQueue.size() >= MAX_QUEUE_SIZE) {
                    FullScreenBean removed = giftQueue.pollFirst();
                    if (removed != null) {
                        Log.d(TAG, "普通队列已满，移除最老礼物: giftId=" + removed.getGiftId());
                    }
                }

                giftQueue.addLast(fullScreenBean);
            }
            Log.d(TAG, "礼物加入" + (selfRelated ? "优先队列" : "普通队列") + ": giftId=" + fullScreenBean.getGiftId()
                    + ", 优先队列大小: " + selfGiftQueue.size() + ", 普通队列大小: " + giftQueue.size());
        }

        // Called outside the lock; startMemoryCheck repeats its checks under the lock.
        startMemoryCheck();
    }

    private void startMemoryCheck() {
        if (isChecking || isReleased) {
            return;
        }

        synchronized (lock) {
            if (isChecking || isReleased) {
                return;
            }
            isChecking = true;
        }

        if (handler != null) {
            // The first dispatch happens one interval after the first enqueue, not immediately.
            handler.postDelayed(checkRunnable, CHECK_INTERVAL);
            Log.d(TAG, "启动内存检测定时器");
        }
    }

    /**
     * Also called from inside checkRunnable; removeCallbacks drops any pending post, so the timer
     * cannot run again until startMemoryCheck posts it.
     */
    private void stopMemoryCheck() {
        isChecking = false;
        if (handler != null) {
            handler.removeCallbacks(checkRunnable);
        }
        Log.d(TAG, "停止内存检测定时器");
    }

    /**
     * For example, 70% usage falls into the middle band and gives a batch of 3.
     */
    private int getBatchSize() {
        try {
            float memoryUsage = MemoryUtils.getJavaHeapUsagePercent();
            if (memoryUsage >= 75) {
                return BATCH_SIZE_HIGH;
            } else if (memoryUsage >= 65) {
                return BATCH_SIZE_MEDIUM;
            } else {
                return BATCH_SIZE_LOW;
            }
        } catch (Exception e) {
            Log.e(TAG, "获取内存占用失败，使用默认批量大小", e);
            return BATCH_SIZE_HIGH;
        }
    }

    private void dispatchGifts() {
        GiftPlayCallback currentCallback = getCallback();

        // With no callback, queued gifts could never be played, so they are discarded and the
        // timer stops.
        if (currentCallback == null) {
            Log.w(TAG, "回调未设置或已被回收，清空队列");
            clearQueue();
            return;
        }

        int batchSize = getBatchSize();
        Log.d(TAG, "本次批量取出数量: " + batchSize);

        int i = 0;
        // The loop stops early once both queues are empty or the manager is released, so a batch
        // can be smaller than batchSize.
        while (i < batchSize) {
            FullScreenBean gift;
            boolean fromSelfQueue;

            // Only the poll happens under the lock; the callback runs after the lock is released,
            // so the lock is not held during playback.
            synchronized (lock) {
                if (isReleased) {
                    return;
                }
                if (!selfGiftQueue.isEmpty()) {
                    gift = selfGiftQueue.pollFirst();
                    fromSelfQueue = true;
                } else {
                    if (giftQueue.isEmpty()) {
                        return;
                    }
                    gift = giftQueue.pollFirst();
                    fromSelfQueue = false;
                }
            }

            if (gift != null) {
                Log.d(TAG, "取出礼物播放: giftId=" + gift.getGiftId() + ", 来源: " + (fromSelfQueue ? "优先队列" : "普通队列")
                        + ", 剩余优先队列: " + selfGiftQueue.size() + ", 剩余普通队列: " + giftQueue.size());
                try {
                    // Exceptions are caught so that one failing callback does not abort the rest
                    // of the batch; the gift still counts toward the batch.
                    currentCallback.onPlayGift(gift);
                } catch (Exception e) {
                    Log.e(TAG, "播放礼物回调执行异常", e);
                }
                i++;
            }
        }
    }

    public int getQueueSize() {
        synchronized (lock) {
            return selfGiftQueue.size() + giftQueue.size();
        }
    }

    /**
     * Unlike release, this leaves the manager usable and the callback in place.
     */
    public void clearQueue() {
        synchronized (lock) {
            selfGiftQueue.clear();
            giftQueue.clear();
        }
        stopMemoryCheck();
        Log.d(TAG, "队列已清空");
    }

    /**
     * isReleased is set under the lock, so a concurrent enqueueGift or dispatchGifts sees it at
     * its next check.
     */
    public void release() {
        synchronized (lock) {
            isReleased = true;
            selfGiftQueue.clear();
            giftQueue.clear();
        }
        stopMemoryCheck();
        callback = null;
        currentUid = 0;
        Log.d(TAG, "资源已释放");
    }

    /**
     * dispatchGifts invokes this from checkRunnable, which the handler runs on the main looper.
     */
    public interface GiftPlayCallback {
        void onPlayGift(FullScreenBean fullScreenBean);
    }
}
