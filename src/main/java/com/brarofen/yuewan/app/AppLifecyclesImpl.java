/*
 * Performs process start-up for the Application handed to onCreate: it stores that Application for
 * getAppContext and sets a global RxJava error handler. It also sets the default HTTPS socket
 * factory, initialises SDK helpers depending on which process is running, sets up Fresco outside
 * the game process, and registers a process-wide lifecycle observer. That observer shares
 * isFirstLaunch and mHandler with handleBackgroundToForeground. On each return to the foreground,
 * that method may open an invite popup one second later.
 */
package com.brarofen.yuewan.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.AppInfoUtil;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.selectpic.PictureSelectorEngineImp;
import com.brarofen.yuewan.YueWanApp;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;
import com.brarofen.yuewan.ui.activitykotlin.SplashActivity;
import com.brarofen.yuewan.utils.BuglyHelper;
import com.brarofen.yuewan.utils.UmengHelper;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import timber.log.Timber;

/**
 * 实现 {@link AppLifecycles},代理 {@link Application} 的生命周期,完成应用启动时的初始化工作
 */
public class AppLifecyclesImpl implements AppLifecycles, IApp {

    private Application application;
    /**
     * Stays true until the first ON_START reaches the observer, so only the launch start skips the
     * clipboard check.
     */
    private boolean isFirstLaunch = true;
    /**
     * The no-argument constructor binds it to the Looper of the thread that constructs this
     * object, so every post runs on that thread.
     */
    private Handler mHandler = new Handler();
    @Override
    public void onCreate(Application application) {
        YueWanApp.setApplication(application);
        this.application = application;
        LoadedApkHuaWei.hookHuaWeiVerifier(this.application);

        // BuglyHelper.initBugly runs only when IfAgreeXieYi is already stored as true; this method
        // does not retry it later.
        if(MmkvConfigUtils.getInstance().readBoolean("IfAgreeXieYi")) {
            BuglyHelper.initBugly(application);
        }
        setRxJavaErrorHandler();
        handleSSLHandshake();
        // In the main process this calls preAndInitUmeng, and the branch below calls it again
        // unless the process is the game process.
        initOtherInThread(application);
        if (!isGameProcess(application)){
            UmengHelper.preAndInitUmeng(application);
            // 图片加载库初始化
            ImagePipelineConfig config = ImagePipelineConfig.newBuilder(application)
                    .experiment()
                    .setWebpSupportEnabled(true)
                    .build();
            Fresco.initialize(application, config);
        }
        // Registered in every process, including the game process; handleBackgroundToForeground
        // itself rejects anything but the main process.
        initClipboard();
    }

    private void initClipboard() {
        try {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                public void onAppForeground() {
                    if (!isFirstLaunch) { //第一次启动先不处理
                        if (mHandler == null) {
                            mHandler = new Handler();
                        }
                        // The current activity is read when the posted task runs, not at ON_START.
                        mHandler.post(() -> handleBackgroundToForeground(AppManager.getAppManager().getCurrentActivity()));
                    }
                    isFirstLaunch = false;
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                public void onAppBackground() {
                }
            });
        } catch (Exception e) {
            // 注册前后台监听失败时忽略
        }
    }

    /**
     * Schedules the popup only if all seven checks pass: a current activity, clipboard permission,
     * the main process, YOUTH_STATUS false, a live HomeActivity, a non-empty cookie string, and an
     * activity that is not SplashActivity; otherwise nothing is scheduled.
     */
    private void handleBackgroundToForeground(Activity activity) {
        if ((activity != null) &&
                (AppInfoUtil.hasClipboardPermissions()) &&
                (SystemUtil.inMainProcess(AppContext.mAppContext)) &&
                !MmkvDataUtils.getInstance().readBoolean("YOUTH_STATUS") &&
                AppManager.getAppManager().activityClassIsLive(HomeActivity.class) &&
                !TextUtils.isEmpty(PublicUtils.getCookieStr()) &&
                !(activity instanceof SplashActivity)) {
            if (mHandler == null) {
                mHandler = new Handler();
            }
            // After 1000 ms the invite password is read and, if non-empty, opened over the
            // activity captured before the delay, even if another activity is current by then.
            mHandler.postDelayed(() -> {
                String passwordInvite = AppInfoUtil.getPasswordInvite();
                if (!TextUtils.isEmpty(passwordInvite)) {
                    Timber.e("口令弹窗");
                    ARouterUtil.navigationImService().openHomeH5Pop(activity, passwordInvite,null);
                }
            }, 1000);
        }
    }

    public boolean isGameProcess(Context context) {
        return "com.yw.game".equals(SystemUtil.getProcessName(context));
    }

    private void setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof UndeliverableException) {
                // Unwrapped one level only; a null cause leaves e null, which matches no branch
                // below and is dropped.
                e = e.getCause();
            }
            if ((e instanceof IOException) || (e instanceof InterruptedException)) {
                return;
            }
            // NullPointerException, IllegalArgumentException and IllegalStateException go to the
            // current thread's uncaught-exception handler, the same path an uncaught throw takes;
            // every other type is neither rethrown nor logged.
            if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            if (e instanceof IllegalStateException) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
    }


    @Override
    public void onTerminate(Application application) {
    }

    /**
     * Passing a null KeyStore to the factory selects the default trust store; because the socket
     * factory is installed last, any exception is only printed and leaves the previous default
     * factory in place.
     */
    public static void handleSSLHandshake() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);

            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs synchronously on the caller's thread and does nothing outside the main process; inside
     * it, push is pre-initialised, fully initialised only when IfAgreeXieYi is true, and
     * createSessionId runs on every onCreate.
     */
    public void initOtherInThread(Application application) {
        //主进程初始化
        if (inMainProcess(application)) {
            UmengHelper.preAndInitUmeng(application);
            UmengHelper.preInitUmengPush(application);
            if (MmkvConfigUtils.getInstance().readBoolean("IfAgreeXieYi")) {
                UmengHelper.initUmengPush(application);
            }
            MmkvConfigUtils.getInstance().createSessionId();
        }
    }

    /**
     * 判断是否在主进程中(进程名与包名相同)
     */
    public boolean inMainProcess(Application application) {
        return application.getPackageName().equals(SystemUtil.getProcessName(application));
    }



    @Override
    public Context getAppContext() {
        return application;
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // A new engine instance is returned on every call.
        return new PictureSelectorEngineImp();
    }
}
