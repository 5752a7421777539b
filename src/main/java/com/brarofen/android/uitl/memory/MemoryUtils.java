/*
 * Reads Java heap, native heap and system memory figures and turns them into a 0 to 100 pressure
 * score, a four-step MemoryState and a yes/no gate for playing SVGA. All system-level reads go
 * through getSystemMemoryInfo, which returns null on failure; its callers then fall back to 0,
 * NORMAL or false. allowPlaySvga chains the low-memory flag, the MemoryState and a real trial
 * allocation, and stops at the first failing step. Nothing is cached, so every call queries the
 * runtime and ActivityManager again.
 */
package com.brarofen.android.uitl.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 内存监控工具类
 * 用于判断当前内存状态，防止内存不足时进行大内存操作
 */
public class MemoryUtils {
    
    private static final String TAG = "MemoryUtils";
    
    // 内存状态枚举
    public enum MemoryState {
        NORMAL,      // 正常
        MODERATE,    // 中等
        LOW,         // 低
        CRITICAL     // 危险
    }
    
    // 内存压力阈值
    private static final float WEIGHT_JAVA_HEAP = 0.6f;    // Java堆权重
    private static final float WEIGHT_NATIVE = 0.25f;      // Native堆权重
    private static final float PRESSURE_LOW_MEMORY = 30f;  // 系统低内存压力值
    private static final float PRESSURE_NEAR_THRESHOLD = 15f; // 接近阈值压力值
    
    // 内存分配测试块大小（MB）
    private static final int ALLOCATION_TEST_SIZE_MB = 50;
    
    private MemoryUtils() {
    }
    
    // ==================== 核心API ====================
    
    /**
     * 获取Java堆内存使用率（0-100）
     */
    public static float getJavaHeapUsagePercent() {
        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();
        // Used memory is the current heap's total minus its free space, divided by the heap
        // ceiling maxMemory. For example, 128 MB used against a 256 MB limit gives 50.
        return (float) usedMemory * 100f / maxMemory;
    }
    
    /**
     * 获取综合内存压力（0-100）
     */
    public static float getMemoryPressurePercent(@NonNull Context context) {
        float score = 0f;
        
        // Java堆
        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();
        // The heap share adds at most 60 points (100 × 0.6).
        score += (float) usedMemory * 100f / maxMemory * WEIGHT_JAVA_HEAP;
        
        // Native堆
        long nativeAllocated = Debug.getNativeHeapAllocatedSize();
        // Native bytes are measured against twice the Java heap limit and then weighted by 0.25.
        // For example, 128 MB native with a 256 MB limit is 25% of 512 MB and adds 6.25. This term
        // can pass 25 points once native use exceeds twice the limit.
        score += (float) nativeAllocated * 100f / (maxMemory * 2) * WEIGHT_NATIVE;
        
        // 系统压力
        score += calculateSystemPressure(context);
        
        // Example: 50% heap (30), the native 6.25 above and near-threshold system pressure (15)
        // give 51.25. The cap matters only when the terms sum past 100.
        return Math.min(100f, score);
    }
    
    private static float calculateSystemPressure(@NonNull Context context) {
        ActivityManager.MemoryInfo memInfo = getSystemMemoryInfo(context);
        if (memInfo == null) return 0f;
        // lowMemory is checked before the near-threshold test. Free memory under twice the system
        // threshold adds 15, for example 350 MB free against a 200 MB threshold.
        if (memInfo.lowMemory) return PRESSURE_LOW_MEMORY;
        if (memInfo.availMem < memInfo.threshold * 2) return PRESSURE_NEAR_THRESHOLD;
        return 0f;
    }
    
    /**
     * 判断系统是否处于低内存状态
     */
    public static boolean isSystemLowMemory(@NonNull Context context) {
        ActivityManager.MemoryInfo memInfo = getSystemMemoryInfo(context);
        return memInfo != null && memInfo.lowMemory;
    }
    
    /**
     * 获取当前内存状态
     */
    @NonNull
    public static MemoryState getMemoryState(@NonNull Context context) {
        ActivityManager.MemoryInfo memInfo = getSystemMemoryInfo(context);
        if (memInfo == null) return MemoryState.NORMAL;
        
        if (memInfo.lowMemory) return MemoryState.CRITICAL;
        // threshold * 1.5 is computed as a double, so the byte comparison cannot overflow. With a
        // 200 MB threshold, 250 MB free is LOW, 350 MB is MODERATE and 400 MB or more is NORMAL.
        // CRITICAL comes only from the system lowMemory flag.
        if (memInfo.availMem < memInfo.threshold * 1.5) return MemoryState.LOW;
        if (memInfo.availMem < memInfo.threshold * 2) return MemoryState.MODERATE;
        
        return MemoryState.NORMAL;
    }
    
    /**
     * 检查是否可以安全进行大内存分配
     * 
     * @param requiredSizeMB 需要分配的内存大小（MB）
     * @return true 表示可以安全分配
     */
    public static boolean canAllocateMemory(int requiredSizeMB) {
        try {
            // Megabytes become bytes here, so 50 becomes 52,428,800. The array comes from the Java
            // heap, so this probes heap headroom rather than system RAM. The array is dropped on
            // return, and only an OutOfMemoryError produces false.
            int size = requiredSizeMB * 1024 * 1024;
            byte[] testArr = new byte[size];
            testArr[0] = 1;
            testArr[size - 1] = 1;
            return true;
        } catch (OutOfMemoryError e) {
            return false;
        }
    }
    
