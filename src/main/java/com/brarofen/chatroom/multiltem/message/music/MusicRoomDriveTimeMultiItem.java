/*
 * Shows type-28 chat messages in the room_message_drive_time_music row. isForViewType selects the
 * delegate by type, and convert puts the drive-time bean's getArg0 text into tv_one_content.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;

/**
 * Row delegate for type-28 drive time announcement: the announced text.
 */
public class MusicRoomDriveTimeMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicRoomDriveTimeMultiItem(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_drive_time_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 28;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // A null message leaves the row untouched, so it keeps any text it already shows.
        if (chatMessageBean == null) {
            return;
        }
        // If the message carries no drive-time bean, text becomes null, and it is then written as
        // "", so the row shows nothing.
        String text = chatMessageBean.getRoomDriveTimeBean() == null ? null : chatMessageBean.getRoomDriveTimeBean().getArg0();
        holder.setText(R.id.tv_one_content, TextUtils.isEmpty(text) ? "" : text);
    }
}
