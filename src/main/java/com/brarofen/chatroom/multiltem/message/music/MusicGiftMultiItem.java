/*
 * Renders gift messages of type 6 as one spannable line of text in a DraweeTextView. convert puts
 * together the plain text from the sender info and the RoomGiftMsgBean. The text has placeholder
 * tokens for the wealth, level and gift images, then the sender name, " 打赏 ", the receiver name
 * and the gift count. getSPBuilderPNG replaces each matched token with an image span, colours and
 * resizes both nicknames at offsets worked out from the same token lengths, and adds a hanging
 * indent. ChatRoomToolHelper.buildGuanMingContent then processes the finished spannable.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomGiftMsgBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicGiftMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    /**
     * One transparent drawable is shared as the placeholder by every image span this instance
     * builds.
     */
    private ColorDrawable placeHolder;
    public MusicGiftMultiItem(Context mContext) {
        this.mContext = mContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_gift_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Only messages whose type is 6 are claimed by this delegate.
        return item.getType() == 6;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        if (item == null) {
            return;
        }

        if (item.getRoomGiftMsgBean() == null) {
            return;
        }

        DraweeTextView textView_one_content = holder.getView(R.id.tv_test_text);

        RoomGiftMsgBean roomGiftMsgBean = item.getRoomGiftMsgBean();

        SocketUserInfo chatUserInfo = item.getChatUserInfo();

        // Without sender info the text view is not touched, so it keeps whatever it showed before.
        if (chatUserInfo != null) {
            String mSendUserNikeName = "";
            if (!TextUtils.isEmpty(chatUserInfo.getNickname())) {
                mSendUserNikeName = chatUserInfo.getNickname().trim();
            }

            String mSendColor = "";
            if (!TextUtils.isEmpty(chatUserInfo.getColor())) {
                mSendColor = chatUserInfo.getColor();
            }

            String mToColor = roomGiftMsgBean.getTousercolor();
            String mToUserNikeName = "";
            if (!TextUtils.isEmpty(roomGiftMsgBean.getTousernikename())) {
                mToUserNikeName = roomGiftMsgBean.getTousernikename().trim();
            }

            // #8382ff is the default for both nicknames when their colour is empty or "#666".
            String tmpColor = "#8382ff";
            // Names are converted before they are appended, so the lengths used later for span
            // offsets match the text that is actually shown.
            mSendUserNikeName = ChatRoomToolHelper.getNameByNikeName(mSendUserNikeName);
            mToUserNikeName = ChatRoomToolHelper.getNameByNikeName(mToUserNikeName);
            if (!TextUtils.isEmpty(mSendColor) && !mSendColor.equals("#666")) {
                tmpColor = mSendColor;
            }
            if (TextUtils.isEmpty(mToColor) || mToColor.equals("#666")) {
                mToColor = "#8382ff";
            }

            String vipUrl = "";
            String vipWealthUrl = "";
            if (!TextUtils.isEmpty(chatUserInfo.getVipWealthUrl())) {
                vipWealthUrl = chatUserInfo.getVipWealthUrl();
            }
            double vipWealthRatio = chatUserInfo.getVipWealthRatio();
            // The level token is left out when the wealth icon is present and the user's show-type
            // flag is set, and the wealth token appears only when a wealth URL exists.
            String levelText = !TextUtils.isEmpty(vipWealthUrl) && chatUserInfo.getVipWealthShowType() ? "" : "[等级] ";
            String vipWealthText = TextUtils.isEmpty(vipWealthUrl) ? "" : "[财富] ";
            if (!TextUtils.isEmpty(chatUserInfo.getVipicon())) {
                vipUrl = chatUserInfo.getVipicon();
            }

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(vipWealthText).append(levelText).append(mSendUserNikeName).append(" 打赏 ").append(mToUserNikeName).append(" [礼物] x ").append(roomGiftMsgBean.getGiftNum());

            //判断是否使用渐变炫彩字颜色
            textView_one_content.setXuancai(XuanCaiSpanUtils.isXuancai(tmpColor) || XuanCaiSpanUtils.isXuancai(mToColor));
            // vipUrl is passed as empty whenever levelText was dropped, because getSPBuilderPNG
            // decides whether to skip the level token by checking that URL.
            textView_one_content.setText(getSPBuilderPNG(stringBuilder, TextUtils.isEmpty(levelText) ? "" : vipUrl, roomGiftMsgBean.getGiftPic(), mSendUserNikeName, mToUserNikeName, tmpColor, mToColor, vipWealthUrl, vipWealthRatio));
        }
    }

    /**
     * Each span is placed over text that is already in the builder, so every offset here depends
     * on the exact wording built in convert.
     */
    private SpannableString getSPBuilderPNG(StringBuilder mStringBuilder, String vipUrl, String giftPic, String mSendNikeName, String mToNikeName, String sendColor, String toColor, String vipWealthUrl, double vipWealthRatio) {
        SpannableString spanableInfo = SpannableString.valueOf(mStringBuilder);
        int mark = 0;
        int markTo = 0;

        Pattern pattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher matcher = pattern.matcher(mStringBuilder);

        // Each match of RoomMessageUtils.MESSAGE_REGULAR_MATCH is sorted by substring. The level
        // image is 30x14dp, the gift image is 30x30dp, and the wealth image is 14dp high.
        while (matcher.find()) {
            String key = matcher.group();
            if (key.contains("等级")) {

                spanableInfo.setSpan(new DraweeSpan.Builder(vipUrl).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14)).
                                setShowAnimaImmediately(true)
                                .build(),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (key.contains("礼物")) {
                spanableInfo.setSpan(new DraweeSpan.Builder(giftPic).setPlaceHolderImage(placeHolder).setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30)).
                                setShowAnimaImmediately(true)
                                .build(),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (key.contains("财富")) {
                // The wealth width is the ratio times the 14dp height, or 2.143 times it when the
                // ratio is not positive. For example, if dp2px(14) is 42, a ratio of 2.0 gives
                // 84px.
                int width = (int) (vipWealthRatio > 0 ? vipWealthRatio * DimensionUtil.dp2px(14) : 2.143 * DimensionUtil.dp2px(14));
                spanableInfo.setSpan(new DraweeSpan.Builder(vipWealthUrl).setPlaceHolderImage(placeHolder).setLayout(width, DimensionUtil.dp2px(14)).
                                setShowAnimaImmediately(true)
                                .build(),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // "[财富] " and "[等级] " are 5 characters each. With both tokens and sender "Tom", mark is 10
        // and markTo is 14, so the span covers the name and the space after it.
        mark = mark + (TextUtils.isEmpty(vipWealthUrl) ? 0 : 5);
        mark = mark + (TextUtils.isEmpty(vipUrl) ? 0 : 5);
        markTo = mark;
        markTo = markTo + mSendNikeName.length();
        markTo = markTo + 1;
        // The check against length only keeps setSpan from going out of range; in normal text the
        // gift token and count come after the names.
        if (markTo < spanableInfo.length()) {
            spanableInfo.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)), mark,
                    markTo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanableInfo.setSpan(XuanCaiSpanUtils.isXuancai(sendColor) ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan() : new ForegroundColorSpan(ColorUtils.parseColor(sendColor, "#ffffff")), mark,
                    markTo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 接收者昵称位于发送者昵称和" 打赏 "之后
        mark = mark + mSendNikeName.length() + 4;
        // Continuing the example, mark becomes 10 + 3 + 4 = 17 because " 打赏 " is 4 characters, and
        // a receiver "Ann" gives markTo 20.
        markTo = mark;
        markTo = markTo + mToNikeName.length();

        if (markTo < spanableInfo.length()) {
            spanableInfo.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)), mark,
                    markTo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanableInfo.setSpan(XuanCaiSpanUtils.isXuancai(toColor) ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan() : new ForegroundColorSpan(ColorUtils.parseColor(toColor, "#ffffff")), mark,
                    markTo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The first line has no indent, and each wrapped line starts 33dp in, across the text from
        // the start to the end of the receiver name.
        spanableInfo.setSpan(new LeadingMarginSpan.Standard(0, DimensionUtil.dp2px(33)), 0, markTo, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // This runs after all spans above are in place; whatever it returns is not used.
        ChatRoomToolHelper.buildGuanMingContent(spanableInfo, mStringBuilder);

        return spanableInfo;
    }

}
