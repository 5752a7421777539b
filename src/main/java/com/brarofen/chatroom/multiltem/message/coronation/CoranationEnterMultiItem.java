/*
 * Turns type-4 messages into an entry row that shows the arriving user's nickname. The constructor
 * also stores a uid with the context. convert reads only the message's user info and writes one
 * text view.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;

/**
 * Row delegate for type-4 enter notice: the nickname of the user who came in.
 */
public class CoranationEnterMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    private int mUid;

    public CoranationEnterMultiItem(Context context, int uid) {
        super();
        this.mContext = context;
        this.mUid = uid;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_enter_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // The item must be non-null, since getType is called on it directly.
        return item.getType() == 4;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Without user info the method returns before writing, so the name view keeps any earlier
        // text.
        if (chatMessageBean == null || chatMessageBean.getChatUserInfo() == null) {
            return;
        }
        String nickName = chatMessageBean.getChatUserInfo().getNickname();
        // A null or empty nickname is shown as "", so the view is cleared rather than left stale
        // when the name is absent.
        holder.setText(R.id.iv_one_nikenname, TextUtils.isEmpty(nickName) ? "" : nickName);
    }
}
