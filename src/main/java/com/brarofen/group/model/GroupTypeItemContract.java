package com.brarofen.group.model;

import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.group.bean.GroupSubGroupBean;
import com.brarofen.group.bean.GroupUserGroupBean;

/**
 * Group lists (sub groups of a group, a user's groups): the presenter loads them and fills their
 * rows; the view receives each page with a success flag and the caller's type, and refreshes a row
 * whose join state changed.
 */
public interface GroupTypeItemContract {

    interface View {
        void flushData(boolean success, GroupSubGroupBean groupSubGroupBean, int type);

        void getUserGroupData(boolean success, GroupUserGroupBean groupUserGroupBean, int type);

        void flushItemPosition(int position, int groupStatus);

        void toastMsg(String msg);
    }

    interface Present {
        void initView(android.view.View parentView);

        void getTypeData(int group_id, String pageCursor, int type);

        void convert(ViewHolder helper, Object o, int position, GroupSubGroupBean.DataBean.GroupDTOListBean item, boolean isShowAttention);

        void getUserGroupsData(int type, int user_id);
    }
}
