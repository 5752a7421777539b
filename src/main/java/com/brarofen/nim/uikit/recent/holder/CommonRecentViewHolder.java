/*
 * Binds one conversation row. Each convert call looks up the row's views again, then fills the
 * portrait, title, digest, time and unread badge. Team rows take their icon and name from the
 * attached team info; other rows go by contact id through the avatar loader and UserInfoHelper.
 * The digest comes from the adapter's RecentCustomization when the adapter is a
 * RecentContactAdapter that has one set, and otherwise from the conversation content.
 */
package com.brarofen.nim.uikit.recent.holder;

import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.nim.R;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.uikit.common.ui.imageview.HeadImageView;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.brarofen.nim.uikit.common.util.sys.TimeUtil;
import com.brarofen.nim.uikit.recent.adapter.RecentContactAdapter;
import com.brarofen.nim.uikit.uinfo.UserInfoHelper;

/**
 * 会话列表的一行：头像、会话名、最后一条消息摘要、时间与未读数；置顶的会话换底色
 */
public class CommonRecentViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, ConversationInfo> {

    protected HeadImageView imgHead;
    protected TextView tvNickname;
    protected TextView tvMessage;
    protected TextView tvDatetime;
    protected TextView tvUnread;

    public CommonRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, ConversationInfo data, int position, boolean isScrolling) {
        // Views are fetched again on every call because one holder object may bind many different
        // rows.
        imgHead = holder.getView(R.id.img_head);
        tvNickname = holder.getView(R.id.tv_nickname);
        tvMessage = holder.getView(R.id.tv_message);
        tvDatetime = holder.getView(R.id.tv_date_time);
        tvUnread = holder.getView(R.id.unread_number_tip);

        // Tag 1 marks a pinned conversation; any other tag sets a transparent background, so a
        // recycled view drops an earlier highlight.
        holder.getConvertView().setBackgroundResource(data.getTag() == 1
                ? R.color.nim_recent_stick_top_bg : android.R.color.transparent);
        loadPortrait(data);
        tvNickname.setText(getName(data));
        tvMessage.setText(getContent(data));
        // A time of zero or less leaves the label empty instead of formatting it.
        tvDatetime.setText(data.getTime() > 0 ? TimeUtil.getTimeShowString2(data.getTime()) : "");
        int unread = data.getUnreadCount();
        tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 show as "99+" (150 gives "99+", 7 gives "7"); the text is still set when
        // the badge is hidden.
        tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    protected void loadPortrait(ConversationInfo item) {
        if (item.getSessionType() == SessionTypeEnum.Team) {
            imgHead.loadTeamIconByTeam(item.getTeamInfo());
        } else {
            imgHead.loadBuddyAvatar(item.getContactId());
        }
    }

    protected String getName(ConversationInfo item) {
        if (item.getSessionType() == SessionTypeEnum.Team && item.getTeamInfo() != null) {
            return item.getTeamInfo().getName();
        }
        return UserInfoHelper.getUserTitleName(item.getContactId(), item.getSessionType());
    }

    protected String getContent(ConversationInfo item) {
        if (getAdapter() instanceof RecentContactAdapter
                && ((RecentContactAdapter) getAdapter()).getRecentCustomization() != null) {
            return ((RecentContactAdapter) getAdapter()).getRecentCustomization().getDefaultDigest(item);
        }
        return item.getContent();
    }
}
