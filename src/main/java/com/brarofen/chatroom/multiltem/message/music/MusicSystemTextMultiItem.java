/*
 * Renders chat messages of type 36 as a nickname line, an optional medal image and a content text
 * that can span several lines. convert reads the SystemTextMsgBean, turns an empty nickname or
 * medal into "", and shows or hides the medal view to match. It then reapplies spacing values from
 * ChatRoomToolHelper and sets the content after replacing each "<br>" with a newline.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;

public class MusicSystemTextMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;

    public MusicSystemTextMultiItem(Context context) {
        super();
        this.mContext = context;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_system_text_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Chosen by the adapter for type 36 only.
        return item.getType() == 36;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {

        // Rows without a SystemTextMsgBean return early and keep what the reused view last showed.
        if (chatMessageBean == null || chatMessageBean.getSystemTextMsgBean() == null) {
            return;
        }

        String nickName = chatMessageBean.getSystemTextMsgBean().getNickname();
        String medal = chatMessageBean.getSystemTextMsgBean().getMedal();

        // Normalised so that buildContent and the visibility check below get an empty string
        // instead of null.
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        if (TextUtils.isEmpty(medal)) {
            medal = "";
        }
        String text = chatMessageBean.getSystemTextMsgBean().getContent();

        MarqueeDraweeTextView ivOneNikeNameTv = (MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname);
        ivOneNikeNameTv.setText(ChatRoomToolHelper.buildContent(nickName, "#ffffff"));
        // Visibility is set on every bind so that a recycled row from a message with a medal does
        // not keep showing it; the image is requested only when a medal URL exists.
        holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medal));
        if (!TextUtils.isEmpty(medal)) {
            GlideTools.loadImageCenterCrop(mContext, medal, (ImageView) holder.getView(R.id.iv_one_medal), 0, R.color.room_transparent,
                    R.color.room_transparent, R.color.room_transparent);
        }
        // The padding and top margin come from shared ChatRoomToolHelper values and are reset on
        // each bind, so recycled rows never keep spacing from elsewhere.
        holder.getView(R.id.rl_item_layout).setPadding(0, ChatRoomToolHelper.noGuaTop, 0, 0);
        FrameLayout.LayoutParams layoutParamscontent = (FrameLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
        layoutParamscontent.topMargin = ChatRoomToolHelper.noGuaMiddle;
        holder.getView(R.id.tv_one_content).setLayoutParams(layoutParamscontent);
        // Each "<br>" becomes a newline before styling; the second argument is empty here, whereas
        // the nickname call passes "#ffffff".
        SpannableString spannableString = ChatRoomToolHelper.buildContent(text.replace("<br>", "\n"), "");
        ((DraweeTextView) holder.getView(R.id.tv_one_content)).setText(spannableString);

    }
}
