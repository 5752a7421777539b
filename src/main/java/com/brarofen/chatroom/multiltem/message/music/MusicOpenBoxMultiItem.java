/*
 * Renders chat messages of type 17, a box-opening notice, as one rich line in a DraweeTextView.
 * convert builds a sentence from the sender and the RoomOpenBoxMsgBean, with bracketed markers for
 * the badges, the box icon and the gift picture. It sets the view's xuancai mode from the sender
 * colour and passes the text to getSPBuilderPNG. That method swaps each marker for a DraweeSpan
 * image and colours the nickname at a fixed offset past the leading badge markers. It also adds a
 * leading margin so wrapped lines are indented.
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
import com.brarofen.chatroom.bean.message.RoomOpenBoxMsgBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicOpenBoxMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private ColorDrawable placeHolder;



    public MusicOpenBoxMultiItem(Context mContext) {
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_open_box_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Type 17 alone selects this delegate; item must be non-null.
        return item.getType() == 17;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean t, int position) {
        // The view is left untouched unless both the box message and its sender exist.
        if (t != null && t.getRoomOpenBoxMsgBean() != null) {
            //开宝箱notify，消息解析类
            RoomOpenBoxMsgBean item = t.getRoomOpenBoxMsgBean();
            //消息控件
            DraweeTextView text = holder.getView(R.id.tv_test_text);
            SocketUserInfo sendUser = item.getSendUser();
            if (sendUser != null) {
                //解析文字
                String nickName = ChatRoomToolHelper.getNameByNikeName(TextUtils.isEmpty(sendUser.getNickname()) ? "" : sendUser.getNickname().trim());
                // Used as the box image URL when the message carries no box icon.
                String besideUrl = "";

                String wealthUrl = TextUtils.isEmpty(sendUser.getVipWealthUrl()) ? "" : sendUser.getVipWealthUrl();
                double wealthRatio = sendUser.getVipWealthRatio();
                boolean isShowWealth = !TextUtils.isEmpty(wealthUrl) && sendUser.getVipWealthShowType();
                String wealthTip = TextUtils.isEmpty(wealthUrl) ? "" : "[财富] ";
                // The wealth marker appears with any wealth URL; the level marker is dropped only
                // when the wealth show flag is also set.
                String vipTip = isShowWealth ? "" : "[等级] ";
                String vipUrl = TextUtils.isEmpty(sendUser.getVipicon()) ? "" : sendUser.getVipicon();

                StringBuilder sb = new StringBuilder();

                // Example: "[财富] [等级] Ann 打开 [魔法图标] x 5 产生暴击 获得 gold [宝箱礼物图标] x 2". The grade and
                // its space appear only when a grade exists, and the gift marker is used only when
                // a gift picture URL exists; otherwise the plain gift name is written.
                sb.append(wealthTip).append(vipTip).append(nickName)
                        .append(" 打开 [魔法图标] x ").append(item.getBoxnum())
                        .append(item.isIfACrit() ? " 产生暴击" : "")
                        .append(" 获得 ").append(TextUtils.isEmpty(item.getGrade()) ? "" : item.getGrade() + " ")
                        .append(TextUtils.isEmpty(item.getGiftpic()) ? item.getGiftName() : "[宝箱礼物图标]").append(" x ").append(item.getGiftNum());

                // Set before setText so the view already knows whether the sender colour is the
                // xuancai kind when it lays out the new text.
                text.setXuancai(XuanCaiSpanUtils.isXuancai(sendUser.getColor()));

                text.setText(getSPBuilderPNG(sb, TextUtils.isEmpty(vipTip) ? "" : vipUrl, nickName, item.getGiftpic(), sendUser.getColor(), TextUtils.isEmpty(item.getBoxIcon()) ? besideUrl : item.getBoxIcon(), wealthUrl, wealthRatio));
            }
        }
    }

    private SpannableString getSPBuilderPNG(final StringBuilder text, final String vipUrl, final String name, String giftUrl, String giftColor,String besideUrl,String wealthUrl,double wealthRatio) {
        SpannableString spanText = SpannableString.valueOf(text);
        ChatRoomToolHelper.buildGuanMingContent(spanText, text);
        Pattern pattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher ma = pattern.matcher(text);

        while (ma.find()) {
            String group = ma.group();
            // Keywords are tested in a fixed order. The first one found picks the image, and
            // unmatched groups stay plain text.
            if (group.contains("等级")) {
                spanText.setSpan(new DraweeSpan
                                .Builder(vipUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build(),
                        ma.start(), ma.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
//            宝箱类型
            if (group.contains("魔法图标")) {
                spanText.setSpan(new DraweeSpan
                                .Builder(besideUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                                .setShowAnimaImmediately(true)
                                .build(),
                        ma.start(), ma.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }

            // The empty-URL check agrees with convert, which writes this marker only when a gift
            // picture exists.
            if (group.contains("宝箱礼物图标") && !TextUtils.isEmpty(giftUrl)) {
                spanText.setSpan(new DraweeSpan
                                .Builder(giftUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                                .setShowAnimaImmediately(true)
                                .build(),
                        ma.start(), ma.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            if (group.contains("财富")) {
                // Width scales with the ratio at a fixed 14dp height. If dp2px(14) is 42, a ratio
                // of 3 gives 126, and zero or below falls back to 2.143, giving 90.
                int a = DimensionUtil.dp2px(14);
                if (wealthRatio > 0){
                    a = (int)  (a * wealthRatio);
                }else {
                    a = (int)  (a * 2.143);
                }
                spanText.setSpan(new DraweeSpan
                                .Builder(wealthUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(a, DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build(),
                        ma.start(), ma.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
        }
        // Each badge marker before the name, "[财富] " or "[等级] ", is five characters, so the
        // nickname starts at a + b. With both URLs present, "Ann" is coloured over 10 to 13.
        // Because b follows vipUrl rather than the marker itself, a level marker written with an
        // empty icon URL is not counted.
        int a = 0, b = 0;
        if (!TextUtils.isEmpty(wealthUrl)) {
            a = 5;
        }
        if (!TextUtils.isEmpty(vipUrl)) {
            b = 5;
        }
        // The colour is applied only when the nickname ends strictly inside the text.
        if ((a + b + name.length()) < spanText.length()) {
            if (XuanCaiSpanUtils.isXuancai(giftColor)) {
                spanText.setSpan(XuanCaiSpanUtils.getInstance().getXuanCaiSpan(), a + b, a + b + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // A plain foreground colour parsed from the sender colour string, with "#8382ff"
                // passed as the default argument.
                spanText.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(giftColor, "#8382ff")), a + b, a + b + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The first line starts flush and later lines of the paragraph are indented 33dp. The span
        // runs from the start through the nickname, with inclusive flags at both ends.
        spanText.setSpan(new LeadingMarginSpan.Standard(0, DimensionUtil.dp2px(33)), 0, a + b + name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spanText;
    }
}
