/*
 * Shows a teacher game message as an H5 page inside an embedded ComForPopWebView. convert sizes
 * the view from a 307dp base width, shrunk on screens narrower than 375dp and never below 220dp,
 * and takes the height from the message's ratio. It reloads the page only when the view's tag
 * differs from the message's URL or the web view is no longer alive, so a rebind of the same
 * message keeps the page already loaded.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.TeacherGameMessageInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.views.ComForPopWebView;
import com.brarofen.chatroom.views.ComForPopWebViewCallBack;
import com.brarofen.chatroom.views.TeacherGameWebViewCollector;

/**
 * 老师玩游戏
 *
 */
public class MusicTeacherGameMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private final Context context;

    public MusicTeacherGameMultiItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_teacher_game_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims only messages whose type is 53.
        return item.getType() == 53;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        TeacherGameMessageInfo teacherGameMessageInfo = item.getTeacherGameMessageInfo();
        // Without info or an H5 URL the row is left unbound.
        if (teacherGameMessageInfo == null || TextUtils.isEmpty(teacherGameMessageInfo.getH5())) {
            return;
        }

        ComForPopWebView comForPopWebView = holder.getView(R.id.comForPopWebView);
        TeacherGameWebViewCollector.collectTeacherGameWebView(comForPopWebView);

        // A ratio of zero or less falls back to 1.0. This keeps the height division below finite
        // and positive, giving a square view.
        double ratio = teacherGameMessageInfo.getRatio() > 0 ? teacherGameMessageInfo.getRatio() : 1.0;
        int baseWidth = DimensionUtil.dp2px(307);
        int screenWidth = DimensionUtil.screenWidth();
        int screenDesignWidth = DimensionUtil.dp2px(375);
        // On a narrow screen the base width shrinks in proportion. A 320dp screen gives 307 × 320
        // / 375 ≈ 262dp, and the 220dp floor then applies. With ratio 1.5, the full 307dp width
        // gives a height of about 204dp.
        if (screenWidth > 0 && screenDesignWidth > 0 && screenWidth < screenDesignWidth) {
            float scale = screenWidth / (float) screenDesignWidth;
            baseWidth = (int) (baseWidth * scale);
        }
        int minWidth = DimensionUtil.dp2px(220);
        if (baseWidth < minWidth) {
            baseWidth = minWidth;
        }
        int height = (int) (baseWidth / ratio);

        ViewGroup.LayoutParams layoutParams = comForPopWebView.getLayoutParams();
        // Layout params are written only when the size really changes, which avoids a new layout
        // pass on each rebind.
        if (layoutParams != null && (layoutParams.width != baseWidth || layoutParams.height != height)) {
            layoutParams.width = baseWidth;
            layoutParams.height = height;
            comForPopWebView.setLayoutParams(layoutParams);
        }
        // Turns off destruction of the view on detach. The isWebViewAlive reuse check below relies
        // on this.
        comForPopWebView.setAutoDestroyOnDetach(false);
        // Every popup callback is a no-op here, so actions that the page asks for are ignored in
        // this row.
        comForPopWebView.setOnComForPopWebViewCallBack(new ComForPopWebViewCallBack() {
            @Override
            public void callClosePop() {
            }

            @Override
            public void publicInteraction(int type, String url) {
            }

            @Override
            public void onShareClick(int shareType, String url) {
            }

            @Override
            public void callTopTitleText(String text) {
            }

            @Override
            public void callShowPop() {
            }
        });

        // The tag holds the URL last loaded into this view. A match with a live web view means the
        // page is already shown.
        Object tag = comForPopWebView.getTag();
        if (tag != null
                && TextUtils.equals(tag.toString(), teacherGameMessageInfo.getH5())
                && comForPopWebView.isWebViewAlive()) {
            return;
        }
        // The tag is set before the load, so a quick rebind with the same URL sees it.
        comForPopWebView.setTag(teacherGameMessageInfo.getH5());
        comForPopWebView.initViewData(teacherGameMessageInfo.getH5(), ComForPopWebView.getCOMMON_COCOS_TYPE(), null,
                false, 0, 0);
    }

}
