/*
 * Renders a chat-room order message as one styled line: a fixed lead word, the sender's icon tags
 * and nickname, then fixed request text. convert collects icon URLs, name colour and nickname from
 * the sender info and builds the plain string. getSPBuilderPNG runs the shared helper over that
 * string and swaps tags found by the shared pattern for image spans or emotion images. It then
 * sizes and colours the nickname at an offset counted from the tags that precede it.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicOrderTextMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Transparent drawable used as the placeholder of every image span this delegate builds.
     */
    private ColorDrawable placeHolder;

    public MusicOrderTextMultiItem(Context mContext) {
        this.mContext = mContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_order_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Selects this delegate for messages whose type value is 3.
        return item.getType() == 3;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        // Order data must be present for the row to be bound, though only the sender info is read
        // below.
        if (item == null || item.getOrderMsgBean() == null || item.getChatUserInfo() == null){
            return;
        }
        SocketUserInfo socketUserInfo = item.getChatUserInfo();
        if (socketUserInfo == null) {
            return;
        }
        String vip_wealth_url = "";
        double mVipwealthRatio = socketUserInfo.getVipWealthRatio();
        if (!TextUtils.isEmpty(socketUserInfo.getVipWealthUrl())) {
            vip_wealth_url = socketUserInfo.getVipWealthUrl();
        }

        boolean mIsHasWealth = false;
        if (!TextUtils.isEmpty(vip_wealth_url) && socketUserInfo.getVipWealthShowType()) {
            mIsHasWealth = true;
        }

        String nickName = "";
        if (!TextUtils.isEmpty(socketUserInfo.getNickname())){
            nickName = socketUserInfo.getNickname().trim();
        }
        String mVipIcon = TextUtils.isEmpty(socketUserInfo.getVipicon()) ? "" : socketUserInfo.getVipicon();
        String mMedal_icon = TextUtils.isEmpty(socketUserInfo.getMedal()) ? "" : socketUserInfo.getMedal();
        String mNameColor = TextUtils.isEmpty(socketUserInfo.getColor()) ? "" : socketUserInfo.getColor();
        String mPendant = TextUtils.isEmpty(socketUserInfo.getPendant()) ? "" : socketUserInfo.getPendant();

        // An empty colour or #666 becomes #8382ff here, where the song request item uses white.
        if (TextUtils.isEmpty(mNameColor) || mNameColor.equals("#666"))
        {
            mNameColor = "#8382ff";
        }

        DraweeTextView mTvGrabContent = holder.getView(R.id.tv_test_text);
        String nick_name_head = TextUtils.isEmpty(vip_wealth_url) ? "" : "[财富] ";
        // The level tag is dropped only when a wealth badge URL exists and the show flag is set.
        String wealthLevel = "[等级] ";
        if (mIsHasWealth)
        {
            wealthLevel = "";
        }

        String medal_name = TextUtils.isEmpty(mMedal_icon) ? "" : "[头衔] ";
        String gua_name = TextUtils.isEmpty(mPendant) ? "" : " [挂件]";

        // The lead word and its space take 3 characters, and the tags follow in the order
        // getSPBuilderPNG counts them: wealth, level, medal, then nickname. No guard tag is built
        // in this item. The pendant tag and request text come after the nickname and do not shift
        // its offset.
        StringBuilder nameSB = new StringBuilder();
        nameSB.append("老板")
                .append(" ")
                .append(nick_name_head)
                .append(wealthLevel)
                .append(medal_name)
                .append(nickName)
                .append(gua_name)
                .append("要下单了，派单请快迎驾");

        // The level icon is passed empty when the level tag was dropped, so it is not counted in
        // the nickname offset.
        SpannableString spanGrabStr = getSPBuilderPNG(nameSB,
                TextUtils.isEmpty(wealthLevel) ? "" : mVipIcon,
                nickName, mMedal_icon,
                mNameColor, mPendant,
                vip_wealth_url, mVipwealthRatio);
        mTvGrabContent.setText(spanGrabStr);
    }

    private SpannableString getSPBuilderPNG(StringBuilder textContent,
                                            String mVipIcon, String nick_name,
                                            String mMedal_icon,
                                            String mNameColor, String mPendant,
                                            String mVip_wealth_url, double mVipwealthRatio) {
        SpannableString spannablePng = SpannableString.valueOf(textContent);
        // The shared helper runs before the pattern loop, while the text still holds no image
        // spans.
        ChatRoomToolHelper.buildGuanMingContent(spannablePng,
                textContent);
        Pattern pattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher matcher = pattern.matcher(textContent);
        // Matches are turned into image spans by the tag word they contain, with no guard branch.
        // Any other match is looked up in the emotion map.
        while (matcher.find()) {
            String png = matcher.group();
            if (png.contains("头衔")) {
                spannablePng.setSpan(new DraweeSpan.Builder(mMedal_icon)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true).build(), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (png.contains("等级")) {
                spannablePng.setSpan(
                        new DraweeSpan.Builder(mVipIcon)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true).build(), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (png.contains("挂件")) {
                spannablePng.setSpan(
                        new DraweeSpan.Builder(mPendant)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                                .setShowAnimaImmediately(true).build(), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (png.contains("财富")) {
                // Badge width is 14dp times the ratio, or 14dp times 2.143 when no positive ratio
                // is given, with a fixed 14dp height.
                int width = 0;
                if (mVipwealthRatio > 0) {
                    width = (int) (DimensionUtil.dp2px(14) * mVipwealthRatio);
                } else {
                    width = (int) (DimensionUtil.dp2px(14) * 2.143);
                }
                spannablePng.setSpan(new DraweeSpan.Builder(mVip_wealth_url)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(width, DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true).build(), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance()
                        .getmMapEmotion().get(png);
                if (dataBean != null) {
                    try {
                        String imgURl = dataBean.getImg();
                        DraweeSpan draweeSpan = new DraweeSpan.Builder(imgURl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20))
                                .setShowAnimaImmediately(true).build();
                        spannablePng.setSpan(draweeSpan, matcher.start(), matcher.end(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Each leading tag such as "[财富] " takes 5 characters before the nickname
        int nickNameStart = 0;
        if (!TextUtils.isEmpty(mVip_wealth_url)) {
            nickNameStart += 5;
        }

        if (!TextUtils.isEmpty(mVipIcon)) {
            nickNameStart += 5;
        }

        nickNameStart += "老板 ".length();
        nickNameStart = TextUtils.isEmpty(mMedal_icon) ? nickNameStart :
                nickNameStart + 5;

        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(DimensionUtil
                .dp2px(ChatRoomToolHelper.messageTextSize));

        // The nickname range gets the message text size and the name colour. Trimming in convert
        // keeps its length equal to what was appended.
        spannablePng.setSpan(textSizeSpan, nickNameStart,
                nick_name.length() + nickNameStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablePng.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(mNameColor,
                "#ffffff")),
                nickNameStart,
                nick_name.length() + nickNameStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannablePng;
    }
}
