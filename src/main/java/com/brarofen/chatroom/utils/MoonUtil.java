/*
 * Wraps the nim uikit MoonUtil so room code can turn emoticon tags into images.
 * identifyFaceExpression adds a null-context guard and then moves an EditText's cursor to the end.
 * replaceEmoticons passes straight through.
 */
package com.brarofen.chatroom.utils;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * 房间输入框里的表情：文字里的 "[名字]" 换成表情图，由 nim 的 MoonUtil 完成；设给 EditText 时光标放到末尾
 */
public class MoonUtil {

    /**
     * 把文字连同表情图设给 TextView / EditText（EditText 的光标放到末尾）
     *
     * @param align ImageSpan 的对齐方式
     */
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (context == null) {
            return;
        }
        com.brarofen.nim.uikit.utils.MoonUtil.identifyFaceExpression(context, textView, value, align);
        if (textView instanceof EditText) {
            EditText editText = (EditText) textView;
            // Putting the cursor at the text length lets typing continue after the text just set.
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 输入中新加的一段文字里的表情标记换成图
     */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        com.brarofen.nim.uikit.utils.MoonUtil.replaceEmoticons(context, editable, start, count);
    }
}
