/*
 * Shows an app rating invite as a fixed bracketed tag; no attachment data is read, so every row of
 * this kind looks the same.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 应用评价邀请
 */
public class MsgHolderAppEvaluation extends MsgViewHolderText {

    public MsgHolderAppEvaluation(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return "[应用评价]";
    }
}
