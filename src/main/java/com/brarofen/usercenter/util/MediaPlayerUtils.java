/*
 * Keeps one shared OCLMediaPlayer in a static field and plays audio from a URL through a singleton
 * wrapper. resetMedia records the requested URL, pauses and resets the player, and starts
 * asynchronous preparation. When preparation finishes, playback starts only if that URL is still
 * the current one, and startMedia then notifies the optional OnPreparedListener. stopMedia
 * releases the player and clears the field, and the next getMediaPlayer call builds a fresh one.
 */
package com.brarofen.usercenter.util;

import com.brarofen.chatroom.views.OCLMediaPlayer;

import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlayerUtils {
   private  static OCLMediaPlayer mMediaPlayer = new OCLMediaPlayer();

  private static MediaPlayerUtils mediaPlayerUtils = new MediaPlayerUtils();
  OnPreparedListener onPreparedListener;

  /**
   * Recreates the player after stopMedia has nulled the field, so callers after a stop get a new,
   * unprepared instance.
   */
  public static OCLMediaPlayer getMediaPlayer() {
    if (mMediaPlayer == null) {
      mMediaPlayer = new OCLMediaPlayer();
    }
    return mMediaPlayer;
  }

  public static MediaPlayerUtils getInstance() {
    if (mediaPlayerUtils == null) {
      mediaPlayerUtils = new MediaPlayerUtils();
    }
    return mediaPlayerUtils;
  }

  private String currentUrl = "";

  public void resetMedia(final String mp3Url) {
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
        public void onPrepared(MediaPlayer mediaPlayer) {
          // Guards against stale preparations. After resetMedia(A) and then resetMedia(B), only a
          // prepare for B matches currentUrl and starts playback; if setCurrentUrl changed the
          // value in between, nothing starts.
          if (mp3Url.equals(currentUrl)) {
            startMedia();
          }
        }
      });
    } catch (IOException e) {

    }
  }

  /**
   * Starts playback and then passes the player to the listener, which fires on every startMedia
   * call, not only after a preparation.
   */
  public void startMedia() {
    getMediaPlayer().start();
    if (onPreparedListener != null) {
      onPreparedListener.onPrepare(getMediaPlayer());
    }
  }


  public void pauseMedia() {
    getMediaPlayer().pause();
  }

  /**
   * Removes completion listeners before release, then leaves mMediaPlayer null until
   * getMediaPlayer next builds one.
   */
  public void stopMedia() {
    if (mMediaPlayer != null) {
      mMediaPlayer.removeAllCompletionListener();
      mMediaPlayer.release();
      mMediaPlayer = null;
    }
  }

  public String getCurrentUrl() {
    return currentUrl;
  }

  public void setCurrentUrl(String currentUrl) {
    this.currentUrl = currentUrl;
  }

  public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
    this.onPreparedListener = onPreparedListener;
  }

  public interface OnPreparedListener {
    void onPrepare(MediaPlayer mediaPlayer);
  }
}
