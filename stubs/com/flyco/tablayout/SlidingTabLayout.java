/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (outside view library, not served): a scrolling
 * row of titled tabs bound to a ViewPager of fragments: a tap or setCurrentTab turns the pager to
 * its page, a page turn selects its tab.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabLayout extends TabStripLayout {
    private ViewPager viewPager;
    private int fragmentLifecycleBehavior = FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    SlidingTabLayout(Context context, AttributeSet attrs, boolean spaceEqualDefault) {
        super(context, attrs, false, spaceEqualDefault);
    }

    /**
     * The FragmentPagerAdapter behaviour (BEHAVIOR_*) of the pager that setViewPager builds next.
     */
    public void setFragmentLifecycleBehavior(int behavior) {
        this.fragmentLifecycleBehavior = behavior;
    }

    /** Binds to a pager whose adapter is set already; the tab titles are the adapter's page titles. */
    public void setViewPager(ViewPager vp) {
        androidx.viewpager.widget.PagerAdapter adapter = vp.getAdapter();
        String[] titles = new String[adapter == null ? 0 : adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles[i] = title == null ? "" : title.toString();
        }
        setViewPager(vp, titles);
    }

    /** Binds to a pager whose adapter is set already, with these tab titles. */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (viewPager != vp) {
            vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    setCurrentTab(position);
                }
            });
        }
        viewPager = vp;
        setTitles(titles.clone());
        setCurrentTab(vp.getCurrentItem());
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity activity, List<? extends Fragment> fragments) {
        setViewPager(vp, titles, activity.getSupportFragmentManager(), fragments);
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        final List<Fragment> pages = new ArrayList<>(fragments);
        final String[] pageTitles = titles.clone();
        vp.setAdapter(new FragmentPagerAdapter(fragmentManager, fragmentLifecycleBehavior) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position < pageTitles.length ? pageTitles[position] : null;
            }
        });
        if (viewPager != vp) {
            vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    setCurrentTab(position);
                }
            });
        }
        viewPager = vp;
        setTitles(pageTitles);
        setCurrentTab(vp.getCurrentItem());
    }

    /** Selects the tab and turns the bound pager to its page. */
    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        if (viewPager != null && viewPager.getCurrentItem() != getCurrentTab()) {
            viewPager.setCurrentItem(getCurrentTab());
        }
    }
}
