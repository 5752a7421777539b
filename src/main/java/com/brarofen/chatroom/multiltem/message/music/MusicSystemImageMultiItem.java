/*
 * Renders chat messages of type 21 as a line of styled text above a thumbnail image with a
 * computed size. The adapter calls isForViewType to pick this delegate and then convert for each
 * bound row. convert builds the text from an optional "[头衔] " token and the nickname, and passes
 * it to getSPBuilderPNG1, which replaces bracketed tokens with inline DraweeSpan images and styles
 * the nickname range. convert then works out the image box from the data's max width, max height
 * and ratio, and loads the thumb into that box. All inline images share one transparent
 * placeholder that the constructor creates.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type36;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * desc：图片消息
 */
public class MusicSystemImageMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    /**
     * Fallback width, used when the data gives no positive max width.
     */
    private int defaultImgWidth = DimensionUtil.dp2px(120);
    /**
     * Height cap, used when the data gives no positive max height; the height derived from the
     * ratio replaces it only when that height is smaller.
     */
    private int defaultImgHeight = DimensionUtil.dp2px(300);

    public MusicSystemImageMultiItem(Context context) {
        super();
        this.mContext = context;
        // Created once per delegate and reused as the placeholder for every inline span this
        // delegate builds.
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_system_image_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 21;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Rows with no payload or no data return early, so the reused view keeps what it showed
        // for its previous message.
        if (chatMessageBean == null || chatMessageBean.getTypeId33Type36() == null || chatMessageBean.getTypeId33Type36().getData() == null) {
            return;
        }

        TypeId33Type36 typeId33Type36 = chatMessageBean.getTypeId33Type36();
        DraweeTextView textView = (DraweeTextView) holder.getView(R.id.tv_test_text);
        // Set on every bind because views are recycled; the image is hidden when isIfBeCheXiao is
        // true, and the recall notice text is appended below instead.
        holder.setVisible(R.id.iv_item_image, !chatMessageBean.isIfBeCheXiao());
        StringBuilder builders = new StringBuilder();
        // The "[头衔] " token is added only when a medal URL exists, so getSPBuilderPNG1 has a token
        // to swap for the medal image.
        String medalStr = (TextUtils.isEmpty(typeId33Type36.getData().getMedal()) ? "" : "[头衔] ");
        String nicknameStr = typeId33Type36.getData().getNickname();

        //TODO 拼接内容
        builders.append(medalStr)
                .append(nicknameStr)
                .append(chatMessageBean.isIfBeCheXiao() ? " :管理已将消息撤回" : " ");
        // The level, icon and pendant arguments are passed empty and the name colour is fixed to
        // white; only the medal token and emotion tokens in this text take part.
        SpannableString spannableString = getSPBuilderPNG1(builders
                , ""
                , typeId33Type36.getData().getMedal()
                , nicknameStr
                , !TextUtils.isEmpty(typeId33Type36.getData().getMedal())
                , "#ffffff"
                , ""
                , "");

        textView.setText(spannableString);

        TypeId33Type36.DataBean dataBean = typeId33Type36.getData();
        // A ratio of 0 falls back to 2, which also keeps the width / radio division below from
        // dividing by zero.
        double radio = dataBean.getRatio() == 0 ? 2 : dataBean.getRatio();
        int height = 0;
        int width = 0;

        if (dataBean.getMaxWidth() <= 0) {
            width = defaultImgWidth;
        } else {
            // Max width and max height are halved before dp conversion: a max width of 400 gives a
            // width of 200dp in pixels.
            width = DimensionUtil.dp2px(dataBean.getMaxWidth() / 2F);
        }
        height = defaultImgHeight;
        if (dataBean.getMaxHeight() > 0) {
            height = DimensionUtil.dp2px(dataBean.getMaxHeight() / 2F);
        }

        // Example: width 200dp and ratio 0 give radio 2 and h of about 100dp. With no max height
        // the cap is 300dp, so the height becomes h. A result taller than the cap stays at the
        // cap.
        int h = (int) (width / radio);

        // Heights below 1dp are raised to 1dp, so a very wide ratio never collapses the view to
        // zero height.
        if (h < DimensionUtil.dp2px(1F)) {
            height = DimensionUtil.dp2px(1F);
        } else if (h <= height) {
            height = h;
        }

        //TODO 设置图片
        ImageView imgView = (ImageView) holder.getView(R.id.iv_item_image);
        // The cast requires the image's parent to be a RelativeLayout. Width and height are
        // written on every bind because a recycled view still carries its previous message's size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imgView.setLayoutParams(layoutParams);


        // The thumb is requested only after the view's size has been set for this message.
        GlideTools.loadImageByRound(mContext,
                typeId33Type36.getData().getThumb(),
                imgView,
                8,
                R.drawable.room_21000000_noline_round8);
    }

    private ColorDrawable placeHolder;

    /**
     * @param builders  大组装的内容
     * @param levelUrl  等级URL
     * @param strMedal  头衔URL
     * @param nikeName  用户昵称
     * @param ifHasMedal 是否有头衔
     * @param nameColor 昵称颜色
     * @param strGua    挂件地址
     * @param radioIcon 电台图标
     */
    private SpannableString getSPBuilderPNG1(StringBuilder builders, String levelUrl, String strMedal
            , String nikeName, boolean ifHasMedal, String nameColor, final String radioIcon, final String strGua) {
        // The spannable copies the builder's characters, so match offsets found in builders line
        // up with positions in spannableString.
        SpannableString spannableString = SpannableString.valueOf(builders);

        //TODO 贵族名字
        ChatRoomToolHelper.buildGuanMingContent(spannableString, builders);

        // For each match, the first keyword the group contains decides the image URL and size,
        // checked in this order: 头衔, 等级, 守护, 挂件, then the emotion map.
        Pattern pattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
        Matcher matcher = pattern.matcher(builders);

        //TODO 添加表情包
        while (matcher.find()) {
            String group = matcher.group();
            if (group.contains("头衔")) {
                spannableString.setSpan(new DraweeSpan.Builder(strMedal)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(37), DimensionUtil.dp2px(17))
                                .setShowAnimaImmediately(true)
                                .build()
                        , matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else if (group.contains("等级")) {
                spannableString.setSpan(new DraweeSpan.Builder(levelUrl)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build()
                        , matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else if (group.contains("守护")) {
                spannableString.setSpan(new DraweeSpan.Builder(radioIcon)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                                .setShowAnimaImmediately(true)
                                .build()
                        , matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );

            } else if (group.contains("挂件")) {
                Log.d("test_pic", strGua);
                spannableString.setSpan(new DraweeSpan.Builder(strGua)
                                .setPlaceHolderImage(placeHolder)
                                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30))
                                .setShowAnimaImmediately(true)
                                .build()
                        , matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );

            } else {
                // Any other match is treated as an emotion key; a key not found in the map stays
                // as plain text.
                ChatEmotionBean.DataBean dataBean = (ChatEmotionBean.DataBean) RoomUsersHelp.getInstance().getmMapEmotion().get(group);
                if (dataBean != null) {
                    try {
                        String v = dataBean.getImg();

                        spannableString.setSpan(new DraweeSpan.Builder(v)
                                        .setPlaceHolderImage(placeHolder)
                                        .setLayout(DimensionUtil.dp2px(20), DimensionUtil.dp2px(20))
                                        .setShowAnimaImmediately(true)
                                        .build()
                                , matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    } catch (Exception e) {
                        // If building the emotion span fails, the error is printed and that token
                        // is left as text.
                        e.printStackTrace();
                    }
                }
            }
        }


        // The nickname offset starts at 5 and grows by 5 when ifHasMedal is true and again when
        // radioIcon is non-empty. For example, with no medal and no icon the offset is 5, so a
        // 4-character name covers 5 to 9.
        int start = 5;
        if (ifHasMedal) {
            start += 5;
        }
        if (!TextUtils.isEmpty(radioIcon)) {
            start += 5;
        }

        //TODO 设置颜色
        int end = nikeName.length() + start;
        // The size and colour spans are applied only when that range fits inside the text;
        // otherwise the name keeps the view's default styling.
        if (nikeName.length() + start <= spannableString.length()) {
            spannableString.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(ChatRoomToolHelper.messageTextSize))
                    , start
                    , end
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(nameColor, "#ffffff"))
                    , start
                    , end
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

        }
        return spannableString;
    }
}
