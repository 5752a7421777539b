/*
 * Resolves three boolean memory-optimization switches from configuration read through
 * MmkvConfigUtils, each with its own default: true for the main and group switches, false for the
 * comment-list switch. A global debug override, when non-null, wins over everything. Otherwise the
 * first read of a switch stores its value in a volatile cache slot and later reads return that
 * slot. Nothing in this class clears the slots, so a changed config value is not picked up again
 * within the same process.
 */
package com.brarofen.android.config;

import android.content.Context;

import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;

/**
 * 规则：优先级 debug 覆盖 > 缓存值 > MMKV 配置
 */
public final class MemoryOptSwitchByYujun {

    public static final String MMKV_KEY = "memory_opt_enable";
    public static final String MMKV_KEY_COMMLIST = "memory_opt_enable_commlist";
    public static final String MMKV_KEY_GROUP = "memory_opt_enable_group";

    private static volatile Boolean sCachedEnabled;
    private static volatile Boolean sCachedCommlistEnabled;
    private static volatile Boolean sCachedGroupEnabled;
    /**
     * Null means no override; setting it back to null returns every switch to its cached or
     * configured value.
     */
    private static volatile Boolean sDebugOverride;

    private MemoryOptSwitchByYujun() {
    }

    public static void setDebugOverride(Boolean enabled) {
        sDebugOverride = enabled;
    }

    public static boolean isEnabled() {
        return resolveSwitch(MMKV_KEY, true, CacheSlot.ENABLED);
    }

    public static boolean isCommlistEnabled() {
        return resolveSwitch(MMKV_KEY_COMMLIST, false, CacheSlot.COMMLIST);
    }

    public static boolean isGroupEnabled(Context context) {
        return resolveSwitch(MMKV_KEY_GROUP, true, CacheSlot.GROUP);
    }

    /**
     * Double-checked read: the unlocked cache check avoids taking the lock once a value exists,
     * and the second check inside the lock stops two threads that both missed from each reading
     * the config and writing the slot.
     */
    private static boolean resolveSwitch(String key, boolean defaultValue, CacheSlot slot) {
        Boolean override = sDebugOverride;
        if (override != null) {
            return override;
        }

        Boolean cached = readCached(slot);
        if (cached != null) {
            return cached;
        }

        synchronized (MemoryOptSwitchByYujun.class) {
            cached = readCached(slot);
            if (cached != null) {
                return cached;
            }

            boolean value = MmkvConfigUtils.getInstance().readBoolean(key, defaultValue);
            writeCached(slot, value);
            return value;
        }
    }

    /**
     * Maps a slot to its field; null means the switch has not been loaded yet.
     */
    private static Boolean readCached(CacheSlot slot) {
        switch (slot) {
            case ENABLED:
                return sCachedEnabled;
            case COMMLIST:
                return sCachedCommlistEnabled;
            case GROUP:
                return sCachedGroupEnabled;
            default:
                return null;
        }
    }

    private static void writeCached(CacheSlot slot, boolean value) {
        switch (slot) {
            case ENABLED:
                sCachedEnabled = value;
                return;
            case COMMLIST:
                sCachedCommlistEnabled = value;
                return;
            case GROUP:
                sCachedGroupEnabled = value;
                return;
            default:
        }
    }

    private enum CacheSlot {
        ENABLED,
        COMMLIST,
        GROUP
    }
}
