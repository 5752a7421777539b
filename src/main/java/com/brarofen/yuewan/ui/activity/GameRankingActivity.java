/*
 * Shows three ranking fragments in a ViewPager with a tab row and two underline views above it.
 * initExtra reads the starting page from the intent, and initData builds the fragment list,
 * attaches it through RoomGiftViewpagerAdapter, selects that page and styles the tabs. Tab taps
 * only move the pager; the page-change listener then reports a switch and restyles the tabs
 * through clickTab. Report events are always forwarded to whichever fragment is current.
 */
package com.brarofen.yuewan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.adapter.RoomGiftViewpagerAdapter;
import com.brarofen.yuewan.ui.fragment.HomeFuHaoRankingFragment;
import com.brarofen.yuewan.ui.fragment.HomeHonorRankingFragment;
import com.brarofen.yuewan.ui.fragment.HomeReDuRankingFragment;

import java.util.ArrayList;
import java.util.List;

public class GameRankingActivity extends BaseAppActivity{

    private RelativeLayout rl_back_room;

    private ViewPager vp_viewpager;

    /**
     * Fragment order 0, 1, 2 must match the tab indices in onClick and clickTab and the casts in
     * addReport.
     */
    private List<Fragment> list = new ArrayList<>();

    private TextView tv_tab_liwu;

    private TextView tv_tab_fuhao;

    private TextView tv_tab_honor;

    private View view_line_right;

    private View view_line_left;

    /**
     * Starting page index from the intent, default 0. It is used directly by setCurrentItem and
     * clickTab, so it is expected to be 0, 1 or 2.
     */
    private int tag;


    @Override
    protected int setBarType() {
        return TYPE_BAR_WHITE;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_game_ranking_list;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        tag = getIntent().getIntExtra("tag", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rl_back_room = findViewById(R.id.rl_back_room);
        tv_tab_liwu = findViewById(R.id.tv_tab_liwu);
        tv_tab_fuhao = findViewById(R.id.tv_tab_fuhao);
        tv_tab_honor = findViewById(R.id.tv_tab_honor);
        vp_viewpager = findViewById(R.id.vp_viewpager);
        view_line_right = findViewById(R.id.view_line_right);
        view_line_left =  findViewById(R.id.view_line_left);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_back_room.setOnClickListener(this);
        tv_tab_liwu.setOnClickListener(this);
        tv_tab_fuhao.setOnClickListener(this);
        tv_tab_honor.setOnClickListener(this);
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for tab taps alike, so every page change reports "switch"
                // to the newly current fragment before restyling.
                addReport("switch");
                clickTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReportEvenUtils.setPageName("ranking");
        // Reports an empty action on each resume. addReport ignores the call while the fragment
        // list is still empty.
        addReport("");
    }

    @Override
    protected void initData() {
        super.initData();
        HomeReDuRankingFragment homeReDUFragment = new HomeReDuRankingFragment();
        HomeFuHaoRankingFragment homeReFuHaoFragment = new HomeFuHaoRankingFragment();
        HomeHonorRankingFragment HomeHonorRankingFragment = new HomeHonorRankingFragment();
        list.add(homeReDUFragment);
        list.add(homeReFuHaoFragment);
        list.add(HomeHonorRankingFragment);
        RoomGiftViewpagerAdapter adapter = new RoomGiftViewpagerAdapter(getSupportFragmentManager(), list);
        vp_viewpager.setAdapter(adapter);
        vp_viewpager.setCurrentItem(tag);
        // The limit equals the page count, so none of the three pages is destroyed while swiping
        // between them.
        vp_viewpager.setOffscreenPageLimit(list.size());
        // Called directly so the tab colours match the starting page even when no page-selected
        // event fires.
        clickTab(tag);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back_room) {
            finish();
        } else if (id == R.id.tv_tab_liwu) {
            vp_viewpager.setCurrentItem(0);
        } else if (id == R.id.tv_tab_fuhao) {
            vp_viewpager.setCurrentItem(1);
        } else if (id == R.id.tv_tab_honor) {
            vp_viewpager.setCurrentItem(2);
        }
    }

    /**
     * Highlights the tab at this position and dims the other two. Only two underline views exist,
     * so the left one is lit for page 0 and the right one for pages 1 and 2.
     */
    private void clickTab(int position) {
        tv_tab_liwu.setTextColor(ResUtil.getColor(position == 0 ? com.brarofen.android.R.color.base_white : com.brarofen.android.R.color.base_30white));
        tv_tab_fuhao.setTextColor(ResUtil.getColor(position == 1 ? com.brarofen.android.R.color.base_white : com.brarofen.android.R.color.base_30white));
        tv_tab_honor.setTextColor(ResUtil.getColor(position == 2 ? com.brarofen.android.R.color.base_white : com.brarofen.android.R.color.base_30white));
        view_line_left.setBackgroundColor(ResUtil.getColor(position == 0 ? com.brarofen.android.R.color.base_white : com.brarofen.android.R.color.base_30white));
        view_line_right.setBackgroundColor(ResUtil.getColor(position == 0 ? com.brarofen.android.R.color.base_30white : com.brarofen.android.R.color.base_white));
    }

    /**
     * Forwards the action to the fragment at the current page, cast to its concrete type by index.
     * Nothing happens before initData fills the list.
     */
    private void addReport(String action) {
        if (!list.isEmpty()){
            if (vp_viewpager.getCurrentItem()==0){
                ((HomeReDuRankingFragment)list.get(0)).addReport(action);
            }else if (vp_viewpager.getCurrentItem()==1){
                ((HomeFuHaoRankingFragment)list.get(1)).addReport(action);
            }else if (vp_viewpager.getCurrentItem()==2){
                ((HomeHonorRankingFragment)list.get(2)).addReport(action);
            }
        }
    }
}
