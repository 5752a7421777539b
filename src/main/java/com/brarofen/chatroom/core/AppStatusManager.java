/*
 * Keeps one shared instance holding two flags, appStatus starting at STATUS_FORCE_KILLED and
 * haveArgoInitStatus starting false, which callers read and change through the getters and
 * setters.
 */
package com.brarofen.chatroom.core;

/**
 * 记录应用的运行状态：进程被系统回收后重建时状态为 {@link #STATUS_FORCE_KILLED}，
 * 正常启动后置为 1；以及重建后是否已重新初始化过声网
 */
public class AppStatusManager {

    /**
     * 进程被回收后重建（未走正常启动流程）
     */
    private static final int STATUS_FORCE_KILLED = -1;

    /**
     * Marked volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private static volatile AppStatusManager instance;

    private int appStatus = STATUS_FORCE_KILLED;

    private boolean haveArgoInitStatus = false;

    private AppStatusManager() {
    }

    /**
     * Checks instance once without the lock and again inside it, so only the first callers pay for
     * synchronization and at most one instance is ever created.
     */
    public static AppStatusManager getInstance() {
        if (instance == null) {
            synchronized (AppStatusManager.class) {
                if (instance == null) {
                    instance = new AppStatusManager();
                }
            }
        }
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    /**
     * Accepts any int; nothing limits it to STATUS_FORCE_KILLED or 1.
     */
    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public boolean isHaveArgoInitStatus() {
        return haveArgoInitStatus;
    }

    public void setHaveArgoInitStatus(boolean haveArgoInitStatus) {
        this.haveArgoInitStatus = haveArgoInitStatus;
    }
}
