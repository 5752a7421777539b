/*
 * Builds styled text one segment at a time. Each append, appendLine, appendSpace or appendImage
 * first flushes the pending segment through apply, then records the new segment's kind and
 * content. The set methods only store attributes in fields until the next flush. apply writes the
 * segment and its spans into the shared SpannableStringBuilder, then resets the styling fields so
 * attributes do not carry over. create flushes the last segment and puts the result on the
 * TextView. The nested spans provide fixed line height, fixed-width blanks and aligned images.
 */
package com.brarofen.android.uitl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 富文本拼接：每次 append 开始一段新文本，其后的 set 方法作用于这一段；create 把结果设置到 TextView
 */
public final class SpanUtils {
    /**
     * Vertical alignment values for appendImage(int, int), read in AlignImageSpan.draw. Any value
     * other than top, center or baseline is drawn bottom-aligned.
     */
    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    /**
     * The kind of pending segment held in type. -1 means nothing is pending, so apply writes
     * nothing.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_SPACE = 2;

    /**
     * May be null. Then create only returns the builder, and image segments are skipped because
     * loading them needs the view's context.
     */
    private final TextView textView;
    /**
     * Collects every flushed segment. create returns this same instance.
     */
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Set once any segment gets a click span, and never cleared. create uses it to install
     * LinkMovementMethod, without which ClickableSpan.onClick is never called.
     */
    private boolean hasClickSpan;

    /**
     * Pending segment state: filled by the append and set methods, then consumed and reset by
     * apply. fontSize and lineHeight use -1 for unset, and only values above 0 produce a span.
     */
    private int type = -1;
    private CharSequence text;
    private int foregroundColor;
    private boolean hasForegroundColor;
    private boolean bold;
    private int fontSize = -1;
    private boolean fontSizeIsDp;
    private int lineHeight = -1;
    private ClickableSpan clickSpan;
    private Layout.Alignment horizontalAlign;
    private int imageRes;
    private Drawable imageDrawable;
    private int imageAlign;
    private int spaceSize;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    /**
     * The previous segment is flushed before the pending one is replaced. So set calls always
     * style the most recent append, and set calls made before the first append are discarded by
     * that reset. Null text becomes an empty segment.
     */
    public SpanUtils append(CharSequence text) {
        apply();
        type = TYPE_TEXT;
        this.text = text == null ? "" : text;
        return this;
    }

    /**
     * A segment holding only the line separator, so set calls made after it style only the break.
     */
    public SpanUtils appendLine() {
        return append(System.lineSeparator());
    }

    /**
     * The text and the separator form one segment, so set calls made next also cover the line
     * break.
     */
    public SpanUtils appendLine(CharSequence text) {
        return append((text == null ? "" : text) + System.lineSeparator());
    }

    /**
     * 追加空白，宽度为 size 像素
     */
    public SpanUtils appendSpace(int size) {
        // When this segment is flushed only spaceSize is read. Color, bold and the other set calls
        // are ignored for space segments.
        apply();
        type = TYPE_SPACE;
        spaceSize = size;
        return this;
    }

    /**
     * 追加图片，align 为 ALIGN_BOTTOM、ALIGN_BASELINE、ALIGN_CENTER 或 ALIGN_TOP
     */
    public SpanUtils appendImage(int resId, int align) {
        // Clearing imageDrawable makes applyImage load resId. The resource is resolved only at
        // flush time, and only when a TextView was given.
        apply();
        type = TYPE_IMAGE;
        imageRes = resId;
        imageDrawable = null;
        imageAlign = align;
        return this;
    }

    /**
     * 追加图片，底部对齐；drawable 已设 bounds 时按其大小绘制
     */
    public SpanUtils appendImage(Drawable drawable) {
        // imageRes is left as it was; applyImage uses a non-null drawable ahead of it. Text set
        // calls are ignored for image segments.
        apply();
        type = TYPE_IMAGE;
        imageDrawable = drawable;
        imageAlign = ALIGN_BOTTOM;
        return this;
    }

