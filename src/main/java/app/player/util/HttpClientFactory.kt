/*
 * Builds Retrofit instances on OkHttp clients that use millisecond timeouts, an optional 5 MiB
 * disk cache, a body logger gated on debug mode and a User-Agent header. createRetrofit assembles
 * the client through the internal helpers. It then adds a Gson converter, which uses a custom date
 * pattern when one is supplied. The Cache object is kept in playerCache, so every client built
 * with useCache reuses one instance.
 */
package app.player.util

import android.content.Context
import com.google.gson.GsonBuilder
import app.player.logging.Logger
import app.player.settings.AdvertisingIds
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpClientFactory {

    val TAG = HttpClientFactory::class.java.simpleName

    // One Cache per directory: every client shares this one over "PlayerHttpCache".
    private var playerCache: Cache? = null

    fun createRetrofit(context: Context, endPoint: String, connectionTimeout: Int, readTimeout: Int, useCache: Boolean = true, dateFormat: String? = null): Retrofit {
        val okHttpClient: OkHttpClient = createOkHttpClient(
                context,
                connectionTimeout,
                readTimeout,
                useCache,
                createLoggingInterceptor(),
                createUserAgentInterceptor(context)
        )

        // A null or empty dateFormat keeps Gson's default date handling; a pattern such as
        // "yyyy-MM-dd" makes Gson read and write dates in that form.
        val factory: GsonConverterFactory = if (dateFormat.isNullOrEmpty()) {
            GsonConverterFactory.create()
        } else {
            val gson = GsonBuilder().setDateFormat(dateFormat).create()
            GsonConverterFactory.create(gson)
        }

        // Retrofit's baseUrl throws if endPoint cannot be parsed as an HTTP URL, so a malformed
        // endpoint fails here rather than at request time.
        return Retrofit.Builder()
                .baseUrl(endPoint)
                .client(okHttpClient)
                .addConverterFactory(factory)
                .build()
    }

    internal fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        // With debug off, the interceptor is still added to the chain but logs nothing.
        logging.level = if (AdvertisingIds.isDebugEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return logging
    }

    /**
     * Synchronized so that two threads cannot both see playerCache as null and create two Cache
     * objects over the same directory.
     */
    @Synchronized
    internal fun createOkHttpClient(
            context: Context,
            connectionTimeout: Int,
            readTimeout: Int,
            useCache: Boolean,
            loggingInterceptor: HttpLoggingInterceptor?,
            userAgentInterceptor: Interceptor?): OkHttpClient {
        var cache: Cache? = null
        // If building the cache throws, the error is logged and the client is built with cache
        // left null instead of failing.
        if (useCache) {
            try {
                val cacheDir = File(context.getCacheDir().getAbsolutePath(), "PlayerHttpCache")
                // The size limit is 5L * 1024 * 1024 = 5,242,880 bytes. The first call stores the
                // Cache in playerCache, and later calls reuse it.
                cache = playerCache ?: Cache(cacheDir, 5L * 1024 * 1024).also { playerCache = it }
            } catch (e: Exception) {
                Logger.error(TAG, "Error when configuring cache for okhttp : ", e)
            }
        }
        val oktHttpClientBuilder: OkHttpClient.Builder =
                OkHttpClient.Builder()
                        .cache(cache)
                        .connectTimeout(connectionTimeout.toLong(), TimeUnit.MILLISECONDS)
                        .readTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
        // Interceptors run in the order they are added, so the logger sees each request before the
        // User-Agent header is set.
        if(loggingInterceptor != null){
            oktHttpClientBuilder.addInterceptor(loggingInterceptor)
        }
        if(userAgentInterceptor != null){
            oktHttpClientBuilder.addInterceptor(userAgentInterceptor)
        }
        return oktHttpClientBuilder.build()
    }

    internal fun createUserAgentInterceptor(context: Context): Interceptor {
        // The header is rebuilt on every request and replaces any User-Agent the request already
        // carried.
        return Interceptor { chain -> chain.proceed(chain.request().newBuilder().header("User-Agent", UserAgentHelper.buildUserAgent(context)).build()) }
    }

}
