/*
 * Stand-in for DanmakuFlameMaster's BaseDanmaku: one danmaku (text, style, when it appears).
 */
package master.flame.danmaku.danmaku.model;

/**
 * Concrete here and holding its type code; in DanmakuFlameMaster this class is abstract, with one
 * subclass per type.
 */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public final int type;
    public CharSequence text;
    public int padding;
    public int priority;
    public float textSize = -1;
    public int textColor;
    public boolean isLive;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
