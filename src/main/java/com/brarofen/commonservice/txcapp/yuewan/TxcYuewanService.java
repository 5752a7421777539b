/*
 * Declares, as an ARouter IProvider, operations that callers reach through an implementation
 * looked up at runtime. Every method returns nothing, and three of them take the Activity to act
 * on.
 */
package com.brarofen.commonservice.txcapp.yuewan;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TxcYuewanService extends IProvider {
    void loginOutAccount(Activity activity);

    /**
     * openOneOrderPop takes the same seven parameters in the same order, so a caller can switch
     * between the two without changing its arguments.
     */
    void openOrderPop(int type, Activity activity, int playModeId, int playModeType, String beginTime, int cmtype, int tasttype);

    void openOneOrderPop(int type, Activity activity, int playModeId, int playModeType, String beginTime, int cmtype, int tasttype);

    void startBeginnerPrice99Activity();

    void startItemVideoDetailActivity(String url);

    void startItemImageDetailActivity(int position, String url);

    void routerToGameRankingActivity();

    void startTeacherMainInfoActivity(int id);

    void startEditdataActivity(int userType);

    void startLeaderApproveActivity();

    void reportRnCustomErr(String type, String message, String subTitle, String page, String extra);

    /** Stops the app's running timer (a room is being left for another). */
    void stopTimer();
}
