package com.brarofen.common.routerService;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Description: 约玩模块对其它模块提供的服务（经 ARouter 的 PATH_YUEWAN_COMMON_SERVICE 取得）
 */
public interface YueWanCommonService extends IProvider {

    /**
     * 获取 TGID
     */
    void getTGID();

    /**
     * 清除账号与 token
     */
    void clearUserAccountAndToken();

    void showLocation();

    /**
     * 首页 Activity，不在时为 null
     */
    Activity getHomeActivityInstance();
}
