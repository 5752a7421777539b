/*
 * Shows a system push as title and content separated by a line break, read from the public fields
 * of a SystemPushAttachment.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.SystemPushAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 系统推送：标题与内容
 */
public class MsgViewHolderSystemPush extends MsgViewHolderText {

    public MsgViewHolderSystemPush(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        if (!(message.getAttachment() instanceof SystemPushAttachment)) {
            return "";
        }
        SystemPushAttachment attachment = (SystemPushAttachment) message.getAttachment();
        return join(attachment.title, attachment.content);
    }

    /**
     * Null parts drop out and the break is added only before real content: title News with content
     * null gives News, null with Hi gives a break then Hi.
     */
    private static String join(String title, String content) {
        return (title == null ? "" : title) + (content == null ? "" : "\n" + content);
    }
}
