/*
 * Fallback row for chat messages that no other delegate claims: every type outside a fixed list
 * gets the room_message_else layout, and nothing is bound to it.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;

public class CoranationElseMultiItem implements ItemViewDelegate<ChatMessageBean> {
    /**
     * The context is accepted and ignored, so this delegate keeps no state.
     */
    public CoranationElseMultiItem(Context context) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_else;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // The list includes 16 and 17, the types of the send-box and open-box delegates. Any type
        // given its own delegate must be added here, or this row will claim it too.
        return item.getType() != 2 &&
                item.getType() != 1 &&
                item.getType() != 4 &&
                item.getType() != 5 &&
                item.getType() != 6 &&
                item.getType() != 7 &&
                item.getType() != 9 &&
                item.getType() != 10 &&
                item.getType() != 16 &&
                item.getType() != 17 &&
                item.getType() != 8 &&
                item.getType() != 9 &&
                item.getType() != 20 &&
                item.getType() != 22 &&
                item.getType() != 23 &&
                item.getType() != 24 &&
                item.getType() != 25 &&
                item.getType() != 34 &&
                item.getType() != 35 &&
                item.getType() != 36 &&
                item.getType() != 39 &&
                item.getType() != 40 &&
                item.getType() != 41 &&
                item.getType() != 42 &&
                item.getType() != 44 &&
                item.getType() != 45 &&
                item.getType() != 52 &&
                item.getType() != 56 &&
                item.getType() != 57;
    }

    /**
     * Left empty, so the row shows the layout exactly as inflated.
     */
    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {

    }
}
