/*
 * Stand-in for Fresco's ImagePipelineConfig (Fresco is served, but it loads Android native
 * libraries that can't load on this JVM): keeps the WebP setting the app builds.
 */
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {
    private final boolean webpSupportEnabled;

    private ImagePipelineConfig(Builder b) {
        webpSupportEnabled = b.experiments.webpSupportEnabled;
    }

    public boolean isWebpSupportEnabled() {
        return webpSupportEnabled;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        final ExperimentsBuilder experiments = new ExperimentsBuilder(this);

        public ExperimentsBuilder experiment() {
            return experiments;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }

    public static class ExperimentsBuilder {
        private final Builder builder;
        boolean webpSupportEnabled;

        ExperimentsBuilder(Builder builder) {
            this.builder = builder;
        }

        public Builder setWebpSupportEnabled(boolean enabled) {
            webpSupportEnabled = enabled;
            return builder;
        }

        public ImagePipelineConfig build() {
            return builder.build();
        }
    }
}
