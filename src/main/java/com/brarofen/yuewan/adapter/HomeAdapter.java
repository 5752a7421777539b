package com.brarofen.yuewan.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The home screen's tab pages (rooms, groups, match, messages, me), one fragment each, in the
 * order of the bottom tabs. The fragments stay in memory while the home screen lives.
 */
public class HomeAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;

    public HomeAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // Only the visible tab reaches RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
