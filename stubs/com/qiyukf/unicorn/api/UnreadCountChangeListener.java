/*
 * Stand-in for the Qiyu customer-service SDK's unread-count listener (outside customer-service SDK, can't be had here).
 */
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
