/*
 * Declares the group feature entry points that other modules reach through the router: opening
 * group, post, news, dynamic and user pages, starting a release, retrying or closing an upload,
 * and building a post list fragment for a group and user.
 */
package com.brarofen.commonservice.leyuan.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LeYuanGroupService extends IProvider {

    void startGroupDetailActivity(int headItemLy, int groupId, String groupName);

    void uploadTrayAgain();

    void uploadClose();

    void startNewsDetailActivity(int id, boolean isVideo);

    void startPostDetailActivity(int headItemLy, String postId, boolean isVideo, int groupId);

    void routerToReleaseNews(int groupId, int Type);

    void startDynamicDetailActivity(int groupId, String dynamicId);

    Fragment obtainPostListFragment(int groupId, int userId);

    void startUserSpaceActivity(int userId);


}
