/*
 * What Glide's annotation processor generates for the app's AppGlideModule
 * (com.brarofen.android.uitl.glide.GlideConfiguration): Glide finds this class by name, applies
 * GlideConfiguration and builds GlideRequests as the RequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brarofen.android.uitl.glide.GlideConfiguration;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Every override below passes its call to this module, except the excluded set and the request
     * manager factory.
     */
    private final GlideConfiguration appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GlideConfiguration();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Lets GlideConfiguration change the GlideBuilder's options before Glide is built.
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        // Lets GlideConfiguration add or replace loaders in Glide's registry.
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The value GlideConfiguration returns decides whether Glide also applies modules declared
        // in the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        Set<Class<?>> excludedClasses = new HashSet<Class<?>>();
        // Glide does not apply the OkHttp integration's library module, so that module's
        // components are not registered alongside GlideConfiguration's.
        excludedClasses.add(OkHttpLibraryGlideModule.class);
        return excludedClasses;
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // Glide builds each RequestManager with this factory, so the managers it hands out are
        // GlideRequests.
        return new GeneratedRequestManagerFactory();
    }
}
