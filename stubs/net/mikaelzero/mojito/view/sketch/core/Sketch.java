/*
 * Stand-in for the Sketch image library's entry (outside image library used by the Mojito
 * viewer, not served): one memory cache and one bitmap pool per process, emptied or trimmed when
 * the system runs low on memory.
 */
package net.mikaelzero.mojito.view.sketch.core;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;

public class Sketch {
    private static Sketch instance;
    private final Configuration configuration = new Configuration();

    private Sketch() {
    }

    /**
     * The context is ignored here, and one shared instance with a default configuration is
     * returned. Sketch builds its configuration from the application context on the first call.
     */
    public static synchronized Sketch with(Context context) {
        if (instance == null) {
            instance = new Sketch();
        }
        return instance;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void onLowMemory() {
        configuration.getMemoryCache().clear();
        configuration.getBitmapPool().clear();
    }

    public void onTrimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            onLowMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            configuration.getMemoryCache().trimToHalf();
            configuration.getBitmapPool().trimToHalf();
        }
    }

    public static class Configuration {
        private final MemoryCache memoryCache = new MemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
        private final BitmapPool bitmapPool = new BitmapPool();

        public MemoryCache getMemoryCache() {
            return memoryCache;
        }

        public BitmapPool getBitmapPool() {
            return bitmapPool;
        }
    }

    public static class MemoryCache {
        private final LruCache<String, Bitmap> cache;

        MemoryCache(int maxBytes) {
            cache = new LruCache<String, Bitmap>(maxBytes) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }

        public void put(String key, Bitmap bitmap) {
            cache.put(key, bitmap);
        }

        public Bitmap get(String key) {
            return cache.get(key);
        }

        public void clear() {
            cache.evictAll();
        }

        void trimToHalf() {
            cache.trimToSize(cache.size() / 2);
        }
    }

    public static class BitmapPool {
        private final List<Bitmap> bitmaps = new ArrayList<>();

        public synchronized void put(Bitmap bitmap) {
            bitmaps.add(bitmap);
        }

        public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap b = bitmaps.get(i);
                if (b.getWidth() == width && b.getHeight() == height && b.getConfig() == config) {
                    return bitmaps.remove(i);
                }
            }
            return null;
        }

        public synchronized void clear() {
            bitmaps.clear();
        }

        synchronized void trimToHalf() {
            int keep = bitmaps.size() / 2;
            while (bitmaps.size() > keep) {
                bitmaps.remove(bitmaps.size() - 1);
            }
        }
    }
}
