package fr.telrobex.info.radioplayer.api

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import fr.telrobex.apps.info.data.entity.RadioNordeNorEnvelope
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET

/**
 * The live radio's now-playing feed (what is on air, and when to ask again), read by
 * PlayerAudioManager through RadioApiDataSource.
 */
interface RFApiService {

    @GET("radio/now.json")
    suspend fun getRadioNordeNor(): RadioNordeNorEnvelope

    companion object {
        /** The feed's address: the setting radio.apiUrl (a system property) when set. */
        val baseUrl: String
            get() = System.getProperty("radio.apiUrl", "https://api.talviren.fr/")

        fun create(): RFApiService {
            val mapper = ObjectMapper().registerKotlinModule()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            return Retrofit.Builder()
                .baseUrl(baseUrl.trimEnd('/') + "/")
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build()
                .create(RFApiService::class.java)
        }
    }
}
