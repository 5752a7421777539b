package com.brarofen.group.model;

import com.brarofen.group.bean.GroupPostListBean;

/**
 * One post list of the group detail page: the presenter loads a page of posts; the view receives
 * the page with a success flag and the caller's type.
 */
public interface GroupDetailsItemContract {

    interface View {
        void flushData(boolean success, GroupPostListBean groupPostListBean, int type);

        void toastMsg(String msg);
    }

    interface Present {
        void initView(android.view.View parentView);

        void getListData(int tab, int group_id, String pageCursor, int type);
    }
}
