/*
 * Four shell routes of this flavour: leader approval, logout from an Activity, and video and image
 * detail pages; there is no order pop here.
 */
package com.brarofen.commonservice.overseas.yuewan;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface OverSeasYuewanService extends IProvider {
    void startLeaderApproveActivity();

    void loginOutAccount(Activity activity);

    void startItemVideoDetailActivity(String videoUrl);

    void startItemImageDetailActivity(int clickPosition, String imageDataExport);
}
