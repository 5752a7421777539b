/*
 * Reads colors, drawables, dimensions, strings and fonts through AppContext.mAppContext, which
 * must be set before any call. Values follow the application's configuration and theme, not any
 * activity's theme.
 */
package com.brarofen.android.uitl;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.brarofen.android.core.AppContext;

/**
 * 通过应用 Context 读取资源
 */
public class ResUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContext.mAppContext, colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(AppContext.mAppContext, drawableRes);
    }

    /**
     * getDimension returns the value converted to pixels, unrounded.
     */
    public static float getDimension(int dimenRes) {
        return AppContext.mAppContext.getResources().getDimension(dimenRes);
    }

    public static String getResString(int stringRes) {
        return AppContext.mAppContext.getString(stringRes);
    }

    /**
     * 读取 res/font 下的字体，读取失败时返回默认字体
     */
    public static Typeface getResFont(int fontRes) {
        try {
            // getFont can throw when the font cannot be loaded. Both that case and a null result
            // fall back to Typeface.DEFAULT.
            Typeface typeface = ResourcesCompat.getFont(AppContext.mAppContext, fontRes);
            return typeface != null ? typeface : Typeface.DEFAULT;
        } catch (Exception e) {
            return Typeface.DEFAULT;
        }
    }
}
