package com.brarofen.group.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The group module's name for the chat room's titled fragment pager (pages and their tab titles;
 * only the visible page is resumed).
 */
public class TabFragmentStatePagerAdapter extends com.brarofen.chatroom.adapter.TabFragmentStatePagerAdapter {

    public TabFragmentStatePagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList, List<String> titleList) {
        super(fm, fragmentList, titleList);
    }
}
