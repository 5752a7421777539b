/*
 * Renders chat-room messages of type 2 as a list item: a header with a level icon and a styled
 * nickname, and a body with emoticon images. The body sits either in a custom network-loaded
 * bubble or in the default layout. convert picks the layout from the sender's bubble data. Both
 * branches build the header with getSPBuilderLoginTwoTop and the body with
 * getSPBuilderLoginTwoBottom, and a withdrawn message gets a fixed grey notice instead of its
 * text. Afterwards convert may play a one-time background highlight and shows an optional HTML
 * notice, whose links are rewritten by makeLinkClickable. mContext and placeHolder are shared by
 * every span and click handler built here.
 */
package com.brarofen.chatroom.multiltem.message.coronation;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.ui.activity.ReportActivity;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.ninepatch.NinePatchHelper;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.MagicTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description : 加冕文本消息
 */
public class CoranationTextMultiItem implements ItemViewDelegate<ChatMessageBean> {
   /**
    * Context used for Glide and nine-patch loading in the bubble branch and for starting
    * activities from link clicks.
    */
   private Context mContext;
   /**
    * Transparent drawable shown by every DraweeSpan until its image arrives; it is built once and
    * reused across all binds.
    */
   private ColorDrawable placeHolder;

   public CoranationTextMultiItem(Context context) {
      mContext = context;
      placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
   }

   @Override
   public int getItemViewLayoutId() {
      return R.layout.room_message_text_coration;
   }

   @Override
   public boolean isForViewType(ChatMessageBean item, int position) {
      // Only messages whose type is exactly 2 are bound by this delegate.
      return item.getType() == 2;
   }

   @Override
   public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
      if (chatMessageBean == null) {
         return;
      }
      SocketUserInfo chatUserInfo = chatMessageBean.getChatUserInfo();
      if (chatUserInfo == null) {
         return;
      }
      // Senders with a uid above 800000000 are skipped entirely, so convert returns before
      // touching any view of the holder.
      if (chatUserInfo.getUid() > 800000000) {
         return;
      }
      // A null or empty nickname or icon URL becomes "". Both are trimmed, so the nickname span
      // length used later is the trimmed length.
      String nikename = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
      String levelUrl = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon().trim();//图片的地址
      int bubble_id = chatUserInfo.getBubble();
      String nameColor = "#ffffff";
      String aliasType = "[等级] ";
      // Notice shown in place of the body text when the message has been withdrawn.
      String htmlS = "管理已将消息撤回";

