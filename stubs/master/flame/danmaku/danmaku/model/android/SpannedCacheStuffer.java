/*
 * Stand-in for DanmakuFlameMaster's SpannedCacheStuffer: the choice of drawing danmaku texts with
 * their spans (colours, images); DanmakuView does the drawing when the context holds one.
 */
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer {
    public interface Proxy {
    }
}
