/*
 * Renders chat messages of type 19, a lottery reward notice, as one rich line in a DraweeTextView.
 * convert reads the sender's wealth, level, medal, pendant and guard badge URLs from the message's
 * user info and lottery bean. It writes a sentence with bracketed markers where the badge images
 * go and passes it to getSPBuilderPNG. That method finds each marker with
 * RoomMessageUtils.MESSAGE_REGULAR_MATCH and lays a DraweeSpan image over it. It then colours the
 * task name and the trailing gift-and-count by counting back from the end of the text. One
 * transparent placeholder drawable is shared by every image span while its picture loads.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type26;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicLotteryMultiItem implements ItemViewDelegate<ChatMessageBean> {


    /**
     * Kept only to build the TextAppearanceSpan colour styles at the end of getSPBuilderPNG.
     */
    private Context mContext;
    /**
     * Transparent, so while a badge image loads its marker shows as blank space of the span's
     * size.
     */
    private ColorDrawable placeHolder;

    public MusicLotteryMultiItem(Context mContext) {
        this.mContext = mContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_lottery_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Type 19 alone selects this delegate; item is dereferenced with no null check.
        return item.getType() == 19;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean t, int position) {
        // If the message, its lottery bean or its user info is missing, the text view is not
        // touched, so it keeps whatever text it held before.
        if (t != null && t.getLotteryBean() != null && t.getChatUserInfo() != null) {
            SocketUserInfo chatUserInfo = t.getChatUserInfo();
            TypeId33Type26.LotteryBean lotteryBean = t.getLotteryBean();
            if (chatUserInfo != null) {

                // Missing values become empty strings, so the later isEmpty checks and string
                // building work on "" rather than null.
                String wealthUrl = TextUtils.isEmpty(chatUserInfo.getVipWealthUrl()) ? "" : chatUserInfo.getVipWealthUrl();
                double wealthRatio = chatUserInfo.getVipWealthRatio();
                // The wealth marker appears whenever a wealth URL exists, but the level marker is
                // dropped only when the wealth show flag is also set; with a URL and the flag
                // false, both badges are shown.
                boolean isShowWealth = !TextUtils.isEmpty(wealthUrl) && chatUserInfo.getVipWealthShowType();
                String wealthTip = TextUtils.isEmpty(wealthUrl) ? "" : "[财富] ";
                String vipTip = isShowWealth ? "" : "[等级] ";
                String vipUrl = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();//等级url
                String medallUrl = TextUtils.isEmpty(chatUserInfo.getMedal()) ? "" : chatUserInfo.getMedal();
                String pendantUrl = TextUtils.isEmpty(chatUserInfo.getPendant()) ? "" : chatUserInfo.getPendant();
                String guardUrl = "";
                String sendUser = TextUtils.isEmpty(lotteryBean.getGiftUserName()) ? "" : lotteryBean.getGiftUserName();
                String sendTask = TextUtils.isEmpty(lotteryBean.getTaskName()) ? "" : lotteryBean.getTaskName();
                String giftName = TextUtils.isEmpty(lotteryBean.getGift()) ? "" : lotteryBean.getGift();
                DraweeTextView text = holder.getView(R.id.tv_test_text);

                //拼接文字
                String medalTip = TextUtils.isEmpty(medallUrl) ? "" : "[头衔] ";
                // Leads with a space instead of trailing one because it follows the sender name
                // rather than preceding it.
                String pendentTip = TextUtils.isEmpty(pendantUrl) ? "" : " [挂件]";
                //1.守护
                if (t.getRadioGuardBean() != null) {
                    int hostuid = t.getRadioGuardBean().getHost();
                    int recivieTypeId = t.getRadioGuardBean().getCid();
                    // Looks for the guard entry whose cid and host uid match the message's guard
                    // bean and takes the picture of its first typeid. The loop does not break, so
                    // if several entries match, the last one wins.
                    if (chatUserInfo != null && chatUserInfo.getGuard() != null && chatUserInfo.getGuard().size() > 0) {
                        //寻找当前对主播的对应守护类型 并找到typeid的对应的pic
                        for (int i = 0; i < chatUserInfo.getGuard().size(); i++) {
                            if (chatUserInfo.getGuard().get(i).getCid() == recivieTypeId && chatUserInfo.getGuard().get(i).getHostuid() == hostuid) {
                                if (chatUserInfo.getGuard().get(i).getTypeids() != null && chatUserInfo.getGuard().get(i).getTypeids().size() > 0) {
                                    guardUrl = chatUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                                }
                            }
                        }
                    }
                }
                String guardTip = TextUtils.isEmpty(guardUrl) ? "" : "[守护] ";

                StringBuilder sb = new StringBuilder();
                // Gives text such as "[财富] [等级] [头衔] [守护] name [挂件] 领取 task 获得 Rosex3". The tail
                // must stay " 获得 " + gift + "x" + count, because getSPBuilderPNG finds the
                // coloured ranges by counting back from the end.
                sb.append(wealthTip).append(vipTip).append(medalTip).append(TextUtils.isEmpty(guardUrl) ? "" : guardTip).append(sendUser)
                        .append(pendentTip).append(" 领取 ").append(sendTask).append(" 获得 ").append(giftName).append("x").append(lotteryBean.getGiftNum());
                // The level URL is blanked whenever no level marker was written.
                text.setText(getSPBuilderPNG(sb.toString(), TextUtils.isEmpty(vipTip) ? "" : vipUrl, giftName, lotteryBean.getGiftNum() + "", sendTask, medallUrl, guardUrl, pendantUrl, "张三", wealthUrl, wealthRatio));
            }
        }

    }

    private SpannableString getSPBuilderPNG(final String text, final String vipUrl, final String giftName, String number, String taskType, String medallUrl, String guardUrl, String pendentUrl, String name, String wealthUrl, double wealthRatio) {
        SpannableString spanText = SpannableString.valueOf(text);
        ChatRoomToolHelper.buildGuanMingContent(spanText, text);

        // Each match is tested against the keywords in a fixed order. The first keyword it
        // contains picks the image, and continue skips the rest. A match that contains none of
        // them stays plain text.
        Pattern pattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher ma = pattern.matcher(text);
        while (ma.find()) {
            String group = ma.group();
            if (group.contains("头衔")) {
                // Medal badges are wider than the others (52x14dp) and are the only ones given a
                // margin.
                spanText.setSpan(new DraweeSpan
                                .Builder(medallUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(52), DimensionUtil.dp2px(14))
                                .setMargin(3)
                                .setShowAnimaImmediately(true)
                                .build(),
                        ma.start(), ma.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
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
            if (group.contains("守护")) {
                spanText.setSpan(new DraweeSpan
                                .Builder(guardUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build(),
                        ma.start(), ma.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            if (group.contains("挂件")) {
                Log.d("test_pic", pendentUrl);
                // Pendants are drawn square at 30x30dp, taller than the 14dp badges.
                spanText.setSpan(new DraweeSpan
                                .Builder(pendentUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                                .setShowAnimaImmediately(true)
                                .build(),
                        ma.start(), ma.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            if (group.contains("财富")) {
                // Height stays 14dp and the width scales by the user's ratio. If dp2px(14) is 42,
                // a ratio of 2.5 gives 105; a ratio of zero or below uses 2.143, giving (int)
                // 90.006 = 90.
                int a = DimensionUtil.dp2px(14);
                if (wealthRatio > 0) {
                    a = (int) (a * wealthRatio);
                } else {
                    a = (int) (a * 2.143);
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
        int len = spanText.length();
        // The text ends in giftName + "x" + number. With gift "Rose" and number "3", sum = len -
        // 7, which is the space just before "Rose", so the colour covers " Rosex3". An empty gift
        // and count still leave sum at that space.
        int sum = len - 1 - number.length() - 1 - giftName.length();
        if (sum > 0) {
            spanText.setSpan(new TextAppearanceSpan(mContext, R.style.style_8382ff_message), sum, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // task name ends right before " 获得 "
        int taskEnd = sum - 3;
        int taskStart = taskEnd - taskType.length();
        // Skips the task colour when the offsets fall out of range, for example when sum is small
        // and the subtraction goes to zero or below. An empty task name gives taskStart ==
        // taskEnd, a zero-length span.
        if (taskStart > 0 && taskEnd > 0 && taskEnd < spanText.length()) {
            spanText.setSpan(new TextAppearanceSpan(mContext, R.style.style_8382ff_message), taskStart, taskEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spanText;
    }

}
