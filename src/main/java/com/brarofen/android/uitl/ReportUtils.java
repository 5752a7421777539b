/*
 * Static helpers for attribution and device reporting: they fetch the Umeng install link with
 * timed retries, wait for the Umeng OAID before calling back, and derive channel and device
 * identifiers. All delayed work goes through one main-looper handler, so retries and delayed
 * callbacks run on the main thread. Channel, UDID and UUID values are stored in MMKV under fixed
 * keys the first time they are computed, and later calls return the stored value. isAppCanReport
 * decides from the platform code whether reporting is allowed.
 */
package com.brarofen.android.uitl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.common.aop.privacy.TelephonyManagerHook;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.UUID;

public class ReportUtils {


    /**
     * Shared by every delayed post in the class; since it is bound to the main looper, retry
     * attempts and delayed callbacks run on the main thread whichever thread started them.
     */
    private final static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void getUMLinkStr(final Context context, UMLinkBack back) {
        // The first attempt waits 2000 ms and starts with 3 retries, so at most four attempts run,
        // spaced 2000, 1000, 1000 and 1000 ms plus the SDK's own response time.
        mHandler.postDelayed(() -> getInstallParamsWithRetry(context, back, 3), 2000);
    }

    /**
     * retryCount is the number of attempts still allowed after this one; each empty result or
     * error posts the next attempt 1000 ms later with retryCount lowered by one.
     */
    private static void getInstallParamsWithRetry(final Context context, final UMLinkBack umLinkBack, final int retryCount) {
        MobclickLink.getInstallParams(context, false, new UMLinkListener() {
            @Override
            public void onInstall(HashMap<String, String> params, Uri uri) {
                // With no callback the result is dropped, and no retry or path log happens.
                if (umLinkBack == null) {
                    return;
                }
                // Only a non-null URI with non-empty text counts as success; the callback gets its
                // string form and the user path is logged.
                if (null != uri && !TextUtils.isEmpty(uri.toString())) {
                    String str = uri.toString();
                    umLinkBack.success(str);
                    ApmDotHelper.dotUserPath("个人中心模块", "ULink 获取成功 :" + str);
                } else {
                    if (retryCount > 0) {
                        mHandler.postDelayed(() -> {
                            getInstallParamsWithRetry(context, umLinkBack, retryCount - 1);
                        }, 1000);
                        return;
                    }
                    // Reached only when retryCount is 0, so the failure is logged once for each
                    // chain of attempts.
                    ApmDotHelper.dotUserPath("个人中心模块", "ULink sdk uri 获取失败");
                }
            }

            @Override
            public void onLink(String s, HashMap<String, String> hashMap) {
            }

            @Override
            public void onError(String s) {
                // An error that arrives with retryCount 0 ends the chain quietly: the callback is
                // never called and nothing is logged.
                if (retryCount > 0) {
                    mHandler.postDelayed(() -> {
                        getInstallParamsWithRetry(context, umLinkBack, retryCount - 1);
                    }, 1000);
                    return;
                }
            }
        });
    }

    public static void prepareMac(final PrepareMacSuccess success) {
        // Calls back exactly once. This happens at once, on the caller's thread, when an OAID is
        // already present. Otherwise it happens after 2000 ms, or after another 3000 ms when the
        // device supports OAID but still has none. The wait is therefore at most 5 seconds, and
        // the callback runs whether or not an OAID arrived.
        if (!TextUtils.isEmpty(DeviceUtils.getUmengOaid(AppContext.mAppContext))) {
            success.prepareMacSuccess();
            return;
        }
        mHandler.postDelayed(() -> {
            if (TextUtils.isEmpty(DeviceUtils.getUmengOaid(AppContext.mAppContext))) {
                if (DeviceUtils.supportOaid()) {
                    mHandler.postDelayed(success::prepareMacSuccess, 3000);
                } else {
                    success.prepareMacSuccess();
                }
            } else {
                success.prepareMacSuccess();
            }
        }, 2000);
    }

