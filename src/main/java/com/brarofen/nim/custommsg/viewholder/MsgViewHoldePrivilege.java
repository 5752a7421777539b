/*
 * Lists a privilege activation notice as a fixed bracketed tag, without reading anything the
 * attachment carries.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 特权开通通知（收到时以弹框提示）
 */
public class MsgViewHoldePrivilege extends MsgViewHolderText {

    public MsgViewHoldePrivilege(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return "[特权开通通知]";
    }
}
