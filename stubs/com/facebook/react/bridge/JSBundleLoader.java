/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.bridge;

/** Where a React instance reads its JS bundle from. */
public abstract class JSBundleLoader {

    public static JSBundleLoader createFileLoader(final String fileName, final String assetUrl, final boolean loadSynchronously) {
        return new JSBundleLoader() {
            @Override
            public String getSourceUrl() {
                return fileName;
            }

            @Override
            public String getAssetUrl() {
                return assetUrl;
            }

            @Override
            public boolean isLoadSynchronously() {
                return loadSynchronously;
            }
        };
    }

    public abstract String getSourceUrl();

    public abstract String getAssetUrl();

    public abstract boolean isLoadSynchronously();
}
