/*
 * Turns type-9 messages into a row from its red-packet layout that shows one nickname. The getters
 * supply the layout and the type match, and convert fills the single name view from the message's
 * user info.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;

/**
 * Row delegate for type-9 best-luck red packet: the nickname of the user who grabbed it.
 */
public class ConarationRedMultiItem1 implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public ConarationRedMultiItem1(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_red1_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // The item must be non-null, since it is dereferenced unchecked; convert alone guards
        // against null.
        return item.getType() == 9;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Missing user info means an early return, and the name view keeps its previous text.
        if (chatMessageBean == null || chatMessageBean.getChatUserInfo() == null) {
            return;
        }
        String nickName = chatMessageBean.getChatUserInfo().getNickname();
        // A null or empty nickname becomes "", so the text is always replaced once user info is
        // present.
        holder.setText(R.id.iv_one_nikenname, TextUtils.isEmpty(nickName) ? "" : nickName);
    }
}
