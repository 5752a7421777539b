/*
 * Sets up Glide for the app: applyOptions gives it a 100 MB disk cache in the external cache
 * directory and scales Glide's own memory-cache and bitmap-pool sizes. The scale depends on a
 * switch and on isTotalRamAtMost. registerComponents sends GlideUrl loads through the shared
 * OkHttp client. The OkHttp library module is excluded, so its loader registration does not run
 * alongside this one.
 */
package com.brarofen.android.uitl.glide;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.Excludes;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.brarofen.android.config.MemoryOptSwitchByYujun;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.FileUtil;
import com.brarofen.commonnet.OkHttpClientSingleton;

import java.io.File;
import java.io.InputStream;

@Excludes(OkHttpLibraryGlideModule.class)
public class GlideConfiguration extends AppGlideModule {
  public static final int IMAGE_DISK_CACHE_MAX_SIZE = 100 * 1024 * 1024;// 100MB
  /**
   * 8 GiB, which is 8,589,934,592 bytes; the long literal keeps the multiplication from
   * overflowing int.
   */
  private static final long LOW_MEMORY_DEVICE_MAX_BYTES = 8L * 1024 * 1024 * 1024;

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    super.applyOptions(context, builder);
     // The lambda runs only when Glide first needs the disk cache. It takes the directory from
     // AppContext's application context, not from the context parameter.
     builder.setDiskCache(() -> DiskLruCacheWrapper.create(
     FileUtil.makeDirs(new File(AppContext.mAppContext.getExternalCacheDir(),
     "Glide")),
     IMAGE_DISK_CACHE_MAX_SIZE));
    final MemorySizeCalculator calculator =
        new MemorySizeCalculator.Builder(context).build();
    final int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
    final int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
    // Both sizes shrink to 60% only when the switch is enabled and the device reports at most 8
    // GiB of RAM; otherwise they grow to 120%. For example, a default 40 MB pool becomes 24 MB or
    // 48 MB.
    final double scale = (MemoryOptSwitchByYujun.isEnabled()
        && isTotalRamAtMost(context, LOW_MEMORY_DEVICE_MAX_BYTES))
            ? 0.6d
            : 1.2d;
    final int bitmapPoolSize = (int) (defaultBitmapPoolSize * scale);
    int memoryCacheSize = (int) (defaultMemoryCacheSize * scale);
    builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
    builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));
  }

  /**
   * Returns false, which picks the 1.2 scale, when the context or ActivityManager is null, when
   * the query throws, or when totalMem is zero.
   */
  private static boolean isTotalRamAtMost(Context context, long maxBytes) {
    if (context == null) {
      return false;
    }
    try {
      ActivityManager am =
          (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      if (am == null) {
        return false;
      }
      ActivityManager.MemoryInfo memoryInfo =
          new ActivityManager.MemoryInfo();
      am.getMemoryInfo(memoryInfo);
      return memoryInfo.totalMem > 0 && memoryInfo.totalMem <= maxBytes;
    } catch (Exception e) {
      return false;
    }
  }

  @Override
  public void registerComponents(Context context, Glide glide,
      Registry registry) {
    super.registerComponents(context, glide, registry);
    // replace removes the existing GlideUrl-to-InputStream loaders, so every URL fetch goes
    // through OkHttpClientSingleton's client.
    registry.replace(GlideUrl.class, InputStream.class,
        new OkHttpUrlLoader.Factory(OkHttpClientSingleton.getInstance()));
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // False skips scanning AndroidManifest for older GlideModule entries, so the manifest adds no
    // modules.
    return false;
  }
}