      Context context = mContext;
      // The custom bubble layout (rl_two) is used only for bubble 1 with a non-null icon list and
      // a non-empty background URL. Everything else falls to the default layout (rl_one).
      if (bubble_id == 1 && chatUserInfo.getBubble_app() != null && chatUserInfo.getBubble_app().getIcon() != null && !TextUtils.isEmpty(chatUserInfo.getBubble_app().getBg())) {//气泡背景
         holder.setVisible(R.id.rl_two, true);
         holder.setVisible(R.id.rl_one, false);
         DraweeTextView tv_test_text_top = holder.getView(R.id.tv_test_text_two_top);
         MagicTextView tv_test_text_bottom = holder.getView(R.id.tv_test_text_two_bottom);
         // Withdrawn messages are grey. Otherwise the bubble's text color is used, with white as
         // the fallback when it is empty, unparsable or throws.
         if (chatMessageBean.isIfBeCheXiao()) {
            holder.setTextColor(R.id.tv_test_text_two_bottom, ResUtil.getColor(R.color.room_999999));
         } else {
            try {
               if (TextUtils.isEmpty(chatUserInfo.getBubble_app().getText_color())) {
                  holder.setTextColor(R.id.tv_test_text_two_bottom, ResUtil.getColor(R.color.room_ffffff));
               } else {
                  holder.setTextColor(R.id.tv_test_text_two_bottom, ColorUtils.parseColor(chatUserInfo.getBubble_app().getText_color(), "#ffffff"));
               }
            } catch (Exception e) {
               holder.setTextColor(R.id.tv_test_text_two_bottom, ResUtil.getColor(R.color.room_ffffff));
            }
         }
         // An empty color or "#666" maps to white in this branch, while the default branch maps
         // the same cases to #b3b3b3.
         if (TextUtils.isEmpty(chatUserInfo.getColor()) || chatUserInfo.getColor().equals("#666")) {
            nameColor = "#ffffff";
         } else {
            nameColor = chatUserInfo.getColor();
         }
         String concatStr = aliasType + nikename;
         // The flag is set on every bind, both true and false, so it always matches this message's
         // name color. The body never uses it.
         tv_test_text_top.setXuancai(XuanCaiSpanUtils.isXuancai(nameColor));
         tv_test_text_bottom.setXuancai(false);
         tv_test_text_top.setText(getSPBuilderLoginTwoTop(concatStr, levelUrl, nikename, nameColor));
         String content = "";
         if (chatMessageBean != null && chatMessageBean.getRoomTextBean() != null && chatMessageBean.getRoomTextBean().getRoomtext() != null) {
            // "<br>" is turned into a real newline because the body is shown as a plain spannable,
            // not parsed as HTML.
            content = chatMessageBean.getRoomTextBean().getRoomtext().replace("<br>", "\n");
         }

         tv_test_text_bottom.setEffect(ChatRoomUtils.getEffectType(chatUserInfo.getFont_effect()));
         tv_test_text_bottom.setText(getSPBuilderLoginTwoBottom(chatMessageBean.isIfBeCheXiao() ? htmlS : content));
         //处理框背景
         ChatUserInfo.BubbleApp bubble_app = chatUserInfo.getBubble_app();
         // The stored flag defaults to true, selecting NinePatchHelper with a drawable fallback.
         // False uses the older loader fed only with the background URL.
         boolean isNewPath = MmkvConfigUtils.getInstance().readBoolean("isNewNinePatch", true);
         if (isNewPath) {
            NinePatchHelper.loadNetNinePatch(bubble_app, holder.getView(R.id.rl_back), R.drawable.qipao);
         } else {
            ChatRoomToolHelper.setNinePathImage(context, holder.getView(R.id.rl_back), bubble_app.getBg(), false);
         }
         // Corner decorations need at least four entries, in order: top-left, top-right,
         // bottom-left, bottom-right. Each non-empty entry is made visible and loaded
         // independently.
         if (bubble_app.getIcon() != null && bubble_app.getIcon().size() > 3) {
            if (!TextUtils.isEmpty(bubble_app.getIcon().get(0))) {
               holder.setVisible(R.id.iv_top_left, true);
               GlideTools.loadImageFitXy(context, bubble_app.getIcon().get(0), holder.getView(R.id.iv_top_left));
            }
            if (!TextUtils.isEmpty(bubble_app.getIcon().get(1))) {
               holder.setVisible(R.id.iv_top_right, true);
               GlideTools.loadImageFitXy(context, bubble_app.getIcon().get(1), holder.getView(R.id.iv_top_right));
            }
            if (!TextUtils.isEmpty(bubble_app.getIcon().get(2))) {
               holder.setVisible(R.id.iv_bottom_left, true);
               GlideTools.loadImageFitXy(context, bubble_app.getIcon().get(2), holder.getView(R.id.iv_bottom_left));
            }
            if (!TextUtils.isEmpty(bubble_app.getIcon().get(3))) {
               holder.setVisible(R.id.iv_bottom_right, true);
               GlideTools.loadImageFitXy(context, bubble_app.getIcon().get(3), holder.getView(R.id.iv_bottom_right));
            }
         }
         //Padding尺寸 第一个是上边的尺寸  第2个右边的尺寸 第3个下边的尺寸  第4个左边的尺寸
         if (null != bubble_app && bubble_app.getImage_padding() != null) {
            // Any missing entry falls back to 16.5dp vertically or 17dp horizontally. An empty
            // list therefore gives the same padding as the else branch.
            int top, right, bottom, left;
            // Server values are treated as dp: densityDpi/160 is the dp-to-px factor. For example,
            // an entry of 10 at 480dpi gives 10 * 3 = 30px, truncated by the int cast.
            float scale = AppContext.mAppContext.getResources().getDisplayMetrics().densityDpi/160f;
            if (!bubble_app.getImage_padding().isEmpty()) {
               top = (int) (bubble_app.getImage_padding().get(0) * scale);
            } else {
               top = DimensionUtil.dp2px(16.5f);
            }
            if (bubble_app.getImage_padding().size() > 1) {
               right = (int) (bubble_app.getImage_padding().get(1) * scale);
            } else {
               right = DimensionUtil.dp2px(17f);
            }
            if (bubble_app.getImage_padding().size() > 2) {
               bottom = (int) (bubble_app.getImage_padding().get(2) * scale);
            } else {
               bottom = DimensionUtil.dp2px(16.5f);
            }
            if (bubble_app.getImage_padding().size() > 3) {
               left = (int) (bubble_app.getImage_padding().get(3) * scale);
            } else {
               left = DimensionUtil.dp2px(17f);
            }
            holder.getView(R.id.tv_test_text_two_bottom).setPadding(left, top, right, bottom);
         }else {
            holder.getView(R.id.tv_test_text_two_bottom).setPadding(DimensionUtil.dp2px(17f),DimensionUtil.dp2px(16.5f),DimensionUtil.dp2px(17f),DimensionUtil.dp2px(16.5f));
         }
      } else {//默认的背景  显示正常的横条底 和正常的气球
         // Default layout: the same header and body building as above, but without background or
         // corner images.
         holder.setVisible(R.id.rl_one, true);
         holder.setVisible(R.id.rl_two, false);
         DraweeTextView tv_test_text_top = holder.getView(R.id.tv_test_text_one_top);
         MagicTextView tv_test_text_bottom = holder.getView(R.id.tv_test_text_one_bottom);
         if (chatMessageBean.isIfBeCheXiao()) {
            holder.setTextColor(R.id.tv_test_text_one_bottom, ResUtil.getColor(R.color.room_999999));
         } else {
            try {
               // This branch is also reached when getBubble_app() is null. The resulting
               // NullPointerException is caught, and the text turns white.
               if (TextUtils.isEmpty(chatUserInfo.getBubble_app().getText_color())) {
                  holder.setTextColor(R.id.tv_test_text_one_bottom, ResUtil.getColor(R.color.room_ffffff));
               } else {
                  holder.setTextColor(R.id.tv_test_text_one_bottom, ColorUtils.parseColor(chatUserInfo.getBubble_app().getText_color(), "#ffffff"));
               }
            } catch (Exception e) {
               holder.setTextColor(R.id.tv_test_text_one_bottom, ResUtil.getColor(R.color.room_ffffff));
            }
         }
         if (TextUtils.isEmpty(chatUserInfo.getColor()) || chatUserInfo.getColor().equals("#666")) {
            nameColor = "#b3b3b3";
         } else {
            nameColor = chatUserInfo.getColor();
         }
         String concatStr = aliasType + nikename;//等级
         tv_test_text_top.setXuancai(XuanCaiSpanUtils.isXuancai(nameColor));
         tv_test_text_bottom.setXuancai(false);
         tv_test_text_top.setText(getSPBuilderLoginTwoTop(concatStr, levelUrl, nikename, nameColor));
         String content = "";
         if (chatMessageBean != null && chatMessageBean.getRoomTextBean() != null && chatMessageBean.getRoomTextBean().getRoomtext() != null) {
            content = chatMessageBean.getRoomTextBean().getRoomtext().replace("<br>", "\n");
         }

         tv_test_text_bottom.setEffect(ChatRoomUtils.getEffectType(chatUserInfo.getFont_effect()));
         tv_test_text_bottom.setText(getSPBuilderLoginTwoBottom(chatMessageBean.isIfBeCheXiao() ? htmlS : content));
      }

