package com.brarofen.yuewan.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;

/**
 * 匹配页语音播放：同一时间只播放一段语音，新的语音会替换正在播放的
 */
public class MatchMediaPlayerUtils {

    private static MatchMediaPlayerUtils instance;
    private MediaPlayer mMediaPlayer;
    /**
     * The clip asked for last; a clip that finishes preparing after another was asked for is not
     * started.
     */
    private String currentUrl = "";

    public static synchronized MatchMediaPlayerUtils getInstance() {
        if (instance == null) {
            instance = new MatchMediaPlayerUtils();
        }
        return instance;
    }

    private MediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        return mMediaPlayer;
    }

    /**
     * Stops what is playing and plays the clip at url once it is prepared, over and over when
     * isLooping. An empty url only stops the playing one.
     */
    public void resetMedia(final String url, boolean isLooping) {
        currentUrl = url == null ? "" : url;
        try {
            MediaPlayer player = getMediaPlayer();
            if (player.isPlaying()) {
                player.pause();
            }
            player.reset();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            player.setDataSource(url);
            player.setLooping(isLooping);
            player.setOnPreparedListener(mp -> {
                if (url.equals(currentUrl)) {
                    mp.start();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the playing clip; nothing happens when none plays.
     */
    public void pauseMedia() {
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
