package com.brarofen.nim.utils;

import android.app.Activity;

import com.brarofen.android.base.AppManager;
import com.brarofen.nim.custommsg.extension.KnighthoodUpgradeAttachment;
import com.brarofen.nim.gift.pop.BaseKnightUpgradePop;

/**
 * 私聊推来的全局弹窗：在当前界面上弹出
 */
public class CommonImFloatPopManger {

    private static CommonImFloatPopManger instance;

    public static synchronized CommonImFloatPopManger getInstance() {
        if (instance == null) {
            instance = new CommonImFloatPopManger();
        }
        return instance;
    }

    /**
     * 骑士团升级弹窗；没有可用的界面时不弹
     */
    public void showKnighthoodUpgrade(KnighthoodUpgradeAttachment attachment) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new BaseKnightUpgradePop(activity, attachment).showPopupWindow();
    }
}
