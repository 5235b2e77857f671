package fr.telrobex.player.dai

import android.content.Context
import app.player.util.HttpClientFactory
import fr.telrobex.player.webservice.model.mediatailor.MediaTailorInitResponse
import fr.telrobex.player.webservice.model.mediatailor.MediaTailorTracking
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/***
 * MediaTailor web service
 */
interface MediaTailorWebService{
    /**
     * Get tracking url
     * @param PlaybackConfigurationPath: playback configuration url of the session
     * @param userAgent
     * @param body
     * @return tracking url
     */
    @POST
    suspend fun getTrackingUrl (
            @Url PlaybackConfigurationPath: String,
            @Query("User-Agent") userAgent: String,
            @Body body: RequestBody ) : MediaTailorInitResponse

    /***
     * Get tracking
     * @param url tracking url
     * @return tracking
     */
    @GET
    suspend fun getAds(@Url url: String): MediaTailorTracking

    companion object {
        /**
         * Create and return MediaTailorWebService instance
         */
        fun createService(context: Context): MediaTailorWebService = HttpClientFactory.createRetrofit(
            context, endPoint = "https://mediatailor.example/",
            connectionTimeout = 30_000,
            readTimeout = 20_000,
            useCache = true
        ).create(MediaTailorWebService::class.java)
    }
}
