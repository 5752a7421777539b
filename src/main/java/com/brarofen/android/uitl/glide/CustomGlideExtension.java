/*
 * Glide's annotation processor turns each static GlideOption method here into a method of the same
 * name on the generated options and requests. The options being built are passed in as the first
 * argument. Shape methods apply a center crop followed by a corner or border transformation. The
 * placeholder methods set one drawable for loading, error and null models.
 */
package com.brarofen.android.uitl.glide;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;

import java.util.Random;

/**
 * The app's Glide options, reached on GlideRequest: image shape (rectangle, circle, rounded
 * corners), a circle border and placeholders.
 */
@GlideExtension
public class CustomGlideExtension {
    /**
     * 默认圆角，dp
     */
    private static final float DEFAULT_ROUND_DP = 8f;
    private static final Random RANDOM = new Random();

    /**
     * No instances; only the static options are used.
     */
    private CustomGlideExtension() {
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> rectMode(BaseRequestOptions<?> options) {
        return options.centerCrop();
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> circleMode(BaseRequestOptions<?> options) {
        return options.circleCrop();
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> roundMode(BaseRequestOptions<?> options) {
        // The default 8 dp radius is converted to pixels on each call.
        return roundMode(options, DimensionUtil.dp2px(DEFAULT_ROUND_DP));
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> roundMode(BaseRequestOptions<?> options, int roundPx) {
        // Clamped to 1 px, since RoundedCorners rejects a radius of zero or less.
        return options.transform(new CenterCrop(), new RoundedCorners(Math.max(1, roundPx)));
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> border(BaseRequestOptions<?> options, float width) {
        return border(options, width, Color.WHITE);
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> border(BaseRequestOptions<?> options, float width, int color) {
        // transform replaces any shape transformation set earlier on these options, so only the
        // last shape call applies.
        return options.transform(new CenterCrop(), new GlideCircleBorderTransform(width, color));
    }

    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> placeHolderAll(BaseRequestOptions<?> options, int placeholderResId) {
        // error covers a failed load and fallback covers a null model.
        return options.placeholder(placeholderResId).error(placeholderResId).fallback(placeholderResId);
    }

    /**
     * 从 GlideTools.drawableIn 的底色中随机取一个作占位
     */
    @NonNull
    @GlideOption
    public static BaseRequestOptions<?> randomPlaceHolderAll(BaseRequestOptions<?> options) {
        // Each call picks any entry with equal chance; an empty drawableIn array would make
        // nextInt throw.
        int res = GlideTools.drawableIn[RANDOM.nextInt(GlideTools.drawableIn.length)];
        return placeHolderAll(options, res);
    }
}
