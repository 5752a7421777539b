/*
 * Renders a chat row for type-16 messages that carry a RoomSendBoxMsgBean. convert assembles a
 * plain sentence with bracketed tokens for the wealth badge, level badge, box icon and gift icon.
 * getSPBuilderPNG then turns that sentence into a SpannableString: it swaps each matched token for
 * a DraweeSpan image and colours both nicknames by character offset. Those offsets depend on the
 * exact order and spelling of the pieces convert appends, so the two methods must be changed
 * together.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomSendBoxMsgBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 包裹贈送展示
 */
public class MusicSendBoxMultiItem implements ItemViewDelegate<ChatMessageBean> {

    /**
     * Transparent drawable that every image span shows until its picture loads; one instance is
     * shared by all rows this delegate binds.
     */
    private ColorDrawable placeHolder;

    /**
     * The Context argument is not stored; only the placeholder colour is resolved here.
     */
    public MusicSendBoxMultiItem(Context mContext) {

        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_send_box_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims every item whose type is 16; item is dereferenced without a null check.
        return item.getType() == 16;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {

        // Returning early leaves the recycled row's previous text in place rather than clearing
        // it.
        if (item == null || item.getRoomSendBoxMsgBean() == null) {
            return;
        }
        RoomSendBoxMsgBean roomSendBoxMsgBean = item.getRoomSendBoxMsgBean();

        DraweeTextView tvContent = holder.getView(R.id.tv_test_text);

        SocketUserInfo sendUser = roomSendBoxMsgBean.getSendUser();
        if (null == sendUser) {
            return;
        }

        // A null or blank nickname becomes "" so the length arithmetic in getSPBuilderPNG never
        // sees null.
        String sendNickName = TextUtils.isEmpty(sendUser.getNickname()) ? "" : sendUser.getNickname().trim();
        sendNickName = ChatRoomToolHelper.getNameByNikeName(sendNickName);
        String sendNickColor = sendUser.getColor();

        String getNickName = roomSendBoxMsgBean.getGetUserNikeName();
        getNickName = ChatRoomToolHelper.getNameByNikeName(getNickName);
        // Falls back to the same default colour that getSPBuilderPNG uses when parsing fails.
        String getNickColor = TextUtils.isEmpty(roomSendBoxMsgBean.getGetUserColor()) ? "#8382ff" : roomSendBoxMsgBean.getGetUserColor();

        String level = TextUtils.isEmpty(sendUser.getVipicon()) ? "" : sendUser.getVipicon();

        String levelwealthurl = TextUtils.isEmpty(sendUser.getVipWealthUrl()) ? "" : sendUser.getVipWealthUrl();
        double levelwealthratio = sendUser.getVipWealthRatio();


        // The wealth token is added whenever a wealth URL exists, but the level token is dropped
        // only when that badge is also flagged to show; with a URL and the flag false, the prefix
        // is "[财富] [等级] ".
        boolean showwealth = !TextUtils.isEmpty(levelwealthurl) && sendUser.getVipWealthShowType();
        String hide_wealth_str = TextUtils.isEmpty(levelwealthurl) ? "" : "[财富] ";
        String hide_level_str = showwealth ? "" : "[等级] ";

        // " 赠送 " is 4 characters including its spaces, which is the fixed +4 getSPBuilderPNG uses
        // to find where the receiver name starts.
        StringBuilder builder = new StringBuilder()
                .append(hide_wealth_str)
                .append(hide_level_str)
                .append(sendNickName)
                .append(" 赠送 ")
                .append(getNickName)
                .append(" [魔法图标] x ").append(roomSendBoxMsgBean.getBoxnum())
                .append(" 获得 ")
                .append(TextUtils.isEmpty(roomSendBoxMsgBean.getGrade()) ? "" : roomSendBoxMsgBean.getGrade() + " ")
                .append(TextUtils.isEmpty(roomSendBoxMsgBean.getGiftpic()) ? roomSendBoxMsgBean.getGiftName() : "[宝箱礼物图标]")
                .append(" x ")
                .append(roomSendBoxMsgBean.getGiftNum());


        //绚彩昵称
        boolean isXuanCai;
        // If either nickname uses the special colourful style, the whole text view switches into
        // that mode.
        if (XuanCaiSpanUtils.isXuancai(sendNickColor) || XuanCaiSpanUtils.isXuancai(getNickColor)) {
            isXuanCai = true;
        } else {
            isXuanCai = false;
        }
        tvContent.setXuancai(isXuanCai);
        // The level URL is passed only when the level token is in the text; otherwise "" tells
        // getSPBuilderPNG to count no level prefix.
        tvContent.setText(getSPBuilderPNG(builder, TextUtils.isEmpty(hide_level_str) ? "" : level, sendNickName, getNickName, roomSendBoxMsgBean.getGiftpic(), sendNickColor, getNickColor, TextUtils.isEmpty(roomSendBoxMsgBean.getBoxIcon()) ? "" : roomSendBoxMsgBean.getBoxIcon(), levelwealthurl, levelwealthratio));

    }


    /**
     * Uses sb twice: once as the text to span and once as the source for token matching, so span
     * offsets line up with match positions. Nickname lengths and prefix presence must match what
     * convert appended.
     */
    private SpannableString getSPBuilderPNG(final StringBuilder sb, final String levelUrl, final String sendNikeName,
                                            String getNikeName, String iconLinkId, String sendNikeColor,
                                            String getNickColor, String boxIcon, String levelWealthUrl, double levelWealthRatio) {

        SpannableString spannableString = SpannableString.valueOf(sb);
        ChatRoomToolHelper.buildGuanMingContent(spannableString, sb);

        // 先匹配所有[]中的内容
        Pattern pattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher matcher = pattern.matcher(sb);
        // Each token is classified by substring, in this order, and replaced in place by an image
        // span covering the whole bracketed match.
        while (matcher.find()) {
            String key = matcher.group();

            if (key.contains("等级")) {
                DraweeSpan draweeSpanlevel = new DraweeSpan.Builder(levelUrl)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30.0F), DimensionUtil.dp2px(14.0F))
                        .setShowAnimaImmediately(true)
                        .build();

                spannableString.setSpan(draweeSpanlevel, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (key.contains("魔法图标")) {
                DraweeSpan bggiftIcon = new DraweeSpan.Builder(boxIcon)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                        .setShowAnimaImmediately(true)
                        .build();

                spannableString.setSpan(bggiftIcon, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (key.contains("宝箱礼物图标")) {
                // An empty gift picture means convert wrote the gift name instead of this token,
                // so normally no match arrives here; the check avoids a span with no image.
                if (!TextUtils.isEmpty(iconLinkId)) {
                    DraweeSpan bggiftIcontwo = new DraweeSpan.Builder(iconLinkId)
                            .setPlaceHolderImage(placeHolder)
                            .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                            .setShowAnimaImmediately(true)
                            .build();

                    spannableString.setSpan(bggiftIcontwo, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (key.contains("财富")) {
                // A ratio of zero or less falls back to 2.143. For example, with dp2px(14) = 42 px
                // and a ratio of 0, the width is (int)(42 × 2.143) = 90 px, at a fixed 14 dp
                // height.
                int width2 = (int) (DimensionUtil.dp2px(14.0F) * (levelWealthRatio > 0 ? levelWealthRatio : 2.143));
                DraweeSpan draweeSpanlevelPhoto = new DraweeSpan.Builder(levelWealthUrl)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(width2, DimensionUtil.dp2px(14.0F))
                        .setShowAnimaImmediately(true)
                        .build();

                spannableString.setSpan(draweeSpanlevelPhoto, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Each token prefix is 5 characters. With both tokens present and sender "Ann", maxLength
        // = 10 and sendLength = 13.
        int isShowWealth = TextUtils.isEmpty(levelWealthUrl) ? 0 : "[财富] ".length();
        int isShowLevel = TextUtils.isEmpty(levelUrl) ? 0 : "[等级] ".length();

        //昵称前缀长度
        int maxLength = isShowWealth + isShowLevel;
        //发送者昵称长度（[等级]+...）
        int sendLength = maxLength + sendNikeName.length();
        //赠送者着色
        if (sendLength < spannableString.length()) {
            // Colours characters [maxLength, sendLength), either with the shared colourful span or
            // a parsed colour that defaults to #8382ff.
            spannableString.setSpan(XuanCaiSpanUtils.isXuancai(sendNikeColor) ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan() : new ForegroundColorSpan(ColorUtils.parseColor(sendNikeColor, "#8382ff")), maxLength, sendLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Any exception from the remaining setSpan calls is swallowed, so the text is still
        // returned with whatever spans were already set.
        try {
            //收款者长度（...+赠送+...）【4】
            int getLength = sendLength + 4 + (TextUtils.isEmpty(getNikeName) ? 0 : getNikeName.length());
            //接收者着色
            if (sendLength < spannableString.length()) {
                spannableString.setSpan(XuanCaiSpanUtils.isXuancai(getNickColor) ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan() : new ForegroundColorSpan(ColorUtils.parseColor(getNickColor, "#8382ff")), sendLength + 4, getLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // First line gets no indent and later lines are indented 33 dp, so wrapped lines sit
            // clear of the leading badge.
            LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(0, DimensionUtil.dp2px(33));
            // The margin span is applied from the start up to the end of the receiver name;
            // continuing the example with receiver "Bo", that is 13 + 4 + 2 = 19.
            spannableString.setSpan(what, 0, getLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {

        }
        return spannableString;

    }

}
