/*
 * Collects device facts and identifiers, and keeps most of them in two MMKV stores so that later
 * calls return the same value. The identifier getters read through readDevice, which checks the
 * data store and then the config store. They query the system only when nothing is stored, and
 * whiteDevice then writes the result to both stores. getNewMac and getMac hash combinations of
 * these values with MD5Utils and store the digest; getNewMac prefers a stored OAID. Other helpers
 * read system properties through three fallbacks, set a low-memory flag that initDeviceStatus must
 * fill before isLowEndDevice is read, look for app-cloning environments, and scale counts by
 * device level.
 */
package com.brarofen.android.uitl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.inter.DeviceUniqueValueInter;
import com.brarofen.android.uitl.md5.MD5Utils;
import com.brarofen.android.uitl.memory.DevicePerformanceUtils;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey;
import com.brarofen.common.aop.privacy.SettingSystemHook;
import com.brarofen.common.aop.privacy.WifiInfoHook;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;

/**
 * 设备信息工具类
 */
public class DeviceUtils {
    /**
     * This is 8 GiB. The L on the last factor makes the product a long: 8*1024*1024 still fits in
     * an int, and multiplying by 1024L gives 8589934592 without int overflow.
     */
    private static final long LOW_END_DEVICE_RAM_BYTES = 8 * 1024 * 1024 * 1024L;
    /**
     * Only initDeviceStatus assigns this, so it reads false until that method has run.
     */
    private static boolean sIsLowEndDevice;

    private final static String OS_VERSION_HARMONY_OS_NEXT_ANDROID_COMPATIBLE ="ro.sys.anco.product.software.version";
    /**
     * A match needs only one of these properties to have a non-empty value; see
     * isSystemPropertyAnyOneExist.
     */
    private final static String[] OS_CONDITIONS_HARMONY_OS_NEXT_ANDROID_COMPATIBLE = {"ro.product.anco.devicetype",
            OS_VERSION_HARMONY_OS_NEXT_ANDROID_COMPATIBLE,"ro.product.os.dist.anco.apiversion","ro.product.os.dist.anco.releasetype"};

    /**
     * Null means not checked yet; the first call to isHarmonyOsNextAndroidCompatible fills it and
     * later calls reuse it.
     */
    private static Boolean sIsHarmonyOsNext = null;

    public static void initDeviceStatus(Context context) {
        // An unknown result (no context, no service, zero memory or an exception) is recorded as
        // not low-end.
        Boolean isLow = computeIsLowEndDevice(context);
        if (isLow != null) {
            sIsLowEndDevice = isLow.booleanValue();
        } else {
            sIsLowEndDevice = false;
        }
        Log.d("deviceutil", "is lowMeomeryDevice " + sIsLowEndDevice);
    }

    public static boolean isLowEndDevice() {
        return sIsLowEndDevice;
    }

