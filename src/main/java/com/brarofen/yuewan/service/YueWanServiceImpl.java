/*
 * Implements the common service by delegating to NetUtils, MMKV storage and AppManager. The stored
 * Context is set by init but not read here.
 */
package com.brarofen.yuewan.service;

import android.app.Activity;
import android.content.Context;

import com.brarofen.android.base.AppManager;
import com.brarofen.common.routerService.YueWanCommonService;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;
import com.brarofen.yuewan.utils.NetUtils;

public class YueWanServiceImpl implements YueWanCommonService {
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void getTGID() {
        NetUtils.getTGID();
    }

    @Override
    public void clearUserAccountAndToken() {
        // Removes only the account and token keys. Other stored values, the cookie included, are
        // left in place.
        MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_ACCOUNT);
        MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_TOKEN);
    }

    @Override
    public void showLocation() {
    }

    @Override
    public Activity getHomeActivityInstance() {
        return AppManager.getAppManager().findActivity(HomeActivity.class);
    }
}
