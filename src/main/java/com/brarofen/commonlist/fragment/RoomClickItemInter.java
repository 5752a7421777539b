package com.brarofen.commonlist.fragment;

import com.brarofen.commonlist.entity.AppNewListBean;

/**
 * Told by a room list page when one of its rooms is clicked or its refresh has finished; a page
 * holder that has nothing to do on either keeps the empty defaults.
 */
public interface RoomClickItemInter {

    default void clickItemRoom(AppNewListBean.DataBean bean, int roomPosition) {
    }

    default void finishFlush() {
    }
}
