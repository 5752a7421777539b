/*
 * Renders treasure-box open announcements from an OpenBoxAttachment. If the attachment has no
 * data, it is rebuilt by parsing the message's raw attach string in buildDataArray. Nothing is
 * drawn unless the first data entry has at least one uid. A positive MsgViewHolderFactory.mSource
 * then gives a one-line HTML summary in tv_content; otherwise each data entry becomes a
 * DraweeTextView row in ll_all, built through StringGiftUtils from the sender name, box count,
 * gift icon or gift name, and gift count. A click in compact mode posts a P2PChatEvent for P2P or
 * Team sessions.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.OpenBoxAttachment;
import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.utils.ModelImUtils;
import com.brarofen.nim.utils.StringGiftUtils;
import com.brarofen.nim.view.drawee.DraweeTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 宝箱公告
 */
public class MsgViewHolderOpenBox extends MsgViewHolderBase {

    /**
     * Cleared and refilled on each full-mode bind, with one row per data entry.
     */
    private LinearLayout ll_all;
    private TextView tv_content;
    /**
     * A transparent drawable, recreated on each bind and passed to StringGiftUtils as the image
     * placeholder.
     */
    private ColorDrawable placeHolder;

    public MsgViewHolderOpenBox(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // The layout resource comes from ModelImUtils rather than being fixed here.
        return ModelImUtils.getNimMessageItemOpenBox();
    }

    @Override
    protected void inflateContentView() {
        assignViews();
    }

