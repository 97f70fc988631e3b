package com.OBRERIO.traderonline.data.traderservice;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.di.CommonModule;
import com.OBRERIO.traderonline.util.NullStringToEmptyAdapterFactory;
import com.OBRERIO.traderonline.util.ResUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger bindings for the Trader service client and its OAuth client, built as
 * TraderApp.getTraderApiService() builds them: the account service host
 * ({@link CommonModule#NEBULOUS_ENDPOINT}) under the trader prefix, 30-second timeouts, and the
 * token refreshed by {@link TraderAuthenticator} on a 401. The token service runs on the plain
 * logging client from CommonModule, so refreshing never goes through the authenticator itself.
 */
@Module
@InstallIn(SingletonComponent.class)
public class TraderModule {

    /** Qualifies the Trader base URL, Gson, authenticated client and Retrofit. */
    public static final String TRADER = "trader";
    /** Qualifies the Retrofit that the Trader token service runs on. */
    public static final String TRADER_OAUTH = "trader_oauth";

    /** E.g. "https://api.traderonline.example/" + "trader/". */
    @Provides
    @Singleton
    @Named(TRADER)
    public static String providesBaseUrl() {
        return CommonModule.NEBULOUS_ENDPOINT + ResUtil.getInstance().getString(R.string.trader_facade_prefix);
    }

    /**
     * Writes nulls, keeps '<', '&' and '=' as they are, and reads null strings as empty ones, as
     * TraderApp's Gson does.
     */
    @Provides
    @Singleton
    @Named(TRADER)
    public static Gson provideGson() {
        return new GsonBuilder()
                .disableHtmlEscaping()
                .serializeNulls()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<Object>())
                .create();
    }

    @Provides
    @Singleton
    @Named(TRADER)
    public static OkHttpClient provideOkHttpClient(TraderAuthenticator authenticator,
                                                   HttpLoggingInterceptor loggingInterceptor,
                                                   TraderInterceptor traderInterceptor) {
        // Interceptors run in the order added, so the logger sees the headers TraderInterceptor
        // set.
        return new OkHttpClient.Builder()
                .authenticator(authenticator)
                .addInterceptor(traderInterceptor)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    @Named(TRADER)
    public static Retrofit provideRetrofit(@Named(TRADER) Gson gson,
                                           @Named(TRADER) OkHttpClient okHttpClient,
                                           @Named(TRADER) String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /** On the plain logging client: no authenticator, no auth header. */
    @Provides
    @Singleton
    @Named(TRADER_OAUTH)
    public static Retrofit providesOAuthRetrofit(OkHttpClient client,
                                                 @Named(TRADER) Gson gson,
                                                 @Named(TRADER) String baseUrl) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public static TraderAuthService providesTraderAuthService(@Named(TRADER_OAUTH) Retrofit retrofit) {
        return retrofit.create(TraderAuthService.class);
    }

    @Provides
    @Singleton
    public static TraderApiService providesTrader(@Named(TRADER) Retrofit retrofit) {
        return retrofit.create(TraderApiService.class);
    }
}
