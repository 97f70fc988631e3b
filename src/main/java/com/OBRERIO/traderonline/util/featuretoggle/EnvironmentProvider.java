package com.OBRERIO.traderonline.util.featuretoggle;

import com.OBRERIO.traderonline.BuildConfig;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells which {@link AppEnv} this build is, from BuildConfig: a debug build is {@link AppEnv#DEBUG},
 * the "internal" build type is {@link AppEnv#INTERNAL}, anything else {@link AppEnv#RELEASE}.
 */
@Singleton
public class EnvironmentProvider {

    static final String INTERNAL_BUILD_TYPE = "internal";

    @Inject
    public EnvironmentProvider() {
    }

    public AppEnv current() {
        return of(BuildConfig.DEBUG, BuildConfig.BUILD_TYPE);
    }

    static AppEnv of(boolean debug, String buildType) {
        if (debug) {
            return AppEnv.DEBUG;
        }
        if (buildType != null && INTERNAL_BUILD_TYPE.equals(buildType.toLowerCase(Locale.US))) {
            return AppEnv.INTERNAL;
        }
        return AppEnv.RELEASE;
    }
}
