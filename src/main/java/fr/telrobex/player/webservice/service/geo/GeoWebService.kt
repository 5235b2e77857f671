/*
 * Builds a Retrofit client on K7WebService.baseUrl whose one call asks the edge server for the
 * user's location.
 */
package fr.telrobex.player.webservice.service.geo

import android.content.Context
import fr.telrobex.player.webservice.model.geo.GeoResult
import fr.telrobex.player.webservice.service.gateway.K7WebService
import network.RetrofitUtil
import retrofit2.Response
import retrofit2.http.GET

/**
 * Geolocation of the user by the edge server (its country code).
 */
interface GeoWebService {

    companion object {
        @JvmStatic
        fun getService(context: Context): GeoWebService =
            RetrofitUtil.buildRestAdapter(context, K7WebService.baseUrl, 30000, 20000, false).create(GeoWebService::class.java)
    }

    /**
     * The path is relative, so it resolves against that base URL, and a failed status leaves
     * body() null.
     */
    @GET("geoloc")
    suspend fun edgeScape(): Response<GeoResult>
}
