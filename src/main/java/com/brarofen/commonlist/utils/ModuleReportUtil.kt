/*
 * Sends exposure reports for hall list items and tags each report with whether the app is running
 * against a non-production network environment. That flag is computed once, when the object is
 * first used.
 */
package com.brarofen.commonlist.utils

import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.data.model.ReportHallListLiveItem

object ModuleReportUtil {
    /**
     * Stays "true" for any environment that the init block does not list.
     */
    private var isDev = "true"

    init {
        //判断当前开发环境
        when (SwitchNetEnvUtil.getCurNetEnv()) {
            NetEnv.DEFAULT, NetEnv.PRODUCT -> {
                isDev = "false"
            }
            NetEnv.PRE_RELEASE, NetEnv.TEST, NetEnv.GAME_TEST_3 -> {
                isDev = "true"
            }
        }
    }

    //曝光
    fun reportExposureCaptains(currReportedItems: List<ReportHallListLiveItem>) {
        val params = HashMap<String, String>()
        // The whole list is sent as a single JSON string under one key.
        params["captain_arr"] = GsonUtil.toJson(currReportedItems)
        params["isdev"] = isDev
        ReportEvenUtils.reportEven(params)
    }
}
