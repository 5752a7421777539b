/*
 * The chat input bar. The constructor looks up every child view. initData hands the input box and
 * content container to EmotionKeyboard and binds the voice, picture and emoji buttons. showChild
 * makes exactly one of the three panels visible, and hiden or onSoftInputShow collapses them. The
 * two group flags are merged by updateInputEnable, which locks or unlocks the input box and
 * buttons.
 */
package com.brarofen.nim.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brarofen.nim.R;
import com.brarofen.nim.utils.EmotionKeyboard;
import com.flyco.roundview.RoundTextView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 会话底部的输入栏：输入框与发送键、语音/图片/相机/表情/礼物按钮、群聊的第二排工具（群文件、会议、助手、排档查询）、
 * 发微信号的提示条，以及按钮下方的内容面板（语音、图片、表情三选一，与软键盘互斥）
 */
public class MessageBtmView extends LinearLayout {

    public final EditText mEt;
    public final RoundTextView mBtnSend;
    public final ImageView mIvAddTab;
    public final ImageView mIvAudio;
    public final ImageView mIvPic;
    public final ImageView mIvCamera;
    public final ImageView mIvEmojy;
    public final ImageView mIvGift;
    public final ImageView mIvLittleGame;
    public final LinearLayout llSecondTab;
    public final View ivTeamFile;
    public final View ivTeamMeeting;
    public final View ivImHelper;
    public final View ivTeamWorkInquiry;
    public final View ll_send_wxchat;
    public final TextView tv_send_wx_or_bind_wx;
    public final TextView tv_wx_toast;
    public final View iv_nim_delect_wx;
    public final View mContentContainer;
    public final MessageBtmAudioView mChildAudio;
    public final MessageBtmPicView mChildpic;
    public final MessageBtmEmojiView mChildEmojy;
    /**
     * Stays null until initData runs; hiden checks for that.
     */
    public EmotionKeyboard mEmotionKeyboard;

    /**
     * Set by initChild and read only by isGiftTop.
     */
    private FragmentManager fragmentManager;
    private boolean teamEstoppel;
    private boolean teamRemoved;

