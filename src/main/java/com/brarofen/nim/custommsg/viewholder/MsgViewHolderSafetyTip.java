/*
 * Shows a safety reminder as the content string of a SafetyTipsAttachment.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.SafetyTipsAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 安全提醒：提醒文字
 */
public class MsgViewHolderSafetyTip extends MsgViewHolderText {

    public MsgViewHolderSafetyTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        // Non-matching attachments, null among them, show empty text.
        if (!(message.getAttachment() instanceof SafetyTipsAttachment)) {
            return "";
        }
        SafetyTipsAttachment attachment = (SafetyTipsAttachment) message.getAttachment();
        // A null content is replaced by empty text.
        return attachment.getContent() == null ? "" : attachment.getContent();
    }
}
