/*
 * Turns a content request into a playable one by filling in fields on the request object itself.
 * Offline items pass through without remote calls, and audio gets only the content call. Video
 * goes through these steps in order: geolocation, content retrieval, DAI URL retrieval when the
 * workflow asks for it, tokenization, ad info for the listener, and path validation. Two jobs
 * launched on the optional scope load broadcast times and highlights into the video's media while
 * that main path continues. Their writes can land after tokenize has already returned.
 */
package app.player.scheduler

import app.player.error.ErrorCode
import app.player.logging.Logger
import app.player.scheduler.MediaTokenizer.TokenizationResult
import app.player.util.MarkersMerger
import app.player.util.TimeshiftHelper
import app.player3.Analytics
import player.consent.Consent
import core.content.ContentRequest
import core.content.ContentRequest.ContentType
import core.content.ContentRequest.FtvAudio
import core.content.ContentRequest.FtvVideo
import fr.telrobex.player.ads.AdsConfig
import fr.telrobex.player.core.exception.FtvPlayerException
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.action.TechnicalEvent
import kotlin.coroutines.cancellation.CancellationException

/**
 * If analytics is null, every technical event and error report is skipped. If scope is null,
 * broadcast times and highlights are never loaded. If daiRetriever is null, a DAI video gets a
 * null daiUrl.
 */
