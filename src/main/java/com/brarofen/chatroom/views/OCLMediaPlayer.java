/*
 * Wraps MediaPlayer so that its completion callback can be dropped. The constructor installs one
 * permanent listener on the base player that forwards to the stored listener.
 * setOnCompletionListener only swaps the stored one. reset, release and
 * removeAllCompletionListener clear it.
 */
package com.brarofen.chatroom.views;

import android.media.MediaPlayer;

/**
 * 房间内短音频（语音消息、音效）共用的播放器：记住当前的播放完成回调（OnCompletionListener），
 * 重置或释放后不再回调旧的监听
 */
public class OCLMediaPlayer extends MediaPlayer {

    private OnCompletionListener onCompletionListener;

    public OCLMediaPlayer() {
        super();
        // The base player's listener is set only here. The override below never calls super, so
        // this forwarder is never replaced.
        super.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void removeAllCompletionListener() {
        onCompletionListener = null;
    }

    @Override
    public void reset() {
        onCompletionListener = null;
        super.reset();
    }

    @Override
    public void release() {
        onCompletionListener = null;
        super.release();
    }
}
