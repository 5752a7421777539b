/*
 * Wraps a chat-room music player that downloads songs, opens and plays them on the room's audio
 * engine, controls playback, and posts a playback log event for most state changes. Most entry
 * points resolve a song id to a TwMusicBean, through a server lookup or a cached file, and then go
 * through downLoadMusic into AudioHelper. The engine is chosen by the channel's voice type: 0 uses
 * openComMusic followed by playerPlay, and 2 uses playerSongForTencent. Two shared fields drive
 * everything: currLoadMusic, the bean of the latest download, and currPlayMusic, the bean that
 * pause, resume, stop, seek, logging and the MMKV caches act on. Playback progress and pause
 * snapshots are saved in MMKV, so reportMusicCacheData can send them on a later start if they were
 * never reported.
 */
package com.brarofen.chatroom.utils.music;

import android.text.TextUtils;
import android.util.Log;

import com.brarofen.agora.api.RTCAgoraApi;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.DownloadResBean;
import com.brarofen.android.entity.DownloadTaskBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.FileUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.giftutils.RoomGiftUtils;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.tencent.api.RTCTencentEngineApi;
import com.brarofen.twmusic.TwMusicCallBack;

import io.agora.mediaplayer.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TwMusicPlayer {

    /**
     * Built eagerly, but destroy sets it back to null and getInstance then builds a fresh player.
     * A reference kept across destroy still points at the old object, whose isDestory flag makes
     * most of its pending callbacks return early.
     */
    private volatile static TwMusicPlayer instance = new TwMusicPlayer();
    private static final String TAG = "TwMusicPlayer";
    /**
     * Fallback listener used by pause, resume and stop when the caller passes no callback. It is
     * replaced by preloadAndOpen, playerPlay and openLocalMusic, and cleared by destroy.
     */
    private TwMusicCallBack mCallBack;
    /**
     * Bean of the most recent downLoadMusic call. Download results are accepted only while it
     * still matches them, and play or preloadAndOpen use it to skip the network when its files are
     * already cached.
     */
    private TwMusicBean currLoadMusic;
    /**
     * Set only by destroy. Download, open and play callbacks check it so that late engine or
     * network events do not touch a destroyed player.
     */
    private boolean isDestory = false;
    /**
     * Song that playback control and logging act on. Every method that has to check it treats null
     * or an empty song id as "nothing loaded" and calls back with ("", -1, -1). It is nulled when
     * a new play starts, after stop, and when playback reports a negative error.
     */
    private TwMusicBean currPlayMusic = null;
    /**
     * Upper bound on the number of per-song folders kept in the tag-4 cache folder by
     * checkAndDeleteOldestFolders.
     */
    private static final int MUSICCACHENUM = 50;

    private TwMusicPlayer() {
    }

    /**
     * Double-checked locking is needed because destroy can null the field after class load, so a
     * new instance may have to be created later, possibly from two threads at once.
     */
    public static TwMusicPlayer getInstance() {
        if (instance == null) {
            synchronized (TwMusicPlayer.class) {
                if (instance == null) {
                    instance = new TwMusicPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * 预加载 加载单首
     */
    public void preLoadMusic(TwMusicBean musicBean, TwMusicCallBack callBack) {
        // Report type 1 tells downLoadMusic to log the elapsed load time when the download
        // finishes, and tells its failure branch to record exception code -1.
        if (musicBean != null && !TextUtils.isEmpty(musicBean.getSongId())) {
            musicBean.setReportType(1);
            downLoadMusic(musicBean, callBack);
        } else {
            if (callBack != null) {
                // The ("-1", "-1", "", 0, -1) tuple is this class's generic "invalid input"
                // result. It uses the five-argument overload without a lyric path, unlike the
                // six-argument success call in downLoadMusic.
                callBack.onMusicPreLoadResult("-1", "-1", "", 0, -1);
            }
        }
    }

    /**
     * 预加载 批量加载
     */
    public void preLoadMusic(List<TwMusicBean> musicBeans, TwMusicCallBack callBack) {
        // Each item goes through the single-song overload with a null callback, so no per-item
        // result reaches anyone. Every call overwrites currLoadMusic, so after the loop it holds
        // the last list item.
        for (int i = 0; i < musicBeans.size(); i++) {
            preLoadMusic(musicBeans.get(i), null);
        }
    }

    /**
     * 加载歌曲
     *
     * @param loadMusicType 需要下载的文件类型  0 只加载歌曲128k  1 只加载lrc文件  2 加载歌曲128k和lrc文件   3加载 歌曲128k音高lrc文件
     */
    public void loadMusic(String channel, String songId, int reportScene, final int loadMusicType, TwMusicCallBack callBack) {
        // An empty id fails at once with the invalid-input tuple and sends no request.
        if (TextUtils.isEmpty(songId)) {
            if (callBack != null) {
                callBack.onMusicPreLoadResult("-1", "-1", "", 0, -1);
            }
            return;
        }
        // The song info request runs on an IO thread, and RxUtil.io_main delivers the response on
        // the main thread, where the player state is checked.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getYsdSongInfo(songId)
                .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<TwMusicBean>>() {
                    @Override
                    public void onNext(BaseResp<TwMusicBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 0 && response.getData() != null) {
                            // States 1 and 2 mean something is playing or loaded but not idle. The
                            // outgoing song is logged as switched, stopped, and only then
                            // downloaded. In this method the download continues whatever error
                            // code the stop reports.
                            if (1 == getPlayState(channel)
                                    || 2 == getPlayState(channel)) {
                                reportSwitchSongLog();
                                stop(channel, new TwMusicCallBack() {
                                    @Override
                                    public void onPlayerStateChanged(int stateType, int errCode) {
                                        super.onPlayerStateChanged(stateType, errCode);
                                        // loadMusicType chooses which files downLoadMusic fetches
                                        // (see the Javadoc above). Report type 2 makes the
                                        // finished download log its load time and, on failure,
                                        // exception code -2.
                                        response.getData().setLoadMusicType(loadMusicType);
                                        response.getData().setReportScene(reportScene);
                                        response.getData().setReportType(2);
                                        downLoadMusic(response.getData(), callBack);
                                    }
                                });
                            } else {
                                response.getData().setLoadMusicType(loadMusicType);
                                response.getData().setReportScene(reportScene);
                                response.getData().setReportType(2);
                                downLoadMusic(response.getData(), callBack);
                            }
                        } else {
                            // A failed lookup shows the server message, or a fixed text when there
                            // is none. The callback is not called on this path or in onError.
                            BaseToastUtils.show(response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "歌曲信息获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.show("歌曲信息获取失败");
                    }
                });
    }

    /**
     * 加载歌曲
     */
    public void loadMusic(TwMusicBean musicBean, TwMusicCallBack callBack) {
        // Unlike the id overload, this keeps the loadMusicType already stored in the bean and does
        // not stop current playback before downloading.
        if (musicBean != null && !TextUtils.isEmpty(musicBean.getSongId())) {
            musicBean.setReportType(2);
            downLoadMusic(musicBean, callBack);
        } else {
            if (callBack != null) {
                callBack.onMusicPreLoadResult("-1", "-1", "", 0, -1);
            }
        }
    }

    /**
     * 播放歌曲 本地歌曲或网歌
     */
    public void play(String channel, int reportScene, String exSongId, boolean isNetSong, int startPosition, TwMusicCallBack callBack) {
        // exSongId is treated as a song id when the caller says it is a net song, or when no local
        // file exists at that path. Otherwise it is treated as a local file path.
        if (isNetSong || !new File(exSongId).exists()) {
            // Shortcut for a song that was just downloaded. The .mkv file is checked before .mp3
            // in its tag-4 cache folder. currPlayMusic takes the loaded bean so that
            // playLocalMusic can log states for it.
            if (currLoadMusic != null && exSongId.equals(currLoadMusic.getSongId())) {
                String extName = exSongId + ".mkv";
                if (RoomGiftUtils.ifMusicExistsByTag(4, exSongId, extName)) {
                    String orgSongPath = RoomGiftUtils.getFileFolder(4, exSongId) + extName;
                    currPlayMusic = currLoadMusic;
                    playLocalMusic(channel, reportScene, orgSongPath, startPosition, callBack);
                    return;
                }
                extName = exSongId + ".mp3";
                if (RoomGiftUtils.ifMusicExistsByTag(4, exSongId, extName)) {
                    String orgSongPath = RoomGiftUtils.getFileFolder(4, exSongId) + extName;
                    currPlayMusic = currLoadMusic;
                    playLocalMusic(channel, reportScene, orgSongPath, startPosition, callBack);
                    return;
                }
            }
            // No cached file was found, so the song info is fetched and the network play overload
            // handles download and playback.
            if (!TextUtils.isEmpty(exSongId)) {
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getYsdSongInfo(exSongId)
                        .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<TwMusicBean>>() {
                            @Override
                            public void onNext(BaseResp<TwMusicBean> response) {
                                super.onNext(response);
                                if (response.getCode() == 0 && response.getData() != null) {
                                    if (1 == getPlayState(channel)
                                            || 2 == getPlayState(channel)) {
                                        reportSwitchSongLog();
                                        stop(channel, new TwMusicCallBack() {
                                            @Override
                                            public void onPlayerStateChanged(int stateType, int errCode) {
                                                super.onPlayerStateChanged(stateType, errCode);
                                                // Unlike loadMusic, this only continues after a
                                                // clean stop (errCode 0). Any other code only shows
                                                // a toast and does not notify the caller.
                                                if (errCode == 0) {
                                                    response.getData().setReportScene(reportScene);
                                                    play(channel, response.getData(), startPosition, callBack);
                                                } else {
                                                    BaseToastUtils.show("歌曲停止失败:" + errCode);
                                                }
                                            }
                                        });
                                    } else {
                                        response.getData().setReportScene(reportScene);
                                        play(channel, response.getData(), startPosition, callBack);
                                    }
                                } else {
                                    BaseToastUtils.show(response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "歌曲信息获取失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                BaseToastUtils.show("歌曲信息获取失败");
                            }
                        });
            }
        } else {
            // Local-file branch: stop whatever is active first, then open the file directly
            // without a download.
            if (1 == getPlayState(channel)
                    || 2 == getPlayState(channel)) {
                reportSwitchSongLog();
                stop(channel, new TwMusicCallBack() {
                    @Override
                    public void onPlayerStateChanged(int stateType, int errCode) {
                        super.onPlayerStateChanged(stateType, errCode);
                        if (errCode == 0) {
                            // Cleared so that playLocalMusic logs nothing for a plain local file,
                            // which has no bean and no song id.
                            currPlayMusic = null;
                            playLocalMusic(channel, reportScene, exSongId, startPosition, callBack);
                        } else {
                            BaseToastUtils.show("歌曲停止失败:" + errCode);
                        }
                    }
                });
            } else {
                currPlayMusic = null;
                playLocalMusic(channel, reportScene, exSongId, startPosition, callBack);
            }
        }
    }

    public void play(String channel, TwMusicBean musicBean, long startPosition, TwMusicCallBack callBack) {
        if (musicBean != null && !TextUtils.isEmpty(musicBean.getSongId())) {
            // A new song makes any saved pause snapshot stale. Clearing currPlayMusic stops pause,
            // resume, stop and position saving from acting on the old song until playback of the
            // new one reports a state.
            clearMusicPauseCache();
            currPlayMusic = null;
            musicBean.setReportType(2);
            downLoadMusic(musicBean, new TwMusicCallBack() {
                @Override
                public void onMusicPreLoadResult(String requestId, String songCode, String musicPath, String lrcPath, int percents, int code) {
                    super.onMusicPreLoadResult(requestId, songCode, musicPath, lrcPath, percents, code);
                    // Results that arrive after destroy are dropped whole, including the caller's
                    // callback.
                    if (!isDestory) {
                        // A result is used only if it belongs to the latest load, meaning
                        // currLoadMusic has no id or its id equals the request key. A result from
                        // an older, replaced download only clears currLoadMusic.
                        if (TextUtils.isEmpty(currLoadMusic.getSongId()) || currLoadMusic.getSongId().equals(requestId)) {
                            // From here on, events for this bean are logged with report type 3.
                            // currLoadMusic is cleared because the download it tracked has
                            // finished.
                            musicBean.setReportType(3);
                            currLoadMusic = null;
                            // Code 1 is the success code passed by downLoadMusic's completion
                            // branch. onMusicReady fires before the engine is opened.
                            if (1 == code) {
                                if (callBack != null) {
                                    callBack.onMusicReady(songCode);
                                }
                                // Voice type 0 needs two steps: openComMusic loads the file at
                                // startPosition, and only its state-2 callback starts playerPlay.
                                if (AudioHelper.getInstance().getVoiceTypeByChannel(channel) == 0) {
                                    AudioHelper.getInstance().openComMusic(musicPath, startPosition, false, new TwMusicCallBack() {
                                        @Override
                                        public void onPlayerStateChanged(int stateType, int errCode) {
                                            super.onPlayerStateChanged(stateType, errCode);
                                            if (!isDestory) {
                                                // Any other open state with a non-zero error is
                                                // passed to the caller and logged with exception
                                                // code -3. Non-error intermediate states are
                                                // ignored.
                                                if (2 == stateType) {
                                                    AudioHelper.getInstance().playerPlay(musicBean.getReportScene(), new TwMusicCallBack() {
                                                        @Override
                                                        public void onPlayerStateChanged(int stateType, int errCode) {
                                                            super.onPlayerStateChanged(stateType, errCode);
                                                            if (null != callBack) {
                                                                callBack.onPlayerStateChanged(musicBean.getSongId(), stateType, errCode);
                                                            }
                                                            // Assigned on every playback state event, before
                                                            // reportPlayIngLog, which clears it again if the
                                                            // event carries a negative error.
                                                            currPlayMusic = musicBean;
                                                            Log.i(TAG, "state:" + stateType);
                                                            reportPlayIngLog(errCode, stateType, channel, musicBean);
                                                        }

                                                        @Override
                                                        public void onPositionChanged(long position, long timestamp) {
                                                            super.onPositionChanged(position, timestamp);
                                                            // Every position tick rewrites the MMKV progress
                                                            // snapshot, so a later start can report where
                                                            // playback was cut off.
                                                            saveMusicPosition(position);
                                                        }
                                                    });
                                                } else {
                                                    if (errCode != 0) {
                                                        if (null != callBack) {
                                                            callBack.onPlayerStateChanged(musicBean.getSongId(), stateType, errCode);
                                                        }
                                                        musicBean.setExceptionCode(-3);
                                                        reportMusicLog(musicBean);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                } else if (2 == AudioHelper.getInstance().getVoiceTypeByChannel(channel)) {
                                    // Voice type 2 opens and plays in one call. startPosition is
                                    // not passed to it, and state events are forwarded and logged
                                    // with no open-then-play step.
                                    AudioHelper.getInstance().playerSongForTencent(AppContext.mAppContext, "", "trtc_", musicPath, false, new TwMusicCallBack() {
                                        @Override
                                        public void onPlayerStateChanged(int stateType, int errCode) {
                                            super.onPlayerStateChanged(stateType, errCode);
                                            if (null != callBack) {
                                                callBack.onPlayerStateChanged(musicBean.getSongId(), stateType, errCode);
                                            }
                                            currPlayMusic = musicBean;
                                            reportPlayIngLog(errCode, stateType, channel, musicBean);
                                        }

                                        @Override
                                        public void onPositionChanged(long position, long timestamp) {
                                            super.onPositionChanged(position, timestamp);
                                            saveMusicPosition(position);
                                        }
                                    });
                                }
                            } else {
                                // The failure result is passed on as-is. Exception code -2 marks a
                                // download failure during play.
                                if (callBack != null) {
                                    callBack.onMusicPreLoadResult(requestId, songCode, musicPath, percents, code);
                                }
                                musicBean.setExceptionCode(-2);
                                musicBean.setLoadDuration(System.currentTimeMillis() - musicBean.getLoadDuration());
                                reportMusicLog(musicBean);
                            }
                        } else {
                            // Stale download result: tracking is reset and nothing is played.
                            currLoadMusic = null;
                        }
                    }
                }
            });
        } else {
            // A null bean or empty song id gets the invalid-input tuple.
            if (callBack != null) {
                callBack.onMusicPreLoadResult("-1", "-1", "", 0, -1);
            }
        }
    }


    /**
     * 加载并打开歌曲 网歌
     */
    public void preloadAndOpen(String channel, TwMusicBean musicBean, int startPosition, TwMusicCallBack callBack) {
        if (musicBean != null && !TextUtils.isEmpty(musicBean.getSongId())) {
            clearMusicPauseCache();
            currPlayMusic = null;
            // Stored as the fallback listener, so a later pause, resume or stop with no callback
            // still reports to this caller.
            mCallBack = callBack;
            // Type 1 makes the finished download log its load time. Type 13 is set once the result
            // is accepted, and the open states are logged with it.
            musicBean.setReportType(1);
            downLoadMusic(musicBean, new TwMusicCallBack() {
                @Override
                public void onMusicPreLoadResult(String requestId, String songCode, String musicPath, String lrcPath, int percents, int code) {
                    super.onMusicPreLoadResult(requestId, songCode, musicPath, lrcPath, percents, code);
                    if (isDestory) {
                        return;
                    }
                    if (TextUtils.isEmpty(currLoadMusic.getSongId()) || currLoadMusic.getSongId().equals(requestId)) {
                        musicBean.setReportType(13);
                        currLoadMusic = null;
                        if (null != callBack) {
                            // The caller hears the download result whether it succeeded or not,
                            // before any open is attempted.
                            callBack.onMusicPreLoadResult(requestId, songCode, musicPath, percents, code);
                        }
                        if (1 == code) {
                            if (AudioHelper.getInstance().getVoiceTypeByChannel(channel) == 0) {
                                // The file is only opened, not played. Reaching state 2 makes this
                                // bean currPlayMusic, which is what a later playerPlay needs.
                                // Every open state is logged.
                                AudioHelper.getInstance().openComMusic(musicPath, startPosition, false, new TwMusicCallBack() {
                                    @Override
                                    public void onPlayerStateChanged(int stateType, int errCode) {
                                        super.onPlayerStateChanged(stateType, errCode);
                                        if (isDestory) {
                                            return;
                                        }
                                        if (null != callBack) {
                                            callBack.onPlayerStateChanged(stateType, errCode);
                                        }
                                        if (2 == stateType) {
                                            currPlayMusic = musicBean;
                                        } else {
                                            if (errCode != 0) {
                                                musicBean.setExceptionCode(-3);
                                            }
                                        }
                                        reportMusicLog(musicBean);
                                    }
                                });
                            } else {
                                AudioHelper.getInstance().getVoiceTypeByChannel(channel);
                            }
                        } else {
                            // Download failure in preloadAndOpen is logged with exception code -3
                            // and the elapsed time.
                            musicBean.setExceptionCode(-3);
                            musicBean.setLoadDuration(System.currentTimeMillis() - musicBean.getLoadDuration());
                            reportMusicLog(musicBean);
                        }
                    } else {
                        currLoadMusic = null;
                    }
                }
            });
        } else {
            if (callBack != null) {
                callBack.onMusicPreLoadResult("-1", "-1", "", 0, -1);
            }
        }
    }

    /**
     * 加载并打开歌曲，已下载时直接打开本地文件
     */
    public void preloadAndOpen(String channel, String songId, int startPosition, int reportScene, TwMusicCallBack callBack) {
        // Cache shortcut, as in play: if this id was the last load and its .mkv or .mp3 exists,
        // the file is opened locally, with currPlayMusic taken from the loaded bean.
        if (null != currLoadMusic && songId.equals(currLoadMusic.getSongId())) {
            String extName = songId + ".mkv";
            if (RoomGiftUtils.ifMusicExistsByTag(4, songId, extName)) {
                String orgSongPath = RoomGiftUtils.getFileFolder(4, songId) + extName;
                currPlayMusic = currLoadMusic;
                openLocalMusic(channel, orgSongPath, startPosition, callBack);
                return;
            }
            extName = songId + ".mp3";
            if (RoomGiftUtils.ifMusicExistsByTag(4, songId, extName)) {
                String orgSongPath = RoomGiftUtils.getFileFolder(4, songId) + extName;
                currPlayMusic = currLoadMusic;
                openLocalMusic(channel, orgSongPath, startPosition, callBack);
                return;
            }
        }
        // An empty id does nothing at this point and no callback is made.
        if (!TextUtils.isEmpty(songId)) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getYsdSongInfo(songId)
                    .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<TwMusicBean>>() {
                        @Override
                        public void onNext(BaseResp<TwMusicBean> response) {
                            super.onNext(response);
                            if (response.getCode() == 0 && response.getData() != null) {
                                // The scene is set before a possible stop, so the deferred
                                // preloadAndOpen still carries it.
                                response.getData().setReportScene(reportScene);
                                if (1 == getPlayState(channel)
                                        || 2 == getPlayState(channel)) {
                                    reportSwitchSongLog();
                                    stop(channel, new TwMusicCallBack() {
                                        @Override
                                        public void onPlayerStateChanged(int stateType, int errCode) {
                                            super.onPlayerStateChanged(stateType, errCode);
                                            if (errCode == 0) {
                                                preloadAndOpen(channel, response.getData(), startPosition, callBack);
                                            } else {
                                                // A failed stop is reported to the caller with the
                                                // requested song id, as well as shown as a toast.
                                                if (null != callBack) {
                                                    callBack.onPlayerStateChanged(songId, stateType, errCode);
                                                }
                                                BaseToastUtils.show("歌曲停止失败:" + errCode);
                                            }
                                        }
                                    });
                                } else {
                                    preloadAndOpen(channel, response.getData(), startPosition, callBack);
                                }
                            } else {
                                // Lookup failures report an empty request id and the song id in
                                // the song-code slot, so the caller can tell which request failed.
                                if (null != callBack) {
                                    callBack.onMusicPreLoadResult("", songId, "", 0, -1);
                                }
                                BaseToastUtils.show(response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "歌曲信息获取失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (null != callBack) {
                                callBack.onMusicPreLoadResult("", songId, "", 0, -1);
                            }
                            BaseToastUtils.show("歌曲信息获取失败");
                        }
                    });
        }
    }

    /**
     * Starts playback of a song already opened by preloadAndOpen or openLocalMusic. That is why it
     * requires currPlayMusic instead of taking a bean.
     */
    public void playerPlay(String channel, TwMusicCallBack callBack) {
        if (currPlayMusic == null || TextUtils.isEmpty(currPlayMusic.getSongId())) {
            if (callBack != null) {
                callBack.onPlayerStateChanged("", -1, -1);
            }
            return;
        }
        // Clearing currLoadMusic means a download still running for a previous request no longer
        // counts as the current load.
        clearMusicPauseCache();
        currLoadMusic = null;
        mCallBack = callBack;
        currPlayMusic.setReportType(3);
        // The start is only sent on the voice-type-0 path, which uses the two-step open then play.
        if (AudioHelper.getInstance().getVoiceTypeByChannel(channel) == 0) {
            AudioHelper.getInstance().playerPlay(currPlayMusic.getReportScene(), new TwMusicCallBack() {
                @Override
                public void onPlayerStateChanged(int stateType, int errCode) {
                    super.onPlayerStateChanged(stateType, errCode);
                    if (isDestory) {
                        return;
                    }
                    if (null != callBack) {
                        callBack.onPlayerStateChanged(currPlayMusic.getSongId(), stateType, errCode);
                    }
                    Log.i(TAG, "state:" + stateType);
                    reportPlayIngLog(errCode, stateType, channel, currPlayMusic);
                }

                @Override
                public void onPositionChanged(long position, long timestamp) {
                    super.onPositionChanged(position, timestamp);
                    // The progress snapshot is saved before the tick is forwarded, so the cache is
                    // current even if the listener throws.
                    saveMusicPosition(position);
                    if (null != callBack) {
                        callBack.onPositionChanged(position, timestamp);
                    }
                }
            });
        }
    }

    /**
     * Called right before stop in the song-switch flows, so the outgoing song gets a type-6 event
     * before stop logs it again with type 5.
     */
    public void reportSwitchSongLog() {
        if (currPlayMusic != null && !TextUtils.isEmpty(currPlayMusic.getSongId())) {
            currPlayMusic.setReportType(6);
            Log.i(TAG, "切歌");
            reportMusicLog(currPlayMusic);
        }
    }


    /**
     * Turns one engine playback event into a log event, and drops currPlayMusic when the engine
     * reports an error.
     */
    private void reportPlayIngLog(int errCode, int stateType, String channel, TwMusicBean musicBean) {
        if (errCode < 0) {
            // Engine errors are shifted into the playback range. For example, errCode -2 is logged
            // as exception code -32.
            musicBean.setExceptionCode(errCode - 30);
            reportMusicLog(musicBean);
            currPlayMusic = null;
        } else {
            // State 3 is logged with the bean's current report type. Other non-error states are
            // not logged.
            if (3 == stateType) {
                reportMusicLog(musicBean);
            } else if (5 == stateType
                    || 6 == stateType) {
                // States 5 and 6 end playback. The position is read while the bean is still
                // current (duration returns -1 otherwise), logged as type 10, and the progress
                // cache is dropped because nothing is left to recover.
                musicBean.setCurrPosition(duration(channel, musicBean));
                musicBean.setReportType(10);
                reportMusicLog(musicBean);
                clearMusicPositionCache();
            }
        }
    }

    /**
     * 打开歌曲 本地歌曲
     */
    public void openLocalMusic(String channel, final String localPath, int startPosition, final TwMusicCallBack callBack) {
        // Opens without playing. Success (state 2) keeps whatever currPlayMusic the caller set, so
        // playerPlay can start it. Any other state clears it.
        mCallBack = callBack;
        if (AudioHelper.getInstance().getVoiceTypeByChannel(channel) == 0) {
            AudioHelper.getInstance().openComMusic(localPath, startPosition, false, new TwMusicCallBack() {
                @Override
                public void onPlayerStateChanged(int stateType, int errCode) {
                    super.onPlayerStateChanged(stateType, errCode);
                    if (!isDestory) {
                        if (null != callBack) {
                            callBack.onPlayerStateChanged(localPath, stateType, errCode);
                        }
                        if (2 != stateType) {
                            currPlayMusic = null;
                        }
                    }
                }
            });
        } else {
            AudioHelper.getInstance().getVoiceTypeByChannel(channel);
        }
    }

    /**
     * 播放歌曲 本地歌曲
     */
    public void playLocalMusic(String channel, final int reportScene, final String localPath, int startPosition, final TwMusicCallBack callBack) {
        // Local playback follows the same engine split as play: open then play for voice type 0,
        // one call for type 2.
        if (AudioHelper.getInstance().getVoiceTypeByChannel(channel) == 0) {
            AudioHelper.getInstance().openComMusic(localPath, startPosition, false, new TwMusicCallBack() {
                @Override
                public void onPlayerStateChanged(int stateType, int errCode) {
                    super.onPlayerStateChanged(stateType, errCode);
                    if (!isDestory) {
                        if (2 == stateType) {
                            AudioHelper.getInstance().playerPlay(reportScene, new TwMusicCallBack() {
                                @Override
                                public void onPlayerStateChanged(int stateType, int errCode) {
                                    super.onPlayerStateChanged(localPath, stateType, errCode);
                                    // Only logged when a bean exists, which is the cache-shortcut
                                    // case. Plain file paths pass through to the caller unlogged.
                                    if (null != currPlayMusic) {
                                        reportPlayIngLog(errCode, stateType, channel, currPlayMusic);
                                    }
                                    if (null != callBack) {
                                        callBack.onPlayerStateChanged(localPath, stateType, errCode);
                                    }
                                }

                                @Override
                                public void onPositionChanged(long position, long timestamp) {
                                    super.onPositionChanged(position, timestamp);
                                    saveMusicPosition(position);
                                }
                            });
                        } else {
                            // The open did not reach state 2, so the song is no longer current and
                            // the state goes to the caller with the local path as its id.
                            currPlayMusic = null;
                            if (null != callBack) {
                                callBack.onPlayerStateChanged(localPath, stateType, errCode);
                            }
                        }
                    }
                }
            });
        } else if (2 == AudioHelper.getInstance().getVoiceTypeByChannel(channel)) {
            // Voice type 2 plays the path in one call, and startPosition is not passed.
            AudioHelper.getInstance().playerSongForTencent(AppContext.mAppContext, "", "trtc_", localPath, false, new TwMusicCallBack() {
                @Override
                public void onPlayerStateChanged(int stateType, int errCode) {
                    super.onPlayerStateChanged(stateType, errCode);
                    if (null != currPlayMusic) {
                        reportPlayIngLog(errCode, stateType, channel, currPlayMusic);
                    }
                    if (null != callBack) {
                        callBack.onPlayerStateChanged(localPath, stateType, errCode);
                    }
                }

                @Override
                public void onPositionChanged(long position, long timestamp) {
                    super.onPositionChanged(position, timestamp);
                    saveMusicPosition(position);
                }
            });
        }
    }

    /**
     * Pausing needs a current song. Type 4 is set before the engine call so the log event after
     * the callback is tagged as a pause.
     */
    public void pause(String channel, TwMusicCallBack callBack) {
        if (currPlayMusic == null || TextUtils.isEmpty(currPlayMusic.getSongId())) {
            if (callBack != null) {
                callBack.onPlayerStateChanged("", -1, -1);
            }
            return;
        }
        Log.i(TAG, "pause");
        currPlayMusic.setReportType(4);
        AudioHelper.getInstance().pauseYsdMusicPlayer(channel, new TwMusicCallBack() {
            @Override
            public void onPlayerStateChanged(int stateType, int errCode) {
                super.onPlayerStateChanged(stateType, errCode);
                // Pause errors are shifted by 40. For example, -1 becomes -41.
                if (errCode < 0) {
                    currPlayMusic.setExceptionCode(errCode - 40);
                } else {
                    // The position is stored in the bean before saveMusicPause serialises it, so
                    // the persisted snapshot knows where playback stopped.
                    currPlayMusic.setCurrPosition(duration(channel, currPlayMusic));
                    saveMusicPause();
                }
                reportMusicLog(currPlayMusic);
                // The progress snapshot is dropped after a pause because the pause snapshot now
                // describes the song.
                clearMusicPositionCache();
                // An explicit callback takes precedence. mCallBack is used only when none was
                // passed.
                if (null != callBack) {
                    callBack.onPlayerStateChanged(currPlayMusic.getSongId(), stateType, errCode);
                } else {
                    if (null != mCallBack) {
                        mCallBack.onPlayerStateChanged(currPlayMusic.getSongId(), stateType, errCode);
                    }
                }
            }
        });
    }

    /**
     * Resuming needs a current song. The pause snapshot is removed because the song is no longer
     * paused.
     */
    public void resume(String channel, TwMusicCallBack callBack) {
        if (currPlayMusic == null || TextUtils.isEmpty(currPlayMusic.getSongId())) {
            if (callBack != null) {
                callBack.onPlayerStateChanged("", -1, -1);
            }
            return;
        }
        clearMusicPauseCache();
        Log.i(TAG, "resume");
        currPlayMusic.setReportType(9);
        AudioHelper.getInstance().resumeYsdMusicPlayer(channel, new TwMusicCallBack() {
            @Override
            public void onPlayerStateChanged(int stateType, int errCode) {
                super.onPlayerStateChanged(stateType, errCode);
                if (null != callBack) {
                    callBack.onPlayerStateChanged(currPlayMusic.getSongId(), stateType, errCode);
                } else {
                    if (null != mCallBack) {
                        mCallBack.onPlayerStateChanged(currPlayMusic.getSongId(), stateType, errCode);
                    }
                }
                // Resume errors are shifted by 90. For example, -3 becomes -93. No log event is
                // sent for an error here.
                if (errCode < 0) {
                    currPlayMusic.setExceptionCode(errCode - 90);
                } else {
                    // State 3 logs the position with type 9. States 5 and 6 end playback and are
                    // logged as type 10 with the progress cache removed, as in reportPlayIngLog.
                    if (3 == stateType) {
                        currPlayMusic.setCurrPosition(duration(channel, currPlayMusic));
                        reportMusicLog(currPlayMusic);
                    } else if (5 == stateType
                            || 6 == stateType) {
                        currPlayMusic.setCurrPosition(duration(channel, currPlayMusic));
                        currPlayMusic.setReportType(10);
                        reportMusicLog(currPlayMusic);
                        clearMusicPositionCache();
                    }
                }
            }

            @Override
            public void onPositionChanged(long position, long timestamp) {
                super.onPositionChanged(position, timestamp);
                if (null != callBack) {
                    callBack.onPositionChanged(position, timestamp);
                } else {
                    if (null != mCallBack) {
                        mCallBack.onPositionChanged(position, timestamp);
                    }
                }
                // Progress ticks during resumed playback keep the MMKV progress snapshot up to
                // date.
                saveMusicPosition(position);
            }
        });
    }

    /**
     * Stopping needs a current song. It returns the ("", -1, -1) state without touching the engine
     * when nothing is current.
     */
    public void stop(String channel, TwMusicCallBack callBack) {
        if (currPlayMusic == null || TextUtils.isEmpty(currPlayMusic.getSongId())) {
            if (callBack != null) {
                callBack.onPlayerStateChanged("", -1, -1);
            }
            return;
        }
        clearMusicPauseCache();
        Log.i(TAG, "stop");
        currPlayMusic.setReportType(5);
        // The position must be read before stopYsdMusicPlay, because duration only returns the
        // engine position while this bean is still currPlayMusic.
        currPlayMusic.setCurrPosition(duration(channel, currPlayMusic));
        AudioHelper.getInstance().stopYsdMusicPlay(channel, new TwMusicCallBack() {
            @Override
            public void onPlayerStateChanged(int stateType, int errCode) {
                super.onPlayerStateChanged(stateType, errCode);
                if (null != callBack) {
                    callBack.onPlayerStateChanged(currPlayMusic.getSongId(), stateType, errCode);
                } else {
                    if (null != mCallBack) {
                        mCallBack.onPlayerStateChanged(currPlayMusic.getSongId(), stateType, errCode);
                    }
                }
                // Either way, the type-5 event is sent and currPlayMusic is cleared. An error is
                // shifted by 50, so -2 becomes -52.
                if (errCode < 0) {
                    currPlayMusic.setExceptionCode(errCode - 50);
                    reportMusicLog(currPlayMusic);
                    currPlayMusic = null;
                } else {
                    reportMusicLog(currPlayMusic);
                    currPlayMusic = null;
                }
                clearMusicPositionCache();
            }
        });
    }

    public void seekMusic(String channel, long startPosition, TwMusicCallBack callBack) {
        if (currPlayMusic == null || TextUtils.isEmpty(currPlayMusic.getSongId())) {
            if (callBack != null) {
                callBack.onPlayerStateChanged("", -1, -1);
            }
            return;
        }
        // Seeking makes any saved pause snapshot stale. No callback is made on success.
        clearMusicPauseCache();
        AudioHelper.getInstance().seekMusic(channel, startPosition);
    }

    /**
     * Starts scoring for a song whose audio file has to be in the local cache already. Every
     * outcome is logged with report type 8.
     */
    public void score(String channel, TwMusicBean musicBean, int highPart, TwMusicCallBack callBack) {
        if (musicBean != null && !TextUtils.isEmpty(musicBean.getSongId())) {
            musicBean.setReportType(8);
            // If no media file was chosen yet, the first media entry with file type "128kmp3" and
            // a non-empty URL is used.
            if (musicBean.getCurrMediaBean() == null) {
                if (musicBean.getMediaList() != null) {
                    for (int i = 0; i < musicBean.getMediaList().size(); i++) {
                        String url = musicBean.getMediaList().get(i).getUrl();
                        if ("128kmp3".equals(musicBean.getMediaList().get(i).getFileType()) && !TextUtils.isEmpty(url)) {
                            musicBean.setCurrMediaBean(musicBean.getMediaList().get(i));
                            break;
                        }
                    }
                }
            }
            String songPath = "";
            if (musicBean.getCurrMediaBean() != null) {
                if (!TextUtils.isEmpty(musicBean.getCurrMediaBean().getUrl())) {
                    // The cached file name is derived from the media URL under tag 4, the same
                    // naming used when downLoadMusic builds the audio path.
                    String tagName = RoomGiftUtils.getMusicFileNameByUrl(musicBean.getSongId(),
                            4, musicBean.getCurrMediaBean().getUrl());
                    if (RoomGiftUtils.ifMusicExistsByTag(4, musicBean.getSongId(), tagName)) {
                        songPath = RoomGiftUtils.getFileFolder(4, musicBean.getSongId()) + tagName;
                    }
                }
            }
            // Scoring starts only when the file really exists on disk. Otherwise the caller gets
            // code -1 and the event is logged with exception code -8.
            if (!TextUtils.isEmpty(songPath)) {
                AudioHelper.getInstance().startYsdMusicScore(channel, songPath, highPart, new TwMusicCallBack() {
                    @Override
                    public void onStartScoreResult(String songCode, int code) {
                        super.onStartScoreResult(songCode, code);
                        if (null != callBack) {
                            callBack.onStartScoreResult(songCode, code);
                        }
                        // Any non-zero result from starting the score is logged as -8, and zero is
                        // logged as 0.
                        musicBean.setExceptionCode(code == 0 ? 0 : -8);
                        reportMusicLog(musicBean);
                    }
                });
            } else {
                if (null != callBack) {
                    callBack.onStartScoreResult(musicBean.getSongId(), -1);
                }
                musicBean.setExceptionCode(-8);
                reportMusicLog(musicBean);
            }
        } else {
            if (callBack != null) {
                callBack.onMusicPreLoadResult("-1", "-1", "", 0, -1);
            }
        }
    }


    /**
     * Raw engine position, with no check that any song is current.
     */
    public long getPlayPosition(String channel) {
        return AudioHelper.getInstance().getPlayerPosition(channel);
    }

    /**
     * Position of the current song, or -1 when none is current.
     */
    public long duration(String channel) {
        return duration(channel, currPlayMusic);
    }

    /**
     * Returns the playback position, not the track length, and only when musicBean is the current
     * song by id. In every other case, including a null bean, it returns -1.
     */
    public long duration(String channel, TwMusicBean musicBean) {
        if (musicBean != null && !TextUtils.isEmpty(musicBean.getSongId())) {
            if (currPlayMusic != null && !TextUtils.isEmpty(currPlayMusic.getSongId())) {
                if (currPlayMusic.getSongId().equals(musicBean.getSongId())) {
                    long position = AudioHelper.getInstance().getPlayerPosition(channel);
                    Log.i(TAG, "duration:" + position);
                    return position;
                }
            }
        }
        return -1;
    }

    /**
     * Voice type 0 maps the media player state: idle gives 3, playing gives 1, and any other
     * state, such as opened or paused, gives 2. Callers treat 1 or 2 as "something to stop".
     */
    public int getPlayState(String channel) {
        if (AudioHelper.getInstance().getVoiceTypeByChannel(channel) == 0) {
            Constants.MediaPlayerState state = RTCAgoraApi.getInstance().getPlayerPlayStatus();
            if (state == Constants.MediaPlayerState.PLAYER_STATE_IDLE) {
                return 3;
            } else if (state == Constants.MediaPlayerState.PLAYER_STATE_PLAYING) {
                return 1;
            } else {
                return 2;
            }
        } else if (2 == AudioHelper.getInstance().getVoiceTypeByChannel(channel)) {
            RTCTencentEngineApi.getPlayerPlayStatus();
        }
        // Any voice type other than 0 ends here with -1, which none of the callers' 1-or-2 checks
        // count as active.
        return -1;
    }

    //切换伴奏
    public void switchTrack(String channel, int mode) {
        // Does nothing without a current song. The new mode is stored in the bean before logging,
        // so the type-7 event carries the track that was switched to.
        if (currPlayMusic == null || TextUtils.isEmpty(currPlayMusic.getSongId())) {
            return;
        }
        currPlayMusic.setReportType(7);
        currPlayMusic.setMediaType(mode);
        AudioHelper.getInstance().setAudioMode(channel, mode);
        reportMusicLog(currPlayMusic);
    }

    /**
     * 下载音乐
     */
    private void downLoadMusic(TwMusicBean musicBean, TwMusicCallBack callBack) {
        // Set first so that the callbacks in play and preloadAndOpen can tell whether a result
        // still belongs to the latest request.
        currLoadMusic = musicBean;
        // Media type is 1 when the saved audio mode is 1, which is also the default, and 0 for any
        // other mode.
        int audioMode = MmkvDataUtils.getInstance().readInt("current_audio_mode", 1);
        musicBean.setMediaType(1 == audioMode ? 1 : 0);
        // For now loadDuration holds the start timestamp. readyToFinish replaces it with the
        // elapsed time. For example, a start at 1000 and a finish at 1350 log 350 ms.
        musicBean.setLoadDuration(System.currentTimeMillis());
        List<DownloadResBean> downloadResBeans = new ArrayList<>();
        // Load types 0, 2 and 3 include audio. Only the first media entry is used, under resource
        // tag 4, and it becomes the bean's current media.
        if (musicBean.getLoadMusicType() == 0 || 2 == musicBean.getLoadMusicType()
                || 3 == musicBean.getLoadMusicType()) {
            if (null != musicBean.getMediaList()) {
                String currMusicUrl = musicBean.getMediaList().get(0).getUrl();
                if (!TextUtils.isEmpty(currMusicUrl)) {
                    downloadResBeans.add(new DownloadResBean(currMusicUrl, "", false, 4, 0));
                    musicBean.setCurrMediaBean(musicBean.getMediaList().get(0));
                }
            }
        }
        // Load types 1, 2 and 3 include lyrics. The first entry of type "lrc" with a URL is used,
        // under tag 5.
        if (1 == musicBean.getLoadMusicType()
                || 2 == musicBean.getLoadMusicType()
                || 3 == musicBean.getLoadMusicType()) {
            if (musicBean.getLrcList() != null) {
                for (int i = 0; i < musicBean.getLrcList().size(); i++) {
                    String currLrcUrl = musicBean.getLrcList().get(i).getUrl();
                    if ("lrc".equals(musicBean.getLrcList().get(i).getType()) && !TextUtils.isEmpty(currLrcUrl)) {
                        downloadResBeans.add(new DownloadResBean(currLrcUrl, "", false, 5, 0));
                        musicBean.setCurrLrcBean(musicBean.getLrcList().get(i));
                        break;
                    }
                }
            }
        }
        // Only load type 3 adds the pitch file, under tag 6, and only when a pitch URL exists.
        if (3 == musicBean.getLoadMusicType()
                && !TextUtils.isEmpty(musicBean.getPitchUrl())) {
            downloadResBeans.add(new DownloadResBean(musicBean.getPitchUrl(), "", false, 6, 0));
        }
        // The song id serves as both task id and key for the download, and readyToFinish reports
        // back with the key.
        RoomGiftUtils.downLoadMusicRes(new DownloadTaskBean(musicBean.getSongId(), downloadResBeans, 0, musicBean.getSongId()), new RoomGiftUtils.ReadyToPlay() {
            @Override
            public void readyToFinish(String key, boolean isNeedReplay) {
                if (isDestory) {
                    return;
                }
                // Elapsed load time is logged here only for report types 1 and 2. For play and
                // preloadAndOpen, that is before their wrapping callbacks change the type.
                if (1 == musicBean.getReportType()
                        || 2 == musicBean.getReportType()) {
                    Log.d(TAG, "startTime:" + musicBean.getLoadDuration() + "__currTime:" + System.currentTimeMillis());
                    musicBean.setLoadDuration(System.currentTimeMillis() - musicBean.getLoadDuration());
                    reportMusicLog(musicBean);
                }
                // Success path: local paths are rebuilt from the same URL-to-file-name mapping and
                // folders used for the download. A file type that was not requested leaves its
                // path empty.
                if (isNeedReplay) {
                    String loadMusicPath = "";
                    if (musicBean.getLoadMusicType() == 0 || 2 == musicBean.getLoadMusicType()
                            || 3 == musicBean.getLoadMusicType()) {
                        if (musicBean.getCurrMediaBean() != null) {
                            if (!TextUtils.isEmpty(musicBean.getCurrMediaBean().getUrl())) {
                                String tagName = RoomGiftUtils.getMusicFileNameByUrl(musicBean.getSongId(),
                                        4, musicBean.getCurrMediaBean().getUrl());
                                loadMusicPath = RoomGiftUtils.getFileFolder(4, musicBean.getSongId()) + tagName;
                            }
                        }
                    }
                    String loadLrcPath = "";
                    if (1 == musicBean.getLoadMusicType()
                            || 2 == musicBean.getLoadMusicType()
                            || 3 == musicBean.getLoadMusicType()) {
                        if (musicBean.getCurrLrcBean() != null) {
                            if (!TextUtils.isEmpty(musicBean.getCurrLrcBean().getUrl())) {
                                String tagName = RoomGiftUtils.getMusicFileNameByUrl(musicBean.getSongId(),
                                        5, musicBean.getCurrLrcBean().getUrl());
                                loadLrcPath = RoomGiftUtils.getFileFolder(5, musicBean.getSongId()) + tagName;
                            }
                        }
                    }
                    if (null != callBack) {
                        // Success uses percents 0 and code 1, the code the play and preload
                        // callbacks check for.
                        callBack.onMusicPreLoadResult(key, key, loadMusicPath, loadLrcPath, 0, 1);
                    }
                    // Old song folders are pruned on a background thread after each successful
                    // download so disk I/O stays off the calling thread.
                    ThreadUtils.runOnSubThread(() -> checkAndDeleteOldestFolders(RoomGiftUtils.getFileFolder(4)));
                } else {
                    // A failed preload gets exception code -1 and a failed load gets -2, which is
                    // stored in the bean for whoever logs it next.
                    if (1 == musicBean.getReportType()) {
                        musicBean.setExceptionCode(-1);
                    }
                    if (2 == musicBean.getReportType()) {
                        musicBean.setExceptionCode(-2);
                    }
                    if (null != callBack) {
                        callBack.onMusicPreLoadResult(key, key, "", "", 0, -1);
                    }
                }
            }
        });
    }


    /**
     * 存储暂停时播放的歌曲json缓存
     */
    private void saveMusicPause() {
        // Persists the current bean as JSON when a pause succeeds. reportMusicPauseCache reads it
        // back if the app never resumed or stopped the song.
        if (currPlayMusic == null || TextUtils.isEmpty(currPlayMusic.getSongId())) {
            return;
        }
        MmkvConfigUtils.getInstance().writeString("YsdMusicPlayPause", GsonUtil.toJson(currPlayMusic));
    }

    /**
     * 清除播放的歌曲json缓存
     */
    private void clearMusicPauseCache() {
        // Called by every action that ends or replaces the paused state: play, preload,
        // playerPlay, resume, stop and seek.
        MmkvConfigUtils.getInstance().removeValueForKey("YsdMusicPlayPause");
    }

    /**
     * 上报mmkv缓存的播放的歌曲
     */
    public void reportMusicPauseCache() {
        // Runs only when nothing is playing, so a live song is not reported as ended. The snapshot
        // is logged as type 5 and then removed, so it is reported at most once.
        if (currPlayMusic == null) {
            String musicStr = MmkvConfigUtils.getInstance().readString("YsdMusicPlayPause");
            if (!TextUtils.isEmpty(musicStr)) {
                TwMusicBean musicBean = GsonUtil.fromJson(musicStr, TwMusicBean.class);
                if (null != musicBean) {
                    musicBean.setReportType(5);
                    reportMusicLog(musicBean);
                }
                clearMusicPauseCache();
            }
        }
    }


    /**
     * 存储当前播放的歌曲及播放进度json缓存
     */
    private void saveMusicPosition(long position) {
        // Updates the bean's position and rewrites the whole JSON snapshot on every tick. A
        // missing current song skips the write.
        if (currPlayMusic == null || TextUtils.isEmpty(currPlayMusic.getSongId())) {
            return;
        }
        currPlayMusic.setCurrPosition(position);
        MmkvConfigUtils.getInstance().writeString("YsdMusicPlayPosition", GsonUtil.toJson(currPlayMusic));
    }

    /**
     * 清除播放的歌曲json缓存
     */
    private void clearMusicPositionCache() {
        // Called when playback ends, is paused or stopped, and on destroy.
        MmkvConfigUtils.getInstance().removeValueForKey("YsdMusicPlayPosition");
    }

    /**
     * 上报mmkv缓存的播放的歌曲
     */
    public void reportMusicPositionCache() {
        // Same pattern as the pause cache, but logged as type 11 with the last saved position.
        if (currPlayMusic == null) {
            String musicStr = MmkvConfigUtils.getInstance().readString("YsdMusicPlayPosition");
            if (!TextUtils.isEmpty(musicStr)) {
                TwMusicBean musicBean = GsonUtil.fromJson(musicStr, TwMusicBean.class);
                if (null != musicBean) {
                    musicBean.setReportType(11);
                    reportMusicLog(musicBean);
                }
                clearMusicPositionCache();
            }
        }
    }


    /**
     * 判断是否有缓存的歌曲需要上报
     */
    public void reportMusicCacheData() {
        // The pause snapshot is handled first. Both calls do nothing if currPlayMusic is set.
        reportMusicPauseCache();
        reportMusicPositionCache();
    }


    /**
     * 音乐中间转态日志上报
     */
    public void reportMusicLog(TwMusicBean musicBean) {
        // Builds one log event from the bean's report scene, report type, current time and
        // playback fields, and posts it as JSON.
        Log.i(TAG, "reportMusicLog:" + musicBean.getReportType() + "__position:" + musicBean.getCurrPosition());
        TwMediaDotData mediaDotData = new TwMediaDotData();
        // song_id is set only when present. file_type and start_position are set only once a media
        // file has been chosen.
        if (!TextUtils.isEmpty(musicBean.getSongId())) {
            mediaDotData.setSong_id(musicBean.getSongId());
        }
        mediaDotData.setMedia_type(musicBean.getMediaType());
        if (musicBean.getCurrMediaBean() != null) {
            mediaDotData.setFile_type(musicBean.getCurrMediaBean().getFileType());
            mediaDotData.setStart_position(musicBean.getCurrMediaBean().getStartSecond());
        }
        mediaDotData.setCurrent_position(musicBean.getCurrPosition());
        mediaDotData.setSentence_id(musicBean.getSentenceId());
        mediaDotData.setLoad_duration(musicBean.getLoadDuration());
        mediaDotData.setScore(musicBean.getScore());
        mediaDotData.setException_code(musicBean.getExceptionCode());
        TwMediaDotBean mediaDotBean = new TwMediaDotBean(musicBean.getReportScene(), musicBean.getReportType(), TimeUtils.getNowString(), mediaDotData);
        String json = GsonUtil.toJson(mediaDotBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // The response goes to a bare CommonObserver, so nothing here reacts to the upload's
        // success or failure.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).reportYsdDot(body)
                .compose(RxUtil.io_main()).subscribe(new CommonObserver<>());
    }

    /**
     * 检测并删除最近使用的50个文件夹以外的文件夹
     *
     * @param parentFolderPath 指定的文件夹路径
     */
    public static void checkAndDeleteOldestFolders(String parentFolderPath) {
        // Keeps at most MUSICCACHENUM song folders and deletes the ones changed longest ago.
        File parentFolder = new File(parentFolderPath);

        if (!parentFolder.exists() || !parentFolder.isDirectory()) {
            Log.i(TAG, "指定路径不存在或不是一个目录: " + parentFolderPath);
            return;
        }
        // Only subdirectories are counted. Loose files in the parent folder are never deleted
        // here.
        File[] subFolders = parentFolder.listFiles(File::isDirectory);
        if (subFolders == null) {
            Log.i(TAG, "无法访问目录或目录为空");
            return;
        }
        int folderCount = subFolders.length;
        Log.i(TAG, "当前文件夹数量: " + folderCount);
        try {
            // For example, 53 folders sorted by ascending last-modified time give three deletions,
            // at indices 0 to 2. With 50 or fewer, nothing is removed.
            if (folderCount > MUSICCACHENUM) {
                Arrays.sort(subFolders, Comparator.comparingLong(File::lastModified));
                int foldersToDelete = folderCount - MUSICCACHENUM;
                Log.i(TAG, "超过限制 " + foldersToDelete + " 个文件夹，开始删除最旧的文件夹...");
                for (int i = 0; i < foldersToDelete; i++) {
                    FileUtil.deleteDirWithFile(subFolders[i]);
                }
            } else {
                Log.i(TAG, "文件夹数量未超过限制，无需删除");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "文件夹删除出现异常：" + e.getMessage());
        }
    }


    /**
     * 取消监听
     */
    public void releaseCallback() {
        // Unregisters the engine callbacks held by AudioHelper.
        AudioHelper.getInstance().releaseRtcCallback();
    }


    /**
     * 释放资源
     */
    public void destroy() {
        // The channel comes from MMKV because destroy has no channel argument.
        String channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        if (1 == getPlayState(channel)
                || 2 == getPlayState(channel)) {
            if (currPlayMusic != null && !TextUtils.isEmpty(currPlayMusic.getSongId())) {
                currPlayMusic.setReportType(5);
                currPlayMusic.setCurrPosition(duration(channel, currPlayMusic));
                reportMusicLog(currPlayMusic);
            }
            // A null callback makes stop fall back to mCallBack, which is still set at this point.
            stop(channel, null);
        }
        clearMusicPositionCache();
        // Set after stop is requested, so callbacks that check the flag and arrive afterwards
        // return early.
        isDestory = true;
        mCallBack = null;
        currLoadMusic = null;
        currPlayMusic = null;
        releaseCallback();
        // The next getInstance creates a new player with clean state.
        instance = null;
    }

}
