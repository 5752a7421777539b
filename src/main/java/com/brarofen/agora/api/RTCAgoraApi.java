package com.brarofen.agora.api;

import android.content.Context;

import com.brarofen.agora.R;
import com.brarofen.agora.utils.AgoraLogUtils;

import io.agora.mccex.IMusicContentCenterExEventHandler;
import io.agora.mccex.IMusicContentCenterExScoreEventHandler;
import io.agora.mediaplayer.IMediaPlayerObserver;
import com.brarofen.twmusic.TwMusicCallBack;

import io.agora.mediaplayer.Constants;
import io.agora.mediaplayer.IMediaPlayer;
import io.agora.mediaplayer.IMediaPlayerObserver;
import io.agora.mediaplayer.data.CacheStatistics;
import io.agora.mediaplayer.data.PlayerPlaybackStats;
import io.agora.mediaplayer.data.PlayerUpdatedInfo;
import io.agora.mediaplayer.data.SrcInfo;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ChannelMediaRelayConfiguration;
import io.agora.rtc2.IAudioFrameObserver;
import io.agora.rtc2.IMediaExtensionObserver;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.ScreenCaptureParameters;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.ChannelMediaInfo;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

/**
 * The room's Agora RTC engine: created once by RTCAgoraHelper.initRTCEngine with the helper as
 * its event handler, it joins and leaves the voice channel, switches between speaking and
 * listening, mutes, mixes background music and runs the video calls. Each call is logged through
 * AgoraLogUtils under ANDROID_RTC_AGORA_API and answers -1 while no engine exists.
 */
public class RTCAgoraApi {
    public static final String ANDROID_RTC_AGORA_API = "android_sdk_rtc_agora_api";

    /**
     * Whether the local microphone is live: joined as a speaker and not muted.
     */
    public static boolean hasOpenLicaoAudio = false;

    private static volatile RTCAgoraApi instance;
    private static RtcEngine mRtcEngine;
    private static IRtcEngineEventHandler mEventHandler;
    private static IMediaPlayerObserver mMediaPlayerObserver;

    /**
     * The song player of the ysd calls: one media player of the engine, created on first use. The
     * song it plays, the callback that hears it and the room's token for the song service are kept
     * until destroyYsdMusic.
     */
    private static IMediaPlayer mYsdPlayer;
    private static TwMusicCallBack mYsdCallBack;
    private static String mYsdSong = "";
    private static String mYsdToken = "";
    private static int mYsdVolume = 100;
    /**
     * true plays the original vocal (audio track 0), false the accompaniment (track 1).
     */
    private static boolean mYsdOriginal = true;

    public static RTCAgoraApi getInstance() {
        if (instance == null) {
            synchronized (RTCAgoraApi.class) {
                if (instance == null) {
                    instance = new RTCAgoraApi();
                }
            }
        }
        return instance;
    }

    public static RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    private static void log(String msg) {
        AgoraLogUtils.getInstance().writeLog(ANDROID_RTC_AGORA_API, msg);
    }

    /**
     * Creates the engine with the test environment's app id when isTestEnvironment, else the
     * release one; the engine's events go to eventHandler and extension events to
     * extensionObserver. The music center and song player handlers go to the song player, which
     * this class does not start yet.
     */
    public void create(Context context, boolean isTestEnvironment, IRtcEngineEventHandler eventHandler,
                       IMusicContentCenterExEventHandler mccExEventHandler,
                       IMusicContentCenterExScoreEventHandler mccExScoreEventHandler,
                       IMediaPlayerObserver mediaPlayerObserver,
                       IMediaExtensionObserver extensionObserver) throws Exception {
        log("create(" + isTestEnvironment + ")");
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = context.getApplicationContext();
        config.mAppId = context.getString(isTestEnvironment ? R.string.android_agora_app_id_test : R.string.android_agora_app_id);
        config.mEventHandler = eventHandler;
        config.mExtensionObserver = extensionObserver;
        mRtcEngine = RtcEngine.create(config);
        mEventHandler = eventHandler;
        mMediaPlayerObserver = mediaPlayerObserver;
    }

