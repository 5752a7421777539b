/*
 * Keeps the room's trumpets in one static FIFO list shared by every caller; each method locks the
 * class, so additions from several threads keep their order, and null trumpets or a null list are
 * ignored.
 */
package com.brarofen.chatroom.utils;

import com.brarofen.chatroom.bean.Trumpet;

import java.util.LinkedList;
import java.util.List;

/**
 * 房间小喇叭的播放队列：服务端下发整队时替换，新喇叭排到队尾，房间的喇叭动画按顺序取出播放
 */
public class TrumpetQueueManager {

    private static final LinkedList<Trumpet> trumpetQueue = new LinkedList<>();

    public static synchronized void addTrumpet(Trumpet trumpet) {
        if (trumpet != null) {
            trumpetQueue.add(trumpet);
        }
    }

    public static synchronized void addTrumpet(List<Trumpet> trumpets) {
        if (trumpets == null) {
            return;
        }
        for (Trumpet trumpet : trumpets) {
            // Re-enters the class lock already held here, which Java allows.
            addTrumpet(trumpet);
        }
    }

    public static synchronized void clearTrumpetQueue() {
        trumpetQueue.clear();
    }
}
