/*
 * Turns type-36 messages into a system-text row. The content is copied into one text view, with
 * each "<br>" turned into a newline. A missing text object is treated like empty content, so the
 * view is written whenever the message exists.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;

/**
 * Row delegate for type-36 system text: the content, "<br>" as line breaks.
 */
public class CoranationSystemTextMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public CoranationSystemTextMultiItem(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_text_system_coration;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // The item must be non-null here, because it is dereferenced unchecked.
        return item.getType() == 36;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean == null) {
            return;
        }
        // A null system-text bean gives null text instead of throwing.
        String text = chatMessageBean.getSystemTextMsgBean() == null ? null : chatMessageBean.getSystemTextMsgBean().getContent();
        // Only the exact lowercase "<br>" is replaced. For example, "a<br>b" shows as two lines,
        // while "<BR>" and "<br/>" stay as literal text.
        holder.setText(R.id.tv_one_content, TextUtils.isEmpty(text) ? "" : text.replace("<br>", "\n"));
    }
}
