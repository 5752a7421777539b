package com.brarofen.commonlist.entity;

/**
 * A page of the room list; the same answer as common's, under the home lists' own name.
 */
public class AppNewListBean extends com.brarofen.common.bean.AppNewListBean {

    /**
     * One room of the list.
     */
    public static class DataBean extends com.brarofen.common.bean.AppNewListBean.DataBean {
    }
}
