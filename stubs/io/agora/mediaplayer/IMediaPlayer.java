/*
 * Stand-in for the Agora media player's IMediaPlayer (Agora RTC, native, not served here).
 */
package io.agora.mediaplayer;

import android.net.Uri;
import android.view.View;

import io.agora.mediaplayer.data.MediaPlayerSource;
import io.agora.mediaplayer.data.MediaStreamInfo;
import io.agora.rtc2.SpatialAudioParams;
import io.agora.rtc2.audio.IAudioSpectrumObserver;

public interface IMediaPlayer {
    int getMediaPlayerId();

    int open(String url, long startPos);

    int open(Uri uri, long startPos);

    int openWithAgoraCDNSrc(String src, long startPos);

    int openWithMediaSource(MediaPlayerSource source);

    int play();

    int pause();

    int stop();

    int resume();

    int seek(long newPos);

    int mute(boolean muted);

    boolean getMute();

    int adjustPlayoutVolume(int volume);

    int getPlayoutVolume();

    int adjustPublishSignalVolume(int volume);

    int getPublishSignalVolume();

    long getDuration();

    long getPlayPosition();

    Constants.MediaPlayerState getState();

    int getStreamCount();

    MediaStreamInfo getStreamInfo(int index);

    String getPlaySrc();

    int setLoopCount(int loopCount);

    int setPlaybackSpeed(int speed);

    int selectAudioTrack(int index);

    int selectMultiAudioTrack(int playoutTrackIndex, int publishTrackIndex);

    int selectInternalSubtitle(int index);

    int setExternalSubtitle(String url);

    int setAudioDualMonoMode(int mode);

    int setAudioPitch(int pitch);

    int setPlayerOption(String key, int value);

    int setPlayerOptionString(String key, String value);

    int setRenderMode(int mode);

    int setView(View videoView);

    int setSpatialAudioParams(SpatialAudioParams params);

    int takeScreenshot(String filename);

    int registerPlayerObserver(IMediaPlayerObserver playerObserver);

    int unRegisterPlayerObserver(IMediaPlayerObserver playerObserver);

    int registerAudioFrameObserver(IMediaPlayerAudioFrameObserver observer, int mode);

    int registerVideoFrameObserver(IMediaPlayerVideoFrameObserver videoFrameObserver);

    int registerMediaPlayerAudioSpectrumObserver(IAudioSpectrumObserver observer, int intervalInMS);

    int unregisterMediaPlayerAudioSpectrumObserver(IAudioSpectrumObserver observer);

    int enableAutoSwitchAgoraCDN(boolean enable);

    int getAgoraCDNLineCount();

    int getCurrentAgoraCDNIndex();

    int switchAgoraCDNLineByIndex(int index);

    int switchAgoraCDNSrc(String src, boolean syncPts);

    int renewAgoraCDNSrcToken(String token, long ts);

    int switchSrc(String src, boolean syncPts);

    int preloadSrc(String src, long startPos);

    int playPreloadedSrc(String src);

    int unloadSrc(String src);

    int destroy();
}
