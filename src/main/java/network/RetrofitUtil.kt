/*
 * Builds a Retrofit client for one base address. Its OkHttp client applies the timeouts, puts the
 * player's User-Agent on every request and, when asked, caches replies on disk. Gson reads dates
 * as ISO-8601 with a zone offset.
 */
package network

import android.content.Context
import app.player.util.UserAgentHelper
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the player's Retrofit clients: Gson, the player's User-Agent, the given timeouts (ms),
 * and an HTTP cache in the app's cache folder when [cacheEnabled].
 */
object RetrofitUtil {

    /**
     * 5 MiB: 5 × 1024 × 1024 = 5,242,880 bytes of disk cache.
     */
    private const val CACHE_SIZE = 5L * 1024 * 1024

    /**
     * Callable from Java as a static method.
     */
    @JvmStatic
    fun buildRestAdapter(
        context: Context,
        baseUrl: String,
        readTimeout: Long,
        connectTimeout: Long,
        cacheEnabled: Boolean,
    ): Retrofit {
        // Built once per client and reused for each request.
        val userAgent = UserAgentHelper.buildUserAgent(context.applicationContext)
        // The interceptor uses header(), which replaces any User-Agent the request already had.
        val client = OkHttpClient.Builder()
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
            }
            .apply { if (cacheEnabled) cache(Cache(context.cacheDir, CACHE_SIZE)) }
            .build()
        // Retrofit needs a base address ending in "/", so ".../api" becomes ".../api/". XXX in the
        // date format reads offsets such as "+02:00" or "Z".
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").create()))
            .build()
    }
}
