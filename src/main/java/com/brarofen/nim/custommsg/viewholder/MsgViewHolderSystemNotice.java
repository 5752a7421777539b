/*
 * Shows a system notice by its title alone, taken from the public title field of a
 * NoticeAttachment.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.NoticeAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 系统通知：标题
 */
public class MsgViewHolderSystemNotice extends MsgViewHolderText {

    public MsgViewHolderSystemNotice(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        // Any other attachment type gives empty text; a null title does too.
        if (!(message.getAttachment() instanceof NoticeAttachment)) {
            return "";
        }
        NoticeAttachment attachment = (NoticeAttachment) message.getAttachment();
        return attachment.title == null ? "" : attachment.title;
    }
}
