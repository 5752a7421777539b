/*
 * Declares the group feature entry points that other modules reach through the router: opening
 * group, post, dynamic and user pages, starting a release, retrying or closing an upload, and
 * building a post list fragment by group and type.
 */
package com.brarofen.commonservice.txcapp.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TxcGroupService extends IProvider {

    void startGroupDetailActivity(int headItemLy, int groupId, String groupName);

    void uploadTrayAgain();

    void uploadClose();

    void startPostDetailActivity(int headItemLy, String postId, boolean isVideo, int groupId);

    void routerToReleaseNews(int groupId, int Type);

    void startDynamicDetailActivity(int groupId, String dynamicId);

    Fragment obtainPostListFragment(int groupId, int type);

    void startUserSpaceActivity(int userId);

}
