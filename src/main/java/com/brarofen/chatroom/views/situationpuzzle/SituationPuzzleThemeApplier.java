/*
 * Static helpers that apply theme strings to views: they parse colours, load an image URL or fall
 * back to a resource, and build gradient popup backgrounds. Colour strings pass through trimHex
 * and convertServerColorToAndroid before Color.parseColor, and parse failures fall back to the
 * caller's default.
 */
package com.brarofen.chatroom.views.situationpuzzle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.bean.SituationPuzzleUiTheme;

/**
 * 将海龟汤主题配置应用到 View 上。
 * <p>
 * <b>颜色格式</b>
 * <ul>
 *   <li>9 位的 <code>#RRGGBBAA</code> 会转换为 Android 的 <code>#AARRGGBB</code>；</li>
 *   <li>其他写法原样交给 {@link Color#parseColor}。</li>
 * </ul>
 * 调用方应<b>始终</b>走 {@link #parseColorOrDefault} 或本类 {@code apply*}，避免直接对原始串 {@link Color#parseColor}。
 */
public final class SituationPuzzleThemeApplier {

    /**
     * Private constructor; the class holds only static helpers.
     */
    private SituationPuzzleThemeApplier() {
    }

    /**
     * 将配置的颜色串解析为 ARGB 整型，为空或解析失败时返回默认值。
     */
    public static int parseColorOrDefault(String argb, int def) {
        if (TextUtils.isEmpty(argb)) {
            return def;
        }
        // Color.parseColor throws on malformed input, and the catch turns that into def. Example:
        // "ff000080" becomes "#ff000080", then "#80ff0000".
        try {
            return Color.parseColor(trimHex(argb));
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Adds a missing '#' so bare hex strings still reach the RRGGBBAA conversion.
     */
    private static String trimHex(String s) {
        String t = s.trim();
        if (!t.startsWith("#")) {
            t = "#" + t;
        }
        return convertServerColorToAndroid(t);
    }

    /**
     * 服务端 {@code #RRGGBBAA} 转为 Android 需要的 {@code #AARRGGBB}。
     * 其他长度保持原样交给 {@link Color#parseColor}。
     */
    public static String convertServerColorToAndroid(String hex) {
        String h = hex.trim();
        if (!h.startsWith("#")) {
            return h;
        }
        int len = h.length();
        // Lengths count the '#'. Only the 9-character form is rewritten; every other string is
        // returned as given.
        if (len != 4 && len != 5 && len != 7 && len != 9) {
            return h;
        }
        if (len == 7) {
            return h;
        }
        if (len != 9) {
            return h;
        }
        // Example: "#11223344" gives rrggbb "112233" and aa "44", and the method returns
        // "#44112233".
        String rrggbb = h.substring(1, 7);
        String aa = h.substring(7, 9);
        return "#" + aa + rrggbb;
    }

    /**
     * A non-empty URL loads through Glide with placeholderRes in each of its three resource
     * arguments. Without a URL, a non-zero resource is set directly, and 0 leaves the image
     * unchanged.
     */
    public static void applyImageUrlOrResource(
            Context context,
            ImageView iv,
            String url,
            int placeholderRes) {
        if (iv == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            GlideTools.loadImageCenterCrop(context,
                    url, iv, 0, placeholderRes, placeholderRes, placeholderRes);
        } else if (placeholderRes != 0) {
            iv.setImageResource(placeholderRes);
        }
    }

    /**
     * Same as applyImageUrlOrResource, except the fallback resource becomes the view background; a
     * URL still loads into the image content.
     */
    public static void applyImageBackgroundUrlOrResource(
            Context context,
            ImageView iv,
            String url,
            int placeholderRes) {
        if (iv == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            GlideTools.loadImageCenterCrop(context, url, iv, 0, placeholderRes, placeholderRes, placeholderRes);
        } else if (placeholderRes != 0) {
            iv.setBackgroundResource(placeholderRes);
        }
    }

    public static void applyRoundFrameBackground(
            RoundFrameLayout layout,
            String argb,
            int defColor) {
        // An empty colour keeps the current background; defColor applies only when a colour is
        // given but cannot be parsed.
        if (layout == null || TextUtils.isEmpty(argb)) {
            return;
        }
        layout.getDelegate().setBackgroundColor(parseColorOrDefault(argb, defColor));
    }

    public static void applyTextColor(TextView tv, String argb, int defColor) {
        // Like the round-frame variant, an empty colour keeps the current text colour.
        if (tv == null || TextUtils.isEmpty(argb)) {
            return;
        }
        tv.setTextColor(parseColorOrDefault(argb, defColor));
    }

    /**
     * 弹层根背景：上下渐变，仅顶部两角圆角。
     * <p>
     * 配置了 {@code popBg_topBorder_color} 时加 1px 描边。
     */
    public static void applyPopRootGradient(View root, SituationPuzzleUiTheme t) {
        // Both gradient colours must be configured, or the root keeps its existing background.
        if (t == null) {
            return;
        }
        String top = t.getPopBg_gradientTop_color();
        String bottom = t.getPopBg_gradientBottom_color();
        if (TextUtils.isEmpty(top) || TextUtils.isEmpty(bottom)) {
            return;
        }
        int[] colors = {
                parseColorOrDefault(top, Color.TRANSPARENT),
                parseColorOrDefault(bottom, Color.TRANSPARENT)
        };
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        String borderHex = t.getPopBg_topBorder_color();
        if (!TextUtils.isEmpty(borderHex)) {
            gd.setStroke(1, parseColorOrDefault(borderHex, Color.TRANSPARENT));
        }
        // 16dp becomes pixels by density. The radii come in pairs for top-left, top-right,
        // bottom-right and bottom-left, so only the top corners are rounded.
        float r = 16 * root.getResources().getDisplayMetrics().density;
        gd.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        root.setBackground(gd);
    }

    /**
     * 弹层根背景：四角都带圆角
     */
    public static void applyPopRootGradient2(View root, SituationPuzzleUiTheme t) {
        // Uses the same colour and stroke rules as applyPopRootGradient; only the corner radii
        // differ.
        if (t == null) {
            return;
        }
        String top = t.getPopBg_gradientTop_color();
        String bottom = t.getPopBg_gradientBottom_color();
        if (TextUtils.isEmpty(top) || TextUtils.isEmpty(bottom)) {
            return;
        }
        int[] colors = {
                parseColorOrDefault(top, Color.TRANSPARENT),
                parseColorOrDefault(bottom, Color.TRANSPARENT)
        };
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        String borderHex = t.getPopBg_topBorder_color();
        if (!TextUtils.isEmpty(borderHex)) {
            gd.setStroke(1, parseColorOrDefault(borderHex, Color.TRANSPARENT));
        }
        float r = 16 * root.getResources().getDisplayMetrics().density;
        gd.setCornerRadii(new float[]{r, r, r, r, r, r, r, r});
        root.setBackground(gd);
    }
}
