/*
 * Shows a gift of an item as its title inside lenticular brackets, taken from a
 * GivePresentAttachment.
 */
package com.brarofen.nim.custommsg.viewholder;

import com.brarofen.nim.custommsg.extension.GivePresentAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText;

/**
 * 赠送物品：物品名
 */
public class MsgViewHolderGivePresent extends MsgViewHolderText {

    public MsgViewHolderGivePresent(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        // Returns empty text for any other attachment type so the cast below cannot fail.
        if (!(message.getAttachment() instanceof GivePresentAttachment)) {
            return "";
        }
        GivePresentAttachment attachment = (GivePresentAttachment) message.getAttachment();
        return "赠送【" + attachment.getTitle() + "】";
    }
}
