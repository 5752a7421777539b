/*
 * Binds a 0–100 seek bar to the stored background-music volume. Each progress change writes the
 * new value back under the same key. When a room channel is stored, the change is also applied to
 * that channel's audio mixing.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.brarofen.android.R;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.agora.AudioHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * 背景音乐音量条：显示保存的 "AudioVolume"（默认 70），拖动时保存并调当前房间频道的伴奏音量，
 * 与房间音量设置弹窗用同一键。
 */
public class BaseBGMVoicePop extends BasePopupWindow {

    public BaseBGMVoicePop(Context context) {
        super(context);
        SeekBar seekBar = findViewById(R.id.sb_bgm_voice);
        seekBar.setMax(100);
        // Stored values above 100 are shown as full; for example, a stored 120 shows as 100. The
        // store itself is only rewritten once the bar moves.
        seekBar.setProgress(Math.min(MmkvDataUtils.getInstance().readInt("AudioVolume", 70), 100));
        // The listener is attached after the initial setProgress, so showing the stored value does
        // not write it back. fromUser is not checked, so later changes made in code are stored
        // too.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The channel is read again on every change, so the volume goes to whichever
                // channel is stored at that moment. With no channel, the value is only saved.
                String channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
                MmkvDataUtils.getInstance().writeInt("AudioVolume", progress);
                if (!TextUtils.isEmpty(channel)) {
                    AudioHelper.getInstance().adjustAudioMixingVolume(channel, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_bgm_voice);
    }
}
