package com.brarofen.yuewan.utils;

import android.app.Activity;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.usercenter.CommonUserCenterService;
import com.brarofen.yuewan.entity.HomeTipsBean;

/**
 * 青少年模式：打开青少年模式页面，判断当前页面是否为青少年模式页面
 */
public class YouthUtil {

    /**
     * Opens the user centre's youth-mode screen with youthsBean as JSON. A non-null youthsBean is
     * also kept (CommTools.saveYouthData) so that a later start without network can open the
     * screen with the last state. Does nothing without the user centre service.
     */
    public static void startYouthActivity(HomeTipsBean.DataBean.YouthsBean youthsBean) {
        CommonUserCenterService service = ARouterUtil.navigationCommonUserCenterService();
        if (service == null) {
            return;
        }
        String youthInfo = "";
        if (youthsBean != null) {
            CommTools.saveYouthData(youthsBean);
            youthInfo = GsonUtil.toJson(youthsBean);
        }
        service.startYouthActivity(youthInfo);
    }

    /**
     * True when activity is the user centre's youth-mode screen.
     */
    public static boolean curActivityIsYouthActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        CommonUserCenterService service = ARouterUtil.navigationCommonUserCenterService();
        if (service == null) {
            return false;
        }
        Class<?> youthClazz = service.obtainYouthActivityClazz();
        return youthClazz != null && youthClazz.isInstance(activity);
    }
}
