/*
 * Extends UnderlineSpan but clears the paint's underline flag instead of setting it, for whatever
 * text it covers.
 */
package com.brarofen.nim.uikit.utils;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 盖在整段文字上，去掉链接的下划线
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
