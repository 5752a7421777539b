/*
 * Lists a global H5 pop-up notice as a fixed activity tag; this holder reads nothing from the
 * message's attachment.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 全局 H5 弹框通知
 */
public class MsgViewHolderGlobalH5PopNotification extends MsgViewHolderText {

    public MsgViewHolderGlobalH5PopNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return "[活动通知]";
    }
}
