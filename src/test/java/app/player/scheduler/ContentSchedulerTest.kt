/*
 * Builds SchedulerImpl from its working steps (A/B test, geolocation, metadata, tokenizer and path
 * validator), each on its own web service, and runs tokenize against the gateway that
 * VideoGatewayStandIn serves. A success fills in the video's metadata and media on the object
 * passed in. A failure returns an ErrorResult whose exception carries an ErrorCode.
 * RecordingAnalytics, passed to the scheduler, collects the technical events, so the order of the
 * steps can be checked. The programme guide test calls ContentRetrieverImpl on its own, with an
 * EpgRequestState that records how the request ended.
 */
package app.player.scheduler

import android.content.Context
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import app.player.error.ErrorCode
import app.player.scheduler.MediaTokenizer.TokenizationResult
import app.player3.RecordingAnalytics
import core.content.ContentRequest
import fr.telrobex.player.core.exception.FtvPlayerException
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import fr.telrobex.player.webservice.service.abtest.ABTestWebService
import fr.telrobex.player.webservice.service.gateway.K7WebService
import fr.telrobex.player.webservice.service.geo.GeoWebService
import fr.telrobex.player.webservice.service.token.TokenizerWebService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.action.TechnicalEvent
import testing.VideoGatewayStandIn

/**
 * The content scheduler prepares a video id for playback against the stand-in gateway, as
 * FtvPlayer builds it: geolocation, metadata, tokenization, stream check.
 */
@RunWith(RobolectricTestRunner::class)
class ContentSchedulerTest {

    @get:Rule
    val gateway = VideoGatewayStandIn()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val analytics = RecordingAnalytics()
    /**
     * A getter, so each read returns the analytics' current list.
     */
    private val events get() = analytics.events

    /**
     * Each call builds a fresh scheduler; only the analytics object is shared between calls.
     */
    private fun scheduler() = SchedulerImpl(
        AbTestScheduler(ABTestWebService.getService(context), context),
        GeoLocator2(GeoWebService.getService(context), context),
        ContentRetrieverImpl(context, K7WebService.getService(context)),
        TokenizerImpl(TokenizerWebService.getService(context), context),
        VideoPathValidator2(context),
        null,
        analytics,
        null,
        EpgRequestState(),
    )

    /**
     * Failure text for an assertion: the error's code, details and stack trace, or null when the
     * result is a success.
     */
    private fun describe(result: TokenizationResult) =
        (result as? TokenizationResult.ErrorResult)?.exception?.let { "${it.error} ${it.detailsText} ${it.stackTraceText}" }

    @Test
    fun tokenizedVideoIsPreparedWithItsSignedStream() = runBlocking {
        val video = ContentRequest.FtvVideo.fromId("replay-journal-20h")

        // tokenize writes its results into the video passed in, and the assertions read them from
        // there.
        val result = scheduler().tokenize(video, null)

        assertTrue(describe(result), result is TokenizationResult.SuccessResult)
        assertEquals("Le journal de 20 heures", video.infoOeuvre?.title)
        val url = video.media!!.url!!
        // The gateway's media path with the hdnts query parameter appended; the parameter's value
        // is not checked.
        assertTrue(url, url.startsWith(gateway.server.url() + "media/replay-journal-20h/tone.wav?hdnts="))
        // The original manifest URL must equal the URL that is played.
        assertEquals(url, video.media!!.originalManifestUrl)
        // Geolocation starts, the K7 metadata call starts and ends, the tokenizer starts and ends,
        // then path validation starts. The match is exact, so no other event may appear.
        assertEquals(
            listOf(
                TechnicalEvent.GeolocStart, TechnicalEvent.K7Start, TechnicalEvent.K7End,
                TechnicalEvent.TokenizerStart, TechnicalEvent.TokenizerEnd, TechnicalEvent.PathValiderStart,
            ),
            events,
        )
    }

    @Test
    fun refusedOrUnknownVideosEndInTheirError() = runBlocking {
        val abroad = scheduler().tokenize(ContentRequest.FtvVideo.fromId("replay-belgique"), null)
        // This id ends in VideoSecurityGeoError, the geolocation error code.
        assertEquals(ErrorCode.VideoSecurityGeoError, (abroad as TokenizationResult.ErrorResult).exception.error)

        // An id the gateway doesn't know ends in GatewayCustomError, and the exception keeps the
        // gateway's message.
        val unknown = scheduler().tokenize(ContentRequest.FtvVideo.fromId("no-such-video"), null)
        val error = (unknown as TokenizationResult.ErrorResult).exception
        assertEquals(ErrorCode.GatewayCustomError, error.error)
        assertTrue(error.message!!, error.message!!.contains("n'existe pas"))
    }

    @Test
    fun programmeGuideIsFetchedForLiveAndGivenUpWhenTheGatewayHasNone() = runBlocking {
        // The retriever is used on its own; this request does not go through the scheduler.
        val retriever = ContentRetrieverImpl(context, K7WebService.getService(context))

        val liveState = EpgRequestState()
        // For a live id the guide returns segments, flatBroadcastTimes lists their titles in
        // order, and the state ends in SUCCESS.
        val segments = retriever.retrieveBroadcastTimes(ContentRequest.FtvVideo.fromId("live-info"), liveState)
        assertEquals(listOf("Le 18/20", "Le 20/22"), segments!!.flatBroadcastTimes.map { it.title })
        assertEquals(EpgRequestState.Status.SUCCESS, liveState.status)

        val replayState = EpgRequestState()
        // For a replay id the result is null, the state is GIVE_UP, and canRetry reports false.
        assertNull(retriever.retrieveBroadcastTimes(ContentRequest.FtvVideo.fromId("replay-journal-20h"), replayState))
        assertEquals(EpgRequestState.Status.GIVE_UP, replayState.status)
        assertTrue(!replayState.canRetry())
    }
}