    /**
     * A separate flag marks the color as set, because every int, including 0, is a valid color.
     */
    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        hasForegroundColor = true;
        return this;
    }

    public SpanUtils setBold() {
        bold = true;
        return this;
    }

    /**
     * 字号，单位像素
     */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /**
     * 字号，isDp 为 true 时单位 dp，否则像素
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        // applyText passes isDp to AbsoluteSizeSpan, which converts dp to pixels when drawn. A
        // size of 0 or less adds no span.
        fontSize = size;
        fontSizeIsDp = isDp;
        return this;
    }

    /**
     * 行高，单位像素（作用于这一段所在的行）
     */
    public SpanUtils setLineHeight(int height) {
        // A height of 0 or less adds no span. FixedLineHeightSpan shows how the difference is
        // split.
        lineHeight = height;
        return this;
    }

    /**
     * 段落水平对齐（作用于这一段所在的段落）
     */
    public SpanUtils setHorizontalAlign(Layout.Alignment align) {
        horizontalAlign = align;
        return this;
    }

    /**
     * Replaces any click span already set for this segment, including one built by the other
     * overload.
     */
    public SpanUtils setClickSpan(ClickableSpan span) {
        clickSpan = span;
        return this;
    }

    /**
     * 可点击文本：指定颜色、是否下划线与点击回调
     */
    public SpanUtils setClickSpan(final int color, final boolean underline, final View.OnClickListener listener) {
        // updateDrawState replaces the default link look, so the text takes color instead of the
        // link color, with an underline only when asked. A null listener gives a span whose click
        // does nothing.
        clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(underline);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }
        };
        return this;
    }

    /**
     * The pending segment is flushed first; otherwise the last segment would be missing.
     */
    public SpannableStringBuilder create() {
        apply();
        if (textView != null) {
            if (hasClickSpan) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // A highlight color of 0 is transparent, so no colored block shows behind a
                // pressed link.
                textView.setHighlightColor(0);
            }
            textView.setText(builder);
        }
        return builder;
    }

    /**
     * Writes the pending segment according to its type, then resets every styling field so the
     * next segment starts unstyled. The image and space fields are not reset here; each append of
     * those kinds sets the fields it reads.
     */
    private void apply() {
        if (type == TYPE_TEXT) {
            applyText();
        } else if (type == TYPE_IMAGE) {
            applyImage();
        } else if (type == TYPE_SPACE) {
            applySpace();
        }
        type = -1;
        text = null;
        hasForegroundColor = false;
        bold = false;
        fontSize = -1;
        fontSizeIsDp = false;
        lineHeight = -1;
        clickSpan = null;
        horizontalAlign = null;
    }

    /**
     * The spans cover exactly the characters just appended, from start to end.
     */
    private void applyText() {
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // EXCLUSIVE_EXCLUSIVE keeps the spans from spreading onto text appended after them.
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (hasForegroundColor) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
        }
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
        }
        if (fontSize > 0) {
            builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag);
        }
        if (lineHeight > 0) {
            builder.setSpan(new FixedLineHeightSpan(lineHeight), start, end, flag);
        }
        if (horizontalAlign != null) {
            builder.setSpan(new AlignmentSpan.Standard(horizontalAlign), start, end, flag);
        }
        if (clickSpan != null) {
            builder.setSpan(clickSpan, start, end, flag);
            hasClickSpan = true;
        }
    }

    /**
     * The resource is loaded with the TextView's context. Without a TextView, or when no drawable
     * results, the image segment adds nothing to the builder.
     */
    private void applyImage() {
        if (textView == null) {
            return;
        }
        Drawable drawable = imageDrawable != null ? imageDrawable
                : ContextCompat.getDrawable(textView.getContext(), imageRes);
        if (drawable == null) {
            return;
        }
        int start = builder.length();
        // The placeholder characters only give the span a range. AlignImageSpan draws in their
        // place, but they remain in the builder's plain text.
        builder.append("<img>");
        builder.setSpan(new AlignImageSpan(drawable, imageAlign), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applySpace() {
        int start = builder.length();
        // SpaceSpan draws nothing and reports spaceSize as its width, so these three characters
        // show as a blank gap.
        builder.append("< >");
        builder.setSpan(new SpaceSpan(spaceSize), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 固定宽度的空白
     */
    /**
     * 把所在行的高度定为 height，多出或不足的部分平分到行的上下
     */
    private static final class FixedLineHeightSpan implements LineHeightSpan {
        private final int height;

        FixedLineHeightSpan(int height) {
            this.height = height;
        }

        /**
         * Called for each line the span touches. The line height is descent minus ascent. For
         * example, with height 60 and current 45, diff is 15, so ascent rises by 7 and descent
         * falls by 8, putting the odd pixel below. A smaller height gives a negative diff and
         * shrinks the line the same way.
         */
        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
            int current = fm.descent - fm.ascent;
            // Metrics with no height are left untouched.
            if (current <= 0) {
                return;
            }
            int diff = height - current;
            fm.ascent -= diff / 2;
            fm.descent += diff - diff / 2;
            // top and bottom are only widened to enclose the new ascent and descent, never
            // narrowed.
            fm.top = Math.min(fm.top, fm.ascent);
            fm.bottom = Math.max(fm.bottom, fm.descent);
        }
    }

    /**
     * A blank of fixed pixel width. getSize reports the width, draw paints nothing, and the font
     * metrics are left alone, so line height comes from the surrounding text.
     */
    private static final class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
        }
    }

    /**
     * 按对齐方式绘制的图片
     */
    private static final class AlignImageSpan extends ReplacementSpan {
        private final Drawable drawable;
        private final int align;

        /**
         * A drawable with empty bounds gets its intrinsic size. Drawables without one report -1,
         * which is clamped to 0 and gives a zero-size image. Bounds set by the caller are kept.
         */
        AlignImageSpan(Drawable drawable, int align) {
            this.drawable = drawable;
            this.align = align;
            if (drawable.getBounds().isEmpty()) {
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                drawable.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
            }
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Width is bounds.right, which equals the width when bounds start at 0, as the
            // constructor sets them. fm is not changed, so the line's height comes from its text,
            // not from the image.
            return drawable.getBounds().right;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            // top and bottom are the line's edges, and y is its baseline. For example, with top 0,
            // bottom 60, image height 40 and y 48: top alignment gives 0, center gives 10, bottom
            // gives 20, and baseline gives 8.
            int h = drawable.getBounds().height();
            float transY;
            switch (align) {
                case ALIGN_TOP:
                    transY = top;
                    break;
                case ALIGN_CENTER:
                    transY = top + (bottom - top - h) / 2f;
                    break;
                case ALIGN_BASELINE:
                    transY = y - h;
                    break;
                default:
                    transY = bottom - h;
                    break;
            }
            // save and restore undo the translate, so later drawing on this canvas is not shifted.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
