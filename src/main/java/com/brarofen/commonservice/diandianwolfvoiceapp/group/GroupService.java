package com.brarofen.commonservice.diandianwolfvoiceapp.group;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Its simple name matches the diandian GroupService, so imports need the full package.
 */
public interface GroupService extends IProvider {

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
}
