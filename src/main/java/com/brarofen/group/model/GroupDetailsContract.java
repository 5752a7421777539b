package com.brarofen.group.model;

import com.brarofen.group.bean.GroupDetailsBean;

/**
 * Group detail page: the presenter loads the group and follows or leaves it; the view builds its
 * pager from the loaded group (null when loading failed) and shows the follow state.
 */
public interface GroupDetailsContract {

    interface View {
        void buildPager(GroupDetailsBean groupDetailsBean);

        void attentionBackStatus(boolean attention);

        void toastMsg(String msg);
    }

    interface Present {
        void initView(android.view.View decorView);

        void getGroupDetail(int group_id);

        void attentionGroup(boolean attention, int group_id);
    }
}
