/*
 * Shows an order notice as its title and content joined by a line break, read from an
 * OrderAttachment.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.OrderAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 订单消息：标题与内容
 */
public class MsgViewHolderOrder extends MsgViewHolderText {

    public MsgViewHolderOrder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        if (!(message.getAttachment() instanceof OrderAttachment)) {
            return "";
        }
        OrderAttachment attachment = (OrderAttachment) message.getAttachment();
        return join(attachment.title, attachment.content);
    }

    /**
     * Null parts become empty and the line break appears only with content: title Paid and content
     * null give Paid, while null and Shipped give a line break then Shipped.
     */
    private static String join(String title, String content) {
        return (title == null ? "" : title) + (content == null ? "" : "\n" + content);
    }
}
