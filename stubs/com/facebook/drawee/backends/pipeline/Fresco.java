/*
 * Stand-in for Fresco's entry class (Fresco is served, but it loads Android native libraries that
 * can't load on this JVM): keeps the config and the initialised state.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {
    private static ImagePipelineConfig config;
    private static boolean initialized;

    public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
        config = imagePipelineConfig;
        initialized = true;
    }

    public static boolean hasBeenInitialized() {
        return initialized;
    }
}
