/*
 * Renders a chat-room message in which one user sends boxes to another, as two styled text lines.
 * convert reads the sender, receiver, box and gift fields from the message's RoomSendBoxMsgBean,
 * turns empty values into "", and builds two strings that contain bracketed placeholder tokens.
 * getSPBuilderPNG swaps the top line's level token for the sender's VIP icon.
 * getSPBuilderPNGBottom swaps the box and gift tokens for images and colours parts of the bottom
 * line by character offset. Those offsets are counted from the literal pieces convert appends, so
 * the text builder and the span code must change together.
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
import com.brarofen.chatroom.bean.message.RoomSendBoxMsgBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConarationSendBoxMultiItem implements ItemViewDelegate<ChatMessageBean> {

    /**
     * Used only to resolve the TextAppearanceSpan styles on the bottom line.
     */
    private Context mContext;
    /**
     * A single transparent drawable, reused as the placeholder image of every DraweeSpan this
     * delegate builds, on both lines and for every row.
     */
    private ColorDrawable placeHolder;

    public ConarationSendBoxMultiItem(Context context) {
        mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return com.brarofen.chatroom.R.layout.room_message_send_box_coranation;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims only type 16; CoranationElseMultiItem excludes 16, so the fallback row does not
        // also match these messages.
        return item.getType() == 16;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {

        // Rows without box data return early and leave both text views as they were.
        if (item == null || item.getRoomSendBoxMsgBean() == null) {
            return;
        }
        RoomSendBoxMsgBean roomSendBoxMsgBean = item.getRoomSendBoxMsgBean();
        SocketUserInfo sendUser = roomSendBoxMsgBean.getSendUser();
        // A missing sender also aborts, because the top line is built from the sender's nickname
        // and VIP icon.
        if (roomSendBoxMsgBean == null || sendUser == null) {
            return;
        }
        DraweeTextView tv_test_text = holder.getView(com.brarofen.chatroom.R.id.tv_test_text);
        DraweeTextView tv_test_text_bottom = holder.getView(com.brarofen.chatroom.R.id.tv_test_text_bottom);
        String nikeName = TextUtils.isEmpty(sendUser.getNickname()) ? "" : sendUser.getNickname().trim();
        nikeName = ChatRoomToolHelper.getNameByNikeName(nikeName);

        // The receiver's name gets the same trim and lookup, and this exact string is handed to
        // getSPBuilderPNGBottom, whose offsets depend on its length.
        String getNikeName = roomSendBoxMsgBean.getGetUserNikeName();
        getNikeName = TextUtils.isEmpty(getNikeName) ? "" : getNikeName.trim();
        getNikeName = ChatRoomToolHelper.getNameByNikeName(getNikeName);

        String vipicon = TextUtils.isEmpty(sendUser.getVipicon()) ? "" : sendUser.getVipicon();

        String giftPic = roomSendBoxMsgBean.getGiftpic(); //礼物图标
        String boxIcon = roomSendBoxMsgBean.getBoxIcon();

        String boxName = roomSendBoxMsgBean.getBoxname();
        boxName = TextUtils.isEmpty(boxName) ? "" : boxName.trim();
        String giftName = roomSendBoxMsgBean.getGiftName();
        giftName = TextUtils.isEmpty(giftName) ? "" : giftName;
        giftPic = TextUtils.isEmpty(giftPic) ? "" : giftPic;
        boxIcon = TextUtils.isEmpty(boxIcon) ? "" : boxIcon;
        // The "[等级] " token is later replaced by the sender's VIP icon.
        tv_test_text.setText(getSPBuilderPNG("[等级] " + nikeName, vipicon));

        // Example: receiver "Amy", box count 2, empty grade, a gift picture and gift count 5 give
        // "赠送 Amy [魔法图标] x 2 获得  [礼物] x 5 ". There are two spaces before the bracket because " 获得
        // " ends with one and " [礼物]" starts with one. Without a gift picture, the gift name
        // appears as plain text in place of the token.
        StringBuilder stringBuilder = new StringBuilder().append("赠送 ")
                .append(getNikeName).append(" [魔法图标] x ").append(roomSendBoxMsgBean.getBoxnum())
                .append(" 获得 ")
                .append(TextUtils.isEmpty(roomSendBoxMsgBean.getGrade())?
                        "":  roomSendBoxMsgBean.getGrade()+" ")

                .append(TextUtils.isEmpty(giftPic) ? giftName : " [礼物]")
                .append(" x ")
                .append(roomSendBoxMsgBean.getGiftNum())
                .append(" ");

        // The counts are passed as strings so that the span code can measure their lengths.
        tv_test_text_bottom.setText(getSPBuilderPNGBottom(stringBuilder.toString(), giftName, "" + roomSendBoxMsgBean.getGiftNum(), getNikeName, "" + roomSendBoxMsgBean.getBoxnum(), giftPic, boxIcon));
    }

    /**
     * Every match of MESSAGE_REGULAR_MATCH whose text contains 等级 gets a 30x14 dp DraweeSpan of
     * vipicon. The spannable and its source text are then passed to buildGuanMingContent.
     */
    private SpannableString getSPBuilderPNG(final String textContent, final String vipicon) {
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
     * Adds image spans for the tokens, then styled ranges whose positions are computed from the
     * lengths of the receiver name, the counts and the gift name, in the same order convert
     * appended them.
     */
    private SpannableString getSPBuilderPNGBottom(final String textContent, String giftName, String giftnum, String getNikeName, String boxNum, String giftPic, String boxIcon) {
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
        int indexStart = 0;
        // Styles the first two characters, the verb at the start of the text.
        sb.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration)
                , indexStart
                , indexStart + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // offsets follow the fixed parts of the text built in convert()
        indexStart += getNikeName == null ? 0 : getNikeName.length();

        // 10 is the length of " [魔法图标] x ". Because the three characters of "赠送 " are not added,
        // indexStart lands on the space before x. For "Amy" it is 3 + 10 = 13, and with count "2"
        // endIndex is 13 + 3 + 1 = 17, so the span covers " x 2".
        indexStart += 10;

        int endIndex = (indexStart + 3 + boxNum.length());
        // A span is set only when its end lies strictly inside the text. The trailing space
        // appended in convert keeps the end below the length when the text has the expected shape.
        if (endIndex < sb.length()) {
            sb.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration)
                    , indexStart
                    , endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // +4 below skips " 获得 ", so the gift section starts right after the box count.
        indexStart = endIndex;

        //礼物
        if (!TextUtils.isEmpty(giftPic)) {
            // The gift token is searched only when a picture exists, which matches the token
            // choice in convert.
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

            indexStart += 4;
            // 8 is the length of " [礼物] x ". In the example text with an empty grade, indexStart
            // goes 17 → 21 and the end is 21 + 8 + 1 = 30, below the length of 31, so the span
            // covers " [礼物] x 5".
            endIndex = (indexStart + 8 + giftnum.length());
            if (endIndex < sb.length()) {
                sb.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration)
                        , indexStart
                        , endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            indexStart += 4;
            // Without a picture the styled range is giftName, " x " and the count; for "Rose" and
            // "5" it spans 4 + 3 + 1 = 8 characters.
            endIndex = indexStart + giftName.length() + 3 + giftnum.length();
            if (endIndex < sb.length()) {
                sb.setSpan(new TextAppearanceSpan(mContext, com.brarofen.chatroom.R.style.style_ff6691_15_conaration)
                        , indexStart
                        , endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }
}
