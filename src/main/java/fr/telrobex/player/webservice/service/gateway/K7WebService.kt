/*
 * Declares the gateway endpoints as a Retrofit interface whose suspend methods fetch video or
 * audio metadata and a content's broadcast segments. The companion builds the client from baseUrl
 * at the moment getService runs, so baseUrl must be set before any service is built. The geo,
 * tokenizer and A/B test services read the same baseUrl. The video and custom calls return the raw
 * body for the caller to parse, while the EPG call returns segments already converted. Retrofit
 * leaves out any query whose value is null, so an absent device id, cdn or device profile drops
 * that parameter.
 */
package fr.telrobex.player.webservice.service.gateway

import android.content.Context
import fr.telrobex.player.webservice.model.gateway.TimeshiftSegment
import network.RetrofitUtil
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The video metadata gateway (GatewayWebService) as the content retriever calls it: a video's or an
 * audio's metadata and stream, its broadcast times (EPG, with the retriever's parameters) and its
 * highlights (GatewayWebService.getHighlights).
 */
interface K7WebService : GatewayWebService {

    companion object {
        /**
         * A setting: the gateway of the environment (GatewayWebService.currentBaseUrl) by default; a
         * run or test points it at this machine (system property player.gateway.url).
         */
        @JvmStatic
        var baseUrl: String = System.getProperty("player.gateway.url") ?: (GatewayWebService.currentBaseUrl + "/")

        /**
         * The string is passed by value, so a later change to baseUrl affects only services built
         * after that change.
         */
        @JvmStatic
        fun getService(context: Context): K7WebService =
            RetrofitUtil.buildRestAdapter(context, baseUrl, 30000, 20000, false).create(K7WebService::class.java)
    }

    /**
     * With encoded = true Retrofit puts formattedId into the path as given, so the caller must
     * percent-encode it, and a slash in it would add a path segment. A non-2xx reply comes back
     * inside the Response rather than as an exception, so check isSuccessful before reading the
     * body.
     */
    @GET("videos/{id}")
    suspend fun getInfoOeuvreVideo(
        @Path("id", encoded = true) formattedId: String,
        @Query("connection_type") userNetworkType: String,
        @Query("device_id") deviceId: String?,
        @Query("player_version") apiName: String,
        @Query("app_version") versionName: String,
        @Query("country_code") countryCode: String,
        @Query("device_type") deviceType: String,
        @Query("os") osName: String,
        @Query("os_version") osVersion: String,
        @Query("user_agent") userAgent: String,
        @Query("screen_resolution") screenResolution: String,
        @Query("package_name") packageName: String,
        @Query("cdn") cdn: String?,
        @Query("device_profile") deviceProfile: String?,
        @Query("offline") downloadMode: Boolean,
    ): Response<ResponseBody>

    /** The address is the custom gateway address with the id appended. */
    @GET
    suspend fun getCustomInfoOeuvre(
        @Url formattedId: String,
        @Query("connection_type") userNetworkType: String,
        @Query("device_id") deviceId: String?,
        @Query("player_version") apiName: String,
        @Query("app_version") versionName: String,
        @Query("country_code") countryCode: String,
        @Query("device_type") deviceType: String,
        @Query("os") osName: String,
        @Query("os_version") osVersion: String,
        @Query("user_agent") userAgent: String,
        @Query("screen_resolution") screenResolution: String,
        @Query("package_name") packageName: String,
        @Query("cdn") cdn: String?,
        @Query("device_profile") deviceProfile: String?,
        @Query("offline") downloadMode: Boolean,
    ): Response<ResponseBody>

    /**
     * Sends a smaller set of parameters than the video call: no device id, country code, screen
     * resolution, cdn, device profile or offline flag.
     */
    @GET("audios/{id}")
    suspend fun getInfoOeuvreAudio(
        @Path("id", encoded = true) formattedId: String,
        @Query("connection_type") userNetworkType: String,
        @Query("player_version") apiName: String,
        @Query("app_version") versionName: String,
        @Query("device_type") deviceType: String,
        @Query("os") osName: String,
        @Query("os_version") osVersion: String,
        @Query("user_agent") userAgent: String,
        @Query("package_name") packageName: String,
    ): Response<ResponseBody>

    /**
     * Returns the segments already converted from the body, and body() is null on a non-2xx reply.
     * The offline flag is sent as true or false.
     */
    @GET("epg/{id}")
    override suspend fun getBroadcastTime(
        @Path("id", encoded = true) formattedId: String,
        @Query("connection_type") userNetworkType: String,
        @Query("player_version") apiName: String,
        @Query("device_type") deviceType: String,
        @Query("os") osName: String,
        @Query("os_version") osVersion: String,
        @Query("user_agent") userAgent: String,
        @Query("screen_resolution") screenResolution: String,
        @Query("package_name") packageName: String,
        @Query("cdn") cdn: String?,
        @Query("offline") downloadMode: Boolean,
    ): Response<ArrayList<TimeshiftSegment>>
}