    /**
     * Returns null instead of false when total memory can't be read, so the caller can tell
     * "unknown" from "not low-end". For example, 6 GiB of totalMem gives true, exactly 8 GiB gives
     * true because of the <= test, and 12 GiB gives false.
     */
    private static Boolean computeIsLowEndDevice(Context context) {
        if (context == null)
            return null;

        try {
            ActivityManager ams = (ActivityManager) (context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
            if (ams == null)
                return null;

            // 根据设备总内存判断是否为低端设备
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ams.getMemoryInfo(mi);
            if (mi.totalMem <= 0)
                return null;

            return mi.totalMem <= LOW_END_DEVICE_RAM_BYTES;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isHarmonyOsNextAndroidCompatible() {
        if (sIsHarmonyOsNext == null) {
            // A property lookup may start a shell process or parse a file, so the result is
            // computed once and stored in the field.
            sIsHarmonyOsNext = isSystemPropertyAnyOneExist( OS_CONDITIONS_HARMONY_OS_NEXT_ANDROID_COMPATIBLE);
        }

        return sIsHarmonyOsNext;
    }

    private static boolean isSystemPropertyExist(String key) {
        String value = getSystemPropertyValue(key);

        // A property that is missing and one that is set to an empty string both count as not
        // existing.
        return !TextUtils.isEmpty(value);
    }

    private static boolean isSystemPropertyAnyOneExist(String[] keys) {
        if (keys == null) {
            return false;
        }

        for (String key : keys) {
            if (isSystemPropertyExist(key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Tries reflection first, then the getprop shell command, then parsing build.prop, and stops
     * at the first non-empty value. An exception in any step is swallowed so the next step still
     * runs, and the method returns "" rather than null when all three give nothing.
     */
    private static String getSystemPropertyValue(String key) {
        if (null == key || key.isEmpty()) {
            return "";
        }

        String value = null;

        try {
            value = getSystemPropertyByReflect(key);
        } catch(Exception e) {
        }

        if (null == value || value.isEmpty()) {
            try {
                value = getSystemPropertyByShell(key);
            } catch(Exception e) {
            }
        }else{
            return value;
        }

        // This parse of build.prop is reached only when both reflection and the shell gave null or
        // an empty string.
        if (null == value || value.isEmpty()) {
            try {
                value = getSystemPropertyByStream(key);
            } catch(Exception e) {
            }
        }else{
            return value;
        }

        if (null != value) {
            return value;
        }else{
            return "";
        }
    }

    private static String getSystemPropertyByReflect(String key) throws ClassNotFoundException, InvocationTargetException, NoSuchMethodException, IllegalAccessException {

        Class clz = Class.forName("android.os.SystemProperties");

        // The method is static, so the object passed to invoke is not used. The "" default makes
        // an absent key come back as an empty string.
        String value = (String) clz.getMethod("get",String.class, String.class).invoke(clz, key, "");

        return value;
    }

    private static String getSystemPropertyByShell(String key) throws IOException {
        BufferedReader bufferedReader = null;

        try {
            // getprop prints the value on its first output line, and only that line is read; with
            // no output, readLine gives null and null is returned.
            Process process = Runtime.getRuntime().exec("getprop " + key);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String value = bufferedReader.readLine();

            if (null != value) {
                return value;
            }else{
                return null;
            }
        } finally {
            if (null != bufferedReader) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static String getSystemPropertyByStream(String key) throws IOException {
        FileInputStream is = null;

        try {
            Properties prop = new Properties();
            // Reads build.prop from the system root directory; returns null when the file is
            // absent, so the caller ends with "".
            File file = new File(Environment.getRootDirectory(), "build.prop");

            if(!file.exists()) {
                return null;
            }

            is = new FileInputStream(file);
            prop.load(is);

            // The "" default makes a key missing from the file return empty rather than null.
            return prop.getProperty(key,"");
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns true when an OAID is stored, and also on Android 10 (Q) or later even when none is
     * stored; false only on older versions with no OAID.
     */
    public static boolean supportOaid() {
        String umengOaid = DeviceUtils.getUmengOaid(AppContext.mAppContext);
        if (TextUtils.isEmpty(umengOaid)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Reads the config store first. When that is empty, it falls back to a separate
     * SharedPreferences file and copies any non-empty value into the config store, so later calls
     * skip the fallback. An empty result is normalized to "", so this method never returns null.
     */
    public static String getUmengOaid(Context context) {
        String umengOaid = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_APP_OAID);

        if (TextUtils.isEmpty(umengOaid)) {
            umengOaid = "";

            if (null != context) {
                try {
                    // Any Throwable from opening or reading these preferences is ignored, and the
                    // result stays "".
                    SharedPreferences umengSharedPreferences = context.getSharedPreferences("umeng_sp_oaid", Context.MODE_PRIVATE);
                    if (null != umengSharedPreferences) {
                        umengOaid = umengSharedPreferences.getString("key_umeng_sp_oaid", "");
                    }
                } catch (Throwable e) {
                }
            }

            if (!TextUtils.isEmpty(umengOaid)) {
                MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_APP_OAID, umengOaid);
            }
        }

        Log.d("test_oaid", "oaid -- >" + umengOaid);

        return umengOaid;
    }

    /**
     * The data store takes precedence. The config store is read only when the data store holds
     * nothing, and its result is returned as is.
     */
    private static String readDevice(String key) {
        String result = null;
        result = MmkvDataUtils.getInstance().readString(key);
        if (!TextUtils.isEmpty(result)) {
            return result;
        }

        result = MmkvConfigUtils.getInstance().readString(key);

        return result;
    }

    /**
     * Writes the same value to both stores so that either read path in readDevice finds it.
     */
    private static void whiteDevice(String key, String value) {
        MmkvConfigUtils.getInstance().writeString(key, value);

        MmkvDataUtils.getInstance().writeString(key, value);
    }

    /**
     * Returns the OAID unless it consists only of zeros and dashes; for example,
     * "00000000-0000-0000-0000-000000000000" strips to "" and is rejected. Otherwise it returns
     * the stored STR_NEW_MAC, or builds an MD5 from the IMEIs plus the Android ID and stores it.
     */
    public static String getNewMac() {

        String umengOaid = DeviceUtils.getUmengOaid(AppContext.mAppContext);
        //过滤只由0和-组成的无效值
        if(!TextUtils.isEmpty(umengOaid)){
            if(!TextUtils.isEmpty(umengOaid.replace("0","").replace("-","").trim())){
                Log.d("new_mac_address", "oaid : " + umengOaid);
                return umengOaid;
            }
        }

        String STR_NEW_MAC = readDevice("STR_NEW_MAC");
        if (TextUtils.isEmpty(STR_NEW_MAC)) {
            String imei0 = getIMEI(AppContext.mAppContext, 0);
            String imei1 = getIMEI(AppContext.mAppContext, 1);
            // Joins the slots as "A,B" when both are present, "A," when only slot 0 is present,
            // "B" when only slot 1 is present, and "" when neither is.
            String imei = (TextUtils.isEmpty(imei0) ? "" : imei0 + ",") + (TextUtils.isEmpty(imei1) ? "" : imei1);
            Log.d("new_mac_address", "imei : " + imei);
            String androidId = getANDROIDID(AppContext.mAppContext);
            Log.d("new_mac_address", "androidId : " + androidId);
            //过滤只由0和-组成的无效值，改用随机值
            String basicInfo = imei + androidId;
            try{
                // When the combined source is empty or only zeros and dashes, a random
                // 32-character string is hashed instead, so such devices don't all end up with one
                // shared digest.
                if(TextUtils.isEmpty(basicInfo) || TextUtils.isEmpty(basicInfo.replace("0","").replace("-","").trim())){
                    basicInfo = getNumSmallLetter(32);
                }
            }catch (Exception e) {

            }

            String md5 = MD5Utils.getStringMD5(basicInfo);

            Log.d("new_mac_address", "MD5 : " + md5);
            // Storing the digest means later calls return it from readDevice without recomputing.
            whiteDevice("STR_NEW_MAC", md5);
            return md5;
        }

        //命中该固定值时重新生成随机值
        if(STR_NEW_MAC.equals("1e4a1b03d1b6cd8a174a826f76e009f4")){
            STR_NEW_MAC = getNumSmallLetter(32);
            whiteDevice("STR_NEW_MAC", STR_NEW_MAC);
        }
        return STR_NEW_MAC;
    }

    /**
     * Works like the fallback path of getNewMac, but skips the OAID and also mixes in getMax and
     * extraMacSource. The argument affects only the first computation: once STR_OLD_MAC is stored,
     * it is returned whatever argument is passed.
     */
    public static String getMac(String extraMacSource) {
        String STR_OLD_MAC = readDevice("STR_OLD_MAC");
        if (TextUtils.isEmpty(STR_OLD_MAC)) {
            String imei0 = getIMEI(AppContext.mAppContext, 0);
            String imei1 = getIMEI(AppContext.mAppContext, 1);
            String imei = (TextUtils.isEmpty(imei0) ? "" : imei0 + ",") + (TextUtils.isEmpty(imei1) ? "" : imei1);
            Log.d("mac_address", "imei : " + imei);
            String androidId = getANDROIDID(AppContext.mAppContext);
            Log.d("mac_address", "androidId : " + androidId);
            String max = getMax(AppContext.mAppContext);
            Log.d("mac_address", "max : " + max);

            String deviceSource = imei + androidId + max + (TextUtils.isEmpty(extraMacSource) ? "" : extraMacSource);
            String md5 = MD5Utils.getStringMD5(deviceSource);

            Log.d("mac_address", "MD5 : " + md5);
            whiteDevice("STR_OLD_MAC", md5);
            return md5;
        }

        return STR_OLD_MAC;
    }

    /**
     * 根据系统版本获取唯一识别值
     */
    public static void getDeviceUniqueValue(final Context context, final DeviceUniqueValueInter inter) {
        // Only above Android 9 (P) is the OAID tried; older versions go straight to the hash of
        // the hardware-derived values.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            String oaid = DeviceUtils.getUmengOaid(context);
            if (!TextUtils.isEmpty(oaid)) {
                inter.getSuccess(oaid);
            } else {
                // new Handler() binds to the calling thread's Looper, so this path needs a thread
                // that has one. After 3000 ms the OAID is read again, and if it is still empty the
                // hash is delivered instead.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String oaid = DeviceUtils.getUmengOaid(context);
                        inter.getSuccess(TextUtils.isEmpty(oaid) ? getDeviceUniqueValue("") : oaid);
                    }
                }, 3000);
            }
        } else {
            inter.getSuccess(getDeviceUniqueValue(""));
        }
    }

    /**
     * Unlike getMac, the digest itself is never stored, so each call hashes again; the inputs
     * still come from the cached getters.
     */
    public static String getDeviceUniqueValue(String extraMacSource) {
        String imei0 = getIMEI(AppContext.mAppContext, 0);
        String imei1 = getIMEI(AppContext.mAppContext, 1);
        String imei = (TextUtils.isEmpty(imei0) ? "" : imei0 + ",") + (TextUtils.isEmpty(imei1) ? "" : imei1);
        String androidId = getANDROIDID(AppContext.mAppContext);
        String max = getMax(AppContext.mAppContext);

        String deviceSource = imei + androidId + max + extraMacSource;
        String md5 = MD5Utils.getStringMD5(deviceSource);

        return md5;
    }

    public static String getIMEI(Context context, int slotId) {
        // The cache key is per slot; for example, slot 1 uses "STR_SLOTID_1".
        String STR_SLOTID = "STR_SLOTID_" + slotId;
        try {
            String STR_IMEI = readDevice(STR_SLOTID);
            if (TextUtils.isEmpty(STR_IMEI)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                Class<?> clazz = telephonyManager.getClass();
                // getImei(int) is looked up by reflection. Any failure, such as a missing method
                // or an exception from the call, goes to the catch block, which stores "default".
                Method method = clazz.getMethod("getImei", int.class);
                String imei = (String) method.invoke(telephonyManager, slotId);
                if (TextUtils.isEmpty(imei)) {
                    // "default" marks an empty or failed lookup, so later calls return "" without
                    // querying the TelephonyManager again.
                    whiteDevice(STR_SLOTID, "default");
                    return "";
                }

                whiteDevice(STR_SLOTID, imei);
                return imei;
            }
            //这里判断有值，但是是原来逻辑返回的"",异常，则返回""
            if ("default".equals(STR_IMEI)) {
                return "";
            }
            return STR_IMEI;
        } catch (Exception ex) {
            whiteDevice(STR_SLOTID, "default");
        }

        return "";
    }

    /**
     * Fills the per-slot cache for slots 0 and 1 ahead of time and ignores any exception.
     */
    public static void initIMEI(Context context) {
        try {
            getIMEI(context, 0);
            getIMEI(context, 1);
        } catch (Exception ex) {

        }
    }

    public static String getANDROIDID(Context context) {

        String KEY_PRIVACY_ANDROID_ID = readDevice("KEY_PRIVACY_ANDROID_ID");

        if (TextUtils.isEmpty(KEY_PRIVACY_ANDROID_ID)) {
            // The Android ID is read through SettingSystemHook rather than Settings directly. On
            // the first miss, the fetched value is written to both stores.
            KEY_PRIVACY_ANDROID_ID = SettingSystemHook.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            whiteDevice("KEY_PRIVACY_ANDROID_ID", KEY_PRIVACY_ANDROID_ID);
            return KEY_PRIVACY_ANDROID_ID;
        }

        return KEY_PRIVACY_ANDROID_ID;
    }

    public static String getMax(Context context) {
        String STR_SLOTID_MAX = readDevice("STR_SLOTID_MAX");

        if (TextUtils.isEmpty(STR_SLOTID_MAX)) {
            String md5 = "";
            if (TextUtils.isEmpty(md5)) {
                return "";
            }

            STR_SLOTID_MAX = md5.replace(":", "");
            whiteDevice("STR_SLOTID_MAX", STR_SLOTID_MAX);
        }

        return STR_SLOTID_MAX;
    }

    /**
     * Returns "02:00:00:00:00:00" when there is no WifiManager and null when connection info is
     * unavailable; neither of these is stored. Otherwise it stores and returns the address,
     * upper-cased.
     */
    public static String getMacDefault(Context context) {
        if (context == null) {
            return "";
        }
        String STR_SLOTID_MAX = readDevice("STR_SLOTID_MAX_DEFAULT");
        if (TextUtils.isEmpty(STR_SLOTID_MAX)) {
            WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiMan == null) {
                return "02:00:00:00:00:00";
            }
            WifiInfo wifiInf = null;
            try {
                wifiInf = wifiMan.getConnectionInfo();
            } catch (Exception ex) {

            }

            if (wifiInf == null) {
                return null;
            }
            String macAddress = WifiInfoHook.getMacAddress(wifiInf);
            if (!TextUtils.isEmpty(macAddress)) {
                // Locale.ENGLISH makes the upper-casing independent of the device language.
                macAddress = macAddress.toUpperCase(Locale.ENGLISH);
            }

            whiteDevice("STR_SLOTID_MAX_DEFAULT", macAddress);
            return macAddress;
        }
        return STR_SLOTID_MAX;
    }

    /**
     * Reads the first line of the wlan0 address file. On an IOException it falls back to
     * "02:00:00:00:00:00" and stores that too, so a failed read is repeated on every later call.
     */
    public static String getMacAddress() {
        String STR_SLOTID_MAC_ADDRESS = readDevice("STR_SLOTID_MAC_ADDRESS");
        if (TextUtils.isEmpty(STR_SLOTID_MAC_ADDRESS)) {
            try {
                File file = new File("/sys/class/net/wlan0/address");
                BufferedReader buf = new BufferedReader(new FileReader(file));
                String line = buf.readLine();
                STR_SLOTID_MAC_ADDRESS = line;
            } catch (IOException e) {
                e.printStackTrace();
                STR_SLOTID_MAC_ADDRESS = "02:00:00:00:00:00";
            }
            whiteDevice("STR_SLOTID_MAC_ADDRESS", STR_SLOTID_MAC_ADDRESS);
        }

        return STR_SLOTID_MAC_ADDRESS;
    }

    /**
     * Scans the network interfaces for wlan0 and formats its hardware address as upper-case hex
     * separated by colons. Returns "" without storing anything when wlan0 has no hardware address;
     * otherwise it stores whatever str holds after the scan.
     */
    public static String getMacFromHardware() {
        String str = readDevice("STR_MAC_FROM_HARD_WARE");
        if (TextUtils.isEmpty(str)) {
            try {
                for (NetworkInterface nif : Collections
                        .list(NetworkInterface.getNetworkInterfaces())) {
                    if (!nif.getName().equalsIgnoreCase("wlan0"))
                        continue;

                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X turns each byte into two upper-case hex digits, negative bytes
                        // included; for example, -1 gives "FF", so {0x0A, -1} becomes "0A:FF:"
                        // before the trim.
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        // Removes the trailing colon left by the loop.
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    if (TextUtils.isEmpty(res1.toString())) {
                        str = "";
                    } else {
                        str = res1.toString();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            whiteDevice("STR_MAC_FROM_HARD_WARE", str);
        }

        return str;
    }

    private static boolean ifIsFenShen(Context context) {
        Log.d("mac_address", "checkPkg : " + checkPkg(context));
        return checkPkg(context);
    }

    /**
     * 检测已安装应用中是否有多个与当前包名相同的应用
     */
    private static boolean checkPkg(Context context) {
        if (context == null) {
            return false;
        }
        try {
            String packageName = context.getPackageName();
            // A count above 1 means the current package name appears more than once among the
            // installed packages.
            Iterator<PackageInfo> iterator = context.getPackageManager().getInstalledPackages(0).iterator();
            int count = 0;
            while (iterator.hasNext()) {
                if (packageName.equals(iterator.next().packageName)) {
                    count++;
                }
            }
            if (count > 1) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or "" when there
     * is none or a SocketException occurs.
     */
    public static String getIpAddress() {

        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (ip instanceof Inet4Address && !ip.isLoopbackAddress()) {
                        String ipStr = ip.getHostAddress();
                        return ipStr;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getNumSmallLetter(int length) {

        StringBuffer sBuffer = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // For each position, a coin flip chooses either a lowercase letter (97 is 'a', giving
            // 'a' to 'z') or a digit from 0 to 9.
            if (random.nextInt(2) % 2 == 0) {
                sBuffer.append((char) (random.nextInt(26) + 97));
            } else {
                sBuffer.append(random.nextInt(10));
            }

        }
        return sBuffer.toString();
    }

    public static String getLocalCountry() {
        return AppContext.mAppContext.getResources().getConfiguration().locale.getCountry();
    }

    public static boolean isCloned1(Context application) {
        try {
            // Takes the parent of the files directory, then its parent through "..", and reports
            // whether that directory is writable; any exception gives false.
            String apkPath = application.getFilesDir().getParent();
            File file = new File(apkPath + File.separator + "..");
            return file.canWrite();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 检测多开可能性2：context目录是否含有多开关键词
     */
    public static boolean isCloned2(Context application) {
        try {
            // Each entry in packageNames is matched as a plain substring of the files directory
            // path.
            String path = application.getFilesDir().getPath();
            for (String s : packageNames) {
                if (path.contains(s)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 检测多开可能性3：应用maps信息是否含有多开关键词
     */
    public static boolean isCloned3() {
        try {
            // Each line of this process's memory map is checked for any name in packageNames; the
            // first hit returns true.
            BufferedReader br = new BufferedReader(new FileReader("/proc/self/maps"));
            String s;
            while ((s = br.readLine()) != null) {
                for (String ss : packageNames) {
                    if (s.contains(ss)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * The substrings that isCloned2 and isCloned3 search for.
     */
    private static String[] packageNames = new String[]{
            "com.bly.dkplat",
            "com.by.chaos",
            "com.lbe.parallel",
            "com.excelliance.dualaid",
            "com.lody.virtual",
            "com.qihoo.magic",
            "com.dual.dualgenius",
            "com.jiubang.commerce.gomultiple",
            "info.red.virtual"
    };

    public static void notifyGalleryUpdate(Context context, String filePath) {
        File file = new File(filePath);

        // Before Android 10 (Q), a scan broadcast is sent and the toast shows at once. From Q on,
        // MediaScannerConnection scans the file as image/jpeg and shows the toast in its
        // completion callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(file));
            context.sendBroadcast(mediaScanIntent);

            BaseToastUtils.getInstance().showToast("保存成功，请在相册中查看哦~");
        } else {
            MediaScannerConnection.scanFile(context,
                new String[]{file.getAbsolutePath()},
                new String[]{"image/jpeg"},
                (path, uri) -> {
                    BaseToastUtils.getInstance().showToast("保存成功，请在相册中查看哦~");
                });
        }
    }

    /**
     * 获取设备等级
     * @param context 上下文
     * @return 设备等级，3低端、2中端、1中高端、0高端
     */
    public static int getDeviceLevel(Context context) {
        DevicePerformanceUtils.DeviceLevel level = DevicePerformanceUtils.getDeviceLevel(context);
        // The numbers run opposite to performance, with 3 for LOW and 0 for HIGH; any other level
        // also gives 0.
        switch (level) {
            case LOW:
                return 3; // 低端机
            case MEDIUM:
                return 2; // 中端机
            case MEDIUM_HIGH:
                return 1; // 中高端机
            case HIGH:
                return 0; // 高端机
            default:
                return 0;
        }
    }

    /**
     * 根据设备性能动态获取最大并发渲染礼物数量
     * @param context 上下文
     * @param defaultCount 基础数量
     * @return 根据设备性能调整后的数量
     */
    public static int getMaxConcurrentGiftCount(Context context, int defaultCount) {
        try {
            DevicePerformanceUtils.DeviceLevel level = DevicePerformanceUtils.getDeviceLevel(context);
            int recommendedCount;

            // Scales defaultCount by level and rounds up; for example, a defaultCount of 5 gives
            // ceil(1.5)=2 on LOW and ceil(2.5)=3 on MEDIUM. Any other level uses the 0.8 factor.
            switch (level) {
                case LOW:
                    recommendedCount = (int) Math.ceil(defaultCount * 0.3);
                    break;
                case MEDIUM:
                    recommendedCount = (int) Math.ceil(defaultCount * 0.5);
                    break;
                case MEDIUM_HIGH:
                    recommendedCount = (int) Math.ceil(defaultCount * 0.8);
                    break;
                case HIGH:
                    recommendedCount = defaultCount;
                    break;
                default:
                    recommendedCount = (int) Math.ceil(defaultCount * 0.8);
                    break;
            }

            // Keeps the result at least 1, so even a defaultCount of 0 gives 1. If an exception
            // occurs, the unscaled defaultCount is returned.
            return Math.max(recommendedCount, 1);
        } catch (Exception e) {
            return defaultCount;
        }
    }

}
