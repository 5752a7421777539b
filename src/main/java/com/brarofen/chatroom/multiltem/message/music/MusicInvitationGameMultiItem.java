/*
 * Renders chat messages of type 23 as a list row with two parts: a sender line built as one
 * spannable string with inline badge images, and below it a titled card whose cover image is sized
 * from the message data. convert reads the sender info and the TypeId33Type43 payload. For most
 * senders it puts a bracketed key for each present badge in front of the nickname.
 * getSPBuilderPNG1 then swaps each key match for a DraweeSpan image and styles the nickname range.
 * Senders whose uid is above 800000000 get only a plain nickname through BaseViewRed, and the card
 * part is skipped when the payload or its data is null.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type43;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;
import com.brarofen.chatroom.views.emojitext.BaseViewRed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 邀请去组队 多布局类
 */
public class MusicInvitationGameMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;

    /**
     * Transparent placeholder shared by every DraweeSpan built in getSPBuilderPNG1, shown until
     * that span's image loads.
     */
    private ColorDrawable placeHolder;

    public MusicInvitationGameMultiItem(Context mmContext) {
        this.mContext = mmContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_invitation_game_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Rows are chosen only by message type 23.
        return item.getType() == 23;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean == null) return;

        SocketUserInfo chatUserInfo = chatMessageBean.getChatUserInfo();
        TypeId33Type43 typeId33Type43 = chatMessageBean.getTypeId33Type43();
        // Without sender info nothing is bound, not even the card, although the payload was
        // already read.
        if (chatUserInfo == null) return;
        // Each field is turned into an empty string when missing, so later emptiness checks and
        // string joins never see null.
        String nickname = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
        String vipicon = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();
        String medal = TextUtils.isEmpty(chatUserInfo.getMedal()) ? "" : chatUserInfo.getMedal();
        String color = TextUtils.isEmpty(chatUserInfo.getColor()) ? "" : chatUserInfo.getColor();
        String pendant = TextUtils.isEmpty(chatUserInfo.getPendant()) ? "" : chatUserInfo.getPendant();
        // Senders with a uid above 800000000 get no badge keys at all. The same view id is read as
        // a BaseViewRed here and as a DraweeTextView in the other branch.
        if(chatUserInfo.getUid() > 800000000){
            BaseViewRed baseViewRed = holder.getView(R.id.tv_test_text);
            baseViewRed.setImageText(nickname, "","");
        } else {
            String vipWealthUrl = TextUtils.isEmpty(chatUserInfo.getVipWealthUrl()) ? "" : chatUserInfo.getVipWealthUrl();
            double vipWealthRatio = chatUserInfo.getVipWealthRatio();
            // The wealth key is added whenever a wealth url exists, but it replaces the level key
            // only when getVipWealthShowType is also true.
            boolean vipWealth = !TextUtils.isEmpty(vipWealthUrl) && chatUserInfo.getVipWealthShowType();
            String vipWealthKey = TextUtils.isEmpty(vipWealthUrl) ? "" : "[财富] ";
            String vipLevelKey = vipWealth ? "" : "[等级] ";
            // The card image is hidden when isIfBeCheXiao is true; that case also gets a fixed
            // suffix and grey text below.
            holder.setVisible(R.id.iv_item_image, !chatMessageBean.isIfBeCheXiao());
            // An empty color and the value "#666" both fall back to white for the nickname.
            String nameColor = TextUtils.isEmpty(color) ? "#ffffff" : (color.equals("#666") ? "#ffffff" : color);
            DraweeTextView textView = holder.getView(R.id.tv_test_text);
            String nikeMedal = TextUtils.isEmpty(medal) ? "" : "[头衔] ";
            String nikeGua = TextUtils.isEmpty(pendant) ? "" : " [挂件]";
            String radionGUSL = "";
            // Looks for a guard entry matching this message's cid and host. The loop does not stop
            // at a hit, so the last matching entry wins, and only the pic of its first type id is
            // used.
            if (chatMessageBean.getRadioGuardBean() != null) {
                int fCid = chatMessageBean.getRadioGuardBean().getCid();
                int hostGuuid = chatMessageBean.getRadioGuardBean().getHost();
                if (chatUserInfo.getGuard() != null &&
                        chatUserInfo.getGuard().size() > 0) {
                    for (int i = 0; i < chatUserInfo.getGuard().size(); i++) {
                        if (chatUserInfo.getGuard().get(i).getCid() == fCid && chatUserInfo.getGuard().get(i).getHostuid() == hostGuuid
                                && chatUserInfo.getGuard().get(i).getTypeids() != null && chatUserInfo.getGuard().get(i).getTypeids().size() > 0) {
                            radionGUSL = chatUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                        }
                    }
                }
            }
            String strShou = TextUtils.isEmpty(radionGUSL) ? "" : "[守护] ";
            // The keys must stay in this order (wealth, level, medal, guard, then the nickname)
            // because getSPBuilderPNG1 finds the nickname by summing their lengths. The pendant
            // key comes after the name and starts with a space.
            StringBuilder strsetText1 = new StringBuilder(vipWealthKey + vipLevelKey + nikeMedal + strShou + nickname + nikeGua
                    + (chatMessageBean.isIfBeCheXiao() ? " :管理已将消息撤回" : ""));
            holder.setTextColor(R.id.tv_test_text, ResUtil.getColor
                    (chatMessageBean.isIfBeCheXiao() ? R.color.room_999999 : R.color.room_ffffff));
            textView.setXuancai(XuanCaiSpanUtils.isXuancai(color));
            // The vip icon url is passed only when the level key was added, so a shown wealth
            // badge suppresses the level image.
            textView.setText(getSPBuilderPNG1(strsetText1, TextUtils.isEmpty(vipLevelKey) ? "" : vipicon,
                    medal, nickname, !TextUtils.isEmpty(medal), nameColor, radionGUSL, pendant,
                    vipWealthUrl, vipWealthRatio));
        }
        // With no payload data the sender line is still set, but the card views are not updated.
        if (typeId33Type43 == null || typeId33Type43.getData() == null) return;
        ImageView ivItemImage = holder.getView(R.id.iv_item_image);

        RelativeLayout rl_header_text = holder.getView(R.id.rl_header_text);
        TextView tv_tital = holder.getView(R.id.tv_tital);

        tv_tital.setText(TextUtils.isEmpty(typeId33Type43.getData().getNumstr()) ? "游戏组队邀请" : typeId33Type43.getData().getNumstr());
        // A zero ratio falls back to 2, which also keeps the height division below from dividing
        // by zero.
        float ratio = typeId33Type43.getData().getRatio() == 0 ? (float) 2 : typeId33Type43.getData().getRatio();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_header_text.getLayoutParams();
        params.width = DimensionUtil.dp2px(200);
        rl_header_text.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivItemImage.getLayoutParams();
        params1.width = DimensionUtil.dp2px(200);
        // Height is the 200dp width divided by the ratio: a ratio of 2 gives 100dp, and a ratio of
        // 1.6 gives 125dp.
        params1.height = (int) (DimensionUtil.dp2px(200) / ratio);
        ivItemImage.setLayoutParams(params1);
        GlideTools.loadImageByRound(mContext, typeId33Type43.getData().getThumb(), ivItemImage, 8, R.drawable.room_21000000_noline_round8);
    }

    /**
     * strLevel, strMedal, strShou, strGua and vipWealthUrl are the image urls for the matching
     * keys in originalstr. vipWealthUrl, strLevel, ifHasMedal and strShou decide the nickname
     * offset, and color picks the nickname style.
     */
    private SpannableString getSPBuilderPNG1(StringBuilder originalstr, String strLevel, String strMedal, String nikeName, boolean ifHasMedal,
                                             String color, String strShou, String strGua, String vipWealthUrl, double vipWealthRatio) {
        SpannableString sp = SpannableString.valueOf(originalstr);
        ChatRoomToolHelper.buildGuanMingContent(sp, originalstr);
        // Each match is sorted by the key text it contains, tested in a fixed order. Any match
        // with no key is looked up as an emotion.
        Pattern pattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher matcher = pattern.matcher(originalstr);
        ChatEmotionBean.DataBean bean;
        while (matcher.find()) {
            String py = matcher.group();
            if (py.contains("头衔")) {
                // The medal image covers the whole match range at 52x14dp, so the key text is
                // drawn as the image instead.
                DraweeSpan draweeSpan = new DraweeSpan.Builder(strMedal)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true)
                        .build();
                sp.setSpan(draweeSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (py.contains("等级")) {
                DraweeSpan draweeSpan = new DraweeSpan.Builder(strLevel)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true)
                        .build();
                sp.setSpan(draweeSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (py.contains("守护")) {
                DraweeSpan draweeSpan = new DraweeSpan.Builder(strShou)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true)
                        .build();
                sp.setSpan(draweeSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (py.contains("挂件")) {
                Log.d("test_pic", strGua);
                // The pendant is drawn square at 30x30dp, larger than the 14dp-high badges.
                DraweeSpan draweeSpan = new DraweeSpan.Builder(strGua)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                        .setShowAnimaImmediately(true)
                        .build();
                sp.setSpan(draweeSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (py.contains("财富")) {
                // Width follows the badge's aspect ratio at 14dp height. A ratio of 3 gives 42dp,
                // and a ratio of zero or below uses 2.143, about 30dp.
                int width = (int) (DimensionUtil.dp2px(14) * (vipWealthRatio > 0 ? vipWealthRatio : 2.143));
                DraweeSpan draweeSpan = new DraweeSpan.Builder(vipWealthUrl)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(width, DimensionUtil.dp2px(14))
                        .setShowAnimaImmediately(true)
                        .build();
                sp.setSpan(draweeSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Unknown tokens keep their plain text. Any exception while building an emotion
                // span is printed, and that token stays as text.
                bean = RoomUsersHelp.getInstance().getmMapEmotion().get(py);
                if (bean != null) {
                    try {
                        String mImPath = bean.getImg();
                        DraweeSpan draweeSpan = new DraweeSpan.Builder(mImPath)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20))
                                .setShowAnimaImmediately(true)
                                .build();
                        sp.setSpan(draweeSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        // Each key present before the nickname adds 5 characters (bracket, two characters,
        // bracket, space). For example, with a wealth url, an empty level url and a medal, the
        // offset is 5+0+5+0=10, so a nickname "Amy" spans 10 to 13.
        int indexStart = 0 + (TextUtils.isEmpty(vipWealthUrl) ? 0 : 5) + (TextUtils.isEmpty(strLevel) ? 0 : 5)
                + (ifHasMedal ? 5 : 0) + (TextUtils.isEmpty(strShou) ? 0 : 5);
        int indexEnd = indexStart + nikeName.length();
        // If the computed range runs past the string, the nickname gets no size or color span at
        // all.
        if (indexEnd <= sp.length()) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize));//人名字号
            sp.setSpan(sizeSpan, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A xuancai color uses the shared span from XuanCaiSpanUtils; any other color is
            // parsed, with white as the fallback.
            Object span = XuanCaiSpanUtils.isXuancai(color) ?
                    XuanCaiSpanUtils.getInstance().getXuanCaiSpan() :
                    new ForegroundColorSpan(ColorUtils.parseColor(color, "#ffffff"));
            sp.setSpan(span, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
