package fr.telrobex.player.dai

import android.content.Context
import app.dai.AdsParams
import app.dai.DaiRequestBody
import app.player.scheduler.DaiRetriever
import app.player.settings.AdvertisingIds
import app.player.util.UserAgentHelper
import com.google.gson.Gson
import core.content.ContentRequest
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import fr.telrobex.player.webservice.model.mediatailor.MediaTailorTracking
import java.io.IOException
import java.net.URL
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import player.consent.Consent
import player.consent.SessionParams

/**
 * The ads module's DAI retriever (ads.AdsTimer): opens a MediaTailor session on the video's
 * playback configuration (its markers' mediaTailorUrl) with the user's ad parameters, gives the
 * session's stream address, and keeps the session's tracking address, by video id, for the DAI
 * manager's polling. A video without a configuration, or a session that can't be opened, has none.
 */
class MediaTailorDaiRetriever(
    private val context: Context,
    private val service: MediaTailorWebService = MediaTailorWebService.createService(context)
) : DaiRetriever {

    private val trackingUrls = HashMap<String, String>()

    override suspend fun retrieve(video: ContentRequest.FtvVideo, sessionParams: SessionParams?): String? {
        val info = video.infoOeuvre as? InfoOeuvreVideo ?: return null
        val configuration = info.mediaTailorUrl ?: return null
        // Advertising ids go only with an opt-in, as in the FreeWheel request.
        val optIn = sessionParams?.status == Consent.OptInState.OPT_IN
        val advertisingId = AdvertisingIds.advertisingId()?.takeIf { optIn && it.isNotEmpty() }
        val visitorId = AdvertisingIds.pianoVisitorId()?.takeIf { optIn && it.isNotEmpty() } ?: advertisingId
        val params = AdsParams(visitorId, advertisingId, advertisingId, "1", sessionParams?.consentString,
            info.latestMarkers?.pub?.getSupport().orEmpty())
        val body = Gson().toJson(DaiRequestBody("client", params)).toRequestBody("application/json".toMediaType())
        val session = try {
            service.getTrackingUrl(configuration, UserAgentHelper.buildUserAgent(context), body)
        } catch (e: IOException) {
            return null
        }
        val base = URL(configuration)
        video.getVideoId()?.let { trackingUrls[it] = URL(base, session.trackingUrl).toString() }
        return URL(base, session.manifestUrl).toString()
    }

    override suspend fun retrieveTracking(id: String): MediaTailorTracking? =
        trackingUrls[id]?.let { service.getAds(it) }
}
