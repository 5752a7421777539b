/*
 * Delegates entirely to MoonUtil.identifyFaceExpression, so dynamic text gets the same emoticon
 * pictures and web links as chat text.
 */
package com.brarofen.nim.uikit.utils;

import android.content.Context;
import android.view.View;

/**
 * 动态文字的显示：表情标记画成表情图片（同 MoonUtil），其余照原文显示
 */
public class MoonUtil1 {

    public static void identifyFaceExpressionAndATags(Context context, View textView, String value, int align) {
        MoonUtil.identifyFaceExpression(context, textView, value, align);
    }
}
