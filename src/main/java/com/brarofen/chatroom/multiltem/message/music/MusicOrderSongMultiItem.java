/*
 * Renders a chat-room song request message as one styled line of text in a list row. convert
 * gathers the sender's icon URLs, name colour and nickname, plus the requested singer and song,
 * and builds a plain string in which each icon stands as a bracketed tag. getSPBuilderLogin then
 * replaces tags found by the shared message pattern with image spans. It walks a running character
 * offset past those tags to size and colour the nickname, the colon, the singer and the song name,
 * and addSongName styles the last range. The offsets depend on convert appending its pieces in
 * exactly this order, so the two methods must change together.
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

public class MusicOrderSongMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Transparent drawable shown in each image span until its picture loads. It is built once per
     * delegate and shared by every row the delegate binds.
     */
    private ColorDrawable placeHolder;

    public MusicOrderSongMultiItem(Context mContext) {
        this.mContext = mContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));

    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_order_song;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Selects this delegate for messages whose type value is 22.
        return item.getType() == 22;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        // A message with no sender info is not bound at all, so the text view is left untouched.
        if (item == null || item.getChatUserInfo() == null){
            return;
        }
        SocketUserInfo socketUserInfo = item.getChatUserInfo();
        if (socketUserInfo == null) {
            return;
        }
        String vip_wealth_url = "";
        // The ratio is the wealth badge's width over its height, since the badge is drawn 14dp
        // high and 14dp times this value wide. Zero or less makes getSPBuilderLogin fall back to a
        // default width.
        double mVipwealthRatio = socketUserInfo.getVipWealthRatio();
        if (!TextUtils.isEmpty(socketUserInfo.getVipWealthUrl())) {
            vip_wealth_url = socketUserInfo.getVipWealthUrl();
        }

        boolean mIsHasWealth = false;
        // The wealth badge replaces the level tag only when a URL exists and the show flag is set.
        // With a URL but no flag, both the wealth and the level tags appear.
        if (!TextUtils.isEmpty(vip_wealth_url) && socketUserInfo.getVipWealthShowType()) {
            mIsHasWealth = true;
        }

        String nick_name_head = TextUtils.isEmpty(vip_wealth_url) ? "" : "[财富] ";
        String wealthLevel = "[等级] ";
        if (mIsHasWealth)
        {
            wealthLevel = "";
        }

        String nickName = "";
        if (!TextUtils.isEmpty(socketUserInfo.getNickname())){
            nickName = socketUserInfo.getNickname().trim();
        }
        String mVipIcon = TextUtils.isEmpty(socketUserInfo.getVipicon()) ? "" : socketUserInfo.getVipicon();
        String mMedal_icon = TextUtils.isEmpty(socketUserInfo.getMedal()) ? "" : socketUserInfo.getMedal();
        String mNameColor = TextUtils.isEmpty(socketUserInfo.getColor()) ? "" : socketUserInfo.getColor();
        String mPendant = TextUtils.isEmpty(socketUserInfo.getPendant()) ? "" : socketUserInfo.getPendant();

        // An empty colour or the value #666 is replaced by white for the nickname and colon.
        if (TextUtils.isEmpty(mNameColor) || mNameColor.equals("#666"))
        {
            mNameColor = "#ffffff";
        }

        String medal_name = TextUtils.isEmpty(mMedal_icon) ? "" : "[头衔] ";
        String gua_name = TextUtils.isEmpty(mPendant) ? "" : " [挂件]";

        // Guard icon lookup scans every guard entry for one whose cid and host uid match this
        // message, and takes the picture of its first type. A later match overwrites an earlier
        // one, and no match or no types leaves the guard tag out.
        String mRadio_guard = "";
        if (item.getRadioGuardBean() != null) {
            int mRcid = item.getRadioGuardBean().getCid();
            int mHostUid = item.getRadioGuardBean().getHost();
            if (socketUserInfo.getGuard() != null && socketUserInfo.getGuard().size() > 0) {
                for (int i = 0; i < socketUserInfo.getGuard().size(); i++) {
                    if (socketUserInfo.getGuard().get(i).getCid() == mRcid
                            && socketUserInfo.getGuard().get(i).getHostuid() == mHostUid) {
                        if (socketUserInfo.getGuard().get(i).getTypeids() != null && socketUserInfo.getGuard().get(i).getTypeids().size() > 0) {
                            mRadio_guard = socketUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                        }
                    }
                }
            }
        }
        String guard_name = TextUtils.isEmpty(mRadio_guard) ? "" : "[守护] ";
        // Tag order here fixes the offsets used in getSPBuilderLogin: wealth, level, medal, guard,
        // nickname, pendant, then the request text. Each leading tag is 5 characters with its
        // space after it, while the pendant tag has its space in front. The empty appends have no
        // effect.
        StringBuilder nameSB = new StringBuilder();
        if (!TextUtils.isEmpty(nick_name_head)) {
            nameSB.append(nick_name_head);
        } else {
            nameSB.append("");
        }
        if (!TextUtils.isEmpty(wealthLevel)) {
            nameSB.append(wealthLevel);
        } else {
            nameSB.append("");
        }

        if (!TextUtils.isEmpty(medal_name)) {
            nameSB.append(medal_name);
        } else {
            nameSB.append("");
        }

        if (!TextUtils.isEmpty(guard_name)) {
            nameSB.append(guard_name);
        } else {
            nameSB.append("");
        }

        nameSB.append(nickName);

        if (!TextUtils.isEmpty(gua_name)) {
            nameSB.append(gua_name);
        } else {
            nameSB.append("");
        }

        // The colon counts as one character and the request word as three, which getSPBuilderLogin
        // steps over as 1 and then 3.
        nameSB.append("：我想听");
        String mSong_nickname = "";
        String mSong_name = "";
        if (item.getTypeId33Type39() != null
                && item.getTypeId33Type39().getData() != null) {
            // The singer is named only when a positive singer uid and a non-empty nickname are
            // both present. The song name is wrapped in square brackets, so its styled length
            // includes them.
            if (item.getTypeId33Type39().getData().getSinger_uid()>0
                    && !TextUtils.isEmpty(item.getTypeId33Type39().getData().getSinger_nickname())) {
                mSong_nickname = item.getTypeId33Type39().getData().getSinger_nickname();
            }

            if (!TextUtils.isEmpty(item.getTypeId33Type39().getData().getSong_name())) {
                mSong_name = "[" + item.getTypeId33Type39().getData().getSong_name() + "]";
            }

            if (!TextUtils.isEmpty(mSong_nickname)) {
                nameSB.append(mSong_nickname);
                nameSB.append("唱的");
            } else {
                nameSB.append("");
            }

            if (!TextUtils.isEmpty(mSong_name)) {
                nameSB.append(mSong_name);
            } else {
                nameSB.append("");
            }
        }


        // The level icon is passed as empty when the level tag was dropped, so it is not counted
        // in the nickname offset.
        SpannableString spanLoginStr = getSPBuilderLogin(nameSB,
                TextUtils.isEmpty(wealthLevel) ? "" : mVipIcon,
                mMedal_icon, nickName,
                !TextUtils.isEmpty(mMedal_icon),
                mNameColor,
                mRadio_guard,
                !TextUtils.isEmpty(mPendant), mPendant, mSong_nickname, mSong_name,
                vip_wealth_url, mVipwealthRatio);
        DraweeTextView mTvGrabContent = holder.getView(R.id.tv_test_text);
        mTvGrabContent.setText(spanLoginStr);
    }

    private SpannableString getSPBuilderLogin(final StringBuilder stringBuilder,
                                              final String vipIcon,
                                              final String strMedal,
                                              final String nikename, boolean ifHasMedal,
                                              final String nameColor, final String mRadio_guard,
                                              boolean ifHasGua, String strGua, String mSong_nickname,
                                              String mSong_name, String mVip_wealthUrl, double mVipwealthRatio) {
        SpannableString spannableLogin = SpannableString.valueOf(stringBuilder);
        // Each match of the shared message pattern is checked for a tag word. Medal, level, guard,
        // pendant and wealth tags get image spans of fixed dp size, and any other match is looked
        // up in the emotion map and becomes a 20dp image if found.
        Pattern pattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher matcher = pattern.matcher(stringBuilder);
        while (matcher.find()) {
            String grounp = matcher.group();
            if (grounp.contains("头衔")) {
                spannableLogin.setSpan(new DraweeSpan.Builder(strMedal)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true).build(), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (grounp.contains("等级")) {
                spannableLogin.setSpan(
                        new DraweeSpan.Builder(vipIcon)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true).build(), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (grounp.contains("守护")) {
                spannableLogin.setSpan(
                        new DraweeSpan.Builder(mRadio_guard)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true).build(), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (grounp.contains("挂件")) {
                spannableLogin.setSpan(
                        new DraweeSpan.Builder(strGua)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                                .setShowAnimaImmediately(true).build(), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if (grounp.contains("财富")) {
                // The wealth badge is 14dp high and 14dp times the ratio wide. For example, a
                // ratio of 2 gives 28dp, and no positive ratio uses 2.143, about 30dp.
                int width = 0;
                if (mVipwealthRatio > 0) {
                    width = (int) (DimensionUtil.dp2px(14) * mVipwealthRatio);
                } else {
                    width = (int) (DimensionUtil.dp2px(14) * 2.143);
                }
                spannableLogin.setSpan(new DraweeSpan.Builder(mVip_wealthUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(width, DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true).build(), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                ChatEmotionBean.DataBean dataBean = RoomUsersHelp.getInstance().getmMapEmotion().get(grounp);
                if (dataBean != null) {
                    // A failure while building an emotion span is printed, and that match stays
                    // plain text.
                    try {
                        String imgURl = dataBean.getImg();
                        DraweeSpan draweeSpan = new DraweeSpan.Builder(imgURl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20))
                                .setShowAnimaImmediately(true).build();
                        spannableLogin.setSpan(draweeSpan, matcher.start(), matcher.end(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        // Each leading tag such as "[财富] " takes 5 characters before the nickname
        int nickNameStart = 0;
        if (!TextUtils.isEmpty(mVip_wealthUrl)) {
            nickNameStart += 5;
        }

        if (!TextUtils.isEmpty(vipIcon)) {
            nickNameStart += 5;
        }

        nickNameStart = TextUtils.isEmpty(strMedal) ? nickNameStart :
                nickNameStart + 5;

        nickNameStart = TextUtils.isEmpty(mRadio_guard) ? nickNameStart :
                nickNameStart + 5;

        // The nickname is sized and coloured only if its end lies before the end of the text. Its
        // length is the trimmed value convert appended.
        if (nickNameStart + nikename.length() < spannableLogin.length()){
            AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(DimensionUtil
                    .dp2px(ChatRoomToolHelper.messageTextSize));
            spannableLogin.setSpan(textSizeSpan, nickNameStart,
                    nikename.length() + nickNameStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableLogin.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(nameColor,
                    "#8382ff")),
                    nickNameStart,
                    nikename.length() + nickNameStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        // Move past the nickname, and past the 5-character pendant tag if a pendant URL exists, to
        // reach the colon. The colon gets the name colour and the message text size.
        nickNameStart = nickNameStart + nikename.length();

        nickNameStart = TextUtils.isEmpty(strGua) ? nickNameStart :
                nickNameStart + 5;
        if (nickNameStart + 1 < spannableLogin.length()) {
            AbsoluteSizeSpan textSizeSpanGua = new AbsoluteSizeSpan(DimensionUtil
                    .dp2px(ChatRoomToolHelper.messageTextSize));

            spannableLogin.setSpan(textSizeSpanGua, nickNameStart,
                    nickNameStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableLogin.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(nameColor,
                    "#ffffff")),
                    nickNameStart,
                    nickNameStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Step over the colon and then the three-character request word to where the singer or
        // song name begins. Example: nickname "abc" with only the level tag gives a nickname at 5
        // ending at 8, the colon at 8, and the singer at 12.
        nickNameStart = nickNameStart + 1;
        nickNameStart = nickNameStart + 3;
        if (!TextUtils.isEmpty(mSong_nickname)) {
            // The singer's name is styled in #8382ff only when it ends before the text does.
            if (nickNameStart + mSong_nickname.length() < spannableLogin.length()) {
                AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(DimensionUtil
                        .dp2px(ChatRoomToolHelper.messageTextSize));
                spannableLogin.setSpan(textSizeSpan, nickNameStart,
                        nickNameStart + mSong_nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableLogin.setSpan(new ForegroundColorSpan(ColorUtils.parseColor("#8382ff",
                        "#8382ff")),
                        nickNameStart, nickNameStart + mSong_nickname.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            // Skip the singer and the two-character word after it, so the song range starts at the
            // song's opening bracket.
            nickNameStart = nickNameStart + mSong_nickname.length() + 2;
            spannableLogin = addSongName(spannableLogin,nickNameStart,(nickNameStart + mSong_name.length()));
        }else {
            spannableLogin = addSongName(spannableLogin,nickNameStart,(nickNameStart + mSong_name.length()));
        }

        // The shared helper is run last, on the finished spans and the original builder.
        ChatRoomToolHelper.buildGuanMingContent(spannableLogin,
                stringBuilder);
        return spannableLogin;
    }

    /**
     * The parameter named length is the end index of the range, not a count. The range gets the
     * message text size and #8382ff, and it is applied only when that end does not exceed the text
     * length.
     */
    private SpannableString addSongName(SpannableString spanLoginStr,int nickNameStart,int length){
        if (length <= spanLoginStr.length()) {
            AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(DimensionUtil
                    .dp2px(ChatRoomToolHelper.messageTextSize));
            spanLoginStr.setSpan(textSizeSpan, nickNameStart,
                    length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanLoginStr.setSpan(new ForegroundColorSpan(ColorUtils.parseColor("#8382ff",
                    "#8382ff")),
                    nickNameStart, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spanLoginStr;
    }
}
