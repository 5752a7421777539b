/*
 * Renders a meeting invite as one line of text naming the inviter, built from a
 * BookMeetingAttachment's nickname.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.BookMeetingAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 会议邀请：邀请人
 */
public class BookMeetingMsgHolder extends MsgViewHolderText {

    public BookMeetingMsgHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        // Any other attachment type, including null, makes the row show empty text instead of
        // failing the cast.
        if (!(message.getAttachment() instanceof BookMeetingAttachment)) {
            return "";
        }
        BookMeetingAttachment attachment = (BookMeetingAttachment) message.getAttachment();
        return "[会议邀请]" + attachment.getNickname() + "邀请你加入语音会议";
    }
}
