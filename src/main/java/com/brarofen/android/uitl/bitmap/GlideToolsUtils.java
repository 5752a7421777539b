/*
 * Holds shared RequestOptions and a check that decides whether a context may start a Glide load.
 */
package com.brarofen.android.uitl.bitmap;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载前的检查与共用的 RequestOptions。共用的 options 为 autoClone：调用方在其上再设置占位图等时得到的是副本，
 * 共用的这份不会被改动
 */
public class GlideToolsUtils {
    /**
     * 圆形，图片先按 fitCenter 缩放
     */
    public static final RequestOptions yuanXingFitCenterOptions =
            new RequestOptions().transform(new FitCenter(), new CircleCrop()).autoClone();
    /**
     * 直角（不裁圆角），按 fitCenter 缩放
     */
    public static final RequestOptions zhiJiaoFitCenterOptions = new RequestOptions().fitCenter().autoClone();
    /**
     * 直角，不做变换
     */
    public static final RequestOptions zhiJiaoOptions = new RequestOptions().autoClone();

    /**
     * context 为空，或其所属的 Activity 已在关闭或已销毁时不允许加载（Glide 对已销毁的 Activity 会抛异常）
     */
    public static boolean ifAllow(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        // A context with no Activity in its chain, such as the application context, is always
        // allowed.
        return activity == null || (!activity.isFinishing() && !activity.isDestroyed());
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrapper layers, such as a ContextThemeWrapper around an Activity, until it finds
        // an Activity or a base context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
