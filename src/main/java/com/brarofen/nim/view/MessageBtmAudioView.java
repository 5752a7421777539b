/*
 * The voice panel view: it inflates its layout, exposes the record image for callers to attach
 * touch handling, and switches the tip text for each recording stage.
 */
package com.brarofen.nim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.nim.R;

/**
 * 语音面板：按住 mIvAudio 说话；提示文字跟着录音状态变（按住说话 / 上滑取消 / 松开取消）
 */
public class MessageBtmAudioView extends FrameLayout {

    public final ImageView mIvAudio;
    private final TextView mTvTip;

    public MessageBtmAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.nim_message_btm_audio, this, true);
        mIvAudio = findViewById(R.id.iv_message_audio_record);
        mTvTip = findViewById(R.id.tv_message_audio_tip);
    }

    /**
     * idle 为 true：未在录音
     */
    public void showIdle(boolean idle) {
        mTvTip.setText(idle ? "按住说话" : "手指上滑，取消发送");
        // The record image is selected while recording, letting its drawable show the active
        // state.
        mIvAudio.setSelected(!idle);
    }

    /**
     * Only the tip text changes here; the selected state set by showIdle is left as it is.
     */
    public void showCancel(boolean cancel) {
        mTvTip.setText(cancel ? "松开手指，取消发送" : "手指上滑，取消发送");
    }
}
