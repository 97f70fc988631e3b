/*
 * Dagger module that builds the Nebulous networking stack as singletons: a base URL, a Gson that
 * maps JSON fields in snake_case, an OkHttp client with an authenticator and interceptors, and two
 * Retrofit instances that become NebulousAuthService and NebulousApiService. The @NebulousContext
 * qualifier keeps the main client, Gson and Retrofit apart from the unqualified bindings. The
 * OAuth Retrofit shares the Gson and base URL but takes the unqualified OkHttpClient, so auth
 * calls do not go through the client built in provideOkHttpClient.
 */
package com.OBRERIO.traderonline.data.nebulous

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.di.CommonModule
import com.OBRERIO.traderonline.di.nebulous.NebulousContext
import com.OBRERIO.traderonline.di.nebulous.NebulousOAuthContext
import com.OBRERIO.traderonline.util.BuildConfigUtils
import com.OBRERIO.traderonline.util.ResUtil
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NebulousModule {
    @NebulousContext
    @Provides
    @Singleton
    fun providesBaseUrl() = CommonModule.NEBULOUS_ENDPOINT + ResUtil.getInstance().getString(R.string.realm_facade_prefix)

    @NebulousContext
    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    @NebulousOAuthContext
    @Provides
    @Singleton
    fun providesOAuthRetrofit(client: OkHttpClient, @NebulousContext gson: Gson,
                        @NebulousContext baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun providesNebulousAuthService(@NebulousOAuthContext retrofit: Retrofit): NebulousAuthService =
        retrofit.create(NebulousAuthService::class.java)


    @Provides
    @Singleton
    fun provideOkHttpCache(application: Application): Cache {
        val cacheDir = application.cacheDir
        // 10 * 1024 * 1024 = 10,485,760 bytes of HTTP cache in the app cache directory.
        return Cache(cacheDir, 10 * 1024 * 1024)
    }

    @NebulousContext
    @Provides
    @Singleton
    fun providesNebulousSharedPreferences(application: Application): SharedPreferences {
        // Private preferences file named "nebulous", readable only by this app.
        return application.getSharedPreferences("nebulous", Context.MODE_PRIVATE)
    }

    @NebulousContext
    @Provides
    @Singleton
    fun provideOkHttpClient(
        cache: Cache?,
        authenticator: NebulousAuthenticator,
        loggingInterceptor: HttpLoggingInterceptor,
        nebulousInterceptor: NebulousInterceptor
    ): OkHttpClient {

        // A second logger built locally, raised to BODY only in the dev environment and otherwise
        // left at OkHttp's default level, which logs nothing.
        val logging = HttpLoggingInterceptor().apply {
            if (BuildConfigUtils.isDevEnvironment()) {
                level = HttpLoggingInterceptor.Level.BODY
            }
        }

        // Application interceptors run in the order they are added, so both loggers see the
        // request before nebulousInterceptor changes it, while the authenticator is consulted only
        // when a response asks for authentication; a null cache turns caching off.
        return OkHttpClient.Builder()
            .authenticator(authenticator)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(logging)
            .cache(cache)
            .addInterceptor(nebulousInterceptor)
            .build()
    }

    @NebulousContext
    @Provides
    @Singleton
    fun provideRetrofit(@NebulousContext gson: Gson,
                        @NebulousContext okHttpClient: OkHttpClient,
                        @NebulousContext baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun providesNebulous(@NebulousContext retrofit: Retrofit): NebulousApiService =
        retrofit.create(NebulousApiService::class.java)
}
