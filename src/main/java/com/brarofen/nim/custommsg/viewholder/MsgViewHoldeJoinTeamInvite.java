/*
 * Shows a group invite in the chat list as a fixed bracketed tag; the attachment is not read here.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 入群邀请（收到时以弹框提示）
 */
public class MsgViewHoldeJoinTeamInvite extends MsgViewHolderText {

    public MsgViewHoldeJoinTeamInvite(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return "[群邀请]";
    }
}
