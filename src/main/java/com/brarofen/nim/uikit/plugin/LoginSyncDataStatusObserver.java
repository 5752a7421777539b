/*
 * Keeps a lazily created singleton that follows the SDK's login data sync status and holds
 * callbacks waiting for that sync to finish. The constructor subscribes an SDK observer that
 * stores each new status. On SYNC_COMPLETED the waiting list is copied and cleared under the lock.
 * Each copied callback then receives onEvent(null) outside the lock, so no callback runs while
 * holding it.
 */
package com.brarofen.nim.uikit.plugin;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录后的数据同步状态：同步完成时通知等待的观察者（各通知一次）
 */
public class LoginSyncDataStatusObserver {

    private static LoginSyncDataStatusObserver instance;

    /**
     * observeSyncDataCompletedEvent treats NO_BEGIN as finished, so before any sync starts, and
     * again after reset, callers get true and nothing is queued.
     */
    private LoginSyncStatus syncStatus = LoginSyncStatus.NO_BEGIN;

    private final List<Observer<Void>> observers = new ArrayList<>();

    private final Observer<LoginSyncStatus> loginSyncStatusObserver = status -> {
        syncStatus = status;
        if (status == LoginSyncStatus.SYNC_COMPLETED) {
            onLoginSyncDataCompleted();
        }
    };

    private LoginSyncDataStatusObserver() {
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSyncStatusObserver, true);
    }

    public static synchronized LoginSyncDataStatusObserver getInstance() {
        if (instance == null) {
            instance = new LoginSyncDataStatusObserver();
        }
        return instance;
    }

    /**
     * 已同步完成时返回 true（不再回调）；否则记下 observer，同步完成时回调
     */
    public synchronized boolean observeSyncDataCompletedEvent(Observer<Void> observer) {
        if (syncStatus == LoginSyncStatus.NO_BEGIN || syncStatus == LoginSyncStatus.SYNC_COMPLETED) {
            return true;
        }
        // Registering the same observer twice keeps one entry, so it is notified once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        return false;
    }

    /**
     * 注销登录时：回到未开始同步，丢弃等待的观察者
     */
    public synchronized void reset() {
        syncStatus = LoginSyncStatus.NO_BEGIN;
        observers.clear();
    }

    private void onLoginSyncDataCompleted() {
        List<Observer<Void>> toNotify;
        synchronized (this) {
            toNotify = new ArrayList<>(observers);
            observers.clear();
        }
        for (Observer<Void> observer : toNotify) {
            observer.onEvent(null);
        }
    }
}
