/*
 * Declares group entry points reached through the router. A post opens in two ways:
 * routerToPostDetail takes only the group and post id, while startPostDetailActivity also takes a
 * layout int and a video flag.
 */
package com.brarofen.commonservice.tuwanapp.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BraroFenGroupService extends IProvider {

    void startGroupDetailActivity(int headItemLy, int groupId, String groupName);

    void routerToUserSpace(int userId);

    void routerToPostDetail(int groupId, String postId);

    void uploadTrayAgain();

    void uploadClose();

    void startPostDetailActivity(int headItemLy, String postId, boolean isVideo, int groupId);

    void routerToReleaseNews(int groupId, int Type);

    Fragment obtainPostListFragment(int groupId, int type);
}
