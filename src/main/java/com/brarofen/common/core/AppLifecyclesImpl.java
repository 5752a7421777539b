/*
 * Runs the app's startup work: before onCreate it installs MultiDex and tries to stop the
 * finalizer watchdog daemon by reflection, and in onCreate it prepares SVGA parsing, routing, the
 * picture selector, crash reporting, server domains and the shared Retrofit client. The class is
 * also the picture selector's IApp, so PictureAppMaster reads the context and the engine back from
 * it. Network setup keeps a fixed order: domains for the stored environment are installed, then
 * the cookie and header hooks are registered, then createRetrofit is called.
 * AppContext.mAppContext is read directly and has to be set before onCreate reaches inMainProcess.
 */
package com.brarofen.common.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.opensource.svgaplayer.SVGAParser;
import com.tencent.bugly.crashreport.CrashReport;
import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.network.NetEnv;
import com.brarofen.android.network.SwitchNetEnvUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.common.net.HeaderInterceptor;
import com.brarofen.common.net.cookies.MyCookieJarImpl;
import com.brarofen.common.router.RouteTable;
import com.brarofen.common.utils.CrashCatch;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;
import com.brarofen.common.utils.selectpic.PictureSelectorEngineImp;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class AppLifecyclesImpl implements AppLifecycles, IApp {

    @Override
    public void attachBaseContext(Context base) {
        MultiDex.install(base);  //这里比 onCreate 先执行,常用于 MultiDex 的初始化
        fixOPPOVersionCash();
    }

    @Override
    public void onCreate(Application application) {
        SVGAParser.Companion.shareParser().init(application);

        initOtherInThread(application);
        initPictureSelector();

        // The stored uid tags the report only when it is non-zero. The throwable is then posted to
        // CrashReport, and any exception raised while reporting is swallowed, so the handler
        // itself does not throw.
        CrashCatch.getInstance().setCrashHandler((thread, ex) -> {
            try {
                if (MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID) != 0) {
                    CrashReport.setUserId(MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID) + "");
                }
                CrashReport.postCatchedException(ex);
            } catch (Exception e) {
            }
        });

        // Any environment other than TEST or PRE_RELEASE, including null, falls through to the
        // product domain. Only the TEST branch also writes the environment back through
        // switchCurNetEnv.
        NetEnv curNetEnv = SwitchNetEnvUtil.getCurNetEnv();
        if (curNetEnv == NetEnv.TEST) {
            DomainManager.installTestDomain();
            SwitchNetEnvUtil.switchCurNetEnv(NetEnv.TEST);
        } else if (curNetEnv == NetEnv.PRE_RELEASE) {
            DomainManager.installPreReleaseDomain();
        } else {
            DomainManager.installProductDomain();
        }

        // The cookie jar and the HeaderInterceptor are registered on the factory before
        // createRetrofit is called.
        CommonServiceFactory.getInstance()
                .setRetrofitInterceptor((builder) -> builder.cookieJar(new MyCookieJarImpl()))
                .setOkHttpConfiguration((builder) -> builder.addInterceptor(new HeaderInterceptor()));

        RetrofitUrlManager.getInstance().setDebug(false); //不显示调试日志
        CommonServiceFactory.getInstance().createRetrofit();

        // 清除测试渠道号
        String umengChannelCode = MmkvConfigUtils.getInstance().readString("UMENG_CHANNEL_CODE");
        // The stored channel code is cleared only when it is exactly "00-test". Any other
        // non-empty code is kept, and an empty one is left alone.
        if (!TextUtils.isEmpty(umengChannelCode)) {
            if ("00-test".equals(umengChannelCode)) {
                MmkvConfigUtils.getInstance().writeString("UMENG_CHANNEL_CODE", "");
            }
        }
    }

    @Override
    public void onTerminate(Application application) {

    }

    /**
     * Runs synchronously on the calling thread and does work only in the main process. Library
     * routes are added before ARouter.init and registered after it. Any exception from routing
     * setup is swallowed, so the rest of onCreate still runs.
     */
    public void initOtherInThread(Application application) {
        if (inMainProcess()) {
            try {
                RouteTable.addLibraryRoutes();
                ARouter.init(application);
                RouteTable.register();
            } catch (Exception e) {
            }

            MmkvConfigUtils.getInstance().writeBoolean("initNimSdkDebug", false);
            return;
        }
    }

    /**
     * Compares the package name with the current process name. A secondary process such as
     * "pkg:remote" gives false.
     */
    public boolean inMainProcess() {
        return AppContext.mAppContext.getPackageName().equals(SystemUtil.getProcessName(AppContext.mAppContext));
    }

    @Override
    public Context getAppContext() {
        return AppContext.mAppContext;
    }

    /**
     * Builds a new engine on every call.
     */
    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        return new PictureSelectorEngineImp();
    }

    private void initPictureSelector() {
        PictureAppMaster.getInstance().setApp(this);
    }

    // 通过反射停止 FinalizerWatchdogDaemon
    private void fixOPPOVersionCash() {
        // Loads the watchdog class by name, takes the declared stop method from its superclass and
        // the static INSTANCE field, and then invokes stop on that instance. If any reflective
        // step fails, the stack trace is printed and startup goes on.
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            Object obj = field.get(null);
            method.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
