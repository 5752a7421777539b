package com.brarofen.android.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, with an optional title per page (read by tab
 * layouts through getPageTitle) and the fragment lifecycle behaviour to use.
 */
public class AdapterViewPager extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final CharSequence[] mTitles;

    public AdapterViewPager(@NonNull FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public AdapterViewPager(@NonNull FragmentManager fm, List<Fragment> fragments, CharSequence[] titles, int behavior) {
        super(fm, behavior);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles != null && position >= 0 && position < mTitles.length) {
            return mTitles[position];
        }
        return null;
    }
}
