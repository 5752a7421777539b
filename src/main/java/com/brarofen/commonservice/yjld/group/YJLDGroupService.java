/*
 * Declares an ARouter provider contract for the group and post feature: it returns a post-list
 * fragment for a card and space type, opens group, post, dynamic, news and user-space screens,
 * opens a release-news screen, and starts or closes an upload.
 */
package com.brarofen.commonservice.yjld.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface YJLDGroupService extends IProvider {
    Fragment obtainPostListFragment(int cardId, int spaceType);

    /**
     * The first parameter is an int even though it is named context.
     */
    void startGroupDetailActivity(int context, int cardId, String name);

    void uploadTrayAgain();

    void startPostDetailActivity(int id, String reply_type, boolean needOpenCommenter, int spaceType);

    void uploadClose();

    void startDynamicDetailActivity(int id, String reply_type);

    void startUserSpaceActivity(int cardId);

    void routerToReleaseNews(int cardId, int spaceType);

    void startNewsDetailActivity(int type, boolean isJumpPost);
}