    /**
     * @param interval  第一次检测的间隔时间，单位毫秒
     * @param interval1 支持oaid 但仍未获取到时 再次等待的间隔时间，单位毫秒
     */
    public static void prepareOaid(final PrepareMacSuccess success, final int interval, final int interval1) {
        // Same flow as prepareMac with both delays passed in: prepareOaid(success, 2000, 3000)
        // behaves like prepareMac, and the longest wait is interval plus interval1.
        if (!TextUtils.isEmpty(DeviceUtils.getUmengOaid(AppContext.mAppContext))) {
            success.prepareMacSuccess();
            return;
        }
        mHandler.postDelayed(() -> {
            if (TextUtils.isEmpty(DeviceUtils.getUmengOaid(AppContext.mAppContext))) {
                if (DeviceUtils.supportOaid()) {
                    mHandler.postDelayed(success::prepareMacSuccess, interval1);
                } else {
                    success.prepareMacSuccess();
                }
            } else {
                success.prepareMacSuccess();
            }
        }, interval);
    }

    /**
     * 如果没有是默认0
     */
    public static String getUMChannelCode() {
        // The first call reads the channel that VasDolly wrote into the APK, or uses "0" when none
        // is found, and stores it; later calls return the stored value without reading the APK
        // again.
        String chanelStr = MmkvDataUtils.getInstance().readString("STR_UMENG_CODE");
        if (TextUtils.isEmpty(chanelStr)) {
            //为null默认为0
            chanelStr = ChannelReaderUtil.getChannel(AppContext.mAppContext);
            if (TextUtils.isEmpty(chanelStr)) {
                chanelStr = "0";
            }
            MmkvDataUtils.getInstance().writeString("STR_UMENG_CODE", chanelStr);
        }
        return chanelStr;
    }

    /**
     * 获取IMEI
     */
    public static String getIMEI(int slotId) {
        return DeviceUtils.getIMEI(AppContext.mAppContext, slotId);
    }

