/*
 * Stand-in for the Kwai open SDK's config (an outside share service that can't be had here).
 */
package com.kwai.opensdk.sdk.model.base;

public class OpenSdkConfig {
    boolean goToMarketAppNotInstall;
    boolean goToMarketAppVersionNotSupport;
    boolean newTaskFlag;
    boolean clearTaskFlag;
    boolean showDefaultLoading;

    public static class Builder {
        private final OpenSdkConfig c = new OpenSdkConfig();

        public Builder setGoToMargetAppNotInstall(boolean on) { c.goToMarketAppNotInstall = on; return this; }
        public Builder setGoToMargetAppVersionNotSupport(boolean on) { c.goToMarketAppVersionNotSupport = on; return this; }
        public Builder setSetNewTaskFlag(boolean on) { c.newTaskFlag = on; return this; }
        public Builder setSetClearTaskFlag(boolean on) { c.clearTaskFlag = on; return this; }
        public Builder setShowDefaultLoading(boolean on) { c.showDefaultLoading = on; return this; }

        public OpenSdkConfig build() {
            return c;
        }
    }
}