    @Override
    protected void bindContentView() {
        if (isReceivedMessage()) {
            // Only received messages change their background. It is none when mSource is positive
            // or isNotShowBubbleAndMiddle is true; otherwise one of two left selectors is used,
            // depending on ModelImUtils.isLeYuan.
            contentContainer.setBackgroundResource(MsgViewHolderFactory.mSource > 0 ? 0 : isNotShowBubbleAndMiddle() ? 0 : ModelImUtils.isLeYuan() ? R.drawable.nim_ly_selector_item_left : R.drawable.nim_selector_item_left_box);
        }
        OpenBoxAttachment attachment = (OpenBoxAttachment) message.getAttachment();
        placeHolder = new ColorDrawable(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
        // A null attachment or empty data falls back to parsing the raw attach string. If that
        // string is null, binding stops and the views are left as they were.
        if (attachment == null || attachment.getData() == null || attachment.getData().size() == 0) {
            String attachMsg = message.getAttachStr();
            if (attachMsg == null) {
                return;
            }
            attachment = new OpenBoxAttachment();
            attachment.setType(14);
            // buildDataArray returns null on a parse failure, so the check below then skips all
            // rendering.
            attachment.setData(buildDataArray(attachMsg));
        }
        if (attachment.getData() != null && attachment.getData().size() > 0) {
            // Only the first entry's uid list decides whether anything is shown; an empty or null
            // list renders nothing.
            List<OpenBoxAttachment.DataBean.UidsBean> uids = attachment.getData().get(0).getUids();
            if (uids != null && uids.size() > 0) {
                if (MsgViewHolderFactory.mSource > 0) {
                    // The summary uses only the first entry's box count. For example, box_num 3
                    // gives "打开魔法x3,立刻前去查看", with x3 in the color from getGiftTextColor.
                    int num = attachment.getData().get(0).getBox_num();
                    if (tv_content != null) {
                        String content = "打开魔法" + "<font color=" + getGiftTextColor() + ">" + "x" + num + "<font/>" + ",<font color=#27B5FE>立刻前去查看<font/>";
                        tv_content.setText(Html.fromHtml(content));
                    }
                } else {
                    // Removing the old rows first keeps rows from an earlier bind of this holder
                    // from piling up.
                    ll_all.removeAllViews();
                    final int size = attachment.getData().size();
                    for (int j = 0; j < attachment.getData().size(); j++) {
                        final DraweeTextView textView = new DraweeTextView(context);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        textView.setTextColor(ResUtil.getColor(R.color.nim_bg_333333));
                        textView.setLineSpacing(0, 1.0f);
                        textView.setMaxWidth(DimensionUtil.dp2px(259));
                        String name = NimUserInfoCache.getInstance().getUserDisplayNameYou(message.getFromAccount());
                        String fName = attachment.getData().get(j).getBox_name();
                        int fNum = attachment.getData().get(j).getBox_num();
                        String gName = attachment.getData().get(j).getTitle();
                        // Every entry is expected to have at least one uid; only the first uid's
                        // num is shown as the gift count.
                        int gNum = attachment.getData().get(j).getUids().get(0).getNum();
                        String gPic = attachment.getData().get(j).getPic();
                        String fPic = attachment.getData().get(j).getBox_icon();
                        String grade = attachment.getData().get(j).getGrade();
                        // Builds a template with the tokens "[魔法图标]" and "[宝箱礼物图标]". For name A,
                        // fNum 1, an empty grade and gNum 2 it yields "A打开 [魔法图标] x 1 获得 [宝箱礼物图标]
                        // x 2".
                        StringBuilder BUILDER = new StringBuilder();
                        BUILDER.append(name).append("打开").append(" [魔法图标] ").append("x").append(" ").append(fNum).append(" ").append("获得").append(" ").append(TextUtils.isEmpty(grade) ? "" : (grade + " ")).append("[宝箱礼物图标]").append(" ").append("x").append(" ").append(gNum);
                        //打开 [魔法图标] x 1 获得 富豪 [宝箱礼物图标] x 2
                        String tags = BUILDER.toString();
                        // With no gift picture, the gift token is replaced by the gift name, so
                        // the text shows the name instead of an image.
                        if (TextUtils.isEmpty(gPic)){
                            tags = tags.replace("[宝箱礼物图标]", gName);
                        }
                        // StringGiftUtils receives the template together with the gift name and
                        // count, sender name, box count, and both picture URLs.
                        textView.setText(StringGiftUtils.getSPBuilderPNG(tags, placeHolder, gName, gNum + "", name, fNum + "", gPic, fPic));
                        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // With several rows, every row but the last gets 8dp below it and the last
                        // gets a raw 5; a single row gets no bottom margin.
                        if (size > 1) {
                            if (j == size - 1) {
                                textViewLayoutParams.bottomMargin = 5;
                            } else {
                                textViewLayoutParams.bottomMargin = DimensionUtil.dp2px(8);
                            }
                        } else {
                            textViewLayoutParams.bottomMargin = 0;
                        }

                        // The side margins are also raw values of 5, not converted from dp.
                        textViewLayoutParams.leftMargin = 5;
                        textViewLayoutParams.rightMargin = 5;
                        textView.setLayoutParams(textViewLayoutParams);
                        ll_all.addView(textView);
                    }
                }
            }
        }
    }

    /**
     * Reads the private field "n" of the message by reflection and returns null if the field is
     * missing or not accessible.
     */
    private String getAttachmentReflect(IMMessage message) {
        Class c = message.getClass();
        Field object = null;
        try {
            object = c.getDeclaredField("n");
            object.setAccessible(true);
            return (String) object.get(message);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expects {"data":[{"uids":[{"uid","nickname","num"}], "title", "box_num", "box_name",
     * "box_icon"}]}. The data array, each uids array and their three keys are required; grade and
     * pic are never read from the JSON.
     */
    private List<OpenBoxAttachment.DataBean> buildDataArray(String attachMsg) {
        List<OpenBoxAttachment.DataBean> dataBeans = null;
        try {
            JSONObject object = new JSONObject(attachMsg);
            JSONArray data = object.getJSONArray("data");
            dataBeans = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);
                JSONArray uids = jsonObject.getJSONArray("uids");
                List<OpenBoxAttachment.DataBean.UidsBean> uidsBeans = new ArrayList<>();
                for (int j = 0; j < uids.length(); j++) {
                    JSONObject jsonObject1 = uids.getJSONObject(j);
                    int uid = jsonObject1.getInt("uid");
                    String nickname = jsonObject1.getString("nickname");
                    int num = jsonObject1.getInt("num");
                    uidsBeans.add(new OpenBoxAttachment.DataBean.UidsBean(uid, nickname, num));
                }
                String title = "";
                // Each optional key is read in its own try, so a missing key keeps its default (""
                // or 0) instead of failing the entry.
                try {
                    title = jsonObject.getString("title");
                } catch (Exception ignored) {
                }
                int boxNum = 0;
                try {
                    boxNum = jsonObject.getInt("box_num");
                } catch (Exception ignored) {
                }
                String boxName = "";
                try {
                    boxName = jsonObject.getString("box_name");
                } catch (Exception ignored) {
                }
                String boxPic = "";
                try {
                    boxPic = jsonObject.getString("box_icon");
                } catch (Exception ignored) {
                }
                dataBeans.add(new OpenBoxAttachment.DataBean(title, boxNum, boxName, uidsBeans, boxPic));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dataBeans;
    }

    private void assignViews() {
        ll_all = findViewById(R.id.ll_all);
        tv_content = findViewById(R.id.tv_content);
    }

    @Override
    protected void onItemClick() {
        // The base click handling always runs first; the chat event is added only in compact mode.
        super.onItemClick();
        if (MsgViewHolderFactory.mSource > 0) {
            {
                int type = -1;
                // The same mapping as the summary click: P2P gives 0, Team gives 1, and any other
                // session type posts nothing.
                if (message.getSessionType() == SessionTypeEnum.P2P) {
                    type = 0;
                } else if (message.getSessionType() == SessionTypeEnum.Team) {
                    type = 1;
                }
                if (type != -1) {
                    EventBus.getDefault().post(new P2PChatEvent(message.getFromNick(),
                            message.getSessionId(),
                            type));
                }
            }
        }
    }
}
