package com.brarofen.group.bean;

/**
 * The server's reply to GroupService's post-list calls (getPostList, postListRecomWithGo, ...).
 * Its one reader, HomeNewGroupRecommendPresenter, is uncalled and stays out of the build.
 */
public class PostInfoListBean {
}