    public MessageBtmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.nim_message_btm_view, this, true);
        mEt = findViewById(R.id.et_message_input);
        mBtnSend = findViewById(R.id.tv_message_send);
        mIvAddTab = findViewById(R.id.iv_message_add_tab);
        mIvAudio = findViewById(R.id.iv_message_audio);
        mIvPic = findViewById(R.id.iv_message_pic);
        mIvCamera = findViewById(R.id.iv_message_camera);
        mIvEmojy = findViewById(R.id.iv_message_emojy);
        mIvGift = findViewById(R.id.iv_message_gift);
        mIvLittleGame = findViewById(R.id.iv_message_little_game);
        llSecondTab = findViewById(R.id.ll_message_second_tab);
        ivTeamFile = findViewById(R.id.iv_team_file);
        ivTeamMeeting = findViewById(R.id.iv_team_meeting);
        ivImHelper = findViewById(R.id.iv_im_helper);
        ivTeamWorkInquiry = findViewById(R.id.iv_team_work_inquiry);
        ll_send_wxchat = findViewById(R.id.ll_send_wxchat);
        tv_send_wx_or_bind_wx = findViewById(R.id.tv_send_wx_or_bind_wx);
        tv_wx_toast = findViewById(R.id.tv_wx_toast);
        iv_nim_delect_wx = findViewById(R.id.iv_nim_delect_wx);
        mContentContainer = findViewById(R.id.fl_message_content_container);
        mChildAudio = findViewById(R.id.message_child_audio);
        mChildpic = findViewById(R.id.message_child_pic);
        mChildEmojy = findViewById(R.id.message_child_emojy);
    }

    /**
     * 装上软键盘与面板的切换：语音、图片、表情三个按钮各对应一个面板
     */
    public void initData(Activity activity, View listContainer) {
        // Only the voice, picture and emoji buttons are bound; the camera and gift buttons are
        // not.
        mEmotionKeyboard = new EmotionKeyboard(activity, mEt, mContentContainer);
        mEmotionKeyboard.bindToContent(mIvAudio);
        mEmotionKeyboard.bindToContent(mIvPic);
        mEmotionKeyboard.bindToContent(mIvEmojy);
    }

    /**
     * 会话开始时的按钮：群聊不显示小游戏
     */
    public void initChild(Activity activity, String account, String teamId, FragmentManager fragmentManager, SessionTypeEnum sessionType) {
        this.fragmentManager = fragmentManager;
        // For a group the game button is hidden; for other sessions its current visibility is
        // kept.
        mIvLittleGame.setVisibility(sessionType == SessionTypeEnum.Team ? GONE : mIvLittleGame.getVisibility());
    }

    /**
     * Collapses the panel container and the second row and hides the soft keyboard.
     */
    public void hiden() {
        mContentContainer.setVisibility(GONE);
        llSecondTab.setVisibility(GONE);
        if (mEmotionKeyboard != null) {
            mEmotionKeyboard.hideSoftInput();
        }
    }

    public void showSecondTab() {
        llSecondTab.setVisibility(VISIBLE);
    }

    public void showAudio() {
        showChild(mChildAudio);
        // Opening the voice panel always resets its tip and record image to the idle state.
        toggleAudioTop(true);
    }

    public void showPic() {
        showChild(mChildpic);
    }

    public void showEmojy() {
        showChild(mChildEmojy);
    }

    /**
     * Hides the second row, then shows exactly the requested panel. A view that is none of the
     * three hides all of them inside a visible container.
     */
    private void showChild(View child) {
        llSecondTab.setVisibility(GONE);
        mContentContainer.setVisibility(VISIBLE);
        mChildAudio.setVisibility(child == mChildAudio ? VISIBLE : GONE);
        mChildpic.setVisibility(child == mChildpic ? VISIBLE : GONE);
        mChildEmojy.setVisibility(child == mChildEmojy ? VISIBLE : GONE);
    }

    /**
     * 软键盘弹出时收起面板
     */
    public void onSoftInputShow() {
        // Leaves the soft keyboard alone, unlike hiden.
        mContentContainer.setVisibility(GONE);
        llSecondTab.setVisibility(GONE);
    }

    /**
     * idle 为 true：录音结束，语音面板回到「按住说话」
     */
    public void toggleAudioTop(boolean idle) {
        mChildAudio.showIdle(idle);
    }

    public void updateAudioCancel(boolean cancel) {
        mChildAudio.showCancel(cancel);
    }

    /**
     * Either setter recomputes from both flags, so the two may be set in any order.
     */
    public void setTeamEstoppel(boolean estoppel) {
        teamEstoppel = estoppel;
        updateInputEnable();
    }

    public void setTeamRemoved(boolean removed) {
        teamRemoved = removed;
        updateInputEnable();
    }

    /**
     * 禁言或被移出群时锁住输入栏，并在输入框里说明原因
     */
    private void updateInputEnable() {
        // The bar is enabled only when the user is neither muted nor removed.
        boolean enable = !teamEstoppel && !teamRemoved;
        if (!enable) {
            // Disabling collapses the panels, closes the keyboard and clears any typed text.
            hiden();
            mEt.setText("");
        }
        mEt.setEnabled(enable);
        // The removed hint takes precedence, so with both flags true the removed-from-group text
        // shows. With neither flag the hint is empty.
        mEt.setHint(teamRemoved ? "你已不在该群" : teamEstoppel ? "禁言中" : "");
        mBtnSend.setEnabled(enable);
        mIvAddTab.setEnabled(enable);
        mIvAudio.setEnabled(enable);
        mIvPic.setEnabled(enable);
        mIvCamera.setEnabled(enable);
        mIvEmojy.setEnabled(enable);
        mIvGift.setEnabled(enable);
    }

    /**
     * 礼物面板（会话的 FragmentManager 里显示着的弹框）盖在输入栏上
     */
    public boolean isGiftTop() {
        if (fragmentManager == null) {
            return false;
        }
        // Any visible DialogFragment in this manager counts, not only a gift dialog. With no
        // manager set the answer is false.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 小游戏入口的目标页不在本工程里，入口按钮保持隐藏
     */
    public void enterLitterGame(String account) {
        // The account is not used; the button is always hidden.
        mIvLittleGame.setVisibility(GONE);
    }
}
