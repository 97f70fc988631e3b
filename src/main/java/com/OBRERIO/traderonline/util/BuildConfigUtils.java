package com.OBRERIO.traderonline.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.OBRERIO.traderonline.BuildConfig;

/**
 * What this build is and which backend environment it talks to.
 * <p>
 * The realm comes from {@link BuildConfig#FLAVOR} (the flavor names of
 * {@link com.OBRERIO.traderonline.util.flavors.AppType}); {@link #isDebuggable()} from
 * {@link BuildConfig#DEBUG}.
 * <p>
 * The environment is chosen at run time (the switch-environment screen of dev builds) and kept
 * in the {@value #ENVIRONMENT_PREFS} preferences under {@value #KEY_ENVIRONMENT}: one of
 * {@value #ENV_PRODUCTION}, {@value #ENV_DEV} or {@value #ENV_MOCK}. Nothing stored, an unknown
 * value, or no application context yet (neither {@link ResUtil#init(Context)} nor a Context
 * passed to {@link OSUtilities}) all mean production. The same preferences hold the server prefixes that
 * {@link OSUtilities#getElasticUrlPrefix()} and {@link OSUtilities#getPaaUrlPrefix()} read.
 */
public final class BuildConfigUtils {

    /** The preferences file of the environment settings. */
    public static final String ENVIRONMENT_PREFS = "environment";
    /** The key of the chosen environment. */
    public static final String KEY_ENVIRONMENT = "environment";
    /** The key of a chosen search (Elastic) host prefix, e.g. "qa.dev" or "pr-123.dev". */
    public static final String KEY_ELASTIC_URL_PREFIX = "elastic_url_prefix";
    /** The key of a chosen PAA Express host prefix, e.g. "dev.sell". */
    public static final String KEY_PAA_URL_PREFIX = "paa_url_prefix";

    /** The live services. */
    public static final String ENV_PRODUCTION = "production";
    /** The development (QA) services. */
    public static final String ENV_DEV = "dev";
    /** The in-app fakes instead of the network and the database. */
    public static final String ENV_MOCK = "mock";

    private static final String RV_FLAVOR = "rv";
    private static final String ATV_FLAVOR = "atv";
    private static final String PWC_FLAVOR = "pwc";
    private static final String SNOW_FLAVOR = "snow";
    private static final String CYCLE_FLAVOR = "cycle";
    private static final String TRUCK_FLAVOR = "truck";
    private static final String EQUIPMENT_FLAVOR = "equipment";
    private static final String BOAT_FLAVOR = "boatmart";

    private BuildConfigUtils() {
    }

    public static boolean isATVRealm() {
        return ATV_FLAVOR.equals(BuildConfig.FLAVOR);
    }

    public static boolean isBoatRealm() {
        return BOAT_FLAVOR.equals(BuildConfig.FLAVOR);
    }

    public static boolean isCycleRealm() {
        return CYCLE_FLAVOR.equals(BuildConfig.FLAVOR);
    }

    public static boolean isEquipmentRealm() {
        return EQUIPMENT_FLAVOR.equals(BuildConfig.FLAVOR);
    }

    public static boolean isPwcRealm() {
        return PWC_FLAVOR.equals(BuildConfig.FLAVOR);
    }

    public static boolean isRVRealm() {
        return RV_FLAVOR.equals(BuildConfig.FLAVOR);
    }

    public static boolean isSnowRealm() {
        return SNOW_FLAVOR.equals(BuildConfig.FLAVOR);
    }

    public static boolean isTruckRealm() {
        return TRUCK_FLAVOR.equals(BuildConfig.FLAVOR);
    }

    /** Whether this is a debug build. */
    public static boolean isDebuggable() {
        return BuildConfig.DEBUG;
    }

    /** Whether the development services are chosen. */
    public static boolean isDevEnvironment() {
        return ENV_DEV.equals(getEnvironment());
    }

    /** Whether the in-app fakes are chosen. */
    public static boolean isMockEnvironment() {
        return ENV_MOCK.equals(getEnvironment());
    }

    /** {@value #ENV_PRODUCTION}, {@value #ENV_DEV} or {@value #ENV_MOCK}. */
    public static String getEnvironment() {
        SharedPreferences prefs = environmentPrefs(OSUtilities.appContext());
        String env = prefs == null ? null : prefs.getString(KEY_ENVIRONMENT, null);
        if (ENV_DEV.equals(env) || ENV_MOCK.equals(env)) {
            return env;
        }
        return ENV_PRODUCTION;
    }

    /**
     * Chooses the environment; anything but {@value #ENV_DEV} or {@value #ENV_MOCK} (null too)
     * goes back to production. Written at once, so the next check sees it; objects already built
     * for the previous environment stay as they are until the app restarts.
     */
    public static void setEnvironment(Context context, String environment) {
        SharedPreferences.Editor editor = environmentPrefs(context).edit();
        if (ENV_DEV.equals(environment) || ENV_MOCK.equals(environment)) {
            editor.putString(KEY_ENVIRONMENT, environment);
        } else {
            editor.remove(KEY_ENVIRONMENT);
        }
        editor.commit();
    }

    /** Forgets the chosen environment and server prefixes: production again. */
    public static void resetEnvironment(Context context) {
        environmentPrefs(context).edit().clear().commit();
    }

    /** The environment preferences, or null without a context. */
    static SharedPreferences environmentPrefs(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(ENVIRONMENT_PREFS, Context.MODE_PRIVATE);
    }
}
