/*
 * Shows a received gift-awaken custom message in one of two layouts, chosen by
 * MsgViewHolderFactory.mSource. A positive value gives a one-line HTML summary; otherwise a card
 * shows a background image, title, description and action image, using text colors that come from
 * the attachment. inflateContentView caches the views and bindContentView fills them, storing the
 * attachment for later clicks. onItemClick then either posts a P2PChatEvent or opens the
 * attachment URL in an H5 pop through the chat-room service.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.GiftAwakenReceiveAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.utils.ARouterUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼物唤醒收到的自定义信息
 */

public class MsgViewHolderGiftAwakenReceive extends MsgViewHolderBase {

    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivBg;
    private ImageView ivAction;
    private TextView tvSummary;
    private View llAwakenContent;
    /**
     * Assigned in bindContentView only when the message carries a GiftAwakenReceiveAttachment;
     * openDetailPop reads it when the item is clicked.
     */
    private GiftAwakenReceiveAttachment attachment;

    public MsgViewHolderGiftAwakenReceive(BaseMultiItemFetchLoadAdapter recyclerViewAdapter) {
        super(recyclerViewAdapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_gift_awaken_receive;
    }

    @Override
    protected void inflateContentView() {
        llAwakenContent = findViewById(R.id.llAwakenContent);
        tvSummary = findViewById(R.id.tv_content);

        ivBg = findViewById(R.id.ivBg);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvDesc);
        ivAction = findViewById(R.id.ivAction);
    }

    @Override
    protected void bindContentView() {
        // Any other attachment type returns before touching the views or the stored attachment.
        if (!(message.getAttachment() instanceof GiftAwakenReceiveAttachment)) {
            return;
        }
        this.attachment = (GiftAwakenReceiveAttachment) message.getAttachment();
        // A positive mSource selects the compact summary and hides the card.
        if (MsgViewHolderFactory.mSource > 0) {
            llAwakenContent.setVisibility(View.GONE);
            tvSummary.setVisibility(View.VISIBLE);
            // For a title "X" this reads "收到X," followed by the link text in the color from
            // getSourceTextColor.
            String content = "收到" + ((GiftAwakenReceiveAttachment) message.getAttachment()).getTitle() + "," + "<font color=" + getSourceTextColor() + ">" + "立刻前去查看" + "<font/>";
            tvSummary.setText(Html.fromHtml(content));
        } else {
            llAwakenContent.setVisibility(View.VISIBLE);
            tvSummary.setVisibility(View.GONE);
            // An empty background URL hides the image view instead of leaving an earlier image on
            // screen.
            if (TextUtils.isEmpty(this.attachment.getBgImg())) {
                ivBg.setVisibility(View.GONE);
            } else {
                ivBg.setVisibility(View.VISIBLE);
                GlideTools.loadImageCenterCrop(context, this.attachment.getBgImg(), ivBg, 0, 0);
            }
            // A null or empty title or content is shown as "".
            String title = TextUtils.isEmpty(this.attachment.getTitle()) ? "" : this.attachment.getTitle();
            tvTitle.setText(title);
            String content = TextUtils.isEmpty(this.attachment.getContent()) ? "" : this.attachment.getContent();
            tvContent.setText(content);
            // The action image follows the same rule as the background: it is hidden when its URL
            // is empty.
            if (TextUtils.isEmpty(this.attachment.getButtonUrl())) {
                ivAction.setVisibility(View.GONE);
            } else {
                ivAction.setVisibility(View.VISIBLE);
                GlideTools.loadImageCenterCrop(context, this.attachment.getButtonUrl(), ivAction, 0, 0);
            }
            //动态改变文字颜色
            applyDynamicColor(tvTitle, this.attachment.getTitleColor());
            applyDynamicColor(tvContent, this.attachment.getContentColor());
        }
    }

    /**
     * Zero for both directions means no bubble drawable resource is supplied.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void onItemClick() {
        // In compact mode a P2P session maps to type 0 and a Team session to 1; other session
        // types post nothing.
        if (MsgViewHolderFactory.mSource > 0) {
            int type = -1;
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                type = 0;
            } else if (message.getSessionType() == SessionTypeEnum.Team) {
                type = 1;
            }
            if (type != -1) {
                EventBus.getDefault().post(new P2PChatEvent(message.getFromNick(),
                        message.getSessionId(),
                        type));
            }
        } else {
            openDetailPop();
        }
    }


    private void openDetailPop() {
        // This does nothing unless a bound attachment has a non-empty URL and the chat-room
        // service is available.
        if (attachment != null && !TextUtils.isEmpty(attachment.getUrl())) {
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().openCommonH5Pop(context, attachment.getUrl(), null);
            }
        }
    }

    /**
     * Color.parseColor throws on an unparseable string; the empty catch keeps the layout's color.
     * For example "#FF0000" sets red.
     */
    private void applyDynamicColor(TextView target, String colorStr) {
        if (target != null && !TextUtils.isEmpty(colorStr)) {
            try {
                target.setTextColor(Color.parseColor(colorStr));
            } catch (Exception ignored) {
            }
        }
    }
}
