/*
 * Shows a team file notice as a fixed prefix followed by the new file's name from a
 * TeamFileAttachment; the group id is not shown.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.TeamFileAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 群文件：新文件的文件名
 */
public class MsgViewHolderTeamFile extends MsgViewHolderText {

    public MsgViewHolderTeamFile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        // Returns empty text when the attachment is of another type.
        if (!(message.getAttachment() instanceof TeamFileAttachment)) {
            return "";
        }
        TeamFileAttachment attachment = (TeamFileAttachment) message.getAttachment();
        return "[有新文件] " + attachment.getFile_name();
    }
}
