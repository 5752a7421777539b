/*
 * Binds a chat row for messages of type 46 that carry AI answer data. The header shows one of
 * three things: nothing, the host's user info, or the AI name with a match icon. The asker's
 * question is always shown, prefixed with "@nickname：". Below it comes either the plain answer or,
 * for "HOST_AI_SUCCESS_HINT" messages, an optional hint plus reply-option buttons. The current
 * user id given at construction decides whether those buttons are built.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.SpanUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SituationPuzzleGameData;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;

public class MusicAiGameAnswerMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Id of the viewing user, compared with the host uid so that only the host gets reply options.
     */
    private int mCurrUid;

    public MusicAiGameAnswerMultiItem(Context context, int currUid) {
        this.mContext = context;
        this.mCurrUid = currUid;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_ai_answer;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // The item must be non-null, since getType is called on it without a check.
        return item.getType() == 46;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Nothing is bound when the bean or its answer data is null, so the row keeps whatever its
        // recycled views last showed.
        if (chatMessageBean != null && chatMessageBean.getAiAnswerData() != null) {
            SituationPuzzleGameData aiAnswerData = chatMessageBean.getAiAnswerData();
            // Hiding the title hides all three header views together: the match icon, the name and
            // the user info view.
            if (aiAnswerData.getHideMsgTitle()) {
                holder.setVisible(R.id.iv_one_match, false);
                holder.setVisible(R.id.tvUserName, false);
                holder.setVisible(R.id.userInfoView, false);
            } else {
                RoomMsgUserInfoView userInfoView = holder.getView(R.id.userInfoView);
                TextView userNameView = holder.getView(R.id.tvUserName);
                holder.setText(R.id.tvUserName, aiAnswerData.getAiName());
                // When the reply source is 2 and host info exists, the host's user info replaces
                // the AI name. The name is made INVISIBLE rather than GONE, so it still takes
                // layout space.
                if (2 == aiAnswerData.getReplySource()
                    && aiAnswerData.getHostUserInfo() != null) {
                    userInfoView.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.iv_one_match, false);
                    userNameView.setVisibility(View.INVISIBLE);
                    userInfoView.setData(aiAnswerData.getHostUserInfo(), null);
                } else {
                    holder.setVisible(R.id.iv_one_match, true);
                    userNameView.setVisibility(View.VISIBLE);
                    userInfoView.setVisibility(View.GONE);
                }
            }

            // The "@", the nickname and the "：" use the 99ffffff color, and the question uses -1,
            // which as an ARGB int is opaque white.
            SpanUtils xuCaiSpan = SpanUtils.with((TextView) holder.getView(R.id.tvQuestion))
                    .append("@").setForegroundColor(ResUtil.getColor(R.color.room_99ffffff))
                    .append(aiAnswerData.getUserNickname()).setForegroundColor(ResUtil.getColor(R.color.room_99ffffff))
                    .append("：").setForegroundColor(ResUtil.getColor(R.color.room_99ffffff))
                    .append(aiAnswerData.getQuestion()).setForegroundColor(-1);
            xuCaiSpan.create();

            ((TextView) holder.getView(R.id.tvAiName)).setText(aiAnswerData.getUserNickname());
            LinearLayout resultSelectLayout = holder.getView(R.id.llResultSelect);
            // Success-hint messages hide the answer text and show options and a hint instead.
            if ("HOST_AI_SUCCESS_HINT".equals(aiAnswerData.getMessageType())) {
                holder.setVisible(R.id.tvAnswer, false);
                // Options need all of these: the viewer is the host, the uid is positive, and the
                // option list is non-empty. Old children are removed first so a recycled row does
                // not pile up buttons.
                if (aiAnswerData.getHostUid() == mCurrUid && mCurrUid > 0 &&
                    aiAnswerData.getHostReplyOptions() != null && !aiAnswerData.getHostReplyOptions().isEmpty()) {
                    resultSelectLayout.setVisibility(View.VISIBLE);
                    resultSelectLayout.removeAllViews();
                    ChatRoomToolHelper.addReplyOptionsView(mCurrUid, resultSelectLayout, aiAnswerData);
                } else {
                    resultSelectLayout.setVisibility(View.GONE);
                }

                // The hint view is shown only for non-empty hint text.
                if (!TextUtils.isEmpty(aiAnswerData.getHint())) {
                    holder.setVisible(R.id.tvAiHint, true);
                    holder.setText(R.id.tvAiHint, aiAnswerData.getHint());
                } else {
                    holder.setVisible(R.id.tvAiHint, false);
                }
            } else {
                // Every other message type shows the answer and hides the option layout.
                holder.setText(R.id.tvAnswer, aiAnswerData.getAnswer());
                holder.setVisible(R.id.tvAnswer, true);
                resultSelectLayout.setVisibility(View.GONE);
            }
        }
    }
}
