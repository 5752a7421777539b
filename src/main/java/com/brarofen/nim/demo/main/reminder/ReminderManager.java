/*
 * A lazily created singleton that keeps one ReminderItem per id in a SparseArray, plus a list of
 * callbacks. updateContactUnreadNum stores the new count and then calls every registered callback
 * with that item.
 */
package com.brarofen.nim.demo.main.reminder;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读提醒：各处（按 id）的未读数变化时通知注册的回调；在主线程使用
 */
public class ReminderManager {

    private static ReminderManager instance;

    private final SparseArray<ReminderItem> items = new SparseArray<>();

    private final List<UnreadNumChangedCallback> unreadNumChangedCallbacks = new ArrayList<>();

    private ReminderManager() {
    }

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    /**
     * 会话（联系人）的未读数：unreadNum 为总未读，id 为提醒所在处
     */
    public void updateContactUnreadNum(int unreadNum, int id) {
        ReminderItem item = items.get(id);
        if (item == null) {
            item = new ReminderItem(id);
            items.put(id, item);
        }
        // Negative counts are clamped, so -3 is stored as 0.
        item.setUnread(Math.max(unreadNum, 0));
        // Iterates over a copy, so a callback may register or unregister during notification
        // without a ConcurrentModificationException. Such a change takes effect from the next
        // update.
        for (UnreadNumChangedCallback callback : new ArrayList<>(unreadNumChangedCallbacks)) {
            callback.onUnreadNumChanged(item);
        }
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        // Null callbacks and ones already registered (compared by equals) are ignored, so each
        // callback is notified once per update.
        if (cb != null && !unreadNumChangedCallbacks.contains(cb)) {
            unreadNumChangedCallbacks.add(cb);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        unreadNumChangedCallbacks.remove(cb);
    }

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }
}
