/*
 * filter keeps only the digits from the incoming text, cuts them down to the digits still allowed,
 * and prepends the prefix when the field does not have it yet. Returning "" rejects the edit, and
 * returning null keeps it as typed.
 */
package com.brarofen.chatroom.views;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 充值金额输入：只收整数金额，内容以"￥"开头（输入第一个数字时补上），最多 MAX_DIGITS 位数字
 */
public class CashierInputFilter implements InputFilter {

    private static final String PREFIX = "￥";
    private static final int MAX_DIGITS = 7;

    private final EditText editText;

    public CashierInputFilter(EditText editText) {
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            // 删除：不处理
            return null;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        String current = dest.toString();
        // Counts the digits that remain after the replaced range is removed. For example, with
        // dest "￥123" and no selection there are 3 digits, leaving room for 4. A selected range
        // that includes "￥" also counts the prefix as a removed character.
        int existingDigits = current.replace(PREFIX, "").length() - Math.max(0, dend - dstart);
        int room = MAX_DIGITS - existingDigits;
        if (room <= 0 || digits.length() == 0) {
            return "";
        }
        // For example, pasting "123456" with 3 digits already present keeps only "1234".
        if (digits.length() > room) {
            digits.setLength(room);
        }
        // Typing "5" into an empty field returns "￥5". The cursor move is posted because the new
        // text is applied only after filter returns.
        if (!current.startsWith(PREFIX) && dstart == 0) {
            editText.post(() -> editText.setSelection(editText.length()));
            return PREFIX + digits;
        }
        return digits;
    }
}
