/*
 * Stand-in for DanmakuFlameMaster's DanmakuContext: the display settings of a DanmakuView (style,
 * speed, text scale, lines per type, margins, update rate) and the factory of new danmaku.
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    public static final int DANMAKU_STYLE_STROKEN = IDisplayer.DANMAKU_STYLE_STROKEN;

    public static final class DanmakuFactory {
        public BaseDanmaku createDanmaku(int type) {
            return new BaseDanmaku(type);
        }
    }

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public int danmakuStyle = IDisplayer.DANMAKU_STYLE_DEFAULT;
    public float styleValue;
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> overlappingPrevented = new HashMap<>();
    public int margin;
    public int updateRate = 16;
    public SpannedCacheStuffer cacheStuffer;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * Only the first value is kept; DanmakuFlameMaster reads further values for styles that need
     * several, such as a projection's offsets and alpha.
     */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        styleValue = values.length > 0 ? values[0] : 0;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines.clear();
        if (lines != null) {
            maximumLines.putAll(lines);
        }
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevent) {
        overlappingPrevented.clear();
        if (prevent != null) {
            overlappingPrevented.putAll(prevent);
        }
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * The proxy is dropped here; DanmakuFlameMaster keeps it and calls it to prepare each danmaku
     * for drawing and to release its resources.
     */
    public DanmakuContext setCacheStuffer(SpannedCacheStuffer cacheStuffer, SpannedCacheStuffer.Proxy proxy) {
        this.cacheStuffer = cacheStuffer;
        return this;
    }

    public DanmakuContext setUpdateRate(int millis) {
        updateRate = Math.max(1, millis);
        return this;
    }
}
