/*
 * Shows that a voice meeting has ended, naming its starter from a MeetingEndingAttachment's
 * nickname.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.MeetingEndingAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 会议结束：发起人
 */
public class MeetingEndingMsgHolder extends MsgViewHolderText {

    public MeetingEndingMsgHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        // Other attachment types yield empty text, which also covers a null attachment since
        // instanceof is false for null.
        if (!(message.getAttachment() instanceof MeetingEndingAttachment)) {
            return "";
        }
        MeetingEndingAttachment attachment = (MeetingEndingAttachment) message.getAttachment();
        return attachment.getNickname() + "发起的语音会议已结束";
    }
}