      try {
         // Highlighting is skipped for withdrawn messages. Any exception in it is swallowed so the
         // rest of the bind still runs.
         if (!chatMessageBean.isIfBeCheXiao()) {
            // 高亮逻辑
            if (chatMessageBean.isHighLightStatus() && chatMessageBean.isPermitHighLight()) {
               // The status is cleared before animating, so a later rebind of the same bean does
               // not replay the flash.
               chatMessageBean.setHighLightStatus(false);
               View view = holder.getView(R.id.item_root);
               if (view != null) {
                  // Animates from a translucent color (alpha 0x33) to fully transparent over 2
                  // seconds. ArgbEvaluator interpolates each channel instead of the raw int.
                  int[] rgba = new int[2];
                  rgba[0] = 0x33ff6691;
                  rgba[1] = 0x00000000;
                  ObjectAnimator objectAnimator = ObjectAnimator.ofInt(view, "backgroundColor", rgba);
                  objectAnimator.setDuration(2000);
                  objectAnimator.setEvaluator(new ArgbEvaluator());
                  objectAnimator.start();
               }
            }
         }
      } catch (Exception e) {

      }

      TextView tv_safe_msg = holder.getView(R.id.tv_safe_msg);
      // The extra notice appears only on non-withdrawn messages with non-empty HTML. Otherwise it
      // is GONE so a reused view does not keep old text.
      if (!chatMessageBean.isIfBeCheXiao() && !TextUtils.isEmpty(chatMessageBean.getSafeMsg())) {
         tv_safe_msg.setVisibility(View.VISIBLE);
         CharSequence sequence = Html.fromHtml(chatMessageBean.getSafeMsg());
         SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
         // Every URLSpan produced by Html.fromHtml is collected first, then each one is swapped
         // for a custom click handler. LinkMovementMethod is what makes those spans respond to
         // taps.
         URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
         for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span, chatMessageBean.getChatUserInfo());
         }
         tv_safe_msg.setText(strBuilder);
         tv_safe_msg.setMovementMethod(LinkMovementMethod.getInstance());
      } else {
         tv_safe_msg.setVisibility(View.GONE);
      }
   }

   /**
    * 转换富文本
    */
   private SpannableString getSPBuilderLoginTwoTop(final String textContent, final String levelUrl, String _nikename, String nameColor) {
      // Builds the header spannable over "[等级] " plus the nickname. Regex tokens become image
      // spans, then the nickname range is sized and colored.
      SpannableString htmlContent = SpannableString.valueOf(textContent);
      final Matcher matcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(textContent);
      while (matcher.find()) {
         String name = matcher.group();
         // A token containing 等级 is drawn as the 30x14dp level icon from levelUrl. Any other token
         // is looked up as an emoticon.
         if (name.contains("等级")) {
            DraweeSpan draweeSpan = new DraweeSpan.Builder(levelUrl)
                    .setPlaceHolderImage(placeHolder)
                    .setLayout(DimensionUtil.dp2px(30f), DimensionUtil.dp2px(14f))
                    .setShowAnimaImmediately(true).build();
            htmlContent.setSpan(draweeSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         } else { //所有的表情信息
            // Tokens absent from the emoticon map stay as plain text. A span-building failure is
            // only logged, leaving that token as text too.
            ChatEmotionBean.DataBean emotionBean = RoomUsersHelp.getInstance().getmMapEmotion().get(name);
            if (emotionBean != null) {
               try {
                  String imgPath = emotionBean.getImg();
                  DraweeSpan draweeSpan = new DraweeSpan.Builder(imgPath)
                          .setPlaceHolderImage(placeHolder)
                          .setLayout(DimensionUtil.dp2px(20f), DimensionUtil.dp2px(20f))
                          .setShowAnimaImmediately(true)
                          .build();
                  htmlContent.setSpan(draweeSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
      }

      // The alias "[等级] " is five chars ('[', two ideographs, ']', space), so the nickname always
      // starts at index 5. A nickname "Tom" spans 5 to 8.
      int startIndex = 5;
      int endIndex = 5 + _nikename.length();
      // Guard so setSpan never gets an end past the text. Because the header is alias plus
      // nickname, it holds whenever that is the input.
      if (endIndex <= htmlContent.length()) {
         //昵称的字号
         htmlContent.setSpan(new AbsoluteSizeSpan(DimensionUtil.dp2px(15f)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         // The nickname gets a 15dp size and either the shared xuancai span or a solid color,
         // parsed with white as the fallback.
         htmlContent.setSpan(XuanCaiSpanUtils.isXuancai(nameColor)
                 ? XuanCaiSpanUtils.getInstance().getXuanCaiSpan() : (new ForegroundColorSpan(ColorUtils.parseColor(nameColor, "#ffffff"))), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      // Runs last, on the spannable and the original text, after this method's own spans are in
      // place.
      ChatRoomToolHelper.buildGuanMingContent(htmlContent, textContent);
      return htmlContent;
   }

   /**
    * 转换富文本
    */
   private SpannableString getSPBuilderLoginTwoBottom(final String textContent) {
      // Same emoticon pass as the header but without level-icon handling: every matched token
      // found in the map becomes a 20x20dp image.
      SpannableString htmlContent = SpannableString.valueOf(textContent);
      final Matcher matcher = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH).matcher(textContent);
      while (matcher.find()) {
         String name = matcher.group();
         ChatEmotionBean.DataBean emotionBean = RoomUsersHelp.getInstance().getmMapEmotion().get(name);
         if (emotionBean != null) {
            try {
               String imgPath = emotionBean.getImg();
               DraweeSpan draweeSpan = new DraweeSpan.Builder(imgPath)
                       .setPlaceHolderImage(placeHolder)
                       .setLayout(DimensionUtil.dp2px(20f), DimensionUtil.dp2px(20f))
                       .setShowAnimaImmediately(true)
                       .build();
               htmlContent.setSpan(draweeSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
      ChatRoomToolHelper.buildGuanMingContent(htmlContent, textContent);
      return htmlContent;
   }

   /**
    * Replaces one URLSpan with a ClickableSpan over the same range and flags, so taps route here
    * instead of to the default URL handling.
    */
   private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final SocketUserInfo userInfo) {
      int start = strBuilder.getSpanStart(span);
      int end = strBuilder.getSpanEnd(span);
      int flags = strBuilder.getSpanFlags(span);
      ClickableSpan clickable = new ClickableSpan() {
         @Override
         public void onClick(View widget) {
            String url = span.getURL();
            // The literal URL "compliant" opens the report screen for the sender, passing the uid
            // and nickname. It does not open a web page.
            if ("compliant".equals(url)) {
               Intent intent = new Intent(mContext, ReportActivity.class);
               intent.putExtra("userID", userInfo.getUid());
               intent.putExtra("userName", userInfo.getNickname());
               // FLAG_ACTIVITY_NEW_TASK is required by Android when startActivity is called from a
               // non-Activity context.
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               mContext.startActivity(intent);
            } else if (!TextUtils.isEmpty(url) && null != ARouterUtil.navigationChatRoomService()) {
               ARouterUtil.startWebActivity(mContext, url);
            }
         }

         @Override
         public void updateDrawState(TextPaint ds) {
            // Links are drawn without an underline.
            ds.setUnderlineText(false);
         }
      };
      strBuilder.setSpan(clickable, start, end, flags);
      // The original URLSpan is removed after adding the replacement, so only the custom handler
      // reacts to a tap.
      strBuilder.removeSpan(span);
   }
}
