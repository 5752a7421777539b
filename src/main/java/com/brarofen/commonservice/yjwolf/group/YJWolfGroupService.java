/*
 * Declares an ARouter provider contract for group features with the same method set as the YJLD
 * group service: a post-list fragment for a card and space type, detail and user-space navigation,
 * a release-news route, and upload retry and close.
 */
package com.brarofen.commonservice.yjwolf.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface YJWolfGroupService extends IProvider {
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
