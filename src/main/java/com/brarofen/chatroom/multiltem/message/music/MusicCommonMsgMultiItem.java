/*
 * Binds chat rows of type 34, whose payload is a list of segments joined into one spannable text.
 * "icon" segments become a single space carrying a DraweeSpan image sized in dp. "text" segments
 * are appended with a color span. Only the first segment's indent flag decides whether wrapped
 * lines get a 33dp indent. Any exception during binding is caught and printed, leaving the view as
 * it was.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type126;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.List;

public class MusicCommonMsgMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * One transparent drawable is shared as the placeholder by every icon span built in this item.
     */
    private ColorDrawable placeHolder;

    public MusicCommonMsgMultiItem(Context context) {
        this.mContext = context;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_common_msg_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 34;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        try {
            // Returns early on a null bean, payload or data, or an empty list; the read of index 0
            // below depends on this.
            if (null == chatMessageBean || null == chatMessageBean.getTypeId33Type126()
                    || null == chatMessageBean.getTypeId33Type126().getData()
                    || chatMessageBean.getTypeId33Type126().getData().size() <= 0) {
                return;
            }
            DraweeTextView tvContent = holder.getView(R.id.tv_test_text);
            List<TypeId33Type126.CommonMsgDataBean> dataList = chatMessageBean.getTypeId33Type126().getData();
            // Only the value 1 turns indenting on; any other value leaves the text unindented.
            int indent = dataList.get(0).getIndent();
            boolean shouldIndent = (indent == 1);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (TypeId33Type126.CommonMsgDataBean dataBean : dataList) {
                String type = dataBean.getType();
                // Segments whose type is neither "icon" nor "text" are skipped. A null type throws
                // and is caught below, so the row is not updated.
                if (type.equals("icon")) {
                    // The space gives the image span exactly one character to cover. For example,
                    // with 5 characters already built, the span covers [5, 6).
                    ssb.append(" ");
                    ssb.setSpan(new DraweeSpan.Builder(dataBean.getIcon())
                                    .setPlaceHolderImage(placeHolder)
                                    .setLayout(DimensionUtil.dp2px(dataBean.getWidth()),
                                            DimensionUtil.dp2px(dataBean.getHeight()))
                                    .setShowAnimaImmediately(true)
                                    .build(),
                            ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (type.equals("text")) {
                    ssb.append(dataBean.getText());
                    Object currSpan;
                    // The color comes either from the XuanCaiSpanUtils singleton span or from
                    // ColorUtils.parseColor, called with "#8382ff" as its second argument.
                    if (XuanCaiSpanUtils.isXuancai(dataBean.getColor())) {
                        currSpan = XuanCaiSpanUtils.getInstance().getXuanCaiSpan();
                    } else {
                        currSpan = new ForegroundColorSpan(ColorUtils.parseColor(dataBean.getColor(), "#8382ff"));
                    }
                    // The span starts at the length minus the text length, so it covers only the
                    // text just appended. For example, 6 existing characters plus "abc" gives [6,
                    // 9).
                    ssb.setSpan(currSpan, ssb.length() - dataBean.getText().length(), ssb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            //设置缩进
            LeadingMarginSpan indentSpan = new LeadingMarginSpan.Standard(0, DimensionUtil.dp2px(33));
            // With first-line margin 0 and rest 33dp, only the lines after the first are shifted.
            if (shouldIndent) {
                ssb.setSpan(indentSpan, 0, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvContent.setText(ssb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
