/*
 * Builds the listings search chain: a base URL, a Gson and a header-adding OkHttpClient feed the
 * Retrofit, which creates ElasticApiService, which backs ElasticVehicleSearchDataSource. Only the
 * service and the data source are singletons. The URL, Gson, client and Retrofit are unscoped, so
 * each is built afresh whenever one is requested, though the singleton service asks for its
 * Retrofit only once.
 */
package com.OBRERIO.traderonline.di.network.elastic;

import android.content.Context;
import android.util.Base64;

import com.OBRERIO.traderonline.BuildConfig;
import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.elastic.ElasticApiService;
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchDataSource;
import com.OBRERIO.traderonline.di.ApiEndpoints;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.NullStringToEmptyAdapterFactory;
import com.OBRERIO.traderonline.util.OSUtilities;
import com.OBRERIO.traderonline.util.ResUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger bindings for the listings search service, built as TraderApp.getElasticApiService()
 * builds it: "https://" + environment prefix + "." + R.string.websiteDomainName + "/searchproxy/",
 * HTTP Basic credentials and the application headers on every call, 30-second timeouts.
 */
@Module
@InstallIn(SingletonComponent.class)
public class ElasticApiModule {

    /** Qualifies the search service's base URL, client and Retrofit. */
    public static final String ELASTIC = "elastic";

    /**
     * Used only when BuildConfigUtils reports the dev environment, and ELASTIC_KEY is used
     * otherwise. Either one becomes the Basic credential.
     */
    private static final String ELASTIC_DEV_KEY = "YOUR_ELASTIC_DEV_API_KEY";
    private static final String ELASTIC_KEY = "YOUR_ELASTIC_API_KEY";

    /** Goes through {@link ApiEndpoints#base(String)}. */
    @Provides
    @Named(ELASTIC)
    public static String provideBaseUrl(@ApplicationContext Context context) {
        String elasticUrlPrefix = OSUtilities.getElasticUrlPrefix() + ".";
        return ApiEndpoints.base("https://" + elasticUrlPrefix + context.getString(R.string.websiteDomainName) + "/searchproxy/");
    }

    /**
     * Writes nulls, keeps '<', '&' and '=' as they are, and reads null strings as empty ones. A
     * new instance on each call.
     */
    @Provides
    public static Gson provideGson() {
        // This Gson is not named, so it is the one provideRetrofit receives. Other unqualified
        // Gson injections in the component get this configuration too.
        return new GsonBuilder()
                .disableHtmlEscaping()
                .serializeNulls()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<Object>())
                .create();
    }

    @Provides
    @Named(ELASTIC)
    public static OkHttpClient provideOkHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Bodies are logged only in debug builds. Release builds log nothing, although the
        // interceptor stays in the chain.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        String key = BuildConfigUtils.isDevEnvironment() ? ELASTIC_DEV_KEY : ELASTIC_KEY;
        // NO_WRAP keeps the Base64 text on one line, since the default flags add a line break that
        // would corrupt the header value. The header is computed once per client, not once per
        // request.
        String authorization = "Basic " + Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        // The header interceptor is added before the logging one, so the logged request already
        // shows the added headers, including Authorization.
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The name is read on every request from ResUtil's shared instance. It is
                    // lowercased with Locale.US so the header does not change with the device
                    // locale, for example under Turkish casing rules.
                    String applicationName = ResUtil.getInstance().getString(R.string.websiteName).toLowerCase(Locale.US);
                    // header() replaces any existing value, so these four headers override
                    // per-call headers with the same names.
                    Request request = chain.request().newBuilder()
                            .header("Accept", "application/json")
                            .header("x-ti-application", applicationName + ", android")
                            .header("x-tilabs-whitelist", "android-boatmart-app")
                            .header("Authorization", authorization)
                            .build();
                    return chain.proceed(request);
                })
                .addInterceptor(logging)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Takes the ELASTIC-named URL and client but the unqualified Gson. RxJava2CallAdapterFactory
     * lets the service methods return RxJava 2 types.
     */
    @Provides
    @Named(ELASTIC)
    public static Retrofit provideRetrofit(@Named(ELASTIC) String baseUrl, Gson gson,
                                           @Named(ELASTIC) OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * Singleton, so in practice the Retrofit and client behind the service are built once, when
     * the service is first requested.
     */
    @Provides
    @Singleton
    public static ElasticApiService provideElasticApiService(@Named(ELASTIC) Retrofit retrofit) {
        return retrofit.create(ElasticApiService.class);
    }

    @Provides
    @Singleton
    public static ElasticVehicleSearchDataSource provideElasticVehicleSearchDataSource(ElasticApiService apiService) {
        return new ElasticVehicleSearchDataSource(apiService);
    }
}
