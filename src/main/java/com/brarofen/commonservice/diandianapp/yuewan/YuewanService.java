/*
 * Page routes and pops of the app shell that other modules call through the provider; most take
 * plain ints and strings, such as ids, a click position, image data or a video URL.
 */
package com.brarofen.commonservice.diandianapp.yuewan;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the app shell's pages (YuewanExportInterImpl).
 */
public interface YuewanService extends IProvider {
    void startTeacherMainInfoActivity(int id);

    void startItemImageDetailActivity(int clickPosition, String imageDataExport);

    void startItemVideoDetailActivity(String videoUrl);

    void openOrderPop(int flag, Activity activity, int serviceId, int price, String playDesc, int roomId, int bookOrGrab);

    void startLeaderApproveActivity();

    void loginOutAccount(Activity activity);

    void startEditdataActivity(int type);

    /**
     * Takes the same values as openOrderPop but with price before serviceId; both are ints, so
     * swapping them still compiles.
     */
    void openOneOrderPop(int flag, Activity activity, int price, int serviceId, String playDesc, int roomId, int bookOrGrab);

    void startBeginnerPrice99Activity();

    void routerToGameRankingActivity();
}
