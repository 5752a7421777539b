package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.the game-news list calls (getGameinfoList, getLolCollectList, getPostsForUser, getMusicPostList). No caller reads its fields.
 */
public class NewsInfoListBean {
}
