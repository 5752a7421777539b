/*
 * Drives KTV song playback for the room from one singleton and reports to a single registered
 * Callback. A singer calls open, which stops any current song, enters OPENING and either starts
 * singing at once when AudioHelper reports the song preloaded or has the engine load it. Singing
 * then starts only if that request is still the latest. A listener calls playByListener, which
 * plays no sound and only forwards the singer's synced positions. seek, togglePlay and
 * toggleOrigle reach the engine only for the singer, while stop, reset and onMusicCompleted all
 * end through stopPlaying. Public static fields carry request and background-music state that
 * destory clears.
 */
package com.brarofen.chatroom.ktvmusic;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.agora.api.AgoraKtvApi;
import com.brarofen.agora.api.IMusicLoadStateListener;
import com.brarofen.agora.api.KTVLoadMusicConfiguration;
import com.brarofen.agora.api.KTVLoadMusicMode;
import com.brarofen.agora.api.KTVLoadSongFailReason;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem;
import com.brarofen.chatroom.utils.agora.AudioHelper;

/**
 * 点歌房的歌曲播放器：演唱者经 KTV 引擎加载并演唱歌曲，听众只跟随演唱者同步来的进度显示歌词。
 * 播放状态通过注册的 Callback 告诉歌词 view。
 */
public class KtvMusicPlayer {
    /**
     * 当前混音播放的用途：0 点歌演唱，1 背景音乐，-1 没有
     */
    public static int is_bgm = -1;
    /**
     * 最后一次请求打开的歌曲编号；引擎打开完成时只播放与它一致的歌
     */
    public static String reqSongCode = "";
    /**
     * 等房间背景音乐停下后再播放的歌
     */
    public static KtvMusicItem prePareMusic = null;

    /**
     * 音轨模式：1 伴唱，2 原唱
     */
    private static final int AUDIO_MODE_ACCOMPANY = 1;
    /**
     * Passed unchanged to setKtvAudioDualMonoMode.
     */
    private static final int AUDIO_MODE_ORIGINAL = 2;

    private static final int STATE_IDLE = 0;
    private static final int STATE_OPENING = 1;
    private static final int STATE_PLAYING = 2;
    /**
     * Lifecycle: IDLE, then OPENING in startSong, then PLAYING in startSing or playByListener,
     * toggling with PAUSED in togglePlay; stopPlaying always returns to IDLE.
     */
    private static final int STATE_PAUSED = 3;

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile KtvMusicPlayer instance;

    /**
     * Engine load callbacks are posted here so their state checks run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only one observer is kept; registering replaces the previous one.
     */
    private Callback callback;
    private String channel = "";
    private int currentSingerUid;
    private KtvMusicItem playingSong;
    private String currSongCode = "";
    private int state = STATE_IDLE;
    /**
     * 听众模式：不播放声音，只跟随演唱者的进度
     */
    private boolean listener;
    /**
     * Persists across songs until init resets it, and startSing applies it each time a song
     * starts.
     */
    private int audioMode = AUDIO_MODE_ORIGINAL;
    /**
     * Milliseconds. Taken from the engine or the local cache for a singer, and from the item for a
     * listener.
     */
    private long duration;
    private String krcPath = "";

