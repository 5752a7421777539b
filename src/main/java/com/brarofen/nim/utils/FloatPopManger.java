package com.brarofen.nim.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.brarofen.android.base.AppManager;
import com.brarofen.nim.custommsg.extension.JoinTeamInviteAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮动弹框的排队：收到的入群邀请先加入队列，showPopList 依次弹出并移出队列；没有可用的界面时留在队列里
 */
public class FloatPopManger {

    private static FloatPopManger instance;

    /**
     * Read and written only inside synchronized methods, so adds and the show-and-clear pass do
     * not interleave.
     */
    private final List<JoinTeamInviteAttachment> popList = new ArrayList<>();

    public static synchronized FloatPopManger getInstance() {
        if (instance == null) {
            instance = new FloatPopManger();
        }
        return instance;
    }

    public synchronized void addPopList(JoinTeamInviteAttachment invite) {
        popList.add(invite);
    }

    public synchronized void showPopList() {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // One dialog per queued invite, all created in a single pass. Three invites stack three
        // identical dialogs, then the queue is emptied.
        for (JoinTeamInviteAttachment ignored : popList) {
            new AlertDialog.Builder(activity).setMessage("你收到了一个入群邀请").setPositiveButton("知道了", null).show();
        }
        popList.clear();
    }
}
