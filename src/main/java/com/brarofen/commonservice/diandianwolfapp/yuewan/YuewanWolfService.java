/*
 * Shell routes of this flavour for other modules: logout, order pop, friend and follow lists,
 * ranking, media detail pages and leader approval.
 */
package com.brarofen.commonservice.diandianwolfapp.yuewan;

import android.app.Activity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface YuewanWolfService extends IProvider {
    void loginOutAccount(Activity activity);

    void openOrderPop(int flag, Activity activity, int serviceId, int price, String playDesc, int roomId, int bookOrGrab);

    void routerToFriendsList();

    void routerToFllowList();

    /**
     * Unlike the other members, it hands back a Fragment for the caller to place, built from an
     * int type and a title.
     */
    Fragment obtainWolfRoomCommonListFragment(int type, String title);

    void routerToGameRankingActivity();

    void startItemVideoDetailActivity(String videoUrl);

    void startItemImageDetailActivity(int clickPosition, String imageDataExport);

    void startLeaderApproveActivity();
}
