/*
 * Declares, as an ARouter IProvider, the group and community operations that callers reach through
 * an implementation looked up at runtime instead of by direct reference. Most methods return
 * nothing and take ids, JSON strings, URLs or URL lists. The rest hand back a Fragment, or an
 * ITxcPostFragment, for the caller to host. A few also take a Context, a View or a callback that
 * the caller supplies.
 */
package com.brarofen.commonservice.commongroup;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.brarofen.commonservice.chartroom.bean.BaseBanner;
import com.brarofen.commonservice.commongroup.bean.JavaPostListTypeBean;
import com.brarofen.commonservice.txcapp.group.ITxcPostFragment;
import com.brarofen.commonservice.txcapp.group.ITxcPostFragmentCallback;

import java.util.List;

public interface CommonGroupService extends IProvider {
    /**
     * This method and startPostDetailActivity take the user info as a JSON string instead of a
     * typed object, so the caller must serialize it first.
     */
    void startDynamicDetailActivity(String postId, String userInfoJson);

    void startPostDetailActivity(String postId, String userInfoJson, boolean ifShowSoftKeyBoard, int labelId);

    void startUserSpaceActivity(int id);

    void startGroupDetailActivity(int groupId, int cid, String confessionBeanJson);

    void startJavaPostListActivity(int groupId);

    void startNewsDetailActivity(int id, boolean refreshNum);

    void startFilesPlayActivity(List<String> previewImgUrls, int selectedPosition);

    void uploadClose();

    void uploadTrayAgain();

    void intentFilesDetailsActivity(Context context, View view, int type, int filesId, List<String> fileUrlList, List<String> fileCoverUrlList);

    void startItemVideoDetailActivity(String url);

    void startCollectionMyInvation(int id, String title);

    Fragment obtainTxcHomeFragment();

    /**
     * Unlike the other obtain methods, this one returns ITxcPostFragment, and the callback given
     * here is how the fragment reports back. The five booleans are positional, so each call must
     * pass them in this exact order.
     */
    ITxcPostFragment obtainTxcPostListFragment(int type, int postType, boolean isCanPublish, boolean firstLoading ,boolean isShowTop, boolean isShowNews, ITxcPostFragmentCallback callback);

    Fragment obtainGroupRecommendFragment();

    Fragment obtainTxcScoreListFragment();

    Fragment obtainTxcLineupFragment();

    void startLocation();

    void startItemImageDetailActivity(int position, String url);

    void startActivityCompetitionActivity(int id);

    void startTxcLineUpActivity(String url,boolean isCompetition);

    Fragment obtainTwMultiHomeFragment();

    Fragment obtainDiscoverFragment();

    void startGroupNoticePageActivity(Context context);

    Fragment obtainPostListFragment(int id, int type);

    Fragment obtainRoomListGroupFragment(int id, int pageIndex,String label,int status,String pubTime);

    void startReleaseNewsActivity(int groupId, int postType);

    /**
     * Takes its list options bundled in JavaPostListTypeBean instead of as separate arguments, and
     * uses the same callback type as obtainTxcPostListFragment.
     */
    Fragment obtainJavaPostListFragment(JavaPostListTypeBean javaPostListTypeBean,ITxcPostFragmentCallback callback);

    void preloadTxcHomeData();

    void clearMmkvData();

    void onActivityStoped();

    void showCopyLineupCodePop(Context context, String lineupId, String postCode);

    Fragment obtainPhotoWallListFragment(int uerId, boolean isMine, int listType);

    void startPhotoWallRankActivity();

    void startPhotoWallRecordActivity(int curUid);

    /**
     * postId is a long here, whereas the detail starters above take their postId as a String.
     */
    void startPhotoWallReviewActivity(int tagetUid, int listType, long postId, String dataStr);

    void startPhotoWallPublishActivity();

    Fragment getLineupRecommendList(String lineupId, String source);

    void startTxcLineupRecommendActivity();

    void startMyCompetitionActivity(BaseBanner currentBanner);

    void startCompetitionListActivity(int uerId);
}
