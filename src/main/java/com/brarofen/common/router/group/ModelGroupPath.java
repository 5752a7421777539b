/*
 * Lists the group module's route strings. Page routes sit under "/group". Fragment routes sit
 * under "/fragment/group" and are resolved to Fragment instances by ModelGroup.
 */
package com.brarofen.common.router.group;

import com.brarofen.common.router.base.BasePath;

public class ModelGroupPath {

    /**
     * Resolves to "/group/homePage"; every constant above the fragment block has the same
     * "/group/..." form.
     */
    public static final String PATH_GROUP_TEST = BasePath.BASE_PATH_GROUP + "/homePage";
    public static final String PATH_GROUP_GROUPS_DETAIL = BasePath.BASE_PATH_GROUP + "/detail";
    public static final String PATH_GROUP_RELEASE_NEWS = BasePath.BASE_PATH_GROUP + "/releasenews";
    public static final String PATH_GROUP_POST_DETAIL = BasePath.BASE_PATH_GROUP + "/postdetail";
    public static final String PATH_PAGE_USER_SPACE = BasePath.BASE_PATH_GROUP + "/userspace";
    public static final String PATH_GROUP_SECOND_COMMENT_LIST = BasePath.BASE_PATH_GROUP + "/secondcommentlist";
    public static final String PATH_GROUP_MANAGE = BasePath.BASE_PATH_GROUP + "/manage";
    public static final String PATH_GROUP_MANAGER_LIST = BasePath.BASE_PATH_GROUP + "/managerList";
    public static final String PATH_GROUP_MANAGER_BLACK_LIST = BasePath.BASE_PATH_GROUP + "/managerBlackList";
    public static final String PATH_GROUP_FILES_PLAY = BasePath.BASE_PATH_GROUP + "/filesplay";
    public static final String PATH_GROUP_VIDEO_THUMB = BasePath.BASE_PATH_GROUP + "/videoThumb";

    /**
     * fragment 路由
     */
    public static final String PATH_FRAGMENT_HOME_GROUP = BasePath.BASE_PATH_GRAGMENT_GROUP + "/home_group";
    /**
     * Resolves to "/fragment/group/home_group_child_other_item".
     */
    public static final String PATH_FRAGMENT_HOME_GROUP_CHILD_OTHER_ITEM = BasePath.BASE_PATH_GRAGMENT_GROUP + "/home_group_child_other_item";
    public static final String PATH_FRAGMENT_GROUP_TYPE_ITEM = BasePath.BASE_PATH_GRAGMENT_GROUP + "/group_type_item";
    /**
     * Written as a literal rather than built from BasePath, but equals BASE_PATH_GROUP +
     * "/postvideosdetail".
     */
    public static final String PATH_GROUP_POST_VIDEOS_DETAIL = "/group/postvideosdetail";
}
