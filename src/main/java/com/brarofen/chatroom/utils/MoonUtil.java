package com.brarofen.chatroom.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 房间输入框里的表情：文字里的 "[名字]" 换成名为 nim_emoji_名字 的 drawable，没有这张图的标记保持文字
 */
public class MoonUtil {

    private static final Pattern EMOTICON = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");

    /**
     * 把文字连同表情图设给 TextView / EditText（EditText 的光标放到末尾）
     *
     * @param align ImageSpan 的对齐方式
     */
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (context == null || !(textView instanceof TextView)) {
            return;
        }
        String text = value == null ? "" : value;
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = EMOTICON.matcher(text);
        while (matcher.find()) {
            Drawable drawable = getEmotDrawable(context, matcher.group());
            if (drawable != null) {
                spannable.setSpan(new ImageSpan(drawable, align), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        TextView view = (TextView) textView;
        view.setText(spannable);
        if (view instanceof EditText) {
            ((EditText) view).setSelection(spannable.length());
        }
    }

    /**
     * 输入中新加的一段文字里的表情标记换成图
     */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        if (context == null || editable == null || count <= 0) {
            return;
        }
        int from = Math.max(0, start);
        int to = Math.min(editable.length(), start + count);
        Matcher matcher = EMOTICON.matcher(editable.subSequence(from, to));
        while (matcher.find()) {
            Drawable drawable = getEmotDrawable(context, matcher.group());
            if (drawable != null) {
                editable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                        from + matcher.start(), from + matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static Drawable getEmotDrawable(Context context, String tag) {
        String name = "nim_emoji_" + tag.substring(1, tag.length() - 1);
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(id, context.getTheme());
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
