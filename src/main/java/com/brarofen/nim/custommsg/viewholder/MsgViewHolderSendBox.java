/*
 * Renders a custom chat message whose SendBoxAttachment holds a list of box gift records, and
 * handles taps on it. inflateContentView looks up ll_all and tv_content once, then bindContentView
 * reads the attachment on every bind. When MsgViewHolderFactory.mSource is positive, it writes one
 * HTML summary into tv_content; otherwise it rebuilds ll_all with one DraweeTextView per line,
 * passing text with bracketed tokens to StringGiftUtils.getSPBuilderPNG along with the icons and
 * names. onItemClick takes the same mSource split, posting a P2PChatEvent or toggling a group
 * popup kept in a field between clicks.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.SendBoxAttachment;
import com.brarofen.nim.gift.pop.BaseGroupSendBoxListPop;
import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.utils.ModelImUtils;
import com.brarofen.nim.utils.StringGiftUtils;
import com.brarofen.nim.view.drawee.DraweeTextView;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderSendBox extends MsgViewHolderBase {
    private LinearLayout ll_all;
    private TextView tv_content;
    /**
     * Transparent drawable handed to getSPBuilderPNG on every bind; it is recreated each time
     * bindContentView runs.
     */
    private ColorDrawable placeHolder;
    /**
     * Kept across clicks so that a second tap on the same item can dismiss the popup the first tap
     * opened.
     */
    private BaseGroupSendBoxListPop baseGroupSendBoxListPop;

    public MsgViewHolderSendBox(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_sendbox;
    }

    @Override
    protected void inflateContentView() {
        assignViews();
    }

    @Override
    protected void bindContentView() {

        if (isReceivedMessage()) {
            // Only received messages change the bubble. A resource id of 0 removes the background,
            // which happens when mSource is positive or isNotShowBubbleAndMiddle holds; otherwise
            // the left box selector is used.
            int container = MsgViewHolderFactory.mSource > 0 ? 0 : (isNotShowBubbleAndMiddle() ? 0 : R.drawable.nim_selector_item_left_box);
            contentContainer.setBackgroundResource(container);
        }
        SendBoxAttachment object = (SendBoxAttachment) message.getAttachment();
        placeHolder = new ColorDrawable(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
        if (null != object) {
            // Every index lookup below runs inside this try, and any exception is swallowed, so
            // the item keeps whatever views were added before the failure.
            try {
                // Only the first record and its uid list are checked here. The per-record loop
                // further down also reads get(0) from each record's uids, relying on the catch if
                // one is empty.
                if (null != object.getData() && object.getData().size() > 0 && null != object.getData().get(0).getUids() && object.getData().get(0).getUids().size() > 0) {
                    if (MsgViewHolderFactory.mSource > 0) {
                        int box_num = object.getData().get(0).getBox_num();
                        // The nickname comes from the first record's first uid; the count comes
                        // from that record's box_num.
                        String fromNick = NimUserInfoCache.getInstance().getUserDisplayNameYou("" + object.getData().get(0).getUids().get(0).getUid());
                        if (null != tv_content) {
                            tv_content.setText(Html.fromHtml("送给<font color=" + getGiftTextColor() + ">" + fromNick + "<font/>魔法" +
                                    "<font color=#ff6691>x" + box_num + "<font/>,<font color=#27B5FE>立刻前去查看<font/>"));
                        }
                    } else {
                        // Holders are recycled across messages, so the lines from the previously
                        // bound message must be cleared before new ones are added, or they would
                        // pile up.
                        ll_all.removeAllViews();
                        if (message.getSessionType() == SessionTypeEnum.Team) {
                            // A positive tid marks a group-wide send. It renders as a single line
                            // ending in a coloured link, and onItemClick uses the same tid to open
                            // the group list popup.
                            if (object.getData().get(0).getTid() > 0) {
                                DraweeTextView tv_temp = new DraweeTextView(context);
                                tv_temp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                                tv_temp.setTextColor(ResUtil.getColor(R.color.nim_bg_333333));
                                tv_temp.setLineSpacing(0, 1);
                                tv_temp.setMaxWidth(DimensionUtil.dp2px(259f));
                                String fromName = NimUserInfoCache.getInstance().getUserDisplayNameYou(message.getFromAccount());//发送者nick
                                String boxName = object.getData().get(0).getBox_name();//魔法名
                                int okNum = object.getData().get(0).getBox_num();//赠送的数量
                                String title = object.getData().get(0).getTitle();//宝箱礼物名称
                                int winNum = object.getData().get(0).getUids().get(0).getNum();//获得的宝箱数量
                                String pic = object.getData().get(0).getPic();//宝箱图标
                                String boxIcon = object.getData().get(0).getBox_icon();//魔法图标

                                // With okNum 3 this builds "送群内所有人   [魔法图标] x 3\n礼物详情>". The
                                // bracketed token and the names are resolved by getSPBuilderPNG,
                                // which receives pic and boxIcon.
                                String sb = "送群内所有人   [魔法图标] x " + okNum + "\n礼物详情>";

                                if (TextUtils.isEmpty(pic)) {
                                    sb = sb.replace("[宝箱礼物图标]", title);
                                }
                                SpannableString spBuilderPNG = StringGiftUtils.getSPBuilderPNG(sb, placeHolder, title, "" + winNum, fromName, "" + okNum, pic, boxIcon);
                                int length = spBuilderPNG.length();
                                // colour the trailing "礼物详情>" link text
                                spBuilderPNG.setSpan(new ForegroundColorSpan(0xffff6691), length - 5, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                tv_temp.setText(spBuilderPNG);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                // setMargins takes pixels, so these are 5 raw pixels. This is the
                                // only group-wide line, and it gets the same small bottom margin
                                // as the last line of a list.
                                params.setMargins(5, 0, 5, 5);
                                tv_temp.setLayoutParams(params);
                                ll_all.addView(tv_temp);
                            } else {
                                // A tid of 0 or less in a team session is shown as a single gift
                                // to one member, taken from the first uid of the first record.
                                DraweeTextView tv_temp = new DraweeTextView(context);
                                tv_temp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                                tv_temp.setLineSpacing(0, 1);
                                tv_temp.setMaxWidth(DimensionUtil.dp2px(259f));
                                String fromName = NimUserInfoCache.getInstance().getUserDisplayNameYou(message.getFromAccount());//发送者nick
                                String toFromName = NimUserInfoCache.getInstance().getUserDisplayNameYou("" + object.getData().get(0).getUids().get(0).getUid());//接收者nick
                                String boxName = object.getData().get(0).getBox_name();//魔法名
                                int okNum = object.getData().get(0).getBox_num();//赠送的数量
                                String title = object.getData().get(0).getTitle();//宝箱礼物名称
                                int winNum = object.getData().get(0).getUids().get(0).getNum();//获得的宝箱数量
                                String pic = object.getData().get(0).getPic();//宝箱图标
                                String boxIcon = object.getData().get(0).getBox_icon();//魔法图标
                                String grade = object.getData().get(0).getGrade();//品质

                                // For toFromName "A", okNum 2, grade "S" and winNum 1, the text is
                                // "送给 A [魔法图标] x 2 获得 S [宝箱礼物图标] x 1". An empty grade drops both
                                // the grade and its trailing space.
                                String sb = "送给 " + toFromName + " [魔法图标] x " + okNum + " 获得 " + (TextUtils.isEmpty(grade) ? "" : grade + " ") + "[宝箱礼物图标] x " + winNum;

                                // Without a gift picture, the gift token is replaced by the gift's
                                // title text, so the line still names what was won.
                                if (TextUtils.isEmpty(pic)) {
                                    sb = sb.replace("[宝箱礼物图标]", title);
                                }
                                tv_temp.setText(StringGiftUtils.getSPBuilderPNG(sb, placeHolder, title, "" + winNum, fromName, "" + okNum, pic, boxIcon));
                                // Unlike the group-wide branch, the colour is set after the text
                                // here. Either order gives the same default colour for spans that
                                // do not override it.
                                tv_temp.setTextColor(ResUtil.getColor(R.color.nim_bg_333333));
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 0, 5, 0);
                                tv_temp.setLayoutParams(params);
                                ll_all.addView(tv_temp);
                            }
                        } else {
                            // Outside team sessions, every record becomes its own line, prefixed
                            // with the sender's name and naming that record's first recipient.
                            int size = object.getData().size();
                            for (int i = 0; i < object.getData().size(); i++) {
                                DraweeTextView tv_temp = new DraweeTextView(context);
                                // This check switches all lines to a bold 15dp font with a
                                // different colour; otherwise they use the 17dp default styling
                                // shared with the team branches.
                                if (ModelImUtils.isLeYuan()) {
                                    tv_temp.setTypeface(ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold));
                                    tv_temp.setTextColor(ResUtil.getColor(R.color.nim_color_45494d));
                                    tv_temp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                                } else {
                                    tv_temp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                                    tv_temp.setTextColor(ResUtil.getColor(R.color.nim_bg_333333));
                                }
                                tv_temp.setLineSpacing(0, 1);
                                tv_temp.setMaxWidth(DimensionUtil.dp2px(259f));
                                String fromName = NimUserInfoCache.getInstance().getUserDisplayNameYou(message.getFromAccount());//发送者nick
                                String toFromName = NimUserInfoCache.getInstance().getUserDisplayNameYou("" + object.getData().get(i).getUids().get(0).getUid());//接收者nick
                                String boxName = object.getData().get(i).getBox_name();//魔法名
                                int okNum = object.getData().get(i).getBox_num();//赠送的数量
                                String title = object.getData().get(i).getTitle();//宝箱礼物名称
                                int winNum = object.getData().get(i).getUids().get(0).getNum();//获得的宝箱数量
                                String pic = object.getData().get(i).getPic();//宝箱图标
                                String boxIcon = object.getData().get(i).getBox_icon();//魔法图标
                                String grade = object.getData().get(i).getGrade();//品质
                                String sb = fromName + "送给 " + toFromName + " [魔法图标] x " + okNum + " 获得 " + (TextUtils.isEmpty(grade) ? "" : grade + " ") + "[宝箱礼物图标] x " + winNum;

                                if (TextUtils.isEmpty(pic)) {
                                    sb = sb.replace("[宝箱礼物图标]", title);
                                }
                                tv_temp.setText(StringGiftUtils.getSPBuilderPNG(sb, placeHolder, title, "" + winNum, fromName, "" + okNum, pic, boxIcon));
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                if (size > 1) {
                                    if (i == size - 1) {
                                        params.setMargins(5, 0, 5, 5);
                                    } else {
                                        params.setMargins(5, 0, 5, DimensionUtil.dp2px(8f));
                                    }
                                } else {
                                    params.setMargins(5, 0, 5, 0);
                                }
                                tv_temp.setLayoutParams(params);
                                ll_all.addView(tv_temp);
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Called from inflateContentView, so both fields are set before any bind. tv_content is
     * null-checked at use, but ll_all is not.
     */
    private void assignViews() {
        ll_all = findViewById(R.id.ll_all);
        tv_content = findViewById(R.id.tv_content);
    }


    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Sends a chat-open event carrying the sender nick, the session id and 0 for P2P or 1 for
        // Team. Other session types leave sessionType at -1 and post nothing.
        if (MsgViewHolderFactory.mSource > 0) {
            int sessionType = -1;
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                sessionType = 0;
            } else if (message.getSessionType() == SessionTypeEnum.Team) {
                sessionType = 1;
            }
            if (sessionType != -1)
                EventBus.getDefault().post(new P2PChatEvent(message.getFromNick(), message.getSessionId(), sessionType));
        } else {
            if (message.getSessionType() == SessionTypeEnum.Team) {
                SendBoxAttachment object = (SendBoxAttachment) message.getAttachment();
                // Uses the same positive-tid test that selects the group-wide line in
                // bindContentView, so only those items open the list popup.
                if (null != object && object.getData().get(0).getTid() > 0) {
                    // Toggle: a visible popup is dismissed; otherwise a new popup is built for
                    // this tid and replaces the stored reference before being shown.
                    if (null != baseGroupSendBoxListPop && baseGroupSendBoxListPop.isShowing()) {
                        baseGroupSendBoxListPop.dismiss();
                    } else {
                        baseGroupSendBoxListPop = new BaseGroupSendBoxListPop(context, object.getData().get(0).getTid());
                        baseGroupSendBoxListPop.showPopupWindow();
                    }
                }
            }
        }
    }
}
