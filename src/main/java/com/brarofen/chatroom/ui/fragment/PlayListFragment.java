/*
 * Shows the songs of one local playlist in a RecyclerView backed by MusicItemAdapter. The playlist
 * is set from outside through setPlayList, and onCreateView creates the adapter. Each onResume
 * turns the playlist's music ids into MusicItems from LocalMusicManager's local music and hands
 * them to the adapter. A subclass therefore has to set the playlist before calling super.onResume.
 */
package com.brarofen.chatroom.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.MusicItemAdapter;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.musicpusher.beans.PlayList;

import java.util.ArrayList;
import java.util.List;

/**
 * One local playlist's page in the BGM screen: the playlist's songs among the scanned local ones,
 * in the playlist's order, shown again each time the page comes back.
 */
public class PlayListFragment extends Fragment {

    /**
     * May be null; a null playlist shows an empty list.
     */
    private PlayList playList;
    private MusicItemAdapter adapter;

    /**
     * Only stores the playlist; the page does not change until the next onResume.
     */
    public void setPlayList(PlayList playList) {
        this.playList = playList;
    }

    public PlayList getPlayList() {
        return playList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.VERTICAL, false));
        adapter = new MusicItemAdapter(inflater.getContext());
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until onCreateView has run, and then there is no list to fill.
        if (adapter != null) {
            adapter.setData(songsOf(playList));
        }
    }

    /**
     * For each id in playlist order, it scans the local songs and takes the first match. Ids with
     * no local song are skipped, and a repeated id repeats its song: ids [5, 12, 5] with only song
     * 5 present give [song 5, song 5]. The cost grows as the number of ids times the number of
     * local songs.
     */
    static List<MusicItem> songsOf(PlayList playList) {
        List<MusicItem> songs = new ArrayList<>();
        if (playList == null) {
            return songs;
        }
        List<MusicItem> local = LocalMusicManager.getInstance().getLocalMusic();
        for (Integer id : playList.getMusicIds()) {
            for (MusicItem item : local) {
                // Null ids in the playlist never match.
                if (id != null && item.id == id) {
                    songs.add(item);
                    break;
                }
            }
        }
        return songs;
    }
}
