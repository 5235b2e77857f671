package app.player.scheduler

import core.content.ContentRequest
import player.consent.SessionParams

/**
 * Opens a server-side ad insertion (DAI) session for a video and gives the stream address to play.
 */
interface DaiRetriever {
    suspend fun retrieve(video: ContentRequest.FtvVideo, sessionParams: SessionParams?): String?
}
