/*
 * Renders a guard join-or-renewal chat message (type 18) as one line of rich text. convert reads
 * the sender and guard fields, loads the guard picture, and builds a plain string in which
 * bracketed tags stand where badge images go. getSPBuilderPNG turns that string into a
 * SpannableString, replacing each tag with a DraweeSpan for the matching image URL and recoloring
 * the two nicknames at computed character offsets. Those offsets are rebuilt from the same tag
 * texts that convert used, so the tag strings and their spacing must stay identical in both
 * methods.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RoomGuardMsgBean;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicGuardMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Transparent drawable set as the placeholder image on every DraweeSpan this delegate builds.
     */
    private ColorDrawable placeHolder;

    public MusicGuardMultiItem(Context mContext) {
        this.mContext = mContext;
        this.placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_guard_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 18;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // These checks come before any view access, so a message without guard data leaves the
        // row's views untouched.
        if (chatMessageBean == null || chatMessageBean.getRoomGuardMsgBean() == null) {
            return;
        }
        DraweeTextView tv_test_text = (DraweeTextView) holder.getView(R.id.tv_test_text);

        RoomGuardMsgBean beeanInner = chatMessageBean.getRoomGuardMsgBean();
        // The guard picture loads before the sender check below, so it is set even when the text
        // is not rebuilt.
        GlideTools.loadImageCenterCrop(mContext, beeanInner.getGuardpic(), (ImageView) holder.getView(R.id.iv_guard_pic), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);

        String getUserNikeName = beeanInner.getGetUserNikeName();
        SocketUserInfo sendUser = beeanInner.getSendUser();
        // Without a sender no text is built, because the nickname and every badge URL below come
        // from it.
        if (null == sendUser ) {
            return;
        }
        // Each sender field is normalized to an empty string so later emptiness checks and length
        // arithmetic never meet null; only the nickname is trimmed, and its trimmed length drives
        // the highlight offsets.
        String strNickName;
        if (TextUtils.isEmpty(sendUser.getNickname())) {
            strNickName = "";
        } else {
            strNickName = sendUser.getNickname().trim();
        }
        String strLevel;
        if (TextUtils.isEmpty(sendUser.getVipicon())) {
            strLevel = "";
        } else {
            strLevel = sendUser.getVipicon();
        }
        String strMedal;
        if (TextUtils.isEmpty(sendUser.getMedal())) {
            strMedal = "";
        } else {
            strMedal = sendUser.getMedal();
        }
        String pendant;
        if (TextUtils.isEmpty(sendUser.getPendant())) {
            pendant = "";
        } else {
            pendant = sendUser.getPendant();
        }


        // A tag is added only when its field has a URL, and each tag text is five characters
        // including one space; getSPBuilderPNG rebuilds these exact strings to find where the
        // nicknames start.
        String strMedalTips = "";
        if (!TextUtils.isEmpty(strMedal)) {
            strMedalTips = "[头衔] ";
        }
        String strPendantTips = "";
        if (!TextUtils.isEmpty(pendant)) {
            strPendantTips = " [挂件]";
        }

        // Scans the guard list of getChatUserInfo, not of the sender, for an entry whose cid and
        // hostuid match the radio guard bean and whose type list is non-empty; the loop never
        // breaks, so the last match's first type picture wins.
        String guardRadioiconStr = "";
        if (chatMessageBean.getRadioGuardBean() != null) {
            int inCid=chatMessageBean.getRadioGuardBean().getCid();
            int inHostId=chatMessageBean.getRadioGuardBean().getHost();
            SocketUserInfo mUserInfoBeanGuard=chatMessageBean.getChatUserInfo();
            if (null != mUserInfoBeanGuard && null != mUserInfoBeanGuard.getGuard() && mUserInfoBeanGuard.getGuard().size() > 0) {
                for (int i1 = 0; i1 < mUserInfoBeanGuard.getGuard().size(); i1++) {
                    if (mUserInfoBeanGuard.getGuard().get(i1).getCid() == inCid && mUserInfoBeanGuard.getGuard().get(i1).getHostuid() == inHostId
                            && mUserInfoBeanGuard.getGuard().get(i1).getTypeids() != null
                            && mUserInfoBeanGuard.getGuard().get(i1).getTypeids().size() > 0) {
                        guardRadioiconStr = mUserInfoBeanGuard.getGuard().get(i1).getTypeids().get(0).getPic();
                    }
                }
            }
        }
        String tipGuard = "";
        if (!TextUtils.isEmpty(guardRadioiconStr)) {
            tipGuard = "[守护] ";
        }
        StringBuilder sb = new StringBuilder();
        // guardtype 0 picks the join verb and any other value picks the renew verb; both verb
        // texts are five characters long, which the offset math relies on. Example: level only,
        // nickname "Ann", guardtype 0, ranking 3 gives "[等级] Ann 加入了 <host>的<title>,成为第3位守护".
        sb.append("[等级] ").append(strMedalTips).append(tipGuard).append(strNickName)
                .append(strPendantTips).append(beeanInner.getGuardtype() == 0 ? " 加入了 " : " 续费了 ")
                .append(getUserNikeName).append("的").append(beeanInner.getGuardtital())
                .append(beeanInner.getGuardranking() != 0 ? ",成为第" : "")
                .append(beeanInner.getGuardranking()).append("位守护");

        tv_test_text.setText(getSPBuilderPNG(sb, strLevel, strNickName, strMedal, getUserNikeName, guardRadioiconStr, pendant));

    }


    /**
     * 将标签替换为图片，并高亮送出者与被守护者的昵称
     */
    private SpannableString getSPBuilderPNG(final StringBuilder spBuilder, final String strLevel, final String strNickName, String strMedal, String strAuchor, String guardRadioiconStr, String pendant) {
        // Spans go on a copy of the text while the matcher runs on the original builder; spans
        // never change characters, so match positions index both equally.
        SpannableString stringSpan = SpannableString.valueOf(spBuilder);

        ChatRoomToolHelper.buildGuanMingContent(stringSpan, spBuilder);
        Pattern pattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher matcher = pattern.matcher(spBuilder);
        // Each match is classified by the tag word it contains, checked in the order medal, level,
        // guard, pendant, and covered by an image span of that field's URL; a match containing
        // none of the four words stays as text. Sizes in dp: medal 52×14, level and guard 30×14,
        // pendant 30×30.
        while (matcher.find()) {
            String strGroup = matcher.group();
            if (strGroup.contains("头衔")) {
                //头衔
                stringSpan.setSpan(new DraweeSpan.Builder(strMedal)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build()
                        , matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (strGroup.contains("等级")) {
                //截取背景+文字  （等级）
                stringSpan.setSpan(new DraweeSpan.Builder(strLevel)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build()
                        , matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (strGroup.contains("守护")) {
                //守护
                    stringSpan.setSpan(new DraweeSpan.Builder(guardRadioiconStr)
                                    .setPlaceHolderImage(placeHolder)
                                    .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                    .setShowAnimaImmediately(true)
                                    .build()
                            , matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            } else if (strGroup.contains("挂件")) {
                //截取挂件
                stringSpan.setSpan(new DraweeSpan.Builder(pendant)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                                .setShowAnimaImmediately(true)
                                .build()
                        , matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // These prefixes must match convert's tag strings character for character; they are
        // derived from the same emptiness tests so the nickname offsets line up.
        String level="[等级] ";
        String radioicon="";
        String medal="";
        String gua="";
        if(!TextUtils.isEmpty(strMedal)){
            medal="[头衔] ";
        }
        if(!TextUtils.isEmpty(guardRadioiconStr)){
            radioicon="[守护] ";
        }
        if(!TextUtils.isEmpty(pendant)){
            gua=" [挂件]";
        }


        // The sender span starts right after the leading tags and ends one character past the
        // nickname. Example with medal and guard empty and nickname "Ann": start 5, end 5+0+0+1+3
        // = 9.
        int startLiao = level.length() + medal.length() + radioicon.length();
        int endLiao = level.length() + medal.length() + radioicon.length() + 1 + strNickName.length() ;
        if (endLiao < stringSpan.length()) {
            stringSpan.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)), startLiao, endLiao, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringSpan.setSpan(new ForegroundColorSpan(ColorUtils.parseColor("#8382ff", "#ffffff")), startLiao, endLiao, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The host nickname starts after the sender nickname, the optional five-character pendant
        // tag and the five-character verb. Example: "[等级] Ann 加入了 Bo" gives start 5+0+0+5+3+0 = 13
        // and end 15, which is exactly "Bo".
        int startAuthchon = level.length() + medal.length() + radioicon.length() + 5 + strNickName.length() + gua.length();
        int endAuthchon = level.length() + medal.length() + radioicon.length() + 5
                + strNickName.length() + strAuchor.length() + gua.length();
        if (endAuthchon < stringSpan.length()) {
            stringSpan.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)), startAuthchon, endAuthchon, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringSpan.setSpan(new ForegroundColorSpan(ColorUtils.parseColor("#8382ff", "#ffffff")), startAuthchon, endAuthchon, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringSpan;
    }
}
