/*
 * Shows background-music management as two tabs: song lists at index 0 and local music at index 1.
 * initData asks for storage permissions. Only when all are granted does loadData build both
 * fragments into the pager; otherwise the page closes after a short delay. The top-right popup
 * calls back through BGMSetBack to create or edit lists, rescan local files, or open a rules web
 * page. LocalMusicManager follows this activity's lifecycle, and any Type38Message on EventBus
 * closes the screen.
 */
package com.brarofen.chatroom.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.permission.PermissionCodeUtils;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.adapter.RoomGiftViewpagerAdapter;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.MusicPresenter;
import com.brarofen.chatroom.musicpusher.MusicScanner;
import com.brarofen.chatroom.pop.BaseBGMSetPop;
import com.brarofen.chatroom.ui.fragment.BGMLocationListFragment;
import com.brarofen.chatroom.ui.fragment.BGMSongListFragment;
import com.brarofen.chatroom.utils.ActivityUtils;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.socket.chatroom.message.Type38Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The page-change callbacks do nothing. Tab styling is driven by tabStatus from clicks and from
 * clickLoadLocation.
 */
public class BGMListActivity extends BaseAppActivity implements BaseBGMSetPop.BGMSetBack, ViewPager.OnPageChangeListener {

    private NoScrollViewPager vp_viewpager;
    private ImageView ivBack;
    private TextView tv_tag_song_list, tv_tag_location_list;
    private RelativeLayout rl_top_right_icon;
    private RoomGiftViewpagerAdapter mAdapter;
    /**
     * Filled once in loadData. Its order fixes the indices that tabStatus and setCurrentItem rely
     * on.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Stays null until permissions are granted and loadData runs, so callers must check it.
     */
    BGMLocationListFragment bgmLocationListFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bgm_list;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Balanced by unregister in onDestroy. Without this, Type38Message would not reach
        // type38Message.
        EventBus.getDefault().register(this);
        getLifecycle().addObserver(LocalMusicManager.getInstance());
        ivBack = findViewById(R.id.ivBack);
        vp_viewpager = findViewById(R.id.vp_viewpager);
        tv_tag_song_list = findViewById(R.id.tv_tag_song_list);
        tv_tag_location_list = findViewById(R.id.tv_tag_location_list);
        rl_top_right_icon = findViewById(R.id.rl_top_right_icon);
        ApmDotHelper.dotUserPath("聊天室模块", "加入页面：本地曲库页面");
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);
        tv_tag_song_list.setOnClickListener(this);
        tv_tag_location_list.setOnClickListener(this);
        rl_top_right_icon.setOnClickListener(this);
        vp_viewpager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        List<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The interceptor shows the storage-permission explanation. The callback decides whether
        // the page loads or closes.
        XXPermissions.with(this)
                .permission(permission)
                .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // A partial grant is treated like a refusal and closes the page.
                        if (allGranted) {
                            loadData();
                        } else {
                            delayFinishPage();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.ivBack) {//返回
            ApmDotHelper.dotUserPath("聊天室模块", "点击关闭本地曲库页面");
            finish();
        } else if (id == R.id.tv_tag_song_list) {//tag 歌单
            // Tab styling and the pager index are set together. Before loadData runs, the pager
            // has no adapter, so the index change has no page to show.
            tabStatus(0);
            vp_viewpager.setCurrentItem(0);
        } else if (id == R.id.tv_tag_location_list) {//tag 本地
            tabStatus(1);
            vp_viewpager.setCurrentItem(1);
        } else if (id == R.id.rl_top_right_icon) {//bgm设置
            new BaseBGMSetPop(this, this).showPopupWindow(rl_top_right_icon);
            ApmDotHelper.dotUserPath("聊天室模块", "点击显示bgm设置页面");
        }
    }

    /**
     * Enlarges and bolds the selected tab and sets the other tab to 15dp, normal weight. For
     * example, tabStatus(1) gives the song-list tab 15dp normal and the local tab 17dp bold.
     */
    public void tabStatus(int type) {
        tv_tag_song_list.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (type == 0 ? 17f : 15f));
        tv_tag_song_list.getPaint().setFakeBoldText((type == 0));
        tv_tag_location_list.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (type == 1 ? 17f : 15f));
        tv_tag_location_list.getPaint().setFakeBoldText((type == 1));
    }

    //新建歌单
    @Override
    public void clickNewList() {
        // With 5 lists already, only the toast is shown and nothing opens. With 4, the creation
        // screen opens.
        if (LocalMusicManager.getInstance().getCurrentListCount() >= 5) {
            BaseToastUtils.getInstance().showToast("最多只能创建 5 个歌单哦");
            return;
        }
        // Request code 1 is matched in onActivityResult together with result code 1.
        startActivityForResult(new Intent(this, NewBGMSongListActivity.class), 1);
    }

    //编辑歌单
    @Override
    public void clickEdit() {
        startActivityForResult(new Intent(this, EditBGMSongListActivity.class), 2);
    }

    @Override
    public void clickLoadLocation() {
        // A scan already running makes this a no-op, so refreshes never overlap.
        if (MusicScanner.isScanning()) {
            return;
        }
        // The loading state is shown only when the fragment exists. The refresh and the switch to
        // the local tab happen either way.
        if (bgmLocationListFragment != null) {
            bgmLocationListFragment.showLoading();
        }
        MusicPresenter.refresh();
        vp_viewpager.setCurrentItem(1);
        tabStatus(1);
    }

    @Override
    public void clickNotify() {
        // The URL is the domain stored under "BASE_URL_Y" with "ddmrule" appended.
        ActivityUtils.startWebActivity(this, DomainManager.fetchDomainUrl("BASE_URL_Y") + "ddmrule");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success toast appears only when the creation screen returned result 1 with a data
        // intent.
        if (requestCode == 1 && resultCode == 1) {//歌单新建成功
            if (data != null) {
                data.getStringExtra("NewName");
                BaseToastUtils.getInstance().showToast("创建成功");
            }
        } else if (requestCode == PermissionCodeUtils.GO_PERMISSION_SETTING_REQUEST_CODE && resultCode == 0) {//从权限设置页面返回
            delayFinishPage();
        }
    }

    private void delayFinishPage() {
        // Posts to the current thread's looper and finishes this activity 150 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BGMListActivity.this.finish();
            }
        }, 150);
    }

    private void loadData() {
        tabStatus(0);

        // Pages here are switched by setCurrentItem from the tab clicks and clickLoadLocation.
        vp_viewpager.setScanScroll(false);

        BGMSongListFragment bgmSongListFragment = new BGMSongListFragment(getSupportFragmentManager());
        bgmLocationListFragment = new BGMLocationListFragment(getSupportFragmentManager());
        mFragmentList.add(bgmSongListFragment);
        mFragmentList.add(bgmLocationListFragment);
        mAdapter = new RoomGiftViewpagerAdapter(getSupportFragmentManager(), mFragmentList);
        vp_viewpager.setAdapter(mAdapter);
        vp_viewpager.setCurrentItem(0);
        // A limit of 2 covers both pages, so neither fragment is destroyed when the tabs switch.
        vp_viewpager.setOffscreenPageLimit(2);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 页面Resume
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onResume() {
        super.onResume();
        // Reports "bgm_list" as the page, then leaves "music_play" as the current page name.
        ReportEvenUtils.setPageNameAndReport("bgm_list");
        ReportEvenUtils.setPageName("music_play");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ApmDotHelper.dotUserPath("聊天室模块", "离开页面：本地曲库页面");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void type38Message(Type38Message mesage) {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
