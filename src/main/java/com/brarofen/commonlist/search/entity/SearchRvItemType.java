package com.brarofen.commonlist.search.entity;

/**
 * One row of the search list: tag picks the row (3 a post, 7 a user, 8 a group) and the bean of
 * that kind holds what it shows.
 */
public class SearchRvItemType {
    private int tag;
    private SearchUserEntity usersBean;
    private SearchGroupEntity groupsBean;
    private SearchPostEntity postInfoBean;

    public int getTag() {
        return tag;
    }

    public SearchUserEntity getUsersBean() {
        return usersBean;
    }

    public SearchGroupEntity getGroupsBean() {
        return groupsBean;
    }

    public SearchPostEntity getPostInfoBean() {
        return postInfoBean;
    }
}
