/*
 * Scores the device from 22 to 100 from six hardware readings: CPU core count, total RAM, real
 * screen pixels, API level, 64-bit ABI support and peak CPU frequency. It then sorts that score
 * into a DeviceLevel. getDeviceScore adds the points once and keeps the sum in a static cache, and
 * getDeviceLevel maps that sum through the thresholds and caches the level. The name, concurrency
 * and logging helpers all read through those two methods. The hardware getters read /sys and
 * Android system services directly and return defaults or sentinels when a read fails, so a failed
 * read changes a score rather than aborting it.
 */
package com.brarofen.android.uitl.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * 设备性能评估工具类
 * 通过多维度参数计算设备性能评分，用于判断高低端机型
 */
public class DevicePerformanceUtils {
    
    private static final String TAG = "DevicePerformance";
    
    /**
     * 设备性能等级枚举
     */
    public enum DeviceLevel {
        LOW,        // 低端机 (score < 55)
        MEDIUM,     // 中端机 (score 55-69)
        MEDIUM_HIGH,// 中高端机 (score 70-84)
        HIGH        // 高端机 (score >= 85)
    }
    
    // 评分权重
    private static final int WEIGHT_CPU_CORES = 15;
    private static final int WEIGHT_MEMORY = 30;
    private static final int WEIGHT_SCREEN = 15;
    private static final int WEIGHT_ANDROID_VERSION = 10;
    private static final int WEIGHT_64BIT = 5;
    private static final int WEIGHT_CPU_FREQ = 25;
    
    // 性能等级阈值
    private static final int THRESHOLD_HIGH = 85;
    private static final int THRESHOLD_MEDIUM_HIGH = 70;
    private static final int THRESHOLD_MEDIUM = 55;
    
    // 缓存数据
    private static int cachedScore = -1;
    /**
     * cachedScore uses -1 to mean not yet computed, and cachedLevel uses null for the same. Once
     * set, neither is ever reset, so later calls return the first result for the rest of the
     * process whatever Context is passed.
     */
    private static DeviceLevel cachedLevel = null;
    
    private DevicePerformanceUtils() {
    }
    
    // ==================== 核心API ====================
    
    /**
     * 获取设备性能等级
     * @param context 上下文
     * @return 设备性能等级
     */
    public static DeviceLevel getDeviceLevel(@NonNull Context context) {
        if (cachedLevel != null) {
            return cachedLevel;
        }
        
        int score = getDeviceScore(context);
        
        // Thresholds are tested from the highest down and the first match wins. For example, a
        // score of 72 fails 85, passes 70 and becomes MEDIUM_HIGH, while 54 falls through to LOW.
        if (score >= THRESHOLD_HIGH) {
            cachedLevel = DeviceLevel.HIGH;
        } else if (score >= THRESHOLD_MEDIUM_HIGH) {
            cachedLevel = DeviceLevel.MEDIUM_HIGH;
        } else if (score >= THRESHOLD_MEDIUM) {
            cachedLevel = DeviceLevel.MEDIUM;
        } else {
            cachedLevel = DeviceLevel.LOW;
        }
        
        return cachedLevel;
    }
    
    /**
     * 获取设备性能等级描述字符串
     */
    @NonNull
    public static String getDeviceLevelName(@NonNull Context context) {
        DeviceLevel level = getDeviceLevel(context);
        switch (level) {
            case HIGH: return "高端机";
            case MEDIUM_HIGH: return "中高端机";
            case MEDIUM: return "中端机";
            case LOW: 
            default: return "低端机";
        }
    }
    
    /**
     * 获取设备性能评分（满分100）
     */
    public static int getDeviceScore(@NonNull Context context) {
        // The >= 0 test works because a real sum is at least 22 (5+5+5+2+0+5): every part except
        // the 64-bit one has a floor above zero.
        if (cachedScore >= 0) {
            return cachedScore;
        }
        
        // Example: 8 cores (15), 8192 MB RAM (20), a 1080x2400 screen of 2,592,000 pixels (10),
        // API 33 (10), 64-bit (5) and a 2841 MHz peak (18) give 78, which getDeviceLevel turns
        // into MEDIUM_HIGH.
        int score = 0;
        score += calculateCpuCoreScore();           // 0-15分
        score += calculateMemoryScore(context);     // 0-30分
        score += calculateScreenScore(context);     // 0-15分
        score += calculateAndroidVersionScore();    // 0-10分
        score += calculate64BitScore();             // 0-5分
        score += calculateCpuFreqScore();           // 0-25分
        
        cachedScore = score;
        return score;
    }
    
