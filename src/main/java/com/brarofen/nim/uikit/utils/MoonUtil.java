/*
 * Turns "[name]" marks in text into emoticon pictures using ImageSpans. It works either on a range
 * of an Editable being typed into, or on a whole string that it also linkifies before setting it
 * on a TextView. Both paths share one pattern and getEmotDrawable, which resolves a drawable by
 * name and sizes it to 20dp square. A mark with no matching drawable is left as plain text.
 */
package com.brarofen.nim.uikit.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.util.Linkify;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字里的表情标记 "[名字]" 换成表情图：图取自名为 nim_emoji_名字 的 drawable，没有这张图的标记保持文字
 */
public class MoonUtil {

    /**
     * An opening bracket, then 1 to 8 characters that are not brackets, then a closing bracket.
     * "[微笑]" matches, "[]" does not, and in "[a[b]" only "[b]" matches.
     */
    private static final Pattern EMOTICON = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");

    /**
     * Meant for the range just typed into an input: start and count give the changed span, and
     * only that part is scanned.
     */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        if (context == null || editable == null || count <= 0) {
            return;
        }
        // The range is clamped to the text. For example, start 5, count 4 on a 7-character
        // editable gives from 5 and to 7, so only characters 5 and 6 are scanned.
        int from = Math.max(0, start);
        int to = Math.min(editable.length(), start + count);
        // Matcher offsets are relative to the subsequence, so from is added back when the span is
        // set.
        Matcher matcher = EMOTICON.matcher(editable.subSequence(from, to));
        while (matcher.find()) {
            Drawable drawable = getEmotDrawable(context, matcher.group());
            if (drawable != null) {
                editable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                        from + matcher.start(), from + matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Sets value on textView (a TextView) with its emoticon marks drawn as pictures and its web
     * addresses as links (URLSpan); align is the pictures' ImageSpan alignment.
     */
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        // Any view other than a TextView is left untouched.
        if (!(textView instanceof TextView)) {
            return;
        }
        SpannableString spannable = makeSpannable(context, value == null ? "" : value, align);
        // Links are added after the emoticon spans, on the same SpannableString, so both kinds of
        // span end up in the text that is set.
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        ((TextView) textView).setText(spannable);
    }

    /**
     * One emoticon mark (e.g. "[微笑]") as text drawn as its picture, ready to put in an input.
     */
    public static SpannableString replaceEmoticon(Context context, String name) {
        return makeSpannable(context, name == null ? "" : name, ImageSpan.ALIGN_BOTTOM);
    }

    /**
     * Builds the spanned text for both public string paths. A null context returns the text with
     * no spans, because drawables cannot be resolved without one.
     */
    private static SpannableString makeSpannable(Context context, String value, int align) {
        SpannableString spannable = new SpannableString(value);
        if (context == null) {
            return spannable;
        }
        Matcher matcher = EMOTICON.matcher(value);
        while (matcher.find()) {
            Drawable drawable = getEmotDrawable(context, matcher.group());
            if (drawable != null) {
                spannable.setSpan(new ImageSpan(drawable, align), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    private static Drawable getEmotDrawable(Context context, String tag) {
        // The brackets are stripped, so "[微笑]" looks up the drawable named "nim_emoji_微笑".
        String name = "nim_emoji_" + tag.substring(1, tag.length() - 1);
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no such drawable exists, and the mark then stays as text.
        if (id == 0) {
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(id, context.getTheme());
        // 20dp converted to pixels; at density 3.0 this is 60, giving a 60×60 bound.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
