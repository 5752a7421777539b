/*
 * Reuses the text message holder but returns a fixed label from getDisplayText, so the text shown
 * does not depend on the message content.
 */
package com.brarofen.nim.demo.session.viewholder;

import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 通用通知：实名认证、组队邀请、登录设备删除
 */
public class MsgViewHoldeCommonNotify extends MsgViewHolderText {

    public MsgViewHoldeCommonNotify(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return "[系统通知]";
    }
}
