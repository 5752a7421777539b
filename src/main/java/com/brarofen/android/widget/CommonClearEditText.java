/*
 * EditText that uses its right compound drawable as a clear button. The drawable is taken from the
 * layout once in the constructor, and updateClearIcon attaches or removes it on each focus change
 * and text change. A touch released over that area empties the text, which in turn hides the icon
 * again.
 */
package com.brarofen.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的输入框：有文字且获得焦点时显示右侧的清除图标（布局的 drawableEnd / drawableRight），点击图标清空文字
 */
public class CommonClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public CommonClearEditText(Context context) {
        this(context, null);
    }

    public CommonClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CommonClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right-side slot. With nothing set there, clearDrawable stays null and the
        // view behaves as a plain EditText.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable != null) {
            // Bounds must be set because setCompoundDrawables, unlike the WithIntrinsicBounds
            // variant, draws with the bounds the drawable already has.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // Setting another OnFocusChangeListener on this view later replaces this one and stops the
        // focus updates.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearDrawable == null) {
            return;
        }
        // Hidden when the view is unfocused or empty; the other three drawables are kept as they
        // are.
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only counts while the icon is shown. The hit zone runs from the start of the total right
        // padding, which includes the icon and its drawable padding, to the inner edge of the
        // plain padding. For example, width 400, total right padding 60 and padding 10 give x in
        // 340..390.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
            // Consumes the touch so the tap does not also move the cursor; the resulting text
            // change hides the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
