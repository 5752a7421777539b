/*
 * Renders this message type through the inherited text bubble, replacing its content with one
 * fixed label.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 真心话大冒险的题目
 */
public class MsgViewHolderWhiteLieQuestion extends MsgViewHolderText {

    public MsgViewHolderWhiteLieQuestion(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        // The message itself is never read here.
        return "白色谎言消息";
    }
}
