/*
 * Shows a centered popup with two panels: one adjusts voice recording gain and background-music
 * mixing volume for the current room channel, the other shows a sound-card help image and text.
 * The constructor finds the views, attaches listeners, then restores saved slider positions, in
 * that order. Each slider change goes through AudioHelper for the channel in current_room_channel,
 * which is read from MMKV storage and re-read whenever it is still empty. Voice progress is stored
 * with a +100 offset unless the room's voice type is 2, and that offset is removed again when the
 * slider is restored.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.agora.AudioHelper;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseRoomVolumeSetPop extends BasePopupWindow implements View.OnClickListener {

    private FrameLayout flClose;

    private LinearLayout llVolumeAdjustView;//音量调节
    private SeekBar voiceSeekBar;//人声
    private SeekBar bgmSeekBar;//音效

    private LinearLayout llSoundCardView;//声卡使用说明
    private ImageView ivSoundCard;
    private TextView tvSoundCard;//声卡使用说明

    private TextView tvFlipView;//翻转弹窗
    private TextView tvConnectService;//联系客服
    private TextView tv_tital;

    private Context context;

    private String pic;
    private String desc;

    /**
     * Selects the visible panel: true shows the volume sliders, false the sound-card help; only
     * the flip button changes it after construction.
     */
    private boolean currentIsVoiceState = true;//true=音量调节 false=声卡使用说明

    /**
     * Channel passed to every AudioHelper call here; an empty value is re-read from storage before
     * each use, since the gain calls need a channel.
     */
    private String current_room_channel = "";//当前房间频道

    /**
     * The order matters: initView must find the views before initListener attaches to them, and
     * initData runs last so its restored setProgress calls reach the listeners and are applied to
     * the audio engine.
     */
    public BaseRoomVolumeSetPop(Context context, String pic, String desc) {
        super(context);
        this.context = context;
        this.pic = pic;
        this.desc = desc;
        this.currentIsVoiceState = true;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        // Touches outside do not close the popup; the close button is the in-popup way to dismiss
        // it.
        setOutSideDismiss(false);

        initView();
        initListener();
        initData();

    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_room_volume_set);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.brarofen.chatroom.R.id.fl_close) {
            dismiss();
        } else if (id == com.brarofen.chatroom.R.id.tv_flip_view) {//翻转弹窗
            // Each tap flips the flag, then swaps panel visibility, the title and the flip
            // button's label to match the new state.
            this.currentIsVoiceState = !currentIsVoiceState;
            if (currentIsVoiceState) {
                llVolumeAdjustView.setVisibility(View.VISIBLE);
                llSoundCardView.setVisibility(View.GONE);
                tv_tital.setText("音量调节");
                tvFlipView.setText("声卡使用者说明");
            } else {
                llVolumeAdjustView.setVisibility(View.GONE);
                llSoundCardView.setVisibility(View.VISIBLE);
                tv_tital.setText("手机声卡说明");
                tvFlipView.setText("返回音量调节");
            }
        } else if (id == com.brarofen.chatroom.R.id.tv_connect_service) {//联系客服
            // The service lookup runs again for the call; the null check skips the action when no
            // IM service is registered.
            if (ARouterUtil.navigationImService() != null) {
                ARouterUtil.navigationImService().launchQiYuKfPage(context, "我的客服");
            }
        }
    }

    private void initView() {
        current_room_channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);

        tv_tital = (TextView) findViewById(com.brarofen.chatroom.R.id.tv_tital);
        flClose = (FrameLayout) findViewById(com.brarofen.chatroom.R.id.fl_close);

        llVolumeAdjustView = (LinearLayout) findViewById(com.brarofen.chatroom.R.id.ll_volume_adjust_view);
        llSoundCardView = (LinearLayout) findViewById(com.brarofen.chatroom.R.id.ll_sound_card_view);

        voiceSeekBar = (SeekBar) findViewById(com.brarofen.chatroom.R.id.voiceSeekBar);
        bgmSeekBar = (SeekBar) findViewById(com.brarofen.chatroom.R.id.bgmSeekBar);

        ivSoundCard = (ImageView) findViewById(com.brarofen.chatroom.R.id.iv_sound_card);
        tvSoundCard = (TextView) findViewById(com.brarofen.chatroom.R.id.tv_sound_card);

        tvFlipView = (TextView) findViewById(com.brarofen.chatroom.R.id.tv_flip_view);
        tvConnectService = (TextView) findViewById(com.brarofen.chatroom.R.id.tv_connect_service);
    }

    private void initListener() {
        flClose.setOnClickListener(this);
        tvFlipView.setOnClickListener(this);
        tvConnectService.setOnClickListener(this);

        voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Re-read the channel in case it was still empty when the popup was built.
                if (TextUtils.isEmpty(current_room_channel)) {
                    //设置声音增益的时候需要知道当前频道
                    current_room_channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
                }

                int roomSoundState = AudioHelper.getInstance().getVoiceTypeByChannel(current_room_channel);//获取当前房间声卡状态

                // Example: progress 50 with voice type 1 becomes 150; with type 2 it stays 50.
                int currentProgress = progress;
                if (roomSoundState != 2) {//非手机声卡时进度偏移 100
                    currentProgress = progress + 100;
                }
                int result = AudioHelper.getInstance().adjustRecordingSignalVolume(current_room_channel, currentProgress);
                // The offset value is saved only when the gain call returns 0, so a failed call
                // leaves the stored position unchanged and shows a toast.
                if (0 == result) {
                    MmkvConfigUtils.getInstance().writeInt("room_voice_location", currentProgress);
                } else {
                    BaseToastUtils.getInstance().showToast("设置失败");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        bgmSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (TextUtils.isEmpty(current_room_channel)) {
                    //设置声音增益的时候需要知道当前频道
                    current_room_channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
                }
                // Background volume is saved raw, with no offset, before it is applied, so it is
                // stored even if the mixing call fails.
                MmkvDataUtils.getInstance().writeInt("AudioVolume",progress);

                AudioHelper.getInstance().adjustAudioMixingVolume(current_room_channel,progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void initData() {
        //加载声卡说明图片
        GlideTools.loadImageByRound(context, pic, ivSoundCard, 10, R.color.base_white);

        //声卡说明文案
        tvSoundCard.setText(desc);

        if (TextUtils.isEmpty(current_room_channel)) {
            //设置声音增益的时候需要知道当前频道
            current_room_channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        }

        int roomSoundState = AudioHelper.getInstance().getVoiceTypeByChannel(current_room_channel);//获取当前房间声卡状态
        // Reverses the listener's offset: a stored 150 gives 50 when the voice type is not 2. With
        // nothing stored the default 100 gives 0 for other types and 100 for type 2.
        int oldVoiceNumberPosition = MmkvConfigUtils.getInstance().readInt("room_voice_location", 100);
        int currentVoice = oldVoiceNumberPosition;
        if (roomSoundState != 2) {//非手机声卡时去掉偏移 100
            currentVoice = oldVoiceNumberPosition - 100;
        }
        // setProgress fires the listener only when the value differs from the bar's current
        // progress, which then reapplies and re-saves the gain.
        voiceSeekBar.setProgress(currentVoice);

        // -1 means no saved value, and the bar then starts at 70.
        int AudioVolumeValue = MmkvDataUtils.getInstance().readInt("AudioVolume",-1);
        if (AudioVolumeValue == -1) {
            bgmSeekBar.setProgress(70);
        }else {
            bgmSeekBar.setProgress(AudioVolumeValue);
        }
    }

}
