/*
 * Binds chat-room messages of type 2 into a list row. convert first shows the sender, either
 * through one compact user-info view or through separate nickname, badge and pendant views. It
 * then sets top spacing by whether a pendant exists, may flash a highlight, and shows the message
 * text either inside a decorated bubble or as plain text. Last it renders the getSafeMsg notice.
 * setBubbleIconCommon fills one bubble corner decoration from a JSON array, and makeLinkClickable
 * swaps the notice's URL spans for spans that open a report screen or a web page.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.ui.activity.ReportActivity;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.ninepatch.NinePatchHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MagicTextView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音乐文字
 */
public class MusicTextMultiItem implements ItemViewDelegate<ChatMessageBean> {
    /**
     * Used for Glide loads and for starting activities from link taps; those intents carry
     * FLAG_ACTIVITY_NEW_TASK, so a non-activity context can start them.
     */
    private Context mContext;
    /**
     * Chooses how the sender is shown: true uses RoomMsgUserInfoView, false uses the separate
     * nickname-row views. The one-argument constructor keeps the default true.
     */
    private boolean userNewUserInfoView = true;

    public MusicTextMultiItem(Context context) {
        this.mContext = context;
    }

    public MusicTextMultiItem(Context context, boolean userNewUserInfoView) {
        mContext = context;
        this.userNewUserInfoView = userNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_text_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Only type 2 messages are claimed by this delegate; the adapter asks every delegate in
        // turn with this test.
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Messages without sender info are left unbound, because every later step reads fields of
        // the sender.
        if (chatMessageBean == null || chatMessageBean.getChatUserInfo() == null) {
            return;
        }
        // guaUrl is read outside both branches because the pendant also decides the row padding
        // and content margins further down, whichever sender view is used.
        SocketUserInfo chatUserInfo = chatMessageBean.getChatUserInfo();
        //挂件
        String guaUrl = TextUtils.isEmpty(chatUserInfo.getPendant()) ? "" : chatUserInfo.getPendant();

        // In this branch the legacy nickname row is hidden, and RoomMsgUserInfoView gets the
        // sender plus the radio guard bean, so it can do its own badge logic.
        if (userNewUserInfoView) {
            RoomMsgUserInfoView infoView = holder.getView(R.id.userInfoView);

            infoView.setVisibility(View.VISIBLE);

            holder.setVisible(R.id.ll_nike_name, false);
            infoView.setData(chatUserInfo, chatMessageBean.getRadioGuardBean());
        } else {
            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);
            //昵称
            String nikenName = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
            //用户红名特效
            String specialEffect = TextUtils.isEmpty(chatUserInfo.getVipWealthUrl()) ? "" : chatUserInfo.getVipWealthUrl();
            //用户红名特效比例
            double vipWealthRatio = chatUserInfo.getVipWealthRatio();
            //是否显示Vip特殊特效
            boolean showVipWealthType = !TextUtils.isEmpty(specialEffect) && chatUserInfo.getVipWealthShowType();
            //用户等级
            String level = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();
            //皇榜
            String huangbang = TextUtils.isEmpty(chatUserInfo.getMedal()) ? "" : chatUserInfo.getMedal();
            //昵称颜色
            String nickColor = TextUtils.isEmpty(chatUserInfo.getColor()) ? "" : chatUserInfo.getColor();
            // Each optional field is normalised to "" so that every later check needs only
            // TextUtils.isEmpty; each image view's visibility is set before its load.
            String oneMatchUrl = TextUtils.isEmpty(chatUserInfo.getMatch_user_icon()) ? "" : chatUserInfo.getMatch_user_icon();

            //句斗标签
            holder.setVisible(R.id.iv_one_match, !TextUtils.isEmpty(oneMatchUrl));
            if (!TextUtils.isEmpty(oneMatchUrl)) {
                GlideTools.loadImageCenterCrop(mContext, oneMatchUrl, (ImageView) holder.getView(R.id.iv_one_match), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            holder.setVisible(R.id.ivVipWealth, !TextUtils.isEmpty(specialEffect));
            //VIP特殊特效
            if (!TextUtils.isEmpty(specialEffect)) {
                ChatRoomToolHelper.rebuildImageWidth((ImageView) holder.getView(R.id.ivVipWealth), vipWealthRatio);
                GlideTools.loadImageCenterCrop(mContext, specialEffect, (ImageView) holder.getView(R.id.ivVipWealth), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            //vip等级
            holder.setVisible(R.id.iv_one_level, !showVipWealthType && !TextUtils.isEmpty(level));
            if (!TextUtils.isEmpty(level)) {
                GlideTools.loadImageCenterCrop(mContext, level, (ImageView) holder.getView(R.id.iv_one_level), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            //电台标签
            String radioIcon = "";
            // The radio icon comes from the sender's guard entries whose cid and hostuid match the
            // message's radio guard bean; the first typeid's pic is taken. The loop does not
            // break, so with several matches the last one wins.
            if (chatMessageBean.getRadioGuardBean() != null) {
                //判断是否在同一个电台
                int cid = chatMessageBean.getRadioGuardBean().getCid();
                int host = chatMessageBean.getRadioGuardBean().getHost();
                if (chatUserInfo.getGuard() != null && chatUserInfo.getGuard().size() > 0) {
                    for (int i = 0; i < chatUserInfo.getGuard().size(); i++) {
                        if (chatUserInfo.getGuard().get(i).getCid() == cid && chatUserInfo.getGuard().get(i).getHostuid() == host) {
                            if (chatUserInfo.getGuard().get(i).getTypeids() != null && chatUserInfo.getGuard().get(i).getTypeids().size() > 0) {
                                radioIcon = chatUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                            }
                        }
                    }
                }
            }
            //电台标签
            holder.setVisible(R.id.iv_one_radioicon, !TextUtils.isEmpty(radioIcon));
            if (!TextUtils.isEmpty(radioIcon)) {
                GlideTools.loadImageCenterCrop(mContext, radioIcon, (ImageView) holder.getView(R.id.iv_one_radioicon), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            //名字
            if (TextUtils.isEmpty(nickColor) || nickColor.equals("#666")) {
                nickColor = "#ffffff";
            }

            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(nickColor));
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(nikenName, nickColor));

            //皇榜
            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(huangbang));
            if (!TextUtils.isEmpty(huangbang)) {
                GlideTools.loadImageCenterCrop(mContext, huangbang, (ImageView) holder.getView(R.id.iv_one_medal), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }

            //挂件
            holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(guaUrl));
            if (!TextUtils.isEmpty(guaUrl)) {
                GlideTools.loadImageCenterCrop(mContext, guaUrl, (ImageView) holder.getView(R.id.iv_one_gua), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
        }
        //根据是否是挂框做不同的界面处理
        holder.getView(R.id.rl_item_layout).setPadding(0, !TextUtils.isEmpty(guaUrl) ? ChatRoomToolHelper.hasGuaTop : ChatRoomToolHelper.noGuaTop, 0, 0);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();

        layoutParams.topMargin = !TextUtils.isEmpty(guaUrl) ? ChatRoomToolHelper.hasGuaMiddle : ChatRoomToolHelper.noGuaMiddle;

        holder.getView(R.id.tv_one_content).setLayoutParams(layoutParams);

        // The flash runs only for a message that is not recalled, is flagged for highlight and is
        // permitted. The flag is cleared on the bean at once, so later rebinds of the same bean
        // skip the animation.
        if (!chatMessageBean.isIfBeCheXiao() && chatMessageBean.isHighLightStatus() && chatMessageBean.isPermitHighLight()) {
            chatMessageBean.setHighLightStatus(false);
            View iv_background = holder.getView(R.id.item_root);
            // ofInt on "backgroundColor" drives View.setBackgroundColor. The colour 0x4DFF6691 has
            // alpha 0x4D, about 30 percent.
            ObjectAnimator colorAnim1 = ObjectAnimator.ofInt(iv_background, "backgroundColor", 0, 0x4DFF6691);
            ObjectAnimator colorAnim2 = ObjectAnimator.ofInt(iv_background, "backgroundColor", 0x4DFF6691, 0x4DFF6691);
            ObjectAnimator colorAnim3 = ObjectAnimator.ofInt(iv_background, "backgroundColor", 0x4DFF6691, 0);

            colorAnim1.setDuration(250);
            colorAnim2.setDuration(1000);
            colorAnim3.setDuration(250);
            // ArgbEvaluator makes each step blend the four colour channels apart; plain int
            // interpolation of 0 to 0x4DFF6691 would pass through unrelated colours.
            colorAnim1.setEvaluator(new ArgbEvaluator());
            colorAnim2.setEvaluator(new ArgbEvaluator());
            colorAnim3.setEvaluator(new ArgbEvaluator());

            AnimatorSet animSet = new AnimatorSet();
            animSet.setInterpolator(new LinearInterpolator());
            // In sequence: fade in 250 ms, hold 1000 ms (same start and end colour), fade out 250
            // ms, for 1.5 s in all, at linear speed.
            animSet.playSequentially(colorAnim1, colorAnim2, colorAnim3);
            animSet.start();
        }
        // The bubble needs bubble == 1, a bubble_app with a non-null icon list, a non-empty bg and
        // a uid of at most 800000000. A uid above that limit fails both this test and the else-if,
        // so neither content view is touched for such senders.
        if (chatUserInfo.getBubble() == 1 && chatUserInfo.getBubble_app() != null && chatUserInfo.getBubble_app().getIcon() != null && !TextUtils.isEmpty(chatUserInfo.getBubble_app().getBg()) && (chatUserInfo.getUid() <= 800000000)) {//是否显示气泡
            //更新文字布局
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.getView(R.id.rl_content).getLayoutParams();

            // The bubble block sits 3 dp below the header when a pendant is present and 7 dp
            // otherwise.
            layoutParams2.topMargin = DimensionUtil.dp2px(!TextUtils.isEmpty(guaUrl) ? 3 : 7);

            holder.getView(R.id.rl_content).setLayoutParams(layoutParams2);

            holder.setVisible(R.id.rl_two, true);//气泡显示
            holder.setVisible(R.id.tv_one_content, false);//普通消息内容隐藏
            // A recalled message is always white; otherwise the bubble's text_color is used when
            // given, else white.
            String textColor = "#ffffff";
            if (chatMessageBean.isIfBeCheXiao()) {
                textColor = "#ffffff";
            } else if (!TextUtils.isEmpty(chatUserInfo.getBubble_app().getText_color())) {
                textColor = chatUserInfo.getBubble_app().getText_color();
            }
            if (chatMessageBean != null && chatMessageBean.getRoomTextBean() != null && chatMessageBean.getRoomTextBean().getRoomtext() != null) {
                // "<br>" tags become real newlines, and a recalled message shows the fixed
                // admin-recall notice instead of its text.
                String roomtext = chatMessageBean.getRoomTextBean().getRoomtext().replace("<br>", "\n");
                SpannableString content = ChatRoomToolHelper.buildContent(chatMessageBean.isIfBeCheXiao() ? "管理已将消息撤回" : roomtext, textColor);
                MagicTextView tvTestTextTwoBottom = holder.getView(R.id.tv_test_text_two_bottom);
                MagicTextView.EffectType effectType = ChatRoomUtils.getEffectType(chatUserInfo.getFont_effect());
                tvTestTextTwoBottom.setEffect(effectType);
                // Plain text uses 15 dip; any font effect uses 18 dip.
                if (effectType == MagicTextView.EffectType.NONE) {
                    tvTestTextTwoBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                } else {
                    tvTestTextTwoBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }
                tvTestTextTwoBottom.setText(content);
            }
            ChatUserInfo.BubbleApp bubbleApp = chatUserInfo.getBubble_app();

            // The MMKV flag "isNewNinePatch", default true, picks the bubble background loader:
            // NinePatchHelper with the bubble data and R.drawable.qipao, or ChatRoomToolHelper
            // using only the bg URL.
            boolean tf = MmkvConfigUtils.getInstance().readBoolean("isNewNinePatch", true);

            if (tf) {
                NinePatchHelper.loadNetNinePatch(bubbleApp, holder.getView(R.id.rl_back), R.drawable.qipao);
            } else {
                ChatRoomToolHelper.setNinePathImage(mContext, holder.getView(R.id.rl_back), bubbleApp.getBg(), false);
            }
            // Corner icons are read only when the list has at least four entries: index 0 is
            // top-left, 1 top-right, 2 bottom-left, 3 bottom-right. With fewer entries these views
            // keep whatever visibility they had.
            if (bubbleApp.getIcon() != null && bubbleApp.getIcon().size() > 3) {
                if (!TextUtils.isEmpty(bubbleApp.getIcon().get(0))) {
                    holder.setVisible(R.id.iv_top_left, true);
                    GlideTools.loadImageFitXy(mContext, bubbleApp.getIcon().get(0), holder.getView(R.id.iv_top_left));
                } else {
                    holder.setVisible(R.id.iv_top_left, false);
                }
                if (!TextUtils.isEmpty(bubbleApp.getIcon().get(1))) {
                    holder.setVisible(R.id.iv_top_right, true);
                    GlideTools.loadImageFitXy(mContext, bubbleApp.getIcon().get(1), holder.getView(R.id.iv_top_right));
                } else {
                    holder.setVisible(R.id.iv_top_right, false);
                }
                if (!TextUtils.isEmpty(bubbleApp.getIcon().get(2))) {
                    holder.setVisible(R.id.iv_bottom_left, true);
                    GlideTools.loadImageFitXy(mContext, bubbleApp.getIcon().get(2), holder.getView(R.id.iv_bottom_left));
                } else {
                    holder.setVisible(R.id.iv_bottom_left, false);
                }
                if (!TextUtils.isEmpty(bubbleApp.getIcon().get(3))) {
                    holder.setVisible(R.id.iv_bottom_right, true);
                    GlideTools.loadImageFitXy(mContext, bubbleApp.getIcon().get(3), holder.getView(R.id.iv_bottom_right));
                } else {
                    holder.setVisible(R.id.iv_bottom_right, false);
                }
            }
            // A second set of corner views comes from extendJson's "icon_common" array. If the key
            // is missing, optJSONArray gives null and the first setBubbleIconCommon call throws,
            // so the catch runs and all four views end up visible.
            if (bubbleApp != null && !TextUtils.isEmpty(bubbleApp.getExtendJson())) {
                try {
                    JSONObject jsonObject = new JSONObject(bubbleApp.getExtendJson());
                    JSONArray jsonArray = jsonObject.optJSONArray("icon_common");

                    setBubbleIconCommon(holder.getView(R.id.iv_top_left_new), jsonArray, 0);
                    setBubbleIconCommon(holder.getView(R.id.iv_top_right_new), jsonArray, 1);
                    setBubbleIconCommon(holder.getView(R.id.iv_bottom_left_new), jsonArray, 2);
                    setBubbleIconCommon(holder.getView(R.id.iv_bottom_right_new), jsonArray, 3);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    holder.setVisible(R.id.iv_top_left_new, true);
                    holder.setVisible(R.id.iv_top_right_new, true);
                    holder.setVisible(R.id.iv_bottom_left_new, true);
                    holder.setVisible(R.id.iv_bottom_right_new, true);
                }
            } else {
                holder.setVisible(R.id.iv_top_left_new, true);
                holder.setVisible(R.id.iv_top_right_new, true);
                holder.setVisible(R.id.iv_bottom_left_new, true);
                holder.setVisible(R.id.iv_bottom_right_new, true);
            }

            if (bubbleApp != null && bubbleApp.getImage_padding() != null) {
                // Padding values are in dp-like units scaled by densityDpi / 160; for example 480
                // dpi gives 3.0, so a value of 10 becomes 30 px.
                float density = AppContext.mAppContext.getResources().getDisplayMetrics().densityDpi / 160f;

                // The list is read in top, right, bottom, left order, and each missing entry falls
                // back on its own. An empty list gives 16.5 dp top and bottom and 17 dp right and
                // left, the same as the no-padding branch.
                int paddingTop = !bubbleApp.getImage_padding().isEmpty() ? (int) (bubbleApp.getImage_padding().get(0) * density) : DimensionUtil.dp2px(16.5f);
                int paddingRight = bubbleApp.getImage_padding().size() > 1 ? (int) (bubbleApp.getImage_padding().get(1) * density) : DimensionUtil.dp2px(17f);
                int paddingBottom = bubbleApp.getImage_padding().size() > 2 ? (int) (bubbleApp.getImage_padding().get(2) * density) : DimensionUtil.dp2px(16.5f);
                int paddingLeft = bubbleApp.getImage_padding().size() > 3 ? (int) (bubbleApp.getImage_padding().get(3) * density) : DimensionUtil.dp2px(17f);
                // setPadding takes left, top, right, bottom, so the values are passed in a
                // different order from the one they are read in.
                holder.getView(R.id.tv_test_text_two_bottom).setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            } else {
                holder.getView(R.id.tv_test_text_two_bottom).setPadding(DimensionUtil.dp2px(17), DimensionUtil.dp2px(16.5f), DimensionUtil.dp2px(17), DimensionUtil.dp2px(16.5f));
            }
        } else if (chatUserInfo.getUid() <= 800000000) {
            holder.setVisible(R.id.tv_one_content, true);
            holder.setVisible(R.id.rl_two, false);//气泡阴藏
            if (chatMessageBean != null && chatMessageBean.getRoomTextBean() != null && chatMessageBean.getRoomTextBean().getRoomtext() != null) {
                String roomtext = chatMessageBean.getRoomTextBean().getRoomtext().replace("<br>", "\n");
                SpannableString content = ChatRoomToolHelper.buildContent(chatMessageBean.isIfBeCheXiao() ? "管理已将消息撤回" : roomtext, "");
                MagicTextView.EffectType effectType = ChatRoomUtils.getEffectType(chatUserInfo.getFont_effect());
                MagicTextView tvOneContent = holder.getView(R.id.tv_one_content);
                tvOneContent.setEffect(effectType);
                if (effectType == MagicTextView.EffectType.NONE) {
                    tvOneContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                } else {
                    tvOneContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }
                tvOneContent.setText(content);
            }
        }
        //安全提醒
        TextView tvSafeMsg = holder.getView(R.id.tv_safe_msg);
        // The notice is hidden for recalled messages and when empty. Html.fromHtml returns a
        // Spanned, which is copied into a SpannableStringBuilder so its URL spans can be replaced.
        if (!chatMessageBean.isIfBeCheXiao() && !TextUtils.isEmpty(chatMessageBean.getSafeMsg())) {
            tvSafeMsg.setVisibility(View.VISIBLE);
            Spanned spanned = Html.fromHtml(chatMessageBean.getSafeMsg());

            SpannableStringBuilder strBuilder = new SpannableStringBuilder(spanned);
            URLSpan[] spans = strBuilder.getSpans(0, spanned.length(), URLSpan.class);

            for (final URLSpan span : spans) {
                makeLinkClickable(strBuilder, span, chatMessageBean.getChatUserInfo());
            }
            tvSafeMsg.setText(strBuilder);
            // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links
            // would not respond.
            tvSafeMsg.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvSafeMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one corner icon when the array has a non-empty string at pos, and hides it otherwise;
     * a JSONException at that index also hides it. A null array is not handled here, so the
     * exception reaches the caller.
     */
    private void setBubbleIconCommon(ImageView icon, JSONArray jSONArray, int pos) {
        try {
            if (jSONArray.length() > pos && !TextUtils.isEmpty(jSONArray.getString(pos))) {
                icon.setVisibility(View.VISIBLE);
                GlideTools.loadImageFitXy(mContext, jSONArray.getString(pos), icon);
            } else {
                icon.setVisibility(View.GONE);
            }
        } catch (JSONException ex) {
            icon.setVisibility(View.GONE);
        }

    }

    /**
     * Copies the URL span's range and flags onto a new ClickableSpan and then removes the
     * original, so the tap runs this handler instead of the span's default URL opening.
     */
    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final SocketUserInfo userInfo) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = span.getURL();
                // The special href "compliant" opens ReportActivity with the sender's uid and
                // nickname; uid and nickname are read at tap time from the SocketUserInfo passed
                // in.
                if ("compliant".equals(url)) {
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("userID", userInfo.getUid());
                    intent.putExtra("userName", userInfo.getNickname());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    // Any other non-empty URL opens in a web activity, but only when the chat room
                    // service resolves through ARouterUtil; otherwise the tap does nothing.
                    if (!TextUtils.isEmpty(url) && ARouterUtil.navigationChatRoomService() != null) {
                        ARouterUtil.startWebActivity(mContext, url);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so neither the default link colour nor the underline is
                // applied, and the link keeps the surrounding text style.
                ds.setUnderlineText(false);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // The original span is removed after the new one is placed, so only one span covers that
        // range.
        strBuilder.removeSpan(span);
    }
}
