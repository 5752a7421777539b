/*
 * Feeds conversation rows into a RecyclerView, using one layout for every row and handing all
 * binding to a single BrarofenRecentHolder built around this adapter. Row holders read back the
 * optional RecentCustomization stored here through getRecentCustomization.
 */
package com.brarofen.nim.uikit.recent.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.nim.R;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.brarofen.nim.uikit.session.RecentCustomization;
import com.brarofen.nim.viewholder.BrarofenRecentHolder;

import java.util.List;

/**
 * 会话列表的适配器：每一行由 BrarofenRecentHolder 绑定，摘要文字取自 RecentCustomization
 */
public class RecentContactAdapter extends BaseQuickAdapter<ConversationInfo, BaseViewHolder> {

    /**
     * One holder instance serves every row; each convert call hands it that row's BaseViewHolder
     * instead of the holder owning views.
     */
    private final BrarofenRecentHolder recentHolder;
    /**
     * Null until setRecentCustomization is called; holders such as CommonRecentViewHolder then
     * fall back to the conversation's own content.
     */
    private RecentCustomization recentCustomization;

    public RecentContactAdapter(RecyclerView recyclerView, List<ConversationInfo> data) {
        super(recyclerView, data);
        recentHolder = new BrarofenRecentHolder(this);
    }

    public RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    public void setRecentCustomization(RecentCustomization recentCustomization) {
        this.recentCustomization = recentCustomization;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.nim_recent_contact_list_item;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ConversationInfo item, int position, boolean isScrolling) {
        recentHolder.convert(holder, item, position, isScrolling);
    }
}
