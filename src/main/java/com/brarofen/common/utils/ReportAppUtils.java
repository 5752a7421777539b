/*
 * Sends device and channel details to the server for install attribution, device binding and
 * device blocking. Every public method first calls ReportUtils.prepareMac and does its work inside
 * that callback, and the requests use CommonServiceFactory with results observed on the main
 * thread. reportDouYin sets the IfReportChannel flag in MMKV config that
 * PublicUtils.getIfReportChannel reads. checkBlackMac can end the whole process when the server
 * answers with error 1.
 */
package com.brarofen.common.utils;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.LocalAddressUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.common.CommonService;
import com.brarofen.common.bean.CheckMacBean;
import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.bean.event.EvenTagBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ReportAppUtils {

    /**
     * Content provider queried by reportHuaWei; the INDEX_ constants are column positions in the
     * row it returns.
     */
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_INSTALLED_FINISH_TIME = 2;
    private static final int INDEX_START_DOWNLOAD_TIME = 3;
    private static final int INDEX_TRACKID = 4;


    /**
     * 渠道信息上报
     */
    public static void reportDouYin(int reportInt) {
        ReportUtils.prepareMac(() -> {
            String imsi1 = ReportUtils.getIMEI(0);
            String imsi2 = ReportUtils.getIMEI(1);
            String str3 = "";
            // IMEIs are joined so that both present give "a,b", only the first gives "a," with a
            // trailing comma, and only the second gives "b".
            if (!TextUtils.isEmpty(imsi1)) {
                str3 = str3 + imsi1 + ",";
            }
            if (!TextUtils.isEmpty(imsi2)) {
                str3 = str3 + imsi2;
            }
            String str5 = ReportUtils.getAndroidID();
            String str6 = ReportUtils.getMax();
            String str7 = DeviceUtils.getUmengOaid(AppContext.mAppContext);
            String str8 = ReportUtils.getUDID();
            // Falls back to the UUID when no UDID is available, so one device identifier is always
            // sent.
            if (TextUtils.isEmpty(str8)) {
                str8 = ReportUtils.getUUID();
            }
            String str9 = AppUtil.getVersionCode(AppContext.mAppContext) + "";
            String marketID = ReportUtils.getUMChannelCode();
            String thridChannel = "";
            // The third-party channel comes from HumeSDK for code "600" and from VasDolly's
            // ChannelReaderUtil for "800"; any other code sends an empty string.
            if ("600".equals(marketID)) {
                thridChannel = HumeSDK.getChannel(AppContext.mAppContext);
            } else if ("800".equals(marketID)) {
                thridChannel = ChannelReaderUtil.getChannel(AppContext.mAppContext);
            }


            String newudid = MmkvConfigUtils.getInstance().readString("newudid");

            String ip = LocalAddressUtil.getIpv6();
            // The Android ID (str5) is sent in two parameter positions, and empty channel and IP
            // values are sent as "" rather than null.
            CommonServiceFactory.getInstance().createService(CommonService.class)
                    .reportChannel("json", str3, str5, str6, str7, str8,
                            "com.brarofen.yw", str9, marketID, reportInt,
                            TextUtils.isEmpty(thridChannel) ? "" : thridChannel,
                            newudid,
                            TextUtils.isEmpty(ip) ? "" : ip,
                            str5)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<EmptyBean>() {
                        @Override
                        public void onNext(EmptyBean data) {
                            super.onNext(data);
                            // The flag is written only on success, so after a failed request a
                            // later call can report again.
                            MmkvConfigUtils.getInstance().writeBoolean("IfReportChannel", true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

        });
    }

    /**
     * 华为渠道上报
     */
    public static void reportHuaWei() {
        String umChannel = ReportUtils.getUMChannelCode();
        if (!umChannel.equals("002"))
            return;

        ReportUtils.prepareMac(() -> {
            Cursor cursor = null;
            try {
                Uri uri = Uri.parse(PROVIDER_URI);
                ContentResolver resolver = AppContext.mAppContext.getContentResolver();
                cursor = resolver.query(uri, null, null, new String[]{PlatformUtil.getPacketName()}, null);
                if (cursor != null) {
                    // The result of moveToFirst is not checked; with no rows, getString throws,
                    // the empty catch swallows it, and no report is sent.
                    cursor.moveToFirst();
                    String enterAgTime = cursor.getString(INDEX_ENTER_AG_TIME);
                    String installFinishTime = cursor.getString(INDEX_INSTALLED_FINISH_TIME);
                    String startDownTime = cursor.getString(INDEX_START_DOWNLOAD_TIME);
                    String trackId = cursor.getString(INDEX_TRACKID);
                    CommonServiceFactory.getInstance()
                            .createService(CommonService.class)
                            .reportHauWei("json",
                                    TextUtils.isEmpty(enterAgTime) ? "" : enterAgTime,
                                    TextUtils.isEmpty(installFinishTime) ? "" : installFinishTime,
                                    TextUtils.isEmpty(startDownTime) ? "" : startDownTime,
                                    TextUtils.isEmpty(trackId) ? "" : trackId
                            )
                            .compose(RxUtil.io_main())
                            .subscribe(new CommonObserver<ErrorBean>() {
                                @Override
                                public void onNext(ErrorBean data) {
                                    super.onNext(data);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                }

            } catch (Exception e) {
            } finally {
                // Closes the cursor whether or not the query or the request setup threw; a failure
                // in close is also ignored.
                try {
                    if (null != cursor) {
                        cursor.close();
                    }
                } catch (Exception e) {
                }

            }
        });
    }


    /**
     * Caches the current MAC in MMKV config and binds it to the stored device token; the response
     * is ignored.
     */
    public static void reportMac() {
        ReportUtils.prepareMac(() -> {
            String mac = DeviceUtils.getNewMac();
            MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.MMKV_DEVICE_MAC_ADDRESS, mac);
            String token = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_DEVICE_TOKEN);
            CommonServiceFactory.getInstance().createService(CommonService.class)
                    .bindDevice(mac, 1, token, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<EmptyBean>() {
                        @Override
                        public void onNext(EmptyBean data) {
                            super.onNext(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        });
    }

    /**
     * Caches the MAC and asks the server whether the device is blocked, sending 1 on Wi-Fi and 0
     * otherwise. Any error value other than 1 leaves the app running.
     */
    public static void checkBlackMac(  ) {
        ReportUtils.prepareMac(() -> {
            String mac = DeviceUtils.getNewMac();
            MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.MMKV_DEVICE_MAC_ADDRESS, mac);
            CommonServiceFactory.getInstance().createService(CommonService.class)
                    .checkMac(mac,
                            (NetworkUtil.isWifiConnected(AppContext.mAppContext) ? 1 : 0)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<CheckMacBean>() {
                        @Override
                        public void onNext(CheckMacBean data) {
                            super.onNext(data);
                            if (data.getError() == 1) {
                                try {
                                    // Shows the server message, or a default text when none is
                                    // given, then posts event 5004 to EventBus before shutdown
                                    // starts.
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(data.getError_msg()) ? "设备异常" : data.getError_msg());
                                    EventBus.getDefault().post(new EvenTagBean(5004));
                                    // onNext runs on the main thread because of observeOn, so this
                                    // Handler uses the main looper; the 1000 ms delay gives the
                                    // toast and the event time before the process ends.
                                    new Handler().postDelayed(() -> {
                                        ActivityManager am = (ActivityManager) AppContext.mAppContext.getSystemService(Context.ACTIVITY_SERVICE);
                                        if (am != null) {
                                            //获取当前应用的任务列表
                                            List<ActivityManager.AppTask> tasks = am.getAppTasks();
                                            if (tasks != null && !tasks.isEmpty()) {
                                                // Finishes and removes every app task whose top
                                                // activity class name contains "CocosActivity";
                                                // other tasks are left to AppManager.release below.
                                                for (int i = 0; i < tasks.size(); i++) {
                                                    //移除顶部为 CocosActivity 的任务
                                                    if (tasks.get(i).getTaskInfo() != null &&
                                                            tasks.get(i).getTaskInfo().topActivity != null &&
                                                            Objects.requireNonNull(tasks.get(i).getTaskInfo().topActivity).getClassName().contains("CocosActivity")) {
                                                        tasks.get(i).finishAndRemoveTask();
                                                    }
                                                }
                                            }
                                        }

                                        AppManager.getAppManager().release();
                                        Objects.requireNonNull(ARouterUtil.navigationLoginService()).finishAuthActivity();

                                        // Kills the process and then calls System.exit, so code
                                        // after this call does not run.
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);
                                    }, 1000);


                                } catch (Exception e) {

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

        });
    }


}
