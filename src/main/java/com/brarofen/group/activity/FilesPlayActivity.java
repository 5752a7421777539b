/*
 * Shows a swipeable pager of media items passed in the launching intent. It builds one image,
 * video or voice fragment per item and starts playback for whichever page is selected. The item
 * list and the fragment list are index-aligned, so pager position i always maps back to list entry
 * i for type checks and casts. Any playing media is stopped before a new page starts, and again on
 * pause and on destroy.
 */
package com.brarofen.group.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.group.R;
import com.brarofen.group.adapter.PublicViewPagerAdapter;
import com.brarofen.group.bean.FilesPlayBean;
import com.brarofen.group.fragment.FilesImageFragment;
import com.brarofen.group.fragment.FilesVideoFragment;
import com.brarofen.group.fragment.FilesVoiceFragment;
import com.brarofen.group.mmkv.MmkvGroupUtils;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.FilesDetailsVoicePlayerUtils;
import com.brarofen.group.view.PhoneViewViewPager;
import com.brarofen.mediaplayer.player.VideoViewManager;

import java.util.ArrayList;
import java.util.List;

public class FilesPlayActivity extends BaseAppActivity {
    private ImageView iv_icon_white;
    private TextView tv_num_pager;
    private PhoneViewViewPager vp_viewpager;
    /**
     * Items from the intent. It is replaced wholesale in initExtra, so it is null whenever the
     * extra is absent, which initData checks.
     */
    private List<FilesPlayBean> list = new ArrayList<>();
    /**
     * Holds one fragment per entry of list, in the same order; startInitPager relies on this when
     * it casts by the item's type.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Requested starting page from the intent; it may be out of range, so initViewPager clamps it
     * into defaultPosition.
     */
    private int currentposition;
    private int defaultPosition;

    @Override
    protected int setBarType() {
        return TYPE_BAR_WHITE;
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_files_play;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // The unchecked cast assumes the caller put a serializable List of FilesPlayBean under
        // this key.
        list = (List<FilesPlayBean>) getIntent().getSerializableExtra("list");
        currentposition = getIntent().getIntExtra("currentposition", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        iv_icon_white = (ImageView) findViewById(R.id.iv_icon_white);
        tv_num_pager = (TextView) findViewById(R.id.tv_num_pager);
        vp_viewpager = (PhoneViewViewPager) findViewById(R.id.vp_viewpager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_icon_white.setOnClickListener(this);
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires on each swipe or programmatic page change, refreshing the counter and
                // switching playback to the new page.
                initPageByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    protected void onPause() {
        // Stopping here as well means video or voice does not keep playing while the screen is in
        // the background.
        super.onPause();
        //停止视频
        finishPagerMedia();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty or missing list would leave the pager with nothing to show and make index
        // lookups fail, so the screen shows a toast and closes instead.
        if (null != list && list.size()>0){
            initViewPagerData();
            initViewPager();
        } else {
            BaseToastUtils.getInstance().showToast("资源不能为空");
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_icon_white) {
            finish();
        }
    }

    private void initViewPagerData(){
        for (int i = 0; i < list.size(); i++) {
            // Type 2 builds a video fragment, type 3 a voice fragment, and any other type value
            // falls back to an image fragment; the loop index i is passed so each fragment knows
            // its own page.
            if (list.get(i).getType() == 2) {
                FilesVideoFragment fragment = new FilesVideoFragment(this,list.get(i).getPicImag(),list.get(i).getMediaPath(),i,list.get(i).isLocation());
                Bundle bundle = new Bundle();
                // Video dimensions travel as fragment arguments, while the other values go through
                // the constructor.
                bundle.putInt("videoWidth",list.get(i).getWidth());
                bundle.putInt("videoHeight",list.get(i).getHeight());
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            } else if (list.get(i).getType() == 3) {
                FilesVoiceFragment fragment = new FilesVoiceFragment(this,list.get(i).getPicImag(),list.get(i).getVoicePath(),i,list.get(i).isLocation());
                mFragments.add(fragment);
            } else {
                FilesImageFragment fragment = new FilesImageFragment(this,list.get(i).getThumbnailImgUrl(),list.get(i).getPicImag(),i,list.get(i).isLocation());
                mFragments.add(fragment);
            }
        }
    }

    private void initViewPager() {
        // Clamp: with 5 items, a requested 3 stays 3, while -1 or 7 both fall back to 0.
        defaultPosition = (currentposition >= 0 && currentposition < list.size()) ? currentposition : 0;
        // Records in the group key-value store that auto play is on and which page opened first,
        // for whatever reads these keys.
        MmkvGroupUtils.getInstance().writeBoolean("AutoPlay", true);
        MmkvGroupUtils.getInstance().writeInt("AutoPlay_DefaultPosition", defaultPosition);
        // Keeps one page on each side of the current one alive, so neighbours are built before a
        // swipe reaches them.
        vp_viewpager.setOffscreenPageLimit(1);
        vp_viewpager.setAdapter(new PublicViewPagerAdapter(getSupportFragmentManager(), mFragments));
        vp_viewpager.setCurrentItem(defaultPosition);
        // Called directly so the counter and playback are set for the opening page even when no
        // page-change callback is raised, as when the pager already sits on page 0.
        initPageByPosition(defaultPosition);
    }

    private void initPageByPosition(int position) {
        // Ignores positions outside the fragment list.
        if (position < 0 || position >= mFragments.size()) {
            return;
        }
        // The counter is 1-based: position 2 of 5 items shows 3/5.
        tv_num_pager.setText((position+1)+"/"+mFragments.size());
        // Stops the previous page's media first so only the newly selected page plays.
        finishPagerMedia();
        startInitPager(position);
    }

    public void startInitPager(int selectPosition){
        // Image pages match neither branch and start nothing.
        if (list.get(selectPosition).getType() == 2) {
            FilesVideoFragment mediaVideoFragment = (FilesVideoFragment) mFragments.get(selectPosition);
            mediaVideoFragment.startVideo();
        } else if (list.get(selectPosition).getType() == 3) {
            FilesVoiceFragment mediaVoiceFragment = (FilesVoiceFragment) mFragments.get(selectPosition);
            mediaVoiceFragment.startVoice();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finishPagerMedia();
    }

    public void finishPagerMedia() {
        // Stops the shared voice player and the shared video playback, regardless of which page
        // was using them.
        FilesDetailsVoicePlayerUtils.getInstance().stopMedia();
        VideoViewManager.instance().stopPlayback();
        // The chat room service lookup may return null, so it is checked before use; volume
        // processing runs only while its floating window is showing.
        if (null != ARouterUtil.navigationChatRoomService() && ARouterUtil.navigationChatRoomService().ifShowingFloatWindow()){
            ARouterUtil.navigationChatRoomService().roomVolumeProcessing(0);
        }
    }

}
