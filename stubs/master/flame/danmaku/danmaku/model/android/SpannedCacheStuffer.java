/*
 * Stand-in for DanmakuFlameMaster's SpannedCacheStuffer: the choice of drawing danmaku texts from
 * spanned text; this DanmakuView draws every text itself, so it holds nothing.
 */
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer {
    public interface Proxy {
    }
}
