/*
 * Dagger module that supplies networking objects: a Gson, an OkHttpClient with 60-second connect,
 * write and read timeouts, and the two API services built by their own factories. Every provider
 * is unscoped, so each injection gets a new instance.
 */
package app.di2

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.api.TvNordeNorDataApiService
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
internal class NetworkModule {
    @Provides
    fun provideGson(): Gson {
        return Gson()
    }

    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // Level NONE means the logging interceptor writes nothing; raising the level here turns on
        // request logging for this client.
        logging.level = HttpLoggingInterceptor.Level.NONE
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()
    }

    @Provides
    fun provideApiService(): ApiService {
        return ApiService.ApiServiceFactory().create()
    }

    @Provides
    fun provideTvNordeNorDataApiService(): TvNordeNorDataApiService {
        return TvNordeNorDataApiService.TvNordeNorDataApiServiceFactory().create()
    }
}
