/*
 * Forwards memory-pressure callbacks to Sketch and clears its memory cache and bitmap pool on
 * demand, as MojitoPreviewWatcher does after its delay. Each method does nothing when the switch
 * is off or the context is null. Each one also swallows any Throwable, so a cache failure cannot
 * crash the caller.
 */
package com.brarofen.android.uitl.bitmap;

import android.content.Context;

import com.brarofen.android.config.MemoryOptSwitchByYujun;

import net.mikaelzero.mojito.view.sketch.core.Sketch;

/**
 * Free Sketch memory cache/bitmap pool.
 */
public final class SketchTools {

    private SketchTools() {}

    public static void onLowMemory(Context context) {
        if (!MemoryOptSwitchByYujun.isEnabled() || context == null) {
            return;
        }
        try {
            Sketch.with(context).onLowMemory();
        } catch (Throwable ignored) {
        }
    }

    public static void onTrimMemory(Context context, int level) {
        if (!MemoryOptSwitchByYujun.isEnabled() || context == null) {
            return;
        }
        try {
            Sketch.with(context).onTrimMemory(level);
        } catch (Throwable ignored) {
        }
    }

    public static void clearMemory(Context context) {
        if (!MemoryOptSwitchByYujun.isEnabled() || context == null) {
            return;
        }
        try {
            Sketch sketch = Sketch.with(context);
            sketch.getConfiguration().getMemoryCache().clear();
            sketch.getConfiguration().getBitmapPool().clear();
        } catch (Throwable ignored) {
        }
    }
}