    public int setChannelProfile(int profile) {
        log("setChannelProfile(" + profile + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.setChannelProfile(profile);
    }

    /**
     * 1 speaks (broadcaster), 2 listens (audience).
     */
    public int setClientRole(int role) {
        log("setClientRole(" + role + ")");
        if (mRtcEngine == null) return -1;
        int result = mRtcEngine.setClientRole(role);
        if (role != 1) {
            hasOpenLicaoAudio = false;
        }
        return result;
    }

    public int setAudioProfile(int profile, int scenario) {
        log("setAudioProfile(" + profile + "," + scenario + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.setAudioProfile(profile, scenario);
    }

    public static int setAudioScenario(int scenario) {
        log("setAudioScenario(" + scenario + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.setAudioScenario(scenario);
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return mRtcEngine == null ? -1 : mRtcEngine.enableAudioVolumeIndication(interval, smooth, reportVad);
    }

    public static int setParameters(String parameters) {
        log("setParameters(" + parameters + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.setParameters(parameters);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid, ChannelMediaOptions options) {
        log("joinChannel(" + channelName + "," + uid + ")");
        if (mRtcEngine == null) return -1;
        int result = mRtcEngine.joinChannel(token, channelName, uid, options);
        if (result == 0 && options != null && Boolean.TRUE.equals(options.publishMicrophoneTrack)) {
            hasOpenLicaoAudio = true;
        }
        return result;
    }

    public static int updateChannelMediaOptions(ChannelMediaOptions options) {
        log("updateChannelMediaOptions()");
        if (mRtcEngine == null) return -1;
        int result = mRtcEngine.updateChannelMediaOptions(options);
        if (result == 0 && options != null && options.publishMicrophoneTrack != null) {
            hasOpenLicaoAudio = options.publishMicrophoneTrack;
        }
        return result;
    }

    public int leaveChannel() {
        log("leaveChannel()");
        hasOpenLicaoAudio = false;
        return mRtcEngine == null ? -1 : mRtcEngine.leaveChannel();
    }

    public int enableAudio() {
        return mRtcEngine == null ? -1 : mRtcEngine.enableAudio();
    }

    public static int enableLocalAudio(boolean enabled) {
        log("enableLocalAudio(" + enabled + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.enableLocalAudio(enabled);
    }

    public int muteLocalAudioStream(boolean muted) {
        log("muteLocalAudioStream(" + muted + ")");
        if (mRtcEngine == null) return -1;
        hasOpenLicaoAudio = !muted;
        return mRtcEngine.muteLocalAudioStream(muted);
    }

    public static int muteRemoteAudioStream(int uid, boolean muted) {
        return mRtcEngine == null ? -1 : mRtcEngine.muteRemoteAudioStream(uid, muted);
    }

    public static int muteRemoteVideoStream(int uid, boolean muted) {
        return mRtcEngine == null ? -1 : mRtcEngine.muteRemoteVideoStream(uid, muted);
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return mRtcEngine == null ? -1 : mRtcEngine.muteAllRemoteAudioStreams(muted);
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return mRtcEngine == null ? -1 : mRtcEngine.adjustPlaybackSignalVolume(volume);
    }

    public static int setAudioEffectPreset(int preset) {
        log("setAudioEffectPreset(" + preset + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.setAudioEffectPreset(preset);
    }

    public int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        log("startAudioMixing(" + filePath + "," + startPos + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.startAudioMixing(filePath, loopback, cycle, startPos);
    }

    public int stopAudioMixing() {
        return mRtcEngine == null ? -1 : mRtcEngine.stopAudioMixing();
    }

    public int pauseAudioMixing() {
        return mRtcEngine == null ? -1 : mRtcEngine.pauseAudioMixing();
    }

    public int resumeAudioMixing() {
        return mRtcEngine == null ? -1 : mRtcEngine.resumeAudioMixing();
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        return mRtcEngine == null ? -1 : mRtcEngine.adjustAudioMixingPlayoutVolume(volume);
    }

    public int getAudioMixingCurrentPosition() {
        return mRtcEngine == null ? -1 : mRtcEngine.getAudioMixingCurrentPosition();
    }

    public int setAudioMixingPosition(int pos) {
        return mRtcEngine == null ? -1 : mRtcEngine.setAudioMixingPosition(pos);
    }

    public int enableLocalVideo(boolean enabled) {
        return mRtcEngine == null ? -1 : mRtcEngine.enableLocalVideo(enabled);
    }

    public int muteLocalVideoStream(boolean muted) {
        return mRtcEngine == null ? -1 : mRtcEngine.muteLocalVideoStream(muted);
    }

    public int setupLocalVideo(VideoCanvas local) {
        return mRtcEngine == null ? -1 : mRtcEngine.setupLocalVideo(local);
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return mRtcEngine == null ? -1 : mRtcEngine.setupRemoteVideo(remote);
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return mRtcEngine == null ? -1 : mRtcEngine.setVideoEncoderConfiguration(config);
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return mRtcEngine == null ? -1 : mRtcEngine.setBeautyEffectOptions(enabled, options);
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return mRtcEngine == null ? -1 : mRtcEngine.setRemoteVideoStreamType(uid, streamType);
    }

    public static int startScreenCapture(ScreenCaptureParameters parameters) {
        log("startScreenCapture()");
        return mRtcEngine == null ? -1 : mRtcEngine.startScreenCapture(parameters);
    }

    public static int updateScreenCaptureParameters(ScreenCaptureParameters parameters) {
        return mRtcEngine == null ? -1 : mRtcEngine.updateScreenCaptureParameters(parameters);
    }

    public static int stopScreenCapture() {
        log("stopScreenCapture()");
        return mRtcEngine == null ? -1 : mRtcEngine.stopScreenCapture();
    }

    /**
     * Stops the engine's events reaching the handler given at create; the engine stays.
     */
    public void releaseCallback() {
        log("releaseCallback()");
        if (mRtcEngine != null && mEventHandler != null) {
            mRtcEngine.removeHandler(mEventHandler);
        }
        mEventHandler = null;
    }

    public int enableVideo() {
        return mRtcEngine == null ? -1 : mRtcEngine.enableVideo();
    }

    public int disableVideo() {
        return mRtcEngine == null ? -1 : mRtcEngine.disableVideo();
    }

    public int disableAudio() {
        return mRtcEngine == null ? -1 : mRtcEngine.disableAudio();
    }

    public int enableDualStreamMode(boolean enabled) {
        return mRtcEngine == null ? -1 : mRtcEngine.enableDualStreamMode(enabled);
    }

    public static int setDefaultMuteAllRemoteAudioStreams(boolean muted) {
        log("setDefaultMuteAllRemoteAudioStreams(" + muted + ")");
        return mRtcEngine == null ? -1 : mRtcEngine.setDefaultMuteAllRemoteAudioStreams(muted);
    }

    public int adjustRecordingSignalVolume(int volume) {
        return mRtcEngine == null ? -1 : mRtcEngine.adjustRecordingSignalVolume(volume);
    }

    public int adjustUserPlaybackSignalVolume(int volume, int uid) {
        return mRtcEngine == null ? -1 : mRtcEngine.adjustUserPlaybackSignalVolume(uid, volume);
    }

    public int adjustAudioMixingVolume(int volume) {
        return mRtcEngine == null ? -1 : mRtcEngine.adjustAudioMixingVolume(volume);
    }

    public int setAudioMixingDualMonoMode(int mode) {
        return mRtcEngine == null ? -1 : mRtcEngine.setAudioMixingDualMonoMode(mode);
    }

    public int getEffectDuration(String filePath) {
        return mRtcEngine == null ? -1 : mRtcEngine.getEffectDuration(filePath);
    }

    public int setLocalRenderMode(int renderMode, int mirrorMode) {
        return mRtcEngine == null ? -1 : mRtcEngine.setLocalRenderMode(renderMode, mirrorMode);
    }

    public static int setRemoteRenderMode(int uid, int renderMode, int mirrorMode) {
        return mRtcEngine == null ? -1 : mRtcEngine.setRemoteRenderMode(uid, renderMode, mirrorMode);
    }

    public static int queryDeviceScore() {
        return mRtcEngine == null ? -1 : mRtcEngine.queryDeviceScore();
    }

    /**
     * KTV rooms: sets the audio scenario (scene 2 is the chorus one) and joins the room's channel,
     * then starts the KTV api on the joined engine. The RTM token and uid are not used by the
     * engine itself.
     */
    public int joinKtvChannel(String appId, String token, String channelName, String rtmToken, String rtmUid,
                              int uid, int audioScene, ChannelMediaOptions options) {
        log("joinKtvChannel(" + channelName + "," + uid + "," + audioScene + ")");
        if (mRtcEngine == null) return -1;
        mRtcEngine.setAudioScenario(audioScene == 2 ? io.agora.rtc2.Constants.AUDIO_SCENARIO_CHORUS : io.agora.rtc2.Constants.AUDIO_SCENARIO_GAME_STREAMING);
        int result = joinChannel(token, channelName, "", uid, options);
        if (result == 0) {
            AgoraKtvApi.Companion.get().initialize(appId, mRtcEngine, channelName, uid);
        }
        return result;
    }

    /**
     * Ysd chorus rooms: as joinKtvChannel, and the ysd KTV api gets the room's audio frames. The ysd
     * KTV api needs the song service's content center, which this build has no implementation of
     * (see the README): without one the room joins and the ysd KTV api stays uninitialised.
     */
    public int joinYsdKtvChannel(String appId, String token, String channelName, String rtmToken, String rtmUid,
                                 int uid, String chorusChannelName, String chorusChannelToken, int audioScene,
                                 ChannelMediaOptions options, IAudioFrameObserver audioFrameObserver) {
        log("joinYsdKtvChannel(" + channelName + "," + uid + "," + audioScene + ")");
        if (mRtcEngine == null) return -1;
        mRtcEngine.setAudioScenario(audioScene == 2 ? io.agora.rtc2.Constants.AUDIO_SCENARIO_CHORUS : io.agora.rtc2.Constants.AUDIO_SCENARIO_GAME_STREAMING);
        if (audioFrameObserver != null) {
            mRtcEngine.registerAudioFrameObserver(audioFrameObserver);
        }
        return joinChannel(token, channelName, "", uid, options);
    }

    /**
     * Cross-room PK: relays this channel's media (src token and uid) into destChannelName.
     */
    public int startChannelMediaRelay(String channel, String srcToken, int srcUid, String destChannelName, String destToken, int destUid) {
        log("startChannelMediaRelay(" + channel + "," + destChannelName + ")");
        if (mRtcEngine == null) return -1;
        ChannelMediaRelayConfiguration configuration = new ChannelMediaRelayConfiguration();
        configuration.setSrcChannelInfo(new ChannelMediaInfo(channel, srcToken, srcUid));
        configuration.setDestChannelInfo(destChannelName, new ChannelMediaInfo(destChannelName, destToken, destUid));
        return mRtcEngine.startOrUpdateChannelMediaRelay(configuration);
    }

    public int stopChannelMediaRelay() {
        log("stopChannelMediaRelay()");
        return mRtcEngine == null ? -1 : mRtcEngine.stopChannelMediaRelay();
    }

    /**
     * Destroys the engine and the song player with it.
     */
    public void destroy() {
        log("destroy()");
        destroyYsdMusic();
        releaseCallback();
        hasOpenLicaoAudio = false;
        RtcEngine.destroy();
        mRtcEngine = null;
    }

    // ---- ysd songs: played by the engine's media player ----

    private static IMediaPlayer ysdPlayer() {
        if (mYsdPlayer == null && mRtcEngine != null) {
            mYsdPlayer = mRtcEngine.createMediaPlayer();
            mYsdPlayer.registerPlayerObserver(new YsdPlayerObserver());
            if (mMediaPlayerObserver != null) {
                mYsdPlayer.registerPlayerObserver(mMediaPlayerObserver);
            }
            mYsdPlayer.adjustPlayoutVolume(mYsdVolume);
            mYsdPlayer.adjustPublishSignalVolume(mYsdVolume);
        }
        return mYsdPlayer;
    }

    /**
     * Passes the song player's states (the SDK's state values, 7 stopped) and positions to the
     * callback of the song being played, and publishes the song into the channel while it plays.
     */
    private static class YsdPlayerObserver implements IMediaPlayerObserver {
        @Override
        public void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerReason reason) {
            TwMusicCallBack callBack = mYsdCallBack;
            if (state == Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED && mYsdPlayer != null) {
                mYsdPlayer.selectAudioTrack(mYsdOriginal ? 0 : 1);
                if (callBack != null) callBack.onMusicReady(mYsdSong);
            }
            if (callBack != null) {
                callBack.onPlayerStateChanged(Constants.MediaPlayerState.getValue(state), Constants.MediaPlayerReason.getValue(reason));
                callBack.onPlayerStateChanged(mYsdSong, Constants.MediaPlayerState.getValue(state), Constants.MediaPlayerReason.getValue(reason));
            }
        }

        @Override
        public void onPositionChanged(long positionMs, long timestampMs) {
            TwMusicCallBack callBack = mYsdCallBack;
            if (callBack != null && mYsdPlayer != null) {
                callBack.onPositionChanged(positionMs, mYsdPlayer.getDuration());
            }
        }

        @Override
        public void onPlayerEvent(Constants.MediaPlayerEvent eventCode, long elapsedTime, String message) {
        }

        @Override
        public void onMetaData(Constants.MediaPlayerMetadataType type, byte[] data) {
        }

        @Override
        public void onPlayBufferUpdated(long playCachedBuffer) {
        }

        @Override
        public void onPreloadEvent(String src, Constants.MediaPlayerPreloadEvent event) {
            TwMusicCallBack callBack = mYsdCallBack;
            if (callBack != null) {
                callBack.onMusicPreLoadResult(src, "", "", Constants.MediaPlayerPreloadEvent.getValue(event), 0);
            }
        }

        @Override
        public void onAgoraCDNTokenWillExpire() {
        }

        @Override
        public void onPlayerSrcInfoChanged(SrcInfo from, SrcInfo to) {
        }

        @Override
        public void onPlayerInfoUpdated(PlayerUpdatedInfo info) {
        }

        @Override
        public void onPlayerCacheStats(CacheStatistics stats) {
        }

        @Override
        public void onPlayerPlaybackStats(PlayerPlaybackStats stats) {
        }

        @Override
        public void onAudioVolumeIndication(int volume) {
        }
    }

    /**
     * Readies the song player for a room's songs: the token of the song service, the volume and
     * the track (original or accompaniment), and the room's audio frames. Then, unless only the
     * lyric is wanted, it opens and plays song_code; with onlyKrc it fetches the lyric alone.
     * The callback hears the result (0, 0) and then the song's states.
     */
    public static void initMusicContentCenterEx(Context context, boolean isTestEnvironment, String deviceId, String token,
                                                String userId, String songCode, int volume, boolean originalAudio,
                                                boolean isNetSong, boolean onlyKrc, IAudioFrameObserver audioFrameObserver,
                                                int highPart, TwMusicCallBack callBack) {
        log("initMusicContentCenterEx(" + isTestEnvironment + "," + userId + "," + songCode + "," + onlyKrc + ")");
        initKtvMusicContentCenterEx(context, isTestEnvironment, deviceId, token, userId);
        mYsdVolume = volume;
        mYsdOriginal = originalAudio;
        if (mRtcEngine == null) {
            if (callBack != null) callBack.onInitializeResult(-1, -1);
            return;
        }
        if (audioFrameObserver != null) {
            mRtcEngine.registerAudioFrameObserver(audioFrameObserver);
        }
        if (callBack != null) callBack.onInitializeResult(0, 0);
        if (onlyKrc) {
            getInstance().startGetYsdMusicKrc(songCode);
        } else {
            getInstance().startYsdMusicPlay(songCode, isNetSong, highPart, callBack);
        }
    }

    /**
     * The song booth's start: keeps the song service's token for the songs it will load.
     */
    public static void initKtvMusicContentCenterEx(Context context, boolean isTestEnvironment, String deviceId, String token, String userId) {
        log("initKtvMusicContentCenterEx(" + isTestEnvironment + "," + userId + ")");
        mYsdToken = token == null ? "" : token;
    }

    public void ysdReNewToken(String newToken) {
        log("ysdReNewToken()");
        mYsdToken = newToken == null ? "" : newToken;
    }

    /**
     * Stops the song and drops the song player.
     */
    public void destroyYsdMusic() {
        log("destroyYsdMusic()");
        if (mYsdPlayer != null) {
            mYsdPlayer.stop();
            mYsdPlayer.destroy();
        }
        mYsdPlayer = null;
        mYsdCallBack = null;
        mYsdSong = "";
    }

    public IMediaPlayer getYSdMediaPlayer() {
        return ysdPlayer();
    }

    public Constants.MediaPlayerState getPlayerPlayStatus() {
        return mYsdPlayer == null ? Constants.MediaPlayerState.PLAYER_STATE_IDLE : mYsdPlayer.getState();
    }

    /**
     * Opens songCode (a song's address or file) from its start and plays it when open; the callback
     * hears its states.
     */
    public void startYsdMusicPlay(String songCode, boolean isNetSong, int highPart, TwMusicCallBack callBack) {
        log("startYsdMusicPlay(" + songCode + "," + isNetSong + "," + highPart + ")");
        openComMusic(songCode, 0, isNetSong, callBack);
    }

    /**
     * Opens a song without a new callback: the one of the song before goes on hearing.
     */
    public static void openYsdMusic(String songCode, int highPart) {
        log("openYsdMusic(" + songCode + "," + highPart + ")");
        openComMusic(songCode, 0, true, mYsdCallBack);
    }

    public static void openComMusic(String configPath, long startPos, boolean isNetSong, TwMusicCallBack callBack) {
        log("openComMusic(" + configPath + "," + startPos + ")");
        IMediaPlayer player = ysdPlayer();
        mYsdCallBack = callBack;
        mYsdSong = configPath == null ? "" : configPath;
        if (player == null) {
            if (callBack != null) callBack.onPlayerStateChanged(Constants.MediaPlayerState.getValue(Constants.MediaPlayerState.PLAYER_STATE_FAILED), -1);
            return;
        }
        player.open(mYsdSong, startPos);
    }

    /**
     * Loads a song ahead, from startPos, to be played later by playPreloadedSrc.
     */
    public static void preloadComMusic(String songCode, long startPos, TwMusicCallBack callBack) {
        log("preloadComMusic(" + songCode + "," + startPos + ")");
        IMediaPlayer player = ysdPlayer();
        mYsdCallBack = callBack;
        int result = player == null ? -1 : player.preloadSrc(songCode, startPos);
        if (result != 0 && callBack != null) {
            callBack.onMusicPreLoadResult(songCode, "", "", Constants.MediaPlayerPreloadEvent.getValue(Constants.MediaPlayerPreloadEvent.PLAYER_PRELOAD_EVENT_ERROR), result);
        }
    }

    public static void playPreloadedSrc(String songCode, TwMusicCallBack callBack) {
        log("playPreloadedSrc(" + songCode + ")");
        IMediaPlayer player = ysdPlayer();
        mYsdCallBack = callBack;
        mYsdSong = songCode == null ? "" : songCode;
        int result = player == null ? -1 : player.playPreloadedSrc(songCode);
        if (result != 0 && callBack != null) {
            callBack.onPlayerStateChanged(Constants.MediaPlayerState.getValue(Constants.MediaPlayerState.PLAYER_STATE_FAILED), result);
        }
    }

    /**
     * Lyric and pitch files come from the song service's content center, which this build has no
     * implementation of (see the README): the request is logged and answered -1.
     */
    public int startGetYsdMusicKrc(String configPath) {
        log("startGetYsdMusicKrc(" + configPath + ")");
        return -1;
    }

    /**
     * Scoring also runs in the content center: the callback hears that scoring could not start.
     */
    public static void startYsdMusicScore(String configPath, int highPart, TwMusicCallBack callBack) {
        log("startYsdMusicScore(" + configPath + "," + highPart + ")");
        if (callBack != null) callBack.onStartScoreResult(configPath, -1);
    }

    public void playerPlay() {
        if (mYsdPlayer != null) mYsdPlayer.play();
    }

    /**
     * Plays the opened song; type is the scene the play is reported under (logged here); the
     * callback hears from now on.
     */
    public void playerPlay(int type, TwMusicCallBack callBack) {
        log("playerPlay(" + type + ")");
        mYsdCallBack = callBack;
        playerPlay();
    }

    public void pauseYsdMusicPlayer() {
        if (mYsdPlayer != null) mYsdPlayer.pause();
    }

    public void pauseYsdMusicPlayer(TwMusicCallBack callBack) {
        mYsdCallBack = callBack;
        pauseYsdMusicPlayer();
    }

    public void resumeYsdMusicPlayer() {
        if (mYsdPlayer != null) mYsdPlayer.resume();
    }

    public void resumeYsdMusicPlayer(TwMusicCallBack callBack) {
        mYsdCallBack = callBack;
        resumeYsdMusicPlayer();
    }

    public static void stopYsdMusicPlay() {
        log("stopYsdMusicPlay()");
        if (mYsdPlayer != null) mYsdPlayer.stop();
    }

    public static void stopYsdMusicPlay(TwMusicCallBack callBack) {
        mYsdCallBack = callBack;
        stopYsdMusicPlay();
    }

    public static void seekMusic(long newPos) {
        if (mYsdPlayer != null) mYsdPlayer.seek(newPos);
    }

    public static long getDuration() {
        return mYsdPlayer == null ? 0 : mYsdPlayer.getDuration();
    }

    public static long getPlayPosition() {
        return mYsdPlayer == null ? 0 : mYsdPlayer.getPlayPosition();
    }

    public long getYsdPlayerPosition() {
        return getPlayPosition();
    }

    /**
     * The song's volume, here and in the channel.
     */
    public void setYsdMediaPlayerVolume(int volume) {
        mYsdVolume = volume;
        if (mYsdPlayer != null) {
            mYsdPlayer.adjustPlayoutVolume(volume);
            mYsdPlayer.adjustPublishSignalVolume(volume);
        }
    }

    /**
     * true plays the original vocal, false the accompaniment.
     */
    public void setYsdPlayMode(boolean original) {
        mYsdOriginal = original;
        if (mYsdPlayer != null) mYsdPlayer.selectAudioTrack(original ? 0 : 1);
    }
}
