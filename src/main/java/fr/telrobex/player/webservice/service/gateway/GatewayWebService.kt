/*
 * Declares the gateway's HTTP endpoints as a Retrofit interface, and provides a companion that
 * builds an implementation against the base URL for the current environment. The endpoints cover
 * video information, broadcast timeshift segments and highlights. Every call is a suspend function
 * that returns a Retrofit Response, so callers must check the status themselves. The two
 * video-information calls return the raw body, and parsing it is left to the caller.
 */
package fr.telrobex.player.webservice.service.gateway

import android.content.Context
import config.AppConfig
import network.RetrofitUtil
import fr.telrobex.player.webservice.model.gateway.TimeshiftSegment
import fr.telrobex.player.webservice.model.highlights.Highlight
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface GatewayWebService {

    companion object {
        /**
         * The default base URL is resolved each time this is called, so a changed environment
         * affects only services built afterwards.
         */
        fun buildService(context: Context, baseUrl: String = currentBaseUrl): GatewayWebService =
            RetrofitUtil.buildRestAdapter(
                context,
                baseUrl,
                30000,
                20000,
                false,
            ).create(GatewayWebService::class.java)

        const val prodBaseUrl = "https://gateway.example"
        const val preprodBaseUrl = "https://gateway-preprod.example"
        const val mockBaseUrl = "https://gateway-mock.example"

        /**
         * A getter, so it reads AppConfig on every access. The when has no else branch, which
         * means it must cover every Environment value.
         */
        val currentBaseUrl get() = when (AppConfig.getEnvironment()) {
            AppConfig.Environment.PROD -> prodBaseUrl
            AppConfig.Environment.PREPROD -> preprodBaseUrl
            AppConfig.Environment.MOCK -> mockBaseUrl
        }
    }

    /**
     * The leading slash resolves against the host root and drops any path in the base URL. With
     * encoded set to true, the id is inserted without escaping, so any slashes in it become path
     * separators.
     */
    @GET("/videos/{video_id}")
    suspend fun getInfosOeuvre(
        @Path("video_id", encoded = true) videoId: String,
        @Query("connection_type") connection: String,
        @Query("player_version") playerVersion: String,
        @Query("app_version") appVersion: String,
        @Query("country_code") countryCode: String,
        @Query("os") os: String,
        @Query("os_version") osVersion: String,
        @Query("device") device: String,
        @Query("device_type") deviceType: String,
        @Query("screen_w") screenWidth: String,
        @Query("package_name") packageName: String,
        @Query("diffusion_mode") diffusionMode: String,
        @Query("support4k") support4k: Boolean,
        @Query("offline") offline: Boolean
    ): Response<ResponseBody>

    @GET
    suspend fun getCustomInfosOeuvre(
        @Url videoId: String,
        @Query("connection_type") connection: String,
        @Query("player_version") playerVersion: String,
        @Query("app_version") appVersion: String,
        @Query("country_code") countryCode: String,
        @Query("os") os: String,
        @Query("os_version") osVersion: String,
        @Query("device") device: String,
        @Query("device_type") deviceType: String,
        @Query("screen_w") screenWidth: String,
        @Query("package_name") packageName: String,
        @Query("diffusion_mode") diffusionMode: String,
        @Query("support4k") support4k: Boolean,
        @Query("offline") offline: Boolean
    ): Response<ResponseBody>

    /**
     * Retrofit leaves out a null query value, so a null diffusionMode sends no diffusion_mode
     * parameter. The body is converted into a list of timeshift segments.
     */
    @GET("/epg/{video_id}")
    suspend fun getBroadcastTime(
        @Path("video_id", encoded = true) videoId: String,
        @Query("connection_type") connection: String,
        @Query("player_version") playerVersion: String,
        @Query("os") os: String,
        @Query("os_version") osVersion: String,
        @Query("device") device: String,
        @Query("device_type") deviceType: String,
        @Query("screen_w") screenWidth: String,
        @Query("package_name") packageName: String,
        @Query("diffusion_mode") diffusionMode: String?,
        @Query("offline") offline: Boolean
    ): Response<ArrayList<TimeshiftSegment>>

    /**
     * Sends only the path id with no query parameters, and returns the converted list of
     * highlights.
     */
    @GET("/highlights/{video_id}")
    suspend fun getHighlights(
        @Path("video_id", encoded = true) videoId: String
    ): Response<List<Highlight>>
}
