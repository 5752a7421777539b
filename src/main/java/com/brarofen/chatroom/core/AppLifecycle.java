/*
 * Startup and shutdown hooks run through the AppLifecycles delegate. In the main process only,
 * onCreate initialises ARouter, the room and Agora logs, SVGA sound and RxFFmpeg. It also gives
 * WebView a per-process data directory, registers memory callbacks that trim or clear Glide's
 * cache, adds the foreground/background observer and registers a screen-state receiver.
 * onTerminate unregisters that receiver, which is the only state the class keeps.
 */
package com.brarofen.chatroom.core;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGASoundManager;
import com.brarofen.agora.utils.AgoraLogUtils;
import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.log.CommonGameLogUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.receiver.ScreenReceiver;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.HashMap;

public class AppLifecycle implements AppLifecycles {

    /**
     * Set by registerScreenReceiver and cleared by onTerminate; while it is null there is nothing
     * to unregister, so a second onTerminate does nothing.
     */
    private ScreenReceiver screenReceiver;

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(final Application application) {

        //判断是不是在主进程中
        if (!SystemUtil.inMainProcess(application)){
            // Other processes get none of the setup below, including the receiver and the memory
            // callbacks.
            return;
        }

        // This runs ARouter.init synchronously on the calling thread, before the log and animation
        // setup.
        initOtherInThread(application);

        //房间日志
        CommonGameLogUtils.getInstance().initRoomLog();
        AgoraLogUtils.getInstance().initRoomLog(application);

        //动画
        SVGASoundManager.INSTANCE.init();
        RxFFmpegInvoke.getInstance().setDebug(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //按进程区分 WebView 数据目录
            String processName = SystemUtil.getProcessName(application);
            // Android requires the suffix to be set before any WebView is created in the process,
            // and from API 28 processes may not share one WebView data directory.
            WebView.setDataDirectorySuffix(processName);
        }

        setMemoryTrimmableRegistry(application);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppForegroundBackgroundObserver.INSTANCE);


        // The receiver stays registered until onTerminate.
        registerScreenReceiver(application);
    }

    /**
     * 内存调整回调
     *
     * @param application application
     */
    private void setMemoryTrimmableRegistry(final Application application) {

        application.registerComponentCallbacks(new ComponentCallbacks2() {

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onTrimMemory(int level) {

                // The three cases fall through to one shared trim; TRIM_MEMORY_RUNNING_LOW,
                // TRIM_MEMORY_UI_HIDDEN and other levels are ignored.
                switch (level) {

                    // 进程已在后台
                    case TRIM_MEMORY_BACKGROUND:

                    // 进程在后台且即将被系统回收
                    case TRIM_MEMORY_COMPLETE:

                    // 前台运行中但系统内存极低
                    case TRIM_MEMORY_RUNNING_CRITICAL:
                        /* 内存回收回调 */
                        if ("124".equals(PlatformUtil.getPlatform())) addReport("OnGlideLowMemory");
                        // The report above is sent only when the platform string equals "124";
                        // Glide errors are caught and printed so the memory callback does not
                        // throw.
                        try {
                            Glide.get(application).trimMemory(level);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onLowMemory() {
                /* 内存清理 */
                if ("124".equals(PlatformUtil.getPlatform())) addReport("OnGlideLowMemory");
                try {
                    // Unlike onTrimMemory, this drops Glide's whole memory cache instead of
                    // trimming it by level.
                    Glide.get(application).clearMemory();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onTerminate(Application application) {
        if (screenReceiver != null) {
            application.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }


    public void initOtherInThread(Application application) {
        //判断是不是在主进程中
        if (SystemUtil.inMainProcess(application)) {
            try {
                ARouter.init(application);
            } catch (Exception e) {

            }
        }
    }

    private void registerScreenReceiver(Application application) {
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Besides the system screen actions, the filter also accepts the custom
        // "NOTIFICATION_CLICK_ACTION" broadcast.
        filter.addAction("NOTIFICATION_CLICK_ACTION");

        application.registerReceiver(screenReceiver, filter);
    }

    /**
     * 上报
     */
    private void addReport(String msgStr) {
        // Builds a one-entry map under the key "msg" and reports it as the event
        // "FrescoMemoryTrim"; any failure is printed and ignored.
        try {
            HashMap<String, String> msg = new HashMap<>();
            msg.put("msg", msgStr);
            ReportEvenUtils.reportEven("FrescoMemoryTrim", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
