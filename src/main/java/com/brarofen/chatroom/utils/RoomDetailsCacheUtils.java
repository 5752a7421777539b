/*
 * Keeps a process-wide, in-memory cache of room details per channel and merges concurrent requests
 * for the same channel into one network call. prefetchRoomDetails registers a pending entry with
 * no callbacks and starts a request; getRoomDetails answers from a cache entry at most 5 s old,
 * joins a pending request by adding its callback, or registers a new pending entry and starts its
 * own request. Either request's result is cached and passed to notifyPendingCallbacks, which
 * removes the pending entry and completes each queued callback. Pending entries older than 10 s
 * are failed and dropped by cleanTimeoutPending, and the MMKV flag CLOSE_CACHE_ROOM_INFO sends
 * getRoomDetails straight to the network, bypassing both maps.
 */
package com.brarofen.chatroom.utils;

import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 房间详情缓存工具类
 *
 * 使用方式：
 * 1. 调用 prefetchRoomDetails() 预加载接口
 * 2. 调用 getRoomDetails() 获取数据
 */
public class RoomDetailsCacheUtils {
    /**
     * isExpired uses a strict greater-than, so an entry is still served at exactly 5000 ms old.
     */
    private static final long CACHE_EXPIRE_TIME = 5 * 1000L; // 5秒缓存过期
    /**
     * Measured from when the pending entry was created, not from when a later callback joined it.
     */
    private static final long PENDING_TIMEOUT = 10 * 1000L; // 10s等待成功

    /**
     * 最大缓存大小
     */
    private static final int MAX_CACHE_SIZE = 5;
    
    /**
     * 单例实例
     */
    private static volatile RoomDetailsCacheUtils instance;

    
    /**
     * 缓存map，键为channel
     */
    private final ConcurrentHashMap<String, CacheEntry> cacheMap = new ConcurrentHashMap<>();

