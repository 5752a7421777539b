/*
 * Shows a teacher tip as the content of a TeacherTipsAttachment, read through its getter.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.TeacherTipsAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 导师提示：提示文字
 */
public class MsgViewHolderTeacherTips extends MsgViewHolderText {

    public MsgViewHolderTeacherTips(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        // The type check comes before the cast; other types, null included, give empty text.
        if (!(message.getAttachment() instanceof TeacherTipsAttachment)) {
            return "";
        }
        TeacherTipsAttachment attachment = (TeacherTipsAttachment) message.getAttachment();
        // A null content shows as empty.
        return attachment.getContent() == null ? "" : attachment.getContent();
    }
}
