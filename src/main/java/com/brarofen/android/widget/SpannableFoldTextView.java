/*
 * Shows text folded to its first three lines, ending in an ellipsis and a clickable tail that
 * expands to the full text. setText stores each text a caller passes as fullText, and the folding
 * flag stops the widget's own setText calls from overwriting it. onMeasure measures normally,
 * detects more than three lines, builds the folded string and measures again. showWhole restores
 * fullText, and the expanded flag keeps onMeasure from folding again until reSetExpand clears it.
 */
package com.brarofen.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 超过三行时折叠的文字：只显示前三行，末尾接“…”与可点的展开文字（setFoldText），点后显示全文；
 * reSetExpand 回到折叠状态（列表复用时用）
 */
public class SpannableFoldTextView extends AppCompatTextView {
    private static final int MAX_SHOW_LINES = 3;
    private static final String ELLIPSIS = "…";

    private CharSequence fullText;
    private String foldText;
    /**
     * Set when the tail is clicked and cleared only by reSetExpand, so text passed to setText
     * afterwards also stays unfolded.
     */
    private boolean expanded;
    /**
     * True only around the widget's own setText calls, so folded or restored text is never stored
     * as fullText.
     */
    private boolean folding;

    public SpannableFoldTextView(Context context) {
        super(context);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFoldText(String foldText) {
        this.foldText = foldText;
    }

    /**
     * 回到折叠状态，重新按全文折叠
     */
    public void reSetExpand() {
        expanded = false;
        showWhole();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!folding) {
            fullText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // getText is compared by reference: any text that is not the stored fullText object, such
        // as the folded builder set below, is left alone, so the second measure pass does not fold
        // again.
        if (expanded || fullText == null || layout == null || layout.getLineCount() <= MAX_SHOW_LINES
                || getText() != fullText) {
            return;
        }
        String tail = foldText == null ? "" : foldText;
        TextPaint paint = getPaint();
        float tailWidth = paint.measureText(ELLIPSIS + tail);
        // Index MAX_SHOW_LINES - 1 is the third line, and the ellipsis and tail must fit on it.
        int lineStart = layout.getLineStart(MAX_SHOW_LINES - 1);
        int end = Math.min(layout.getLineEnd(MAX_SHOW_LINES - 1), fullText.length());
        // Characters are trimmed from the third line's end until its width plus the tail fits the
        // layout width; trailing newlines are dropped so the ellipsis stays on that line. Example:
        // 300 px width and a 60 px tail shrink the line to at most 240 px.
        while (end > lineStart && (fullText.charAt(end - 1) == '\n'
                || paint.measureText(fullText, lineStart, end) + tailWidth > layout.getWidth())) {
            end--;
        }
        SpannableStringBuilder folded = new SpannableStringBuilder(fullText, 0, end).append(ELLIPSIS);
        int spanStart = folded.length();
        folded.append(tail);
        folded.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = true;
                showWhole();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getLinkTextColors() != null ? getLinkTextColors().getDefaultColor() : ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, spanStart, folded.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        folding = true;
        setText(folded);
        folding = false;
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the pressed color.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        // Measuring again makes the height match the three folded lines instead of the full text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void showWhole() {
        folding = true;
        setText(fullText);
        folding = false;
        requestLayout();
    }
}
