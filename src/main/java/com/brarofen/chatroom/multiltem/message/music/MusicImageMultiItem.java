/*
 * Renders an image chat message (type 10) in a list row: a sender header, then either the image
 * thumbnail or a withdrawn notice. When userNewUserInfoView is true, RoomMsgUserInfoView draws the
 * header; otherwise each badge URL is loaded into its own ImageView and the empty ones are hidden.
 * Row padding and the top margins of the content and image views depend on whether the sender has
 * a pendant. The thumbnail box is sized from the message's max size and ratio, and the click and
 * long-click handlers forward to the ChatRoomClickInter or open the message's URL.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.ImageMsgBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.inter.ChatRoomClickInter;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

public class MusicImageMultiItem implements ItemViewDelegate<ChatMessageBean> {
    /**
     * With this constructor userNewUserInfoView keeps its default of true, so headers go through
     * RoomMsgUserInfoView.
     */
    public MusicImageMultiItem(Context context, ChatRoomClickInter clickInter) {
        this.mContext = context;
        this.mChatRoomClickInter = clickInter;
    }

    /**
     * Fallback box in pixels, converted when the instance is created and used when the message
     * gives no positive max width or height.
     */
    private int defaultImgWidth = DimensionUtil.dp2px(120f);
    private int defaultImgHeight = DimensionUtil.dp2px(300f);
    /**
     * Picks the header style for every row this instance binds; it is set only at construction.
     */
    private boolean userNewUserInfoView = true;
    private Context mContext;
    private ChatRoomClickInter mChatRoomClickInter;

    public MusicImageMultiItem(Context context, boolean isNewUserInfoView, ChatRoomClickInter clickInter) {
        this.mContext = context;
        this.userNewUserInfoView = isNewUserInfoView;
        this.mChatRoomClickInter = clickInter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_image_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 10;
    }


    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, final int position) {
        // A row is skipped when there is no sender or the sender's uid exceeds 800000000; the
        // holder's views are left as they were.
        if (chatMessageBean == null || chatMessageBean.getChatUserInfo() == null || chatMessageBean.getChatUserInfo().getUid() > 800000000) {
            return;
        }
        SocketUserInfo currentUserInfo = chatMessageBean.getChatUserInfo();
        //挂件
        String guan = "";
        if (!TextUtils.isEmpty(currentUserInfo.getPendant())) {
            guan = currentUserInfo.getPendant();
        }


        boolean isVipWealth = false;

        // Each branch explicitly shows one header and hides the other, so a reused holder never
        // keeps the previous row's choice.
        if (userNewUserInfoView) {
            RoomMsgUserInfoView roomMsgUserInfoView = (RoomMsgUserInfoView) holder.getView(R.id.userInfoView);
            roomMsgUserInfoView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name, false);
            roomMsgUserInfoView.setData(currentUserInfo, chatMessageBean.getRadioGuardBean());
        } else {
            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);

            String strNickName;
            if (TextUtils.isEmpty(currentUserInfo.getNickname())) {
                strNickName = "";
            } else {
                strNickName = currentUserInfo.getNickname().trim();
            }
            String strLevel;
            if (TextUtils.isEmpty(currentUserInfo.getVipicon())) {
                strLevel = "";
            } else {
                strLevel = currentUserInfo.getVipicon();
            }
            String strMedal;
            if (TextUtils.isEmpty(currentUserInfo.getMedal())) {
                strMedal = "";
            } else {
                strMedal = currentUserInfo.getMedal();
            }
            String strNickNameColer = "";
            if (!TextUtils.isEmpty(currentUserInfo.getColor())) {
                strNickNameColer = currentUserInfo.getColor();
            }

            // isVipWealth ends true only when a wealth URL exists and its show type is true; the
            // wealth image itself appears whenever the URL is non-empty and is resized by its
            // ratio before loading.
            String vipwealth = "";
            double vipwealthratio = 0f;
            if (!TextUtils.isEmpty(currentUserInfo.getVipWealthUrl())) {
                vipwealth = currentUserInfo.getVipWealthUrl();
                vipwealthratio = currentUserInfo.getVipWealthRatio();
                isVipWealth = currentUserInfo.getVipWealthShowType();
            }
            if (!TextUtils.isEmpty(vipwealth) && isVipWealth) {//VIP财富显示等级
                isVipWealth = true;
            } else {//显示等级
                isVipWealth = false;
            }
            holder.setVisible(R.id.ivVipWealth, !TextUtils.isEmpty(vipwealth));
            if (!TextUtils.isEmpty(vipwealth)) {
                ChatRoomToolHelper.rebuildImageWidth((ImageView) holder.getView(R.id.ivVipWealth), vipwealthratio);
                GlideTools.loadImageCenterCrop(mContext, vipwealth, (ImageView) holder.getView(R.id.ivVipWealth), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            // The level icon is hidden when VIP wealth takes its place or the level URL is empty,
            // but the level image still loads whenever a URL exists.
            holder.setVisible(R.id.iv_one_level, !isVipWealth && !TextUtils.isEmpty(strLevel));
            //等级
            if (!TextUtils.isEmpty(strLevel)) {
                GlideTools.loadImageCenterCrop(mContext, strLevel, (ImageView) holder.getView(R.id.iv_one_level), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            // Same lookup as the guard message row: the last guard entry matching the radio bean's
            // cid and host with a non-empty type list supplies its first type picture.
            String strIconRadio = "";
            if (chatMessageBean.getRadioGuardBean() != null) {
                int inCid = chatMessageBean.getRadioGuardBean().getCid();
                int inHostId = chatMessageBean.getRadioGuardBean().getHost();
                if (null != currentUserInfo.getGuard() && currentUserInfo.getGuard().size() > 0) {
                    for (int i1 = 0; i1 < currentUserInfo.getGuard().size(); i1++) {
                        if (currentUserInfo.getGuard().get(i1).getCid() == inCid
                                && currentUserInfo.getGuard().get(i1).getHostuid() == inHostId
                                && currentUserInfo.getGuard().get(i1).getTypeids() != null
                                && currentUserInfo.getGuard().get(i1).getTypeids().size() > 0) {
                            strIconRadio = currentUserInfo.getGuard().get(i1).getTypeids().get(0).getPic();
                        }
                    }
                }
            }
            holder.setVisible(R.id.iv_one_radioicon, !TextUtils.isEmpty(strIconRadio));
            //电台守护
            if (!TextUtils.isEmpty(strIconRadio)) {
                GlideTools.loadImageCenterCrop(mContext, strIconRadio, (ImageView) holder.getView(R.id.iv_one_radioicon), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            //用户名
            if (TextUtils.isEmpty(strNickNameColer) || strNickNameColer.equals("#666")) {
                strNickNameColer = "#ffffff";
            }
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(strNickNameColer));
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(strNickName, strNickNameColer));

            //头衔
            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(strMedal));
            if (!TextUtils.isEmpty(strMedal)) {
                GlideTools.loadImageCenterCrop(mContext, strMedal, (ImageView) holder.getView(R.id.iv_one_medal), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }

            //发言用户挂件
            holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(guan));
            if (!TextUtils.isEmpty(guan)) {
                GlideTools.loadImageCenterCrop(mContext, guan, (ImageView) holder.getView(R.id.iv_one_gua), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
        }

        // Top padding and the top margins of the content and image views take the
        // ChatRoomToolHelper pendant or no-pendant values; bottom padding is always 5dp.
        holder.getView(R.id.rl_item_layout).setPadding(0,
                !TextUtils.isEmpty(guan) ? ChatRoomToolHelper.hasGuaTop : ChatRoomToolHelper.noGuaTop,
                0, DimensionUtil.dp2px(5f));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (holder.getView(R.id.tv_one_content).getLayoutParams());
        layoutParams.topMargin = !TextUtils.isEmpty(guan) ? ChatRoomToolHelper.hasGuaMiddle : ChatRoomToolHelper.noGuaMiddle;
        holder.getView(R.id.tv_one_content).setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) (holder.getView(R.id.cvItemImage).getLayoutParams());
        layoutParams1.topMargin = !TextUtils.isEmpty(guan) ? ChatRoomToolHelper.hasGuaMiddle : ChatRoomToolHelper.noGuaMiddle;
        holder.getView(R.id.cvItemImage).setLayoutParams(layoutParams1);


        // A withdrawn message shows fixed notice text instead of the image and returns before the
        // image is sized or listeners are set.
        if (chatMessageBean.isIfBeCheXiao()) {
            holder.setVisible(R.id.cvItemImage, false);

            holder.setVisible(R.id.tv_one_content, true);
            holder.setText(R.id.tv_one_content, "管理已将消息撤回");
            return;
        }
        // The normal path hides and clears the notice text, undoing any withdrawn state a reused
        // holder may still carry.
        holder.setVisible(R.id.cvItemImage, true);

        holder.setVisible(R.id.tv_one_content, false);
        holder.setText(R.id.tv_one_content, "");
        final ImageMsgBean imageMsgBean = chatMessageBean.getImageMsgBean();
        if (imageMsgBean != null) {
            // A zero ratio is treated as 2, meaning a width twice the height.
            float ratio = imageMsgBean.getRatio() == 0f ? 2f : imageMsgBean.getRatio();
            // 最大宽高取一半后按 dp 转换为像素
            int w ;
            int h ;
            // Max sizes are halved and read as dp; a zero or negative value falls back to the
            // default box.
            if (imageMsgBean.getMaxWidth() <= 0) {
                w = defaultImgWidth;
            } else {
                w = DimensionUtil.dp2px(imageMsgBean.getMaxWidth() / 2f);
            }
            if (imageMsgBean.getMaxHeight() <= 0) {
                h = defaultImgHeight;
            } else {
                h = DimensionUtil.dp2px(imageMsgBean.getMaxHeight() / 2f);
            }

            // Height follows width divided by ratio, floored at 1dp and capped at the max height;
            // the width is never adjusted. Example at density 2, max 400×600, ratio 1.5: w =
            // 400px, limit 600px, myHeight = 266, so h = 266; with ratio 0.5 myHeight is 800 and h
            // stays 600.
            int myHeight = (int) (w / ratio);
            if (myHeight < DimensionUtil.dp2px(1f)) {
                h = DimensionUtil.dp2px(1f);
            } else if (myHeight <= h) {
                h = myHeight;
            }

            ImageView iv = (ImageView) holder.getView(R.id.iv_item_image);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) iv.getLayoutParams();
            layoutParams2.width = w;
            layoutParams2.height = h;
            iv.setLayoutParams(layoutParams2);
            GlideTools.loadImageCenterCrop(mContext, imageMsgBean.getThumb(), iv, 0, R.drawable.room_21000000_noline_round8);
            // Without a URL, a click passes the thumb, full image, the position captured at bind
            // time and the pay-emoji flag to clickMessagePic; with a URL it opens a web activity
            // instead. Nothing happens if no click interface was given.
            holder.setOnClickListener(R.id.iv_item_image, v -> {
                if (mChatRoomClickInter != null) {
                    if (TextUtils.isEmpty(imageMsgBean.getUrl())) {
                        mChatRoomClickInter.clickMessagePic(
                                v,
                                imageMsgBean.getThumb(),
                                imageMsgBean.getImage(),
                                position,
                                imageMsgBean.isPayEmoji());
                    } else {
                        ARouterUtil.navigationChatRoomService().startWebActivity(imageMsgBean.getUrl(), true);
                    }
                }
            });

            // Returning true consumes the long press, so a click does not also fire; it returns
            // true even when no click interface is set.
            holder.setOnLongClickListener(R.id.iv_item_image, v -> {
                if (mChatRoomClickInter != null) {
                    mChatRoomClickInter.longClickMessagePic(position);
                }
                return true;
            });
        }
    }
}
