/*
 * Holds an unread count for one id. The setter is package-private, so only classes in this
 * package, such as ReminderManager, can change it.
 */
package com.brarofen.nim.demo.main.reminder;

/**
 * 一处未读提醒（如会话列表 tab）的未读数
 */
public class ReminderItem {
    private final int id;
    private int unread;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getUnread() {
        return unread;
    }

    void setUnread(int unread) {
        this.unread = unread;
    }
}
