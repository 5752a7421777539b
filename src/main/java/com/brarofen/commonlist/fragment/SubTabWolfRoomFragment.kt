package com.brarofen.commonlist.fragment

import androidx.fragment.app.Fragment

/**
 * 狼人杀分类 (nav 12) 的房间列表: every room of the werewolf tab, not narrowed to a sub tab.
 */
class SubTabWolfRoomFragment : SubWolfTableListFragment() {

    companion object {
        private const val WOLF_NAV_ID = 12

        @JvmStatic
        fun getInstance(): Fragment {
            return SubTabWolfRoomFragment().apply { arguments = SubWolfTableListFragment.tabArguments(WOLF_NAV_ID, 0) }
        }
    }
}
