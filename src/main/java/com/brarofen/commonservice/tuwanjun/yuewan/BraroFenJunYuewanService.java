/*
 * Shell routes of this flavour: leader approval, logout, the order pop and the media detail pages.
 */
package com.brarofen.commonservice.tuwanjun.yuewan;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface BraroFenJunYuewanService extends IProvider {
    void startLeaderApproveActivity();

    void loginOutAccount(Activity activity);

    /**
     * The arguments run flag, activity, serviceId, price; both ids are ints, so their order must
     * be kept by hand.
     */
    void openOrderPop(int flag, Activity activity, int serviceId, int price, String playDesc, int roomId, int bookOrGrab);

    void startItemVideoDetailActivity(String videoUrl);

    void startItemImageDetailActivity(int clickPosition, String imageDataExport);
}
