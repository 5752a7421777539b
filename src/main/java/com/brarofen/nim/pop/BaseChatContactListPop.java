/*
 * A bottom sheet listing one-to-one recent sessions, newest first, kept current by two SDK
 * observers that the constructor registers. Each session-list change triggers refresh, which
 * rebuilds the list from a blocking query, toggles the empty view and reports the summed unread
 * count. While a send listener is set, it is told of each outgoing one-to-one message that was
 * sent successfully. Tapping a row opens that contact's chat in a RecentContactChatPopup. The
 * owner must call onDestory when done; it undoes both registrations and drops the listeners.
 */
package com.brarofen.nim.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.nim.R;
import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 厅内的最近会话列表：随会话变化刷新并报出未读总数；点一项打开
 * 私信详情；发给某人的消息发送成功时报给发送监听
 */
public class BaseChatContactListPop extends BasePopupWindow {

    private final Activity activity;
    /**
     * The adapter shares this list by reference, so refresh changes it in place rather than
     * replacing it.
     */
    private final List<RecentContact> contacts = new ArrayList<>();
    private final CommonAdapter<RecentContact> adapter;
    private final TextView tvEmpty;
    private OnUnreadCountListener onUnreadCountListener;
    private OnSendMsgListener onSendMsgListener;

    /**
     * Ignores the delivered list and queries again, so each change rebuilds the whole list.
     */
    private final Observer<List<RecentContact>> recentObserver = recents -> refresh();

    /**
     * Incoming messages, team messages and messages in any status other than success are ignored,
     * as are all messages while no send listener is set.
     */
    private final Observer<IMMessage> statusObserver = message -> {
        if (onSendMsgListener != null && message.getDirect() == MsgDirectionEnum.Out
                && message.getStatus() == MsgStatusEnum.success && message.getSessionType() == SessionTypeEnum.P2P) {
            onSendMsgListener.onSendSuccess(message.getSessionId(), message.getUuid());
        }
    };

    public BaseChatContactListPop(Activity activity, int source) {
        super(activity);
        this.activity = activity;
        setPopupGravity(Gravity.BOTTOM);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommonAdapter<RecentContact>(activity, R.layout.nim_item_search_session, contacts) {
            @Override
            protected void convert(ViewHolder holder, RecentContact recent, int position) {
                // Shows the cached user name and falls back to the raw contact id when the cache
                // has none.
                String name = NimUserInfoCache.getInstance().getUserName(recent.getContactId());
                holder.setText(R.id.tv_session_name, name == null ? recent.getContactId() : name);
                holder.setText(R.id.tv_session_content, recent.getContent());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the current contacts list, which refresh keeps in step with
                // the adapter through notifyDataSetChanged.
                new RecentContactChatPopup(activity, contacts.get(position).getContactId(), SessionTypeEnum.P2P).showPopupWindow();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        // The observers are registered only after the adapter and empty view exist, because the
        // recent-contact observer calls refresh, which uses both.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        refresh();
    }

    /**
     * 单聊会话（按最近消息时间），未读总数交给监听
     */
    private void refresh() {
        contacts.clear();
        int unread = 0;
        List<RecentContact> recents = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        if (recents != null) {
            for (RecentContact recent : recents) {
                // Team sessions are skipped and add nothing to the unread total; sessions with 2
                // and 3 unread give 5.
                if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    contacts.add(recent);
                    unread += recent.getUnreadCount();
                }
            }
        }
        // Newest first: times 300, 100 and 200 end up in the order 300, 200, 100.
        contacts.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
        if (onUnreadCountListener != null) {
            onUnreadCountListener.onUnreadCount(unread);
        }
    }

    public void setOnUnreadCountListener(OnUnreadCountListener listener) {
        this.onUnreadCountListener = listener;
        // Refreshes at once, so a new listener gets the current total without waiting for the next
        // change.
        refresh();
    }

    public void setOnSendMsgListener(OnSendMsgListener listener) {
        this.onSendMsgListener = listener;
    }

    /**
     * Compares identity and is true only for the exact Activity instance the sheet was built with.
     */
    public boolean isBoundTo(Activity activity) {
        return this.activity == activity;
    }

    public void onDestory() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
        onUnreadCountListener = null;
        onSendMsgListener = null;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_chat_contact_list);
    }

    public interface OnUnreadCountListener {
        void onUnreadCount(int unreadCount);
    }

    public interface OnSendMsgListener {
        void onSendSuccess(String account, String msgId);
    }
}
