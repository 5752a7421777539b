/*
 * Plays one audio clip at a time through a single shared static player: a raw resource is prepared
 * synchronously and started at once, while a network url is prepared asynchronously and started
 * from the prepared callback. One listener field receives start, completion and error events, and
 * currentUrl records the latest requested url so a late asynchronous preparation does not start
 * stale audio. stopMedia and stopMediaAndCallback release the player and null it out, and
 * getMediaPlayer then lazily builds a new one on the next call. getAudioDuration works
 * independently on its own temporary MediaPlayer.
 */
package com.brarofen.chatroom.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.chatroom.views.OCLMediaPlayer;

public class SingleMediaPlayerUtils {

    /**
     * Shared by every caller; after a stop method nulls it, the next getMediaPlayer call creates a
     * fresh player, so code must always go through getMediaPlayer rather than this field.
     */
    private static OCLMediaPlayer mMediaPlayer = new OCLMediaPlayer();
    //当前播放器状态监听回调
    OnPlayerStateListener onPlayerStateListener;
    //当前播放的url
    private String currentUrl = "";

    public static OCLMediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new OCLMediaPlayer();
        }
        return mMediaPlayer;
    }

    private static SingleMediaPlayerUtils mediaPlayerUtils = new SingleMediaPlayerUtils();

    public static SingleMediaPlayerUtils getInstance() {
        if (mediaPlayerUtils == null) {
            mediaPlayerUtils = new SingleMediaPlayerUtils();
        }
        return mediaPlayerUtils;
    }

    /**
     * 返回播放状态
     */
    public boolean getState() {
        // Any exception while querying the player is treated as not playing, so callers get false
        // instead of a crash.
        try {
            return getMediaPlayer().isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @param mp3Url                网络音频url
     * @param ifStartLocationFile   是否是本地音频文件
     * @param locationVoiceFilePath 本地音频资源id
     */
    public void resetMedia(final String mp3Url, boolean ifStartLocationFile, final int locationVoiceFilePath) {
        // Set before loading so the prepared callback of this call compares against the newest
        // url; a later resetMedia or setCurrentUrl with another value prevents this clip from
        // starting.
        this.currentUrl = mp3Url;
        //1.正在播放则先暂停
        if (getMediaPlayer().isPlaying()) {
            getMediaPlayer().pause();
        }
        try {
            //加载多媒体所需要播放的文件
            getMediaPlayer().reset();
            if (ifStartLocationFile) {
                // locationVoiceFilePath is used as a raw resource id; the descriptor's offset and
                // length select that clip inside the package file.
                AssetFileDescriptor afd = AppContext.mAppContext.getResources().openRawResourceFd(locationVoiceFilePath);
                getMediaPlayer().setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } else {
                getMediaPlayer().setDataSource(mp3Url);
            }
            if (ifStartLocationFile) {
                // Local clips block until prepared and then start immediately, so onPrepare fires
                // before this method returns.
                getMediaPlayer().prepare();
                startMedia();
                getMediaPlayer().setLooping(false);

            } else {
                getMediaPlayer().prepareAsync();
                // Registered after prepareAsync; start happens only if mp3Url still equals
                // currentUrl, e.g. resetMedia("a") followed by setCurrentUrl("b") leaves "a"
                // prepared but silent.
                getMediaPlayer().setOnPreparedListener(mp -> {
                    if (mp3Url.equals(currentUrl)) {//仅在仍是当前url时开始播放
                        startMedia();
                    }
                });
            }
            //异常回调监听
            getMediaPlayer().setOnErrorListener((mp, what, extra) -> {
                if (onPlayerStateListener != null) {
                    if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
                        BaseToastUtils.getInstance().showToast("音频格式有误");
                    } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                        BaseToastUtils.getInstance().showToast("音频播放超时");
                    } else {
                        BaseToastUtils.getInstance().showToast("音频播放失败");
                    }
                    onPlayerStateListener.onPlayError(mp, extra);
                }
                return false;
            });
            //结束播放回调监听
            getMediaPlayer().setOnCompletionListener(mp -> {
                if (onPlayerStateListener != null) {
                    onPlayerStateListener.onCompletion(mp);
                }
            });
        } catch (Exception e) {
            // Setup failures are only logged; no listener callback fires, so callers see neither
            // start nor completion.
            Log.d("dsd", e.getMessage());
        }
    }

    /**
     * Stores the listener first so callbacks raised while loading already reach it.
     */
    public void resetMedia(final String mp3Url, boolean ifStartLocationFile, final int locationVoiceFilePath, OnPlayerStateListener onPlayerStateListener1) {
        setOnPlayerStateListener(onPlayerStateListener1);
        resetMedia(mp3Url, ifStartLocationFile, locationVoiceFilePath);
    }

    /**
     * 开始播放音频
     */
    public void startMedia() {
        // onPrepare is raised after start, so it signals that playback has begun for both local
        // and network clips.
        getMediaPlayer().start();
        //准备播放回调
        if (onPlayerStateListener != null) {
            onPlayerStateListener.onPrepare(getMediaPlayer());
        }
    }

    /**
     * 获取音频时长
     *
     * @param filePath 音频文件路径
     */
    public static int getAudioDuration(String filePath) {
        MediaPlayer mediaPlayer = null;
        int duration = 0;
        try {
            if (TextUtils.isEmpty(filePath)) {
                return duration;
            }
            if (!filePath.startsWith("file://")) {
                filePath = "file://" + filePath;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (Exception e) {
            duration = -1;
            e.printStackTrace();
        } finally {
            // The temporary player is always released here, whether preparation succeeded or
            // threw.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        }
        return duration;
    }

    /**
     * 暂停播放
     */
    public void pauseMedia() {
        // Pause is only issued while playing, avoiding calls in states where pausing is not
        // allowed.
        if (getMediaPlayer().isPlaying()) {
            getMediaPlayer().pause();
        }
    }

    /**
     * 结束播放音频
     */
    public void stopMedia() {
        // The listener is kept and no completion callback is raised, unlike stopMediaAndCallback.
        if (mMediaPlayer != null) {
            mMediaPlayer.removeAllCompletionListener();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 中断播放，抛出结束播放事件
     */
    public void stopMediaAndCallback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.removeAllCompletionListener();
            mMediaPlayer.release();
            if (onPlayerStateListener != null) {
                // The completion callback receives the already released player, and the listener
                // is then cleared so a later session needs a new one.
                onPlayerStateListener.onCompletion(mMediaPlayer);
                onPlayerStateListener = null;
            }
            mMediaPlayer = null;
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Changing this value stops a pending network preparation from starting playback.
     */
    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    /**
     * 设置播放状态监听回调
     */
    public void setOnPlayerStateListener(OnPlayerStateListener mOnPlayerStateListener) {
        this.onPlayerStateListener = mOnPlayerStateListener;
    }

    /**
     * 播放器状态监听回调
     */
    public interface OnPlayerStateListener {
        // 播放准备回调
        void onPrepare(MediaPlayer player);

        // 播放完成回调
        void onCompletion(MediaPlayer player);

        //播放失败回调
        default void onPlayError(MediaPlayer player, int playErrorType) {
        }
    }
}
