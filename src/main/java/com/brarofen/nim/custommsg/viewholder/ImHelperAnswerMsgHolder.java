/*
 * Shows a helper answer by taking the description from an ImHelperAnswerAttachment's answer data.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.ImHelperAnswerAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 小助手的回答：回答的描述
 */
public class ImHelperAnswerMsgHolder extends MsgViewHolderText {

    public ImHelperAnswerMsgHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        // A wrong attachment type gives empty text before the cast can throw.
        if (!(message.getAttachment() instanceof ImHelperAnswerAttachment)) {
            return "";
        }
        ImHelperAnswerAttachment attachment = (ImHelperAnswerAttachment) message.getAttachment();
        // Both a null answer object and a null description fall back to empty text, so this row
        // never shows the word null.
        return attachment.getImAnswerData() == null || attachment.getImAnswerData().getDesc() == null ? ""
                : attachment.getImAnswerData().getDesc();
    }
}
