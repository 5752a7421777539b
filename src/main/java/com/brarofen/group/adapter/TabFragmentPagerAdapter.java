/*
 * Pager adapter that serves fragments and tab titles from two caller-supplied lists at matching
 * indices. An optional rule lets fragments removed from the list be dropped when the pager
 * refreshes.
 */
package com.brarofen.group.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brarofen.android.config.MemoryOptSwitchByYujun;
import com.brarofen.android.core.AppContext;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragmentList;
    List<String> titalList;

    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> titallist) {
        // With this behaviour only the visible fragment is resumed; off-screen ones are held at
        // most at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentList = list;
        titalList = titallist;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titalList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // When the group memory switch is off, the base behaviour applies, which treats every page
        // as unchanged.
        if (!MemoryOptSwitchByYujun.isGroupEnabled(AppContext.mAppContext)) {
            return super.getItemPosition(object);
        }
        if (fragmentList != null && object instanceof Fragment) {
            // A fragment no longer in the list reports POSITION_NONE, so after
            // notifyDataSetChanged the pager removes its page; fragments still present keep their
            // place.
            if (!fragmentList.contains(object)) {
                return POSITION_NONE;
            }
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
