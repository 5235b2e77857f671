/*
 * Declares a Retrofit call that sends an analytics tag as a GET request with site, client id, vm
 * and vc query parameters plus any extra parameters from the map; the factory builds it on a
 * default server with fixed timeouts.
 */
package fr.telrobex.player.webservice.service.analytics

import android.content.Context

import network.RetrofitUtil

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

internal interface AnalyticsWebService {

    @GET
    suspend fun tagEvent(@Url url: String, @Query(value = "s") site: String, @Query(value = "idclient") idClient: String, @Query(value = "vm") vm: String, @Query(value = "vc") vc: String, @QueryMap params: Map<String, String>)

    companion object Factory {
        // The per-call Url argument of tagEvent replaces this base server for that request.
        fun createService(context: Context, server: String = "https://logs1238.xiti.com/"): AnalyticsWebService =
                RetrofitUtil.buildRestAdapter(context, server, 30000, 20000, false).create(AnalyticsWebService::class.java)
    }
}
