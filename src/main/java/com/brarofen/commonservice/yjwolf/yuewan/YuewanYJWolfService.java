/*
 * ARouter provider contract through which other modules reach this flavour's pages: logout, the
 * order pop, friends and follow lists, game ranking and video or image detail.
 */
package com.brarofen.commonservice.yjwolf.yuewan;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface YuewanYJWolfService extends IProvider {
    void loginOutAccount(Activity activity);

    void openOrderPop(int flag, Activity activity, int serviceId, int price, String playDesc, int roomId, int bookOrGrab);

    void routerToFriendsList();

    void routerToFllowList();

    void routerToGameRankingActivity();

    void startItemVideoDetailActivity(String videoUrl);

    void startItemImageDetailActivity(int clickPosition, String imageDataExport);
}
