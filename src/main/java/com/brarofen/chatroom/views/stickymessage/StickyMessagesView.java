/*
 * Shows one pinned chat message at a time as a banner, with a sender header (background images,
 * medal, nickname, pendant, wealth badge and VIP icon) above the message text. addMessage makes
 * the incoming message current and cancels any pending hide. It reloads the header only when the
 * sender's uid differs from the one on screen, then sets the text. A new sender slides in, while
 * the same sender just stays visible. A hide task is scheduled after the message's delay, which
 * clears the current message and slides the banner out; setOnClick reports the uid of whichever
 * message is current.
 */
package com.brarofen.chatroom.views.stickymessage;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.drawee.DraweeMarqueeTextView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

public class StickyMessagesView extends LinearLayout {

    /**
     * Callback that receives the uid of the sender whose message is on screen when the banner is
     * tapped.
     */
    public interface StickMessageClickInter {
        void stickMessageClick(int uid);
    }

    public void setOnClick(StickMessageClickInter messageClickInter) {
        setOnClickListener(v -> {
            // Once the hide task has nulled the current message, taps do nothing until the next
            // message arrives.
            if (messageClickInter != null && currentChatMessageBean != null && currentChatMessageBean.getChatUserInfo() != null) {
                messageClickInter.stickMessageClick(currentChatMessageBean.getChatUserInfo().getUid());
            }
        });
    }

    public StickyMessagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickyMessagesView(Context context) {
        super(context);
        init();
    }

    ImageView ivStickyBack;
    ImageView ivStickyBackRight;

    ImageView ivStickyMessageLevel;
    ImageView ivStickyMessageMedal;
    LinearLayout llStickyMessageName;
    ImageView ivStickyMessageGua;
    DraweeMarqueeTextView tvStickyMessageContent;


    //正在显示的消息
    ChatMessageBean currentChatMessageBean = null;

    //默认背景
    String defaultBackGround = "https://static.example/activity/sticky_background.png";

    /**
     * Inflates the layout into this view itself and binds its children, so the field lookups below
     * depend on those ids existing in that layout.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_sticky_message, this);
        ivStickyBack = findViewById(R.id.ivStickyBack);
        ivStickyBackRight = findViewById(R.id.ivStickyBackRight);
        ivStickyMessageVipWealth = findViewById(R.id.ivStickyMessageVipWealth);
        ivStickyMessageLevel = findViewById(R.id.ivStickyMessageLevel);
        ivStickyMessageMedal = findViewById(R.id.ivStickyMessageMedal);
        llStickyMessageName = findViewById(R.id.llStickyMessageName);
        ivStickyMessageGua = findViewById(R.id.ivStickyMessageGua);
        tvStickyMessageContent = findViewById(R.id.tvStickyMessageContent);
        pxHeight = DimensionUtil.dp2px(50);
        // A screen counts as special when width times 1.6 exceeds height. For example, 1200x1600
        // gives 1920 > 1600, so the background is fixed at 375dp wide, while 1080x1920 gives 1728
        // < 1920 and keeps the layout width.
        specialScreen = DimensionUtil.screenWidth() * 1.6 > DimensionUtil.screenHeight();
        if (specialScreen) {
            ViewGroup.LayoutParams layoutParams = ivStickyBack.getLayoutParams();
            layoutParams.width = DimensionUtil.dp2px(375);
            ivStickyBack.setLayoutParams(layoutParams);
        }
    }

    /**
     * Slide distance for the show and hide animations; the 150 is replaced by 50dp in pixels once
     * init runs.
     */
    int pxHeight = 150;
    boolean specialScreen = false;


    ImageView ivStickyMessageVipWealth;

