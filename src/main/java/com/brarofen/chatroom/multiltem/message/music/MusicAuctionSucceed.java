/*
 * Claims type-27 messages and supplies the auction-succeeded layout, but writes nothing into it,
 * so the row shows only what the layout itself defines.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;

/**
 * Row delegate for type-27 auction succeeded (no caller builds this type, nothing is bound).
 */
public class MusicAuctionSucceed implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicAuctionSucceed(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_auction_succeed;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // The item must be non-null here, because getType is called on it unchecked.
        return item.getType() == 27;
    }

    /**
     * The body is empty, so no view is touched, whatever the message holds.
     */
    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
    }
}
