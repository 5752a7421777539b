/*
 * Claims type-35 messages and supplies the music game-report layout, but binds nothing into it, so
 * every such row shows only the layout's own content. The constructor stores a context and a click
 * callback, and a null callback is accepted.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.inter.ChatRoomClickInter;

/**
 * Row delegate for type-35 game report (the message carries only the room id, nothing is bound).
 */
public class MusicGameReportMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    private ChatRoomClickInter mChatRoomClickInter;

    public MusicGameReportMultiItem(Context context, ChatRoomClickInter clickInter) {
        super();
        this.mContext = context;
        this.mChatRoomClickInter = clickInter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_game_report_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // The item must be non-null here, because getType is called on it directly.
        return item.getType() == 35;
    }

    /**
     * The body is empty, so no view in the row is changed, whatever the message contains.
     */
    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
    }
}
