package com.OBRERIO.traderonline.di;

import com.OBRERIO.traderonline.BuildConfig;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Network pieces shared by the API clients: the host of the account (Nebulous) and Trader
 * services, one HTTP logger and the plain client that the OAuth token calls run on.
 */
@Module
@InstallIn(SingletonComponent.class)
public class CommonModule {

    /**
     * The host of the account (Nebulous) and Trader services, ending in '/'. The clients append a
     * realm prefix (R.string.realm_facade_prefix) or the trader prefix
     * (R.string.trader_facade_prefix) to it. Goes through {@link ApiEndpoints#base(String)}, once,
     * when this class is loaded.
     */
    public static final String NEBULOUS_ENDPOINT = ApiEndpoints.base("https://api.traderonline.example/");

    /**
     * Logs whole requests and answers in debug builds and nothing otherwise. One instance serves
     * every client.
     */
    @Provides
    @Singleton
    public static HttpLoggingInterceptor providesHttpLogging() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return logging;
    }

    /**
     * A client with only the logger: no authenticator and no auth header. The OAuth Retrofits of
     * Nebulous and Trader use it, so token requests never pass through the authenticators that
     * call them.
     */
    @Provides
    @Singleton
    public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();
    }
}
