package com.brarofen.chatroom.utils;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;

/**
 * 输入框样式
 */
public class EditTextUtil {

    private static final float CURSOR_WIDTH_DP = 2f;

    /**
     * 光标设为 color 颜色（Android 10 起可设置；更早的系统保持默认光标）
     */
    public static void setCursorDrawableColor(EditText editText, int color) {
        if (editText == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(color);
        cursor.setSize((int) (CURSOR_WIDTH_DP * Resources.getSystem().getDisplayMetrics().density + 0.5f), 0);
        editText.setTextCursorDrawable(cursor);
    }
}
