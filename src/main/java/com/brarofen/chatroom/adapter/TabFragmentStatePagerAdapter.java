/*
 * Pager pages come from fragmentList, and their tab titles come from titleList at the same index.
 */
package com.brarofen.chatroom.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Tab pages kept as fragments whose state is saved when a page leaves the pager. titleList is
 * index-aligned with fragmentList.
 */
public class TabFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragmentList;
    private final List<String> titleList;

    public TabFragmentStatePagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList, List<String> titleList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list shows no pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list, or an index past its end, yields an empty title, so titleList may be
        // shorter. For example, with three fragments and two titles the third tab is blank.
        return titleList != null && position < titleList.size() ? titleList.get(position) : "";
    }
}
