/*
 * Gives Glide the app's single module. Options, component registrations and the manifest-parsing
 * flag are forwarded to one GlideModelConfig made in the constructor. Request managers come from a
 * new GeneratedRequestManagerFactory on each call.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belromex.framework.glide.GlideModelConfig;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;

import java.util.HashSet;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's @GlideModule: Glide finds the app's
 * module (GlideModelConfig) through this class, and its request managers through the factory.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModelConfig appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GlideModelConfig();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        Set<Class<?>> excludedClasses = new HashSet<Class<?>>();
        // Glide does not apply a module named here, so the OkHttp integration library's own
        // registrations are skipped and only the app module's registerComponents runs.
        excludedClasses.add(OkHttpLibraryGlideModule.class);
        return excludedClasses;
    }

    @NonNull
    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
