/*
 * Stand-in for the Agora media player (Agora RTC, native decoders, not served here): keeps its
 * settings and observers; there is no decoder or audio output on this device, so opening a source
 * reports OPENING and then FAILED (codec not supported) to the observers on the main thread, and
 * play() answers that the player is in the wrong state.
 */
package io.agora.mediaplayer.internal;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.IMediaPlayer;
import io.agora.mediaplayer.IMediaPlayerAudioFrameObserver;
import io.agora.mediaplayer.IMediaPlayerCustomDataProvider;
import io.agora.mediaplayer.IMediaPlayerObserver;
import io.agora.mediaplayer.IMediaPlayerVideoFrameObserver;
import io.agora.mediaplayer.data.MediaPlayerSource;
import io.agora.mediaplayer.data.MediaStreamInfo;
import io.agora.rtc2.SpatialAudioParams;
import io.agora.rtc2.audio.IAudioSpectrumObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class AgoraMediaPlayer implements IMediaPlayer {

    private static final int ERR_OK = 0;
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_INVALID_STATE = -9;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IMediaPlayerObserver> observers = new CopyOnWriteArrayList<>();
    private volatile Constants.MediaPlayerState state = Constants.MediaPlayerState.PLAYER_STATE_IDLE;
    private String playSrc = "";
    private boolean muted;
    private int playoutVolume = 100;
    private int publishSignalVolume = 100;
    private int loopCount = 1;
    private boolean destroyed;

    @Override
    public int getMediaPlayerId() {
        return id;
    }

    private int openSource(String src) {
        if (destroyed) {
            return ERR_INVALID_STATE;
        }
        if (src == null || src.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        playSrc = src;
        setState(Constants.MediaPlayerState.PLAYER_STATE_OPENING, Constants.MediaPlayerReason.PLAYER_REASON_NONE);
        // The FAILED report is posted to the main looper, so every accepted open ends in
        // PLAYER_STATE_FAILED here; the real player reaches PLAYER_STATE_OPEN_COMPLETED for a
        // source it can play.
        handler.post(() -> {
            if (!destroyed && state == Constants.MediaPlayerState.PLAYER_STATE_OPENING) {
                setState(Constants.MediaPlayerState.PLAYER_STATE_FAILED,
                        Constants.MediaPlayerReason.PLAYER_REASON_CODEC_NOT_SUPPORTED);
            }
        });
        return ERR_OK;
    }

    private void setState(Constants.MediaPlayerState newState, Constants.MediaPlayerReason reason) {
        state = newState;
        for (IMediaPlayerObserver observer : observers) {
            observer.onPlayerStateChanged(newState, reason);
        }
    }

    @Override
    public int open(String url, long startPos) {
        return openSource(url);
    }

    @Override
    public int open(Uri uri, long startPos) {
        return openSource(uri == null ? null : uri.toString());
    }

    @Override
    public int openWithAgoraCDNSrc(String src, long startPos) {
        return openSource(src);
    }

    public int openWithCustomSource(long startPos, IMediaPlayerCustomDataProvider provider) {
        return openSource(provider == null ? null : "custom:" + provider);
    }

    @Override
    public int openWithMediaSource(MediaPlayerSource source) {
        if (source == null) {
            return ERR_INVALID_ARGUMENT;
        }
        return openSource(source.getUrl() != null ? source.getUrl() : source.getUri());
    }

    @Override
    public int play() {
        // This stub never enters PLAYER_STATE_OPEN_COMPLETED, so play() always returns
        // ERR_INVALID_STATE (-9); the real player starts playback after a successful open.
        return state == Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED ? ERR_OK : ERR_INVALID_STATE;
    }

    @Override
    public int pause() {
        return ERR_INVALID_STATE;
    }

    @Override
    public int stop() {
        handler.removeCallbacksAndMessages(null);
        if (state != Constants.MediaPlayerState.PLAYER_STATE_IDLE) {
            setState(Constants.MediaPlayerState.PLAYER_STATE_STOPPED, Constants.MediaPlayerReason.PLAYER_REASON_NONE);
            state = Constants.MediaPlayerState.PLAYER_STATE_IDLE;
        }
        playSrc = "";
        return ERR_OK;
    }

    @Override
    public int resume() {
        return ERR_INVALID_STATE;
    }

    @Override
    public int seek(long newPos) {
        return ERR_INVALID_STATE;
    }

    @Override
    public int mute(boolean muted) {
        this.muted = muted;
        return ERR_OK;
    }

    @Override
    public boolean getMute() {
        return muted;
    }

    @Override
    public int adjustPlayoutVolume(int volume) {
        playoutVolume = volume;
        return ERR_OK;
    }

    @Override
    public int getPlayoutVolume() {
        return playoutVolume;
    }

    @Override
    public int adjustPublishSignalVolume(int volume) {
        publishSignalVolume = volume;
        return ERR_OK;
    }

    @Override
    public int getPublishSignalVolume() {
        return publishSignalVolume;
    }

    @Override
    public long getDuration() {
        // Always 0 here because nothing is decoded; the real player returns the opened media's
        // duration in milliseconds.
        return 0;
    }

    @Override
    public long getPlayPosition() {
        return 0;
    }

    @Override
    public Constants.MediaPlayerState getState() {
        return state;
    }

    @Override
    public int getStreamCount() {
        return 0;
    }

    @Override
    public MediaStreamInfo getStreamInfo(int index) {
        // Always null here, and getStreamCount() always gives 0, whereas the real player describes
        // each stream of the opened media.
        return null;
    }

    @Override
    public String getPlaySrc() {
        return playSrc;
    }

    @Override
    public int setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        return ERR_OK;
    }

    @Override
    public int setPlaybackSpeed(int speed) {
        // The speed is ignored and 0 is returned; the real player changes the playback speed.
        return ERR_OK;
    }

    @Override
    public int selectAudioTrack(int index) {
        return ERR_INVALID_STATE;
    }

    @Override
    public int selectMultiAudioTrack(int playoutTrackIndex, int publishTrackIndex) {
        return ERR_INVALID_STATE;
    }

    @Override
    public int selectInternalSubtitle(int index) {
        return ERR_INVALID_STATE;
    }

    @Override
    public int setExternalSubtitle(String url) {
        return ERR_INVALID_STATE;
    }

    @Override
    public int setAudioDualMonoMode(int mode) {
        return ERR_OK;
    }

    @Override
    public int setAudioPitch(int pitch) {
        return ERR_OK;
    }

    @Override
    public int setPlayerOption(String key, int value) {
        return ERR_OK;
    }

    @Override
    public int setPlayerOptionString(String key, String value) {
        return ERR_OK;
    }

    @Override
    public int setRenderMode(int mode) {
        return ERR_OK;
    }

    @Override
    public int setView(View videoView) {
        return ERR_OK;
    }

    @Override
    public int setSpatialAudioParams(SpatialAudioParams params) {
        return ERR_OK;
    }

    @Override
    public int takeScreenshot(String filename) {
        return ERR_INVALID_STATE;
    }

    @Override
    public int registerPlayerObserver(IMediaPlayerObserver playerObserver) {
        if (playerObserver == null) {
            return ERR_INVALID_ARGUMENT;
        }
        if (!observers.contains(playerObserver)) {
            observers.add(playerObserver);
        }
        return ERR_OK;
    }

    @Override
    public int unRegisterPlayerObserver(IMediaPlayerObserver playerObserver) {
        observers.remove(playerObserver);
        return ERR_OK;
    }

    @Override
    public int registerAudioFrameObserver(IMediaPlayerAudioFrameObserver observer, int mode) {
        return ERR_OK;
    }

    @Override
    public int registerVideoFrameObserver(IMediaPlayerVideoFrameObserver videoFrameObserver) {
        // The observer is not kept, so no video frame ever reaches it, unlike with the real
        // player.
        return ERR_OK;
    }

    @Override
    public int registerMediaPlayerAudioSpectrumObserver(IAudioSpectrumObserver observer, int intervalInMS) {
        return ERR_OK;
    }

    @Override
    public int unregisterMediaPlayerAudioSpectrumObserver(IAudioSpectrumObserver observer) {
        return ERR_OK;
    }

    @Override
    public int enableAutoSwitchAgoraCDN(boolean enable) {
        return ERR_OK;
    }

    @Override
    public int getAgoraCDNLineCount() {
        return 0;
    }

    @Override
    public int getCurrentAgoraCDNIndex() {
        return 0;
    }

    @Override
    public int switchAgoraCDNLineByIndex(int index) {
        return ERR_INVALID_STATE;
    }

    @Override
    public int switchAgoraCDNSrc(String src, boolean syncPts) {
        return ERR_INVALID_STATE;
    }

    @Override
    public int renewAgoraCDNSrcToken(String token, long ts) {
        return ERR_OK;
    }

    @Override
    public int switchSrc(String src, boolean syncPts) {
        return ERR_INVALID_STATE;
    }

    @Override
    public int preloadSrc(String src, long startPos) {
        if (src == null || src.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        // Every preload is reported as PLAYER_PRELOAD_EVENT_ERROR on the main thread; the real
        // player preloads the source instead.
        handler.post(() -> {
            for (IMediaPlayerObserver observer : observers) {
                observer.onPreloadEvent(src, Constants.MediaPlayerPreloadEvent.PLAYER_PRELOAD_EVENT_ERROR);
            }
        });
        return ERR_OK;
    }

    @Override
    public int playPreloadedSrc(String src) {
        return ERR_INVALID_STATE;
    }

    @Override
    public int unloadSrc(String src) {
        return ERR_OK;
    }

    @Override
    public int destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        observers.clear();
        state = Constants.MediaPlayerState.PLAYER_STATE_IDLE;
        return ERR_OK;
    }
}
