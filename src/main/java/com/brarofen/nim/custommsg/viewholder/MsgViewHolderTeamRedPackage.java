/*
 * Shows a team red packet event as one line whose form depends on the attachment's msg_type.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.TeamRedPackageAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 群红包：发红包时显示描述，领取时显示领取人与发红包人
 */
public class MsgViewHolderTeamRedPackage extends MsgViewHolderText {

    public MsgViewHolderTeamRedPackage(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        if (!(message.getAttachment() instanceof TeamRedPackageAttachment)) {
            return "";
        }
        TeamRedPackageAttachment attachment = (TeamRedPackageAttachment) message.getAttachment();
        // msg_type 1 gives the fixed tag plus the wish text; any other value, including the 0 read
        // from a missing key, gives the receiver's nickname, the word for received, and the
        // sender's nickname.
        return attachment.getMsg_type() == 1 ? "[点点红包]" + attachment.getDesc()
                : attachment.getGive_nickname() + "领取了" + attachment.getNickname() + "的红包";
    }
}
