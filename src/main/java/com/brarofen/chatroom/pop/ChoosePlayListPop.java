/*
 * Lists the user's song lists and adds one song to the list the user taps. The constructor copies
 * every available list except the local one into playLists. The inner adapter draws a row per
 * list, and its click calls choose. choose reports whether the add happened and then closes.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.musicpusher.beans.PlayList;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom pop listing the user's local song lists; tapping one adds the song to it and closes the
 * pop. The local list (every scanned song) is not offered.
 */
public class ChoosePlayListPop extends BasePopupWindow {

    private final MusicItem musicItem;
    /**
     * Filled once in the constructor. Lists created or changed while the pop is open are not shown
     * until a new pop is built.
     */
    private final List<PlayList> playLists = new ArrayList<>();

    public ChoosePlayListPop(Context context, MusicItem musicItem) {
        super(context);
        this.musicItem = musicItem;
        setPopupGravity(Gravity.BOTTOM);
        for (PlayList list : LocalMusicManager.getInstance().getAvailablePlayLists()) {
            // The local list is skipped because it holds every scanned song, so adding to it by
            // hand is not offered.
            if (list.getType() != PlayList.TYPE_LOCAL) {
                playLists.add(list);
            }
        }
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(new PlayListAdapter());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_choose_playlist);
    }

    private void choose(PlayList playList) {
        // A false result is shown as the song already being in the list. The pop closes in both
        // cases.
        if (LocalMusicManager.getInstance().addMusicToPlayList(playList, musicItem)) {
            BaseToastUtils.getInstance().showToast("已添加到歌单");
        } else {
            BaseToastUtils.getInstance().showToast("歌曲已在歌单中");
        }
        dismiss();
    }

    /**
     * Rows are plain TextViews built in code, so no item layout is needed. The adapter reads the
     * outer playLists directly.
     */
    private class PlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // 48 dp becomes pixels for the current screen; for example, at density 3 the row is
            // 144 px tall.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    parent.getResources().getDisplayMetrics());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PlayList playList = playLists.get(position);
            ((TextView) holder.itemView).setText(playList.getName() + "（" + playList.getMusicCount() + "首）");
            // The listener is set on every bind, so a recycled row always adds to the list it now
            // shows.
            holder.itemView.setOnClickListener(v -> choose(playList));
        }

        @Override
        public int getItemCount() {
            return playLists.size();
        }
    }
}
