/*
 * Caches each channel's seat-list response for four seconds and merges overlapping requests for
 * the same channel into one network call. prefetchWheatList and getWheatList both register a
 * pending entry keyed by channel before calling requestWheatList. The response is stored in
 * cacheMap and handed to every callback queued on that pending entry. A getWheatList call arriving
 * meanwhile either reads the cache or joins the queue. Pending entries older than ten seconds are
 * failed and dropped, and a stored config flag makes getWheatList skip all of this and request by
 * cid and typeid instead.
 */
package com.brarofen.chatroom.utils;

import android.text.TextUtils;

import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.chatroom.bean.socket.WheatListBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 麦位列表缓存工具
 * Type1启动预加载策略
 */
public class WheatListCacheUtils {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile WheatListCacheUtils instance;
    
    // 缓存过期时间：4秒
    private static final long CACHE_EXPIRE_TIME = 4000;
    // 等待预加载超时时间：10秒
    private static final long PENDING_TIMEOUT = 10000;
    // 最大缓存数量
    private static final int MAX_CACHE_SIZE = 5;

    /**
     * Channel name to last successful response; entries stay until evicted, cleared or
     * overwritten, even after they expire.
     */
    private final ConcurrentHashMap<String, CacheEntry> cacheMap = new ConcurrentHashMap<>();
    /**
     * A key here means a request for that channel is in flight; its list holds the callbacks
     * waiting on it.
     */
    private final ConcurrentHashMap<String, PendingEntry> pendingCallbacks = new ConcurrentHashMap<>();

    private WheatListCacheUtils() {
    }

