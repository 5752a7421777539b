/*
 * Wraps the app's crash monitor and performance monitor behind one lazily created singleton.
 * initCrash builds the crash monitor with autoStart off, and startMonitor later starts it and then
 * configures and starts the performance monitor. startMonitor does nothing until initCrash has
 * run, so initCrash must come first. Both monitors fetch the device id and user id on demand
 * through dynamic-parameter callbacks, which share getApmDid and its cached deviceId. runApm
 * reports whether monitoring is allowed for the current channel, and reportCustomErr and
 * addCrashFlag reach the crash monitor only once it exists.
 */
package com.brarofen.common.utils.apm;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.apm.applog.AppLog;
import com.apm.insight.ExitType;
import com.apm.insight.MonitorCrash;
import com.apm.insight.log.VLog;
import com.bytedance.apm.insight.ApmInsight;
import com.bytedance.apm.insight.ApmInsightInitConfig;
import com.bytedance.apm.insight.IDynamicParams;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;

/**
 * 说明：APM 监控
 */
public class HSApmHelper {
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile HSApmHelper apmInstance;
    //APMPlus 编号
    private final String appId = "YOUR_APM_APP_ID";
    //Token
    private final String token = "YOUR_APM_TOKEN";
    //DID
    private String deviceId = "";
    /**
     * Null until initCrash runs. startMonitor, reportCustomErr and addCrashFlag check it and skip
     * their work while it is null.
     */
    private MonitorCrash mMonitorCrash;
    private final String APM_DID_LOG = "apm_did_log";


    /**
     * The outer null check skips locking once the instance exists. The inner check, inside the
     * class lock, stops two threads that both saw null from creating two instances.
     */
    public static HSApmHelper getInstance() {

        if (apmInstance == null) {

            synchronized (HSApmHelper.class) {
                if (apmInstance == null) {
                    apmInstance = new HSApmHelper();
                }
            }

        }

        return apmInstance;
    }

