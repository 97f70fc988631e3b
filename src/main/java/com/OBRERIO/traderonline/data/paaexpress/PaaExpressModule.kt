/*
 * Dagger module for the PaaExpress service: a logging interceptor whose level depends on whether
 * the build is debuggable, an OkHttp client with 30-second timeouts, and a Retrofit instance that
 * uses RxJava2 and default Gson to create the singleton PaaExpressService.
 */
package com.OBRERIO.traderonline.data.paaexpress

import com.OBRERIO.traderonline.di.PaaContext
import com.OBRERIO.traderonline.util.BuildConfigUtils
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class PaaExpressModule {

    @PaaContext
    @Provides
    fun providesHttpLogging() = HttpLoggingInterceptor().apply {
        if (BuildConfigUtils.isDebuggable()) {
            level = HttpLoggingInterceptor.Level.BODY
        } else level = HttpLoggingInterceptor.Level.NONE
    }

    @PaaContext
    @Provides
    @Singleton
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // Connect, read and write each time out after 30 seconds.
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @PaaContext
    @Provides
    @Singleton
    fun provideRetrofit(
        @PaaContext okHttpClient: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(PaaExpressServiceDeclarations.paaExpressBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun providesPaaExpress(@PaaContext retrofit: Retrofit): PaaExpressService =
        retrofit.create(PaaExpressService::class.java)
}
