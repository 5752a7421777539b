/*
 * onSelectionChanged pushes every cursor move or selection back to the end of the text, so no text
 * range can stay selected.
 */
package com.brarofen.chatroom.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 光标始终停在文字末尾的输入框（金额输入用：不能把光标移到前缀"￥"之前）
 */
public class CursorChoiceEditText extends AppCompatEditText {

    public CursorChoiceEditText(Context context) {
        super(context);
    }

    public CursorChoiceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CursorChoiceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        int length = getText() == null ? 0 : getText().length();
        // setSelection calls onSelectionChanged again, but then both ends equal the length, so the
        // second call does nothing more.
        if (selStart != length || selEnd != length) {
            setSelection(length);
        }
    }
}
