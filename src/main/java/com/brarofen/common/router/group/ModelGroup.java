/*
 * Opens group-module pages through ARouter. Most methods build a route from ModelGroupPath, attach
 * arguments under string keys, and call navigation(). The key strings are the only link to the
 * receiving page, so a key renamed on one side and not the other leaves that value unset. The
 * fragment methods cast the object navigation() returns. The user-space and home-group methods
 * instead ask ARouterUtil for a module service and act only when one is found.
 */
package com.brarofen.common.router.group;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.common.R;
import com.brarofen.common.bean.BaseCommonBean;
import com.brarofen.common.bean.UserInfo;
import com.brarofen.common.router.ARouterUtil;

import java.io.Serializable;
import java.util.List;

public class ModelGroup {

    /**
     * 测试跳转
     */
    public static void routerToTest() {

        // Takes no arguments and opens "/group/homePage".
        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_TEST)
                .navigation();
    }

    /**
     * 跳转小组详情页
     *
     * @param groupId 小组id
     */
    public static void routerToGroupsDetail(int groupId) {

        // The id is sent under "group_id", while the manage routes below use "groupId", so each
        // page's own key must be kept.
        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_GROUPS_DETAIL)
                .withInt("group_id", groupId)
                .navigation();
    }

    /**
     * 跳转发帖页
     */
    public static void routerToReleaseNews(int releaseFrom, int groupId) {

        // Sends only the two ints; the overload below opens the same route with image data added.
        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_RELEASE_NEWS)
                .withInt("release_from", releaseFrom)
                .withInt("group_id", groupId)
                .navigation();
    }

    /**
     * 跳转发帖页
     */
    public static void routerToReleaseNews(int releaseFrom, int groupId, String imgUrl, long size, int width, int height) {

        // Adds the image URL, its size as a long, and its width and height to the two ints of the
        // shorter overload.
        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_RELEASE_NEWS)
                .withInt("release_from", releaseFrom)
                .withInt("group_id", groupId)
                .withString("imgUrl", imgUrl)
                .withLong("size", size)
                .withInt("width", width)
                .withInt("height", height)
                .navigation();
    }

    /**
     * UserInfo goes through withSerializable, so it has to stay Serializable for this call to
     * compile.
     */
    public static void routerToPostDetail(int postId, int labelId, UserInfo userInfo) {
        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_POST_DETAIL)
                .withInt("postId", postId)
                .withInt("labelId", labelId)
                .withSerializable("userInfo", userInfo)
                .navigation();
    }

    /**
     * Opens the same post-detail route as routerToPostDetail, adding both labelId and the keyboard
     * flag.
     */
    public static void routerToPostDetail2(int postId, UserInfo userInfo, boolean ifShowSoftKeyBoard, int labelId) {
        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_POST_DETAIL)
                .withInt("postId", postId)
                .withInt("labelId", labelId)
                .withBoolean("ifShowSoftKeyBoard", ifShowSoftKeyBoard)
                .withSerializable("userInfo", userInfo)
                .navigation();
    }

    /**
     * 跳转小组帖子详情页
     *
     * @param postId                    id
     * @param ifShowSoftKeyBoard        是否要弹键盘
     * @param needScrollFirstCommentItem needScrollFirstCommentItem
     */
    public static void routerToPostDetail(int postId, UserInfo userInfo, boolean ifShowSoftKeyBoard, boolean needScrollFirstCommentItem) {

        // Carries the keyboard and scroll flags but no labelId, so the target sees no value under
        // "labelId".
        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_POST_DETAIL)
                .withInt("postId", postId)
                .withBoolean("ifShowSoftKeyBoard", ifShowSoftKeyBoard)
                .withBoolean("needScrollFirstCommentItem", needScrollFirstCommentItem)
                .withSerializable("userInfo", userInfo)
                .navigation();
    }


    public static void routerToSecondCommentList(Activity activity, int commentId, int postId, UserInfo userInfo) {

        // Navigates from the given activity so the slide-in-from-bottom enter animation and the
        // static exit animation can be applied.
        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_SECOND_COMMENT_LIST)
                .withInt("commentId", commentId)
                .withInt("postId", postId)
                .withSerializable("userInfo", userInfo)
                .withTransition(R.anim.con_slide_in_bottom, R.anim.stay_static)
                .navigation(activity);
    }

    /**
     * Adds the scroll flag and a source int to the basic comment-list extras.
     */
    public static void routerToSecondCommentList(Activity activity, int commentId, int postId, UserInfo userInfo, boolean needScrollFirstCommentItem, int source) {

        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_SECOND_COMMENT_LIST)
                .withInt("commentId", commentId)
                .withInt("postId", postId)
                .withBoolean("needScrollFirstCommentItem", needScrollFirstCommentItem)
                .withInt("source", source)
                .withSerializable("userInfo", userInfo)
                .withTransition(R.anim.con_slide_in_bottom, R.anim.stay_static)
                .navigation(activity);
    }

    /**
     * Sends the two int flags under their parameter names, alongside the basic comment-list
     * extras.
     */
    public static void routerToSecondCommentList(Activity activity, int commentId, int postId, UserInfo userInfo, int isAllowAddPost, int isAllowDelPost) {

        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_SECOND_COMMENT_LIST)
                .withInt("commentId", commentId)
                .withInt("postId", postId)
                .withInt("isAllowAddPost", isAllowAddPost)
                .withInt("isAllowDelPost", isAllowDelPost)
                .withSerializable("userInfo", userInfo)
                .withTransition(R.anim.con_slide_in_bottom, R.anim.stay_static)
                .navigation(activity);
    }

    public static void routerToUserSpace(int userId) {
        // Does nothing when ARouterUtil finds no user-center service.
        if (ARouterUtil.navigationCommonUserCenterService() != null) {
            ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(userId);
        }

    }

    public static void routerGroupManage(int id) {
        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_MANAGE)
                .withInt("groupId", id)
                .navigation();
    }

    /**
     * The list is cast to Serializable, so its runtime class must implement it (an ArrayList does)
     * or the cast throws ClassCastException.
     */
    public static void routerGroupManagerList(int id, List<? extends BaseCommonBean> dataList) {
        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_MANAGER_LIST)
                .withInt("groupId", id)
                .withSerializable("dataList", (Serializable) dataList)
                .navigation();
    }

    public static void routerGroupManagerBlackList(int id) {
        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_MANAGER_BLACK_LIST)
                .withInt("groupId", id)
                .navigation();

    }

    /**
     * The position p is autoboxed to Integer and sent as a Serializable under "currentposition",
     * not as an int extra; the list has the same cast rule as above.
     */
    public static void routerToFilesPlay(List<? extends BaseCommonBean> beanList, int p) {
        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_FILES_PLAY)
                .withSerializable("list", (Serializable) beanList)
                .withSerializable("currentposition", p)
                .navigation();
    }

    /**
     * Starts the page for a result, so the outcome comes back to activity's onActivityResult with
     * this requestCode.
     */
    public static void routerToVideoThumbSelect(Activity activity, int requestCode, String uploadVideoPath) {
        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_VIDEO_THUMB)
                .withString("uploadVideoPath", uploadVideoPath)
                .navigation(activity, requestCode);
    }

    /**
     * Returns a blank Fragment when the group service is missing, so callers get a page instead of
     * null in that case.
     */
    public static Fragment routerToHomeGroup() {
        if (ARouterUtil.navigationCommonGroupService() != null) {
            return ARouterUtil.navigationCommonGroupService().obtainGroupRecommendFragment();
        } else {
            return new Fragment();
        }
    }

    public static Fragment routerToPostListFragment(int source) {
        // navigation() returns the object registered at the fragment route, and the cast requires
        // it to be a Fragment.
        return (Fragment) ARouter.getInstance()
                .build(ModelGroupPath.PATH_FRAGMENT_HOME_GROUP_CHILD_OTHER_ITEM)
                .withInt("source", source)
                .navigation();
    }

    public static Fragment routerToGroupTypeItem() {
        return (Fragment) ARouter.getInstance()
                .build(ModelGroupPath.PATH_FRAGMENT_GROUP_TYPE_ITEM)
                .navigation();
    }

    /**
     * The int parameter is sent under the key "postId".
     */
    public static void routerToPostVideosDetail(int itemViewType) {
        ARouter.getInstance()
                .build(ModelGroupPath.PATH_GROUP_POST_VIDEOS_DETAIL).withInt("postId", itemViewType).navigation();
    }
}
