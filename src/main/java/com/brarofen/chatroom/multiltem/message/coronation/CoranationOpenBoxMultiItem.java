/*
 * Renders a chat-room message in which a user opens boxes: the sender's level icon and nickname on
 * the top line, and the box count, an optional crit phrase and the gift won on the bottom line.
 * convert normalises the RoomOpenBoxMsgBean fields and builds both texts. The two span builders
 * replace tokens with DraweeSpans and colour ranges. Box-count offsets are counted forward from
 * the fixed opening "打开 [魔法图标] x ", and gift offsets are counted back from the end of the text, so
 * both depend on the exact literals appended in convert.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomOpenBoxMsgBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户打开宝箱的消息
 */
public class CoranationOpenBoxMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Transparent placeholder shared by every image span this delegate creates.
     */
    private ColorDrawable placeHolder;
    public CoranationOpenBoxMultiItem(Context context) {
        mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_open_box_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims only type 17, which the fallback delegate excludes.
        return item.getType() == 17;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {

        // Rows with no box data or no sender return early and leave the text views unchanged.
        if (item == null || item.getRoomOpenBoxMsgBean() == null) {
            return;
        }
        RoomOpenBoxMsgBean roomOpenBoxMsgBean = item.getRoomOpenBoxMsgBean();
        SocketUserInfo sendUser = roomOpenBoxMsgBean.getSendUser();
        if (sendUser == null) {
            return;
        }
        DraweeTextView tv_test_text = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
        DraweeTextView tv_test_text_bottom = holder.getView(com.brarofen.chatroom.R.id.tv_test_text_bottom);
        // The nickname is trimmed and never passed to getNameByNikeName as null.
        String nikeName = TextUtils.isEmpty(sendUser.getNickname()) ? "" : sendUser.getNickname().trim();
        nikeName = ChatRoomToolHelper.getNameByNikeName(nikeName);
        String vipicon = TextUtils.isEmpty(sendUser.getVipicon()) ? "" : sendUser.getVipicon();
        String boxName = roomOpenBoxMsgBean.getBoxname();
        boxName = TextUtils.isEmpty(boxName) ? "" : boxName.trim();

        String giftName = roomOpenBoxMsgBean.getGiftName();
        giftName = TextUtils.isEmpty(giftName) ? "" : giftName;

        String giftPic = roomOpenBoxMsgBean.getGiftpic();
        giftPic = TextUtils.isEmpty(giftPic) ? "" : giftPic;


        String boxIcon = roomOpenBoxMsgBean.getBoxIcon();
        boxIcon = TextUtils.isEmpty(boxIcon) ? "" : boxIcon;

        tv_test_text.setText(getSPBuilderPNG("[等级] " + nikeName, vipicon));

        // Example: count 3, no crit, empty grade, a gift picture and count 5 give "打开 [魔法图标] x 3
        // 获得  [礼物] x 5". A crit inserts " 产生暴击" right after the count. No trailing space is added,
        // so the gift count ends the text.
        StringBuilder stringBuilder = new StringBuilder().append("打开 [魔法图标] x ")
                .append(roomOpenBoxMsgBean.getBoxnum())
                .append(roomOpenBoxMsgBean.isIfACrit() ? " 产生暴击" : "")
                .append(" 获得 ")
                .append(TextUtils.isEmpty(roomOpenBoxMsgBean.getGrade()) ? "" : roomOpenBoxMsgBean.getGrade()+" ")
                .append(TextUtils.isEmpty(roomOpenBoxMsgBean.getGiftpic()) ? giftName : " [礼物]")
                .append(" x ")
                .append(roomOpenBoxMsgBean.getGiftNum());
        // The box count is passed with a trailing space, so its length is one more than the
        // digits; the start offsets in getSPBuilderPNGBottom include that extra character.
        tv_test_text_bottom.setText(getSPBuilderPNGBottom(stringBuilder.toString(),
                giftName,
                "" + roomOpenBoxMsgBean.getGiftNum(),
                "" + roomOpenBoxMsgBean.getBoxnum() + " ",
                roomOpenBoxMsgBean.isIfACrit(),
                giftPic,
                boxIcon));
    }

    /**
     * Same as the send-box top line: a 30x14 dp VIP icon over each match containing 等级, then
     * buildGuanMingContent on the result.
     */
    private SpannableString getSPBuilderPNG(String textContent, String vipicon) {
        SpannableString sb = SpannableString.valueOf(textContent);
        Pattern pattern_res = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher matcher_res = pattern_res.matcher(textContent);
        while (matcher_res.find()) {
            if (matcher_res.group().contains("等级")) {
                sb.setSpan(new DraweeSpan.Builder(vipicon)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build()
                        , matcher_res.start()
                        , matcher_res.end()
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        ChatRoomToolHelper.buildGuanMingContent(sb, textContent);

        return sb;
    }


    /**
     * Image spans replace the box and gift tokens. Styled ranges cover the box count near the
     * start and the gift part at the end.
     */
    private SpannableString getSPBuilderPNGBottom(final String textContent, String giftName, String giftnum, String boxNum, boolean ifACrit, String giftPic, String boxIcon) {
        SpannableString sb = SpannableString.valueOf(textContent);
        ChatRoomToolHelper.buildGuanMingContent(sb, textContent);

        Pattern pattern_res = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher matcher_res = pattern_res.matcher(textContent);
        while (matcher_res.find()) {
            // The box token is drawn as a 25x25 dp image of boxIcon.
            if (matcher_res.group().contains("魔法图标")) {
                sb.setSpan(new DraweeSpan.Builder(boxIcon)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(25), DimensionUtil.dp2px(25))
                                .setShowAnimaImmediately(true)
                                .build()
                        , matcher_res.start()
                        , matcher_res.end()
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // offsets follow the fixed parts of the text built in convert()
        int indexStart = 9;
        // 9 is the space before x in the 12-character opening "打开 [魔法图标] x ". For count "3",
        // passed as "3 ", the end is 9 + 2 + 3 = 14, so the span [9,14) covers " x 3 ", including
        // the space after the count.
        indexStart += boxNum.length();
        indexStart += 3;
        // The range is styled only when its end falls inside the text.
        if (indexStart < sb.length()) {
            sb.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration)
                    , 9
                    , indexStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Runs only when convert appended the crit phrase; the length check skips the span if its
        // end reaches the end of the text.
        if (ifACrit) {
            int critStart = 15 + boxNum.length();
            indexStart = critStart + 2;
            if (indexStart < sb.length()) {
                sb.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration)
                        , critStart
                        , indexStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // The gift token exists only when a picture is present, matching the choice made in
        // convert.
        if (!TextUtils.isEmpty(giftPic)) {
            Pattern pattern_res1 = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
            Matcher matcher_res1 = pattern_res1.matcher(textContent);
            while (matcher_res1.find()) {
                if (matcher_res1.group().contains("礼物")) {
                    sb.setSpan(new DraweeSpan.Builder(giftPic)
                                    .setPlaceHolderImage(placeHolder)
                                    .setLayout(DimensionUtil.dp2px(17), DimensionUtil.dp2px(17))
                                    .setShowAnimaImmediately(true)
                                    .build()
                            , matcher_res1.start()
                            , matcher_res1.end()
                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Counting back from the end keeps this offset independent of the grade and crit text.
            // The text ends with " x N", so for count "5" index is length − 3, and the span covers
            // "x 5" through the end.
            int index = sb.length() - 1 - giftnum.length() - 1;
            // The index > 0 check skips styling when the text is too short for the expected
            // ending.
            if (index > 0) {
                sb.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration)
                        , index
                        , sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Without a picture, the text ends with giftName, " x " and the count. For "Rose" and
            // "5", index is length − 9, the space before the name, so the span covers " Rose x 5".
            int index = sb.length() - 1 - giftnum.length() - 1 - giftName.length() - 2;
            if (index > 0) {
                sb.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration)
                        , index
                        , sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }
}
