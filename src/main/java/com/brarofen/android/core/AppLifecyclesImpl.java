/*
 * AppLifecycles implementation whose onCreate opens a launch span and then sets up app-wide
 * libraries in a fixed order: globals, MMKV, toasts, loading-state views, network and downloads,
 * the image previewer, and user info. Network and download setup require both the stored agreement
 * flag and the main process. The previewer requires the main process. attachBaseContext and
 * onTerminate do nothing.
 */
package com.brarofen.android.core;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;

import cn.dreamtobe.filedownloader.OkHttp3Connection;

import com.hjq.toast.Toaster;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.NoDatabaseImpl;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.tencent.mmkv.MMKV;
import com.brarofen.android.base.delegate.AppLifecycles;
import com.brarofen.android.network.ImgLoaderInterceptor;
import com.brarofen.android.ui.base.LoadingStateView;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.OkGoHelper;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.apm.even.LaunchEventHelper;
import com.brarofen.android.uitl.bitmap.MojitoPreviewWatcher;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.userinfo.UserInfoManager;
import com.brarofen.android.widget.ToastNormalStyle;
import com.brarofen.android.widget.ToolbarViewDelegate;
import com.brarofen.commonnet.OkHttpClientSingleton;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.loader.glide.GlideImageLoader;
import net.mikaelzero.mojito.view.sketch.SketchImageLoadFactory;

import okhttp3.Protocol;

public class AppLifecyclesImpl implements AppLifecycles {

    public AppLifecyclesImpl() {
    }

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
        // 启动关键 span
        LaunchEventHelper.beginLaunchSpan("CustomLaunch");
        // AppContext is set first so later steps can reach the application through it, and MMKV is
        // initialized before the agreement flag is read through MmkvConfigUtils.
        AppContext.init(application);
        initMmkv(application);
        Toaster.init(application);
        Toaster.setStyle(new ToastNormalStyle());
        // Toasts appear at the bottom of the screen, lifted by 100 dp converted to pixels.
        Toaster.setGravity(Gravity.BOTTOM, 0, DimensionUtil.dp2px(100.0F));
        // Every LoadingStateView gets a ToolbarViewDelegate registered in its delegate pool.
        LoadingStateView.setViewDelegatePool(item -> item.register(new ToolbarViewDelegate()));
        // When the flag is false or this is not the main process, OkGo and the file downloader are
        // not initialized here.
        if (MmkvConfigUtils.getInstance().readBoolean("IfAgreeXieYi") && SystemUtil.inMainProcess(application)) {
            OkGoHelper.initOkGo(application);
            initFileDownLoad(application);
        }
        initMememy(application);
        UserInfoManager.init();
    }

    @Override
    public void onTerminate(Application application) {

    }

    private void initMememy(Application application) {
        if (!SystemUtil.inMainProcess(application)) return;
        // Image loading uses a client derived from the shared OkHttp singleton with
        // ImgLoaderInterceptor added; newBuilder leaves the singleton itself unchanged.
        Mojito.initialize(
                GlideImageLoader.with(application
                        , OkHttpClientSingleton.getInstance().
                                newBuilder().addInterceptor(new ImgLoaderInterceptor()).build()),
                new SketchImageLoadFactory());
        MojitoPreviewWatcher.install(application);
    }

    private void initFileDownLoad(Application application) {
        FileDownloadLog.NEED_LOG = false;
        // Download tasks use a no-op database, HTTP/1.1 only, retry on connection failure, and a
        // client derived from the shared singleton; library logging is switched off first.
        FileDownloader.setupOnApplicationOnCreate(application)
                .database(NoDatabaseImpl.createMaker())
                .connectionCreator(new OkHttp3Connection.Creator(
                        OkHttpClientSingleton.getInstance().newBuilder()
                                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                                .connectTimeout(30000, TimeUnit.SECONDS)
                                .readTimeout(30000, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(true)))
                .commit();
    }

    private void initMmkv(Context context) {
        String rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv_file";
        // Stores MMKV files in a mmkv_file folder under the app's private files directory.
        MMKV.initialize(rootDir);
    }
}
