/*
 * Fetches KTV lyrics and preloads chorus songs from one singleton. downloadLrc streams a lyric URL
 * through OkHttp on a new thread into a .tmp file, renames it to <code>_<type>.lrc under the
 * external cache and posts status 6. A set of in-flight codes stops a second download of the same
 * song from starting. updateDownLoadSongs asks the KTV engine through AudioHelper to load a song,
 * tracks the one in progress in currDownSongCode and reports progress, success or failure as
 * KtvMusicAlreadyRefresh events. After a successful load it starts a chorus lyric download if no
 * such file exists yet, and a per-song duration cache serves KtvMusicPlayer.
 */
package com.brarofen.chatroom.ktvmusic;

import android.text.TextUtils;

import com.brarofen.agora.api.IMusicLoadStateListener;
import com.brarofen.agora.api.KTVLoadMusicConfiguration;
import com.brarofen.agora.api.KTVLoadMusicMode;
import com.brarofen.agora.api.KTVLoadSongFailReason;
import com.brarofen.agora.api.MusicLoadStatus;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.chatroom.bean.KtvMusicSong;
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicAlreadyRefresh;
import com.brarofen.chatroom.utils.agora.AudioHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 点歌房歌曲与歌词的下载管理：歌词按歌曲编号存在 braroFenFiles/ktvLrc 下，合唱歌曲交给 KTV 引擎预加载，
 * 进度与结果通过 KtvMusicAlreadyRefresh 事件发出（1 下载中，2 下载成功，5 下载失败，6 歌词就绪）
 */
