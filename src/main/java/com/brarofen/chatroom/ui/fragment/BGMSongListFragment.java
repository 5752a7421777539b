/*
 * Shows the room's background-music panel: a strip of playlist tabs kept in step with a pager of
 * per-playlist pages, a spinning cover image, the current song's title and artist, and buttons for
 * play or pause, volume and the playlist popup. Playlists arrive through resetData, either called
 * directly from onStart or posted on EventBus as a PlayListUpdateBusEvent, and each one becomes a
 * tab plus a PlayListFragment page. The play button first asks AudioHelper for the channel's audio
 * status and then chooses among three playback back ends using BGMNetPlayManager's mode flags.
 * BGMStatusBean events on the main thread refresh the title, artist and play icon, and
 * currentPosition ties the selected tab to the visible page.
 */
package com.brarofen.chatroom.ui.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.adapter.RoomGiftViewpagerAdapter;
import com.brarofen.chatroom.bean.BGMStatusBean;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.musicpusher.beans.PlayList;
import com.brarofen.chatroom.pop.BaseBGMVoicePop;
import com.brarofen.chatroom.pop.BaseNetBgmPlayListPop;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.chatroom.utils.music.TwMusicPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Also implements LocalMusicManager.ResponseMusicList, but its onResponse callback does nothing,
 * so playlist data only arrives through resetData.
 */
public class BGMSongListFragment extends BaseAppFragment implements LocalMusicManager.ResponseMusicList {

    private FragmentManager fragmentManager;
    private NoScrollViewPager mViewPager;
    private RelativeLayout rl_start_or_pause,rl_voice,rl_play_list;
    private ImageView iv_header_bgm,iv_start_or_pause;
    private View view_voice;
    private TextView tv_name_song,tv_author_song;
    /**
     * Rotation animation loaded in initData and started on the cover image, using a linear
     * interpolator so the spin speed stays constant.
     */
    private Animation animation;

    /**
     * Pager adapter for the playlist pages; resetData rebuilds its pages from mFragmentList.
     */
    private CommonPageAdapter mVPAdapter;
    /**
     * One PlayListFragment per entry in listStrtabs, in the same order, so the tab index equals
     * the page index.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private CommonAdapter commonAdapter;
    private RecyclerView rv_tab;
    /**
     * Index of the selected tab. The tab click listener and the pager's page listener both set it,
     * and convert reads it to style the tabs.
     */
    private int currentPosition = 0;
    /**
     * Playlists shown as tabs. resetData replaces the contents but keeps this list object, because
     * commonAdapter holds a reference to it.
     */
    private List<PlayList> listStrtabs = new ArrayList<>();
    private NoScrollViewPager vp_viewpager;
    private RoomGiftViewpagerAdapter viewpagerAdapter;
    private List<Fragment> listFragments = new ArrayList<>();

    /**
     * Channel name read from MMKV in initViews and passed to every AudioHelper and TwMusicPlayer
     * call. Until initViews runs it stays empty.
     */
    private String curentRoomChannel = "";

    /**
     * Keeps the given manager in fragmentManager. The child pages are built with
     * getChildFragmentManager() instead.
     */
    public BGMSongListFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * No-argument constructor, which Android needs to recreate the fragment after a configuration
     * change or process death.
     */
    public BGMSongListFragment() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_bgm_song_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mViewPager = rootView.findViewById(R.id.view_pager);
        // Built over mFragmentList while that list may still be empty; the pages are filled in
        // later by updatePage from resetData.
        mVPAdapter = new CommonPageAdapter(getChildFragmentManager(), mFragmentList);
        iv_header_bgm = rootView.findViewById(R.id.iv_header_bgm);
        tv_name_song = rootView.findViewById(R.id.tv_name_song);
        tv_author_song = rootView.findViewById(R.id.tv_author_song);
        iv_start_or_pause = rootView.findViewById(R.id.iv_start_or_pause);
        rl_start_or_pause = rootView.findViewById(R.id.rl_start_or_pause);
        rl_voice = rootView.findViewById(R.id.rl_voice);
        rl_play_list = rootView.findViewById(R.id.rl_play_list);
        view_voice = rootView.findViewById(R.id.view_voice);
        mViewPager.setAdapter(mVPAdapter);
        mViewPager.setCurrentItem(0);
        // Keeps up to five pages on each side of the current one alive, so switching between
        // nearby playlists does not rebuild their lists.
        mViewPager.setOffscreenPageLimit(5);

