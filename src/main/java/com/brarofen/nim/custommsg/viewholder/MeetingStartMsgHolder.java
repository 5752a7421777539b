/*
 * Shows that someone started a voice meeting, with the starter's nickname taken from a
 * MeetingStartAttachment.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.MeetingStartAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 会议开始：发起人
 */
public class MeetingStartMsgHolder extends MsgViewHolderText {

    public MeetingStartMsgHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        // Guards the cast below; anything else, null included, shows as empty text.
        if (!(message.getAttachment() instanceof MeetingStartAttachment)) {
            return "";
        }
        MeetingStartAttachment attachment = (MeetingStartAttachment) message.getAttachment();
        return attachment.getNickname() + "发起了一个语音会议";
    }
}