    /**
     * 获取建议的最大并发任务数
     */
    public static int getSuggestedMaxConcurrent(@NonNull Context context) {
        DeviceLevel level = getDeviceLevel(context);
        switch (level) {
            case HIGH: return 6;
            case MEDIUM_HIGH: return 4;
            case MEDIUM: return 2;
            case LOW:
            default: return 1;
        }
    }
    
    // ==================== 评分计算方法 ====================
    
    private static int calculateCpuCoreScore() {
        int cores = getNumberOfCPUCores();
        if (cores >= 8) return 15;
        if (cores >= 6) return 10;
        return 5;
    }
    
    private static int calculateMemoryScore(@NonNull Context context) {
        long totalMemory = getTotalRAM(context);
        // totalMemory is in MB, so 12 * 1024 is 12288 MB. A failed read returns 0 and lands on the
        // 5-point floor.
        if (totalMemory >= 12 * 1024) return 30;  // >=12GB
        if (totalMemory >= 8 * 1024) return 20;   // >=8GB
        if (totalMemory >= 6 * 1024) return 12;   // >=6GB
        return 5;
    }
    
    private static int calculateScreenScore(@NonNull Context context) {
        int[] size = getScreenSize(context);
        // The score uses width times height, so orientation does not change it. The 1080x1920
        // fallback from getScreenSize gives exactly 2,073,600 pixels and scores 10.
        int pixels = size[0] * size[1];
        if (pixels >= 3686400) return 15;  // >=2560*1440
        if (pixels >= 2073600) return 10;  // >=1920*1080
        return 5;
    }
    
    private static int calculateAndroidVersionScore() {
        if (Build.VERSION.SDK_INT >= 33) return 10;  // Android 13+
        if (Build.VERSION.SDK_INT >= 30) return 7;   // Android 11+
        if (Build.VERSION.SDK_INT >= 26) return 5;   // Android 8+
        return 2;
    }
    
    private static int calculate64BitScore() {
        return is64Bit() ? 5 : 0;
    }
    
    private static int calculateCpuFreqScore() {
        long maxFreq = getCPUMaxFrequency();
        if (maxFreq >= 3000) return 25;  // >=3.0GHz
        if (maxFreq >= 2500) return 18;  // >=2.5GHz
        if (maxFreq >= 2000) return 12;  // >=2.0GHz
        // getCPUMaxFrequency returns -1 when no frequency file is readable. An unknown frequency
        // therefore scores 10, more than the 5 given to a known clock below 2000 MHz.
        if (maxFreq > 0) return 5;
        return 10;
    }
    
    // ==================== 硬件信息获取方法 ====================
    
    /**
     * 获取CPU核心数
     */
    public static int getNumberOfCPUCores() {
        try {
            File dir = new File("/sys/devices/system/cpu/");
            // Only entries named cpu followed by digits count, which skips siblings such as
            // cpufreq or cpuidle. A null or empty listing, or an exception, falls through to
            // availableProcessors.
            File[] files = dir.listFiles(pathname -> Pattern.matches("cpu[0-9]+", pathname.getName()));
            if (files != null && files.length > 0) {
                return files.length;
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed to get CPU cores from sys", e);
        }
        return Runtime.getRuntime().availableProcessors();
    }
    
    /**
     * 获取总内存（MB）
     */
    public static long getTotalRAM(@NonNull Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            // totalMem is in bytes, and two integer divisions give whole MB. For example,
            // 8,000,000,000 bytes becomes 7629 MB, which scores 12 rather than 20. A null
            // ActivityManager throws a NullPointerException, which is caught below and yields 0.
            return memInfo.totalMem / 1024 / 1024;
        } catch (Exception e) {
            Log.w(TAG, "Failed to get total RAM", e);
            return 0;
        }
    }
    
