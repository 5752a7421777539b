/*
 * Loads network images through GlideTools, and when three switches allow it, first shows a
 * quality-30 version of an image that is not yet on disk. Each load method checks a locally stored
 * switch, a remote-config switch and ImgLoadNetCheckManager.checkNetState(true). When all three
 * pass, checkCacheAsync looks the URL up in Glide's disk cache via ThreadUtils.runOnSubThread and
 * answers through runOnUiThread. An uncached URL is loaded through converQualityUrl, its original
 * URL and layout are recorded in fields, and the view is handed to ImageViewCacheManager, which
 * later calls refresh() to reload the original. A counter bumped on detach discards cache results
 * that arrive after the view has left the window.
 */
package com.brarofen.android.widget.imageview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.brarofen.android.R;
import com.brarofen.android.agc.RemoteConfigHelper;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.network.ImgLoadNetCheckManager;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TwComImageView extends ImageView {
    /**
     * The original URL, recorded only when a reduced-quality version was loaded. refresh() reloads
     * from it.
     */
    private String url;
    /**
     * Holds the radius from the last degraded centre-crop load. refresh() passes it back to
     * GlideTools for CENTER_CROP.
     */
    private int imageType;
    /**
     * Set only when a degraded load happens. While it is null, refresh() loads nothing.
     */
    private ScaleType scaleType;
    private boolean enableQualityConvert;
    /**
     * Increases on each detach. A cache check whose captured value no longer matches is thrown
     * away, so a result from an earlier attachment never reaches the view.
     */
    private int cacheCheckGeneration;

    /**
     * Receives the disk-cache result on the UI thread, and only while the view is still usable.
     */
    public interface CacheCheckCallback {
        void onResult(boolean isCached);
    }

    // 弱网优化是否开启：1开启，0关闭
    public static final int ENAGLE_WEK_NETWOR_OPT_OPEN_STATE = 1;

    public TwComImageView(Context context) {
        super(context);
        init();
    }

    public TwComImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TwComImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reads the local switch once per instance. With no stored value it is false, and every load
     * method goes straight to the original URL.
     */
    private void init() {
        // 默认关闭流正切
        enableQualityConvert = MmkvDataUtils.getInstance().readBoolean("enableQualityConvert", false);
    }

    private boolean enableWeakNetworkOpt() {
        // The remote value defaults to 0, so the optimisation stays off until the value 1 is
        // delivered.
        return RemoteConfigHelper.getInt("enable_weak_network_image_optimization", 0) == ENAGLE_WEK_NETWOR_OPT_OPEN_STATE;
    }

    /**
     * Degrades only when three gates pass: the local switch is on with a non-empty URL, the remote
     * switch is on, and checkNetState(true) is true. Every other path loads the original URL at
     * once.
     */
    public void loadImageCenterCrop(String url, boolean hasRadius, int radius, int resourceId) {
        if (enableQualityConvert && !TextUtils.isEmpty(url)) {
            if (enableWeakNetworkOpt() && ImgLoadNetCheckManager.checkNetState(true)) {
                // The image is requested only when the callback fires, so nothing loads if the
                // view detaches first. A URL already on disk loads as the original, since it needs
                // no network.
                checkCacheAsync(url, isCached -> {
                    if (!isCached) {
                        this.url = url;
                        this.imageType = radius;
                        this.scaleType = ScaleType.CENTER_CROP;
                        // State is stored here because refresh() reads it later to reload the
                        // original.
                        GlideTools.loadImageCenterCrop(getContext(), converQualityUrl(url), this, hasRadius, radius, resourceId);
                        ImageViewCacheManager.getInstance().addCache(this);
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), url, this, hasRadius, radius, resourceId);
                    }
                });
            } else {
                GlideTools.loadImageCenterCrop(getContext(), url, this, hasRadius, radius, resourceId);
            }
        } else {
            GlideTools.loadImageCenterCrop(getContext(), url, this, hasRadius, radius, resourceId);
        }
    }

    /**
     * Same gating as the other centre-crop overload. refresh() later reloads with only the
     * recorded radius, without the corner arguments.
     */
    public void loadImageCenterCrop(String url, int radius, int resourceId,
                                    int corner_radius, int corner_color) {
        if (enableQualityConvert && !TextUtils.isEmpty(url)) {
            if (enableWeakNetworkOpt() && ImgLoadNetCheckManager.checkNetState(true)) {
                checkCacheAsync(url, isCached -> {
                    if (!isCached) {
                        this.url = url;
                        this.imageType = radius;
                        this.scaleType = ScaleType.CENTER_CROP;
                        GlideTools.loadImageCenterCrop(getContext(), converQualityUrl(url), this, radius, resourceId, corner_radius, corner_color);
                        ImageViewCacheManager.getInstance().addCache(this);
                    } else {
                        GlideTools.loadImageCenterCrop(getContext(), url, this, radius, resourceId, corner_radius, corner_color);
                    }
                });
            } else {
                GlideTools.loadImageCenterCrop(getContext(), url, this, radius, resourceId, corner_radius, corner_color);
            }
        } else {
            GlideTools.loadImageCenterCrop(getContext(), url, this, radius, resourceId, corner_radius, corner_color);
        }
    }

    public void loadImageFitXyByColor(String url, int colorInt,
                                      int corner_radius, int corner_color) {
        if (enableQualityConvert && !TextUtils.isEmpty(url)) {
            if (enableWeakNetworkOpt() && ImgLoadNetCheckManager.checkNetState(true)) {
                checkCacheAsync(url, isCached -> {
                    if (!isCached) {
                        this.url = url;
                        // Recorded as CENTER_INSIDE, so a later refresh() reloads through
                        // loadImageCenterInside with the transparent placeholder instead of the
                        // colour and corner arguments.
                        this.scaleType = ScaleType.CENTER_INSIDE;
                        GlideTools.loadImageFitXyByColor(getContext(), converQualityUrl(url), this, colorInt, corner_radius, corner_color);
                        ImageViewCacheManager.getInstance().addCache(this);
                    } else {
                        GlideTools.loadImageFitXyByColor(getContext(), url, this, colorInt, corner_radius, corner_color);
                    }
                });
            } else {
                GlideTools.loadImageFitXyByColor(getContext(), url, this, colorInt, corner_radius, corner_color);
            }
        } else {
            GlideTools.loadImageFitXyByColor(getContext(), url, this, colorInt, corner_radius, corner_color);
        }
    }

    /**
     * Only FIT_CENTER, CENTER_INSIDE and CENTER_CROP start a load. Any other scale type loads
     * nothing on every path.
     */
    public void loadImageByUrl(String url, ScaleType scaleType, int radius, int resourceId) {
        if (enableQualityConvert && !TextUtils.isEmpty(url)) {
            if (enableWeakNetworkOpt() && ImgLoadNetCheckManager.checkNetState(true)) {
                checkCacheAsync(url, isCached -> {
                    if (!isCached) {
                        this.url = url;
                        // The recorded scale type is CENTER_INSIDE whatever was requested, so
                        // refresh() reloads through loadImageCenterInside. imageType is left
                        // unchanged.
                        this.scaleType = ScaleType.CENTER_INSIDE;
                        if (scaleType == ScaleType.FIT_CENTER) {
                            GlideTools.loadImageFitCenter(getContext(), converQualityUrl(url), this, resourceId);
                        } else if (scaleType == ScaleType.CENTER_INSIDE) {
                            GlideTools.loadImageCenterInside(getContext(), converQualityUrl(url), this, resourceId);

                        } else if (scaleType == ScaleType.CENTER_CROP) {
                            GlideTools.loadImageCenterCrop(getContext(), converQualityUrl(url), this, radius, resourceId);
                        }
                        ImageViewCacheManager.getInstance().addCache(this);
                    } else {
                        if (scaleType == ScaleType.FIT_CENTER) {
                            GlideTools.loadImageFitCenter(getContext(), url, this, resourceId);
                        } else if (scaleType == ScaleType.CENTER_INSIDE) {
                            GlideTools.loadImageCenterInside(getContext(), url, this, resourceId);

                        } else if (scaleType == ScaleType.CENTER_CROP) {
                            GlideTools.loadImageCenterCrop(getContext(), url, this, radius, resourceId);
                        }
                    }
                });
            } else {
                if (scaleType == ScaleType.FIT_CENTER) {
                    GlideTools.loadImageFitCenter(getContext(), url, this, resourceId);
                } else if (scaleType == ScaleType.CENTER_INSIDE) {
                    GlideTools.loadImageCenterInside(getContext(), url, this, resourceId);

                } else if (scaleType == ScaleType.CENTER_CROP) {
                    GlideTools.loadImageCenterCrop(getContext(), url, this, radius, resourceId);
                }
            }

        } else {
            if (scaleType == ScaleType.FIT_CENTER) {
                GlideTools.loadImageFitCenter(getContext(), url, this, resourceId);
            } else if (scaleType == ScaleType.CENTER_INSIDE) {
                GlideTools.loadImageCenterInside(getContext(), url, this, resourceId);

            } else if (scaleType == ScaleType.CENTER_CROP) {
                GlideTools.loadImageCenterCrop(getContext(), url, this, radius, resourceId);
            }
        }
    }

    /**
     * Reloads the stored original URL with a transparent placeholder, choosing the GlideTools call
     * by the recorded scale type. Returns without loading if the view is detached or its activity
     * is finishing or destroyed.
     */
    public void refresh() {
        if (!isSafeToUpdateUi()) {
            return;
        }
        if (scaleType == ScaleType.FIT_CENTER) {
            GlideTools.loadImageFitCenter(getContext(), url, this, R.color.base_transparent);
        } else if (scaleType == ScaleType.CENTER_INSIDE) {
            GlideTools.loadImageCenterInside(getContext(), url, this, R.color.base_transparent);
        } else if (scaleType == ScaleType.CENTER_CROP) {
            GlideTools.loadImageCenterCrop(getContext(), url, this, imageType, R.color.base_transparent);
        }
    }

    public void checkCacheAsync(String url, CacheCheckCallback callback) {
        // With an empty URL or no callback, the callback is never invoked, so the caller's load
        // never happens.
        if (TextUtils.isEmpty(url) || callback == null) {
            return;
        }

        // Captured before leaving the UI thread and compared when the result returns. For example,
        // if 3 is captured and the view then detaches, the field becomes 4 and the result is
        // ignored.
        final int generation = cacheCheckGeneration;
        ThreadUtils.runOnSubThread(() -> {
            // The lookup can block for up to 100 ms, so it runs off the UI thread. It uses the
            // application context rather than the view's context.
            final boolean isCached = isImageCachedInDisk(AppContext.mAppContext, url);
            ThreadUtils.runOnUiThread(() -> {
                if (generation != cacheCheckGeneration || !isSafeToUpdateUi()) {
                    return;
                }
                callback.onResult(isCached);
            });
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Invalidates every cache check started while the view was attached.
        cacheCheckGeneration++;
        super.onDetachedFromWindow();
    }

    /**
     * True only when the view is attached and, for an Activity context, the activity is neither
     * finishing nor destroyed. Any other non-null context counts as usable.
     */
    private boolean isSafeToUpdateUi() {
        if (!isAttachedToWindow()) {
            return false;
        }

        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /**
     * Blocks the calling thread for up to 100 ms.
     */
    public static boolean isImageCached(String url) {
        return isImageCachedInDisk(AppContext.mAppContext, url);
    }

    private static boolean isImageCachedInDisk(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // onlyRetrieveFromCache makes the request fail instead of downloading when the file is
            // not already cached. That failure arrives as an ExecutionException and is reported as
            // not cached.
            FutureTarget<File> future = Glide.with(context)
                    .asFile()
                    .load(url)
                    .onlyRetrieveFromCache(true)
                    .submit();
            // A lookup slower than 100 ms throws TimeoutException and is also reported as not
            // cached.
            File cacheFile = future.get(100, TimeUnit.MILLISECONDS);
            return cacheFile != null && cacheFile.exists();
        } catch (ExecutionException | InterruptedException | TimeoutException ignored) {
            return false;
        }
    }

    /**
     * Rewrites a URL so its image-processing parameter asks for quality 30. Without that
     * parameter, it is appended: a.jpg becomes a.jpg?x-oss-process=image/quality,q_30, and
     * a.jpg?w=1 gets &x-oss-process=image/quality,q_30 added.
     */
    private String converQualityUrl(String url) {
        String newUrl;
        String qualityRefined = "x-oss-process=image/";
        if (url.contains(qualityRefined)) {
            String prefix;
            // Only the first occurrence of the marker counts. Everything from it to the end of the
            // URL is treated as slash-separated operations.
            String baseUrl = url.substring(url.indexOf(qualityRefined));
            prefix = url.substring(0, url.indexOf(qualityRefined));

            String[] split = baseUrl.split("/");
            String quality = null;
            List<String> lst = new ArrayList<>();
            for (String e : split) {
                // Any existing quality operation is taken out. The marker segment and the empty
                // segments from doubled or trailing slashes are dropped.
                if (e.startsWith("quality,")) {
                    quality = e;
                } else {
                    if (!e.equals("x-oss-process=image")) {
                        if (!e.isEmpty()) {
                            lst.add(e);
                        }
                    }
                }
            }

            StringBuilder sb = new StringBuilder(prefix);
            sb.append("x-oss-process=image");
            // Quality goes right after the marker, ahead of the kept operations. For example,
            // x-oss-process=image/resize,w_100/quality,q_80 becomes
            // x-oss-process=image/quality,q_30/resize,w_100.
            if (quality == null || !quality.equals("quality,q_30")) {
                sb.append("/quality,q_30");
            }
            for (int i = 0; i < lst.size(); i++) {
                sb.append("/").append(lst.get(i));
            }
            newUrl = sb.toString();
        } else if (url.contains("?")) {
            newUrl = url + "&" + qualityRefined + "quality,q_30";
        } else {
            newUrl = url + "?" + qualityRefined + "quality,q_30";
        }
        Log.i("qiub", "converQualityUrl:" + newUrl);
        return newUrl;
    }
}
