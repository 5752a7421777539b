/*
 * Stand-in for DanmakuFlameMaster's Danmakus: a list of danmaku.
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

import java.util.ArrayList;
import java.util.List;

public class Danmakus implements IDanmakus {
    /**
     * Keeps items in insertion order; the library's Danmakus keeps its items sorted by time.
     */
    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public void addItem(BaseDanmaku item) {
        items.add(item);
    }

    @Override
    public List<BaseDanmaku> items() {
        return items;
    }
}