    /**
     * 获取屏幕尺寸 [width, height]
     */
    @NonNull
    public static int[] getScreenSize(@NonNull Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int[] size = new int[2];
            
            DisplayMetrics metrics = new DisplayMetrics();
            // getRealMetrics reports the full display, including areas under the system bars, so
            // the pixel count is the panel's and not the app window's.
            wm.getDefaultDisplay().getRealMetrics(metrics);
            size[0] = metrics.widthPixels;
            size[1] = metrics.heightPixels;
            return size;
        } catch (Exception e) {
            Log.w(TAG, "Failed to get screen size", e);
            return new int[]{1080, 1920};
        }
    }
    
    /**
     * 是否64位系统
     */
    public static boolean is64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
    
    /**
     * 获取CPU最大频率（MHz）
     */
    public static long getCPUMaxFrequency() {
        int cores = getNumberOfCPUCores();
        long maxFreq = 0;
        
        // Cores are assumed to be numbered cpu0 to cpuN-1 from the count above. cpuinfo_max_freq
        // is read first, and the break fires only when a path raises the running maximum, so
        // scaling_max_freq is read only when the first file did not exceed it.
        for (int i = 0; i < cores; i++) {
            String[] paths = {
                "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq",
                "/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_max_freq"
            };
            
            for (String path : paths) {
                long freq = readCpuFreqFromFile(path);
                if (freq > maxFreq) {
                    maxFreq = freq;
                    break;
                }
            }
        }
        
        // -1 means no readable frequency, and it reaches both the scoring and the log and summary
        // output.
        return maxFreq > 0 ? maxFreq : -1;
    }
    
    private static long readCpuFreqFromFile(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            if (line != null && !line.isEmpty()) {
                // The sysfs value is in kHz, and dividing by 1000 gives MHz, for example 2841600
                // becomes 2841. Missing files, empty lines and non-numeric text yield 0, which
                // never raises the maximum.
                return Long.parseLong(line.trim()) / 1000;
            }
        } catch (IOException | NumberFormatException e) {
            // ignore
        }
        return 0;
    }
    
    // ==================== 日志打印方法 ====================
    
    /**
     * 打印设备详细信息到控制台
     */
    public static void logDeviceInfo(@NonNull Context context) {
        Log.d(TAG, "====== Device Info ======");
        Log.d(TAG, "Brand: " + Build.BRAND);
        Log.d(TAG, "Model: " + Build.MODEL);
        Log.d(TAG, "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        Log.d(TAG, "CPU Cores: " + getNumberOfCPUCores());
        Log.d(TAG, "CPU Max Freq: " + getCPUMaxFrequency() + " MHz");
        Log.d(TAG, "64-bit: " + is64Bit());
        Log.d(TAG, "Total RAM: " + getTotalRAM(context) + " MB");
        int[] screen = getScreenSize(context);
        Log.d(TAG, "Screen: " + screen[0] + "x" + screen[1]);
        Log.d(TAG, "【Device Score】: " + getDeviceScore(context));
        Log.d(TAG, "【Device Level】: " + getDeviceLevel(context));
        Log.d(TAG, "【Suggested Max Concurrent】: " + getSuggestedMaxConcurrent(context));
        Log.d(TAG, "=========================");
    }
    
    /**
     * 获取设备信息摘要
     */
    @NonNull
    public static String getDeviceSummary(@NonNull Context context) {
        // The level prints as its enum name, such as MEDIUM_HIGH, and the frequency may show -1.
        // RAM, cores and frequency are read fresh on each call, while score and level come from
        // the cache.
        return String.format(
            "%s %s | %dMB | %d核 | %dMHz | 评分:%d | %s",
            Build.BRAND, Build.MODEL,
            getTotalRAM(context),
            getNumberOfCPUCores(),
            getCPUMaxFrequency(),
            getDeviceScore(context),
            getDeviceLevel(context)
        );
    }
}
