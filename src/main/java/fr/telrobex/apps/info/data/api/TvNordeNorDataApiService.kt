/*
 * Declares the single now-playing endpoint for the TV widget and a factory that builds its
 * Retrofit client on the stream server's base URL. Jackson reads the response leniently into an
 * envelope.
 */
package fr.telrobex.apps.info.data.api

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import fr.telrobex.apps.info.data.widget.tv.TvNordeNorDataEnvelope
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET

/**
 * The TV channel's now-playing feed, read by the TV widget.
 */
interface TvNordeNorDataApiService {

    @GET("stream/tv/now.json")
    suspend fun getTvNordeNorData(): TvNordeNorDataEnvelope

    class TvNordeNorDataApiServiceFactory {
        fun create(): TvNordeNorDataApiService {
            val mapper = ObjectMapper().registerKotlinModule()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            // No OkHttpClient is passed in, so Retrofit creates its own with OkHttp's default
            // timeouts, not the 60-second ones ApiService uses. The base URL is normalised to end
            // in one slash.
            return Retrofit.Builder()
                .baseUrl(ServerUrls.stream.trimEnd('/') + "/")
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build()
                .create(TvNordeNorDataApiService::class.java)
        }
    }
}
