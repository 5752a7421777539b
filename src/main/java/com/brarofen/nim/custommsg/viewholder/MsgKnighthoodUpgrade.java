/*
 * Shows a knighthood upgrade notice as a fixed bracketed tag and never reads the message's
 * attachment.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 骑士团升级通知
 */
public class MsgKnighthoodUpgrade extends MsgViewHolderText {

    public MsgKnighthoodUpgrade(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return "[骑士团升级]";
    }
}
