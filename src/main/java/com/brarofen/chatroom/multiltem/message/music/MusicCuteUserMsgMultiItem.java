/*
 * Turns type-30 messages into a notice row whose single text view shows the message's notice data
 * string. convert guards only against a null message. A missing notice object is treated like
 * empty text.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;

/**
 * Row delegate for type-30 new-user notice: the notice text.
 */
public class MusicCuteUserMsgMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicCuteUserMsgMultiItem(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_subjudge_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // The item must be non-null, since it is dereferenced without a check.
        return item.getType() == 30;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean == null) {
            return;
        }
        // A null notice bean yields null text instead of throwing.
        String text = chatMessageBean.getTypeId33Type72() == null ? null : chatMessageBean.getTypeId33Type72().getData();
        // Null and empty notice data both become "", so the content view is always written
        // whenever the message exists.
        holder.setText(R.id.tv_one_content, TextUtils.isEmpty(text) ? "" : text);
    }
}
