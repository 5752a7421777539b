/*
 * Lists a shared chat background change as a fixed bracketed tag, with no data read from the
 * attachment.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 共享聊天背景
 */
public class MsgViewHolderShareBg extends MsgViewHolderText {

    public MsgViewHolderShareBg(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return "[共享背景]";
    }
}
