/*
 * Picks type-15 chat messages and inflates room_message_yunding_success_music for them.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;

/**
 * Row delegate for type-15 team-up success (no caller builds this type, nothing is bound).
 */
public class MusicYunDingSuccessMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicYunDingSuccessMultiItem(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_yunding_success_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 15;
    }

    /**
     * convert writes nothing, so the row shows only what the layout itself holds.
     */
    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
    }
}
