/*
 * Declares the group feature entry points reached through the router: opening user, news, group,
 * post, search and item detail pages, building the home fragments, upload retry and close,
 * location start, and clearing MMKV data.
 */
package com.brarofen.commonservice.lolgameapp.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LolGroupService extends IProvider {
    void startUserSpaceActivity(int id);

    void startNewsDetailActivity(String id);

    void startGroupDetailActivity(int headItemLy, int groupId, String groupName);

    void startPostDetailActivity(int headItemLy, String postId, boolean isVideo, int groupId);

    Fragment obtainTipsFragment();

    Fragment obtainHomeNewsFragment();

    Fragment obtainHomeCenterFragment();

    Fragment obtainHomeGroupFragment();

    Fragment obtainHomeHostFragment();

    Fragment obtainHomeMusicNewsFragment();

    Fragment obtainPostListFragment(int groupId);

    void startSearchActivity();

    void startItemImageDetailActivity(int id, String profileid);

    void startItemVideoDetailActivity(String id);

    void uploadTrayAgain();

    void uploadClose();

    /**
     * Takes no Activity, so the implementation cannot tell from this call alone which Activity
     * stopped.
     */
    void onActivityStoped();

    void startLocation();

    void startPostInfoActivity(int postId);

    void clearMmkvData();
}