    public static WheatListCacheUtils getInstance() {
        if (instance == null) {
            synchronized (WheatListCacheUtils.class) {
                if (instance == null) {
                    instance = new WheatListCacheUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 预加载麦位列表数据
     */
    public void prefetchWheatList(String channel) {
        // An empty channel is ignored without logging or requesting.
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        ApmDotHelper.dotUserPath("聊天室模块",
                "Type1启动预加载策略：预加载信息，ChannelName =  " + channel);
        // 清理过期缓存
        cleanExpiredCache();
        // 清理超时的等待回调
        cleanTimeoutPending();
        // 检查是否已有有效缓存或正在加载
        synchronized (this) {
            // Both checks and the put run under one lock, so two prefetches for the same channel
            // produce a single request.
            if (isCacheValid(channel)) {
                return; // 已有有效缓存，无需预加载
            }
            if (pendingCallbacks.containsKey(channel)) {
                return; // 已有正在进行的预加载请求
            }

            // 标记开始预加载
            pendingCallbacks.put(channel, new PendingEntry(new ArrayList<>(), System.currentTimeMillis()));
        }

        // Runs outside the lock; type 1 only changes which log message the result writes.
        requestWheatList(channel, 1);
    }

    /**
     * 获取麦位列表（支持缓存）
     * Type1启动预加载策略
     */
    public void getWheatList(String channel, WheatListCallback callback, int cid ,int typeid) {
        if (TextUtils.isEmpty(channel)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        // 清理超时的等待回调
        cleanTimeoutPending();

        // When this flag is set, the cache and pending queue are bypassed, and the response of the
        // direct request is never cached.
        if(MmkvConfigUtils.getInstance().readBoolean("CLOSE_CACHE_TYPE1_INFO_1")){
            ApmDotHelper.dotUserPath("聊天室模块",
                    "Type1没有启动预加载策略：请求麦位数据，ChannelName = " + channel);
            requestWheatListByCidDirect(cid,typeid,callback);
            return;
        }

        ApmDotHelper.dotUserPath("聊天室模块",
                "Type1启动预加载策略：开始响应预加载策略，ChannelName = " + channel);
        synchronized (this) {
            // 优先查询缓存
            CacheEntry cacheEntry = cacheMap.get(channel);
            // An expired entry is left in place here; the new request below overwrites it.
            if (cacheEntry != null && !cacheEntry.isExpired()) {
                // 缓存命中，直接返回
                if (callback != null) {
                    ApmDotHelper.dotUserPath("聊天室模块",
                            "Type1启动预加载策略：命中缓存，ChannelName = " + channel);
                    // Runs synchronously on the caller's thread while holding the lock, unlike
                    // network results, which arrive on the main thread.
                    callback.onSuccess(cacheEntry.data);
                }
                return;
            }

            // Joining an in-flight request: the callback fires when that request finishes, or
            // fails once the entry passes the ten-second timeout.
            PendingEntry pendingEntry = pendingCallbacks.get(channel);
            if (pendingEntry != null) {
                pendingEntry.callbacks.add(callback);
                ApmDotHelper.dotUserPath("聊天室模块",
                        "Type1启动预加载策略：有正在进行的请求，等待预加载成功后直接响应回调，ChannelName = " + channel);
                return;
            }
            // A null callback is not queued, but the pending entry is still created so later
            // callers join this request.
            List<WheatListCallback> callbacks = new ArrayList<>();
            if (callback != null) {
                callbacks.add(callback);
            }
            pendingCallbacks.put(channel, new PendingEntry(callbacks, System.currentTimeMillis()));
        }
        ApmDotHelper.dotUserPath("聊天室模块",
                "Type1启动预加载策略：没有命中缓存数据，直接请求新的接口，ChannelName = " + channel);
        requestWheatList(channel, 0);
    }

    /**
     * Result goes straight to the callback on the main thread; nothing is stored or shared with
     * other callers.
     */
    private void requestWheatListByCidDirect(int cid, int typeid,final WheatListCallback callback){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getWheatList(cid,typeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<WheatListBean>() {
                    @Override
                    public void onNext(WheatListBean wheatListBean) {
                        super.onNext(wheatListBean);
                        if (callback != null) {
                            callback.onSuccess(wheatListBean);
                        }
                        ApmDotHelper.dotUserPath("聊天室模块",
                                "没有启动预策略：请求Type1的麦位数据，成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onFailure();
                        }
                        ApmDotHelper.dotUserPath("聊天室模块",
                                "没有启动预策略：请求Type1的麦位数据，失败");
                    }
                });
    }
    /**
     * 请求麦位列表数据
     */
    private void requestWheatList(String channel, int type) {
        // Subscribes on io and observes on the main thread, so cache writes and callback
        // invocations happen on the main thread.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .preGetWheatList(channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<WheatListBean>() {
                    @Override
                    public void onNext(WheatListBean wheatListBean) {
                        super.onNext(wheatListBean);
                        // 存入缓存
                        cacheMap.put(channel, new CacheEntry(wheatListBean, System.currentTimeMillis()));
                        // 通知等待的回调
                        notifyPendingCallbacks(channel, wheatListBean, true);

                        // type was fixed by the caller: 1 from prefetch, 0 from getWheatList.
                        if (type == 1) {
                            ApmDotHelper.dotUserPath("聊天室模块",
                                    "Type1启动预加载策略：预加载信息成功，同时可能会触发getWheatList()数据回传，channel = " + channel);
                        } else {
                            ApmDotHelper.dotUserPath("聊天室模块",
                                    "Type1启动预加载策略：没有命中缓存数据，请求新的接口成功，ChannelName = " + channel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cache is not touched on failure, so the next getWheatList issues a
                        // fresh request.
                        super.onError(e);
                        // 通知等待的回调（失败）
                        notifyPendingCallbacks(channel, null, false);

                        if (type == 1) {
                            ApmDotHelper.dotUserPath("聊天室模块",
                                    "Type1启动预加载策略：预加载信息失败，同时可能会触发getWheatList()数据回传，channel = " + channel);
                        } else {
                            ApmDotHelper.dotUserPath("聊天室模块",
                                    "Type1启动预加载策略：没有命中缓存数据，请求新的接口失败，ChannelName = " + channel);
                        }
                    }
                });
    }

    /**
     * 通知等待的回调
     */
    private void notifyPendingCallbacks(String channel, WheatListBean data, boolean success) {
        // Removing before notifying means each queued callback runs once; if the timeout sweep
        // already removed the entry, nothing is called, though onNext has still cached the data.
        PendingEntry pendingEntry = pendingCallbacks.remove(channel);
        if (pendingEntry != null) {
            List<WheatListCallback> callbacks = pendingEntry.callbacks;
            // Locks on the list itself, the same monitor the timeout sweep uses when failing the
            // same callbacks.
            synchronized (callbacks) {
                for (WheatListCallback callback : callbacks) {
                    if (callback != null) {
                        if (success) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFailure();
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查缓存是否有效
     */
    private boolean isCacheValid(String channel) {
        // Same test as the inline check in getWheatList: present and not past four seconds.
        CacheEntry entry = cacheMap.get(channel);
        return entry != null && !entry.isExpired();
    }

    /**
     * 清理过期缓存
     */
    private void cleanExpiredCache() {
        // 清理过期数据
        cacheMap.entrySet().removeIf(entry -> entry.getValue().isExpired());

        // 如果缓存数量达到限制，清理最旧的数据
        while (cacheMap.size() >= MAX_CACHE_SIZE) {
            // After dropping expired entries, this loop removes the oldest-timestamp entry until
            // fewer than five remain, leaving room for the next one. Example: five fresh entries
            // at times 100 to 500, so the one at 100 is removed and four remain. Only
            // prefetchWheatList runs this, so getWheatList requests can still grow the map.
            String oldestKey = null;
            long oldestTimestamp = Long.MAX_VALUE;

            for (Map.Entry<String, CacheEntry> entry : cacheMap.entrySet()) {
                if (entry.getValue().timestamp < oldestTimestamp) {
                    oldestTimestamp = entry.getValue().timestamp;
                    oldestKey = entry.getKey();
                }
            }

            if (oldestKey != null) {
                cacheMap.remove(oldestKey);
            } else {
                // Stops the loop if no entry was found, e.g. the map emptied between the size
                // check and the scan.
                break;
            }
        }
    }

    /**
     * 清理超时的等待回调
     */
    private void cleanTimeoutPending() {
        // One clock reading is used for the whole sweep.
        long currentTime = System.currentTimeMillis();
        pendingCallbacks.entrySet().removeIf(entry -> {
            // Strictly greater: an entry stamped at 1000 is failed at 11001 but kept at exactly
            // 11000.
            if (currentTime - entry.getValue().timestamp > PENDING_TIMEOUT) {
                // 超时失败处理
                List<WheatListCallback> callbacks = entry.getValue().callbacks;
                synchronized (callbacks) {
                    for (WheatListCallback callback : callbacks) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                }
                return true;
            }
            return false;
        });
    }

    /**
     * 清除指定频道的缓存
     */
    public void clearCache(String channel) {
        // Only the cached data is dropped; an in-flight request for the channel will store a new
        // entry when it returns.
        if (!TextUtils.isEmpty(channel)) {
            cacheMap.remove(channel);
        }
    }

    /**
     * 清除所有缓存
     */
    public void clearAllCache() {
        // Pending requests are not cancelled, so their results repopulate the map afterwards.
        cacheMap.clear();
    }

    /**
     * 缓存条目
     */
    private static class CacheEntry {
        final WheatListBean data;
        final long timestamp;

        CacheEntry(WheatListBean data, long timestamp) {
            this.data = data;
            this.timestamp = timestamp;
        }

        boolean isExpired() {
            // Strictly greater, so an entry is still valid exactly 4000 ms after it was stored.
            return System.currentTimeMillis() - timestamp > CACHE_EXPIRE_TIME;
        }
    }

    /**
     * 等待中的回调条目
     */
    private static class PendingEntry {
        /**
         * Prefetch creates this list empty; getWheatList callers append to it until the request
         * completes.
         */
        final List<WheatListCallback> callbacks;
        final long timestamp;

        PendingEntry(List<WheatListCallback> callbacks, long timestamp) {
            this.callbacks = callbacks;
            this.timestamp = timestamp;
        }
    }

    /**
     * 回调接口
     */
    public interface WheatListCallback {
        /**
         * data can come from the cache or from a completed request; on the request path it is
         * delivered on the main thread.
         */
        void onSuccess(WheatListBean data);

        /**
         * Called for request errors, pending timeouts and an empty channel name.
         */
        void onFailure();
    }
}
