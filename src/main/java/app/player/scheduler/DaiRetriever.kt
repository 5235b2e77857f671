package app.player.scheduler

import fr.telrobex.player.webservice.model.mediatailor.MediaTailorTracking

import core.content.ContentRequest
import player.consent.SessionParams

/**
 * Opens a server-side ad insertion (DAI) session for a video and gives the stream address to play.
 */
interface DaiRetriever {
    suspend fun retrieve(video: ContentRequest.FtvVideo, sessionParams: SessionParams?): String?

    /** The ads of the DAI session [id] with their tracking events (click-throughs, beacons). */
    suspend fun retrieveTracking(id: String): MediaTailorTracking?
}
