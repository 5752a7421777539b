/*
 * Gives the pager the fragment at each position of the given list, which is kept as passed and not
 * copied.
 */
package com.brarofen.commonlist.wiget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a pager, one fragment each, in the order of the list.
 */
public class ClCommonFragmentsAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ClCommonFragmentsAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem for one.
        return fragments == null ? 0 : fragments.size();
    }
}
