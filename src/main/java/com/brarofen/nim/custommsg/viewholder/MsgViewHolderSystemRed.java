/*
 * Shows a red packet notice by the title of a RedAttachment, and nothing else from the message.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.RedAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 红包通知：标题
 */
public class MsgViewHolderSystemRed extends MsgViewHolderText {

    public MsgViewHolderSystemRed(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        // Another attachment type gives empty text, and so does a null title below.
        if (!(message.getAttachment() instanceof RedAttachment)) {
            return "";
        }
        RedAttachment attachment = (RedAttachment) message.getAttachment();
        return attachment.title == null ? "" : attachment.title;
    }
}