    // 正在进行的请求记录，键为channel
    private final ConcurrentHashMap<String, PendingEntry> pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * 私有构造函数
     */
    private RoomDetailsCacheUtils() {
    }

    
    /**
     * 获取单例实例
     */
    public static RoomDetailsCacheUtils getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (RoomDetailsCacheUtils.class) {
                if (instance == null) {
                    instance = new RoomDetailsCacheUtils();
                }
            }
        }
        return instance;
    }

    
    /**
     * 预加载房间详情信息
     *
     * @param channel 频道名称
     */
    public void prefetchRoomDetails(String channel) {
        // An unusable channel is ignored without any callback, unlike getRoomDetails, which
        // reports failure.
        if (channel == null || channel.isEmpty()) {
            return;
        }

        ApmDotHelper.dotUserPath("聊天室模块","WebInfo启动预加载策略：预加载信息，ChannelName = " + channel);

        // Housekeeping runs before the lock, so stale cache and pending entries do not block a new
        // prefetch.
        cleanExpiredCache();

        // 清理超过10s的pendingCallbacks
        cleanTimeoutPending();

        // The validity check, the pending check and the put share one lock so that a prefetch and
        // a getRoomDetails for the same channel cannot both start a request.
        synchronized (this) {

            // 1. 检查缓存是否有效
            if (isCacheValid(channel)) {
                return;// 缓存有效，不重复请求
            }

            // 2. 检查是否有相同channel的请求正在进行（避免重复预加载）
            if (pendingCallbacks.containsKey(channel)) {
                // A request already in flight will fill the cache for this channel, so nothing
                // more is queued.
                return;
            }
            
            // 3. 标记此channel的请求正在进行（预加载时不添加callback，后续有请求时再添加）
            // 记录当前时间戳，用于超时清理
            pendingCallbacks.put(channel, new PendingEntry(new ArrayList<>(), System.currentTimeMillis()));
        }
        
        // 4. 执行实际的网络请求（在锁外执行，避免阻塞其他线程）
        NetUtils.getRoomDetails(channel, false, new NetUtils.RoomDetailInter() {
            @Override
            public void success(WebRoomDetailsBean webRoomDetailsBean) {
                // The cache is written before the pending entry is removed, so a concurrent
                // getRoomDetails either joins the pending list or hits the cache.
                ApmDotHelper.dotUserPath("聊天室模块","WebInfo启动预加载策略：预加载信息成功，同时可能会触发getRoomDetails()数据回传，channel = " + channel);
                // 存储到缓存
                cacheMap.put(channel, new CacheEntry(webRoomDetailsBean, System.currentTimeMillis()));
                // 通知所有等待的回调
                notifyPendingCallbacks(channel, webRoomDetailsBean, true);
            }

            @Override
            public void failure() {
                // Nothing is cached on failure; removing the pending entry lets the next call
                // start a fresh request.
                ApmDotHelper.dotUserPath("聊天室模块","WebInfo启动预加载策略：预加载信息失败，同时可能会触发getRoomDetails()数据回传，channel = " + channel);
                // 通知所有等待的回调（失败）
                notifyPendingCallbacks(channel, null, false);
            }
        });
    }

    /**
     * 获取房间详情信息（优先使用缓存）
     * @param channel 频道名称
     * @param roomDetailInter 回调接口
     */
    public void getRoomDetails(String channel, NetUtils.RoomDetailInter roomDetailInter) {
        // A null or empty channel fails at once, and only when a callback was supplied.
        if (channel == null || channel.isEmpty()) {
            if (roomDetailInter != null) {
                roomDetailInter.failure();
            }
            return;
        }
        // 清理超过10s的pendingCallbacks
        cleanTimeoutPending();

        // When the flag is true the caller's callback goes directly to NetUtils, the result is not
        // cached, and any pending request for the channel is neither joined nor affected.
        boolean notPrefetchRoomInfo = MmkvConfigUtils.getInstance().readBoolean("CLOSE_CACHE_ROOM_INFO");
        if (notPrefetchRoomInfo) {
            ApmDotHelper.dotUserPath("聊天室模块","WebInfo没有启动预加载策略：直接请求WebInfo，ChannelName = " + channel);
            // 预加载策略关闭，直接执行网络请求
            NetUtils.getRoomDetails(channel, true, roomDetailInter);
            return;
        }

        ApmDotHelper.dotUserPath("聊天室模块","WebInfo启动预加载策略：开始响应预加载策略，ChannelName = " + channel);

        // 1. 检查缓存是否有效
        synchronized (this) {
            CacheEntry entry = cacheMap.get(channel);
            // 缓存命中
            if (entry != null && !entry.isExpired()) {

                // A hit is delivered synchronously on the calling thread while this object's lock
                // is held; with a null callback the hit is simply dropped.
                if (roomDetailInter !=null){
                    ApmDotHelper.dotUserPath("聊天室模块","WebInfo启动预加载策略：命中缓存，ChannelName = " + channel);
                    roomDetailInter.success(entry.data);
                }
                return;
            }
            // 2.1 检查是否有正在进行的请求（等待已有请求）
            PendingEntry pendingEntry = pendingCallbacks.get(channel);
            // Joining adds the callback, even a null one, which notifyPendingCallbacks and
            // cleanTimeoutPending skip; no second network call is made.
            if (pendingEntry != null) {
                // 预加载正在进行，添加回调等待，预加载成功后会调用
                pendingEntry.callbacks.add(roomDetailInter);
                ApmDotHelper.dotUserPath("聊天室模块","WebInfo启动预加载策略：有正在进行的请求，等待预加载成功后直接响应回调，ChannelName = " + channel);
                return;
            }

            // 2.2 没有缓存也没有正在进行的请求，创建新的pending并添加回调
            List<NetUtils.RoomDetailInter> callbacks = new ArrayList<>();
            // A null callback is left out, but the pending entry is still created so the request
            // runs and fills the cache.
            if (roomDetailInter != null) {
                callbacks.add(roomDetailInter);
            }
            pendingCallbacks.put(channel, new PendingEntry(callbacks, System.currentTimeMillis()));
        }

        // The request starts outside the lock so a slow network does not hold up other callers.
        ApmDotHelper.dotUserPath("聊天室模块","WebInfo启动预加载策略：没有命中缓存，开始请求新的接口，ChannelName = " + channel);

        // 3. 缓存不可用，执行网络请求
        NetUtils.getRoomDetails(channel, false, new NetUtils.RoomDetailInter() {
            @Override
            public void success(WebRoomDetailsBean webRoomDetailsBean) {
                // Same completion path as the prefetch request, so callers that joined either kind
                // of request are completed the same way.
                ApmDotHelper.dotUserPath("聊天室模块","WebInfo启动预加载策略：没有命中缓存，请求新的接口成功，ChannelName = " + channel);

                // 存储到缓存
                cacheMap.put(channel, new CacheEntry(webRoomDetailsBean, System.currentTimeMillis()));
                // 通知所有等待的回调
                notifyPendingCallbacks(channel, webRoomDetailsBean, true);
            }

            @Override
            public void failure() {
                ApmDotHelper.dotUserPath("聊天室模块","WebInfo启动预加载策略：没有命中缓存，请求新的接口失败，ChannelName = " + channel);
                // 通知所有等待的回调（失败）
                notifyPendingCallbacks(channel, null, false);
            }
        });
    }

    /**
     * 通知所有等待的回调，并清理pending状态
     */
    private void notifyPendingCallbacks(String channel, WebRoomDetailsBean data, boolean success) {
        // Removing before iterating drains each pending entry once; later calls then use the cache
        // or start a new request instead of joining a finished list.
        PendingEntry entry = pendingCallbacks.remove(channel);
        if (entry != null) {
            // 遍历列表中所有的 callback，逐个返回结果
            synchronized (entry.callbacks) {
                for (NetUtils.RoomDetailInter callback : entry.callbacks) {
                    if (callback != null) {
                        if (success) {
                            callback.success(data);
                        } else {
                            callback.failure();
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
        // Expired entries are reported invalid here but left in the map for cleanExpiredCache.
        CacheEntry entry = cacheMap.get(channel);
        return entry != null && !entry.isExpired();
    }
    
    /**
     * 清理过期的缓存（只清理过期缓存，不会删除所有缓存）
     * 1. 只删除过期的缓存，避免误删有效数据
     * 2. 如果缓存数量达到最大容量，循环删除最旧的缓存条目
     */
    private void cleanExpiredCache() {
        // 重要：只删除过期的缓存条目，不会删除所有缓存
        cacheMap.entrySet().removeIf(entry -> entry.getValue().isExpired());
        
        // 当缓存数量达到最大容量时，删除最旧的缓存条目
        while (cacheMap.size() >= MAX_CACHE_SIZE) {
            // 找到最旧的缓存条目（时间戳最小的）
            String oldestChannel = null;
            // Starting at Long.MAX_VALUE lets the first entry become the oldest candidate.
            // Example: five valid entries stamped 1000 to 1400 cause the 1000 one to be removed,
            // and the loop stops at four.
            long oldestTimestamp = Long.MAX_VALUE;
            
            for (Map.Entry<String, CacheEntry> entry : cacheMap.entrySet()) {
                if (entry.getValue().timestamp < oldestTimestamp) {
                    oldestTimestamp = entry.getValue().timestamp;
                    oldestChannel = entry.getKey();
                }
            }
            
            // The map can only be empty here if entries vanished concurrently; breaking avoids an
            // endless loop.
            if (oldestChannel == null) {
                break;
            }
            cacheMap.remove(oldestChannel);
        }
    }
    
    /**
     * Fails and removes each pending entry more than 10000 ms old; a prefetch entry with no
     * callbacks is just dropped. A response arriving later still caches its data, but finds either
     * no entry or a newer entry for the same channel, whose callbacks it completes.
     */
    private void cleanTimeoutPending() {
        long currentTime = System.currentTimeMillis();
        pendingCallbacks.entrySet().removeIf(entry -> {
            // Example: an entry stamped 1000 is kept at time 11000 (difference 10000) and failed
            // at 11001.
            if (currentTime - entry.getValue().timestamp > PENDING_TIMEOUT) {
                // 超时，通知所有等待的回调失败
                synchronized (entry.getValue().callbacks) {
                    for (NetUtils.RoomDetailInter callback : entry.getValue().callbacks) {
                        if (callback != null) {
                            callback.failure();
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
        // Only the cache is touched; a pending request for the channel still completes and caches
        // its result again.
        if (channel != null) {
            cacheMap.remove(channel);
        }
    }

    /**
     * 清除所有缓存
     */
    public void clearAllCache() {
        // Pending requests stay in place and repopulate the cache when they finish.
        cacheMap.clear();
    }
    
    /**
     * 缓存条目
     */
    private static class CacheEntry {
        final WebRoomDetailsBean data;
        /**
         * Arrival time of the response, used both for expiry and for picking the oldest entry to
         * evict.
         */
        final long timestamp;
        
        CacheEntry(WebRoomDetailsBean data, long timestamp) {
            this.data = data;
            this.timestamp = timestamp;
        }
        
        /**
         * Example: an entry stamped at 1000 is valid at 6000 and expired at 6001.
         */
        boolean isExpired() {
            return System.currentTimeMillis() - timestamp > CACHE_EXPIRE_TIME;
        }
    }

    /**
     * 等待条目（包含时间戳用于超时清理）
     * 注意：使用List存储多个回调，因为多个地方可能同时调用getRoomDetails()
     */
    private static class PendingEntry {
        /**
         * An ArrayList: additions happen under the RoomDetailsCacheUtils lock, iteration under the
         * list's own monitor.
         */
        final List<NetUtils.RoomDetailInter> callbacks;
        final long timestamp;

        PendingEntry(List<NetUtils.RoomDetailInter> callbacks, long timestamp) {
            this.callbacks = callbacks;
            this.timestamp = timestamp;
        }
    }
}
