package com.brarofen.chatroom.ui.fragment;

import androidx.fragment.app.FragmentManager;

import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.beans.PlayList;

import java.util.List;

/**
 * The BGM screen's page for the index-th available local playlist (tab order); it shows that
 * playlist as it stands when the page comes back.
 */
public class ItemBGMSongListFragment extends PlayListFragment {

    private final int index;

    public ItemBGMSongListFragment() {
        this(null, 0);
    }

    public ItemBGMSongListFragment(FragmentManager fragmentManager, int index) {
        this.index = index;
    }

    @Override
    public void onResume() {
        List<PlayList> lists = LocalMusicManager.getInstance().getAvailablePlayLists();
        setPlayList(index >= 0 && index < lists.size() ? lists.get(index) : null);
        super.onResume();
    }
}
