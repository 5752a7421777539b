/*
 * Declares the group feature entry points that other modules reach through the router: opening
 * user, news, group, post and dynamic pages, starting a release, retrying or closing an upload,
 * and building a post list fragment by group and type.
 */
package com.brarofen.commonservice.newwolfapp.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface NewWolfGroupService extends IProvider {

    void startUserSpaceActivity(int id);

    void startNewsDetailActivity(int id, boolean isVideo);

    void startGroupDetailActivity(int headItemLy, int groupId, String groupName);

    void startPostDetailActivity(int headItemLy, String postId, boolean isVideo, int groupId);

    void routerToReleaseNews(int id, int type);

    void uploadTrayAgain();

    void uploadClose();

    Fragment obtainPostListFragment(int groupId, int type);

    void startDynamicDetailActivity(int groupId, String dynamicId);
}
