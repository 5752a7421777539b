/*
 * Lists a VIP upgrade notice as a fixed bracketed tag; no data from the message's attachment is
 * shown.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * VIP 升级通知（收到时以弹框提示）
 */
public class MsgViewHoldeVipUpgradeNotify extends MsgViewHolderText {

    public MsgViewHoldeVipUpgradeNotify(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return "[VIP升级通知]";
    }
}
