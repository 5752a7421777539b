/*
 * Plays one voice clip at a time through a singleton wrapped around a shared static
 * OCLMediaPlayer. resetMedia loads a URL asynchronously and starts playback once it is prepared,
 * provided that URL is still the current one. startMedia starts playing, notifies
 * OnPreparedListener and the chat room service, and starts an 800 ms poll. The poll reports
 * position and duration while playing, and on its first non-playing tick it reports completion and
 * stops. release and stopMedia free the player and clear the bound view and listeners, and
 * getMediaPlayer builds a new player on next use.
 */
package com.brarofen.usercenter.util;

import com.brarofen.chatroom.utils.RxTimerUtil;
import com.brarofen.chatroom.views.OCLMediaPlayer;

import android.media.MediaPlayer;
import android.view.View;

import com.brarofen.usercenter.ARouterUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class MediaPlayerFromRecodeUtils {
    /**
     * Holds the most recently requested URL and decides whether a finished prepare may start.
     */
    private String currentUrl = "";
    /**
     * A weak reference, so the bound view can still be collected; bindView(null) clears it.
     */
    private static WeakReference<View> mVoiceViewRef;
    /**
     * Static and shared; release sets it to null, and getMediaPlayer recreates it.
     */
    private static OCLMediaPlayer mMediaPlayer = new OCLMediaPlayer();
    private static MediaPlayerFromRecodeUtils mediaPlayerUtils = new MediaPlayerFromRecodeUtils();


    private RxTimerUtil mRxTimerUtil;

    private MediaPlayerFromRecodeUtils() {
        //初始化变量
        if (mRxTimerUtil == null) {
            mRxTimerUtil = new RxTimerUtil();
        }
    }

    /**
     * Creates a fresh player after release has set the field to null.
     */
    public static OCLMediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null)
            mMediaPlayer = new OCLMediaPlayer();
        return mMediaPlayer;
    }

    public static MediaPlayerFromRecodeUtils getInstance() {
        if (mediaPlayerUtils == null)
            mediaPlayerUtils = new MediaPlayerFromRecodeUtils();
        return mediaPlayerUtils;
    }

    public static void bindView(View view) {
        if (view == null) {
            mVoiceViewRef = null;
            return;
        }

        mVoiceViewRef = new WeakReference<>(view);
    }

    public static View getBindView() {
        return mVoiceViewRef != null ? mVoiceViewRef.get() : null;
    }

    public boolean getState() {
        return getMediaPlayer().isPlaying();
    }

    /**
     * Example: resetMedia(A) followed by resetMedia(B) sets currentUrl to B, so a prepared
     * callback for A compares A with B and doesn't start. If setDataSource throws an IOException,
     * nothing plays, but currentUrl stays set.
     */
    public void resetMedia(String mp3Url) {
        currentUrl = mp3Url;
        if (getMediaPlayer().isPlaying()) {
            getMediaPlayer().pause();
        }
        try {
            getMediaPlayer().reset();
            getMediaPlayer().setDataSource(mp3Url);
            getMediaPlayer().prepareAsync();
            getMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mp3Url.equals(currentUrl)) {
                        MediaPlayerFromRecodeUtils.this.startMedia();
                    }
                }
            });
        } catch (IOException e) {
        }
    }

    /**
     * Calls roomVolumeProcessing(1) only when the chat room service can be found.
     */
    public void startMedia() {
        getMediaPlayer().start();
        if (onPreparedListener != null)
            onPreparedListener.onPrepare(getMediaPlayer());

        initTimerInterval();
        if (ARouterUtil.navigationChatRoomService() != null)
            ARouterUtil.navigationChatRoomService().roomVolumeProcessing(1);


    }

    private void initTimerInterval() {
        //初始化interval 控件
        if (mRxTimerUtil != null) {
            // Cancels any previous poll so only one timer runs at a time.
            mRxTimerUtil.cancel();
            mRxTimerUtil.interval(800, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    // Times are in milliseconds. Pausing also counts as not playing, so the next
                    // tick reports onPlayComplete and ends the poll.
                    if (onPlayerPositionListener != null && getMediaPlayer().isPlaying()) {
                        int duration = getMediaPlayer().getDuration();
                        int currentPosition = getMediaPlayer().getCurrentPosition();
                        onPlayerPositionListener.getRemainPosition(currentPosition,duration);
                    } else {
                        if (onPlayerPositionListener != null)
                            onPlayerPositionListener.onPlayComplete();
                        if (mRxTimerUtil != null)
                            mRxTimerUtil.cancel();
                    }
                }
            });
        }
    }

    public void pauseMedia() {
        getMediaPlayer().pause();
    }

    /**
     * The timer isn't cancelled here, but with the listener now null its next tick goes to the
     * else branch and cancels itself.
     */
    public void release() {
        bindView(null);
        setOnPlayerPositionListener(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.removeAllCompletionListener();
            mMediaPlayer.release();
            currentUrl = "";
            mMediaPlayer = null;
        }
    }

    public void stopMedia() {
        // Unlike release alone, this also cancels the timer at once.
        release();
        setOnPlayerPositionListener(null);
        bindView(null);
        if (mRxTimerUtil != null)
            mRxTimerUtil.cancel();
    }


    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    /**
     * Called from startMedia after start, not from the MediaPlayer's own prepared callback.
     */
    OnPreparedListener onPreparedListener;

    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public interface OnPreparedListener {
        void onPrepare(MediaPlayer mp);
    }


    /**
     * Written by the setters and read from the timer callback.
     */
    private volatile OnPlayerPositionListener onPlayerPositionListener;

    public void setOnPlayerPositionListener(OnPlayerPositionListener listener) {
        this.onPlayerPositionListener = listener;
    }

    public interface OnPlayerPositionListener {
        //当前播放位置与总时长(毫秒)
        void getRemainPosition(int currentPosition, int duration);

        //播放完成
        void onPlayComplete();
    }
}
