/*
 * Implements CommonGroupService by turning each call into one of three things: a new Fragment, an
 * Activity started through an Intent, or a call to a singleton helper for location, storage or
 * uploads. The context given to init is kept in mContext and used by most start methods, so init
 * has to run before any of them. Several methods choose their result from the string code returned
 * by PlatformUtil.getPlatform() or from PlatformUtil.isUseTxcUI(). Post-list screens are set up by
 * filling a JavaPostListTypeBean and handing it to JavaPostListFragment.Companion.getInstance.
 */
package com.brarofen.group.service;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.commonservice.chartroom.bean.BaseBanner;
import com.brarofen.commonservice.commongroup.CommonGroupService;
import com.brarofen.commonservice.txcapp.group.ITxcPostFragment;
import com.brarofen.commonservice.txcapp.group.ITxcPostFragmentCallback;
import com.brarofen.group.activity.CanyonUserSpaceActivity;
import com.brarofen.group.activity.CollectionOrMyInvationListActivity;
import com.brarofen.group.activity.FilesPlayActivity;
import com.brarofen.group.activity.GroupDetailsActivity;
import com.brarofen.group.activity.GroupImNoticeActivity;
import com.brarofen.yuewan.ui.activity.ImageViewpagerActivity;
import com.brarofen.yuewan.ui.activity.ItemVideoDetailsActivity;
import com.brarofen.group.activity.NewsDetailActivity;
import com.brarofen.group.activity.PhotoWallPublishActivity;
import com.brarofen.group.activity.PhotoWallRankActivity;
import com.brarofen.group.activity.PhotoWallRecordActivity;
import com.brarofen.group.activity.PhotoWallReviewActivity;
import com.brarofen.group.bean.FilesPlayBean;
import com.brarofen.group.bean.PhotoWallItem;
import com.brarofen.group.bean.UserInfo;
import com.brarofen.group.fragment.HomeGroupChildOtherFragment;
import com.brarofen.group.fragment.PhotoWallListFragment;
import com.brarofen.group.fragment.group.HomeNewGroupTxcFragment;
import com.brarofen.group.fragment.group.dian.HomeNewSquareFragment;
import com.brarofen.group.fragment.group.music.HomeMusicGroupListFragment;
import com.brarofen.group.fragment.group.tw.HomeNewDiscoverFragment;
import com.brarofen.group.fragment.group.tw.BraroFenMultiHomeFragment;
import com.brarofen.group.fragment.group.wolf.CompetitionActivity;
import com.brarofen.group.fragment.group.wolf.HomeWolfGroupFragment;
import com.brarofen.group.fragment.group.wolf.competition.CompetitionNewActivity;
import com.brarofen.group.match.MyMatchActivity;
import com.brarofen.group.mmkv.MmkvGroupUtils;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.LocationUtils;
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils;
import com.brarofen.group.utils.video.IJKLoadFactory;
import com.brarofen.group.utils.video.TwActivityVideoCoverLoader;
import com.brarofen.post.activity.JavaComPostListActivity;
import com.brarofen.post.activity.JavaPostDetailActivity;
import com.brarofen.post.activity.JavaReleaseDynamicsActivity;
import com.brarofen.post.activity.TxcLineUpRecommendActivity;
import com.brarofen.post.bean.JavaPostListTypeBean;
import com.brarofen.post.fragment.DDLineUpFragment;
import com.brarofen.post.fragment.JavaPostListFragment;
import com.brarofen.post.fragment.TxcNewHomeFragment;
import com.brarofen.post.fragment.TxcScoreListFragment;
import com.brarofen.post.pop.PostLineupCopyPop;
import com.brarofen.post.utils.TxcHomeDataUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.mikaelzero.mojito.Mojito;

import org.greenrobot.eventbus.EventBus;

public class GroupExportInterImpl implements CommonGroupService {

