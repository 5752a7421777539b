/*
 * Owns the message RecyclerView of one session and the list behind it. On creation, and again on
 * reload, it queries up to 20 older local messages from an anchor, or from an empty placeholder
 * message when no anchor is given. When searching it filters them by the search key, and it
 * appends the anchor last. Sent messages are appended directly; incoming ones are added only when
 * they belong to this session and are not already listed. Status updates from the SDK observer are
 * copied onto the matching item, and onDestroy unregisters that observer.
 */
package com.brarofen.nim.uikit.session.module.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.nim.R;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.brarofen.nim.uikit.session.module.Container;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话的消息列表：进入时载入本地的历史消息（搜索时只留含关键字的），之后追加发出与收到的消息，
 * 并跟着消息状态的变化刷新对应的列表项
 */
public class MessageListPanelEx {

    private static final int LOAD_MESSAGE_COUNT = 20;

    private Container container;
    private final RecyclerView messageListView;
    /**
     * Handed to the adapter at construction; every change to it is followed by an adapter notify
     * call so the view matches.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;
    private final boolean recordOnly;
    private final boolean remote;
    /**
     * isSearch together with a non-empty searchKey filters loaded history; loadHistory set to
     * false skips loading entirely, so the list fills only from sends and incoming messages.
     */
    private final boolean isSearch;
    private final String searchKey;
    private final boolean loadHistory;

    /**
     * Kept in a field so the same instance can be unregistered in onDestroy.
     */
    private final Observer<IMMessage> messageStatusObserver = this::onMessageStatusChange;

    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote,
                              boolean isSearch, String searchKey, boolean loadHistory) {
        this.container = container;
        this.recordOnly = recordOnly;
        this.remote = remote;
        this.isSearch = isSearch;
        this.searchKey = searchKey;
        this.loadHistory = loadHistory;
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new MsgAdapter(messageListView, items);
        messageListView.setAdapter(adapter);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, true);
        loadMessages(anchor);
    }

    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        // Items are cleared at once, but the new history arrives later in the callback, so the
        // list shows empty in between.
        items.clear();
        adapter.notifyDataSetChanged();
        loadMessages(anchor);
    }

    private void loadMessages(IMMessage anchor) {
        if (!loadHistory) {
            return;
        }
        // Without an anchor, an empty text message created for this session's account and type
        // serves as the starting point of the backward query.
        IMMessage from = anchor != null ? anchor : MessageBuilder.createTextMessage(container.account, container.sessionType, "");
        // QUERY_OLD fetches up to LOAD_MESSAGE_COUNT messages older than the start point; the true
        // flag asks for the results in ascending order.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result == null) {
                            return;
                        }
                        for (IMMessage message : result) {
                            // A message is kept when not searching, when the key is empty, or when
                            // its non-null content contains the key; for example, key "hi" keeps
                            // "oh hi" and drops a message with null content.
                            if (!isSearch || TextUtils.isEmpty(searchKey)
                                    || (message.getContent() != null && message.getContent().contains(searchKey))) {
                                items.add(message);
                            }
                        }
                        // The anchor is appended after the fetched older messages, so it ends up
                        // at the bottom of the list.
                        if (anchor != null) {
                            items.add(anchor);
                        }
                        adapter.notifyDataSetChanged();
                        scrollToBottom();
                    }
                });
    }

    private boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == container.sessionType
                && TextUtils.equals(message.getSessionId(), container.account);
    }

    public void onMsgSend(IMMessage message) {
        // No session or duplicate check is made here, unlike onIncomingMessage, so passing the
        // same message twice lists it twice.
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        scrollToBottom();
    }

    public void onIncomingMessage(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage message : messages) {
            // Messages from other sessions and messages already listed (compared by isTheSame) are
            // skipped, so a repeated delivery adds nothing.
            if (isMyMessage(message) && !contains(message)) {
                items.add(message);
                added = true;
            }
        }
        if (added) {
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    private boolean contains(IMMessage message) {
        for (IMMessage item : items) {
            if (item.isTheSame(message)) {
                return true;
            }
        }
        return false;
    }

    private void onMessageStatusChange(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(message)) {
                // Only the status is copied onto the listed instance, and only the first match is
                // refreshed.
                items.get(i).setStatus(message.getStatus());
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    /**
     * 搜索进来时列表停在命中的消息处，不随输入面板展开滚到底部
     */
    public void scrollToBottomForSearchState() {
        if (!isSearch) {
            scrollToBottom();
        }
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public boolean isSessionMode() {
        return !recordOnly && !remote;
    }

    /**
     * 已读回执：对方的消息已在列表里显示，记下会话已读
     */
    public void sendReceipt() {
        NIMClient.getService(MsgService.class).clearUnreadCount(container.account, container.sessionType);
    }

    public void receiveReceipt() {
        adapter.notifyDataSetChanged();
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
        adapter.notifyDataSetChanged();
    }

    public void onPause() {
    }

    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, false);
    }

    static class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {

        private final Map<Class<? extends MsgViewHolderBase>, Integer> viewTypes = new HashMap<>();

        MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
            super(recyclerView, data);
            addItemType(0, R.layout.nim_message_item, MsgViewHolderText.class);
            viewTypes.put(MsgViewHolderText.class, 0);
        }

        @Override
        protected int getViewType(IMMessage item) {
            Class<? extends MsgViewHolderBase> holderClass = MsgViewHolderFactory.getViewHolderByType(item);
            Integer type = viewTypes.get(holderClass);
            // An unseen holder class takes the current map size as its type and is registered with
            // the shared item layout before use; for example, after text (type 0) the next new
            // class gets 1.
            if (type == null) {
                type = viewTypes.size();
                viewTypes.put(holderClass, type);
                addItemType(type, R.layout.nim_message_item, holderClass);
            }
            return type;
        }
    }
}
