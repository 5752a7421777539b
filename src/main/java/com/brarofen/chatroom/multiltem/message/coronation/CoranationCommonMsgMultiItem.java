/*
 * Builds a single line of text for type-34 messages by joining, in list order, the segments whose
 * type is "text", and puts it into one text view. Other segment types are skipped, so only
 * readable text reaches the row.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type126;

/**
 * Row delegate for type-34 common message: the text segments joined.
 */
public class CoranationCommonMsgMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public CoranationCommonMsgMultiItem(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_common_msg_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // The item must be non-null, because getType is called on it without a check.
        return item.getType() == 34;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // A missing payload or segment list returns early, and the text view keeps what it showed
        // before.
        if (chatMessageBean == null || chatMessageBean.getTypeId33Type126() == null
                || chatMessageBean.getTypeId33Type126().getData() == null) {
            return;
        }
        // Only the "text" segments are shown; icons have no place in this row.
        StringBuilder text = new StringBuilder();
        for (TypeId33Type126.CommonMsgDataBean dataBean : chatMessageBean.getTypeId33Type126().getData()) {
            // Calling "text".equals on the literal means a null segment type cannot throw, and
            // empty text segments add nothing. For example, segments text "Hi ", an icon, then
            // text "all" give "Hi all".
            if ("text".equals(dataBean.getType()) && !TextUtils.isEmpty(dataBean.getText())) {
                text.append(dataBean.getText());
            }
        }
        // An empty list, or one with no text segments, writes "".
        holder.setText(R.id.tv_test_text, text.toString());
    }
}
