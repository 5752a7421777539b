/*
 * Renders a custom chat message that carries a dynamic-post attachment as a centred, bubble-less
 * item with no avatar and no read receipt. bindContentView reads the attachment from the base
 * class's message and picks one of three layouts: everything hidden when no picture, a one-line
 * HTML prompt when the factory's static mSource is positive, or a full card with image, text,
 * gender, age and location. The card's image click routes by platform code to the first available
 * per-platform navigation service, and the card click opens the sender's user centre. Whenever a
 * picture exists, bindGameLabels and bindHobbySection then fill the label chips and the single
 * detail line from the attachment's card info. assignViews, run from inflateContentView, must fill
 * every view field before any bind.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.chip.ChipGroup;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GlideExtKt;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.SpanUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.CheckImChatBeanV4;
import com.brarofen.common.bean.ImageViewPagerBean;
import com.brarofen.nim.custommsg.extension.TeacherDynamicAttachment;
import com.brarofen.nim.uikit.utils.MoonUtil1;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.ModelImUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderTeacherDynamic extends com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase {

    /**
     * Card container; hidden when there is no picture or in prompt mode, and its click opens the
     * user centre for the numeric session id.
     */
    private View cd_cardview;
    private ImageView iv_teacher_dynamic;
    /**
     * Post text; cleared explicitly when the attachment has no content so a reused holder does not
     * keep earlier text.
     */
    private SpannableFoldTextView tv_dynamic_content;
    private TextView tv_age, tv_location_item;
    private ImageView ivGender;
    /**
     * Prompt line, visible only when mSource is positive; the card is hidden in that mode.
     */
    private TextView tv_content;
    /**
     * Play overlay on the image; made visible only when the attachment has a video URL.
     */
    private ImageView iv_play;
    /**
     * Chip container rebuilt from scratch on every bind that has games; null-checked before use.
     */
    private ChipGroup fbGameLabels;
    /**
     * Single detail line whose prefix and value depend on the card info's showType.
     */
    private TextView tvHobbyTitle;
    /**
     * Background tinted by sex; every use is null-checked, so binding still works if the layout
     * lacks this id.
     */
    private RoundLinearLayout ll_age_n_gender;

    /**
     * Only hands the adapter to the base holder; all view lookup happens later in
     * inflateContentView.
     */
    public MsgViewHolderTeacherDynamic(
            com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // Layout whose ids assignViews looks up; changing an id there breaks the matching
        // findViewById.
        return R.layout.nim_message_item_teacher_dynamic;
    }

    @Override
    protected void inflateContentView() {
        // Field lookup must happen here, before bindContentView dereferences the fields.
        assignViews();
    }

    @Override
    protected void bindContentView() {
        // The cast assumes this holder is only used for messages whose attachment is a
        // TeacherDynamicAttachment; any other type throws ClassCastException here.
        TeacherDynamicAttachment attachment = (TeacherDynamicAttachment) message.getAttachment();
        // With a null attachment or empty picture URL both the card and prompt are hidden, and the
        // card-info sections further down are not touched.
        if (attachment == null || TextUtils.isEmpty(attachment.getPic())) { // 图片缺失
            cd_cardview.setVisibility(View.GONE);
            tv_content.setVisibility(View.GONE);
        } else {
            // mSource is a static field on the factory, so one value sets the mode for every
            // holder of this type at once.
            if (com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory.mSource > 0) {
                cd_cardview.setVisibility(View.GONE);
                tv_content.setVisibility(View.VISIBLE);
                // The prefix follows the message direction: received messages get the first
                // phrase, sent ones the second.
                String content = isReceivedMessage() ? "收到导师新动态," : "已发送新动态,";
                // The HTML colours the trailing call to action; for a received message the string
                // is the first prefix followed by a font tag carrying getSourceTextColor() around
                // the call-to-action phrase.
                tv_content.setText(Html.fromHtml(content + "<font color=" + getSourceTextColor() + ">立刻前去查看<font/>"));
            } else {
                // For this platform code the card gets 20 dp side margins and no top or bottom
                // margin; the cast requires the card's parent to be a FrameLayout.
                if ("124".equals(PlatformUtil.getPlatform())) { //乐园宽面
                    int leftRightMargin = DimensionUtil.dp2px(20);
                    FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) cd_cardview.getLayoutParams();
                    params.setMargins(leftRightMargin,0,leftRightMargin,0);
                }
                // Card mode: the card shows and the prompt line hides, the reverse of the branch
                // above.
                cd_cardview.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.GONE);
                //1 bind 图片
                GlideTools.loadImageCenterCrop(context, attachment.getPic(), iv_teacher_dynamic, 2, -1);
                //2 bind 动态消息

                String dynamicMsg = attachment.getContent();
                // Non-empty content goes through MoonUtil1 with the context and view; empty or
                // null content just clears the view.
                if (TextUtils.isEmpty(dynamicMsg)) {
                    tv_dynamic_content.setText("");
                } else {
                    MoonUtil1.identifyFaceExpressionAndATags(context, tv_dynamic_content, dynamicMsg, 0);
                }
                Drawable drawable;
                // Only sex 1 selects the male icon and the first tint; any other value, including
                // 0, gets the female icon and the second tint.
                if (attachment.getSex() == 1) {
                    drawable = ResUtil.getDrawable(R.drawable.nim_man_icon);
                    if (ll_age_n_gender != null)
                        ll_age_n_gender.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.nim_bg_27b5fe));
                } else {
                    if (ll_age_n_gender != null)
                        ll_age_n_gender.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.nim_bg_ff94ab));
                    drawable = ResUtil.getDrawable(R.drawable.nim_women_icon);
                }

                // Set once after the branch so both cases share one assignment.
                ivGender.setImageDrawable(drawable);

                //3 bind 年龄
                tv_age.setText(attachment.getAge() + "");
                //4 bind 位置
                if (TextUtils.isEmpty(attachment.getAddress())) {
                    // An empty or null address hides the location line instead of showing blank
                    // space.
                    tv_location_item.setVisibility(View.GONE);
                } else {
                    tv_location_item.setVisibility(View.VISIBLE);
                    tv_location_item.setText(attachment.getAddress());
                }
                //5 处理 视频相关
                boolean isVideoUrlExits = !TextUtils.isEmpty(attachment.getVideo());
                // Voice only counts together with a duration; any non-zero duration, negative
                // included, counts as valid.
                boolean isVoiceUrlExits = !TextUtils.isEmpty(attachment.getVoice());
                // Video wins over voice: the voice and plain-picture branches behave the same,
                // hiding the overlay and clearing any listener left from an earlier bind.
                boolean isHasValidePlaytime = attachment.getDurtion() != 0;
                if (isVideoUrlExits) { // a. 视频
                    iv_play.setVisibility(View.VISIBLE);
                } else if (isVoiceUrlExits && isHasValidePlaytime) { // b. 语音
                    iv_play.setVisibility(View.GONE);
                    iv_play.setOnClickListener(null);
                } else { // c. 纯图片
                    iv_play.setVisibility(View.GONE);
                    iv_play.setOnClickListener(null);
                }
                // The listener captures this bind's attachment, so a tap routes on that message's
                // video or picture.
                iv_teacher_dynamic.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Routing uses ModelImUtils' platform value, while the margin check above
                        // uses PlatformUtil.
                        String platform = ModelImUtils.getPlatform();
                        // Re-evaluated at tap time; a video takes priority and the picture viewer
                        // is used only without one.
                        boolean isVideoUrlExits = !TextUtils.isEmpty(attachment.getVideo());
                        if (isVideoUrlExits) { // a. 视频
                            // Checks run in order and the first platform whose service is non-null
                            // starts the video detail and returns; a matching platform with a null
                            // service falls through, and with no match the tap does nothing. Codes
                            // 54 and 64 share the common group service.
                            if (("54".equals(platform) || "64".equals(platform))
                                    && ARouterUtil.navigationCommonGroupService() != null) {
                                ARouterUtil.navigationCommonGroupService().startItemVideoDetailActivity(attachment.getVideo());
                                return;
                            }
                            if ("4".equals(platform)
                                    && ARouterUtil.navigationDianDidanYuewanService() != null) {

                                ARouterUtil.navigationDianDidanYuewanService().startItemVideoDetailActivity(attachment.getVideo());
                                return;
                            }
                            if ("164".equals(platform)
                                    && ARouterUtil.navigationTxcYuewanService() != null) {

                                ARouterUtil.navigationTxcYuewanService().startItemVideoDetailActivity(attachment.getVideo());
                                return;
                            }
                            if ("114".equals(platform)
                                    && ARouterUtil.navigationOverSeasYuewanService() != null) {

                                ARouterUtil.navigationOverSeasYuewanService().startItemVideoDetailActivity(attachment.getVideo());
                                return;
                            }
                            if ("84".equals(platform)
                                    && ARouterUtil.navigationYueWanWolfService() != null) {

                                ARouterUtil.navigationYueWanWolfService().startItemVideoDetailActivity(attachment.getVideo());
                                return;
                            }
                            // Codes 84 and 104 both route to the same wolf service.
                            if ("104".equals(platform)
                                    && ARouterUtil.navigationYueWanWolfService() != null) {

                                ARouterUtil.navigationYueWanWolfService().startItemVideoDetailActivity(attachment.getVideo());
                                return;
                            }
                            if ("144".equals(platform)
                                    && ARouterUtil.navigationYueWanNewWolfService() != null) {

                                ARouterUtil.navigationYueWanNewWolfService().startItemVideoDetailActivity(attachment.getVideo());
                                return;
                            }
                            if ("154".equals(platform)
                                    && ARouterUtil.navigationYueWanYJLDService() != null) {

                                ARouterUtil.navigationYueWanYJLDService().startItemVideoDetailActivity(attachment.getVideo());
                                return;
                            }
                            if ("174".equals(platform)
                                    && ARouterUtil.navigationYueWanYJWolfService() != null) {

                                ARouterUtil.navigationYueWanYJWolfService().startItemVideoDetailActivity(attachment.getVideo());
                                return;
                            }if ("124".equals(platform)
                                    && ARouterUtil.navigationYueWanLeYuanService() != null) {

                                ARouterUtil.navigationYueWanLeYuanService().startItemVideoDetailActivity(attachment.getVideo());
                                return;
                            }
                            if ("94".equals(platform)
                                    && ARouterUtil.navigationYueWanWolfVoiceService() != null) {

                                ARouterUtil.navigationYueWanWolfVoiceService().startItemVideoDetailActivity(attachment.getVideo());
                                return;
                            }
                            if ("14".equals(platform)
                                    && ARouterUtil.navigationTuwanjunYueWanService() != null) {

                                ARouterUtil.navigationTuwanjunYueWanService().startItemVideoDetailActivity(attachment.getVideo());
                                return;
                            }

                            if ("24".equals(platform)
                                    && ARouterUtil.navigationBraroFenYuewanService() != null) {

                                ARouterUtil.navigationBraroFenYuewanService().startItemVideoDetailActivity(attachment.getVideo());
                                return;
                            }
                        } else {
                            // Without a video the picture viewer opens only if a picture URL
                            // exists, which it does in card mode since an empty picture hides the
                            // card.
                            boolean isPicUrlExits = !TextUtils.isEmpty(attachment.getPic());
                            if (isPicUrlExits) { // c. 纯图片
                                List<ImageViewPagerBean> imageViewPagerBeanList = new ArrayList<>();
                                // A one-entry list is built with the picture URL as both
                                // constructor arguments, then serialised with Gson for every
                                // service below.
                                imageViewPagerBeanList.add(new ImageViewPagerBean(attachment.getPic(), attachment.getPic()));
                                if (("54".equals(platform) || "64".equals(platform))
                                        && ARouterUtil.navigationCommonGroupService() != null) {
                                    // Index 0 opens the list's only entry.
                                    ARouterUtil.navigationCommonGroupService().startItemImageDetailActivity(0, GsonUtil.toJson(imageViewPagerBeanList));
                                    return;
                                }
                                if ("4".equals(platform)
                                        && ARouterUtil.navigationDianDidanYuewanService() != null) {

                                    ARouterUtil.navigationDianDidanYuewanService().startItemImageDetailActivity(0, GsonUtil.toJson(imageViewPagerBeanList));
                                    return;
                                }
                                if ("164".equals(platform)
                                        && ARouterUtil.navigationTxcYuewanService() != null) {

                                    ARouterUtil.navigationTxcYuewanService().startItemImageDetailActivity(0, GsonUtil.toJson(imageViewPagerBeanList));
                                    return;
                                }
                                if ("114".equals(platform)
                                        && ARouterUtil.navigationOverSeasYuewanService() != null) {

                                    ARouterUtil.navigationOverSeasYuewanService().startItemImageDetailActivity(0, GsonUtil.toJson(imageViewPagerBeanList));
                                    return;
                                }
                                if ("84".equals(platform)
                                        && ARouterUtil.navigationYueWanWolfService() != null) {

                                    ARouterUtil.navigationYueWanWolfService().startItemImageDetailActivity(0, GsonUtil.toJson(imageViewPagerBeanList));
                                    return;
                                }
                                if ("104".equals(platform)
                                        && ARouterUtil.navigationYueWanWolfService() != null) {

                                    ARouterUtil.navigationYueWanWolfService().startItemImageDetailActivity(0, GsonUtil.toJson(imageViewPagerBeanList));
                                    return;
                                }
                                if ("144".equals(platform)
                                        && ARouterUtil.navigationYueWanNewWolfService() != null) {

                                    ARouterUtil.navigationYueWanNewWolfService().startItemImageDetailActivity(0, GsonUtil.toJson(imageViewPagerBeanList));
                                    return;
                                }
                                if ("154".equals(platform)
                                        && ARouterUtil.navigationYueWanYJLDService() != null) {

                                    ARouterUtil.navigationYueWanYJLDService().startItemImageDetailActivity(0, GsonUtil.toJson(imageViewPagerBeanList));
                                    return;
                                }
                                if ("174".equals(platform)
                                        && ARouterUtil.navigationYueWanYJWolfService() != null) {

                                    ARouterUtil.navigationYueWanYJWolfService().startItemImageDetailActivity(0, GsonUtil.toJson(imageViewPagerBeanList));
                                    return;
                                } if ("124".equals(platform)
                                        && ARouterUtil.navigationYueWanLeYuanService() != null) {

                                    ARouterUtil.navigationYueWanLeYuanService().startItemImageDetailActivity(0, GsonUtil.toJson(imageViewPagerBeanList));
                                    return;
                                }
                                if ("94".equals(platform)
                                        && ARouterUtil.navigationYueWanWolfVoiceService() != null) {

                                    ARouterUtil.navigationYueWanWolfVoiceService().startItemImageDetailActivity(0, GsonUtil.toJson(imageViewPagerBeanList));
                                    return;
                                }
                                if ("14".equals(platform)
                                        && ARouterUtil.navigationTuwanjunYueWanService() != null) {

                                    ARouterUtil.navigationTuwanjunYueWanService().startItemImageDetailActivity(0, GsonUtil.toJson(imageViewPagerBeanList));
                                    return;
                                }
                                if ("24".equals(platform)
                                        && ARouterUtil.navigationBraroFenYuewanService() != null) {

                                    // Last check in the chain, so no return is needed after it.
                                    ARouterUtil.navigationBraroFenYuewanService().startItemImageDetailActivity(0, GsonUtil.toJson(imageViewPagerBeanList));
                                }
                            }
                        }
                    }
                });

                if (cd_cardview != null) {
                    cd_cardview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Stays 0 when the session id is not numeric, which blocks the
                            // navigation below.
                            int senderId = 0;
                            try {
                                // For example a session id of "10086" gives 10086, while "abc"
                                // throws NumberFormatException, is caught, and leaves 0.
                                senderId = Integer.parseInt(message.getSessionId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Opens the user centre only for a positive id and an available
                            // service, passing 3 as the second argument.
                            if (ARouterUtil.navigationCommonUserCenterService() != null && senderId > 0) {
                                ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(senderId, 3);
                            }
                        }
                    });
                }
            }
            //6 绑定游戏或者标签
            CheckImChatBeanV4.CardInfo cardInfo = attachment.getCardInfo();
            // A null card info leaves the label and detail views as they were; showType above 0
            // tells bindGameLabels a detail line follows.
            if (cardInfo != null) {
                bindGameLabels(cardInfo.games, cardInfo.showType > 0);
                bindHobbySection(cardInfo);
            }
        }
    }

    /**
     * Rebuilds the chip group from the game list, hiding it when the list is null or empty; a null
     * chip group skips all work.
     */
    private void bindGameLabels(List<CheckImChatBeanV4.CardGameItem> games, boolean isHasDetail) {
        if (fbGameLabels != null) {
            if (games == null || games.isEmpty()) {
                fbGameLabels.setVisibility(View.GONE);
            } else {
                // Old chips are removed first so a reused holder does not accumulate labels across
                // binds.
                fbGameLabels.setVisibility(View.VISIBLE);
                // 移除旧视图
                fbGameLabels.removeAllViews();
                // Prefix label built in code: 12 sp text in base_999999, added before any game
                // chip.
                TextView gamePlayTv = new TextView(fbGameLabels.getContext());
                gamePlayTv.setTextSize(12);
                gamePlayTv.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_999999));
                gamePlayTv.setText("游戏服务：");
                fbGameLabels.addView(gamePlayTv);
                // 使用 LayoutInflater 加载布局
                for (CheckImChatBeanV4.CardGameItem game : games) {
                    // Inflated with attachToRoot false so the view can be configured first and
                    // then added explicitly.
                    View labelView = LayoutInflater.from(fbGameLabels.getContext())
                            .inflate(R.layout.nim_item_game_label, fbGameLabels, false);
                    // Each chip takes its text, icon and colours from its game item; fontColor and
                    // bgColor go through parseColorSafely with fallbacks of #333333 and #0d000000.
                    RoundTextView tvGameLabel = labelView.findViewById(R.id.tvGameLabel);
                    ImageView tvCrown = labelView.findViewById(R.id.ivGameIc);
                    String gameMsg = game.grading;
                    // Official games get a suffix: grading "A" becomes "A|官方认证".
                    boolean isFangTag = game.isOfficial;
                    if (isFangTag) {
                        gameMsg = gameMsg + "|官方认证";
                    }
                    boolean isAlive = !TextUtils.isEmpty(gameMsg);
                    // Text is set only when the combined string is non-empty; otherwise the
                    // inflated label keeps its layout defaults.
                    if (isAlive) {
                        tvGameLabel.setVisibility(View.VISIBLE);
                        tvGameLabel.setText(gameMsg);
                    }
                    // 加载游戏图标
                    GlideExtKt.loadCropRectImg(tvCrown, game.icon, R.color.nim_transparent);
                    // 设置字体颜色
                    tvGameLabel.setTextColor(ColorUtils.parseColorSafely(game.fontColor, "#333333"));
                    // 设置背景色
                    tvGameLabel.getDelegate().setBackgroundColor(ColorUtils.parseColorSafely(game.bgColor, "#0d000000"));
                    // 添加到容器中
                    fbGameLabels.addView(labelView);
                }
                // Without a detail line the chip group takes the 10 dp bottom spacing itself; with
                // one, bindHobbySection sets that margin on the detail line instead.
                if (!isHasDetail) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fbGameLabels.getLayoutParams();
                    layoutParams.bottomMargin = DimensionUtil.dp2px(10);
                    fbGameLabels.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * showType 1 shows interests, 2 personal labels, 3 the bio, and anything else hides the line;
     * each shown case pairs a prefix coloured base_999999 with a value coloured base_333333.
     */
    private void bindHobbySection(CheckImChatBeanV4.CardInfo cardInfo) {
        switch (cardInfo.showType) {

            case 1: // 兴趣爱好
                tvHobbyTitle.setVisibility(View.VISIBLE);
                SpanUtils.with(tvHobbyTitle)
                        .append("兴趣爱好：")
                        .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_999999))
                        .append(cardInfo.interest)
                        .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_333333))
                        .create();
                // The 10 dp bottom margin is set on every bind so the spacing below the detail
                // line is the same whichever of the three cases is shown.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvHobbyTitle.getLayoutParams();
                layoutParams.bottomMargin = DimensionUtil.dp2px(10);
                tvHobbyTitle.setLayoutParams(layoutParams);
                break;
            case 2: // 个性标签
                // Names are joined with two spaces after each, so labels "A" and "B" give "A  B
                // ".
                StringBuilder builder = new StringBuilder();
                for (CheckImChatBeanV4.LabelItem labelItem : cardInfo.labels) {
                    builder.append(labelItem.labelName).append("  ");
                }

                tvHobbyTitle.setVisibility(View.VISIBLE);
                SpanUtils.with(tvHobbyTitle)
                        .append("个性标签：")
                        .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_999999))
                        .append(builder)
                        .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_333333))
                        .create();
                // Same 10 dp bottom margin as case 1, applied again for this case.
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tvHobbyTitle.getLayoutParams();
                layoutParams1.bottomMargin = DimensionUtil.dp2px(10);
                tvHobbyTitle.setLayoutParams(layoutParams1);
                break;
            case 3: // 个人简介
                tvHobbyTitle.setVisibility(View.VISIBLE);
                SpanUtils.with(tvHobbyTitle)
                        .append("个人简介：")
                        .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_999999))
                        .append(cardInfo.desc)
                        .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_333333))
                        .create();

                // Same 10 dp bottom margin for the bio case.
                LinearLayout.LayoutParams layoutParams11 = (LinearLayout.LayoutParams) tvHobbyTitle.getLayoutParams();
                layoutParams11.bottomMargin = DimensionUtil.dp2px(10);
                tvHobbyTitle.setLayoutParams(layoutParams11);
                break;
            default: // 其他
                // Covers 0, negative and unknown values, hiding the line entirely.
                tvHobbyTitle.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Looks up every view field through the base class's findViewById; a missing id leaves that
     * field null.
     */
    private void assignViews() {
        cd_cardview = findViewById(R.id.cd_cardview);
        iv_teacher_dynamic = (ImageView) findViewById(R.id.iv_teacher_dynamic);
        tv_dynamic_content = (SpannableFoldTextView) findViewById(R.id.tv_dynamic_content);
        tv_age = (TextView) findViewById(R.id.tv_age);
        ivGender = (ImageView) findViewById(R.id.iv_gender);
        tv_location_item = (TextView) findViewById(R.id.tv_location_item);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        fbGameLabels = findViewById(R.id.fbGameLabels);
        tvHobbyTitle = findViewById(R.id.tvHobbyTitle);
        ll_age_n_gender = findViewById(R.id.ll_age_n_gender);
    }

    @Override
    protected boolean isMiddleItem() {
        // Lays the item out as a centred middle item rather than on the sender's or receiver's
        // side.
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        // No chat bubble; the card or prompt is drawn on its own.
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        // Hides the avatar that normal messages show.
        return false;
    }

    @Override
    protected boolean isShowReadReceiptView() {
        // Hides the read receipt for this item.
        return false;
    }

    @Override
    protected void onItemClick() {
        // Only acts in prompt mode: P2P maps to 0, Team to 1, and other session types stay -1 and
        // post nothing.
        if (com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory.mSource > 0) {
            int chattype = -1;
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                chattype = 0;
            } else if (message.getSessionType() == SessionTypeEnum.Team) {
                chattype = 1;
            }
            if (chattype != -1) {
                // Posts the sender's nickname, session id and mapped chat type on the default
                // EventBus.
                EventBus.getDefault().post(new P2PChatEvent(message.getFromNick(), message.getSessionId(), chattype));
            }
        }
    }

    @Override
    protected int leftBackground() {
        // Zero means no left-side background resource, matching the bubble-less layout.
        return 0;
    }

    @Override
    protected int rightBackground() {
        // Zero means no right-side background resource either.
        return 0;
    }

}
