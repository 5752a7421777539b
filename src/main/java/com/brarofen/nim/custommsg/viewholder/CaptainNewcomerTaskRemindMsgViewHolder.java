/*
 * Shows a newcomer task reminder for a captain as a fixed tag; the message's attachment is never
 * read, so every such row shows the same text.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 队长新人任务提醒
 */
public class CaptainNewcomerTaskRemindMsgViewHolder extends MsgViewHolderText {

    public CaptainNewcomerTaskRemindMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return "[新人任务提醒]";
    }
}
