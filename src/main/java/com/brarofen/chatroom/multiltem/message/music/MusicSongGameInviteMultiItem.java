/*
 * Binds type-44 song-game invite messages: the sender goes to a RoomMsgUserInfoView with no guard
 * data, and the row shows the game picture and the count string from the invite bean.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;

public class MusicSongGameInviteMultiItem implements ItemViewDelegate<ChatMessageBean> {

    /**
     * Used only for the game image load.
     */
    private Context mContext;

    public MusicSongGameInviteMultiItem(Context mcontext) {
        mContext = mcontext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_song_game_invite;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims every item whose type is 44.
        return item.getType() == 44;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {

        // Only the invite bean is required; the chat user is passed on unchecked.
        if (chatMessageBean == null || chatMessageBean.getSongGameInviteBean() == null) {
            return;
        }

        //聊天信息体
        SocketUserInfo chatUserInfo = chatMessageBean.getChatUserInfo();
        RoomMsgUserInfoView userInfoView = holder.getView(R.id.userInfoView);
        // The legacy nickname row is always hidden because this item only uses the combined view.
        userInfoView.setVisibility(View.VISIBLE);
        holder.setVisible(R.id.ll_nike_name, false);
        userInfoView.setData(chatUserInfo, null);

        GlideTools.loadImageCenterCrop(mContext, chatMessageBean.getSongGameInviteBean().getPic(), (ImageView) holder.getView(R.id.ivGameIcon), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
        // The count text is shown exactly as supplied, with no formatting here.
        holder.setText(R.id.tvUserNum, chatMessageBean.getSongGameInviteBean().getNum_str());
    }

}
