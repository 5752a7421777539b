/*
 * Shows a timed push as its title, then a line break and its content, both taken from a
 * SystemPush99Attachment.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.SystemPush99Attachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 系统推送（99）：标题与内容
 */
public class MsgViewHolderSystemPush99 extends MsgViewHolderText {

    public MsgViewHolderSystemPush99(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        if (!(message.getAttachment() instanceof SystemPush99Attachment)) {
            return "";
        }
        SystemPush99Attachment attachment = (SystemPush99Attachment) message.getAttachment();
        return join(attachment.title, attachment.content);
    }

    /**
     * Each null part becomes empty and the newline precedes content only when content exists, so
     * title A and content B give A, a break, then B, and a null content gives just A.
     */
    private static String join(String title, String content) {
        return (title == null ? "" : title) + (content == null ? "" : "\n" + content);
    }
}
