package com.OBRERIO.traderonline.util.featuretoggle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.OBRERIO.traderonline.util.FirebaseConfig;

import java.util.EnumMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Whether each feature ({@link FeatureKey}) is on.
 * <p>
 * A feature's value is, in this order: the on-device override (set on the feature toggles screen;
 * honoured only in {@link AppEnv#DEBUG} and {@link AppEnv#INTERNAL} builds), else the Firebase
 * Remote Config value under the feature's key, else the default for this build's {@link AppEnv}
 * from the defaults asset ({@link FeatureToggleRepository}), else off.
 * <p>
 * The values are fixed for the whole run of the app: they are worked out once, by
 * {@link #warmUp()} (TraderApp calls it at start) or on the first {@link #isEnabled(FeatureKey)},
 * so a screen never sees a feature change under it. Changed overrides apply from the next start
 * ({@link #applyAndRestart(Activity)}).
 */
@Singleton
public class ManagerFeatureToggle {

    /** Names the preferences that hold the on-device overrides. */
    public static final String FEATURE_PREFS = "feature_toggle_prefs";

    private final Context context;
    private final FeatureToggleRepository repository;
    private final EnvironmentProvider environmentProvider;
    private final SharedPreferences overrides;
    private final FirebaseConfig firebaseConfig;

    private volatile Map<FeatureKey, Boolean> values;

    @Inject
    public ManagerFeatureToggle(@ApplicationContext Context context,
                                FeatureToggleRepository repository,
                                EnvironmentProvider environmentProvider,
                                @Named(FEATURE_PREFS) SharedPreferences overrides,
                                FirebaseConfig firebaseConfig) {
        this.context = context;
        this.repository = repository;
        this.environmentProvider = environmentProvider;
        this.overrides = overrides;
        this.firebaseConfig = firebaseConfig;
    }

    /** Works out every feature's value for this run now, so later checks read no files. */
    public void warmUp() {
        currentValues();
    }

    /** Whether the feature is on in this run. */
    public boolean isEnabled(FeatureKey key) {
        Boolean value = currentValues().get(key);
        return value != null && value;
    }

    /** The feature's title for people, from the defaults asset (its key when not listed). */
    public String getTitle(FeatureKey key) {
        FeatureToggleRepository.Feature feature = repository.getFeatures().get(key);
        return feature != null ? feature.getTitle() : key.getKey();
    }

    /** Whether this build lets the features be switched on the device. */
    public boolean canOverride() {
        AppEnv env = environmentProvider.current();
        return env == AppEnv.DEBUG || env == AppEnv.INTERNAL;
    }

    /** The value the feature will have from the next start, with the overrides set so far. */
    public boolean getConfiguredValue(FeatureKey key) {
        return resolve(key, environmentProvider.current());
    }

    /** Switches the feature on or off on this device, from the next start. */
    public void setOverride(FeatureKey key, boolean enabled) {
        overrides.edit().putBoolean(key.getKey(), enabled).commit();
    }

    /** Drops every override: the defaults apply again from the next start. */
    public void resetOverrides() {
        overrides.edit().clear().commit();
    }

    /**
     * Applies the overrides now and restarts the app's screens on its launcher activity, from
     * {@code activity} (finished with its task) or, without one, from the application.
     */
    public void applyAndRestart(Activity activity) {
        values = null;
        warmUp();
        Context from = activity != null ? activity : context;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            from.startActivity(launch);
        }
        if (activity != null) {
            activity.finishAffinity();
        }
    }

    private Map<FeatureKey, Boolean> currentValues() {
        Map<FeatureKey, Boolean> current = values;
        if (current == null) {
            synchronized (this) {
                current = values;
                if (current == null) {
                    AppEnv env = environmentProvider.current();
                    current = new EnumMap<>(FeatureKey.class);
                    for (FeatureKey key : FeatureKey.values()) {
                        current.put(key, resolve(key, env));
                    }
                    values = current;
                }
            }
        }
        return current;
    }

    private boolean resolve(FeatureKey key, AppEnv env) {
        if ((env == AppEnv.DEBUG || env == AppEnv.INTERNAL) && overrides.contains(key.getKey())) {
            return overrides.getBoolean(key.getKey(), false);
        }
        Boolean remote = firebaseConfig.fetchFeatureToggle(key.getKey());
        if (remote != null) {
            return remote;
        }
        return repository.isEnabledByDefault(key, env);
    }
}
