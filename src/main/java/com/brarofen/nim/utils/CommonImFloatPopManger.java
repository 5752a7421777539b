/*
 * Shows popups for notifications received through private chat, attaching them to whatever
 * activity AppManager reports as current. The knighthood and captain-newcomer notices have their
 * own popup classes. The remaining six kinds share showNotice, which puts up a one-button
 * AlertDialog with fixed text. When there is no usable activity the notice is dropped, not kept
 * for later.
 */
package com.brarofen.nim.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.brarofen.android.base.AppManager;
import com.brarofen.nim.custommsg.extension.AppEvaluationAttachment;
import com.brarofen.nim.custommsg.extension.AuthenticationAttachment;
import com.brarofen.nim.custommsg.extension.CaptainNewcomerTaskRemindAttachment;
import com.brarofen.nim.custommsg.extension.GlobalH5PopNotificationAttachment;
import com.brarofen.nim.custommsg.extension.KnighthoodUpgradeAttachment;
import com.brarofen.nim.custommsg.extension.PrivilegeAttachment;
import com.brarofen.nim.custommsg.extension.TeanInviteAttachment;
import com.brarofen.nim.custommsg.extension.VipUpgradeAttachment;
import com.brarofen.nim.gift.pop.CaptainNewcomerTaskRemindPop;
import com.brarofen.nim.gift.pop.BaseKnightUpgradePop;

/**
 * 私聊推来的全局弹窗：在当前界面上弹出
 */
public class CommonImFloatPopManger {

    /**
     * Created lazily by the synchronized getInstance and kept for the life of the process.
     */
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
        // Performs the same activity check as currentActivity, written out inline.
        new BaseKnightUpgradePop(activity, attachment).showPopupWindow();
    }

    public void showCaptainNewcomerTaskRemind(CaptainNewcomerTaskRemindAttachment attachment) {
        // A null result drops the reminder; nothing is queued to retry it later.
        Activity activity = currentActivity();
        if (activity != null) {
            new CaptainNewcomerTaskRemindPop(activity, attachment).showPopupWindow();
        }
    }

    /**
     * Each of these six methods maps one notification kind to its own fixed notice text, shown
     * through showNotice.
     */
    public void showVipUpgradePopup(VipUpgradeAttachment attachment) {
        showNotice("你的VIP等级已升级");
    }

    public void showPrivilegePopup(PrivilegeAttachment attachment) {
        showNotice("你开通了新的特权");
    }

    public void showAuthenticationPopup(AuthenticationAttachment attachment) {
        showNotice("请完成实名认证");
    }

    public void showHomeH5Pop(GlobalH5PopNotificationAttachment attachment) {
        showNotice("你有一条新的活动通知");
    }

    public void showAppEvaluationPop(AppEvaluationAttachment attachment) {
        showNotice("喜欢我们的应用吗？去给个评价吧");
    }

    public void showTeamInvitePop(TeanInviteAttachment attachment) {
        showNotice("你收到了一个组队邀请");
    }

    /**
     * 这几种通知没有专门的弹框：以一个简单的提示框显示；没有可用的界面时不弹
     */
    private void showNotice(String text) {
        Activity activity = currentActivity();
        if (activity != null) {
            // With a null button listener, the dialog only dismisses when the button is tapped.
            new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("知道了", null).show();
        }
    }

    private Activity currentActivity() {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        // A finishing activity counts as none, so no dialog or popup is attached to an activity
        // that is being torn down.
        return activity == null || activity.isFinishing() ? null : activity;
    }
}
