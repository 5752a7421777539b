/*
 * Glide listener that reports each successfully loaded http or https image that is not a GIF as an
 * APM event named DDHeadImageCache, recording whether it came from a cache, the network or
 * elsewhere. One shared instance is used. Reporting is gated by an MMKV flag, and each event is
 * tagged with a remote-config flag; both flags are read lazily on load. Both callbacks return
 * false, so Glide still hands the result or error to the target as usual.
 */
package com.brarofen.android.uitl.bitmap;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brarofen.android.agc.RemoteConfigHelper;
import com.brarofen.android.uitl.apm.even.ApmEvenHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;

import java.net.URL;
import java.util.HashMap;

/**
 * 增加glide监听器
 */
public class TwRequestListener implements RequestListener<Drawable> {

    private static TwRequestListener mInstance;

    /**
     * Each flag is cached only once it becomes true. While false, it is re-read on every load;
     * once true, it is never re-read, so turning it off later has no effect in this process.
     */
    private boolean isHeadImageCacheStrategyHit = false;
    private boolean enableAddGildeListener = false;

    public static TwRequestListener getInstance() {
        if (mInstance == null) {
            synchronized (TwRequestListener.class) {
                if (mInstance == null) {
                    mInstance = new TwRequestListener();
                }
            }
        }
        return mInstance;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }


    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (!enableAddGildeListener) {
            enableAddGildeListener = MmkvDataUtils.getInstance().readBoolean("enableAddGildeListenerNew", false);
        }

        if (!enableAddGildeListener) {
            return false;
        }

        if (!isHeadImageCacheStrategyHit) {
            isHeadImageCacheStrategyHit = RemoteConfigHelper.getInt("enable_new_head_img_path", 0) == 1;
        }

        try {
            String urlString = model.toString();
            if (urlString.startsWith("http://") || urlString.startsWith("https://")
                    || urlString.startsWith("HTTP://")
                    || urlString.startsWith("HTTPS://")) {
                // Any URL containing .gif anywhere, including in its query, is skipped.
                if (urlString.contains(".gif") || urlString.contains(".GIF")) {
                    return false;
                }

                boolean isHit = dataSource == DataSource.MEMORY_CACHE
                        || dataSource == DataSource.DATA_DISK_CACHE
                        || dataSource == DataSource.RESOURCE_DISK_CACHE;

                // Example: DATA_DISK_CACHE gives type cache with success 100.0, LOCAL gives other
                // and REMOTE gives net, the last two both with success 0.0.
                String type = isHit ? "cache" : (dataSource == DataSource.LOCAL ? "other" : "net");

                URL url = new URL(urlString);
                HashMap<String, Double> endMetrics = new HashMap<>();
                endMetrics.put("success", isHit ? 100.0 : 0.0);

                HashMap<String, String> endParams = new HashMap<>();
                // The string true when the URL contains ucavatar, the host prefix that
                // NormAvatarGlideUrl normalizes.
                endParams.put("isHeadImage", "" + urlString.contains("ucavatar"));
                endParams.put("imageHost", url.getHost());
                endParams.put("type", type);
                endParams.put("originalURL", urlString);
                endParams.put("isHeadImageCacheStrategyHit", "" + isHeadImageCacheStrategyHit);

                ApmEvenHelper.dotUserEven("DDHeadImageCache", endParams, endMetrics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