class SchedulerImpl(private val abTestRetriever: AbTestRetriever,
                    private val geoLocator: GeoLocator,
                    private val contentRetriever: ContentRetriever,
                    private val tokenizer: Tokenizer,
                    private val videoPathValider: VideoPathValidator,
                    private val daiRetriever: DaiRetriever?,
                    private val analytics: Analytics?,
                    private val scope: CoroutineScope?,
                    private val epgRequestState: EpgRequestState) : MediaTokenizer {

    companion object {
        private val TAG = SchedulerImpl::class.java.simpleName
    }

    /**
     * Only sendAdsInfo reads this; while it is null, ad playback info is dropped.
     */
    private var listener: MediaTokenizer.Listener? = null

    /**
     * Returns the same content object it was given, mutated by the calls below. Only cancellation
     * escapes as an exception.
     */
    override suspend fun tokenize(content: ContentRequest, consent: Consent?): TokenizationResult {
        try {
            // Offline content is returned as is, without any remote call.
            if (content.type == ContentType.OFFLINE) {
                // Offline content emits K7End here without a matching K7Start.
                content.media?.originalManifestUrl = content.media?.url
                analytics?.onTechnicalEvent(TechnicalEvent.K7End)
                return TokenizationResult.SuccessResult(content)
            }

            Logger.debug(TAG, "Scheduler prepare: $content")

            prepare()

            if (content is FtvVideo) {
                executeWithVideo(content, consent)
            } else {
                // Any request that is not an FtvVideo is cast to FtvAudio. Another subtype throws
                // ClassCastException, which the catch below returns as UnknowError.
                audioCall(content as FtvAudio)
            }

            // Copied only after every call has run, so it holds the url as those calls left it.
            content.media?.originalManifestUrl = content.media?.url

            return TokenizationResult.SuccessResult(content)
        }
        catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine stops it, rather than turning
            // into an ErrorResult.
            throw e
        }
        catch (e: Exception) {
            // Every failure but cancellation is returned as an ErrorResult and never thrown.
            // Exceptions other than FtvPlayerException are wrapped as UnknowError.
            return if (e is FtvPlayerException) {
                TokenizationResult.ErrorResult(content, e)
            } else {
                TokenizationResult.ErrorResult(content, FtvPlayerException(ErrorCode.UnknowError, null, e, "Unidentified error when preparing playlistItem : $content"))
            }
        }
    }

    override fun setListener(listener: MediaTokenizer.Listener?) {
        this.listener = listener
    }

    private fun sendAdsInfo(video: FtvVideo) {
        // Sent only when ads are enabled for the video's option and infoOeuvre is an
        // InfoOeuvreVideo. Missing ids go out as empty strings.
        if (AdsConfig.isAdsEnabled(video.adsConfig?.adsOption)) {
            (video.infoOeuvre as? InfoOeuvreVideo)?.run {
                listener?.onPlaybackInfo(
                        csid ?: "",
                        caid ?: "",
                        afid ?: "",
                        sfid ?: "",
                        realDuration,
                        preview6h
                )
            }
        }
    }

    //region Call

    private suspend fun audioCall(audio: FtvAudio) {
        k7Call(audio, null)
    }

    private suspend fun executeWithVideo(video: FtvVideo, consent: Consent?) {

        // Runs first because both the content call and path validation take the country code.
        val countryCode = geolocCall()

        k7Call(video, countryCode)

        scope?.launch(Dispatchers.Default) {
            // Returns false when the video is not timeshift or has no id. Then neither the marker
            // merge nor BroadcastTimeStart happens.
            val hasRetrievedSegmentList = withContext(scope.coroutineContext + Dispatchers.IO) { loadBroadcastTime(video) }
            // The media duration serves as both timeshift end arguments. A missing or zero
            // duration skips the marker merge and the BroadcastTimeStart event (the guide's first
            // success, which the trackers wait for on a live).
            val timeshiftEndTime = video.media?.duration ?: 0
            if (hasRetrievedSegmentList && timeshiftEndTime > 0) {
                // A duration of 3600 gives resolveBroadcastTime(video, null, 3600, 3600). A null
                // result leaves the markers untouched, but the event below still fires.
                TimeshiftHelper.resolveBroadcastTime(video, null, timeshiftEndTime, timeshiftEndTime)?.let {
                    // merge the markers of the resolved broadcast time into the current ones
                    (video.infoOeuvre as? InfoOeuvreVideo)?.currentMarkers = MarkersMerger.merge(it.markers, (video.infoOeuvre as? InfoOeuvreVideo)?.currentMarkers)
                }
                analytics?.onTechnicalEvent(TechnicalEvent.BroadcastTimeStart)
            }
        }

        // Runs independently of the broadcast-time job and the main path, with no ordering between
        // them.
        scope?.launch(Dispatchers.IO) {
            if (video.hasHighlights) {
                loadHighlights(video)
            }
        }

        val workflow = (video.infoOeuvre as? InfoOeuvreVideo)?.video?.workflow
        // Runs before tokenize, so daiUrl is already set when the tokenizer sees the video.
        if (workflow == Workflow.WORKFLOW_DAI.value) {
            retrieveDAI(video, consent)
        }

        tokenize(video)

        // Downloads skip the ad info notification.
        if(video.type != ContentType.DOWNLOAD) sendAdsInfo(video)

        validatePath(video, countryCode)
    }

    //endregion

    //region Partial calls

    private suspend fun geolocCall(): String {
        analytics?.onTechnicalEvent(TechnicalEvent.GeolocStart)
        try {
            return geoLocator.getUserCountryCode()
        }
        catch (e: FtvPlayerException) {
            val error = e.error
            // A null or critical error propagates to the public tokenize and ends as an
            // ErrorResult for the whole request.
            if (error == null || error.isCritical) {
                throw e
            }
            // not so blocking error --> Assume France is the default geoloc
            analytics?.onError(e)
            return "FR"
        }
    }

    private suspend fun k7Call(content: ContentRequest, geoloc: String?) {
        analytics?.onTechnicalEvent(TechnicalEvent.K7Start)
        // Other request types retrieve nothing but still emit K7Start and K7End. A null geoloc
        // reaches the video call as "".
        when(content) {
            is FtvVideo -> contentRetriever.retrieveVideo(content, geoloc ?: "")
            is FtvAudio -> contentRetriever.retrieveAudio(content)
        }
        analytics?.onTechnicalEvent(TechnicalEvent.K7End)
    }

    /**
     * Has no body, so the call in tokenize has no effect.
     */
    private fun prepare() {}

    private suspend fun loadBroadcastTime(video: FtvVideo): Boolean {
        val contentId = video.infoOeuvre?.id
        if (!video.isTimeshift) return false

        if (contentId == null || contentId.isEmpty()) return false
        var segmentList = contentRetriever.retrieveBroadcastTimes(video, epgRequestState)
        // An empty result is stored as null, yet the method still returns true. So after a
        // retrieval attempt, the media's previous segmentList is always overwritten.
        if (segmentList == null || segmentList.flatBroadcastTimes.isEmpty()) {
            segmentList = null
        }
        video.media?.segmentList = segmentList
        return true
    }

    private suspend fun loadHighlights(video: FtvVideo) {
        video.media?.apply {
            // When media is null the block does not run, so retrieveHighlights is not called.
            this.highlightList = contentRetriever.retrieveHighlights(video)
        }
    }

    private fun validatePath(video: FtvVideo, geoloc: String?) {
        analytics?.onTechnicalEvent(TechnicalEvent.PathValiderStart)
        videoPathValider.validate(video, geoloc ?: "")
    }

    //endregion

    private suspend fun retrieveDAI(video: FtvVideo, consent: Consent?) {
        analytics?.onTechnicalEvent(TechnicalEvent.DaiRetrieverStart)
        // A null retriever or null consent is handled by safe calls: the first yields a null
        // daiUrl, the second passes null session params.
        video.daiUrl = daiRetriever?.retrieve(video, consent?.sessionParams)
    }

    private suspend fun tokenize(video: FtvVideo) {
        analytics?.onTechnicalEvent(TechnicalEvent.TokenizerStart)
        try {
            // TokenizerEnd below is emitted after success or a non-critical error, but not when a
            // critical error is rethrown.
            tokenizer.tokenize(video)
        }
        catch (e: FtvPlayerException) {
            val error = e.error
            if (error == null || error.isCritical) {
                throw e
            }
            // not so blocking error --> just report it and go on
            analytics?.onError(e)
        }
        analytics?.onTechnicalEvent(TechnicalEvent.TokenizerEnd)
    }
}
