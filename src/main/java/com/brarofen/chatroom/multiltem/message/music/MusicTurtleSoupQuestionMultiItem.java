/*
 * Renders one chat-room message type as an "@AI name + question" line and the AI name. It adds a
 * highlighted question with a row of reply-option views built by ChatRoomToolHelper, but only when
 * the viewer is the host in model type 2 and reply options exist. The adapter chooses this
 * delegate through isForViewType and then calls convert for each bound row. Rows are recycled, so
 * the non-host branch resets padding, background and visibility, which keeps an earlier host
 * layout from showing in a reused row.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.SpanUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SituationPuzzleGameData;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;

public class MusicTurtleSoupQuestionMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Uid of the viewer, compared with the host uid in convert; a value of 0 or below never passes
     * the host check.
     */
    private int mCurrUid;

    public MusicTurtleSoupQuestionMultiItem(Context context, int currUid) {
        mContext = context;
        mCurrUid = currUid;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_turtle_soup_question;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 49;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean bean, int position) {
        // Rows without user info return early without touching any view, so a recycled row keeps
        // what it showed last.
        if (bean == null || bean.getChatUserInfo() == null) {
            return;
        }
        ((RoomMsgUserInfoView) holder.getView(R.id.userInfoView)).setData(bean.getChatUserInfo(), bean.getRadioGuardBean());
        final SituationPuzzleGameData aiAnswerData = bean.getAiAnswerData();
        final RoundTextView tvQuestion = (RoundTextView) holder.getView(R.id.tvQuestion);
        // The "@" prefix and AI name use the dimmed room color; the question uses -1, which as an
        // ARGB int is opaque white.
        SpanUtils.with(tvQuestion)
                .append("@").setForegroundColor(ResUtil.getColor(R.color.room_99ffffff))
                .append(aiAnswerData.getAiName()).setForegroundColor(ResUtil.getColor(R.color.room_99ffffff))
                .append(aiAnswerData.getQuestion()).setForegroundColor(-1)
                .create();
        final TextView tvAiName = ((TextView) holder.getView(R.id.tvAiName));
        tvAiName.setText(aiAnswerData.getAiName());

        final LinearLayout llResultSelect = (LinearLayout) holder.getView(R.id.llResultSelect);
        // 房主展示
        if (2 == aiAnswerData.getModelType()
                && aiAnswerData.getHostUid() == mCurrUid && mCurrUid > 0
                && aiAnswerData.getHostReplyOptions() != null
                && !aiAnswerData.getHostReplyOptions().isEmpty()) {
            final int horizontal = DimensionUtil.dp2px(8f);
            final int vertical = DimensionUtil.dp2px(9f);
            // 设置内边距两个控件保持一致
            tvQuestion.setPadding(horizontal, vertical, horizontal, vertical);
            tvAiName.setPadding(horizontal, vertical, horizontal, vertical);
            tvQuestion.getDelegate().setBackgroundColor(ColorUtils.parseColorSafely("#336e82b3"));
            llResultSelect.setVisibility(View.VISIBLE);
            // Option views from an earlier bind are cleared before new ones are added; without
            // this, options would pile up in reused rows.
            llResultSelect.removeAllViews();
            ChatRoomToolHelper.addReplyOptionsView(mCurrUid, llResultSelect, aiAnswerData);
        } else {
            // 还原布局
            tvQuestion.setPadding(0, 0, 0, 0);
            tvAiName.setPadding(0, 0, 0, 0);
            // The transparent background undoes the tinted host background set in the branch
            // above.
            tvQuestion.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.room_transparent));
            llResultSelect.setVisibility(View.GONE);
        }
    }

}
