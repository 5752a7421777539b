package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.the post-list calls (getNewMyPostList, getNewCollectList, getFollowPostListWithGo, ...). No caller reads its fields.
 */
public class InvitationListBean {
}
