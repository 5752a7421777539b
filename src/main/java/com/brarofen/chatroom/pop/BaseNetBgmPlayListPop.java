/*
 * Shows a popup that lists the songs in BGMNetPlayManager's current play list and starts one when
 * the user taps it. The constructor registers with EventBus, then builds the views, the dismiss
 * listener and the adapter in that order, because initData relies on the views found in initViews.
 * A tap on a row goes to getBGMSongInfo, which picks one of three playback paths and records the
 * chosen song in the manager. A BGMStatusBean event with state 1 makes the popup reread the
 * current song and redraw every row, and onDismiss ends the EventBus registration.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.BGMStatusBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp;
import com.brarofen.chatroom.utils.agora.AudioHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseNetBgmPlayListPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private LinearLayout llPlayListBg;
    private RecyclerView recyclerView;

    private CommonAdapter mAdapter;
    private TextView tvTitle, tvSongCount;

    /**
     * The adapter is built on this same list, and convert indexes it by position, so rows and this
     * field must always refer to the same list.
     */
    private List<BgmNetSongsResp> currentPlayList;//当前播放列表
    /**
     * Set at construction and refreshed only by state-1 events. While it is null, no row is marked
     * as playing.
     */
    private BgmNetSongsResp currentSong;//当前播放中的歌曲
    /**
     * Chooses the background, right margin and colours. In blue mode every row gets the same text
     * colour, so only the ivSongPlaying icon marks the playing row.
     */
    private Boolean isBlue;
    private ViewGroup flContent;

    //弹出和消失动画方式
    @Override
    protected Animation onCreateShowAnimation() {
        // Both animations last 200 ms. The show animation slides in from the bottom and the
        // dismiss animation slides back toward it.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    public BaseNetBgmPlayListPop(Context context, Boolean isBlue) {
        super(context);
        this.mContext = context;
        this.isBlue = isBlue;
        // The matching unregister is in onDismiss, so this instance keeps receiving events from
        // construction until it is dismissed.
        EventBus.getDefault().register(this);
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        // Order matters: initListener and initData use flContent, tvSongCount and recyclerView,
        // which are only set by initViews.
        initViews();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_net_bgm_play_list);
    }

    private void initViews() {
        llPlayListBg = findViewById(com.brarofen.chatroom.R.id.llPlayListBg);
        recyclerView = findViewById(com.brarofen.chatroom.R.id.recyclerView);
        tvTitle = findViewById(com.brarofen.chatroom.R.id.tvTitle);

        tvSongCount = findViewById(com.brarofen.chatroom.R.id.tvSongCount);
        flContent = findViewById(com.brarofen.chatroom.R.id.flContent);
        // The cast requires llPlayListBg's parent to be a FrameLayout. The margin changes take
        // effect only because the params are set back on the view at the end of this method.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llPlayListBg.getLayoutParams();
        if (isBlue) {
            llPlayListBg.setBackground(ResUtil.getDrawable(com.brarofen.chatroom.R.drawable.chat_bg_user_select_blue));
            // Blue mode uses a right margin of 29 dp; the other mode uses 68 dp.
            layoutParams.rightMargin = DimensionUtil.dp2px(29);
            tvTitle.setTextColor(ResUtil.getColor(R.color.base_white));
        } else {
            llPlayListBg.setBackground(ResUtil.getDrawable(com.brarofen.chatroom.R.drawable.chat_bg_user_select));
            layoutParams.rightMargin = DimensionUtil.dp2px(68);
            tvTitle.setTextColor(ResUtil.getColor(com.brarofen.chatroom.R.color.room_333333));
        }
        llPlayListBg.setLayoutParams(layoutParams);
    }

    private void initListener() {
        // Any click on flContent closes the popup.
        flContent.setOnClickListener(v -> dismiss());
    }

    private void initData() {
        currentPlayList = BGMNetPlayManager.getInstance().getCurrentPlayList();
        // The count is written once. For a five-song list the label reads "(5首歌)", and events do
        // not update it.
        tvSongCount.setText("(" + currentPlayList.size() + "首歌)");
        currentSong = BGMNetPlayManager.getInstance().getCurrentSong();
        // convert ignores the item object o and reads the song from currentPlayList at the given
        // position.
        mAdapter = new CommonAdapter(mContext, com.brarofen.chatroom.R.layout.item_pop_net_bgm_play_list, currentPlayList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                holder.setText(com.brarofen.chatroom.R.id.tvSongName, currentPlayList.get(position).getName() + "");
                // A row shows localMusicPoint only when its song code equals the manager's local
                // song code.
                if (currentPlayList.get(position).getSong_code().equals(BGMNetPlayManager.getInstance().getLOCAL_SONG_CODE())) {
                    holder.setVisible(com.brarofen.chatroom.R.id.localMusicPoint, true);
                } else {
                    holder.setVisible(com.brarofen.chatroom.R.id.localMusicPoint, false);
                }
                // When the current song carries the local song code, every local row shares that
                // code, so the playing row is matched by local play path instead. For example,
                // with local rows at paths p1 and p2 and the current path p2, only the second row
                // is lit. Otherwise the row is matched by song code. The matching row shows
                // ivSongPlaying and, outside blue mode, the 7d4bf5 colour; every other row hides
                // the icon.
                if (currentSong != null) {
                    if (currentSong.getSong_code().equals(BGMNetPlayManager.getInstance().getLOCAL_SONG_CODE())) {
                        if (currentSong.getLocalPlayPath().equals(currentPlayList.get(position).getLocalPlayPath())) {
                            holder.setVisible(com.brarofen.chatroom.R.id.ivSongPlaying, true);
                            holder.setTextColor(com.brarofen.chatroom.R.id.tvSongName, ResUtil.getColor(isBlue ? com.brarofen.chatroom.R.color.room_80ffffff : com.brarofen.chatroom.R.color.room_color_7d4bf5));
                        } else {
                            holder.setTextColor(com.brarofen.chatroom.R.id.tvSongName, ResUtil.getColor(isBlue ? com.brarofen.chatroom.R.color.room_80ffffff : com.brarofen.chatroom.R.color.room_666666));
                            holder.setVisible(com.brarofen.chatroom.R.id.ivSongPlaying, false);
                        }
                    } else if (currentSong.getSong_code().equals(currentPlayList.get(position).getSong_code())) {
                        holder.setTextColor(com.brarofen.chatroom.R.id.tvSongName, ResUtil.getColor(isBlue ? com.brarofen.chatroom.R.color.room_80ffffff : com.brarofen.chatroom.R.color.room_color_7d4bf5));
                        holder.setVisible(com.brarofen.chatroom.R.id.ivSongPlaying, true);
                    } else {
                        holder.setVisible(com.brarofen.chatroom.R.id.ivSongPlaying, false);
                        holder.setTextColor(com.brarofen.chatroom.R.id.tvSongName, ResUtil.getColor(isBlue ? com.brarofen.chatroom.R.color.room_80ffffff : com.brarofen.chatroom.R.color.room_666666));
                    }
                } else {
                    holder.setVisible(com.brarofen.chatroom.R.id.ivSongPlaying, false);
                    holder.setTextColor(com.brarofen.chatroom.R.id.tvSongName, ResUtil.getColor(isBlue ? com.brarofen.chatroom.R.color.room_80ffffff : com.brarofen.chatroom.R.color.room_666666));
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                BgmNetSongsResp bgmNetSongsResp = currentPlayList.get(position);
                // Rows whose song is null or has an empty song code do nothing when tapped.
                if (bgmNetSongsResp != null && !TextUtils.isEmpty(bgmNetSongsResp.getSong_code())) {
                    getBGMSongInfo(bgmNetSongsResp);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }

    public void getBGMSongInfo(BgmNetSongsResp bgmNetSongsResp) {
        // The channel is read before branching, but only the two AudioHelper paths below use it.
        String mChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        // When getBgmUseYsd is true, this path saves the song, hands it to playNetYsdMusicSong and
        // returns, so the local and network paths below are skipped.
        if (BGMNetPlayManager.getInstance().getBgmUseYsd()) {
            BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp);
            BGMNetPlayManager.getInstance().playNetYsdMusicSong(mContext, bgmNetSongsResp);
            ApmDotHelper.dotUserPath("聊天室模块", "播放列表中音速达歌曲点击播放");
            return;
        }

        // A local song is saved as current before mixing starts, then played straight from its
        // local play path with no network lookup.
        if (bgmNetSongsResp.getSong_code().equals(BGMNetPlayManager.getInstance().getLOCAL_SONG_CODE())) {
            BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp);
            AudioHelper.getInstance().startAudioMixing(mChannel, bgmNetSongsResp.getLocalPlayPath(), false, false, 1, 997);
            ApmDotHelper.dotUserPath("聊天室模块", "播放列表中本地歌曲点击播放");
        } else {
            // Any other song needs an asynchronous lookup first. The song becomes current only
            // when the callback brings a non-empty url.
            BGMNetPlayManager.getInstance().getNetMusicSongInfo(bgmNetSongsResp, new BGMNetPlayManager.BGMSongInfoBack() {
                @Override
                public void onSongInfo(String url, String song_code) {
                    if (!TextUtils.isEmpty(url)) {//音集协
                        // The url is stored on the song before getPlayUrl transforms it, so the
                        // saved song keeps the value that was returned.
                        bgmNetSongsResp.setPlayUrlSave(url);
                        BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp);
                        url = BGMNetPlayManager.getInstance().getPlayUrl(url);
                        AudioHelper.getInstance().startAudioMixingForBGM(mChannel, url, false, true, 1, 997, 0);
                        ApmDotHelper.dotUserPath("聊天室模块", "播放列表中音集协歌曲点击播放（音集协已废弃）");
                    } else {
                        // On an empty url or a lookup error the user sees a toast, and the current
                        // song and playback are left unchanged.
                        BaseToastUtils.getInstance().showToast("播放失败");
                    }
                }

                @Override
                public void onSongInfoError(String song_code) {
                    BaseToastUtils.getInstance().showToast("播放失败");
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BGMStatusBean bgmStatusBean) {
        // Only state 1 causes a refresh. Every row is redrawn because the highlight can move from
        // any row to any other.
        if (bgmStatusBean.getState() == 1) {
            currentSong = BGMNetPlayManager.getInstance().getCurrentSong();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // After this call no further status events reach the adapter.
        EventBus.getDefault().unregister(this);
    }
}
