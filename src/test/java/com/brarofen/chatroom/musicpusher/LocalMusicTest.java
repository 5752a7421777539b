/*
 * setUp initialises the app context, the toast helper and MMKV storage that the music code needs.
 * It then inserts three audio rows into Robolectric's MediaStore through the content resolver, so
 * each test starts from the same three files. The refresh test subscribes this object, starts the
 * scan, and polls the main looper until a RefreshEvent arrives or about two seconds pass. The
 * song-list test drives LocalMusicManager directly: rebuildAll loads the local songs, and every
 * later call works on what that load found.
 */
package com.brarofen.chatroom.musicpusher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;

import com.brarofen.android.core.AppContext;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.musicpusher.beans.PlayList;
import com.hjq.toast.Toaster;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The room's local background music: "scan local songs" (MusicPresenter.refresh) reads the
 * device's audio files and posts them, and the user's song lists keep their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {

    /**
     * Stays null until onRefresh receives the scan's event; the polling loop stops as soon as it
     * is set.
     */
    private MusicPresenter.RefreshEvent received;

    @Subscribe
    public void onRefresh(MusicPresenter.RefreshEvent event) {
        received = event;
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The base module's start does these three; its module is not registered in the manifest yet.
        AppContext.init(app);
        Toaster.init(app);
        MMKV.initialize(app);
        // Three rows go in, yet both tests expect two local songs, so the scan leaves one of these
        // out.
        addSong(app, "song.mp3", "Song", "Singer", 125000L);
        addSong(app, "ding.mp3", "Ding", "", 2000L);
        addSong(app, "other.mp3", "Other", "Band", 200000L);
    }

    /**
     * Writes one audio row flagged IS_MUSIC under Music/; DURATION is in milliseconds, so 125000
     * is 2 min 5 s.
     */
    private static void addSong(Application app, String fileName, String title, String artist, long duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.DURATION, duration);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void refreshPostsTheSongsOnTheDevice() throws Exception {
        MusicPresenter.register(this);
        MusicPresenter.refresh();
        // Up to 100 rounds of a 20 ms sleep plus a looper idle, about 2 s in all, because the
        // scan's result only reaches the subscriber when the main looper runs.
        for (int i = 0; i < 100 && received == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Unregistered before asserting, so a failing assertion still leaves no subscriber behind.
        MusicPresenter.unregister(this);

        assertNotNull(received);
        assertEquals(2, received.data.size());
        MusicItem song = received.data.get(0);
        assertEquals("Song", song.getId3name());
        // 125000 ms is 125 s, which is 2 minutes and 5 seconds, each padded to two digits: 02:05.
        assertEquals("02:05", MusicItemAdapter.buildTimeString(song));
    }

    @Test
    public void songListsKeepTheirRules() {
        LocalMusicManager manager = LocalMusicManager.getInstance();
        // The lookups below read the songs that this rebuild loads.
        manager.rebuildAll(true);
        MusicItem song = manager.getLocalMusic().get(0);

        // A real song id can be added to a new list named Mine; the id -1 is refused.
        assertTrue(manager.addPlayListCompanionMusicId("Mine", song.getId()));
        assertFalse(manager.addPlayListCompanionMusicId("Mine", -1));
        List<PlayList> lists = manager.getAvailablePlayLists();
        // The available lists hold the local list first, then the user's list Mine created above.
        PlayList local = lists.get(0);
        PlayList mine = lists.get(1);
        assertEquals(2, local.getMusicCount());
        assertEquals(1, mine.getMusicCount());
        // Adding the same song to Mine a second time returns false.
        assertFalse(manager.addMusicToPlayList(mine, song));
        // The local list refuses a new name.
        assertFalse(manager.renamePlayListById(local.getId(), "Renamed"));
        manager.removePlayList(local);
        assertEquals(1, manager.getCurrentListCount());

        // With the second local song saved as current, getNext returns the first one, Song.
        manager.saveCurrentSong(manager.getLocalMusic().get(1));
        assertEquals("Song", manager.getNext().getId3name());
    }
}
