/*
 * Builds the styled text of a magic send or open message as a SpannableString. getSPBuilderPNG
 * makes the spannable and has setImage cover every MAGIC_ICON token with the fPic image and every
 * GIFT_ICON token with the gPic image, each as a 20dp DraweeSpan. It then colours the sender name
 * when the text begins with it.
 */
package com.brarofen.nim.utils;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.nim.view.drawee.DraweeSpan;

/**
 * 送魔法、开魔法消息的文字：「[魔法图标]」换成魔法的图片，「[宝箱礼物图标]」换成礼物的图片，送礼人的名字着色
 */
public class StringGiftUtils {

    private static final String MAGIC_ICON = "[魔法图标]";
    private static final String GIFT_ICON = "[宝箱礼物图标]";

    public static SpannableString getSPBuilderPNG(String text, Drawable placeHolder, String gName, String gNum,
                                                  String name, String fNum, String gPic, String fPic) {
        SpannableString string = new SpannableString(text);
        setImage(string, text, MAGIC_ICON, fPic, placeHolder);
        setImage(string, text, GIFT_ICON, gPic, placeHolder);
        // The colour covers only the first name.length() characters, so a name found anywhere but
        // the very start stays plain; a null or empty name skips colouring.
        if (!TextUtils.isEmpty(name) && text.startsWith(name)) {
            string.setSpan(new ForegroundColorSpan(0xff27b5fe), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

    /**
     * With no picture URL the token's own text is left showing, since no span is set.
     */
    private static void setImage(SpannableString string, String text, String token, String pic, Drawable placeHolder) {
        if (TextUtils.isEmpty(pic)) {
            return;
        }
        // One size is shared by every image span, so each is a square 20dp box whatever the
        // picture's own size.
        int size = DimensionUtil.dp2px(20);
        // Searching again from start + token.length() gives each occurrence its own span without
        // overlap. For a text of two MAGIC_ICON tokens back to back, the matches are found at 0
        // and at the token's length, and the search after that returns -1.
        for (int start = text.indexOf(token); start >= 0; start = text.indexOf(token, start + token.length())) {
            string.setSpan(new DraweeSpan.Builder(pic).setPlaceHolderImage(placeHolder).setLayout(size, size).build(),
                    start, start + token.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
