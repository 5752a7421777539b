/*
 * Turns type-20 messages into a music-room mute row that shows the text carried in the mute
 * event's data. convert walks two nullable levels to reach it. A break at either level is treated
 * like empty text, so the content view is written whenever the message exists.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;

/**
 * Row delegate for type-20 mute notice: the message the mute event carries.
 */
public class MusicMuteMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicMuteMultiItem(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_mute_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // The item must be non-null, because getType is called on it unchecked.
        return item.getType() == 20;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean == null) {
            return;
        }
        // A null event bean or null data yields null text. The second check runs only after the
        // first passes, so neither getter throws.
        String text = chatMessageBean.getTypeId33Type35() == null || chatMessageBean.getTypeId33Type35().getData() == null ? null : chatMessageBean.getTypeId33Type35().getData().getMessage();
        // Null and empty messages both end up as "", so the content view is always set.
        holder.setText(R.id.tv_one_content, TextUtils.isEmpty(text) ? "" : text);
    }
}
