package com.brarofen.chatroom.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a room pop (one fragment per tab), kept in memory while the pop lives.
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragmentList;

    public CommonFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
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
