/*
 * Implements the home service interface using the Context stored by init. Every method that starts
 * an activity needs init to have run first, since mContext stays null until then. Activities start
 * with FLAG_ACTIVITY_NEW_TASK because the stored Context need not be an activity. checkNewUser
 * forwards the new-user check's result to the home route.
 */
package com.brarofen.yuewan.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brarofen.android.base.AppManager;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.bean.QuitHomeBean;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.commonservice.diandianapp.home.DianDianHomeService;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

/**
 * @Description 陪游对外的功能接口实现
 */
public class HomeExportInterImpl implements DianDianHomeService {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void startHomeActivity() {
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void checkNewUser(boolean showLoading, boolean isHome) {
        // The callback copies the new-user flag, room data and is_u3d into a fresh QuitHomeBean
        // whose first argument is always true.
        PublicUtils.checkIsNewUser(quitHomeBean -> {
            boolean isFreshman = quitHomeBean.isBooIsNewUser();
            JoinInRoomBean data = quitHomeBean.getJoinInRoomBean();
            int is_u3d = quitHomeBean.getIs_u3d();
            ModelYue.routerToHomeActivity(new QuitHomeBean(true, isFreshman, data, is_u3d));
        }, showLoading, isHome);
    }

    @Override
    public Activity obtainHomeActivity() {
        // The result is whatever AppManager finds for HomeActivity.
        Activity activity = AppManager.getAppManager().findActivity(HomeActivity.class);
        return activity;
    }

    @Override
    public void reportDouyinEvent(String eventName) {
        PublicUtils.reportDouyinRechargeEvent(eventName);
    }
}