    /**
     * 初始化APM
     */
    public void initCrash(Application application) {
        // Both advertising-id collectors are switched off before the crash monitor is built.
        AppLog.setOAIdEnabled(false);
        AppLog.setGAIdEnabled(false);

        String channel = AppUtil.getUMChannelCode();
        // The config is assembled and passed to init in one expression. The returned monitor is
        // kept for the later start, custom errors and tags.
        this.mMonitorCrash = MonitorCrash.init(application, MonitorCrash.Config
                // APPID，必填
                .app(appId)
                // Token，必填
                .token(token)
                .versionCode(AppUtil.getVersionCode(application))
                // 应用版本名（用于服务端符号化），必填
                .versionName(AppUtil.getVersionName())
                .channel(channel)
                .dynamicParams(new MonitorCrash.Config.IDynamicParams() {
                    // Called by the monitor whenever it needs the device id, so the value comes
                    // from getApmDid's cache or store rather than being fixed at init time.
                    @Override
                    public String getDid() {
                        //这个是设备编号，设备唯一编号
                        return getApmDid();
                    }

                    // Reads the current uid at call time. With no stored uid, the default -1
                    // becomes the string "-1".
                    @Override
                    public String getUserId() {
                        //这个是用户编号。用于区分用户是谁导致崩溃，可以点击捕获事件的堆栈快速找到对应的用户提升排查问题效率
                        return MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1) + "";
                    }


                })
                .exitType(ExitType.EXCEPTION)
                .enableApmPlusLog(true)
                //不自动启动，由startMonitor手动开启
                .autoStart(false)
                // 是否开启调试
                .debugMode(false)
                // 构建配置
                .build());
    }

    /**
     * 初始化APM Insight
     */
    public void initApmInsight(Application application) {
        // Sets up the performance monitor only. Nothing is collected until startMonitor calls
        // start with its config.
        ApmInsight.getInstance().init(application);
        //设置日志缓存上限
        VLog.init(application, 20);
    }

    /**
     * 开启APM监控
     */
    public void startMonitor() {
        // Keeps startMonitor from running before initCrash. In that case neither monitor is
        // started.
        if (mMonitorCrash == null) {
            return;
        }

        // The crash monitor was built with autoStart false, so this call is what begins crash
        // capture.
        mMonitorCrash.start();

        // The performance monitor uses the same app id, token and channel source as the crash
        // monitor.
        ApmInsightInitConfig.Builder builder=ApmInsightInitConfig.builder();

        //apm_plus的aid，必填，不能漏掉
        builder.aid(appId);
        //access token，必填，不能漏掉
        builder.token(token);
        //卡顿检测
        builder.blockDetect(true);
        //严重卡顿检测
        builder.seriousBlockDetect(true);
        //开启帧率监控
        builder.fpsMonitor(true);
        //手动埋点Hybrid监控
        builder.enableHybridMonitor(true);
        //Java内存监控
        builder.memoryMonitor(true);
        //电池信息监控
        builder.batteryMonitor(true);
        //cpu使用率监控
        builder.cpuMonitor(true);
        //磁盘使用情况和磁盘读写监控
        builder.diskMonitor(true);
        //应用流量监控
        builder.trafficMonitor(true);
        builder.operateMonitor(true);
        //启动监控
        builder.startMonitor(true);
        //界面跳转监控
        builder.pageMonitor(true);
        //网络日志上报
        builder.netMonitor(true);
        // 是否打印log
        builder.debugMode(false);
        // 渠道信息，渠道分离功能使用
        builder.channel(AppUtil.getUMChannelCode());
        //日志自动恢复开关，启用时可能会恢复之前暂存的日志
        builder.enableLogRecovery(true);
        //日志本地输出功能开关
        builder.enableAPMPlusLocalLog(true);

        // Supplies the same device id and user id as the crash monitor's callbacks, so both
        // monitors tag their data alike.
        builder.setDynamicParams(new IDynamicParams() {
            @Override
            public String getAbSdkVersion() {
                // No value is supplied here; the same holds for getSsid and getUserUniqueID below.
                return null;
            }

            @Override
            public String getUserId() {
                return MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1)+"";
            }

            @Override
            public String getSsid() {
                return null;
            }

            @Override
            public String getDid() {
                return getApmDid();
            }

            @Override
            public String getUserUniqueID() {
                return null;
            }
        });


        ApmInsight.getInstance().start(builder.build());

    }

    /**
     * 获得DID（设备标识）
     */
    public String getApmDid() {
        // First tier: an id already cached in this instance is returned as is.
        if (!TextUtils.isEmpty(deviceId)) {
            Log.d(APM_DID_LOG, deviceId);
            return deviceId;
        }
        // Second tier: an id stored by an earlier run is reused and cached, so the id stays the
        // same across restarts.
        String localDid = MmkvConfigUtils.getInstance().readString("APM_DID");
        if (!TextUtils.isEmpty(localDid)) {
            deviceId = localDid;
            Log.d(APM_DID_LOG, deviceId);
            return deviceId;
        }
        // Third tier: a fresh value from DeviceUtils.getNewMac is cached and stored under
        // "APM_DID", so later calls and runs reuse it.
        deviceId = DeviceUtils.getNewMac();
        MmkvConfigUtils.getInstance().writeString("APM_DID", deviceId);
        Log.d(APM_DID_LOG, deviceId);
        return deviceId;
    }

    /**
     * 是否允许监控
     */
    public boolean runApm() {
        // Without this flag every channel is allowed. With it set, only channels "012", "900" and
        // "999" pass. For example, "900" gives true, while an empty or any other channel gives
        // false.
        if (MmkvDataUtils.getInstance().readBoolean("isNewCloseApmChannel")) {
            String channel = AppUtil.getUMChannelCode();
            return !TextUtils.isEmpty(channel) &&
                    (TextUtils.equals(channel, "012") || TextUtils.equals(channel, "900") || TextUtils.equals(channel, "999"));
        } else {
            return true;
        }

    }

    /**
     * Sends the throwable as a custom error under fixed labels. It is ignored if initCrash has not
     * run.
     */
    public void reportCustomErr(Throwable e) {
        if (mMonitorCrash != null) {
            mMonitorCrash.reportCustomErr("custom_error","javaType",e);
        }
    }

    /**
     * 添加崩溃标签
     */
    public void addCrashFlag(String key, String value) {
        // Tags are dropped, not queued, while the crash monitor is not built.
        if (this.mMonitorCrash == null) {
            return;
        }

        mMonitorCrash.addTags(key, value);
    }
}
