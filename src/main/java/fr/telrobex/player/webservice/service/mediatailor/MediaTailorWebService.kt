/*
 * Declares Retrofit calls for the AWS MediaTailor service: a POST that starts a session and
 * returns its init response, and a GET that fetches ad tracking data, which may be null. Both take
 * a full Url per call, so the base address given to the factory only applies to relative URLs.
 */
package fr.telrobex.player.webservice.service.mediatailor

import android.content.Context
import fr.telrobex.player.webservice.model.mediatailor.MediaTailorInitResponse
import fr.telrobex.player.webservice.model.mediatailor.MediaTailorTracking

import network.RetrofitUtil

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

internal interface MediaTailorWebService {

    @POST
    suspend fun getTrackingUrl(@Url url: String, @Query("User-Agent") ua: String, @Body body: RequestBody): MediaTailorInitResponse

    @GET
    suspend fun getAds(@Url url: String): MediaTailorTracking?

    companion object Factory {
        fun createService(context: Context): MediaTailorWebService =
                RetrofitUtil.buildRestAdapter(context, "https://your-mediatailor-id.mediatailor.eu-west-1.amazonaws.com/", 30000, 20000, false)
                        .create(MediaTailorWebService::class.java)
    }
}
