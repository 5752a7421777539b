/*
 * A Glide bitmap transformation that center-crops to the requested size and then draws the image
 * with rounded corners. The radius is converted to pixels once, at construction. equals, hashCode
 * and the disk cache key all use that pixel value, so Glide caches results separately for each
 * radius.
 */
package com.brarofen.android.uitl.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 居中裁剪到目标大小后切圆角；radius 为 dp
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.brarofen.android.uitl.bitmap.GlideRoundTransform";

    private final float radius;

    public GlideRoundTransform(Context context, int radius) {
        // For example 8 dp at density 3 gives a radius of 24 px.
        this.radius = radius * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Taken from the pool as ARGB_8888 so the area outside the rounded rectangle can stay
        // transparent.
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP would repeat edge pixels, but the rectangle matches the cropped size, so only the
        // image itself is drawn.
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0f, 0f, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Instances match only at the same pixel radius, so one dp value on screens of different
        // density gives different keys.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Must agree with equals and hashCode, because Glide uses this key to find results in the
        // disk cache.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
