/*
 * Renders the chat-room row announcing that a user entered the room: isForViewType claims type-4
 * messages, and convert builds one styled line in tv_test_text. convert chooses between the plain
 * welcome text and a share-entry text built from the sender's share_desc template. It prefixes a
 * bracketed placeholder such as "[财富] " for each badge that has a URL, then passes everything to
 * getSPBuilderPNG. That method swaps each placeholder matched by
 * RoomMessageUtils.MESSAGE_REGULAR_MATCH for a DraweeSpan image. It then sizes and colours the
 * name, and in share mode the sharer's nickname, at character offsets that depend on the exact
 * placeholder strings built in convert.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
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
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Desc : 用户进入房间消息
 */
public class MusicEnterMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * One transparent ColorDrawable, created in the constructor and shared as the placeholder by
     * every image span this delegate builds.
     */
    private ColorDrawable placeHolder;
    /**
     * Uid of the viewing user; a sender with the same uid gets "(我)" appended to the displayed
     * name.
     */
    private int mCurrUid;

    public MusicEnterMultiItem(Context context, int currUid) {
        this.mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
        this.mCurrUid = currUid;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_enter_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean chatMessage, int position) {
        // Only type 4 is claimed, and the message must be non-null here.
        return chatMessage.getType() == 4;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessage, int position) {
        if (chatMessage == null || chatMessage.getChatUserInfo() == null) {
            return;
        }
        SocketUserInfo chatUserInfo = chatMessage.getChatUserInfo();
        if (chatUserInfo != null) {
            String name = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
            name = ChatRoomToolHelper.getNameByNikeName(name);
            if (chatUserInfo.getUid() == mCurrUid) {
                // The suffix is added before the share check, so the name compared with
                // share_nickname includes "(我)".
                name += "(我)";
            }

            //财富等级图标
            String wealthUrl = TextUtils.isEmpty(chatUserInfo.getVipWealthUrl()) ? "" : chatUserInfo.getVipWealthUrl();
            double ratio = chatUserInfo.getVipWealthRatio();
            boolean wealthGradeType = !TextUtils.isEmpty(wealthUrl) && chatUserInfo.getVipWealthShowType();
            //等级图标
            String levelUrl = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();
            String medal = "";
            //新头衔
            if (PlatformUtil.isUseTxcUI()){
                medal = chatUserInfo.getMedal();
                medal = TextUtils.isEmpty(medal) ? "" : medal;
            }
            String brand_url = TextUtils.isEmpty(chatMessage.getBrand_url()) ? "" : chatMessage.getBrand_url();
            String share_nickname = chatUserInfo.getShare_nickname();
            String share_desc = chatUserInfo.getShare_desc();
            String share_color = chatUserInfo.getShare_color();

            //判断是否点亮分享, 三个关键属性只要缺一个，均为非分享进房样式
            boolean isNotShareEnter = TextUtils.isEmpty(share_nickname) || TextUtils.isEmpty(share_desc)
                    || name.equals(share_nickname) || !share_desc.contains("$1") || !share_desc.contains("$2");

            // Share mode needs a non-empty share_nickname that differs from the name, and a
            // non-empty share_desc containing both "$1" and "$2"; the isEmpty checks run first, so
            // contains is never called on null. The sender's own colour wins, and only in share
            // mode does an empty one fall back to name_color.
            String nameColor = chatUserInfo.getColor();
            nameColor = TextUtils.isEmpty(nameColor) ? (isNotShareEnter ? "" : chatUserInfo.getName_color()) : nameColor;

            // Senders with a uid above 800000000 get the short form with no badge placeholders,
            // and the name is drawn in "#8382ff". getSPBuilderPNG then receives empty URLs, so in
            // welcome form the name span starts at 3, right after "欢迎 ", and the method returns
            // before the badge path below.
            if (chatUserInfo.getUid() > 800000000) {
                DraweeTextView mDraweeTextView = holder.getView(R.id.tv_test_text);
                String content;
                int lengthShareMiddle = 0;
                if (isNotShareEnter) {
                    content = "欢迎 " + name + " 进入房间";
                } else {
                    //点亮分享进房样式
                    content = share_desc.replace("$1", name).replace("$2", share_nickname);
                    //点亮分享进房样式, 第"$1"和"$2"之间的距离（字符数量）
                    lengthShareMiddle = share_desc.indexOf("$2") - 2;
                }
                mDraweeTextView.setText(getSPBuilderPNG(content, "", "", name, "", "#8382ff", isNotShareEnter, share_nickname, share_color, lengthShareMiddle, "", 0.0f, "", 0.0));
                return;
            }

            // In the badge form an empty colour or "#666" is replaced by "#8382ff".
            if (TextUtils.isEmpty(nameColor) || nameColor.equals("#666")) {
                nameColor =  "#8382ff";
            }
            // Each placeholder below is exactly five characters (bracket, two characters, bracket,
            // space), and getSPBuilderPNG relies on this when it computes where the name starts;
            // their order in content is wealth, level, team, medal, name.
            DraweeTextView mDraweeTextView = holder.getView(R.id.tv_test_text);
            //显示财富等级图标时不显示 [等级]
            String levelString = wealthGradeType ? "" : "[等级] ";
            //填充财富字段
            String wealthString = TextUtils.isEmpty(wealthUrl) ? "" : "[财富] ";
            //填充奖章
            String medalString = TextUtils.isEmpty(medal) ? "" : "[头衔] ";
            //填充挂件
            String pendant = "";
            String pendantString = TextUtils.isEmpty(pendant) ? "" : " [挂件]";
            //填充战队
            String team_url = TextUtils.isEmpty(brand_url) ? "" : "[战队] ";

            String content;
            // Counts the template characters between "$1" and "$2": for "$1 from $2",
            // indexOf("$2") is 8, and subtracting the two characters of "$1" gives 6, the length
            // of " from ".
            int lengthShareMiddle = 0;
            // Example: a wealth URL with show type false, a level URL and no team or medal give
            // "欢迎 [财富] [等级] Ann 进入房间", where the name starts at 3 + 5 + 5 = 13.
            if (isNotShareEnter) {
                content = "欢迎 " + wealthString + levelString + team_url + medalString + name + pendantString + " 进入房间";
            } else {
                //点亮分享进房样式
                content = share_desc.replace("$1", wealthString + levelString + team_url + medalString + name + pendantString).replace("$2", share_nickname);
                //点亮分享进房样式, 第"$1"和"$2"之间的距离（字符数量）
                lengthShareMiddle = share_desc.indexOf("$2") - 2;
            }

            //名字是否使用炫彩
            mDraweeTextView.setXuancai(XuanCaiSpanUtils.isXuancai(nameColor));
            // levelUrl is passed as "" when the level placeholder was left out, so getSPBuilderPNG
            // counts its five characters only when "[等级] " is in content.
            mDraweeTextView.setText(getSPBuilderPNG(content, TextUtils.isEmpty(levelString) ? "" : levelUrl, pendant, name, medal, nameColor, isNotShareEnter, share_nickname, share_color, lengthShareMiddle, brand_url, chatMessage.getBrand_ratio(), wealthUrl, ratio));
        }
    }

    /**
     * Builds the spannable in two passes: image spans for every regex match, then size and colour
     * spans for the name by offset. The offsets assume the text was built as convert builds it,
     * with each badge placeholder five characters long and present when its URL argument is
     * non-empty.
     */
    private SpannableString getSPBuilderPNG(final String strContent, final String levelUrl, final String pendantNoNull, final String nikeName, String strMedal,
                                            String nikeNameColor, boolean isNotShareEnter, String share_nickname,
                                            String share_color, int lengthShareMiddle, String brandUrl, float brandRatio,
                                            String wealthUrl, double wealthRatio) {
        // 先创建一个 SpannableString 对象
        SpannableString spannableString = SpannableString.valueOf(strContent);
        //官名样式
        ChatRoomToolHelper.buildGuanMingContent(spannableString, strContent);
        //创建一个 Pattern 对象
        Pattern p = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        //创建 Matcher 对象
        Matcher m = p.matcher(strContent);
        // Matches are tested by keyword in a fixed order; a match naming no badge is looked up in
        // the room's emotion map and, when found, replaced by a 20dp square image, otherwise left
        // as text.
        while (m.find()) {
            // 正则表达式中被匹配到的字符串
            String group = m.group();
            if (group.contains("头衔")) {
                spannableString.setSpan(
                        new DraweeSpan.Builder(strMedal)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14))
                                .setMargin(3)
                                .setShowAnimaImmediately(true)
                                .build(),
                        m.start(),          // 起始位置
                        m.end(),  // 结束位置
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else if (group.contains("等级")) {
                spannableString.setSpan(
                        new DraweeSpan.Builder(levelUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build(),
                        m.start(),          // 起始位置
                        m.end(),  // 结束位置
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else if (group.contains("挂件")) {
                spannableString.setSpan(
                        new DraweeSpan.Builder(pendantNoNull)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                                .setShowAnimaImmediately(true)
                                .build(),
                        m.start(),          // 起始位置
                        m.end(),  // 结束位置
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else if (group.contains("战队")) {
                // The team badge is 14dp high and 52dp wide unless brandRatio is positive, in
                // which case the width is 14dp × ratio, e.g. a ratio of 3 gives 42dp.
                int defWidth = DimensionUtil.dp2px(52);
                if (brandRatio > 0) {
                    defWidth = (int) (DimensionUtil.dp2px(14) * brandRatio);
                }
                spannableString.setSpan(
                        new DraweeSpan.Builder(brandUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(defWidth, DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build(),
                        m.start(),          // 起始位置
                        m.end(),  // 结束位置
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else if (group.contains("财富")) {
                // A zero, negative or NaN ratio falls back to 2.143, giving a width of about 30dp
                // for the 14dp height.
                if (!(wealthRatio > 0)) {
                    wealthRatio = 2.143;
                }
                spannableString.setSpan(
                        new DraweeSpan.Builder(wealthUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout((int) (DimensionUtil.dp2px(14) * wealthRatio), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build(),
                        m.start(),          // 起始位置
                        m.end(),  // 结束位置
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else if (RoomUsersHelp.getInstance().getmMapEmotion().get(group) != null) {
                //直播间的fresco表情动画
                try {
                    // Any exception from the cast or from building the span is printed, and that
                    // match keeps its plain text.
                    ChatEmotionBean.DataBean dataBean = (ChatEmotionBean.DataBean) RoomUsersHelp.getInstance().getmMapEmotion().get(group);
                    String emojiUrl = dataBean.getImg();
                    spannableString.setSpan(
                            new DraweeSpan.Builder(emojiUrl)
                                    .setPlaceHolderImage(placeHolder)
                                    .setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20))
                                    .setShowAnimaImmediately(true)
                                    .build(),
                            m.start(),          // 起始位置
                            m.end(),  // 结束位置
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //名字部分
        int start = 0;
        // start and end bound the name; after the branches that range gets the message text size,
        // plus either the XuanCai span or a parsed colour with "#8382ff" as fallback.
        int end = 0;
        if (isNotShareEnter) {
            // Welcome form: 3 characters for "欢迎 " plus 5 per badge present, e.g. wealth and medal
            // alone give 3 + 5 + 5 = 13, and a three-letter name then ends at 16.
            start = (TextUtils.isEmpty(wealthUrl) ? 0 : 5) + 3  //"欢迎 "
                    + (TextUtils.isEmpty(levelUrl) ? 0 : 5)  //等级
                    + (TextUtils.isEmpty(strMedal) ? 0 : 5)  //头衔 medal
                    + (TextUtils.isEmpty(brandUrl) ? 0 : 5);  //战队
            end = start
                    + nikeName.length();
        } else {
            // Share form adds no "欢迎 " prefix, only the five-character badge placeholders counted
            // from index 0.
            start = (TextUtils.isEmpty(wealthUrl) ? 0 : 5)
                    + (TextUtils.isEmpty(levelUrl) ? 0 : 5)  //等级
                    + (TextUtils.isEmpty(strMedal) ? 0 : 5)  //头衔 medal
                    + (TextUtils.isEmpty(brandUrl) ? 0 : 5);  //战队
            end = start
                    + nikeName.length();
            //分享进房样式需要重新设置字体颜色
            if (strContent.contains(share_nickname)) {
                spannableString.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)),
                        end + lengthShareMiddle, //起始位置
                        end + lengthShareMiddle + share_nickname.length(), //结束位置
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //分享颜色（$2）
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(share_color, "#8382ff")),
                        end + lengthShareMiddle,
                        end + lengthShareMiddle + share_nickname.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        //名字字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize)),
                start, //起始位置
                end,  //结束位置
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //名字颜色
        spannableString.setSpan(XuanCaiSpanUtils.isXuancai(nikeNameColor) ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan() : new ForegroundColorSpan(ColorUtils.parseColor(nikeNameColor, "#8382ff")),
                start,          // 起始位置
                end,  // 结束位置
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return spannableString;
    }
}
