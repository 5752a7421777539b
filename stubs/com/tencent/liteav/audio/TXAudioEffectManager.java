/*
 * Stand-in for Tencent LiteAV's TXAudioEffectManager (Tencent RTC, native, not served here): voice
 * effects and background music. The settings are kept; with no audio output here a music track
 * can't be played: startPlayMusic tells the track's observer that it failed to start.
 */
package com.tencent.liteav.audio;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TXAudioEffectManager {

    /** The error a music track reports when it can't be opened. */
    public static final int ERR_MUSIC_OPEN_FAILED = -4001;

    public enum TXVoiceChangerType {
        TXLiveVoiceChangerType_0, TXLiveVoiceChangerType_1, TXLiveVoiceChangerType_2, TXLiveVoiceChangerType_3,
        TXLiveVoiceChangerType_4, TXLiveVoiceChangerType_5, TXLiveVoiceChangerType_6, TXLiveVoiceChangerType_7,
        TXLiveVoiceChangerType_8, TXLiveVoiceChangerType_9, TXLiveVoiceChangerType_10, TXLiveVoiceChangerType_11
    }

    public enum TXVoiceReverbType {
        TXLiveVoiceReverbType_0, TXLiveVoiceReverbType_1, TXLiveVoiceReverbType_2, TXLiveVoiceReverbType_3,
        TXLiveVoiceReverbType_4, TXLiveVoiceReverbType_5, TXLiveVoiceReverbType_6, TXLiveVoiceReverbType_7,
        TXLiveVoiceReverbType_8, TXLiveVoiceReverbType_9, TXLiveVoiceReverbType_10, TXLiveVoiceReverbType_11
    }

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public static class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;
        public boolean isShortFile;
        public long startTimeMS;
        public long endTimeMS;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private final Map<Integer, Integer> playoutVolumes = new HashMap<>();
    private TXVoiceChangerType voiceChangerType = TXVoiceChangerType.TXLiveVoiceChangerType_0;
    private TXVoiceReverbType voiceReverbType = TXVoiceReverbType.TXLiveVoiceReverbType_0;
    private boolean earMonitor;
    private int earMonitorVolume = 100;
    private int voiceCaptureVolume = 100;
    private int allMusicVolume = 100;

    public void setVoiceChangerType(TXVoiceChangerType type) {
        voiceChangerType = type;
    }

    public void setVoiceReverbType(TXVoiceReverbType type) {
        voiceReverbType = type;
    }

    public void enableVoiceEarMonitor(boolean enable) {
        earMonitor = enable;
    }

    public void setVoiceEarMonitorVolume(int volume) {
        earMonitorVolume = volume;
    }

    public void setVoiceCaptureVolume(int volume) {
        voiceCaptureVolume = volume;
    }

    public synchronized void setMusicObserver(int id, TXMusicPlayObserver observer) {
        if (observer == null) {
            observers.remove(id);
        } else {
            observers.put(id, observer);
        }
    }

    public boolean startPlayMusic(AudioMusicParam param) {
        if (param == null) {
            return false;
        }
        final int id = param.id;
        handler.post(() -> {
            TXMusicPlayObserver observer;
            synchronized (this) {
                observer = observers.get(id);
            }
            if (observer != null) {
                observer.onStart(id, ERR_MUSIC_OPEN_FAILED);
            }
        });
        return true;
    }

    /**
     * Empty in this stub, since no track ever plays; the SDK stops, pauses or resumes the track
     * with this id.
     */
    public void stopPlayMusic(int id) {
    }

    public void pausePlayMusic(int id) {
    }

    public void resumePlayMusic(int id) {
    }

    public void setMusicPlayoutVolume(int id, int volume) {
        playoutVolumes.put(id, volume);
    }

    /**
     * Ignored here, and so are track and seek calls; only setMusicPlayoutVolume keeps its value,
     * with no track playing to apply it to.
     */
    public void setMusicPublishVolume(int id, int volume) {
    }

    public void setMusicTrack(int id, int trackIndex) {
    }

    public void setAllMusicVolume(int volume) {
        allMusicVolume = volume;
    }

    public void seekMusicToPosInMS(int id, int pts) {
    }

    /**
     * Always 0 in this stub, where the SDK gives the playing track's position.
     */
    public long getMusicCurrentPosInMS(int id) {
        return 0;
    }

    /**
     * Always 0 in this stub, whereas the SDK reads the duration of the file at path.
     */
    public long getMusicDurationInMS(String path) {
        return 0;
    }
}