    public void addMessage(ChatMessageBean chatMessageBean) {
        synchronized (this) {
            // Cancels the previous message's hide timer so it cannot hide this newer message
            // early.
            getHandler().removeCallbacks(delayedRunnable);
            // Same-sender check by uid. Because the hide task nulls the current message, a sender
            // repeated after the banner has hidden is treated as new and animates in again.
            boolean toUse = currentChatMessageBean != null && currentChatMessageBean.getChatUserInfo().getUid() == chatMessageBean.getChatUserInfo().getUid();

            currentChatMessageBean = chatMessageBean;
            //显示时间
            int delayedTime = currentChatMessageBean.getRoomTextBean().getDelayedTime();
            //背景
            String background = currentChatMessageBean.getRoomTextBean().getBackground();
            //右侧背景
            String backgroundRight = currentChatMessageBean.getRoomTextBean().getBackgroundRight();

            SocketUserInfo chatUserInfo = currentChatMessageBean.getChatUserInfo();

            //vip图标
            String vipIcon = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();
            //勋章
            String medal = TextUtils.isEmpty(chatUserInfo.getMedal()) ? "" : chatUserInfo.getMedal();
            //昵称
            String nickName = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
            //颜色
            String color = TextUtils.isEmpty(chatUserInfo.getColor()) ? "" : chatUserInfo.getColor();
            // An empty colour and the value "#666" are both shown as white.
            color = (TextUtils.isEmpty(color) || color.equals("#666")) ? "#ffffff" : color;

            //挂图
            String pendant = TextUtils.isEmpty(chatUserInfo.getPendant()) ? "" : chatUserInfo.getPendant();
            //魅力机制
            String vipWealthUrl = TextUtils.isEmpty(chatUserInfo.getVipWealthUrl()) ? "" : chatUserInfo.getVipWealthUrl();
            double vipWealthRatio = chatUserInfo.getVipWealthRatio();
            // True only when a wealth badge URL exists and the user's show flag is set; in that
            // case the VIP level icon is hidden further down.
            boolean vipWealthShowType = !(TextUtils.isEmpty(vipWealthUrl) || !chatUserInfo.getVipWealthShowType());
            //同一用户时不重新加载头部信息
            if (!toUse) {
                //控制显示背景
                GlideTools.loadImageFitXyByColor(getContext(), background, ivStickyBack, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
                //右侧背景
                GlideTools.loadImageCenterCrop(getContext(), backgroundRight, ivStickyBackRight, 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);

                //控制勋章
                GlideTools.loadImageCenterCrop(getContext(), medal, ivStickyMessageMedal, 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
                //勋章是否显示
                ivStickyMessageMedal.setVisibility(TextUtils.isEmpty(medal) ? View.GONE : View.VISIBLE);
                //用户昵称
                llStickyMessageName.removeAllViews();
                //设置文本
                MarqueeDraweeTextView textView = new MarqueeDraweeTextView(getContext());
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
                textView.setSingleLine(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setXuancai(XuanCaiSpanUtils.isXuancai(color));
                textView.setText(ChatRoomToolHelper.buildContent(nickName, color));
                llStickyMessageName.addView(textView);


                //控制显示挂件图片 有图片显示 没有图片占位隐藏
                ivStickyMessageGua.setVisibility(TextUtils.isEmpty(pendant) ? View.INVISIBLE : View.VISIBLE);
                GlideTools.loadImageCenterCrop(getContext(), pendant, ivStickyMessageGua, 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);


                //控制魅力机制
                ivStickyMessageVipWealth.setVisibility(TextUtils.isEmpty(vipWealthUrl) ? View.GONE : View.VISIBLE);
                // The badge width is recalculated from the user's ratio before loading, so the
                // image keeps its proportions.
                if (!TextUtils.isEmpty(vipWealthUrl)) {
                    ChatRoomToolHelper.rebuildImageWidth(ivStickyMessageVipWealth, vipWealthRatio);
                    GlideTools.loadImageCenterCrop(getContext(), vipWealthUrl, ivStickyMessageVipWealth, 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
                }

                //控制vip等级显示
                ivStickyMessageLevel.setVisibility(vipWealthShowType ? View.GONE : View.VISIBLE);
                GlideTools.loadImageCenterCrop(getContext(), vipIcon, ivStickyMessageLevel, 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            //控制消息主体内容
            String roomText = currentChatMessageBean.getRoomTextBean().getRoomtext();

            //消息中的<br>替换为换行
            roomText = roomText.replace("<br>", "\n");
            //判断是否撤消过
            String checkxiaoMessage = "管理已将消息撤回";
            // A withdrawn message shows a fixed notice in place of its text.
            if (currentChatMessageBean.isIfBeCheXiao()) {
                roomText = checkxiaoMessage;
            }

            // The body text is rebuilt for every message, even when the header is kept for the
            // same sender.
            SpannableString spannableString = ChatRoomToolHelper.buildContent(roomText, "");
            tvStickyMessageContent.setText(spannableString);


            // The banner is shown directly for the same sender, so repeated messages do not replay
            // the slide-in. In both cases, the hide is scheduled after delayedTime seconds, for
            // example 5 becomes 5000 ms.
            if (toUse) {
                //如果是相同用户直接显示
                setVisibility(View.VISIBLE);
            } else {
                //播放显示的动画
                showStickyAnimator();
            }

            //控制多久消失
            postDelayed(delayedRunnable, delayedTime * 1000L);
        }
    }


    /**
     * Shared hide task: addMessage posts it and removes it again, so only the latest message's
     * timer can fire.
     */
    Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            // 消息已经展示了x秒，将view隐藏。
            currentChatMessageBean = null;
            // Clearing before hiding makes the next message from the same sender count as new.
            hideStickyAnimator();
        }
    };

    /**
     * Starts fully transparent and shifted up by pxHeight, then moves down into place while fading
     * in over 300 ms.
     */
    public void showStickyAnimator() {
        setVisibility(VISIBLE);
        setAlpha(0f);
        setTranslationY(-pxHeight);

        animate()
                .translationY(0)
                .alpha(1f)
                .setDuration(300L)
                .start();
    }

    /**
     * Reverses the show animation; the view becomes GONE only when the animation ends, so it stays
     * in the layout while fading out.
     */
    public void hideStickyAnimator() {
        animate()
                .translationY(-pxHeight)
                .alpha(0f)
                .setDuration(300L)
                .withEndAction(() -> setVisibility(GONE))
                .start();
    }
}
