/*
 * Shows a gift message as its title followed by x and the count, read from a GiftAttachment's
 * public fields.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.GiftAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 礼物消息：礼物名与数量
 */
public class MsgViewHolderGift extends MsgViewHolderText {

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        if (!(message.getAttachment() instanceof GiftAttachment)) {
            return "";
        }
        GiftAttachment attachment = (GiftAttachment) message.getAttachment();
        // A null title becomes empty, so a title of Rose with number 3 gives Rose x3, and a
        // missing title gives a leading space then x3.
        return (attachment.title == null ? "" : attachment.title) + " x" + attachment.number;
    }
}
