package com.OBRERIO.traderonline.di.vehicledetail

import android.content.Context
import com.OBRERIO.traderonline.data.places.ApiInterface
import com.OBRERIO.traderonline.data.places.PlacesRepository
import com.OBRERIO.traderonline.data.places.PlacesRepositoryImpl
import com.OBRERIO.traderonline.data.places.fake.FakePlacesRepository
import com.OBRERIO.traderonline.util.BuildConfigUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object PlacesDataModule {

    /** 2 MiB of HTTP cache for the Places answers, in its own folder of the app's cache directory. */
    private const val CACHE_SIZE_BYTES = 2L * 1024 * 1024

    /**
     * The Places client on [ApiInterface.BASE_URL]: its own OkHttp client (cached, 30-second
     * timeouts, bodies logged in the dev environment) and plain Gson, the models naming their
     * snake_case fields themselves.
     */
    @Provides
    @Singleton
    fun providePlacesApiInterface(@ApplicationContext context: Context): ApiInterface {
        val logging = HttpLoggingInterceptor().apply {
            if (BuildConfigUtils.isDevEnvironment()) {
                level = HttpLoggingInterceptor.Level.BODY
            }
        }
        val client = OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, "places"), CACHE_SIZE_BYTES))
            .addInterceptor(logging)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(ApiInterface.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
            .create(ApiInterface::class.java)
    }

    /** The Places-backed repository, or the in-memory fake in the mock environment. */
    @Provides
    @Singleton
    fun providePlacesRepository(impl: PlacesRepositoryImpl, fake: FakePlacesRepository): PlacesRepository =
        if (BuildConfigUtils.isMockEnvironment()) fake else impl
}
