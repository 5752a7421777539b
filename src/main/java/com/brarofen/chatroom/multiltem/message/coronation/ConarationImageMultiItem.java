/*
 * Shows type-10 image messages as a centre-cropped thumbnail and sends taps on it to the room's
 * click callback. convert first loads the thumbnail through GlideTools. It then attaches a new
 * listener that captures the image data, the image view and the row position. The callback
 * receives both the thumbnail and the full URL.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.ImageMsgBean;
import com.brarofen.chatroom.inter.ChatRoomClickInter;

/**
 * Row delegate for type-10 image message: the thumbnail, a click opens the picture.
 */
public class ConarationImageMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    /**
     * This may be null, in which case taps on the image are ignored.
     */
    private ChatRoomClickInter mChatRoomClickInter;

    public ConarationImageMultiItem(Context context, ChatRoomClickInter clickInter) {
        super();
        this.mContext = context;
        this.mChatRoomClickInter = clickInter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_image_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 10;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // With no image data there is nothing to load, so the image and any listener set by an
        // earlier bind are left as they were.
        if (chatMessageBean == null || chatMessageBean.getImageMsgBean() == null) {
            return;
        }
        final ImageMsgBean imageMsgBean = chatMessageBean.getImageMsgBean();
        final ImageView imageView = holder.getView(R.id.iv_item_image);
        // The 0 and the three transparent colours are passed unchanged to GlideTools, which
        // defines what they mean.
        GlideTools.loadImageCenterCrop(mContext, imageMsgBean.getThumb(), imageView, 0, R.color.room_transparent,
                R.color.room_transparent, R.color.room_transparent);
        // The position is copied into a final local so the anonymous listener can capture it. It
        // is the position at bind time, not at the time of the tap.
        final int clickPosition = position;
        // Each bind replaces any earlier listener on this view, so a tap always refers to the
        // message bound last.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatRoomClickInter != null) {
                    // The last argument is always false for this row type.
                    mChatRoomClickInter.clickMessagePic(imageView, imageMsgBean.getThumb(), imageMsgBean.getUrl(), clickPosition, false);
                }
            }
        });
    }
}
