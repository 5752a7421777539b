/*
 * Binds a teacher share-game message into a row with a left text and a tappable tip. Built-in
 * Chinese defaults are used unless the message supplies non-empty replacements. On screens
 * narrower than 375dp the whole content block is scaled down from its top-left corner. Tapping the
 * tip opens the message's H5 page in the chat room's common H5 popup, only when a URL is present.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.TeacherShareGameMessageInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;

/**
 * 老师分享游戏
 *
 */
public class MusicTeacherShareGameMultiItem implements ItemViewDelegate<ChatMessageBean> {


    /**
     * The context is not kept. The delegate holds no state.
     */
    public MusicTeacherShareGameMultiItem(Context context) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_teacher_share_game_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims only messages whose type is 54.
        return item.getType() == 54;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        TeacherShareGameMessageInfo data = item.getTeacherShareGameMessageInfo();

        // These defaults apply when the message info is null or a field is empty. Each field falls
        // back on its own.
        String tvContent = "分享房间号可快速组队";
        String tvTipsContent = "如何查看房间号？";

        if (data != null) {
            if (!TextUtils.isEmpty(data.getContentLeft())) {
                tvContent = data.getContentLeft();
            }
            if (!TextUtils.isEmpty(data.getContentRight())) {
                tvTipsContent = data.getContentRight();
            }
        }

        TextView tvContentView = holder.getView(R.id.tvContent);
        TextView tvTips = holder.getView(R.id.tvTips);
        View msgContent = holder.getView(R.id.flMsgContent);

        int screenWidth = DimensionUtil.screenWidth();
        int screenDesignWidth = DimensionUtil.dp2px(375);

        float scaleX = 1;
        //如果是小屏
        if (screenWidth > 0 && screenDesignWidth > 0 && screenWidth < screenDesignWidth) {
            // The scale is the screen width divided by the 375dp design width. A 360dp screen
            // gives 0.96, and wider screens stay at 1.
            scaleX = screenWidth / (float) screenDesignWidth;
        }

        // With the pivot at the top-left corner, shrinking pulls the content toward that corner
        // and leaves no gap before it. A scale only transforms drawing, so the view's laid-out
        // size is unchanged.
        msgContent.setPivotX(0);
        msgContent.setPivotY(0);

        msgContent.setScaleX(scaleX);
        // The same factor on both axes keeps the aspect ratio.
        msgContent.setScaleY(scaleX);


        tvContentView.setText(tvContent);
        tvTips.setText(tvTipsContent);

        // NoDoubleClickListener filters repeated taps. The click reads the captured data, so it
        // always opens this message's URL, and it does nothing when the URL is empty.
        tvTips.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (data != null && !TextUtils.isEmpty(data.getH5())) {
                    ARouterUtil.navigationChatRoomService().openCommonH5Pop(v.getContext(), data.getH5(), new H5OtherOperateBean());
                }
            }
        });
    }


}
