/*
 * Declares the music group feature entry points that other modules reach through the router:
 * detail, search, music list and user pages, home and post list fragments, upload retry and close,
 * release entry points, and clearing MMKV data. Several builders come in pairs, with and without a
 * group id and type.
 */
package com.brarofen.commonservice.musicapp.group;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface MusicGroupService extends IProvider {
    void startUserSpaceActivity(int id);

    void startNewsDetailActivity(String id);

    void startGroupDetailActivity(int headItemLy, int groupId, String groupName);

    void startPostDetailActivity(int headItemLy, String postId, boolean isVideo, int groupId);


    Fragment obtainHomeNewsFragment();

    Fragment obtainHomeCenterFragment();

    Fragment obtainHomeGroupFragment();

    Fragment obtainHomeHostFragment();

    Fragment obtainHomeMusicNewsFragment();

    /**
     * Overload that adds groupId and type. The no-argument form above passes no group.
     */
    Fragment obtainHomeMusicNewsFragment(int groupId,int type);

    Fragment obtainPostListFragment(int groupId);

    Fragment obtainPostListFragment(int groupId,int type);

    void startSearchActivity();

    void startMyMusicListActivity();

    void startUserMusicListActivity(int userId);

    void startItemImageDetailActivity(int id, String profileid);

    /**
     * Overload that takes the image URLs directly in place of a profile id string.
     */
    void startItemImageDetailActivity(int id, List<String> imageListUrl);

    void startItemVideoDetailActivity(String id);

    void uploadTrayAgain();

    void uploadClose();

    void onActivityStoped();

    void startLocation();

    void startPostInfoActivity(int postId);

    void clearMmkvData();

    Fragment obtainTipsFragment();

    void routerToReleaseNews(int id, int type);

    void startDynamicDetailActivity(int groupId, String dynamicId);

    void jumpToRelease();
    /**
     * Takes the video's cover URL, duration, size and URL along with the target group and a
     * Context. The signature does not fix the units of duration or size.
     */
    void releaseMusicVideo(Context context, String coverUrl,long duration,long videoSize,String videoUrl,int groupId);
}