    /**
     * 获取设备UDID
     */
    public static String getUDID() {
        // Computed once and stored under STR_UDID; an empty result is not stored, so a later call
        // tries again.
        String udid = MmkvDataUtils.getInstance().readString("STR_UDID");
        if (TextUtils.isEmpty(udid)) {
            String androidid = DeviceUtils.getANDROIDID(AppContext.mAppContext);
            String id = "";
            try {
                // For any other Android ID the UDID is a name-based UUID of its UTF-8 bytes, so
                // equal Android IDs give equal UDIDs; for this one fixed value the telephony
                // device ID is used instead.
                if (!"9774d56d682e549c".equals(androidid)) {
                    id = UUID.nameUUIDFromBytes(androidid.getBytes("utf8")).toString();
                } else {

                    if (ContextCompat.checkSelfPermission(AppContext.mAppContext,
                            Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        // Without READ_PHONE_STATE this returns an empty string and stores
                        // nothing.
                        return "";
                    }

                    TelephonyManager telecomManager = (TelephonyManager) AppContext.mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
                    String mTelephonyImei = TelephonyManagerHook.getDeviceId(telecomManager);
                    UUID deviceUuid = null;
                    if (mTelephonyImei != null) {
                        deviceUuid = UUID.nameUUIDFromBytes(mTelephonyImei.getBytes("utf8"));
                    } else {
                        // With no device ID a random UUID is used; it only stays the same across
                        // calls because it is stored below.
                        deviceUuid = UUID.randomUUID();
                    }
                    id = deviceUuid.toString();
                }
            } catch (UnsupportedEncodingException e) {
            }
            // If the UTF-8 encoding throws, id is still empty here and nothing is stored.
            udid = id;
            if (!TextUtils.isEmpty(udid)) {
                MmkvDataUtils.getInstance().writeString("STR_UDID", udid);
            }
        }
        // Never returns null; an empty result becomes "".
        return TextUtils.isEmpty(udid) ? "" : udid;
    }

    /**
     * 获取设备ANDROID_ID
     */
    public static String getAndroidID() {
        return DeviceUtils.getANDROIDID(AppContext.mAppContext);
    }

    /**
     * 获取UUId
     * 优先使用由ANDROID_ID生成的UUID
     * 获取不到时 生成一个随机UUID
     */
    public static String getUUID() {
        String uuid = MmkvDataUtils.getInstance().readString("STR_UUID");
        if (TextUtils.isEmpty(uuid)) {
            // Tries the UUID derived from the Android ID first, uses the app UUID when that is
            // empty, and stores the choice under STR_UUID so later calls skip both steps.
            uuid = getDeviceUUid();
            if (TextUtils.isEmpty(uuid)) {
                uuid = getAppUUid();
            }
            MmkvDataUtils.getInstance().writeString("STR_UUID", uuid);
        }
        return uuid;
    }

    private static String getDeviceUUid() {
        String deviceUUid = MmkvDataUtils.getInstance().readString("STR_DEVICE_UUID");
        if (TextUtils.isEmpty(deviceUUid)) {
            String androidID = getAndroidID();
            // Both halves come from the Android ID's hashCode: the high half is the hash widened
            // to long and the low half is the hash shifted left 32 bits. A hash of 1 gives
            // 00000000-0000-0001-0000-000100000000.
            deviceUUid = new UUID(androidID.hashCode(), (long) androidID.hashCode() << 32).toString();
            MmkvDataUtils.getInstance().writeString("STR_DEVICE_UUID", deviceUUid);
        }
        return deviceUUid;
    }

    private static String getAppUUid() {
        String appUUid = MmkvDataUtils.getInstance().readString("STR_APP_UUID");
        if (TextUtils.isEmpty(appUUid)) {
            // A random UUID, stored under STR_APP_UUID so later calls return the same value.
            appUUid = UUID.randomUUID().toString();
            MmkvDataUtils.getInstance().writeString("STR_APP_UUID", appUUid);
        }
        return appUUid;
    }

    /**
     * @return 设备硬件地址
     */
    public static String getMax() {
        return DeviceUtils.getMax(AppContext.mAppContext);
    }

    /**
     * 获取默认mac地址
     *
     * @return mac地址
     */
    private static String getMacDefault() {
        return DeviceUtils.getMacDefault(AppContext.mAppContext);
    }

    /**
     * 获取mac地址
     *
     * @return mac地址
     */
    private static String getMacAddress() {
        return DeviceUtils.getMacAddress();
    }


    /**
     * 从硬件获取mac地址
     *
     * @return mac地址
     */
    private static String getMacFromHardware() {
        return DeviceUtils.getMacFromHardware();
    }

    /**
     * Called once for each prepareMac or prepareOaid call, when the OAID wait ends, whether or not
     * an OAID was obtained.
     */
    public interface PrepareMacSuccess {
        void prepareMacSuccess();
    }

    /**
     * Gets the install link text; called only on success and never with an empty string.
     */
    public interface UMLinkBack {
        void success(String str);
    }

    /**
     * @return true:可上报，false:不可上报
     */
    public static boolean isAppCanReport() {
        // True only when the platform code equals one of the eight listed values. A null code
        // gives false, and getPlatform is called again for each comparison until one matches.
        return "4".equals(PlatformUtil.getPlatform())
                || "24".equals(PlatformUtil.getPlatform())
                || "104".equals(PlatformUtil.getPlatform())
                || "124".equals(PlatformUtil.getPlatform())
                || "144".equals(PlatformUtil.getPlatform())
                || "154".equals(PlatformUtil.getPlatform())
                || "164".equals(PlatformUtil.getPlatform())
                || "174".equals(PlatformUtil.getPlatform());
    }
}
