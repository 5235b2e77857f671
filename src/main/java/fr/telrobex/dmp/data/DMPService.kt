/*
 * Declares the Retrofit API that posts tracking events and fetches user segments, and builds its
 * client. Factory.createService sets up an OkHttp client with fixed timeouts, plus an optional
 * User-Agent header and optional HTTP logging, both taken from DmpTracker's config. It then adds a
 * Gson converter and a base URL. Each call takes the same three X-Mics headers as arguments, so
 * the caller must supply them per request.
 */
package fr.telrobex.dmp.data

import java.util.concurrent.TimeUnit
import model.DmpEvent
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import tracking.DmpTracker

interface DMPService {

    /**
     * Gson serializes the event as the JSON body; with a Unit return, any response body is
     * discarded and a non-2xx status is thrown as an HttpException.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/datamarts/1440/user_activities")
    suspend fun sendEvent(
        @Body event: DmpEvent,
        @Header("X-Mics-Mac") mics: String,
        @Header("X-Mics-Key-Id") keyId: String,
        @Header("X-Mics-Ts") ts: Long
    )

    /**
     * The user agent id is substituted into the path and URL-encoded by default.
     */
    @GET("/v1/datamarts/1440/user_segments/user_agent_id={user_agent_id}")
    suspend fun getSegments(
        @Path("user_agent_id") userAgentId: String,
        @Header("X-Mics-Mac") mics: String,
        @Header("X-Mics-Key-Id") keyId: String,
        @Header("X-Mics-Ts") ts: Long
    )

    class Factory {
        fun createService(): DMPService {
            val okHttpClientBuilder = OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_CONNECTION, TimeUnit.MILLISECONDS)
                .readTimeout(TIME_OUT_READ, TimeUnit.MILLISECONDS)

            createUserAgentInterceptor()?.let {
                okHttpClientBuilder.addInterceptor(it)
            }

            // Logging is added after the User-Agent interceptor, so logged requests show the
            // replaced header.
            val logLevel = DmpTracker.config().logLevel()
            if (logLevel != HttpLoggingInterceptor.Level.NONE) {
                okHttpClientBuilder.addInterceptor(HttpLoggingInterceptor().apply { level = logLevel })
            }

            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("dmp.collect.url")?.takeIf { it.isNotBlank() } ?: "https://api.mediarithmics.com")
                .client(okHttpClientBuilder.build())
                .build()
                .create(DMPService::class.java)
        }

        // Returns null when the config has no user agent, in which case createService adds no
        // interceptor. Otherwise each request is rebuilt with its User-Agent header replaced, not
        // appended.
        fun createUserAgentInterceptor(): Interceptor? {
            return DmpTracker.config().userAgent()?.let { userAgent ->
                Interceptor {
                    it.request().newBuilder()
                        .header("User-Agent", userAgent)
                        .build()
                        .run { it.proceed(this) }
                }
            }
        }

        companion object {
            /**
             * Both timeouts are in milliseconds: 30 s to connect and 20 s to read.
             */
            private const val TIME_OUT_CONNECTION = 30000L
            private const val TIME_OUT_READ = 20000L
        }
    }
}
