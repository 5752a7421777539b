/*
 * Serves fragments straight from the caller's list, and a null list counts as zero pages.
 */
package com.brarofen.chatroom.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages whose fragments the caller may change: on notifyDataSetChanged every page is rebuilt from
 * the current list.
 */
public class CommonChangePageAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragmentList;

    public CommonChangePageAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        // Only the visible page is resumed; the other pages are held at started.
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

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate every page on each
        // notifyDataSetChanged, so added, removed or swapped fragments in the list actually
        // appear.
        return POSITION_NONE;
    }
}
