/*
 * Shows the recent contacts in a RecyclerView whose adapter is built over the items list, and
 * every change is made on items followed by notifyDataSetChanged. onViewCreated sets up the list,
 * registers two SDK observers and requests the full list; onDestroyView unregisters the observers.
 * Full loads replace items, while observer updates patch single rows matched by contact id and
 * session type; both re-sort. Deletions and unread refreshes patch rows without sorting.
 */
package com.brarofen.nim.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.brarofen.nim.R;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.brarofen.nim.uikit.custom.DefaultRecentCustomization;
import com.brarofen.nim.uikit.recent.adapter.RecentContactAdapter;
import com.brarofen.nim.utils.ConversationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 会话列表：从云信取最近联系人，置顶的在前、其余按最后消息时间排列；随会话更新、删除刷新；
 * 长按一行切换置顶
 */
public class TwRecentContactsFragment extends Fragment {

    /**
     * Owned by the fragment instance, so it outlives the view. getItems returns this same list,
     * not a copy.
     */
    private final List<ConversationInfo> items = new ArrayList<>();
    private RecentContactAdapter adapter;
    private View emptyView;

    /**
     * Each changed contact replaces its row or is appended, and then the whole list is sorted
     * once. So an update that unpins a row or brings a newer message can move it.
     */
    private final Observer<List<RecentContact>> recentContactObserver = recentContacts -> {
        for (RecentContact recentContact : recentContacts) {
            int index = indexOf(recentContact.getContactId(), recentContact.getSessionType());
            if (index >= 0) {
                items.set(index, new ConversationInfo(recentContact));
            } else {
                items.add(new ConversationInfo(recentContact));
            }
        }
        sortRecentContacts(items);
        notifyDataSetChanged();
    };

    /**
     * A deleted contact that is not currently listed is ignored, and no refresh happens.
     */
    private final Observer<RecentContact> deleteObserver = recentContact -> {
        int index = indexOf(recentContact.getContactId(), recentContact.getSessionType());
        if (index >= 0) {
            items.remove(index);
            notifyDataSetChanged();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_fragment_tw_recent_contacts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecentContactAdapter(recyclerView, items);
        adapter.setRecentCustomization(new DefaultRecentCustomization());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ConversationInfo>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press uses the row position as an index into items.
                toggleStickTop(items.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        // Registering with true here is undone with false in onDestroyView. Leaving the observers
        // registered would keep the SDK calling into this fragment after its view is gone.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(deleteObserver, true);
        requestMessages();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(deleteObserver, false);
        super.onDestroyView();
    }

    public List<ConversationInfo> getItems() {
        return items;
    }

    /**
     * 置顶（tag 为 1）的在前，同组内按最后消息时间从新到旧
     */
    public void sortRecentContacts(List<ConversationInfo> list) {
        // A pinned row from time 100 sorts before an unpinned one from time 200. Two unpinned rows
        // at 200 and 100 come out with 200 first, because the arguments to Long.compare are
        // swapped to give descending order.
        Collections.sort(list, (left, right) -> {
            boolean leftTop = left.getTag() == 1;
            boolean rightTop = right.getTag() == 1;
            if (leftTop != rightTop) {
                return leftTop ? -1 : 1;
            }
            return Long.compare(right.getTime(), left.getTime());
        });
    }

    public void notifyDataSetChanged() {
        // The null checks let this run before onViewCreated; in that case only items changes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 外层切到本页时重新取一次会话列表
     */
    public void onOuterTabSelect() {
        // adapter is non-null only once onViewCreated has run, so calls made before the first view
        // creation are skipped.
        if (adapter != null) {
            requestMessages();
        }
    }

    /**
     * 从聊天回到列表时，取该单聊会话的最新未读数刷新这一行
     */
    public void refreshSessionUnread(String sessionId) {
        // The row is only replaced, not re-sorted. Nothing happens if the session is unknown to
        // the SDK or not in the list.
        RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(sessionId, SessionTypeEnum.P2P);
        int index = indexOf(sessionId, SessionTypeEnum.P2P);
        if (recentContact != null && index >= 0) {
            items.set(index, new ConversationInfo(recentContact));
            notifyDataSetChanged();
        }
    }

    private void requestMessages() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                // A failed query or a null result leaves the current list as it is. The isAdded
                // check drops a result that arrives after the fragment has left its activity.
                if (code != ResponseCode.RES_SUCCESS || result == null || !isAdded()) {
                    return;
                }
                // A successful load replaces the whole list rather than merging into it.
                items.clear();
                items.addAll(ConversationUtils.convertConversationInfo(result));
                sortRecentContacts(items);
                notifyDataSetChanged();
            }
        });
    }

    private void toggleStickTop(ConversationInfo recent) {
        MsgService msgService = NIMClient.getService(MsgService.class);
        // A tag of 1 means pinned, matching the sort; the third argument is passed as an empty
        // string.
        if (recent.getTag() == 1) {
            // Nothing in items changes in this method; the row and this fragment are handed to the
            // callback.
            msgService.removeStickTopSession(recent.getContactId(), recent.getSessionType(), "")
                    .setCallback(new UnstickTopCallback(recent, this));
        } else {
            msgService.addStickTopSession(recent.getContactId(), recent.getSessionType(), "")
                    .setCallback(new StickTopCallback(recent, this));
        }
    }

    private int indexOf(String contactId, SessionTypeEnum sessionType) {
        for (int i = 0; i < items.size(); i++) {
            ConversationInfo item = items.get(i);
            // Rows match on both contact id and session type, so a one-to-one chat and a team with
            // the same id stay separate rows. The first match wins.
            if (item.getContactId().equals(contactId) && item.getSessionType() == sessionType) {
                return i;
            }
        }
        return -1;
    }
}
