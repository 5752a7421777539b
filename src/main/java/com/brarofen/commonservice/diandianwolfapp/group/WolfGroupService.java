package com.brarofen.commonservice.diandianwolfapp.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Mirrors the diandian GroupService method for method. The second argument of
 * obtainPostListFragment and routerToReleaseNews is called sourceType here instead of tabType. It
 * adds startNewsDetailActivity.
 */
public interface WolfGroupService extends IProvider {

    /**
     * 文件夹帖子Fragment
     *
     * @param groupId   文件夹ID
     * @param sourceType   类型
     * @return
     */
    Fragment obtainPostListFragment(int groupId, int sourceType);

    /**
     * 发帖
     * @param groupId  文件夹ID
     * @param sourceType  类型
     */
    void routerToReleaseNews(int groupId, int sourceType);

    /**
     * 帖子详情
     *
     * @param postId  帖子id
     * @param type    类型
     * @param showList 是否显示列表
     */
    void startPostDetailActivity(int postId, String type, boolean showList,int tabType);


    /**
     * 跳转到成员个人主页
     *
     * @param userId    用户id
     */
    void startUserSpaceActivity(int userId);
    /**
     * 跳转圈子小组信息
     *
     * @param groupId    圈子id
     * @param feedTotalNum    帖子数量
     */
    void startGroupDetailActivity(int groupId,int feedTotalNum,String groupName);
    /**
     * 跳转动态小组信息
     *
     * @param dynamicId    动态id
     * @param channelCode    channelCode
     */
    void startDynamicDetailActivity(int dynamicId,String channelCode);
    /**
     * 关闭上传
     */
    void uploadClose();

    /**
     * 重新上传
     */
    void uploadTrayAgain();

    /**
     * Same shape as startNewsDetailActivity(int id, boolean isH5Mode) in CommonGroupService.
     */
    void startNewsDetailActivity(int id,boolean spot);
}
