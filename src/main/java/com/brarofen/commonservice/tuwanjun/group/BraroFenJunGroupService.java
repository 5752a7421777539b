package com.brarofen.commonservice.tuwanjun.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Declares the same methods as BraroFenGroupService, but as an unrelated type, so neither fits where
 * the other is expected.
 */
public interface BraroFenJunGroupService extends IProvider {

    void startGroupDetailActivity(int headItemLy, int groupId, String groupName);

    void routerToUserSpace(int userId);

    void routerToPostDetail(int groupId, String postId);

    void uploadTrayAgain();

    void uploadClose();

    void startPostDetailActivity(int headItemLy, String postId, boolean isVideo, int groupId);

    void routerToReleaseNews(int groupId, int Type);

    Fragment obtainPostListFragment(int groupId, int type);
}
