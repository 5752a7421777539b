/*
 * Displays messages of this kind through the inherited text bubble with one fixed label, reading
 * nothing from the message.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 入群、退群的群内系统消息
 */
public class TeamJoinExitHolder extends MsgViewHolderText {

    public TeamJoinExitHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return "[群内系统消息通知]";
    }
}
