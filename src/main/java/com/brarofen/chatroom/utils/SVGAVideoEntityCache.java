/*
 * Keeps parsed SVGA animations in memory in one process-wide LruCache keyed by resource path.
 * Reads and writes both check the enabled flag and reject empty paths, so a disabled cache behaves
 * as always empty. init(true) only lifts that block and does not bring back evicted entries.
 */
package com.brarofen.chatroom.utils;

import android.text.TextUtils;
import android.util.LruCache;

import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 礼物SVGA解析结果的内存缓存，以资源地址为key，最多保留最近使用的 MAX_SIZE 个。
 * init(false) 关闭缓存（清空，之后不存也不取），init(true) 打开。
 */
public class SVGAVideoEntityCache {
    private static final int MAX_SIZE = 20;
    private static volatile SVGAVideoEntityCache mInstance;

    /**
     * LruCache counts each entry as 1 here, so MAX_SIZE is an entry count; the 21st distinct path
     * evicts the least recently used one.
     */
    private final LruCache<String, SVGAVideoEntity> cache = new LruCache<>(MAX_SIZE);
    private boolean enabled = true;

    private SVGAVideoEntityCache() {
    }

    public static SVGAVideoEntityCache getInstance() {
        if (mInstance == null) {
            synchronized (SVGAVideoEntityCache.class) {
                if (mInstance == null) {
                    mInstance = new SVGAVideoEntityCache();
                }
            }
        }
        return mInstance;
    }

    public void init(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            cache.evictAll();
        }
    }

    public SVGAVideoEntity getSVGAVideoEntityFromCache(String path) {
        if (!enabled || TextUtils.isEmpty(path)) {
            return null;
        }
        return cache.get(path);
    }

    public void addSVGAVideoEntityToCache(String path, SVGAVideoEntity entity) {
        if (!enabled || TextUtils.isEmpty(path) || entity == null) {
            return;
        }
        cache.put(path, entity);
    }

    public void clearAllCache() {
        // Empties the cache whatever the enabled flag is.
        cache.evictAll();
    }
}
