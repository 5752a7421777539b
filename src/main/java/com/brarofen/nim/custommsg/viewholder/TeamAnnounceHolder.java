/*
 * Renders a team announcement message as text: a fixed tag followed by the attachment's
 * announcement value.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.TeamAnnounceAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 群公告：公告文字
 */
public class TeamAnnounceHolder extends MsgViewHolderText {

    public TeamAnnounceHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        // Messages whose attachment is missing or of another type show nothing, since instanceof
        // is false for null.
        if (!(message.getAttachment() instanceof TeamAnnounceAttachment)) {
            return "";
        }
        TeamAnnounceAttachment attachment = (TeamAnnounceAttachment) message.getAttachment();
        // A null value leaves only the tag.
        return "[群公告]" + (attachment.getTeamAnnounceJsonArray() == null ? "" : attachment.getTeamAnnounceJsonArray());
    }
}
