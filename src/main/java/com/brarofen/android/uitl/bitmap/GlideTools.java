/*
 * Wraps Glide, through the generated GlideApp/GlideRequest API, to load URLs into ImageViews with
 * shared conventions. No loader starts a request unless GlideToolsUtils.ifAllow returns true. Each
 * loader then chains scaling, an optional shape or blur transform and placeholder/error/fallback
 * images, and all but the bitmap gift loader attach the shared TwRequestListener before into().
 * Placeholder selectors 0..3 index the four-entry drawableIn array and -1 picks one of them at
 * random; in most loaders any other value is used as a resource id directly. Other helpers cancel
 * loads across a view tree and forward low-memory signals to Glide.
 */
package com.brarofen.android.uitl.bitmap;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.brarofen.android.R;
import com.brarofen.android.uitl.glide.GlideApp;
import com.brarofen.android.uitl.glide.GlideRequest;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;

import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideTools {

    private static final String TAG_RGB565 = "rgb565";
    /**
     * Four color resources shared as placeholder, error and fallback image; valid indexes are
     * 0..3, and -1 is turned into a random index with random.nextInt(drawableIn.length).
     */
    public static Integer[] drawableIn = new Integer[]
            {
                    R.color.base_faf3ed,
                    R.color.base_eefaee,
                    R.color.base_f9eded,
                    R.color.base_f5edfa
            };

    /**
     * Shared generator for the -1 placeholder case; nextInt(4) yields 0, 1, 2 or 3, so the
     * resulting index always fits drawableIn.
     */
    public static Random random = new Random();

    /**
     * 监听器
     *
     * @param builder
     */
    public static void addGlideListener(GlideRequest<Drawable> builder) {
        // Adds the single TwRequestListener instance to the request; a null builder is ignored.
        if (builder != null) {
            builder.addListener(TwRequestListener.getInstance());
        }
    }

    /**
     * 记录已对请求使用 RGB_565 解码。
     */
    private static void attachPreferRgb565Debug(GlideRequest<Drawable> rb, String loadKind, String url, ImageView target, boolean crossFade, int blurRadiusPx) {
        // Passes the load details on to logPreferRgb565Applied; rb itself is not changed here, so
        // callers set format(PREFER_RGB_565) on the builder before calling this.
        logPreferRgb565Applied(loadKind, url, target, crossFade, blurRadiusPx);
    }

    /**
     * True only for a non-null Activity that is neither finishing nor destroyed; an exception
     * thrown by either check also yields false.
     */
    private static boolean isActivitySafeForGlide(Activity act) {
        if (act == null) {
            return false;
        }
        try {
            if (act.isFinishing()) {
                return false;
            }
            return !act.isDestroyed();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Peels ContextWrapper layers through getBaseContext until an Activity appears; a theme
     * wrapper around an Activity resolves to that Activity, while a chain whose innermost base is
     * not an Activity ends in null.
     */
    private static Activity findActivityFromContext(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * True only when the view's context resolves to an Activity that is still live; views whose
     * context has no Activity behind them return false.
     */
    private static boolean isViewContextValidForGlide(ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        Context context = imageView.getContext();
        if (context == null) {
            return false;
        }
        Activity activity = findActivityFromContext(context);
        if (activity == null) {
            return false;
        }
        return isActivitySafeForGlide(activity);
    }

    /**
     * Picks the scope for the request and returns null when the load should be skipped; callers
     * check for null before chaining anything else. The listener is attached only on the branches
     * that build a request.
     */
    private static GlideRequest<Drawable> centerCropDrawableLoad(Context context, ImageView imageView, String url) {
        if (imageView != null) {
            // When the caller passed the view's own Activity, that Activity decides: if it is
            // finishing or destroyed the load is dropped, otherwise the request is scoped to the
            // view.
            if (context instanceof Activity && imageView.getContext() == context) {
                Activity activity = (Activity) context;
                if (!isActivitySafeForGlide(activity)) {
                    return null;
                }
                GlideRequest<Drawable> builder = GlideApp.with(imageView).load(url);
                addGlideListener(builder);
                return builder;
            }
            // The view's context leads to a live Activity, so the request is tied to the view.
            if (isViewContextValidForGlide(imageView)) {
                GlideRequest<Drawable> builder = GlideApp.with(imageView).load(url);
                addGlideListener(builder);
                return builder;
            }
            // The view does belong to an Activity, but that Activity is finishing or destroyed, so
            // the load is dropped instead of falling back to the caller's context.
            if (findActivityFromContext(imageView.getContext()) != null) {
                return null;
            }
            // No Activity lies behind the view's context, so the caller-supplied context is used
            // as the scope.
            GlideRequest<Drawable> builder = GlideApp.with(context).load(url);
            addGlideListener(builder);
            return builder;
        }
        // With a null view only the caller's context is available as the scope.
        GlideRequest<Drawable> builder = GlideApp.with(context).load(url);
        addGlideListener(builder);
        return builder;
    }

    /**
     * @param context
     * @param url
     * @param glideImageView
     * @param ifRoundMode    形状：矩形、圆形、圆角 0、1、2
     * @param resourceId     默认占位图，的随机id
     */
    public static void loadImageCenterCrop(Context context, String url, ImageView glideImageView, int ifRoundMode, int resourceId) {
        // Same as the six-argument center-crop form with RGB_565 decoding turned off.
        loadImageCenterCrop(context, url, glideImageView, ifRoundMode, resourceId, false);
    }

    /**
     * CenterCrop + 可选位图存储格式。
     *
     * @param usePreferRgb565 为 true 时使用 {@link DecodeFormat#PREFER_RGB_565}，否则保持框架默认
     */
    public static void loadImageCenterCrop(Context context, String url, ImageView glideImageView, int ifRoundMode, int resourceId, boolean usePreferRgb565) {
        // Shape 0, 1 or 2 selects rectMode, circleMode or roundMode; any other value leaves the
        // switch without loading.
        if (GlideToolsUtils.ifAllow(context)) {
            switch (ifRoundMode) {
                case 0:
                case 1:
                case 2:
                    GlideRequest<Drawable> builder = centerCropDrawableLoad(context, glideImageView, url);
                    if (builder != null) {
                        // Selector 0..3 picks from drawableIn and -1 picks at random, e.g. -1 →
                        // nextInt(4) returns 2 → drawableIn[2] serves all three slots. Any other
                        // value, such as a real drawable resource id, is passed through unchanged.
                        if (resourceId >= -1 && resourceId <= 3) {
                            if (resourceId == -1) {
                                resourceId = random.nextInt(drawableIn.length);
                            }
                            builder = (ifRoundMode == 0 ? builder.rectMode()
                                    : ifRoundMode == 1 ? builder.circleMode() : builder.roundMode())
                                    .placeholder(drawableIn[resourceId])
                                    .error(drawableIn[resourceId])
                                    .fallback(drawableIn[resourceId]);
                        } else {
                            builder = (ifRoundMode == 0 ? builder.rectMode() :
                                    ifRoundMode == 1 ? builder.circleMode() : builder.roundMode()).
                                    placeholder(resourceId).error(resourceId).fallback(resourceId);
                        }

                        if (builder != null) {
                            if (usePreferRgb565) {
                                // PREFER_RGB_565 lets Glide decode with 2 bytes per pixel instead
                                // of 4 where the image has no alpha; -1 is reported as the blur
                                // radius because no blur is applied on this path.
                                builder = builder.format(DecodeFormat.PREFER_RGB_565);
                                attachPreferRgb565Debug(builder, "loadImageCenterCrop", url, glideImageView, false, -1);
                            }

                            builder.into(glideImageView);
                        }
                    }
                    break;
            }
        }
    }

    public static void loadImageCenterCrop(Context context, String url, ImageView glideImageView, boolean isCrossFade, int ifRoundMode, int resourceId) {
        // Same as the seven-argument cross-fade form with RGB_565 decoding turned off.
        loadImageCenterCrop(context, url, glideImageView, isCrossFade, ifRoundMode, resourceId, false);
    }

    /**
     * isCrossFade = true 表示需要渐变过渡
     *
     * @param usePreferRgb565 为 true 时使用 {@link DecodeFormat#PREFER_RGB_565}
     */
    public static void loadImageCenterCrop(Context context, String url, ImageView glideImageView, boolean isCrossFade, int ifRoundMode, int resourceId, boolean usePreferRgb565) {
        // Follows the same shape and placeholder rules as the plain center-crop loader, plus an
        // optional cross-fade applied before the decode format is set.
        if (GlideToolsUtils.ifAllow(context)) {
            switch (ifRoundMode) {
                case 0:
                case 1:
                case 2:
                    GlideRequest<Drawable> builder = centerCropDrawableLoad(context, glideImageView, url);
                    if (null != builder) {
                        if (resourceId >= -1 && resourceId <= 3) {
                            if (resourceId == -1) {
                                resourceId = random.nextInt(drawableIn.length);
                            }
                            builder = (ifRoundMode == 0 ? builder.rectMode()
                                    : ifRoundMode == 1 ? builder.circleMode() : builder.roundMode())
                                    .placeholder(drawableIn[resourceId])
                                    .error(drawableIn[resourceId])
                                    .fallback(drawableIn[resourceId]);
                        } else {
                            builder = (ifRoundMode == 0 ? builder.rectMode() :
                                    ifRoundMode == 1 ? builder.circleMode() : builder.roundMode()).
                                    placeholder(resourceId).error(resourceId).fallback(resourceId);
                        }

                        if (isCrossFade) {
                            // 300 ms cross-fade with setCrossFadeEnabled(true), so the placeholder
                            // fades out while the image fades in instead of the image simply
                            // drawing over it.
                            builder = builder.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()));
                        }

                        if (usePreferRgb565) {
                            builder = builder.format(DecodeFormat.PREFER_RGB_565);
                            attachPreferRgb565Debug(builder, "loadImageCenterCrop+crossFade", url, glideImageView, isCrossFade, -1);
                        }

                        builder.into(glideImageView);
                    }
                    break;
            }
        }
    }

    /**
     * Loads a Bitmap rather than a Drawable, scoped to the caller's context instead of the view,
     * always with roundMode; no TwRequestListener is attached, and the 0..3/-1 placeholder rule
     * still applies.
     */
    public static void loadGiftBitmap(final Context context, String url, final ImageView imageView, int resourceId) {
        if (GlideToolsUtils.ifAllow(context)) {
            GlideRequest<Bitmap> builder = GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .roundMode();
            if (resourceId >= -1 && resourceId <= 3) {
                if (resourceId == -1) {
                    resourceId = random.nextInt(drawableIn.length);
                }
                builder = builder
                        .placeholder(drawableIn[resourceId])
                        .error(drawableIn[resourceId])
                        .fallback(drawableIn[resourceId]);
            } else {
                builder = builder.
                        placeholder(resourceId).error(resourceId).fallback(resourceId);
            }

            if (builder != null) {
                builder.into(imageView);
            }
        }
    }

    /**
     * 使用 CenterCrop 裁剪策略加载图片，并指定圆角或圆形展示效果。
     *
     * @param appContext         任意 Context
     * @param url                图片加载地址
     * @param imageView          图片展示控件
     * @param shape              展示形状：0 - 矩形，1 - 圆形，2 - 圆角
     * @param placeholderResId   加载中占位资源
     * @param errorResId         加载失败占位资源
     * @param fallbackResId      fallback 占位资源，url 为 null 时使用
     */
    public static void loadImageCenterCrop(Context appContext, String url, ImageView imageView, int shape, int placeholderResId, int errorResId, int fallbackResId) {
        // Same as the eight-argument form with RGB_565 decoding turned off.
        loadImageCenterCrop(appContext, url, imageView, shape, placeholderResId, errorResId, fallbackResId, false);
    }

    /**
     * @param usePreferRgb565 为 true 时使用 {@link DecodeFormat#PREFER_RGB_565}
     */
    public static void loadImageCenterCrop(Context appContext, String url, ImageView imageView, int shape, int placeholderResId, int errorResId, int fallbackResId, boolean usePreferRgb565) {
        // Unlike the other center-crop loaders, takes separate placeholder, error and fallback ids
        // and uses them as given, with no drawableIn lookup or random choice.
        if (!GlideToolsUtils.ifAllow(appContext)) {
            return;
        }

        if (!(shape == 0 || shape == 1 || shape == 2)) {
            return; // 非法 shape 直接退出
        }

        // 优先使用 imageView 的 context 是否是 Activity
        GlideRequest<Drawable> basicBuilder = centerCropDrawableLoad(appContext, imageView, url);
        // Null means the view's Activity is finishing or destroyed, so nothing is loaded.
        if (basicBuilder == null) {
            return;
        }

        // 按形状添加变换，再设占位参数
        GlideRequest<Drawable> shaped = (shape == 0 ? basicBuilder.rectMode() : shape == 1 ? basicBuilder.circleMode() : basicBuilder.roundMode())
                .placeholder(placeholderResId)
                .error(errorResId)
                .fallback(fallbackResId);

        if (usePreferRgb565) {
            shaped = shaped.format(DecodeFormat.PREFER_RGB_565);
            attachPreferRgb565Debug(shaped, "loadImageCenterCrop+placeholders", url, imageView, false, -1);
        }
        shaped.into(imageView);
    }


    /**
     * 动画是300
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void glideLoadeCrossFade300(Context context, String url, ImageView imageView, RequestOptions requestOptions) {
        // The caller's RequestOptions are applied first; the fade uses Glide's stock
        // withCrossFade(300) rather than the explicitly configured factory used on the other
        // cross-fade paths.
        if (!GlideToolsUtils.ifAllow(context))
            return;

        GlideRequest<Drawable> builder = GlideApp.with(context)
                .load(url)
                .apply(requestOptions);
        addGlideListener(builder);
        builder.transition(
                DrawableTransitionOptions.withCrossFade(300))
                .into(imageView);
    }

    /**
     * 不裁剪
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageFitXy(Context context, String url, ImageView imageView) {
        // Scales with centerInside, so the whole image fits without cropping, at HIGH priority;
        // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk.
        if (!GlideToolsUtils.ifAllow(context))
            return;

        GlideRequest<Drawable> builder = GlideApp.with(context).load(url)
                .placeholder(R.color.base_ffffff)
                .error(R.color.base_ffffff)
                .fallback(R.color.base_ffffff)
                .centerInside() // 适应大小
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        addGlideListener(builder);
        builder.into(imageView);
    }

    /**
     * Same chain as loadImageFitXy, but the three color arguments fill the placeholder, error and
     * fallback slots in that order.
     */
    public static void loadImageFitXyByColor(Context context, String url, ImageView imageView, int mainColor, int mainColor1, int mainColor2) {
        if (!GlideToolsUtils.ifAllow(context))
            return;

        GlideRequest<Drawable> builder = GlideApp.with(context).load(url)
                .placeholder(mainColor)
                .error(mainColor1)
                .fallback(mainColor2)
                .centerInside() // 适应大小
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        addGlideListener(builder);
        builder.into(imageView);

    }

    /**
     * Despite their names, the three ifRoundMode arguments are the placeholder, error and fallback
     * resources; the transform rounds only the top corners by radius with a margin of 0.
     */
    public static void glideLoadeTop(Context context, String url, ImageView imageView, int radius, int ifRoundMode1, int ifRoundMode2, int ifRoundMode3) {
        if (!GlideToolsUtils.ifAllow(context))
            return;

        GlideRequest<Drawable> builder = GlideApp.with(context).load(url)
                .placeholder(ifRoundMode1)
                .error(ifRoundMode2)
                .fallback(ifRoundMode3)
                .centerInside() // 适应大小
                .priority(Priority.IMMEDIATE)
                .transform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        addGlideListener(builder);
        builder.into(imageView);

    }


    /**
     * Scoped to the caller's context, center-cropped and then shaped by GlideRoundTransform with
     * the given radius; one resource serves as placeholder, error and fallback.
     */
    public static void loadImageByRound(Context context, String url, ImageView imageView, int radius, int errorPlaceHolderResId){
        if (!GlideToolsUtils.ifAllow(context))
            return;
                GlideRequest<Drawable> builder = GlideApp.with(context)
                        .load(url)
                        .centerCrop()
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(errorPlaceHolderResId)
                        .error(errorPlaceHolderResId)
                        .fallback(errorPlaceHolderResId)
                        .transform(new GlideRoundTransform(context, radius));
                addGlideListener(builder);
                builder.into(imageView);
    }
    /**
     * 手机设备内存很低的时，让Glide主动释放内存
     *
     * @param context
     */
    public static void onLowMemory(Context context) {
        // Forwards the low-memory signal to the request manager for this context; any exception is
        // dropped so a memory callback never throws.
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }
        try {
            GlideApp.with(context).onLowMemory();
        } catch (Exception e) {
        }
    }

    /**
     * 手机设备内存很低的时，让Glide主动释放内存
     *
     * @param context
     */
    public static void onTrimMemory(Context context, int level) {
        // Same as onLowMemory, but passes the trim level through unchanged.
        if (!GlideToolsUtils.ifAllow(context)) {
            return;
        }
        try {
            GlideApp.with(context).onTrimMemory(level);
        } catch (Exception e) {
        }
    }

    /**
     * 不裁剪，合理地保证全图展示
     *
     * @param context
     * @param url      地址
     * @param ifRoundMode 是否为圆形
     * @param imageView 展示view
     */
    public static void loadImageCenterFitCenter(Context context, String url, ImageView imageView, int ifRoundMode, int resourceId) {
        // Only mode 0 (no shape) and mode 1 (CircleCrop) load; any other mode does nothing, before
        // ifAllow is even consulted. Placeholder selection follows the 0..3/-1 rule.
        if (ifRoundMode == 0 || ifRoundMode == 1) {
            if (!GlideToolsUtils.ifAllow(context))
                return;

            GlideRequest<Drawable> builder = GlideApp.with(context).load(url);
            addGlideListener(builder);
            if (resourceId >= -1 && resourceId <= 3) {
                if (resourceId == -1) {
                    resourceId = random.nextInt(drawableIn.length);
                }
                builder = (ifRoundMode == 1 ? builder.transform(new CircleCrop())
                        : builder
                ).placeholder(drawableIn[resourceId])
                        .error(drawableIn[resourceId])
                        .fallback(drawableIn[resourceId]);
            } else {
                builder = (ifRoundMode == 1 ? builder.transform(new CircleCrop())
                        : builder
                ).placeholder(resourceId)
                        .error(resourceId).fallback(resourceId);
            }

            builder
                    .fitCenter()
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

        }
    }

    /**
     * 带预览图的展示
     *
     * @param mContext
     * @param previewUrl  预览图地址
     * @param originalUrl 原始图片地址
     * @param imageView
     */
    public static void loadImageCenterFitCenterWithThumb(Context mContext, String previewUrl, String originalUrl, ImageView imageView, int ifRoundMode, int resourceId) {
        // The main request always loads originalUrl with fitCenter, IMMEDIATE priority and full
        // disk caching, and adds CircleCrop in mode 1; modes other than 0 and 1 do nothing.
        if (ifRoundMode == 0 || ifRoundMode == 1) {
            if (!GlideToolsUtils.ifAllow(mContext)) return;
            GlideRequest<Drawable> builder = GlideApp.with(mContext)
                    .load(originalUrl);
            addGlideListener(builder);
            if (resourceId >= -1 && resourceId <= 3) {
                if (resourceId == -1) {
                    resourceId = random.nextInt(drawableIn.length);
                }
                builder =
                        (ifRoundMode == 1 ? builder
                                .fitCenter()
                                .transform(new CircleCrop())
                                .priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                : builder
                                .fitCenter()
                                .priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .placeholder(drawableIn[resourceId])
                                .error(drawableIn[resourceId])
                                .fallback(drawableIn[resourceId]);
            } else {
                builder =
                        (ifRoundMode == 1 ? builder
                                .fitCenter()
                                .transform(new CircleCrop())
                                .priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                : builder
                                .fitCenter()
                                .priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .placeholder(resourceId)
                                .error(resourceId)
                                .fallback(resourceId);
            }
            // With no preview URL, only the full image is requested.
            if (TextUtils.isEmpty(previewUrl)) {
                builder.into(imageView);
            } else {

                // If the THUMBNAIL_SWITCH flag read from MmkvConfigUtils is false, the thumbnail
                // is originalUrl itself downsized with override(60) to 60×60; if it is true,
                // previewUrl serves as the thumbnail. Neither thumbnail request has a listener or
                // placeholders.
                if (!MmkvConfigUtils.getInstance().readBoolean("THUMBNAIL_SWITCH")) {
                    // 预览加载更小的一张图片
                    RequestBuilder<Drawable> rb2 = Glide
                            .with(mContext)
                            .load(originalUrl)
                            .override(60);
                    builder.thumbnail(rb2) // 缩略图加载
                           .into(imageView);
                } else {
                    // 预览的图片加载
                    RequestBuilder<Drawable> thumbnailRequest = Glide
                            .with(mContext)
                            .load(previewUrl);
                    builder.thumbnail(thumbnailRequest)
                           .into(imageView);
                }
            }
        }
    }

    /**
     * A null context does nothing, and a destroyed Activity context returns early; mode 1 means
     * circle and every other value means rect. resourceId is always used directly, never through
     * drawableIn.
     */
    public static void loadImageCenterCropByDefault(Context context, String urlString, ImageView imageView, int ifRoundMode, int resourceId) {
        if (context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isDestroyed())
                    return;
            }
            if (!GlideToolsUtils.ifAllow(context)) {
                return;
            }
            GlideRequest<Drawable> builder = GlideApp.with(context).load(urlString);
            addGlideListener(builder);
            builder = (ifRoundMode == 1 ? builder.circleMode() : builder.rectMode())
                    .placeholder(resourceId)
                    .error(resourceId)
                    .fallback(resourceId);
            builder.into(imageView);

        }
    }

    /**
     * @param context
     * @param placeholdResourceId   占位图，-1 为随机
     * @param radius                模糊半径
     */
    public static void loadImageBlurCenterCrop(Context context, String url, ImageView glideImageView, int placeholdResourceId, int radius) {
        // Only -1 is remapped to a random index; any other placeholder value indexes drawableIn
        // directly, so it has to be 0..3. BlurTransformation with the given radius is the only
        // transform applied.
        if (context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isDestroyed())
                    return;
            }
            if (!GlideToolsUtils.ifAllow(context)) {
                return;
            }

            if (placeholdResourceId == -1) {
                placeholdResourceId = random.nextInt(drawableIn.length);
            }

            GlideRequest<Drawable> builder = GlideApp.with(context).load(url);
            builder = builder
                    .priority(Priority.IMMEDIATE)
                    .placeholder(drawableIn[placeholdResourceId])
                    .error(drawableIn[placeholdResourceId])
                    .fallback(drawableIn[placeholdResourceId])
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BlurTransformation(radius));
            addGlideListener(builder);
            builder.into(glideImageView);
        }
    }

    /**
     * 模糊 + 不裁剪
     *
     * @param placeholdResourceId   占位图，-1 为随机
     * @param radius                模糊半径
     */
    public static void loadImageBlurCenterInside(Context context, String url, ImageView glideImageView, boolean isCrossFade, int placeholdResourceId, int radius) {
        // Blur on a centerInside load, with the optional cross-fade applied just before into();
        // the placeholder index rule is the same as in the five-argument blur loader.
        if (GlideToolsUtils.ifAllow(context)) {
            if (placeholdResourceId == -1) {
                placeholdResourceId = random.nextInt(drawableIn.length);
            }

            GlideRequest<Drawable> builder = GlideApp.with(context)
                    .load(url)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(drawableIn[placeholdResourceId])
                    .error(drawableIn[placeholdResourceId])
                    .centerInside()
                    .fallback(drawableIn[placeholdResourceId])
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BlurTransformation(radius));
            addGlideListener(builder);
            (isCrossFade ? builder.transition(DrawableTransitionOptions
                    .with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())) : builder)
                    .into(glideImageView);
        }
    }

    /**
     * @param context
     * @param url
     * @param glideImageView
     * @param isCrossFade           是否渐变过渡
     * @param placeholdResourceId   占位图
     * @param handle                模糊半径
     */
    public static void loadImageBlurCenterCrop(Context context, String url, ImageView glideImageView, boolean isCrossFade, int placeholdResourceId, int handle) {
        // Same as the seven-argument blur form with RGB_565 decoding turned off.
        loadImageBlurCenterCrop(context, url, glideImageView, isCrossFade, placeholdResourceId, handle, false);
    }

    /**
     * @param usePreferRgb565 为 true 时使用 {@link DecodeFormat#PREFER_RGB_565}
     */
    public static void loadImageBlurCenterCrop(Context context, String url, ImageView glideImageView, boolean isCrossFade, int placeholdResourceId, int handle, boolean usePreferRgb565) {
        // Order of steps: random placeholder for -1, blur request, listener, optional 300 ms
        // cross-fade, optional RGB_565 format, then into(); the blur radius is also reported to
        // the RGB_565 log.
        if (GlideToolsUtils.ifAllow(context)) {
            if (placeholdResourceId == -1) {
                placeholdResourceId = random.nextInt(drawableIn.length);
            }

            GlideRequest<Drawable> builder = GlideApp.with(context)
                    .load(url)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(drawableIn[placeholdResourceId])
                    .error(drawableIn[placeholdResourceId])
                    .fallback(drawableIn[placeholdResourceId])
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BlurTransformation(handle));
            addGlideListener(builder);
            if (isCrossFade) {
                builder = builder.transition(DrawableTransitionOptions
                        .with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()));
            }
            if (usePreferRgb565) {
                builder = builder.format(DecodeFormat.PREFER_RGB_565);
                attachPreferRgb565Debug(builder, "loadImageBlurCenterCrop", url, glideImageView, isCrossFade, handle);
            }

            builder.into(glideImageView);
        }
    }

    /**
     * 保留全图 常见预览界面
     *
     * @param context
     * @param url
     * @param imageView
     * @param ifRoundMode  占位图
     */
    public static void loadImageCenterInside(Context context, String url, ImageView imageView, int ifRoundMode) {
        // Here ifRoundMode only selects the placeholder and has no effect on shape: 0..3 and -1
        // use drawableIn, and any other value is used as a resource id.
        if (!GlideToolsUtils.ifAllow(context))
            return;

        GlideRequest<Drawable> builder = GlideApp.with(context).load(url)
                .centerInside() // 适应大小
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (ifRoundMode >= -1 && ifRoundMode <= 3) {
            if (ifRoundMode == -1) {
                ifRoundMode = random.nextInt(drawableIn.length);
            }
            builder = builder.placeholder(drawableIn[ifRoundMode])
                    .error(drawableIn[ifRoundMode])
                    .fallback(drawableIn[ifRoundMode]);
        } else {
            builder = builder.
                    placeholder(ifRoundMode)
                    .error(ifRoundMode)
                    .fallback(ifRoundMode);
        }
        addGlideListener(builder);
        builder.into(imageView);
    }

    /**
     * 保留全图 常见预览界面
     *
     * @param mContext
     * @param resource
     * @param imageView
     * @param ifRoundMode  占位图
     */
    public static void loadImageFitCenter(Context mContext, String resource, ImageView imageView, int ifRoundMode) {
        // Same as loadImageCenterInside, but scales with fitCenter; ifRoundMode is again only the
        // placeholder selector.
        if (!GlideToolsUtils.ifAllow(mContext))
            return;

        GlideRequest<Drawable> builder = GlideApp.with(mContext).load(resource)
                .fitCenter() // 适应大小
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (ifRoundMode >= -1 && ifRoundMode <= 3) {
            if (ifRoundMode == -1) {
                ifRoundMode = random.nextInt(drawableIn.length);
            }
            builder = builder.placeholder(drawableIn[ifRoundMode])
                    .error(drawableIn[ifRoundMode])
                    .fallback(drawableIn[ifRoundMode]);
        } else {
            builder = builder.
                    placeholder(ifRoundMode)
                    .error(ifRoundMode)
                    .fallback(ifRoundMode);
        }
        addGlideListener(builder);
        builder.into(imageView);
    }

    /**
     * Depth-first walk that cancels Glide requests on every ImageView in the subtree and empties
     * it; any Throwable raised during the walk is dropped.
     */
    public static void clearGlideForViewTree(View view) {
        if (view == null) {
            return;
        }
        try {
            clearGlideForViewTreeInner(view);
        } catch (Throwable ignored) {
        }
    }

    /**
     * An ImageView is handled as a leaf even if it is not the last view in its branch; a ViewGroup
     * recurses into each child counted at entry, and any other view is left as it is.
     */
    private static void clearGlideForViewTreeInner(View view) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            try {
                Glide.with(imageView).clear(imageView);
            } catch (Throwable ignored) {
            }
            // Runs even when clear() threw, so the view drops its drawable either way.
            imageView.setImageDrawable(null);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                clearGlideForViewTreeInner(group.getChildAt(i));
            }
        }
    }

    private static void logPreferRgb565Applied(String loadKind, String url, ImageView target, boolean crossFade, int blurRadiusPx) {
    }

    /**
     * RequestListener that keeps a load label and a shortened URL; both callbacks return false, so
     * Glide still handles failures and sets the resource on the target itself.
     */
    private static final class Rgb565BitmapConfigDebugListener implements RequestListener<Drawable> {
        private final String loadKind;
        private final String urlShort;

        Rgb565BitmapConfigDebugListener(String loadKind, String url) {
            this.loadKind = loadKind;
            // A URL over 96 characters keeps its first 96 plus "…", e.g. 150 characters become 96
            // + "…"; null, empty or shorter URLs are stored unchanged.
            this.urlShort = !TextUtils.isEmpty(url) && url.length() > 96 ? url.substring(0, 96) + "…" : url;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }
}