    /**
     * 检查是否允许播放 SVGA（综合内存判断）
     * <p>
     * 判断逻辑：
     * 1. 系统是否处于低内存状态
     * 2. 内存状态是否为 CRITICAL
     * 3. 是否能分配 50M 内存
     */
    public static boolean allowPlaySvga(@NonNull Context context) {
        // 1. 检查系统低内存状态
        if (isSystemLowMemory(context)) {
            Log.w(TAG, "系统低内存，禁止播放 SVGA");
            return false;
        }
        
        // 2. 检查内存状态
        MemoryState state = getMemoryState(context);
        // The checks run cheapest first, so the 50 MB trial allocation happens only after both
        // system checks pass.
        if (state == MemoryState.CRITICAL) {
            Log.w(TAG, "内存状态危险，禁止播放 SVGA");
            return false;
        }
        
        // 3. 检查是否能分配 50M 内存
        if (!canAllocateMemory(ALLOCATION_TEST_SIZE_MB)) {
            Log.w(TAG, "内存分配测试失败，内存不足" + ALLOCATION_TEST_SIZE_MB + "M，禁止播放 SVGA");
            return false;
        }
        
        return true;
    }
    
    /**
     * 获取详细内存信息
     */
    @NonNull
    public static MemoryInfo getMemoryInfo(@NonNull Context context) {
        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();
        long nativeAllocated = Debug.getNativeHeapAllocatedSize();
        
        ActivityManager.MemoryInfo sysMemInfo = getSystemMemoryInfo(context);
        
        // Bytes become MB through float division by 1024 twice, which keeps fractions. The heap
        // percent uses the same formula as getJavaHeapUsagePercent. Without system info, available
        // memory reads 0 and the low flag reads false.
        return new MemoryInfo(
            (float) maxMemory / 1024 / 1024,
            (float) usedMemory / 1024 / 1024,
            (float) usedMemory * 100 / maxMemory,
            (float) nativeAllocated / 1024 / 1024,
            sysMemInfo != null ? (float) sysMemInfo.availMem / 1024 / 1024 : 0,
            sysMemInfo != null && sysMemInfo.lowMemory
        );
    }
    
    @Nullable
    private static ActivityManager.MemoryInfo getSystemMemoryInfo(@NonNull Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A null service or any exception during the lookup ends in null, which every caller
            // here handles.
            if (am != null) {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(info);
                return info;
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed to get system memory info", e);
        }
        return null;
    }
    
    // ==================== 日志方法 ====================
    
    /**
     * 打印当前内存状态到控制台
     */
    public static void logMemoryStatus(@NonNull Context context) {
        MemoryInfo info = getMemoryInfo(context);
        Log.d(TAG, "====== 内存状态 ======");
        Log.d(TAG, String.format("Java堆: %.1f / %.1f MB (%.1f%%)", 
            info.javaHeapUsedMB, info.javaHeapMaxMB, info.javaHeapPercent));
        Log.d(TAG, String.format("Native堆: %.1f MB", info.nativeUsedMB));
        Log.d(TAG, String.format("系统可用: %.1f MB", info.systemAvailableMB));
        Log.d(TAG, String.format("系统低内存: %b", info.isSystemLowMemory));
        // Pressure comes from a separate query, so it can reflect a slightly later moment than the
        // figures above.
        Log.d(TAG, String.format("危险程度: %.1f%%", getMemoryPressurePercent(context)));
        Log.d(TAG, "======================");
    }
    
    /**
     * 内存信息数据类
     */
    public static class MemoryInfo {
        /**
         * These public final fields hold one snapshot, in MB and percent, as built by
         * getMemoryInfo.
         */
        public final float javaHeapMaxMB;
        public final float javaHeapUsedMB;
        public final float javaHeapPercent;
        public final float nativeUsedMB;
        public final float systemAvailableMB;
        public final boolean isSystemLowMemory;
        
        public MemoryInfo(float javaHeapMaxMB, float javaHeapUsedMB, float javaHeapPercent,
                         float nativeUsedMB, float systemAvailableMB, boolean isSystemLowMemory) {
            this.javaHeapMaxMB = javaHeapMaxMB;
            this.javaHeapUsedMB = javaHeapUsedMB;
            this.javaHeapPercent = javaHeapPercent;
            this.nativeUsedMB = nativeUsedMB;
            this.systemAvailableMB = systemAvailableMB;
            this.isSystemLowMemory = isSystemLowMemory;
        }
        
        @NonNull
        @Override
        public String toString() {
            // The heap prints as used/max, and every figure is rounded to one decimal.
            return String.format(
                "MemoryInfo{heap=%.1f/%.1f MB (%.1f%%), native=%.1f MB, sysAvail=%.1f MB, lowMem=%b}",
                javaHeapUsedMB, javaHeapMaxMB, javaHeapPercent,
                nativeUsedMB, systemAvailableMB, isSystemLowMemory
            );
        }
    }
}
