/*
 * Decides from a color string whether a name uses the rainbow style, and hands out spans that
 * paint text with a moving rainbow gradient. The gradient's start depends only on the clock, so
 * each redraw shifts it. Nothing here schedules the redraws.
 */
package com.brarofen.chatroom.views.drawee;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 炫彩字：名字颜色给的是多个颜色（逗号分开，如 "#ff0000,#00ff00"）时用炫彩样式，
 * 文字用流动的彩虹渐变绘制；DraweeTextView 开启炫彩后每 30ms 重绘一次，渐变随时间平移。
 */
public class XuanCaiSpanUtils {

    /** 渐变一个周期的宽度（px） */
    private static final float GRADIENT_WIDTH = 300f;
    /** 每毫秒平移的距离（px） */
    private static final float SPEED_PER_MS = 0.1f;

    private static final int[] COLORS = {
            Color.RED,
            Color.rgb(255, 165, 0),
            Color.YELLOW,
            Color.GREEN,
            Color.BLUE,
            Color.rgb(75, 0, 130),
            Color.rgb(238, 130, 238)
    };

    private static volatile XuanCaiSpanUtils instance;

    /**
     * The instance is created lazily, once, with double-checked locking. The field is volatile so
     * that other threads see the finished instance.
     */
    public static XuanCaiSpanUtils getInstance() {
        if (instance == null) {
            synchronized (XuanCaiSpanUtils.class) {
                if (instance == null) {
                    instance = new XuanCaiSpanUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 颜色值含两个及以上颜色时为炫彩
     */
    public static boolean isXuancai(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        int count = 0;
        // Blank pieces are not counted. "#f00, ,#0f0" counts 2 and is rainbow; "#f00," counts 1
        // and is not.
        for (String part : color.split(",")) {
            if (!TextUtils.isEmpty(part.trim())) {
                count++;
            }
        }
        return count > 1;
    }

    /**
     * 一个新的炫彩 span（每段文字各用一个）
     */
    public ForegroundColorSpan getXuanCaiSpan() {
        return new XuanCaiSpan();
    }

    private static class XuanCaiSpan extends ForegroundColorSpan {
        XuanCaiSpan() {
            // The white passed here is never applied, because updateDrawState is overridden
            // without calling super. The shader supplies the colors.
            super(Color.WHITE);
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // Example: at an uptime of 12345 ms the offset is 1234.5 % 300 = 34.5, so the gradient
            // spans x from 34.5 to 334.5 and then repeats. Each 30 ms moves it 3 px, and one full
            // cycle takes 3000 ms.
            float offset = (SystemClock.uptimeMillis() * SPEED_PER_MS) % GRADIENT_WIDTH;
            tp.setShader(new LinearGradient(offset, 0, offset + GRADIENT_WIDTH, 0, COLORS, null, Shader.TileMode.REPEAT));
        }
    }
}
