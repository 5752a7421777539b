package com.brarofen.chatroom.musicpusher;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.musicpusher.beans.PlayList;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The room's local background music: the songs found on the device, the song lists the user
 * builds from them (kept in MMKV), and the song now playing. Changes are posted on a private bus
 * (register / unregister): MusicUpdateBusEvent when the songs change, PlayListUpdateBusEvent when
 * the lists change. Leaving the screen that observes it (onDestroy) stops a running scan.
 */
public class LocalMusicManager implements DefaultLifecycleObserver {

    private static final String KEY_LOCAL_MUSIC = "chatroom_local_music_list";
    private static final String KEY_PLAY_LISTS = "chatroom_local_play_lists";
    private static final String KEY_CURRENT_SONG = "chatroom_local_current_song";
    /**
     * Files shorter than this are ring tones and notification sounds, not songs.
     */
    private static final long MIN_PERIOD = 30 * 1000;
    private static final int LOCAL_LIST_ID = 0;
    private static final int MAX_USER_LISTS = 5;

    private static final EventBus sBus = EventBus.builder().build();
    private static volatile LocalMusicManager sInstance;

    private final List<MusicItem> mLocalMusic = new ArrayList<>();
    private final List<PlayList> mPlayLists = new ArrayList<>();
    private MusicItem mCurrentSong;
    private boolean mLoaded;

    /**
     * Callers that receive the scanned songs directly.
     */
    public interface ResponseMusicList {
        void onResponse(List<MusicItem> musicItems);
    }

    public static class MusicUpdateBusEvent {
        public List<MusicItem> data;
    }

    public static class PlayListUpdateBusEvent {
        public List<PlayList> data;
    }

    public static LocalMusicManager getInstance() {
        if (sInstance == null) {
            synchronized (LocalMusicManager.class) {
                if (sInstance == null) {
                    sInstance = new LocalMusicManager();
                }
            }
        }
        return sInstance;
    }

    /** Loads the local songs (the saved scan, else a new one) off the main thread, for the room's BGM. */
    public static void prepare() {
        new Thread(() -> getInstance().rebuildAll(false), "local-music-prepare").start();
    }

    public static void register(Object subscriber) {
        if (!sBus.isRegistered(subscriber)) {
            sBus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        sBus.unregister(subscriber);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        MusicScanner.intercept();
    }

    /**
     * With rescan the device is read again; without it the songs saved by the last scan are used,
     * and the device is read only when none were saved.
     */
    public void rebuildAll(boolean rescan) {
        List<MusicItem> songs = null;
        if (!rescan) {
            songs = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(KEY_LOCAL_MUSIC),
                    new TypeToken<List<MusicItem>>() {
                    }.getType());
        }
        if (songs == null || songs.isEmpty()) {
            songs = MusicScanner.scan(AppContext.mAppContext, MIN_PERIOD);
            MmkvDataUtils.getInstance().writeString(KEY_LOCAL_MUSIC, GsonUtil.toJson(songs));
        }
        synchronized (this) {
            loadIfNeeded();
            mLocalMusic.clear();
            mLocalMusic.addAll(songs);
            PlayList local = mPlayLists.get(0);
            local.getMusicIds().clear();
            for (MusicItem item : songs) {
                local.getMusicIds().add(item.id);
            }
            // Songs that left the device leave the user's lists too.
            for (PlayList list : mPlayLists) {
                list.getMusicIds().retainAll(local.getMusicIds());
            }
            savePlayLists();
        }
        MusicUpdateBusEvent event = new MusicUpdateBusEvent();
        event.data = getLocalMusic();
        sBus.post(event);
        postPlayLists();
    }

    public synchronized List<MusicItem> getLocalMusic() {
        loadIfNeeded();
        return new ArrayList<>(mLocalMusic);
    }

    /**
     * The local list first, then the user's lists in the order they were made.
     */
    public synchronized List<PlayList> getAvailablePlayLists() {
        loadIfNeeded();
        return new ArrayList<>(mPlayLists);
    }

    /**
     * How many lists the user has made (the local list is not counted).
     */
    public synchronized int getCurrentListCount() {
        loadIfNeeded();
        return mPlayLists.size() - 1;
    }

    /**
     * Makes a list named name, holding the song musicId unless it is -1. Returns false (with a
     * toast) when the name is taken or the user already has the most lists allowed.
     */
    public boolean addPlayListCompanionMusicId(String name, int musicId) {
        synchronized (this) {
            loadIfNeeded();
            if (findByName(name) != null) {
                BaseToastUtils.getInstance().showToast("歌单名称已存在");
                return false;
            }
            if (mPlayLists.size() - 1 >= MAX_USER_LISTS) {
                BaseToastUtils.getInstance().showToast("最多只能创建 5 个歌单哦");
                return false;
            }
            int id = LOCAL_LIST_ID;
            for (PlayList list : mPlayLists) {
                id = Math.max(id, list.getId());
            }
            PlayList playList = new PlayList(id + 1, name, PlayList.TYPE_USER);
            if (musicId != -1) {
                playList.getMusicIds().add(musicId);
            }
            mPlayLists.add(playList);
            savePlayLists();
        }
        postPlayLists();
        return true;
    }