    /**
     * Holds the context stored by init and stays null until then. Most start methods build their
     * Intent from it, so calling them before init throws a NullPointerException.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public Fragment obtainGroupRecommendFragment() {
        // Checks run in order. "64" is tested first, then the four codes that share
        // HomeWolfGroupFragment. Only if none of these match does the Txc UI flag decide. For
        // example, "104" returns HomeWolfGroupFragment whatever the flag says, while an unlisted
        // code with the flag set returns HomeNewGroupTxcFragment.
        if ("64".equals(PlatformUtil.getPlatform())) {
            return new HomeMusicGroupListFragment();
        } else if ("104".equals(PlatformUtil.getPlatform()) || "144".equals(PlatformUtil.getPlatform()) ||
                "154".equals(PlatformUtil.getPlatform()) || "174".equals(PlatformUtil.getPlatform())) {
            return new HomeWolfGroupFragment();
        } else {
            if (PlatformUtil.isUseTxcUI()) {
                return new HomeNewGroupTxcFragment();
            }
            return new HomeNewSquareFragment();
        }
    }

    @Override
    public void startUserSpaceActivity(int userId) {
        Intent intent = new Intent(mContext, CanyonUserSpaceActivity.class);
        intent.putExtra("userId", userId);
        // The new-task flag lets startActivity work even when the stored context is not an
        // Activity. Every start method in this class sets the same flag for that reason.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public Fragment obtainPostListFragment(int source, int targetUserId) {
        // The Txc UI flag or platform "4" picks the Java post list. That list shows user headers,
        // hides hot comments and turns off refresh. Every other platform gets
        // HomeGroupChildOtherFragment, configured through Bundle keys instead of a bean.
        if (PlatformUtil.isUseTxcUI() || PlatformUtil.getPlatform().equals("4")) {
            JavaPostListTypeBean javaPostListTypeBean = new JavaPostListTypeBean();
            javaPostListTypeBean.setPostType(source);
            javaPostListTypeBean.setTargetUserId(targetUserId);
            javaPostListTypeBean.setHideUserHeader(false);
            javaPostListTypeBean.setHideHotComment(true);
            javaPostListTypeBean.setCancelRefresh(true);
            return JavaPostListFragment.Companion.getInstance(javaPostListTypeBean);
        } else {
            HomeGroupChildOtherFragment groupChildOtheritemFragment = new HomeGroupChildOtherFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("source", source);
            bundle.putBoolean("enableRefresh", false);
            bundle.putBoolean("emptyViewTop", true);
            bundle.putInt("userId", targetUserId);
            // Only platform "164" adds the trans_bg flag. On other platforms the key is simply
            // absent from the bundle.
            if ("164".equals(PlatformUtil.getPlatform())) {
                bundle.putBoolean("trans_bg", true);
            }
            groupChildOtheritemFragment.setArguments(bundle);
            return groupChildOtheritemFragment;
        }
    }

    @Override
    public Fragment obtainJavaPostListFragment(com.brarofen.commonservice.commongroup.bean.JavaPostListTypeBean javaPostListTypeBean,ITxcPostFragmentCallback itxcPostFragmentCallback) {
        // The incoming bean comes from the commonservice package and is a different class from
        // this module's JavaPostListTypeBean, so it is copied field by field. Any field not copied
        // here keeps the value a new instance starts with.
        JavaPostListTypeBean mJavaPostListTypeBean=new JavaPostListTypeBean();
        mJavaPostListTypeBean.setPostType(javaPostListTypeBean.getPostType());
        mJavaPostListTypeBean.setTargetUserId(javaPostListTypeBean.getTargetUserId());
        mJavaPostListTypeBean.setHideUserHeader(javaPostListTypeBean.isHideUserHeader());
        mJavaPostListTypeBean.setHideHotComment(javaPostListTypeBean.isHideHotComment());
        mJavaPostListTypeBean.setCancelRefresh(javaPostListTypeBean.isCancelRefresh());
        mJavaPostListTypeBean.setAddRvScrollListener(javaPostListTypeBean.isAddRvScrollListener());
        mJavaPostListTypeBean.setMaxWideImage(javaPostListTypeBean.getMaxWideImage());
        mJavaPostListTypeBean.setShowFragmentTital(javaPostListTypeBean.isShowFragmentTital());
        JavaPostListFragment javaPostListFragment = JavaPostListFragment.Companion.getInstance(mJavaPostListTypeBean);
        // The callback is attached after the fragment is created, so the fragment is returned with
        // its callback already in place.
        javaPostListFragment.setPostCallback(itxcPostFragmentCallback);
        return javaPostListFragment;
    }

    @Override
    public ITxcPostFragment obtainTxcPostListFragment(int listType, int targetUserId,
                                                      boolean isHideUserHeader, boolean isHideHotComment, boolean isCancelRefresh,
                                                      boolean isAddRvScrollListener, ITxcPostFragmentCallback itxcPostFragmentCallback) {
        // Builds the same kind of bean as the method above, but from separate arguments. It does
        // not set max wide image or the title flag. The returned JavaPostListFragment is used
        // directly as ITxcPostFragment.
        JavaPostListTypeBean javaPostListTypeBean = new JavaPostListTypeBean();
        javaPostListTypeBean.setPostType(listType);
        javaPostListTypeBean.setTargetUserId(targetUserId);
        javaPostListTypeBean.setHideUserHeader(isHideUserHeader);
        javaPostListTypeBean.setHideHotComment(isHideHotComment);
        javaPostListTypeBean.setCancelRefresh(isCancelRefresh);
        javaPostListTypeBean.setAddRvScrollListener(isAddRvScrollListener);
        JavaPostListFragment javaPostListFragment = JavaPostListFragment.Companion.getInstance(javaPostListTypeBean);
        javaPostListFragment.setPostCallback(itxcPostFragmentCallback);
        return javaPostListFragment;
    }

    @Override
    public Fragment obtainTwMultiHomeFragment() {
        return new BraroFenMultiHomeFragment();
    }

    @Override
    public Fragment obtainDiscoverFragment() {
        return new HomeNewDiscoverFragment();
    }

    @Override
    public void startReleaseNewsActivity(int release_from, int group_id) {
        // Only group_id is passed to the release screen.
        Intent intent = new Intent(mContext, JavaReleaseDynamicsActivity.class);
        intent.putExtra("group_id", group_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startItemImageDetailActivity(int clickPosition, String imageDatas) {
        Intent mIntent = new Intent(mContext, ImageViewpagerActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("ClickPosition", clickPosition);
        // The image data goes over as the caller's string under ImageDataExport. ClickPosition
        // tells the viewer which image to show first.
        mIntent.putExtra("ImageDataExport", imageDatas);
        mContext.startActivity(mIntent);
    }

    @Override
    public void startItemVideoDetailActivity(String videoUrl) {
        Intent mIntent = new Intent(mContext, ItemVideoDetailsActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("videoUrl", videoUrl);
        mContext.startActivity(mIntent);
    }

    @Override
    public void startCollectionMyInvation(int fromType, String fromTypeTitle) {
        Intent intent = new Intent(mContext, CollectionOrMyInvationListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromType", fromType);
        intent.putExtra("fromTypeTitle", fromTypeTitle);
        mContext.startActivity(intent);
    }

    @Override
    public void startDynamicDetailActivity(String postId, String userInfoJson) {
        // The post id is always attached. The user info is attached only when the JSON is
        // non-empty and parses.
        Intent intent = new Intent(mContext, JavaPostDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("postId", postId);
        // A parse failure is caught and printed, and the detail screen still opens with just the
        // post id. Null or empty JSON skips parsing completely.
        try {
            if (!TextUtils.isEmpty(userInfoJson)) {
                UserInfo userInfo = GsonUtil.fromJson(userInfoJson, UserInfo.class);
                intent.putExtra("userInfo", userInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext.startActivity(intent);
    }

    @Override
    public void startPostDetailActivity(String postId, String userInfoJson,
                                        boolean ifShowSoftKeyBoard, int labelId) {
        // Same flow as startDynamicDetailActivity, with labelId and the keyboard flag also passed
        // to the same detail screen.
        Intent intent = new Intent(mContext, JavaPostDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("postId", postId);
        intent.putExtra("labelId", labelId);
        intent.putExtra("ifShowSoftKeyBoard", ifShowSoftKeyBoard);
        try {
            if (!TextUtils.isEmpty(userInfoJson)) {
                UserInfo userInfo = GsonUtil.fromJson(userInfoJson, UserInfo.class);
                intent.putExtra("userInfo", userInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext.startActivity(intent);
    }

    @Override
    public void startGroupDetailActivity(int groupId, int cid, String confessionBeanJson) {
        Intent intent = new Intent(mContext, GroupDetailsActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("cid", cid);
        // The confession JSON is passed on as a raw string and is not parsed here, unlike the user
        // info in the post detail starters.
        intent.putExtra("confessionBeanJson", confessionBeanJson);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startNewsDetailActivity(int postId, boolean ifShowSoftKeyBoard) {
        Intent intent = new Intent(mContext, NewsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("postId", postId);
        intent.putExtra("ifShowSoftKeyBoard", ifShowSoftKeyBoard);
        mContext.startActivity(intent);
    }

    @Override
    public void startLocation() {
        // Location handling is delegated to the LocationUtils singleton using the stored context.
        // onActivityStoped forwards the stop event to that same instance.
        LocationUtils.getInstance().startLocation(mContext);
    }

    @Override
    public void onActivityStoped() {
        LocationUtils.getInstance().onActivityStoped();
    }

    @Override
    public void clearMmkvData() {
        MmkvGroupUtils.getInstance().clear();
    }

    @Override
    public void uploadClose() {
        // The current upload task is finished first, and only then is the tagged event posted on
        // the default EventBus for any subscriber.
        UploadAttachmentsAndPublishUtils.getInstance().finishCurrentTask();
        EventBus.getDefault().post(new BaseEvenTagBean(5036));
    }

    @Override
    public void uploadTrayAgain() {
        // The retry uses the application context from AppContext rather than mContext.
        UploadAttachmentsAndPublishUtils.getInstance().reLoadCurrentTask(AppContext.mAppContext);
    }

    @Override
    public void intentFilesDetailsActivity(Context context, final View recyclerView, final int itemId, final int position,
                                           final List<String> realUrl, final List<String> realUrl2) {
        try {
            // Opens the Mojito viewer with the caller's context and two parallel URL lists. The
            // builder lambda returns null because the Kotlin function type it implements returns
            // Unit.
            Mojito.Companion.start(context, builder -> {
                builder.urls(realUrl, realUrl2);
                // Every content index gets a new IJKLoadFactory, and the second lambda answers
                // false for every position.
                builder.multiContentLoader(integer -> new IJKLoadFactory(), pos -> false);
                builder.setActivityCoverLoader(new TwActivityVideoCoverLoader());
                builder.position(position);
                // The view must be a RecyclerView. The viewer uses itemId to find the item views
                // inside it.
                builder.views((RecyclerView) recyclerView, itemId);
                return null;
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void startActivityCompetitionActivity(int type) {
        // Only type 0 opens CompetitionActivity. Every other value, negatives included, opens
        // CompetitionNewActivity.
        if (type == 0) {
            Intent intent = new Intent(mContext, CompetitionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, CompetitionNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void startFilesPlayActivity(List<String> filesPlayBeanList, int clickIndex) {
        Intent mintent = new Intent(mContext, FilesPlayActivity.class);
        List<FilesPlayBean> list = new ArrayList<>();
        // Each JSON string becomes one FilesPlayBean, in the same order. A null or empty input
        // gives an empty list, and the player still starts.
        if (filesPlayBeanList != null && filesPlayBeanList.size() > 0) {
            for (int i = 0; i < filesPlayBeanList.size(); i++) {
                list.add(GsonUtil.fromJson(filesPlayBeanList.get(i), FilesPlayBean.class));
            }
        }
        // The cast makes putExtra use its Serializable overload, and the ArrayList itself is
        // serializable. currentposition is passed unchanged and is not checked against the list
        // size.
        mintent.putExtra("list", (Serializable) list);
        mintent.putExtra("currentposition", clickIndex);
        mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mintent);
    }

    @Override
    public Fragment obtainRoomListGroupFragment(int firstLabelId, int typeId, String typeTitle, int subTypeId, String subTypeTitle) {
        JavaPostListTypeBean javaPostListTypeBean = new JavaPostListTypeBean();
        // The label id is always stored as zero or a negative number. For example, 7 and -7 both
        // become -7, and 0 stays 0. Math.abs(Integer.MIN_VALUE) is still negative, so negating it
        // gives MIN_VALUE again, which is also negative.
        javaPostListTypeBean.setPostType(-Math.abs(firstLabelId));
        javaPostListTypeBean.setHideUserHeader(false);
        javaPostListTypeBean.setHideHotComment(true);
        // The list keeps refresh on and adds the scroll listener, unlike the version in
        // obtainPostListFragment.
        javaPostListTypeBean.setAddRvScrollListener(true);
        javaPostListTypeBean.setCancelRefresh(false);
        // A fixed square type label set from an escaped string constant.
        javaPostListTypeBean.setSquareType("\u52a8\u6001");
        return JavaPostListFragment.Companion.getInstance(javaPostListTypeBean);
    }

    @Override
    public void startGroupNoticePageActivity(Context context) {
        // The intent is built from the stored mContext, not from the context argument.
        Intent intent = new Intent(mContext, GroupImNoticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public Fragment obtainTxcHomeFragment() {
        return TxcNewHomeFragment.Companion.getInstance();
    }

    @Override
    public void startJavaPostListActivity(int postType) {
        Intent intent = new Intent(mContext, JavaComPostListActivity.class);
        intent.putExtra("postType", postType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public Fragment obtainTxcScoreListFragment() {
        return TxcScoreListFragment.Companion.getInstance();
    }

    @Override
    public Fragment obtainTxcLineupFragment() {
        return new Fragment();
    }

    @Override
    public void preloadTxcHomeData() {
        // Starts loading the home data through TxcHomeDataUtils before the home fragment needs it.
        // Nothing is returned to the caller.
        TxcHomeDataUtils.getTxcHomeData();
    }

    @Override
    public void startTxcLineUpActivity(String lineupId, boolean scrollComment) {
        String webUrl;
        // Both branches start from the same configured web domain and differ only in the page
        // route and the app=1 query parameter. For example, lineupId "88" with the Txc UI gives
        // the base URL followed by txch5#/pages/post/detail_better?lineupId=88. The id is appended
        // as given, with no encoding.
        if (PlatformUtil.isUseTxcUI()) {
            webUrl = DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") + "txch5#/pages/post/detail_better?lineupId=" + lineupId;
        } else {
            webUrl = DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") + "txch5#/pages/post/detail_new?app=1&lineupId=" + lineupId;
        }
        // The chat room service is looked up again for the call. If it is null, no page opens and
        // nothing signals the failure.
        if (ARouterUtil.navigationChatRoomService() != null) {
            ARouterUtil.navigationChatRoomService().startWebActivity(webUrl,false);
        }
    }

    @Override
    public void showCopyLineupCodePop(Context context, String lineupId, String postCode) {
        // Uses the context argument rather than mContext, so this method works whether or not init
        // has run. The post code is put on the clipboard before the popup for the lineup is shown.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("兔小铲", postCode));
        PostLineupCopyPop popup = new PostLineupCopyPop(context, lineupId);
        popup.showPopupWindow();
    }

    @Override
    public Fragment obtainPhotoWallListFragment(int uerId, boolean isMine, int listType) {
        // The fourth argument to PhotoWallListFragment.getInstance is always false here.
        return PhotoWallListFragment.getInstance(uerId, isMine, listType, false);
    }

    @Override
    public void startPhotoWallRankActivity() {
        Intent intent = new Intent(mContext, PhotoWallRankActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startPhotoWallRecordActivity(int curUid) {
        // curUid is passed unchanged. The record screen reads it under that key.
        Intent intent = new Intent(mContext, PhotoWallRecordActivity.class);
        intent.putExtra("curUid", curUid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startPhotoWallReviewActivity(int tagetUid, int listType, long postId, String dataStr) {
        Intent intent = new Intent(mContext, PhotoWallReviewActivity.class);
        intent.putExtra("uid", tagetUid);
        intent.putExtra("listType", listType);
        // The post id is sent only when positive, and as a string. For example, 42 is sent as
        // "42", while 0 or a negative value leaves the key out.
        if (postId > 0) {
            intent.putExtra("postId", "" + postId);
        }
        // The list is attached only when dataStr is non-empty and parses into at least one
        // PhotoWallItem. Otherwise the review screen gets no data extra.
        if (!TextUtils.isEmpty(dataStr)) {
            List<PhotoWallItem> photoWallItemList = GsonUtil.json2List(dataStr, PhotoWallItem.class);
            if (photoWallItemList != null && !photoWallItemList.isEmpty()) {
                intent.putExtra("data", (Serializable) photoWallItemList);
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startPhotoWallPublishActivity() {
        Intent intent = new Intent(mContext, PhotoWallPublishActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public Fragment getLineupRecommendList(String lineupId,String source) {
        // Returns DDLineUpFragment built with the lineup id and source, both passed through
        // unchanged.
        return DDLineUpFragment.Companion.getInstance(lineupId,source);
    }

    @Override
    public void startTxcLineupRecommendActivity() {
        Intent intent = new Intent(mContext, TxcLineUpRecommendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startMyCompetitionActivity(BaseBanner currentBanner) {
        // Opens MyMatchActivity without extras. startCompetitionListActivity opens the same screen
        // with a uid extra.
        Intent intent = new Intent(mContext, MyMatchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startCompetitionListActivity(int uerId) {
        Intent intent = new Intent(mContext, MyMatchActivity.class);
        intent.putExtra("uid",uerId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
