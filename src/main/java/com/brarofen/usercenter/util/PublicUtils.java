/*
 * Platform-dependent helpers keyed on the code PlatformUtil.getPlatform() returns, compared as
 * strings. isLeYuanApp tests one code. logOutAccount matches the code against a chain of branches,
 * looks up that flavour's service through ARouterUtil and hands it the activity. The codes in the
 * chain are all different, so at most one branch runs per call.
 */
package com.brarofen.usercenter.util;

import android.app.Activity;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.commonservice.diandianapp.yuewan.YuewanService;
import com.brarofen.commonservice.musicapp.ucenter.UserCenterService;
import com.brarofen.commonservice.overseas.yuewan.OverSeasYuewanService;
import com.brarofen.commonservice.tuwanapp.yuewan.BraroFenYuewanService;
import com.brarofen.commonservice.tuwanjun.yuewan.BraroFenJunYuewanService;
import com.brarofen.commonservice.txcapp.yuewan.TxcYuewanService;
import com.brarofen.usercenter.ARouterUtil;

/**
 * Small helpers of the user centre that depend on the app flavour (platform code).
 */
public class PublicUtils {

    /**
     * True in the LeYuan flavour (platform 124).
     */
    public static boolean isLeYuanApp() {
        // The literal comes first, so a null platform gives false instead of throwing.
        return "124".equals(PlatformUtil.getPlatform());
    }

    /**
     * Logs the account out through the app shell (yuewan) service of the running flavour, which
     * clears the session and returns to the login screen. A flavour whose service is not
     * registered does nothing.
     */
    public static void logOutAccount(Activity activity) {
        // Read once, so every branch tests the same value; a code that matches no branch, or null,
        // falls through and nothing is called.
        String platform = PlatformUtil.getPlatform();
        if ("4".equals(platform)) {
            YuewanService service = ARouterUtil.navigationDianDianYueWanService();
            // The branches for 4, 164, 114, 64, 14 and 24 each check their looked-up service for
            // null before calling it.
            if (service != null) {
                service.loginOutAccount(activity);
            }
        } else if ("164".equals(platform)) {
            TxcYuewanService service = ARouterUtil.navigationTxcYueWanService();
            if (service != null) {
                service.loginOutAccount(activity);
            }
        } else if ("114".equals(platform)) {
            OverSeasYuewanService service = ARouterUtil.navigationOverSeasYueWanService();
            if (service != null) {
                service.loginOutAccount(activity);
            }
        } else if ("64".equals(platform)) {
            // Platform 64 goes through a UserCenterService from the music app's user centre rather
            // than a yuewan service.
            UserCenterService service = ARouterUtil.navigationMusicUserCenterService();
            if (service != null) {
                service.loginOutAcount(activity);
            }
        } else if ("14".equals(platform)) {
            BraroFenJunYuewanService service = ARouterUtil.navigationBraroFenJunYuewanService();
            if (service != null) {
                service.loginOutAccount(activity);
            }
        } else if ("24".equals(platform)) {
            BraroFenYuewanService service = ARouterUtil.navigationBraroFenYuewanService();
            if (service != null) {
                service.loginOutAccount(activity);
            }
        } else if ("104".equals(platform)) {
            // From 104 on, each flavour has its own navigation method, and the service it returns
            // is called directly.
            ARouterUtil.navigationYueWanWolfService().loginOutAccount(activity);
        } else if ("144".equals(platform)) {
            ARouterUtil.navigationYueWanNewWolfService().loginOutAccount(activity);
        } else if ("154".equals(platform)) {
            ARouterUtil.navigationYueWanYJLDService().loginOutAccount(activity);
        } else if ("174".equals(platform)) {
            ARouterUtil.navigationYueWanYJWolfService().loginOutAccount(activity);
        } else if ("124".equals(platform)) {
            // This is the same code that isLeYuanApp tests for.
            ARouterUtil.navigationLeYuanService().loginOutAccount(activity);
        }
    }
}
