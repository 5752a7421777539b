/*
 * Shows match entries as ViewPager pages, with one dot per page and an automatic advance every
 * three seconds when there are two or more pages. The view starts hidden. load fetches the list
 * for a uid and loadMock fills fixed sample entries; both set items and the background URL before
 * calling setupBanner, which shows the view and builds the dots, adapter, page listener and timer.
 * A main-looper Handler drives the timer, and release, which also runs on detach, removes the
 * pending step.
 */
package com.brarofen.group.match.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.group.R;
import com.brarofen.group.match.bean.MyMatchListBean;
import com.brarofen.group.service.GroupNetApiService;

import java.util.ArrayList;
import java.util.List;

public class MatchBannerView extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout llDots;
    /**
     * Bound to the main looper so scroll steps run on the UI thread that owns the ViewPager.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the scheduled step so release can remove it; it stays null unless a banner with more
     * than one item has been set up.
     */
    private Runnable autoScrollRunnable;

    private List<MyMatchListBean.MatchItem> items;
    private String bgImageUrl;

    public MatchBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MatchBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_match_banner, this, true);
        viewPager = findViewById(R.id.vp_match_banner);
        llDots = findViewById(R.id.ll_banner_dots);
        // Stays hidden until setupBanner runs, so an empty or failed load never shows a blank
        // banner.
        setVisibility(View.GONE);
    }

    /**
     * Builds six entries from three parallel arrays read at the same index, so the arrays must
     * stay the same length. No background URL is set, so the pages show no loaded image.
     */
    public void loadMock() {
        List<MyMatchListBean.MatchItem> list = new ArrayList<>();
        String[] names = {"老李头春节杯", "金铲铲挑战赛", "周末对决赛", "黄金联赛", "铂金争霸赛", "钻石精英杯"};
        String[] starts = {"02.27 20:00", "03.01 19:00", "03.05 20:30", "03.08 18:00", "03.10 21:00", "03.15 20:00"};
        String[] ends = {"22:00", "21:00", "22:30", "20:00", "23:00", "22:00"};
        for (int i = 0; i < names.length; i++) {
            MyMatchListBean.MatchItem m = new MyMatchListBean.MatchItem();
            m.setMatchName(names[i]);
            m.setMatchStartTime(starts[i]);
            m.setMatchEndTime(ends[i]);
            list.add(m);
        }
        items = list;
        bgImageUrl = null;
        setupBanner();
    }

    /**
     * Requests the match list for uid and handles the reply on the main thread. The banner is
     * replaced only when code is 0 and the match list is non-empty; any other response, or an
     * error, leaves the view as it was, which is hidden if it was never set up.
     */
    public void load(int uid) {
        CommonServiceFactory.getInstance().createService(GroupNetApiService.class)
                .getShareMatchListByUid(uid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<MyMatchListBean.ShareData>>() {
                    @Override
                    public void onNext(BaseResp<MyMatchListBean.ShareData> resp) {
                        super.onNext(resp);
                        if (resp.getCode() == 0 && resp.getData() != null) {
                            MyMatchListBean.ShareData data = resp.getData();
                            if (data.getMatchList() != null && !data.getMatchList().isEmpty()) {
                                items = data.getMatchList();
                                bgImageUrl = data.getBgImageUrl();
                                setupBanner();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    private void setupBanner() {
        // Makes the view visible, then rebuilds one dot per item with the first drawn as active to
        // match page 0.
        setVisibility(View.VISIBLE);
        // 初始化圆点
        llDots.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            // The dot size and margins are raw pixel values passed straight to the layout params.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(6, 6);
            lp.setMargins(3, 0, 3, 0);
            dot.setLayoutParams(lp);
            dot.setBackgroundResource(i == 0 ? R.drawable.group_bg_ffffff_noline_round5
                    : R.drawable.group_bg_4d000000_noline_round3);
            llDots.addView(dot);
        }

        // 设置适配器
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return items.size(); }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflates a page, fills in its name and time, and adds it to the container. The
                // view itself is returned as the page key, which is what isViewFromObject compares
                // against.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_match_banner, container, false);
                MyMatchListBean.MatchItem item = items.get(position);

                ImageView ivBg = view.findViewById(R.id.iv_banner_bg);
                TextView tvName = view.findViewById(R.id.tv_banner_match_name);
                TextView tvTime = view.findViewById(R.id.tv_banner_match_time);

                // 加载背景图
                if (!TextUtils.isEmpty(bgImageUrl)) {
                    // The single shared background URL is loaded into every page when it is
                    // non-empty.
                    GlideTools.loadImageCenterCrop(getContext(), bgImageUrl, ivBg, 0, -1);
                }

                // 设置文本
                tvName.setText(item.getMatchName());
                // Time reads start-end when an end exists and the start alone otherwise: start
                // 02.27 20:00 with end 22:00 gives 02.27 20:00-22:00, while a missing start with
                // end 22:00 gives -22:00.
                String t1 = TextUtils.isEmpty(item.getMatchStartTime()) ? "" : item.getMatchStartTime();
                tvTime.setText(!TextUtils.isEmpty(item.getMatchEndTime()) ? t1 + "-" + item.getMatchEndTime() : t1);

                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }
        });

        // 监听页面变化更新小圆点
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                // Marks the dot whose index equals the selected page as active and resets all the
                // others.
                for (int i = 0; i < llDots.getChildCount(); i++) {
                    llDots.getChildAt(i).setBackgroundResource(
                            i == p ? R.drawable.group_bg_ffffff_noline_round5
                                    : R.drawable.group_bg_4d000000_noline_round3);
                }
            }
        });

        // 自动轮播（3秒）
        if (items.size() > 1) {
            autoScrollRunnable = new Runnable() {
                @Override
                public void run() {
                    // The modulo wraps the last page back to the first: with 6 items, page 5 goes
                    // to (5+1)%6 = 0. The runnable re-posts itself, so it keeps going until it is
                    // removed.
                    int next = (viewPager.getCurrentItem() + 1) % items.size();
                    viewPager.setCurrentItem(next, true);
                    handler.postDelayed(this, 3000);
                }
            };
            handler.postDelayed(autoScrollRunnable, 3000);
        }
    }

    /**
     * Stops auto-advance by removing the pending step; it does nothing if no timer was ever
     * created.
     */
    public void release() {
        if (autoScrollRunnable != null) {
            handler.removeCallbacks(autoScrollRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
