/*
 * Sets up the application process and acts as a lazy factory for its network services and Realm
 * configuration. onCreate starts analytics SDKs, feature toggles, the review-session counter,
 * Realm, ads and the notification channel in a fixed order. Each service getter builds an OkHttp
 * client and Retrofit instance on its first call and caches it in a field, so later callers share
 * that instance. The token-protected getters build their matching auth service first, because the
 * authenticator is constructed around it. A static topActivity, kept current by a lifecycle
 * callback, and static log helpers can be used without an instance.
 */
package com.OBRERIO.traderonline;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.OBRERIO.traderonline.data.analytics.DWSAnalytics;
import com.OBRERIO.traderonline.data.analytics.providers.FirebaseAnalyticProvider;
import com.OBRERIO.traderonline.data.analytics.providers.FullStoryAnalyticProvider;
import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.model.AccessTokenPref;
import com.OBRERIO.traderonline.data.model.elastic.VehicleSearchConversion;
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService;
import com.OBRERIO.traderonline.data.nebulous.NebulousAuthService;
import com.OBRERIO.traderonline.data.nebulous.NebulousAuthenticator;
import com.OBRERIO.traderonline.data.nebulous.NebulousInterceptor;
import com.OBRERIO.traderonline.data.nebulous.NebulousSyncService;
import com.OBRERIO.traderonline.data.seasonal.SeasonalAssets;
import com.OBRERIO.traderonline.data.traderservice.TraderApiService;
import com.OBRERIO.traderonline.data.traderservice.TraderAuthService;
import com.OBRERIO.traderonline.data.traderservice.TraderAuthenticator;
import com.OBRERIO.traderonline.data.traderservice.TraderInterceptor;
import com.OBRERIO.traderonline.di.CommonModule;
import com.OBRERIO.traderonline.ui.appreview.significantevent.ReviewTriggerBus;
import com.OBRERIO.traderonline.ui.appreview.significantevent.SignificantEventManager;
import com.OBRERIO.traderonline.ui.deeplink.DeepLinkHandlerActivity;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.Migration;
import com.OBRERIO.traderonline.util.NotificationUtils;
import com.OBRERIO.traderonline.util.NullStringToEmptyAdapterFactory;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.RudderAnalyticsManager;
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle;
import com.OBRERIO.traderonline.util.membership.AppForegroundTracker;
import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.InvalidInitException;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.UserProfile;
import com.fullstory.FS;
import com.fullstory.FSOnReadyListener;
import com.fullstory.FSSessionData;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalvafen.api.analytics.AnalyticsApplication;
import com.jalvafen.api.analytics.enums.EventEnums;

import dagger.hilt.android.HiltAndroidApp;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements ActivityLifecycleCallbacks itself so that it can forward activity events to
 * AnalyticsApplication, in addition to the anonymous callback registered at the end of onCreate.
 */
@HiltAndroidApp
public class TraderApp extends Hilt_TraderApp implements Application.ActivityLifecycleCallbacks {

    /**
     * Static and set only by the anonymous lifecycle callback. It is null before the first
     * non-deep-link activity resumes, and again after that activity is destroyed.
     */
    private static Activity topActivity;
    /**
     * Chosen once per instance by environment, then Base64-encoded into the Basic Authorization
     * header of every Elastic request.
     */
    private final String ELASTIC_KEY = BuildConfigUtils.isDevEnvironment() ? "YOUR_ELASTIC_DEV_API_KEY" : "YOUR_ELASTIC_API_KEY";
    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    @Inject RudderAnalyticsManager rudderAnalyticsManager;
    @Inject ManagerFeatureToggle managerFeatureToggle;
    @Inject SignificantEventManager significantEventManager;

    /**
     * Each of these stays null until its getter first runs, and is then reused for the life of the
     * process.
     */
    private TraderApiService traderApiService;
    private NebulousApiService nebulousApiService;
    private NebulousAuthService nebulousAuthService;
    private TraderAuthService traderAuthService;
    private ElasticApiService elasticApiService;
    private RealmConfiguration realmConfiguration;