        rv_tab = rootView.findViewById(R.id.rv_tab);
        // Found with the same view id as mViewPager, so this field points at the same pager view.
        vp_viewpager = rootView.findViewById(R.id.view_pager);

        // The channel is read only once, here, so a channel change while the fragment lives is not
        // picked up.
        curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);

        // The playlist popup button is shown only in network-BGM mode; in local mode it is hidden.
        if(BGMNetPlayManager.getInstance().getBgmAllowNet()){
            rl_play_list.setVisibility(View.VISIBLE);
        }else{
            rl_play_list.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_voice.setOnClickListener(this);
        rl_play_list.setOnClickListener(this);
        rl_start_or_pause.setOnClickListener(this);
        // Keeps the tab strip in step when the user swipes pages.
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int position) {
                // Restyles all tabs so only the new one is large and dark, then scrolls it into
                // view.
                currentPosition = position;
                commonAdapter.notifyDataSetChanged();
                rv_tab.scrollToPosition(currentPosition);

                // For any page but the first, a 20 px nudge after scrollToPosition shows part of
                // the tab before it. Page 0 is left at the start of the strip.
                if(position != 0){
                    rv_tab.scrollBy(20,0);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, so BGMStatusBean and playlist events
        // reach this fragment for its whole lifetime, even while it is stopped.
        EventBus.getDefault().register(this);

        // Must run before resetData, which calls commonAdapter.notifyDataSetChanged and would fail
        // if commonAdapter were still null.
        initTabRecyclerView();
        commonAdapter.notifyDataSetChanged();
        flushViewPager();

        // img_animation is applied to the cover as soon as data is set up, whatever the playback
        // state.
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.img_animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        iv_header_bgm.startAnimation(animation);

        // Fills the header from the saved current song and picks the button icon from the returned
        // status: status 1 shows icon_music_start2, and any other value shows icon_music_pause2.
        // Network mode reads BGMNetPlayManager's current song and local mode reads
        // LocalMusicManager's, with placeholder text when a name or artist is empty.
        AudioHelper.getInstance().getAudioStatus(curentRoomChannel, 997,
                playStatus -> {
                    if(BGMNetPlayManager.getInstance().getBgmAllowNet()){
                        BgmNetSongsResp bgmNetSongsResp = BGMNetPlayManager.getInstance().getCurrentSong();
                        if (bgmNetSongsResp != null){
                            tv_name_song.setText(!TextUtils.isEmpty(bgmNetSongsResp.getName()) ? bgmNetSongsResp.getName() : "暂无播放");
                            tv_author_song.setText(!TextUtils.isEmpty(bgmNetSongsResp.getSinger()) ?bgmNetSongsResp.getSinger() : "暂无");
                        }else{
                            tv_name_song.setText("暂无播放");
                            tv_author_song.setText("暂无");
                        }
                    }else{
                        MusicItem musicInfo = LocalMusicManager.getInstance().getCurrentSong();
                        if (musicInfo != null){
                            tv_name_song.setText(!TextUtils.isEmpty(musicInfo.getId3name()) ? musicInfo.getId3name() : "暂无播放");
                            tv_author_song.setText(!TextUtils.isEmpty(musicInfo.getId3artist()) ? musicInfo.getId3artist() : "暂无");
                        }else{
                            tv_name_song.setText("暂无播放");
                            tv_author_song.setText("暂无");
                        }
                    }

                    if (playStatus == 1) {
                        iv_start_or_pause.setImageResource(R.drawable.icon_music_start2);
                    }else{
                        iv_start_or_pause.setImageResource(R.drawable.icon_music_pause2);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The play button does nothing unless KtvMusicPlayer.is_bgm is nonzero. Otherwise it
        // queries the status and branches: 1 pauses, 2 resumes, 3 starts a song, and any other
        // value does nothing.
        if (id == R.id.rl_start_or_pause) {
            if (KtvMusicPlayer.is_bgm != 0) {
                AudioHelper.getInstance().
                        getAudioStatus(curentRoomChannel, 997,
                                playStatus -> {
                                    if (playStatus == 1){
                                        // Back end chosen in a fixed order: getUseYsdApiMode uses
                                        // TwMusicPlayer, else getBgmAllowNet uses AudioHelper's
                                        // Ysd player, else plain audio mixing. The resume branch
                                        // below must keep the same order, so that it resumes the
                                        // same player it paused.
                                        if (BGMNetPlayManager.getInstance().getUseYsdApiMode()) {
                                            TwMusicPlayer.getInstance().pause(curentRoomChannel,null);
                                        }else if(BGMNetPlayManager.getInstance().getBgmAllowNet()){
                                            AudioHelper.getInstance().pauseYsdMusicPlayer(curentRoomChannel);
                                        }else{
                                            AudioHelper.getInstance().pauseAudioMixing(curentRoomChannel, 997);
                                        }
                                        ApmDotHelper.dotUserPath("聊天室模块","点击本地歌曲暂停");
                                    }else if (playStatus == 2){
                                        if (BGMNetPlayManager.getInstance().getUseYsdApiMode()) {
                                            TwMusicPlayer.getInstance().resume(curentRoomChannel,null);
                                        }else if(BGMNetPlayManager.getInstance().getBgmAllowNet()){
                                            AudioHelper.getInstance().resumeYsdMusicPlayer(curentRoomChannel);
                                        }else{
                                            AudioHelper.getInstance().resumeAudioMixing(curentRoomChannel, 997);
                                        }
                                        ApmDotHelper.dotUserPath("聊天室模块","点击本地歌曲继续播放");
                                    }else if (playStatus == 3) {
                                        //播放选中的或者播放下一首歌曲
                                        if (BGMNetPlayManager.getInstance().getBgmAllowNet()) {
                                            // In network mode a fresh start always takes
                                            // BGMNetPlayManager.getNext(), and a song without a
                                            // song_code is treated as no song at all.
                                            BgmNetSongsResp bgmNetSongsResp = BGMNetPlayManager.getInstance().getNext();
                                            if(bgmNetSongsResp != null && !TextUtils.isEmpty(bgmNetSongsResp.getSong_code())){
                                                // Three ways to start a network song: the Ysd player
                                                // plays the song object directly; a song whose code
                                                // equals getLOCAL_SONG_CODE() plays its local file
                                                // by mixing; any other code needs a URL lookup
                                                // through getBGMSongInfo.
                                                if(BGMNetPlayManager.getInstance().getBgmUseYsd()) {
                                                    BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp);
                                                    BGMNetPlayManager.getInstance().playNetYsdMusicSong(getContext(), bgmNetSongsResp);
                                                    ApmDotHelper.dotUserPath("聊天室模块","点击本地音速达歌曲播放");
                                                }else{
                                                    if (bgmNetSongsResp.getSong_code().equals(BGMNetPlayManager.getInstance().getLOCAL_SONG_CODE())){
                                                        //本地歌曲，直接取本地文件播放
                                                        BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp);
                                                        AudioHelper.getInstance().startAudioMixing(curentRoomChannel, bgmNetSongsResp.getLocalPlayPath(), false, false, 1, 997);
                                                        ApmDotHelper.dotUserPath("聊天室模块","点击本地歌曲播放");
                                                    }else{
                                                        getBGMSongInfo(bgmNetSongsResp);
                                                        ApmDotHelper.dotUserPath("聊天室模块","点击本地音集协歌曲播放");
                                                    }
                                                }
                                            }else{
                                                BaseToastUtils.getInstance().showToast("暂无歌曲");
                                            }
                                        }else{
                                            // Local mode first replays the saved current song if
                                            // it has a path. Only when it has none does it advance
                                            // with getNext and save that song as current before
                                            // mixing it.
                                            MusicItem musicInfo = LocalMusicManager.getInstance().getCurrentSong();
                                            if(musicInfo != null && !TextUtils.isEmpty(musicInfo.getPath())){
                                                AudioHelper.getInstance().startAudioMixing(curentRoomChannel, musicInfo.getPath(), false, false, 1, 997);
                                                ApmDotHelper.dotUserPath("聊天室模块","点击本地歌曲播放");
                                            }else {
                                                MusicItem musicItem = LocalMusicManager.getInstance().getNext();
                                                if (musicItem != null && !TextUtils.isEmpty(musicItem.getPath())) {
                                                    LocalMusicManager.getInstance().saveCurrentSong(musicItem);
                                                    AudioHelper.getInstance().startAudioMixing(curentRoomChannel, musicItem.getPath(), false, false, 1, 997);
                                                    ApmDotHelper.dotUserPath("聊天室模块","点击本地歌曲播放");
                                                }else{
                                                    BaseToastUtils.getInstance().showToast("暂无歌曲");
                                                }
                                            }
                                        }
                                    }
                                });
            }
        } else if (id == R.id.rl_voice) {
            if (getActivity() != null){
                // The volume popup needs a live activity, so a tap while detached is ignored.
                new BaseBGMVoicePop(getActivity()).showPopupWindow(rl_voice);
                ApmDotHelper.dotUserPath("聊天室模块","点击弹出音量设置的弹窗");
            }
        } else if (id == R.id.rl_play_list) {
            // The second constructor argument is passed as false; the popup is anchored above
            // rl_play_list.
            BaseNetBgmPlayListPop baseNetBgmPlayListPop = new BaseNetBgmPlayListPop(getFragmentActivity(),false);
            baseNetBgmPlayListPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP);
            baseNetBgmPlayListPop.showPopupWindow(rl_play_list);
            ApmDotHelper.dotUserPath("聊天室模块","点击页面中的本地歌曲播放列表");
        }
    }

    /**
     * Asks BGMNetPlayManager for a playable URL for the song. On success it saves the URL on the
     * song, saves the song as current, and passes the converted URL to startAudioMixingForBGM. On
     * an empty URL or an error it calls itself again with getNext(), skipping songs until one
     * resolves or getNext returns null or a song with no song_code, at which point a toast reports
     * the song cannot be played.
     */
    public void getBGMSongInfo(BgmNetSongsResp bgmNetSongsResp) {
        BGMNetPlayManager.getInstance().getNetMusicSongInfo(bgmNetSongsResp, new BGMNetPlayManager.BGMSongInfoBack() {
            @Override
            public void onSongInfo(String playUrl,String song_code) {

                if(!TextUtils.isEmpty(playUrl)){
                    //播放音乐
                    bgmNetSongsResp.setPlayUrlSave(playUrl);
                    // The song is saved as current before playback starts, so a BGMStatusBean
                    // arriving for this song finds the right title and artist.
                    BGMNetPlayManager.getInstance().saveCurrentSong(bgmNetSongsResp);
                    // The raw URL is stored on the song, but the player gets the string returned
                    // by getPlayUrl.
                    String rslPlayPath = BGMNetPlayManager.getInstance().getPlayUrl(playUrl);
                    AudioHelper.getInstance().startAudioMixingForBGM(curentRoomChannel, rslPlayPath, false, true, 1, 997,0);
                }else{
                    //没有歌曲播放路径
                    BgmNetSongsResp next = BGMNetPlayManager.getInstance().getNext();
                    if (next != null && !TextUtils.isEmpty(next.getSong_code())){
                        getBGMSongInfo(next);
                    }else{
                        BaseToastUtils.getInstance().showToast("此歌曲已损坏，无法播放！");
                    }
                }
            }

            @Override
            public void onSongInfoError(String song_code) {
                // Errors take the same skip-to-next path as an empty URL, so one bad song does not
                // stop playback of the rest of the queue.
                BgmNetSongsResp next = BGMNetPlayManager.getInstance().getNext();
                if (next != null && !TextUtils.isEmpty(next.getSong_code())){
                    getBGMSongInfo(next);
                }else{
                    BaseToastUtils.getInstance().showToast("此歌曲已损坏，无法播放！");
                }
            }
        });
    }


    /**
     * Sets up the horizontal tab strip over listStrtabs. Clicking a tab updates currentPosition,
     * restyles the tabs and moves the pager, which then fires onPageSelected and runs the same
     * restyle once more.
     */
    private void initTabRecyclerView() {
        commonAdapter = new CommonAdapter(getActivity(), R.layout.item_songlist_tab, listStrtabs) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView tv_item_tab = holder.getView(R.id.tv_item_tab);
                RelativeLayout.LayoutParams layoutParamstv_item_tab = (RelativeLayout.LayoutParams) tv_item_tab.getLayoutParams();
                // Only inner gaps get margins. With three tabs the (left, right) margins are tab 0
                // (0, 15dp), tab 1 (15dp, 15dp) and tab 2 (15dp, 0), so the first and last tabs
                // sit flush with the strip's edges.
                layoutParamstv_item_tab.setMargins(position == 0 ? 0 : DimensionUtil.dp2px(15), 0, (position == listStrtabs.size() - 1 ? 0 : DimensionUtil.dp2px(15)), 0);
                tv_item_tab.setLayoutParams(layoutParamstv_item_tab);

                holder.setText(R.id.tv_item_tab, listStrtabs.get(position).getName());
                // The selected tab is drawn at 17dp in room_191a45, and the others at 15dp in
                // room_8889a0.
                tv_item_tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, position == currentPosition ? 17 : 15);
                tv_item_tab.setTextColor(ResUtil.getColor(position == currentPosition ? R.color.room_191a45 : R.color.room_8889a0));
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                currentPosition = position;
                commonAdapter.notifyDataSetChanged();
                rv_tab.scrollToPosition(currentPosition);
                vp_viewpager.setCurrentItem(currentPosition);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LinearLayoutManager mgr = new LinearLayoutManager(getActivity());
        mgr.setOrientation(RecyclerView.HORIZONTAL);
        rv_tab.setLayoutManager(mgr);
        rv_tab.setItemAnimator(new DefaultItemAnimator());
        rv_tab.setAdapter(commonAdapter);
    }

    /**
     * Does nothing while listStrtabs is empty. Otherwise it builds one ItemBGMSongListFragment per
     * tab index and installs a new RoomGiftViewpagerAdapter on vp_viewpager, replacing the adapter
     * set in initViews.
     */
    private void flushViewPager() {
        if (listStrtabs.size() > 0) {
            listFragments.clear();
            for (int i = 0; i < listStrtabs.size(); i++) {
                ItemBGMSongListFragment mInfo = new ItemBGMSongListFragment(getChildFragmentManager(), i);
                listFragments.add(mInfo);
            }
            viewpagerAdapter = new RoomGiftViewpagerAdapter(getChildFragmentManager(), listFragments);
            vp_viewpager.setAdapter(viewpagerAdapter);
            // Restores the saved tab index on the new adapter, so the selection survives the
            // rebuild.
            vp_viewpager.setCurrentItem(currentPosition);
        }
    }

    @Override
    public void onResponse(List<MusicItem> musicItems) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so LocalMusicManager holds this
        // fragment only while it is started.
        LocalMusicManager.register(this);
        // Wraps the current available playlists in an event and calls resetData directly, so the
        // tabs are filled right away instead of waiting for a bus post.
        LocalMusicManager.PlayListUpdateBusEvent event = new LocalMusicManager.PlayListUpdateBusEvent();
        event.data =  LocalMusicManager.getInstance().getAvailablePlayLists();
        resetData(event);
    }

    @Override
    public void onStop(){
        super.onStop();
        LocalMusicManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void resetData(LocalMusicManager.PlayListUpdateBusEvent event) {
        listStrtabs.clear();
        listStrtabs.addAll(event.data);
        // New PlayListFragment instances are made on every reset. updatePage gives them new item
        // ids, so the pager creates fresh pages instead of reusing old ones.
        mFragmentList.clear();
        commonAdapter.notifyDataSetChanged();
        for(PlayList list: listStrtabs){
            PlayListFragment playListFragment = new PlayListFragment();
            playListFragment.setPlayList(list);
            mFragmentList.add(playListFragment);
        }
        mVPAdapter.updatePage(mFragmentList);
    }

    /**
     * FragmentPagerAdapter that gives every page a unique, ever-increasing item id, so replacing
     * pages really swaps fragments. For example, built with two fragments it assigns ids 0 and 1,
     * and a later updatePage with three fragments assigns 2, 3 and 4, never reusing an old id.
     */
    public static class CommonPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList = new ArrayList<>();
        /**
         * Runs in parallel with mFragmentList: the entry at index i is the item id of the page at
         * index i, and every add or update keeps the two lists the same length.
         */
        private List<Integer> mItemIdList = new ArrayList<>();
        /**
         * Next id to hand out. It only goes up, even when updatePage clears the lists.
         */
        private int id = 0;
        private FragmentManager mFm;

        /**
         * This constructor starts with empty lists and leaves mFm unset.
         */
        public CommonPageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Copies the given fragments into its own list, so later changes to the caller's list have
         * no effect until updatePage is called.
         */
        public CommonPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            mFm = fm;
            for (Fragment fragment : fragmentList) {
                mFragmentList.add(fragment);
                mItemIdList.add(id++);
            }
        }

        public List<Fragment> getFragmentList() {
            return mFragmentList;
        }

        /**
         * Inserts at pos and gives the new page a fresh id at the same index, keeping both lists
         * aligned. Pages after pos keep their ids but move one index later.
         */
        public void addPage(int pos, Fragment fragment) {
            mFragmentList.add(pos, fragment);
            mItemIdList.add(pos, id++);
            notifyDataSetChanged();
        }

        public void addPage(Fragment fragment) {
            mFragmentList.add(fragment);
            mItemIdList.add(id++);
            notifyDataSetChanged();
        }

        /**
         * Replaces all pages and ids, then notifies. Old fragments are no longer in mFragmentList,
         * so getItemPosition reports them as POSITION_NONE and the pager removes them.
         */
        public void updatePage(List<Fragment> fragmentList) {
            mFragmentList.clear();
            mItemIdList.clear();
            for (int i = 0; i < fragmentList.size(); i++) {
                mFragmentList.add(fragmentList.get(i));
                mItemIdList.add(id++);
            }
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Returns the fragment's current index, so moved pages are shifted rather than rebuilt,
         * and POSITION_NONE for fragments no longer held. Objects that are not fragments fall back
         * to the superclass answer.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object instanceof Fragment) {
                if (mFragmentList.contains(object)) {
                    return mFragmentList.indexOf(object);
                } else {
                    return POSITION_NONE;
                }
            }
            return super.getItemPosition(object);
        }

        /**
         * FragmentPagerAdapter builds each page's fragment tag from this id. Since ids are never
         * reused, a replaced page cannot be confused with the stale fragment that was at that
         * position.
         */
        @Override
        public long getItemId(int position) {
            return mItemIdList.get(position);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BGMStatusBean bgmStatusBean) {
        // Only states 1 and 2 change the display; other states leave it as it is, and reason is
        // read but not used. State 1 shows icon_music_start2 and state 2 shows icon_music_pause2,
        // matching the status-1 icon choice in initData.
        int state = bgmStatusBean.getState();
        int reason = bgmStatusBean.getReason();
        //背景音乐播放状态通知

        if(state == 1){
            // Same title and artist lookup as in initData, but in local mode the placeholder texts
            // used here differ from those used in initData.
            if(BGMNetPlayManager.getInstance().getBgmAllowNet()){
                BgmNetSongsResp bgmNetSongsResp = BGMNetPlayManager.getInstance().getCurrentSong();
                if (bgmNetSongsResp != null){
                    tv_name_song.setText(!TextUtils.isEmpty(bgmNetSongsResp.getName()) ? bgmNetSongsResp.getName() : "暂无播放");
                    tv_author_song.setText(!TextUtils.isEmpty(bgmNetSongsResp.getSinger()) ?bgmNetSongsResp.getSinger() : "暂无");
                }else{
                    tv_name_song.setText("暂无播放");
                    tv_author_song.setText("暂无");
                }
            }else{
                MusicItem musicInfo = LocalMusicManager.getInstance().getCurrentSong();
                if (musicInfo != null){
                    tv_name_song.setText(!TextUtils.isEmpty(musicInfo.getId3name()) ? musicInfo.getId3name() : "未知歌曲");
                    tv_author_song.setText(!TextUtils.isEmpty(musicInfo.getId3artist()) ? musicInfo.getId3artist() : "未知");
                }else{
                    tv_name_song.setText("未知歌曲");
                    tv_author_song.setText("未知");
                }
            }
            iv_start_or_pause.setImageResource(R.drawable.icon_music_start2);
        }else if(state == 2){
            if(BGMNetPlayManager.getInstance().getBgmAllowNet()){
                BgmNetSongsResp bgmNetSongsResp = BGMNetPlayManager.getInstance().getCurrentSong();
                if(bgmNetSongsResp != null){
                    tv_name_song.setText(!TextUtils.isEmpty(bgmNetSongsResp.getName()) ? bgmNetSongsResp.getName() : "暂无播放");
                    tv_author_song.setText(!TextUtils.isEmpty(bgmNetSongsResp.getSinger()) ?bgmNetSongsResp.getSinger() : "暂无");
                }else{
                    tv_name_song.setText("暂无播放");
                    tv_author_song.setText("暂无");
                }
            }else{
                MusicItem musicInfo = LocalMusicManager.getInstance().getCurrentSong();
                if (musicInfo != null){
                    tv_name_song.setText(!TextUtils.isEmpty(musicInfo.getId3name()) ? musicInfo.getId3name() : "未知歌曲");
                    // The artist text is read straight from the id3artist field, while the
                    // emptiness check uses getId3artist().
                    tv_author_song.setText(!TextUtils.isEmpty(musicInfo.getId3artist()) ? musicInfo.id3artist : "未知");
                }else{
                    tv_name_song.setText("未知歌曲");
                    tv_author_song.setText("未知");
                }
            }
            iv_start_or_pause.setImageResource(R.drawable.icon_music_pause2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initData. Without it, the bus would keep this
        // destroyed fragment and still send events to its views.
        EventBus.getDefault().unregister(this);
    }
}
