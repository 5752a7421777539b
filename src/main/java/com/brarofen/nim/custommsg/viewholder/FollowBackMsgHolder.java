/*
 * Shows a follow-back notice as fixed text saying the other user followed you, without reading any
 * attachment data.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 回关通知
 */
public class FollowBackMsgHolder extends MsgViewHolderText {

    public FollowBackMsgHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return "对方关注了你";
    }
}
