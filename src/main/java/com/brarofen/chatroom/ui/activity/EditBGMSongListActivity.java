/*
 * Lists the play lists that LocalMusicManager reports as available and lets the user rename or
 * delete each editable one. The rows are read by position from mAvailableList, which onStart
 * refills and each PlayListUpdateBusEvent, delivered on the main thread, replaces. Tapping a row's
 * edit area opens BaseEditItemSongPop, which calls back reName or deleteSong with that row's
 * position. The screen registers with LocalMusicManager in onCreate and unregisters in onDestroy,
 * so it still takes updates while it is stopped behind the rename screen.
 */
package com.brarofen.chatroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.beans.PlayList;
import com.brarofen.chatroom.pop.BaseEditItemSongPop;
import com.brarofen.chatroom.pop.BaseSureTextPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditBGMSongListActivity extends BaseAppActivity implements BaseEditItemSongPop.BackEditItem {

    private ImageView ivBack;
    private RecyclerView rv_song_list;


    /**
     * convert reads rows from this list by position, so it is cleared and refilled in place rather
     * than reassigned, keeping the adapter and the list on the same object.
     */
    private List<PlayList> mAvailableList = new ArrayList<>();
    private CommonAdapter commonAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bgm_edit_song;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivBack = findViewById(R.id.ivBack);
        rv_song_list = findViewById(R.id.rv_song_list);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // onStart calls notifyDataSetChanged on this adapter, so it must be built here before
        // onStart runs.
        commonAdapter = new CommonAdapter(this, R.layout.item_edit_bgm_song, mAvailableList) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // The position is captured when the row is bound and passed through the pop to
                // reName or deleteSong, which index mAvailableList with it.
                holder.setOnClickListener(R.id.rl_edit, (v)->{
                        BaseEditItemSongPop baseEditItemSongPop = new BaseEditItemSongPop(EditBGMSongListActivity.this, EditBGMSongListActivity.this, position);
                        baseEditItemSongPop.showPopupWindow();

                });
                holder.setText(R.id.tv_song_name, mAvailableList.get(position).getName());
                // Shows the song count followed by a fixed suffix, e.g. 7 gives "7首歌曲".
                holder.setText(R.id.tv_song_num, mAvailableList.get(position).getMusicCount()+"首歌曲");
                // type 1 play lists cannot be edited
                if(mAvailableList.get(position).getType()!=1) {
                    // setClickable comes after setOnClickListener because Android marks a view
                    // clickable when a listener is set, so the other branch must switch it off
                    // again.
                    holder.getView(R.id.rl_edit).setVisibility(View.VISIBLE);
                    holder.getView(R.id.rl_edit).setClickable(true);
                }else {
                    // INVISIBLE rather than GONE keeps the edit area's space, so rows stay aligned
                    // whether or not they are editable.
                    holder.getView(R.id.rl_edit).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.rl_edit).setClickable(false);
                }
            }
        };
        rv_song_list.setLayoutManager(new LinearLayoutManager(this));
        rv_song_list.setItemAnimator(new DefaultItemAnimator());
        rv_song_list.setAdapter(commonAdapter);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ivBack) {
            finish();
        }

    }
    @Override
    public void reName(int position) {
        // Passes the current name and id to the rename screen under request code 1, and
        // onActivityResult adds nothing beyond super, so the new name appears when onStart refills
        // the list on return.
        Intent intent = new Intent(this, ReNameBGMSongListActivity.class);
        intent.putExtra("CurrentName", mAvailableList.get(position).getName());
        intent.putExtra("play_list_id", mAvailableList.get(position).getId());
        startActivityForResult(intent, 1);
    }
    @Override
    public void deleteSong(int position) {
        BaseSureTextPop baseSureTextPop = new BaseSureTextPop(EditBGMSongListActivity.this, new BaseSureTextPop.BaseSureBack() {
            @Override
            public void clickSure() {
                // The row is not removed here; the list changes only when resetData or onStart
                // refills mAvailableList from LocalMusicManager.
                LocalMusicManager.getInstance().removePlayList(mAvailableList.get(position));
                BaseToastUtils.getInstance().showToast("删除成功");
            }

            @Override
            public void clickNo() {

            }
        });
        baseSureTextPop.updataUi("您确定要删除此歌单吗？", "取消","确定");
        baseSureTextPop.showPopupWindow();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalMusicManager.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refills from LocalMusicManager each time the screen becomes visible, so changes made on
        // other screens show up on return.
        mAvailableList.clear();
        List<PlayList> playLists = LocalMusicManager.getInstance().getAvailablePlayLists();
        for(int i=0;i<playLists.size();i++)
            mAvailableList.add(playLists.get(i));
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalMusicManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetData(LocalMusicManager.PlayListUpdateBusEvent event) {
        mAvailableList.clear();
        for(int i=0;i<event.data.size();i++)
            mAvailableList.add(event.data.get(i));
        commonAdapter.notifyDataSetChanged();
    }

}
