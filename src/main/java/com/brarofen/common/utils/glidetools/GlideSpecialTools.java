/*
 * Loads a URL into an ImageView through Glide, choosing the placeholder, error and fallback
 * drawable for each call. The first two methods ask GlideToolsUtils.ifAllow(context) first and do
 * nothing when it refuses. loadImageInFlushPager skips that check and instead wraps the whole load
 * in a catch that drops any exception. Each method starts from one of the option objects held in
 * GlideToolsUtils, sets the three drawables on it and applies it to the request.
 */
package com.brarofen.common.utils.glidetools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.uitl.bitmap.GlideToolsUtils;
import com.brarofen.common.R;

import java.util.Random;

public class GlideSpecialTools {

    public static Random random = new Random();
    /**
     * Four colour resources used as indexed or random placeholders; valid indices are 0 to 3,
     * which is the range the bounds test in loadImageInImageViewPager lets through to this array.
     */
    public static Integer[] drawableIn = new Integer[]{R.color.bg_faf3ed, R.color.bg_eefaee,
            R.color.bg_f9eded, R.color.bg_f5edfa, };

    /**
     * cornerIn picks the options: 1 uses yuanXingFitCenterOptions, 0 uses zhiJiaoFitCenterOptions,
     * and any other value returns without loading anything.
     */
    public static void loadImageInImageViewPager(Context context, String url, ImageView imageView, int cornerIn, int indexpos) {
        if (GlideToolsUtils.ifAllow(context)) {
            if (cornerIn != 1 && cornerIn != 0) return;
            RequestOptions options = null;
            // indexpos has three meanings: -1 picks a random colour, 0 to 3 index drawableIn (2
            // gives R.color.bg_f9eded), and any other value, such as 4 or -2, is passed straight
            // to Glide as a drawable resource id.
            if (indexpos < -1 || indexpos > 3) {
                if (cornerIn == 1) {
                    options = GlideToolsUtils.yuanXingFitCenterOptions
                            .placeholder(indexpos)
                            .error(indexpos).fallback(indexpos);
                } else {
                    options = GlideToolsUtils.zhiJiaoFitCenterOptions
                            .placeholder(indexpos)
                            .error(indexpos).fallback(indexpos);
                }

            } else {
                if (indexpos == -1) {
                    // nextInt(drawableIn.length) yields 0 to 3, so the random index stays inside
                    // drawableIn.
                    indexpos = random.nextInt(drawableIn.length);
                }
                if (cornerIn == 1) {
                    options = GlideToolsUtils.yuanXingFitCenterOptions
                            .placeholder(drawableIn[indexpos])
                            .error(drawableIn[indexpos]).fallback(drawableIn[indexpos]);
                } else {
                    options = GlideToolsUtils.zhiJiaoFitCenterOptions
                            .placeholder(drawableIn[indexpos])
                            .error(drawableIn[indexpos]).fallback(drawableIn[indexpos]);
                }

            }

            if (options != null) {
                Glide.with(context).load(url)
                        .apply(options)
                        .into(imageView);
            }
        }

    }


    /**
     * Shows a transparent colour while loading, and defaultDrawable when the load fails or Glide
     * falls back because url is null.
     */
    public static void loadImageByDefaultBackImage(Context context, String url, ImageView imageView, int defaultDrawable) {
        if (GlideToolsUtils.ifAllow(context)) {
            RequestOptions options = GlideToolsUtils.zhiJiaoOptions
                    .placeholder(com.brarofen.android.R.color.base_transparent)
                    .error(defaultDrawable).fallback(defaultDrawable);

            if (options != null) {
                Glide.with(context).load(url)
                        .apply(options)
                        .into(imageView);
            }
        }
    }


    public static void loadImageInFlushPager(Context context, String url, ImageView imageView) {
        try {
            RequestOptions options = GlideToolsUtils.zhiJiaoOptions
                    .placeholder(com.brarofen.android.R.color.base_transparent)
                    .error(com.brarofen.android.R.color.base_transparent)
                    .fallback(com.brarofen.android.R.color.base_transparent);
            // Memory and disk caching are both turned off, so each call fetches the URL anew
            // instead of showing a cached copy.
            Glide.with(context).load(url).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {

        }
    }
}
