/*
 * Holds the chat for the screen-share floating window as one lazily created singleton. While the
 * static flag set by setInitData is on, incoming messages are appended and trimmed to the newest
 * fifty. Retract notices remove the matching messages by session id. Join and leave events move a
 * counter that never drops below zero. The list and the counter are changed under the instance
 * monitor, and clearMessage, also reached through hideFloatWindow(true), resets both.
 */
package com.brarofen.chatroom.floatwindow;

import android.text.TextUtils;

import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.CheXiaoBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 屏幕共享时的聊天悬浮窗数据：房间配置允许时收下最近的聊天消息，记着房间人数的变化，撤回的消息从中去掉
 */
public class ScreenShareFloatWindowUtils {
    /**
     * 悬浮窗最多保留的消息条数
     */
    private static final int MAX_MESSAGE = 50;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ScreenShareFloatWindowUtils instance;
    /**
     * 房间是否打开屏幕共享的聊天悬浮窗
     */
    private static boolean showChatFloatingWindow;

    /**
     * Ordered oldest first, so index 0 is always the message dropped when the cap is exceeded.
     */
    private final List<ChatMessageBean> messageList = new ArrayList<>();
    /**
     * 共享期间进出房间的人数变化
     */
    private int roomUserNum;

    public static ScreenShareFloatWindowUtils getInstance() {
        if (instance == null) {
            synchronized (ScreenShareFloatWindowUtils.class) {
                if (instance == null) {
                    instance = new ScreenShareFloatWindowUtils();
                }
            }
        }
        return instance;
    }

    public static void setInitData(boolean isShowChatFloatingWindow) {
        showChatFloatingWindow = isShowChatFloatingWindow;
    }

    /**
     * 进房 join 为 true（uid 为进房的人），离房为 false
     */
    public synchronized void updateRoomUserNum(int uid, boolean join) {
        if (join) {
            roomUserNum++;
        } else if (roomUserNum > 0) {
            roomUserNum--;
        }
    }

    public synchronized void addItemMessage(ChatMessageBean chatMessageBean) {
        // The flag is static and read on each call, so messages that arrive before
        // setInitData(true) are dropped, not queued.
        if (!showChatFloatingWindow || chatMessageBean == null) {
            return;
        }
        messageList.add(chatMessageBean);
        // With 50 stored, adding one makes 51 and the loop removes index 0, the oldest, leaving
        // the newest 50.
        while (messageList.size() > MAX_MESSAGE) {
            messageList.remove(0);
        }
    }

    /**
     * 撤回：去掉 session id 相同的消息
     */
    public synchronized void dealChexiaoMsg(CheXiaoBean cheXiaoBean) {
        if (cheXiaoBean == null || TextUtils.isEmpty(cheXiaoBean.getSessionid())) {
            return;
        }
        Iterator<ChatMessageBean> iterator = messageList.iterator();
        while (iterator.hasNext()) {
            // Every message with a matching id is removed, not only the first, and messages whose
            // id is null never match.
            if (cheXiaoBean.getSessionid().equals(iterator.next().getSeedion_id())) {
                iterator.remove();
            }
        }
    }

    public synchronized void clearMessage() {
        messageList.clear();
        roomUserNum = 0;
    }

    /**
     * 悬浮窗收起（视图由 ScreenSharePopView 自己移除）；clear 为 true 时清空消息与人数
     */
    public void hideFloatWindow(boolean clear) {
        if (clear) {
            clearMessage();
        }
    }
}
