package com.brarofen.group.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One MediaPlayer shared by the voice pages of the files viewer, so that at most one voice plays.
 * resetMedia opens a new source and plays it once prepared; pauseMedia and startMedia pause and
 * resume it; stopMedia stops it and drops the source.
 */
public class FilesDetailsVoicePlayerUtils {
    private static FilesDetailsVoicePlayerUtils instance;
    private final MediaPlayer mediaPlayer;
    private boolean prepared;

    private FilesDetailsVoicePlayerUtils() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                mp.reset();
                return true;
            }
        });
    }

    public static synchronized FilesDetailsVoicePlayerUtils getInstance() {
        if (instance == null) {
            instance = new FilesDetailsVoicePlayerUtils();
        }
        return instance;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * True while the voice plays.
     */
    public boolean getState() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void resetMedia(String path) {
        prepared = false;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            mediaPlayer.reset();
        }
    }

    public void startMedia() {
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void pauseMedia() {
        if (getState()) {
            mediaPlayer.pause();
        }
    }

    public void stopMedia() {
        if (prepared) {
            mediaPlayer.stop();
        }
        prepared = false;
        mediaPlayer.reset();
    }
}