public class KtvMusicDownLoadManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile KtvMusicDownLoadManager instance;

    /**
     * One client is shared by every lyric download.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * 正在下载的歌词（歌曲编号）
     */
    private final Set<String> lrcDownLoading = new HashSet<>();
    /**
     * 本地记下的歌曲时长（毫秒），按歌曲编号
     */
    private final Map<String, Integer> localDurations = new HashMap<>();
    /**
     * 正在下载的合唱歌曲编号，没有时为空串
     */
    private String currDownSongCode = "";
    /**
     * 房间的歌曲来源（yjx_song_switch）
     */
    private int songSource;

    public static KtvMusicDownLoadManager getInstance() {
        if (instance == null) {
            synchronized (KtvMusicDownLoadManager.class) {
                if (instance == null) {
                    instance = new KtvMusicDownLoadManager();
                }
            }
        }
        return instance;
    }

    private File getLrcDir() {
        // Resolves <external cache>/braroFenFiles/ktvLrc and creates the folders on first use;
        // each call rechecks.
        File dir = new File(new File(AppContext.mAppContext.getExternalCacheDir(), "braroFenFiles"), "ktvLrc");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private File getLrcFile(String songCode, int lyricType) {
        // For example, code "1001" with type 2 gives 1001_2.lrc, so normal and chorus lyrics of
        // one song are stored side by side.
        return new File(getLrcDir(), songCode + "_" + lyricType + ".lrc");
    }

    /**
     * 本地歌词文件的路径，没有下载过时为 null
     *
     * @param lyricType 歌词格式，0 普通歌词，2 合唱歌词
     */
    public String getLrcFilePath(String songCode, int lyricType) {
        if (TextUtils.isEmpty(songCode)) {
            return null;
        }
        File file = getLrcFile(songCode, lyricType);
        // A zero-length file counts as absent, so an empty leftover yields null and the caller
        // downloads again.
        return file.exists() && file.length() > 0 ? file.getAbsolutePath() : null;
    }

    public boolean isLrcDownLoading(String songCode) {
        synchronized (lrcDownLoading) {
            return lrcDownLoading.contains(songCode);
        }
    }

    /**
     * 下载歌词；from 为空是普通点歌（格式 0），否则是合唱（格式 2）。成功后发出状态 6
     */
    public void downloadLrc(String songCode, String lrcUrl, String songName, String singerName, String from) {
        if (TextUtils.isEmpty(songCode) || TextUtils.isEmpty(lrcUrl)) {
            return;
        }
        synchronized (lrcDownLoading) {
            // Set.add returns false when the code is already present, so a duplicate request
            // returns at once. The key is the code alone, so a type-0 and a type-2 download of one
            // song cannot overlap.
            if (!lrcDownLoading.add(songCode)) {
                return;
            }
        }
        // An empty from selects type 0; any other value, such as the chorus tag passed by
        // updateDownLoadSongs, selects type 2.
        final File target = getLrcFile(songCode, TextUtils.isEmpty(from) ? 0 : 2);
        ApmDotHelper.dotUserPath("聊天室模块", from + "：开始下载歌词，歌曲Code = " + songCode + " " + songName + " " + singerName);
        new Thread(() -> {
            boolean success = false;
            // Writing into a temp file and renaming only when complete keeps a half-written lyric
            // from ever appearing under the name getLrcFilePath checks.
            File temp = new File(target.getAbsolutePath() + ".tmp");
            try (Response response = client.newCall(new Request.Builder().url(lrcUrl).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                    }
                    // Success depends on the rename as well as on the HTTP status, and no event is
                    // posted when either fails.
                    success = temp.renameTo(target);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // After a successful rename the temp file no longer exists, so this delete only
                // clears partial or failed downloads.
                temp.delete();
                synchronized (lrcDownLoading) {
                    // The code is released before the event is posted, so a receiver of status 6
                    // already sees isLrcDownLoading as false.
                    lrcDownLoading.remove(songCode);
                }
            }
            if (success) {
                // Posted from the download thread, not the main thread.
                EventBus.getDefault().post(new KtvMusicAlreadyRefresh(6, songCode));
            }
        }).start();
    }

    public void updateLocalDuration(String songCode, int duration) {
        // Empty codes and non-positive durations are ignored, so 0 keeps meaning unknown in
        // getLocalDuration.
        if (!TextUtils.isEmpty(songCode) && duration > 0) {
            localDurations.put(songCode, duration);
        }
    }

    /**
     * 本地记下的时长，没有时为 0
     */
    public int getLocalDuration(String songCode) {
        Integer duration = localDurations.get(songCode);
        return duration == null ? 0 : duration;
    }

    public void resetCurrDownSongCode() {
        currDownSongCode = "";
    }

    public void initSongSouce(int songSource) {
        this.songSource = songSource;
    }

    /**
     * 合唱：让 KTV 引擎预加载这首歌（不自动播放），同一首歌正在下载时不重复开始
     */
    public void updateDownLoadSongs(String channel, KtvMusicSong song, int leaderUid) {
        // A repeat call for the song already loading returns without any event. An empty
        // currDownSongCode never matches, because empty codes were rejected just before.
        if (song == null || TextUtils.isEmpty(song.getSong_code()) || song.getSong_code().equals(currDownSongCode)) {
            return;
        }
        final String songCode = song.getSong_code();
        long code;
        try {
            // The engine takes a numeric code, so a value such as "abc" posts status 5 and leaves
            // currDownSongCode unchanged.
            code = Long.parseLong(songCode);
        } catch (NumberFormatException e) {
            EventBus.getDefault().post(new KtvMusicAlreadyRefresh(5, songCode));
            return;
        }
        // Set before the load starts, so calls for the same song during loading are ignored by the
        // check above.
        currDownSongCode = songCode;
        // The first progress event carries 0 percent before the engine reports anything.
        EventBus.getDefault().post(new KtvMusicAlreadyRefresh(1, songCode, 0));
        KTVLoadMusicConfiguration configuration = new KTVLoadMusicConfiguration(songCode, false, leaderUid, KTVLoadMusicMode.LOAD_MUSIC_AND_LRC);
        AudioHelper.getInstance().loadMusic(code, configuration, new IMusicLoadStateListener() {
            @Override
            public void onMusicLoadProgress(long songCode1, int percent, MusicLoadStatus status, String msg, String lyricUrl) {
                EventBus.getDefault().post(new KtvMusicAlreadyRefresh(1, songCode, percent));
            }

            @Override
            public void onMusicLoadSuccess(long songCode1, String lyricUrl) {
                // Cleared only if it still names this song, so a newer song started since, or a
                // reset, is not overwritten.
                if (songCode.equals(currDownSongCode)) {
                    currDownSongCode = "";
                }
                EventBus.getDefault().post(new KtvMusicAlreadyRefresh(2, songCode));
                // The lyric is fetched only when the engine supplied a URL and no type-2 file
                // exists yet. The non-empty from makes downloadLrc store it as type 2.
                if (!TextUtils.isEmpty(lyricUrl) && getLrcFilePath(songCode, 2) == null) {
                    downloadLrc(songCode, lyricUrl, song.getName(), song.getNickname(), "合唱");
                }
            }

            @Override
            public void onMusicLoadFail(long songCode1, KTVLoadSongFailReason reason) {
                if (songCode.equals(currDownSongCode)) {
                    currDownSongCode = "";
                }
                EventBus.getDefault().post(new KtvMusicAlreadyRefresh(5, songCode));
            }
        });
    }
}
