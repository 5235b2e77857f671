/*
 * Declares four suspend calls to the metadata gateway. The video and audio calls return nothing,
 * and the other two return their data.
 */
package app.player.scheduler

import core.content.ContentRequest
import fr.telrobex.player.webservice.model.gateway.TimeshiftSegmentList
import fr.telrobex.player.webservice.model.highlights.HighlightList

/**
 * Fills a request from the video metadata gateway (ContentRetrieverImpl).
 */
interface ContentRetriever {
    suspend fun retrieveVideo(request: ContentRequest.FtvVideo, countryCode: String)
    suspend fun retrieveAudio(request: ContentRequest.FtvAudio)
    /**
     * Takes the caller's EPG state object and may return null, unlike retrieveHighlights.
     */
    suspend fun retrieveBroadcastTimes(request: ContentRequest.FtvVideo, requestState: EpgRequestState): TimeshiftSegmentList?
    suspend fun retrieveHighlights(request: ContentRequest.FtvVideo): HighlightList
}