    /**
     * Adds the song to the list; false when the list already holds it.
     */
    public boolean addMusicToPlayList(PlayList playList, MusicItem music) {
        synchronized (this) {
            loadIfNeeded();
            PlayList target = findById(playList.getId());
            if (target == null || target.getMusicIds().contains(music.id)) {
                return false;
            }
            target.getMusicIds().add(music.id);
            savePlayLists();
        }
        postPlayLists();
        return true;
    }

    /**
     * The local list cannot be renamed, and no two lists share a name.
     */
    public boolean renamePlayListById(int id, String name) {
        synchronized (this) {
            loadIfNeeded();
            PlayList target = findById(id);
            if (target == null || target.getType() == PlayList.TYPE_LOCAL) {
                return false;
            }
            PlayList sameName = findByName(name);
            if (sameName != null && sameName != target) {
                BaseToastUtils.getInstance().showToast("歌单名称已存在");
                return false;
            }
            target.setName(name);
            savePlayLists();
        }
        postPlayLists();
        return true;
    }

    /**
     * The local list cannot be removed.
     */
    public void removePlayList(PlayList playList) {
        synchronized (this) {
            loadIfNeeded();
            PlayList target = findById(playList.getId());
            if (target == null || target.getType() == PlayList.TYPE_LOCAL) {
                return;
            }
            mPlayLists.remove(target);
            savePlayLists();
        }
        postPlayLists();
    }

    public synchronized MusicItem getCurrentSong() {
        loadIfNeeded();
        return mCurrentSong;
    }

    public synchronized void saveCurrentSong(MusicItem music) {
        loadIfNeeded();
        mCurrentSong = music;
        MmkvDataUtils.getInstance().writeString(KEY_CURRENT_SONG, music == null ? "" : GsonUtil.toJson(music));
    }

    /**
     * The song after the current one in the local list (the first after the last), made current;
     * null when there are no songs.
     */
    public synchronized MusicItem getNext() {
        return step(1, false);
    }

    public synchronized MusicItem getPrevious() {
        return step(-1, false);
    }

    /**
     * Called when the current song could not be played: the next song whose file still exists,
     * made current; null when none does.
     */
    public synchronized MusicItem getNextByError() {
        return step(1, true);
    }

    private MusicItem step(int direction, boolean skipMissing) {
        loadIfNeeded();
        int size = mLocalMusic.size();
        if (size == 0) {
            return null;
        }
        int index = indexOf(mCurrentSong);
        for (int i = 1; i <= size; i++) {
            MusicItem candidate = mLocalMusic.get(Math.floorMod(index + direction * i, size));
            if (!skipMissing || (candidate.path != null && new File(candidate.path).exists())) {
                saveCurrentSong(candidate);
                return candidate;
            }
        }
        return null;
    }

    private int indexOf(MusicItem music) {
        if (music != null) {
            for (int i = 0; i < mLocalMusic.size(); i++) {
                MusicItem item = mLocalMusic.get(i);
                if (item.id == music.id && TextUtils.equals(item.path, music.path)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private PlayList findById(int id) {
        for (PlayList list : mPlayLists) {
            if (list.getId() == id) {
                return list;
            }
        }
        return null;
    }

    private PlayList findByName(String name) {
        for (PlayList list : mPlayLists) {
            if (TextUtils.equals(list.getName(), name)) {
                return list;
            }
        }
        return null;
    }

    private void loadIfNeeded() {
        if (mLoaded) {
            return;
        }
        mLoaded = true;
        MmkvDataUtils store = MmkvDataUtils.getInstance();
        List<MusicItem> songs = GsonUtil.fromJson(store.readString(KEY_LOCAL_MUSIC),
                new TypeToken<List<MusicItem>>() {
                }.getType());
        if (songs != null) {
            mLocalMusic.addAll(songs);
        }
        List<PlayList> lists = GsonUtil.fromJson(store.readString(KEY_PLAY_LISTS),
                new TypeToken<List<PlayList>>() {
                }.getType());
        if (lists != null) {
            mPlayLists.addAll(lists);
        }
        if (mPlayLists.isEmpty() || mPlayLists.get(0).getType() != PlayList.TYPE_LOCAL) {
            mPlayLists.add(0, new PlayList(LOCAL_LIST_ID, "本地音乐", PlayList.TYPE_LOCAL));
        }
        String current = store.readString(KEY_CURRENT_SONG);
        if (!TextUtils.isEmpty(current)) {
            mCurrentSong = GsonUtil.fromJson(current, MusicItem.class);
        }
    }

    private void savePlayLists() {
        MmkvDataUtils.getInstance().writeString(KEY_PLAY_LISTS, GsonUtil.toJson(mPlayLists));
    }

    private void postPlayLists() {
        PlayListUpdateBusEvent event = new PlayListUpdateBusEvent();
        event.data = getAvailablePlayLists();
        sBus.post(event);
    }
}
