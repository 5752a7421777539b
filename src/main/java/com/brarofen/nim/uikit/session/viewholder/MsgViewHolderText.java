/*
 * Text row holder that inflates a single text view into the bubble. On each bind it shows the
 * message content, or an empty string when the content is null, and attaches the shared long-click
 * listener.
 */
package com.brarofen.nim.uikit.session.viewholder;

import android.widget.TextView;

import com.brarofen.nim.R;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 文本消息：气泡里一行文字；长按走 longClickListener
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    protected TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        bodyTextView.setText(getDisplayText());
        bodyTextView.setOnLongClickListener(longClickListener);
    }

    /**
     * Subclasses can override this to change the shown text while keeping the same binding.
     */
    protected String getDisplayText() {
        return message.getContent() == null ? "" : message.getContent();
    }
}