    public static Activity getTopActivity() { return topActivity; }

    @Override
    public void onCreate() {
        // Runs before the lifecycle registration and before super.onCreate(), so
        // AnalyticsApplication is set up before any forwarded event can reach it.
        AnalyticsApplication.init();
        // Registering before super.onCreate() makes sure the Jalvafen lifecycle overrides below
        // receive the events of the very first Activity.
        registerActivityLifecycleCallbacks(this);
        // The Hilt-generated base class injects the @Inject fields here, so
        // rudderAnalyticsManager, managerFeatureToggle and significantEventManager are null before
        // this call and may only be used after it.
        super.onCreate();
        // The observer keeps AppForegroundTracker.isForeground current, and sync() reads that flag
        // before starting the sync service.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppForegroundTracker());
        MobileCore.setApplication(this);
        MobileCore.setLogLevel(LoggingMode.VERBOSE);

        // Warms up the toggles before VehicleSearchConversion.init is handed the same manager.
        managerFeatureToggle.warmUp();
        VehicleSearchConversion.init(managerFeatureToggle);

        // Starts a new significant-event session. The Kotlin callback fires ReviewTriggerBus when
        // the threshold is reached and must return Unit.INSTANCE to satisfy the Kotlin function
        // type.
        significantEventManager.startNewSession(() -> {
            ReviewTriggerBus.INSTANCE.notifyThresholdReached();
            return Unit.INSTANCE;
        });

        // The extensions are registered after MobileCore.setApplication and before
        // MobileCore.start. The app ID passed to configureWithAppID depends on isDevEnvironment().
        try {
            Analytics.registerExtension();
            UserProfile.registerExtension();
            Identity.registerExtension();
            Lifecycle.registerExtension();
            Signal.registerExtension();
            MobileCore.start(
                    options -> MobileCore.configureWithAppID(
                            BuildConfigUtils.isDevEnvironment() ?
                                    "YOUR_ADOBE_LAUNCH_APP_ID_DEVELOPMENT" :
                                    "YOUR_ADOBE_LAUNCH_APP_ID"
                    )
            );
        } catch (InvalidInitException e) {
            // An init failure is only logged at debug level and startup continues without those
            // extensions.
            DWSLog.d("ACS Exception", "exception");
        }

        try {
            // Realm must be initialised before getRealmConfiguration() builds a configuration. On
            // failure the exception and context go to OSUtilities, and onCreate carries on.
            Realm.init(this);
        } catch (Exception e) {
            OSUtilities.realmDatabaseInitError(e, this);
        }

        MyTrader.initialize(this);
        ResUtil.init(this);
        // Analytics events sent through DWSAnalytics are handed to both the Firebase provider and
        // the FullStory provider.
        DWSAnalytics.init(
            new FirebaseAnalyticProvider(FirebaseAnalytics.getInstance(this)),
            new FullStoryAnalyticProvider()
        );

        MobileAds.initialize(this, initializationStatus -> { /* Ads Initialized*/ });

        initializeFullStory();

        NotificationUtils.createNotificationChannel(this);
        // The instance ID arrives asynchronously, so it is saved from the completion listener,
        // possibly after onCreate has returned. On failure only the exception text is logged.
        FirebaseAnalytics.getInstance(this).getAppInstanceId()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        String appInstanceId = task.getResult();
                        OSUtilities.saveAppInstanceId(appInstanceId);
                    } else {
                        DWSLog.d("appInstanceId", String.valueOf(task.getException()));
                    }
                });

        SeasonalAssets.INSTANCE.registerDeferredLauncherIconSwitch(this);

        // Track the resumed Activity, skipping the deep-link handler.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Deep-link handler activities never become topActivity. For example, if A is
                // resumed and then the handler resumes, topActivity stays A.
                if (!(activity instanceof DeepLinkHandlerActivity)) {
                    topActivity = activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the reference only if the destroyed activity is the current top.
                // Destroying some other activity leaves topActivity as it is.
                if (topActivity == activity) {
                    topActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext because MultiDex installation needs the base context
        // to be attached.
        MultiDex.install(this);
    }

    public static void sync(Context context) {
        // Returns silently while the app is in the background, so no NebulousSyncService is
        // started then.
        if (!AppForegroundTracker.isForeground) {
            return;
        }
        Intent intent = new Intent(context, NebulousSyncService.class);
        context.startService(intent);
    }

    /**
     * Built lazily with the current Migration schema version and migration. Realm.init in onCreate
     * must have run before this is first called.
     */
    public RealmConfiguration getRealmConfiguration() {
        if (realmConfiguration == null) {
            realmConfiguration = new RealmConfiguration.Builder()
                    .schemaVersion(Migration.DATABASE_VERSION)
                    .migration(new Migration())
                    .build();
        }
        return realmConfiguration;
    }

    private AccessTokenPref getAccessTokenPref() {
        return new AccessTokenPref(this);
    }

    /**
     * Shared by the Elastic, Nebulous API and Trader API converters. HTML characters are not
     * escaped, nulls are written out as JSON null, and NullStringToEmptyAdapterFactory is applied.
     * The auth services use a default Gson instead.
     */
    private Gson generateGson() {
        return new GsonBuilder()
                .disableHtmlEscaping()
                .serializeNulls()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<Object>())
                .create();
    }

    public ElasticApiService getElasticApiService() {
        // The prefix and base URL are computed on every call, but they are used only when the
        // service is first built. A later change of prefix does not affect the cached service.
        String elasticUrlPrefix = OSUtilities.getElasticUrlPrefix() + ".";
        String baseUrl = com.OBRERIO.traderonline.di.ApiEndpoints.base("https://" + elasticUrlPrefix + getString(R.string.websiteDomainName) + "/searchproxy/");
        if (elasticApiService == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            if (BuildConfigUtils.isDebuggable()) {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // headers(...) replaces the whole header set of the original request, so every Elastic
            // call carries exactly these four headers. x-ti-application is the lower-cased website
            // name followed by ", android".
            builder.addInterceptor(chain -> {
                Request original = chain.request();
                String applicationName = ResUtil.getInstance().getString(R.string.websiteName).toLowerCase();
                String x_ti_application = applicationName + ", android";
                Headers headers = new Headers.Builder()
                        .add("Accept", "application/json")
                        .add("x-ti-application", x_ti_application)
                        .add("x-tilabs-whitelist", "android-boatmart-app")
                        .add("Authorization", "Basic " + Base64.encodeToString(ELASTIC_KEY.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                        .build();
                // newBuilder keeps the original URL, method and body and swaps only the headers.
                Request request = original.newBuilder().headers(headers).build();
                return chain.proceed(request);
            });

            // Added after the header interceptor, so at BODY level on debuggable builds the logged
            // request already shows the added headers. All three timeouts are 30 seconds.
            builder.addInterceptor(httpLoggingInterceptor)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);

            OkHttpClient okHttpClient = builder.build();

            Gson gson = generateGson();

            // The RxJava2 adapter lets ElasticApiService methods return Rx types, and the Gson
            // converter uses generateGson().
            elasticApiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(ElasticApiService.class);
        }
        return elasticApiService;
    }

    public NebulousApiService getNebulousApiService() {
        if (nebulousApiService == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            if (BuildConfigUtils.isDebuggable()) {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }

            // Calling getNebulousAuthService() here builds and caches the auth service before this
            // client. NebulousInterceptor and NebulousAuthenticator each get their own
            // AccessTokenPref built from this application.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .authenticator(new NebulousAuthenticator(getNebulousAuthService(), getAccessTokenPref()))
                    .addInterceptor(new NebulousInterceptor(getAccessTokenPref()))
                    .addInterceptor(httpLoggingInterceptor)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(CommonModule.NEBULOUS_ENDPOINT + getString(R.string.realm_facade_prefix))
                    .addConverterFactory(GsonConverterFactory.create(generateGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();

            nebulousApiService = retrofit.create(NebulousApiService.class);
        }
        return nebulousApiService;
    }

    public NebulousAuthService getNebulousAuthService() {
        if (nebulousAuthService == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            if (BuildConfigUtils.isDebuggable()) {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }

            // Has no authenticator or token interceptor and keeps OkHttp's default timeouts. Calls
            // made through this service therefore skip the token handling used by
            // getNebulousApiService().
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(CommonModule.NEBULOUS_ENDPOINT + getString(R.string.realm_facade_prefix))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();

            nebulousAuthService = retrofit.create(NebulousAuthService.class);
        }
        return nebulousAuthService;
    }

    public TraderApiService getTraderApiService() {
        if (traderApiService == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            if (BuildConfigUtils.isDebuggable()) {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }

            // Mirrors the Nebulous client but uses the trader facade prefix, with
            // TraderAuthenticator wrapping getTraderAuthService().
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .authenticator(new TraderAuthenticator(getTraderAuthService(), getAccessTokenPref()))
                    .addInterceptor(new TraderInterceptor(getAccessTokenPref()))
                    .addInterceptor(httpLoggingInterceptor)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(CommonModule.NEBULOUS_ENDPOINT + getString(R.string.trader_facade_prefix))
                    .addConverterFactory(GsonConverterFactory.create(generateGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();

            traderApiService = retrofit.create(TraderApiService.class);
        }

        return traderApiService;
    }

    public TraderAuthService getTraderAuthService() {
        if (traderAuthService == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            if (BuildConfigUtils.isDebuggable()) {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }

            // Like the Nebulous auth client, it has no authenticator or token interceptor, keeps
            // OkHttp's default timeouts and uses a default Gson converter.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(CommonModule.NEBULOUS_ENDPOINT + getString(R.string.trader_facade_prefix))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();

            traderAuthService = retrofit.create(TraderAuthService.class);
        }
        return traderAuthService;
    }

    public static TraderApp get(Context context) {
        // The cast throws ClassCastException if the application context is not a TraderApp.
        return (TraderApp) context.getApplicationContext();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * The started, resumed, paused and stopped events are forwarded because this instance is
     * registered as a callback at the start of onCreate.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // The started, resumed, paused and stopped events are forwarded to Jalvafen. Created,
        // save-state and destroyed events are not.
        AnalyticsApplication.registerJalvafenEvents(EventEnums.EVENT_STARTED,activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsApplication.registerJalvafenEvents(EventEnums.EVENT_RESUMED,activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AnalyticsApplication.registerJalvafenEvents(EventEnums.EVENT_PAUSED,activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AnalyticsApplication.registerJalvafenEvents(EventEnums.EVENT_STOPPED,activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Does nothing on non-debuggable builds. The map is read later on a new thread, so callers
     * should not change it after the call.
     */
    public static void log(String tag, Map<String, ?> map) {
        if(BuildConfigUtils.isDebuggable()) {
            new Thread(() -> {
                StringBuilder mapStr = new StringBuilder("{\n");
                for (String key : map.keySet()) {
                    Object value = map.get(key);

                    // Each entry becomes one tab-indented line. For example, a map {a=1} is logged
                    // as "{\n\ta: 1,\n}".
                    mapStr.append("\t").append(key).append(": ").append(value).append(",\n");
                }
                log(tag, mapStr.append("}").toString());
            }).start();
        }
    }

    public static void log(String tag, String text) {
        // Logs at verbose level on every build type. Only the map overload checks isDebuggable().
        Log.v(tag, text);
    }

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
    }

    private static class FSSessionReadyListener implements FSOnReadyListener {
        @Override
        public void onReady(FSSessionData arg) {
            // Called once the FullStory session is ready, and only logs the session URL.
            Log.d("FullStory", "Session URL is: " + arg.getCurrentSessionURL());
        }
    }

    private void initializeFullStory() {
        // The session is restarted first, and the ready listener is set afterwards to log the URL
        // of the new session.
        FS.restart();
        FS.setReadyListener(new FSSessionReadyListener());
    }
}
