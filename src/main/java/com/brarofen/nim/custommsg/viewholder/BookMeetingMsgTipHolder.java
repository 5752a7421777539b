/*
 * Shows a fixed reminder that a meeting the user set up has reached its start time; the text never
 * depends on the message's attachment.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 预约会议到点提醒
 */
public class BookMeetingMsgTipHolder extends MsgViewHolderText {

    public BookMeetingMsgTipHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return "你发起的会议已经到开始时间，请求做好准备";
    }
}
