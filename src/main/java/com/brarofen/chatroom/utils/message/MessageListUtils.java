/*
 * Owns the one room message list that the adapter reads, with appends, clamped inserts, a search
 * for the next unseen highlighted text message, and trimming to MAX_MESSAGE_COUNT. No method
 * locks, and only checkMessageList notifies the adapter; after the other changes the caller must
 * notify it.
 */
package com.brarofen.chatroom.utils.message;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.bean.message.ChatMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间公屏消息列表：消息列表的适配器与此处共用同一个列表，列表只在主线程修改
 */
public class MessageListUtils {

    /**
     * 公屏最多保留的消息数，超出时移除最早的消息
     */
    private static final int MAX_MESSAGE_COUNT = 300;

    /**
     * 置顶公告消息的类型，裁剪时保留在顶部
     */
    private static final int TYPE_NOTICE = 1;

    /**
     * 文字消息的类型
     */
    private static final int TYPE_TEXT = 2;

    private static volatile MessageListUtils instance;

    /**
     * Returned by reference from getMessageList, so the adapter and this class see the same items.
     */
    private final List<ChatMessageBean> messageList = new ArrayList<>();

    private MessageListUtils() {
    }

    public static MessageListUtils getInstance() {
        if (instance == null) {
            synchronized (MessageListUtils.class) {
                if (instance == null) {
                    instance = new MessageListUtils();
                }
            }
        }
        return instance;
    }

    public List<ChatMessageBean> getMessageList() {
        return messageList;
    }

    public int getMessageListSize() {
        return messageList.size();
    }

    public void addItemMessage(ChatMessageBean chatMessageBean) {
        if (chatMessageBean != null) {
            messageList.add(chatMessageBean);
        }
    }

    public void addMultipleMessages(List<ChatMessageBean> messages) {
        if (messages != null) {
            messageList.addAll(messages);
        }
    }

    public void addMultipleMessages(int index, List<ChatMessageBean> messages) {
        if (messages == null) {
            return;
        }
        // The index is clamped into 0..size, e.g. -3 inserts at the front and 999 on a list of 10
        // appends at position 10.
        int position = Math.max(0, Math.min(index, messageList.size()));
        messageList.addAll(position, messages);
    }

    public void clearMessageList() {
        messageList.clear();
    }

    /**
     * 在 afterIndex 之后找第一条允许高亮且还未展示过的文字消息（@ 消息），没有时返回 -1
     */
    public int getAtMsgIndex(int afterIndex) {
        // Scanning starts just after afterIndex; -1 or any negative value scans from the start.
        for (int i = Math.max(0, afterIndex + 1); i < messageList.size(); i++) {
            ChatMessageBean bean = messageList.get(i);
            if (bean != null && bean.getType() == TYPE_TEXT && bean.isPermitHighLight() && !bean.isExposed()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 消息数超过上限时移除最早的消息（顶部的公告保留），并通知适配器
     */
    public void checkMessageList(RecyclerView.Adapter<?> adapter, RecyclerView recyclerView) {
        // Example: 305 messages give an overflow of 5.
        int overflow = messageList.size() - MAX_MESSAGE_COUNT;
        if (overflow <= 0) {
            return;
        }
        // With a notice first, removal starts at index 1, so from 305 items indices 1 to 5 go and
        // the notice stays at 0.
        int start = !messageList.isEmpty() && messageList.get(0) != null && messageList.get(0).getType() == TYPE_NOTICE ? 1 : 0;
        // Clearing the subList removes that range from messageList itself.
        messageList.subList(start, start + overflow).clear();
        if (adapter == null) {
            return;
        }
        // Adapter changes cannot be notified while the RecyclerView computes layout, so the notice
        // is posted to run after the pass; the list is already trimmed.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(() -> adapter.notifyItemRangeRemoved(start, overflow));
        } else {
            adapter.notifyItemRangeRemoved(start, overflow);
        }
    }
}