    public static KtvMusicPlayer getInstance() {
        if (instance == null) {
            synchronized (KtvMusicPlayer.class) {
                if (instance == null) {
                    instance = new KtvMusicPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * 进入房间时清空上一次的播放状态
     */
    public void init() {
        // Leaves the callback, channel, listener flag and static fields untouched.
        state = STATE_IDLE;
        playingSong = null;
        currSongCode = "";
        currentSingerUid = 0;
        audioMode = AUDIO_MODE_ORIGINAL;
        duration = 0;
        krcPath = "";
    }

    /**
     * 离开房间：停止播放并去掉观察者
     */
    public void destory() {
        // stop runs while the callback is still set, so the observer gets onMusicStop before it is
        // cleared.
        stop();
        callback = null;
        prePareMusic = null;
        reqSongCode = "";
    }

    public void registerPlayerObserver(Callback callback) {
        this.callback = callback;
    }

    public void unregisterPlayerObserver() {
        this.callback = null;
    }

    public void setCurrentRoomChannel(String channel) {
        // A null channel is stored as an empty string.
        this.channel = channel == null ? "" : channel;
    }

    public void setCurrentSingerUid(int uid) {
        this.currentSingerUid = uid;
    }

    public boolean isPlaying() {
        // OPENING counts as playing, so a mode switch during loading is sent to the engine
        // straight away.
        return state == STATE_OPENING || state == STATE_PLAYING;
    }

    public String getCurrSongCode() {
        return currSongCode;
    }

    /**
     * 正在播放（或准备中）的歌，没有时为 null
     */
    public KtvMusicItem isPlayingSongInfo() {
        return playingSong;
    }

    public int getCurrentAudioMode() {
        return audioMode;
    }

    /**
     * 歌曲时长（毫秒）
     */
    public long getSongDuration() {
        return duration;
    }

    /**
     * 演唱者打开一首歌：已预加载的直接开始演唱，否则先让 KTV 引擎加载；编号不是数字或加载失败时报打开失败
     */
    public void open(KtvMusicItem music) {
        if (music == null || TextUtils.isEmpty(music.getSong_code())) {
            return;
        }
        // Runs before listener is set to false, so it uses the previous session's flag, and a
        // previous listener session does not call stopKtvSing.
        stopPlaying();
        listener = false;
        is_bgm = 0;
        final String songCode = music.getSong_code();
        // Recorded before any loading, so a later open overwrites it and the load callbacks of the
        // older song are ignored.
        reqSongCode = songCode;
        // Runs before the code is parsed, so the observer sees onMusicOpening even for a code that
        // then fails with error -1.
        startSong(music);
        final long code;
        try {
            code = Long.parseLong(songCode);
        } catch (NumberFormatException e) {
            openError(songCode, -1);
            return;
        }
        // A result of 0 takes the preloaded path and skips the engine load entirely.
        if (AudioHelper.getInstance().isSongPreLoad(channel, songCode) == 0) {
            startSing(songCode);
            return;
        }
        KTVLoadMusicConfiguration configuration = new KTVLoadMusicConfiguration(songCode, false, currentSingerUid, KTVLoadMusicMode.LOAD_MUSIC_AND_LRC);
        AudioHelper.getInstance().loadMusic(code, configuration, new IMusicLoadStateListener() {
            @Override
            public void onMusicLoadSuccess(long loadedCode, String lyricUrl) {
                // The engine may call back on another thread; posting here puts the check and
                // startSing in order with open and stop on the main thread.
                handler.post(() -> {
                    // A newer request replaced this song while it was loading.
                    if (songCode.equals(reqSongCode) && state == STATE_OPENING) {
                        startSing(songCode);
                    }
                });
            }

            @Override
            public void onMusicLoadFail(long loadedCode, KTVLoadSongFailReason reason) {
                handler.post(() -> {
                    // The same guard keeps a failure of a replaced or stopped song from reporting
                    // an error for the current one.
                    if (songCode.equals(reqSongCode) && state == STATE_OPENING) {
                        openError(songCode, reason.getValue());
                    }
                });
            }
        });
    }

    private void startSing(String songCode) {
        AudioHelper.getInstance().startKtvSing(songCode, 0);
        // Applies the stored mode, so a switch made while the song was loading takes effect when
        // it starts.
        AudioHelper.getInstance().setKtvAudioDualMonoMode(channel, audioMode);
        long songDuration = AudioHelper.getInstance().getSongDuration();
        // For example, an engine value of 0 with 215000 cached gives 215000; if both are unknown,
        // the duration is 0.
        duration = songDuration > 0 ? songDuration : KtvMusicDownLoadManager.getInstance().getLocalDuration(songCode);
        if (callback != null) {
            callback.onMusicOpenCompleted((int) duration);
        }
        // Set after onMusicOpenCompleted, so the observer still sees OPENING inside that call.
        state = STATE_PLAYING;
        if (callback != null) {
            callback.onMusicPlaing();
        }
    }

    private void openError(String songCode, int error) {
        ApmDotHelper.dotUserPath("聊天室模块", "点歌：歌曲加载失败，歌曲Code = " + songCode);
        // The error is -1 for a non-numeric code, otherwise the engine's failure reason value.
        state = STATE_IDLE;
        if (callback != null) {
            callback.onMusicOpenError(error);
        }
    }

    /**
     * 听众：不出声音，进度由 setLrcPosition 跟随演唱者
     */
    public void playByListener(KtvMusicItem music) {
        if (music == null || TextUtils.isEmpty(music.getSong_code())) {
            return;
        }
        // Stops the engine if the previous session was a singer, before the listener flag is
        // switched on.
        stopPlaying();
        listener = true;
        startSong(music);
        duration = music.getDuration();
        // Jumps straight to PLAYING with no loading step, though startSong has already sent
        // onMusicOpening.
        state = STATE_PLAYING;
        if (callback != null) {
            callback.onMusicPlaing();
        }
    }

    private void startSong(KtvMusicItem music) {
        playingSong = music;
        currSongCode = music.getSong_code();
        state = STATE_OPENING;
        if (callback != null) {
            callback.onMusicOpening();
        }
    }

    /**
     * 演唱者同步来的进度（听众跟随显示歌词）；演唱者自己的进度由引擎直接交给歌词 view
     */
    public void setLrcPosition(int uid, int time) {
        // Positions are dropped for a singer, for any uid other than the current singer, and while
        // opening, paused or idle.
        if (!listener || uid != currentSingerUid || state != STATE_PLAYING) {
            return;
        }
        if (callback != null) {
            callback.onMusicPositionChanged(time);
        }
    }

    public void seek(long position) {
        // Ignored while idle or opening. A listener only moves the displayed position.
        if (state == STATE_PLAYING || state == STATE_PAUSED) {
            if (!listener) {
                AgoraKtvApi.Companion.get().seekSing(position);
            }
            if (callback != null) {
                callback.onMusicPositionChanged(position);
            }
        }
    }

    public void togglePlay() {
        // Has no effect while idle or opening.
        if (state == STATE_PLAYING) {
            if (!listener) {
                AgoraKtvApi.Companion.get().pauseSing();
            }
            state = STATE_PAUSED;
            if (callback != null) {
                callback.onMusicPause();
            }
        } else if (state == STATE_PAUSED) {
            if (!listener) {
                AgoraKtvApi.Companion.get().resumeSing();
            }
            state = STATE_PLAYING;
            if (callback != null) {
                callback.onMusicPlaing();
            }
        }
    }

    /**
     * 有伴唱轨的歌才能切原唱：类型 1（原唱伴唱分轨）和 4（同轨）
     */
    public boolean hasAccompaniment() {
        // For example, type 1 or 4 gives true, other types give false, and no current song gives
        // false.
        return playingSong != null && (playingSong.getType() == 1 || playingSong.getType() == 4);
    }

    /**
     * 原唱与伴唱互换
     */
    public void toggleOrigle() {
        // Flips even when nothing is playing; the stored mode is applied by the next startSing.
        audioMode = audioMode == AUDIO_MODE_ORIGINAL ? AUDIO_MODE_ACCOMPANY : AUDIO_MODE_ORIGINAL;
        if (isPlaying() && !listener) {
            AudioHelper.getInstance().setKtvAudioDualMonoMode(channel, audioMode);
        }
    }

    /**
     * KRC 歌词下载好了，交给歌词 view
     */
    public void onKrcResourceReady(String path) {
        // A null path becomes an empty string, and the observer is told only while a song is set.
        krcPath = path == null ? "" : path;
        if (callback != null && playingSong != null) {
            callback.onResourceReady(playingSong, krcPath);
        }
    }

    /**
     * 取歌曲文件信息（时长），结果通过 onMusicFileInfoGot 回调；本地不知道时长时为 0
     */
    public void getAudioFileInfo(String songCode, String resourceId) {
        // Answers at once from the local cache and reports 0 when the song's duration has not been
        // recorded.
        int localDuration = KtvMusicDownLoadManager.getInstance().getLocalDuration(songCode);
        if (callback != null) {
            callback.onMusicFileInfoGot(songCode, localDuration);
        }
    }

    /**
     * 停止播放，回调 onMusicStop
     */
    public void stop() {
        // onMusicStop fires only if a song was opening, playing or paused, so stopping while idle
        // stays silent.
        boolean wasActive = state != STATE_IDLE;
        stopPlaying();
        if (wasActive && callback != null) {
            callback.onMusicStop();
        }
    }

    /**
     * 清掉当前歌曲但不回调
     */
    public void reset() {
        // Also keeps the duration and audio mode, and sends no callback.
        stopPlaying();
        playingSong = null;
        currSongCode = "";
        krcPath = "";
    }

    /**
     * 一首歌结束（播完或演唱者下麦），回调 onMusicCompleted
     */
    public void onMusicCompleted() {
        // Unlike stop, the observer is notified even when nothing was playing.
        stopPlaying();
        playingSong = null;
        currSongCode = "";
        if (callback != null) {
            callback.onMusicCompleted();
        }
    }

    private void stopPlaying() {
        // A listener session never started the engine, so only a singer session calls stopKtvSing.
        // The state becomes IDLE in both cases.
        if (state != STATE_IDLE && !listener) {
            AudioHelper.getInstance().stopKtvSing();
        }
        state = STATE_IDLE;
    }

    /**
     * Implemented by the lyric view. Every method is called on the thread that changed the state,
     * or on the main thread for engine load results.
     */
    public interface Callback {
        void onPrepareResource();

        void onResourceReady(KtvMusicItem music, String krcPath);

        void onMusicOpening();

        void onMusicOpenCompleted(int duration);

        void onMusicOpenError(int error);

        void onMusicPlaing();

        void onMusicPause();

        void onMusicStop();

        void onMusicCompleted();

        void onMusicPositionChanged(long position);

        void onMusicFileInfoGot(String songCode, int duration);
    }
}
