/*
 * EditText that draws its own code boxes in place of the normal text, background and cursor. The
 * box count comes from the first LengthFilter, and the constructor adds one of 6 when none is
 * present. onSelectionChanged pins the caret to the end, so editing only appends to or deletes
 * from the last box. onDraw lays out square boxes, highlights the next empty one while focused and
 * draws each typed character centered in its box.
 */
package com.brarofen.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A code input whose characters are drawn one per box, the boxes spread evenly over the view's
 * width. The number of boxes is the view's maxLength (6 when none is set); the text itself is
 * kept by the EditText and read as usual.
 */
public class SeparatedEditText extends AppCompatEditText {

    private static final int DEFAULT_MAX_LENGTH = 6;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBoxFocusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBoxRect = new RectF();
    private float mSpacing;
    private float mCorner;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SeparatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mSpacing = 10 * density;
        mCorner = 4 * density;
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(density);
        mBoxPaint.setColor(Color.parseColor("#DDDDDD"));
        mBoxFocusPaint.set(mBoxPaint);
        mBoxFocusPaint.setColor(Color.parseColor("#333333"));
        // Text color and size are copied once here; changing them on the view later does not
        // update the drawn characters.
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextSize(getTextSize() > 0 ? getTextSize()
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Cursor, background and long-press menu are turned off, so only the boxes show and text
        // cannot be selected through the menu.
        setCursorVisible(false);
        setBackground(null);
        setLongClickable(false);
        if (getMaxLength() < 0) {
            // setFilters replaces the whole filter array, so when no length was given, any other
            // filters from the layout are dropped along with it.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_MAX_LENGTH)});
        }
    }

    /** Empties the boxes. */
    public void clearText() {
        Editable text = getText();
        if (text != null) {
            text.clear();
        }
    }

    private int getMaxLength() {
        // The first LengthFilter wins; -1 when there is none.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return -1;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Input always goes to the end, like typing into the next box.
        CharSequence text = getText();
        int end = text == null ? 0 : text.length();
        // Any other caret or selection is moved back to the end. setSelection calls this method
        // again with the end position, which then reaches super.
        if (selStart != end || selEnd != end) {
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At least one box, even if a LengthFilter of 0 is set.
        int count = Math.max(1, getMaxLength());
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The box side is the smaller of the content height and the width share left after the
        // minimum spacing, and the gap then spreads the leftover width. For example, width 600,
        // height 50, 6 boxes and spacing 30 give (600-150)/6 = 75, so boxes are 50 with a gap of
        // (600-300)/5 = 60; with width 300 the side is 25 and the gap 30.
        float boxWidth = Math.min(height, (width - mSpacing * (count - 1)) / count);
        // A single box has no gap and sits at the left.
        float gap = count > 1 ? (width - boxWidth * count) / (count - 1) : 0;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Baseline that puts the text's vertical middle at the middle of the content area.
        float baseline = top + height / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < count; i++) {
            float boxLeft = left + i * (boxWidth + gap);
            float boxTop = top + (height - boxWidth) / 2;
            mBoxRect.set(boxLeft, boxTop, boxLeft + boxWidth, boxTop + boxWidth);
            // The box at index length is the next one to fill; once every box is filled, none is
            // highlighted.
            canvas.drawRoundRect(mBoxRect, mCorner, mCorner, isFocused() && i == length ? mBoxFocusPaint : mBoxPaint);
            if (i < length) {
                canvas.drawText(String.valueOf(text.charAt(i)), mBoxRect.centerX(), baseline, mTextPaint);
            }
        }
    }
}
