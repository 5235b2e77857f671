/*
 * Plays ads around a main video through an ad session obtained from an injectable ad manager
 * factory. initAds builds the ads config, the optional midroll and pauseroll managers, the session
 * and its event listeners. requestAds and launchPreroll then build a request configuration and
 * start it at an offset. A successful request-completed event queues preroll slots and hands the
 * session to the managers. Slot, impression, buffer, resume and error events then update
 * currentSlot, the break counters and the AdsPlayer.Listener, until releaseMainContent hands
 * control back and unregisters the listeners. A progress runnable posted on the root layout
 * refreshes the countdown each second, and initAds must run first because most state is lateinit.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import adapter.AdAdapter
import app.player.settings.AdvertisingIds
import app.player.attributes.PlayerAttributes as PlayerAttrs
import player.consent.Consent
import player.consent.SessionParams
import app.player.util.findActivity
import app.player.util.isEmptyValue
import app.player3.Analytics
import app.player3.AudioFocusHelper
import app.player.logging.Logger
import app.player.state.ParentActivityState as ActivityState
import app.state.MediaState
import media.MediaSource2 as NoAdsCause
import fr.telrobex.player.ads.AdsConfig
import fr.telrobex.player.ads.AdsPlayer
import fr.telrobex.player.ads.AdsType
import fr.telrobex.player.ads.NoMidrollCause
import fr.telrobex.player.ads.NoPauserollCause
import core.content.ContentRequest as FtvMedia
import core.content.FtvPlayerSession
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import ads3.AdInfo as AdInstance
import ads3.AdSession as IAdContext
import ads3.AdSessionProvider as IAdManager
import ads3.AdEvent2
import ads3.AdPlayer
import ads3.AdStrings
import ads3.EventListener2
import adrequest.FwAdRequestConfiguration
import adrequest.KeyValue
import adrequest.SiteSection
import adrequest.TemporalSlotConfiguration
import adrequest.VideoAsset
import tv.freewheel.ad.AdManager

class FreeWheelAdsPlayer(
    private val adManagerFactory: (Context?) -> IAdManager? = AdManager::getInstance,
    private val adAdapterFactory: (IAdContext) -> AdAdapter<IAdContext> = ::AdAdapter
) : AdsPlayer, MidrollManager.MidrollListener, PauserollManager.Listener {

    /**
     * Stays null when the factory returns null, and then every session call below is skipped
     * through the null-safe chain.
     */
    private var adManager: IAdManager? = null
    /**
     * The ad session that carries all listener registration, requests, slot lookup and player
     * state; release disposes it and sets it to null.
     */
    private var adContext: IAdContext? = null
    /**
     * Event and key names read from the session; each event type and data key below is looked up
     * through it.
     */
    private var adKeys: AdStrings? = null
    /**
     * Number of ads in the slot seen at the first impression of a break; it is reported when the
     * break finishes and then reset to null.
     */
    private var adInstanceCount: Int? = null
    /**
     * Created in createAdManager and filled in by buildAdRequest; the failure branch of request()
     * reads its slot configurations to tell which slot kinds were asked for.
     */
    lateinit var fwAdRequestConfiguration: FwAdRequestConfiguration
    /**
     * Set when a slot-start event arrives and cleared when the slot ends or on release;
     * hasCurrentSlot and play() depend on it.
     */
    private var currentSlot: AdPlayer? = null
    /**
     * Held weakly so this player does not keep the activity alive; get() may return null after the
     * activity is gone.
     */
    private lateinit var weakActivity: WeakReference<Activity>
    /**
     * Receives the ad container and hosts every post and removal of progressRunnable;
     * switchDisplayView swaps it.
     */
    private lateinit var rootFrameLayout: FrameLayout
    /**
     * True only after pause(true); resumeAds plays only while it is false, and slot end or
     * pause(false) clears it.
     */
    private var paused = false
    /**
     * Total length of the current break. For a preroll it is the summed slot durations (see
     * showImpression), for a midroll it is the cue point if still zero. The countdown subtracts
     * the slot time from it, and it is reset to 0.0 after a break and on release.
     */
    private var playheadSeconds = 0.0
    var midrollManager: MidrollManager? = null
    private var pauserollManager: PauserollManager? = null
    private lateinit var errorListener: EventListener2
    private lateinit var requestCompletedListener: EventListener2
    private lateinit var slotEndedListener: EventListener2
    private lateinit var slotStartedListener: EventListener2
    private lateinit var slotPausedListener: EventListener2
    private lateinit var adImpressionListener: EventListener2
    private lateinit var adResumeListener: EventListener2
    private lateinit var bufferStartListener: EventListener2
    private lateinit var bufferEndListener: EventListener2
    private lateinit var adCompletedListener: EventListener2
    private var slotUpdateListener: EventListener2? = null
    /**
     * Self-reposting countdown tick; it is created by createProgressRunnable and recreated when
     * the display view changes.
     */
    private var progressRunnable: Runnable? = null
    private var adInstance: AdInstance? = null
    private lateinit var eventsManager: Analytics
    private lateinit var audioFocusManager: AudioFocusHelper
    /**
     * While true, the next impression is treated as the start of a break and resets the counters;
     * playMidrollSlot sets it back to true.
     */
    private var firstImpressionPending = true
    /**
     * Set by launchPreroll; when true, prepareAdPlayback starts prerolls or main content as soon
     * as the request succeeds.
     */
    private var prerollPending = false
    /**
     * Incremented by the ad-completed handler, not by impressions, and zeroed at the first
     * impression of each break.
     */
    private var impressionCount = 0
    /**
     * Sent as the exact video asset duration; onAdsRetrieved overrides it only with a non-null
     * value.
     */
    private var maxAdDurationSeconds = 1800
    private var contentAssetId = ""
    private var contentSourceId = ""
    private var affiliateId = ""
    private var siteSectionId = ""
    private var previewMode = false
    private lateinit var ftvVideo: FtvMedia.FtvVideo
    /**
     * Marks that an ad impression happened; startMainContent records AdsTimer only when it is set,
     * then clears it.
     */
    private var adImpressed = false
    /**
     * Offset that requestAds passes to startAtOffset.
     */
    private var initialPlayhead = 3.0
    private lateinit var ftvPlayerAttrs: PlayerAttrs
    private lateinit var freeWheelConfig: FreeWheelConfig
    private var gdprConsent: SessionParams? = null
    private lateinit var listener: AdsPlayer.Listener
    /**
     * Preroll slots still to play, refilled in prepareAdPlayback and consumed from the front by
     * playNextPreroll.
     */
    private var pendingPrerolls = ArrayList<AdPlayer>()

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun initAds(
        attrs: PlayerAttrs,
        ftvPlayerSession: FtvPlayerSession,
        playerRoot: FrameLayout,
        listener: AdsPlayer.Listener,
        preferredVolumeSteps: FloatArray?,
        eventsManager: Analytics,
        audioFocusManager: AudioFocusHelper
    ) {
        // These fields are assigned before createAdManager because it reads weakActivity,
        // rootFrameLayout and listener.
        ftvPlayerAttrs = attrs
        this.weakActivity = WeakReference<Activity>(findActivity(playerRoot.context))
        rootFrameLayout = playerRoot
        this.listener = listener
        // Falls back to a default AdsConfig when the media is not an FtvVideo or has no ads
        // config.
        freeWheelConfig = FreeWheelConfig.from((ftvPlayerSession.media as? FtvMedia.FtvVideo)?.adsConfig ?: AdsConfig())
        if (AdsConfig.isAdsMidrollEnabled(freeWheelConfig.adsConfig)) {
            midrollManager = MidrollManager(freeWheelConfig, this, preferredVolumeSteps)
        }
        val pauseroll = ftvPlayerSession.media.infoOeuvre?.markers?.pub?.getPauseroll()
        // The pauseroll manager exists only when pauserolls are enabled and the media carries a
        // pauseroll marker; every pauseroll call below is skipped otherwise.
        if (AdsConfig.isAdsPauserollEnabled(freeWheelConfig.adsConfig) && pauseroll != null) {
            pauserollManager = PauserollManager(playerRoot.context.applicationContext, freeWheelConfig, pauseroll, this)
        }
        // Unlike the safe cast above, this cast throws if the media is not an FtvVideo, so initAds
        // requires that type.
        ftvVideo = ftvPlayerSession.media as FtvMedia.FtvVideo
        gdprConsent = ftvPlayerSession.consent.sessionParams
        this.eventsManager = eventsManager
        this.audioFocusManager = audioFocusManager
        // Gaining audio focus resumes the ads and losing it pauses them; isPlaying reports only
        // whether a slot is current, not whether it is actually playing.
        audioFocusManager.listener = object : AudioFocusHelper.FocusCallback {
            override fun resume() { play() }
            override fun pause() { this@FreeWheelAdsPlayer.pause() }
            override fun isPlaying(): Boolean = hasCurrentSlot
        }
        // The progress runnable is created after the session, and it posts to the rootFrameLayout
        // set above.
        createAdManager(freeWheelConfig)
        createProgressRunnable()
    }

    override fun onMidrollNotPlayed(noMidrollCause: NoMidrollCause) {
        eventsManager.onNoMidroll(noMidrollCause)
    }

    override fun onPauserollNotPlayed(noPauserollCause: NoPauserollCause, failureCount: Int) {
        eventsManager.onNoPauseroll(noPauserollCause, failureCount)
    }

    override fun onMidrollStats(consecutiveFailureCount: Int, min: Int, max: Int, failureCount: Int) {
        eventsManager.onMidrollStats(consecutiveFailureCount, min, max, failureCount)
    }

    override fun displayMidrollCountdown(visible: Boolean, seconds: Int) {
        listener.displayMidrollCountdown(visible, seconds)
    }

    override fun playMidrollSlot(slot: AdPlayer) {
        // Replaces any earlier slot-update listener so only one is registered at a time;
        // onSlotTimeUpdate removes it again after the first update.
        slotUpdateListener?.let { adContext?.removeEventListener(adKeys?.key17, it) }
        slotUpdateListener = EventListener2 { event -> onSlotTimeUpdate(slot, event) }
        adContext?.addEventListener(adKeys?.key17, slotUpdateListener)
        // A slot without ads is not played; its progress is reported directly at the current
        // playheadSeconds.
        if (slot.ads.isNotEmpty()) {
            slot.play()
        } else {
            midrollManager?.setSlotProgress(slot, playheadSeconds)
        }
        // Makes the next impression restart the break counters in showImpression.
        firstImpressionPending = true
    }

    override fun onMidrollStart(cuePoint: Double) {
        // The cue point is used only while no break total has been set; otherwise the existing
        // total is kept.
        if (playheadSeconds == 0.0) playheadSeconds = cuePoint
        startMidrollBreak()
    }

    override fun switchDisplayView(view: FrameLayout) {
        // The runnable is removed from the old layout before the swap, since later removals target
        // only the new one.
        progressRunnable?.also(rootFrameLayout::removeCallbacks)
        rootFrameLayout = view
        createProgressRunnable()
        // Restarts the progress ticks and playback on the new view when a slot is active, then
        // moves the ad container to it.
        if (hasCurrentSlot) play()
        adContext?.setContainer(view)
    }

    override fun preloadPauserollImage(imageUrl: String?) {
        imageUrl?.let(listener::preloadPauserollImage)
    }

    override fun onMediaPositionUpdated(pauserollEnabledDelay: Int, isLive: Boolean) {
        midrollManager?.onMediaPositionUpdated(pauserollEnabledDelay, isLive)
    }

    override fun onControllerDisplayed() {
        pauserollManager?.onCounterPause()
    }

    override fun onControllerHidden() {
        pauserollManager?.onCounterResume()
    }

    override fun onWatchTimeTick(tick: Int) {
        midrollManager?.onWatchTimeTick(tick)
        pauserollManager?.updateWatchTime(tick)
    }

    override fun onPauseByUser() {
        pauserollManager?.onStartPauseroll()
    }

    override fun onStartSeeking() {
        pauserollManager?.setBlocked(true)
    }

    override fun onStopSeeking() {
        pauserollManager?.setBlocked(false)
    }

    override fun onMediaStateChanged(mediaState: MediaState) {
        // Mirrors the main content state into the session; other states change nothing there, but
        // the pauseroll manager still receives every state.
        when (mediaState) {
            MediaState.COMPLETED -> setStateCompleted()
            MediaState.PAUSED -> setStatePaused()
            MediaState.PLAYING -> setStatePlaying()
            MediaState.STOPPED -> setStateStopped()
            else -> {}
        }
        pauserollManager?.setMediaState(mediaState)
    }

    override fun onPictureInPictureModeChanged(isInPipMode: Boolean) {
        if (isInPipMode) pauserollManager?.suspendPauseroll() else pauserollManager?.resumePauseroll()
    }

    override fun onPauserollConsumed(clickThroughUrl: String, trackingUrl: String) {
        eventsManager.onUrl(trackingUrl)
        listener.onPauserollConsumed(clickThroughUrl, trackingUrl)
    }

    override fun onPauserollHidden() {
        eventsManager.onStartAfterAds()
        pauserollManager?.onPauserollHidden()
    }

    override fun onPauserollImageLoadingError() {
        eventsManager.onNoPauseroll(NoPauserollCause.ADS_ERROR, 0)
        pauserollManager?.onPauserollImageLoadingError()
    }

    override fun onPauserollImageLoadingSuccess() {
        pauserollManager?.onPauserollImageLoadingSuccess()
    }

    override fun onParentActivityStateChanged(isCasting: Boolean, lifecycleState: ActivityState) {
        when (lifecycleState) {
            // Ads are paused and resumed here only while casting; the pauseroll counter is paused
            // on every activity pause.
            ActivityState.RESUMED -> if (isCasting) resumeAds()
            ActivityState.PAUSED -> {
                pauserollManager?.onCounterPause()
                if (isCasting) pauseAds()
            }
            else -> {}
        }
    }

    override fun onAdsClicked() {
        // Dispatches a synthetic event of type key64 that carries the current ad under key46;
        // nothing happens when no ad instance is known.
        adInstance?.let { ad ->
            adContext?.dispatchEvent(object : AdEvent2 {
                override fun getType() = adKeys?.key64
                override fun getData() = hashMapOf<String, Any>(adKeys?.key46.orEmpty() to ad)
            })
        }
    }

    override fun onAdsRetrieved(
        csid: String,
        caid: String,
        afid: String,
        sfid: String,
        maxAdBreakDurationSeconds: Int?,
        previewMode: Boolean
    ) {
        Logger.log(TAG, "csid  $csid/ caid $caid/ afid $afid/sfid $sfid")
        // A configured csid or caid wins unless it is an empty value; afid, sfid and previewMode
        // always come from the arguments.
        this.contentSourceId = if (!freeWheelConfig.csid.isEmptyValue()) freeWheelConfig.csid else csid
        this.contentAssetId = if (!freeWheelConfig.caid.isEmptyValue()) freeWheelConfig.caid else caid
        this.affiliateId = afid
        this.siteSectionId = sfid
        this.previewMode = previewMode
        Logger.log(TAG, "duration  $maxAdBreakDurationSeconds")
        // A null duration keeps the previous value, which is 1800 until first overridden.
        maxAdBreakDurationSeconds?.let {
            maxAdDurationSeconds = it
        }
    }

    override fun mute(isMuted: Boolean) {
        // Mute sets the volume to 0, and unmute restores full volume of 1 rather than any earlier
        // level.
        adContext?.setVolume(if (isMuted) 0f else 1f)
    }

    override fun setObstructionViews(views: List<View>) {
        if (isOpenMeasurementEnabled()) views.forEach { view ->
            adContext?.addFriendlyObstruction(view, AdStrings.CloseReason.VIDEO_CONTROLS)
        }
    }

    override fun requestAds() {
        buildAdRequest(initialPlayhead)
        eventsManager.onPrerollRequest()
    }

    /**
     * The listeners are unregistered and the stopped state is sent before the session is disposed
     * and nulled, since both are no-ops afterwards; audioFocusManager is lateinit, so release
     * before initAds throws.
     */
    override fun release() {
        midrollManager?.release()
        playheadSeconds = 0.0
        pendingPrerolls.forEach(AdPlayer::stop)
        pendingPrerolls.clear()
        unregisterListeners()
        setStateStopped()
        currentSlot?.stop()
        currentSlot = null
        adContext?.dispose()
        adContext = null
        audioFocusManager.abandonFocus()
    }

    override fun play() {
        // Restarts the progress ticks and audio focus along with the slot; with no current slot,
        // control goes back to the main content with every flag false.
        if (hasCurrentSlot) {
            progressRunnable?.also(rootFrameLayout::post)
            currentSlot?.resume()
            paused = false
            audioFocusManager.requestFocus()
        } else {
            releaseMainContent()
        }
    }

    override fun pause(showClickToPlay: Boolean) {
        progressRunnable?.also(rootFrameLayout::removeCallbacks)
        currentSlot?.pause()
        // Records whether a click-to-play state is shown; pause(false) clears it, so resumeAds may
        // autoplay afterwards.
        paused = showClickToPlay
    }

    override fun launchPreroll() {
        // The flag makes prepareAdPlayback start playback once the request succeeds.
        prerollPending = true
        requestAds()
    }

    fun getMaxAdDurationSeconds(): Int {
        return maxAdDurationSeconds
    }

    fun onAdEvent() {
        eventsManager.onAdEvent()
    }

    private fun request(event: AdEvent2?) {
        event?.also {
            val type = it.type
            val data = it.data
            // A missing entry becomes the text "null", and toBoolean is true only for "true" in
            // any case, so anything else takes the failure branch.
            val success = data[adKeys?.key59].toString()
            if (adKeys?.key70 == type && success.toBoolean()) {
                Logger.log(TAG, "Request completed successfully")
                prepareAdPlayback()
            } else {
                Logger.log(TAG, "Request failed")
                listener.onError("Error: Request failed")
                // On failure each consumer learns whether its slot kind was requested: the preroll
                // flag goes to the listener, and the midroll and pauseroll managers get
                // unavailability flags.
                releaseMainContent(
                    showPreroll = fwAdRequestConfiguration.temporalSlotConfigurations.any { slot ->
                        slot.slotId == "PREROLL"
                    }
                )
                midrollManager?.setServiceUnavailable(
                    fwAdRequestConfiguration.temporalSlotConfigurations.any { slot ->
                        slot.slotId == "MIDROLL"
                    }
                )
                pauserollManager?.setServiceUnavailable(
                    fwAdRequestConfiguration.temporalSlotConfigurations.any { slot ->
                        slot.slotId == "PAUSE_MIDROLL"
                    }
                )
            }
            // Runs on both branches so each request is reported once; buildAdRequest adds the
            // listener again for the next request.
            adContext?.removeEventListener(adKeys?.key70, requestCompletedListener)
        }
    }

    private fun showTemporalSlot(event: AdEvent2?) {
        event?.also {
            val slotId = it.data[adKeys?.key04] as String
            Logger.log(TAG, "Started playing slot: $slotId")
            // The current slot is looked up by the id in the event; it is null if no player
            // matches.
            currentSlot = getSlotFromEvent(it)
        }
    }

    private fun pauseTemporalSlot(event: AdEvent2?) {
        event?.also {
            Logger.log(TAG, "Pause slot")
            listener.onMediaPaused()
        }
    }

    private fun hideTemporalSlot(event: AdEvent2?) {
        event?.also {
            val adSlot = getSlotFromEvent(it)
            val slotId: String = it.data[adKeys?.key04] as String
            Logger.log(TAG, "Completed playing slot: $slotId  / type slot : ${adSlot?.temporalType}")
            val breakFinished = adSlot.isPrerollSlot && pendingPrerolls.isEmpty() || adSlot.isMidrollSlot
            // The end of a preroll starts the next pending preroll or the main content; the end of
            // a midroll resumes the main content.
            if (adSlot.isPrerollSlot) {
                playNextPreroll()
            } else if (adSlot.isMidrollSlot) {
                resumeMainContent()
            }
            currentSlot = null
            paused = false
            // Tell listeners the all ads played finished
            if (breakFinished) {
                // Runs when pendingPrerolls was already empty as this preroll ended, or for any
                // midroll, since && binds tighter than ||. The break totals are
                // then reported and reset.
                listener.onMediaStopped(
                    adInstance?.player?.currentTime?.roundToInt() ?: 0,
                    impressionCount,
                    playheadSeconds.roundToInt(),
                    adInstanceCount
                )
                audioFocusManager.abandonFocus()
                playheadSeconds = 0.0
                adInstanceCount = null
            }
        }
    }

    /**
     * Counters reset only on the first impression of a break. For a preroll, playheadSeconds
     * becomes the current slot's duration rounded plus the raw duration of each pending preroll. For
     * example, 15.4 with pending 20.0 and 10.0 gives 15 + 20.0 + 10.0 = 45.0, which is reported as
     * position 45.
     */
    private fun showImpression(event: AdEvent2?) {
        event?.also {
            Logger.log(TAG, "Ad Impression")
            adImpressed = true
            if (firstImpressionPending) {
                val adSlot = getSlotFromEvent(it)
                impressionCount = 0
                adInstanceCount = adSlot?.ads?.size
                if (adSlot != null && adSlot.isPrerollSlot) {
                    playheadSeconds = 0.0
                    playheadSeconds += adSlot.totalDuration.roundToInt()
                    pendingPrerolls.forEach { preroll -> playheadSeconds += preroll.totalDuration }
                }
                // Slot positions other than preroll or midroll, and a missing slot, are reported
                // as UNKNOWN.
                val adType = adSlot?.position.adsType
                val adSlotPosition = playheadSeconds.roundToInt()
                val numberOfAds = adSlot?.ads?.size
                listener.onFirstImpression(adType, adSlotPosition, numberOfAds)
                audioFocusManager.requestFocus()
                firstImpressionPending = false
            }
            // Runs on every impression, not only the first, so each new ad updates the
            // click-through state and restarts the ticks.
            onAdInstanceReceived(it)
        }
    }

    private fun showResumed(event: AdEvent2?) {
        event?.also {
            Logger.log(TAG, "Resume slot")
            // A resume that arrives before any impression still picks up the ad instance, so the
            // countdown and click-through can run.
            if (adInstance == null) {
                onAdInstanceReceived(it)
            }
            listener.onMediaResumed()
        }
    }

    private fun showBuffer(event: AdEvent2?) {
        event?.also {
            listener.onBufferingStart()
        }
    }

    private fun hideBuffer(event: AdEvent2?) {
        // Buffering end is forwarded only once an ad instance is known, while buffering start is
        // always forwarded.
        if (adInstance != null && event != null) listener.onBufferingEnd()
    }

    private fun showCompleted(event: AdEvent2?) {
        // The event is not inspected; each completion counts once toward the total reported at
        // break end.
        impressionCount++
    }

    private fun showError(event: AdEvent2?) {
        event?.also {
            val data = it.data
            // Each field is read with a safe cast, so a missing or differently typed value shows
            // as null in the message.
            val customId = data[adKeys?.key04] as? String
            val adId = data[adKeys?.key32] as? Int
            val errorCode = data[adKeys?.key15] as? String
            val errorInfo = data[adKeys?.key74] as? String
            val message = "Error: customId:$customId, adId:$adId, errorCode:$errorCode, errorInfo:$errorInfo"
            Logger.log(TAG, message)
            listener.onError(message)
            // Releasing control with every flag false also unregisters all ad listeners, so later
            // slot events go unheard until registerListeners runs again.
            releaseMainContent(
                controlReleased = false,
                showMidroll = false,
                showPreroll = false
            )
        }
    }

    private fun onSlotTimeUpdate(slot: AdPlayer, event: AdEvent2?) {
        if (event == null) return
        val eventSlot = getSlotFromEvent(event)
        // Progress is recorded against the slot being played, using the time of the slot found in
        // the event, or 0.0 when it cannot be resolved.
        midrollManager?.setSlotProgress(slot, eventSlot?.currentTime ?: 0.0)
        // Removes itself so the update is taken once for each playMidrollSlot call.
        adContext?.removeEventListener(adKeys?.key17, slotUpdateListener)
    }

    private fun updateClickThroughUrls() {
        // The click-through is shown only when the current ad has tracking URLs for key64 and
        // key60; it is false when no ad is known.
        listener.displayClickThrough(adInstance?.getTrackingUrls(adKeys?.key64, adKeys?.key60)?.isNotEmpty() ?: false)
    }

    // Remaining time of the ad break, reported to the listener; a negative value stops the ticking.
    private fun updateCountdown(): Int {
        // Worked example: a playheadSeconds of 45.0 and a slot time of 12.3 leave 32.7, which
        // rounds to 33. A slot time of 0, or a remainder that rounds to 0 such as 0.4, gives 0, so
        // the result is never negative.
        val slotTimeSeconds = adInstance?.player?.currentTime?.takeIf { it > 0.0 } ?: 0.0
        val remaining = playheadSeconds - slotTimeSeconds
        val countdown = if (remaining.roundToInt() > 0 && slotTimeSeconds > 0.0) remaining else 0.0
        eventsManager.onAdProgress(slotTimeSeconds.toInt())
        listener.onCountdownUpdated(countdown.roundToInt())
        return countdown.roundToInt()
    }

    private fun onAdInstanceReceived(event: AdEvent2) {
        // A hard cast: the event must carry an ad instance under key46, or this throws.
        adInstance = event.data[adKeys?.key46] as AdInstance
        updateClickThroughUrls()
        // Removes any earlier post before posting again, so only one tick chain runs at a time.
        progressRunnable?.also(rootFrameLayout::removeCallbacks)
        progressRunnable?.also(rootFrameLayout::post)
    }

    private fun isOpenMeasurementEnabled(): Boolean {
        return false
    }

    private fun hasAdInstances(): Boolean {
        // True only when the first pending preroll has ads; later pending slots are not checked.
        return pendingPrerolls.isNotEmpty() && pendingPrerolls[0].ads.isNotEmpty()
    }

    private fun playNextPreroll() {
        if (pendingPrerolls.isNotEmpty()) {
            val slot = pendingPrerolls.removeAt(0)
            Logger.log(TAG, "Playing preroll slot: ${slot.position}")
            // The slot is removed before it plays, so pendingPrerolls already excludes it when it
            // ends and hideTemporalSlot checks the list.
            slot.play()
        } else startMainContent(false)
    }

    fun playAdsOrMainContent() {
        if (hasPrerolls()) {
            val adInstances = hasAdInstances()
            if (adInstances.not()) {
                eventsManager.onPauseroll(NoAdsCause.EMPTY_ADS)
            }
            eventsManager.onPrerollStart()
            playNextPreroll()
        } else {
            // Passing true tells startMainContent that no preroll played, so AdsTimer is not
            // recorded.
            startMainContent(true)
        }
    }

    /**
     * The receiver is nullable, so a null slot counts as neither preroll nor midroll.
     */
    private val AdPlayer?.isPrerollSlot: Boolean
        get() = this?.position == AdStrings.AdPosition.PREROLL

    private val AdPlayer?.isMidrollSlot: Boolean
        get() = this?.position == AdStrings.AdPosition.MIDROLL

    /**
     * Sum of the durations of the slot's ads; an empty slot gives 0.0.
     */
    private val AdPlayer.totalDuration: Double
        get() = ads.sumOf { it.duration }

    private fun hasPrerolls(): Boolean {
        return pendingPrerolls.isNotEmpty()
    }

    private val hasCurrentSlot: Boolean get() {
        return currentSlot != null
    }

    private val AdStrings.AdPosition?.adsType: AdsType
        get() = when (this) {
            AdStrings.AdPosition.PREROLL -> AdsType.PREROLL
            AdStrings.AdPosition.MIDROLL -> AdsType.MIDROLL
            else -> AdsType.UNKNOWN
        }

    /**
     * Registers the ad listeners again, since releasing control at the end of the last break
     * removed them; the request-completed listener is not part of this set.
     */
    private fun startMidrollBreak() {
        Logger.log(TAG, "Take control")
        registerListeners()
        listener.onStartMidroll()
    }

    private fun resumeMainContent() {
        Logger.log(TAG, "Resume main content.")
        adImpressed = false
        // Zeroes the countdown display before the midroll manager is told the break ended and
        // control is released with showMidroll set.
        listener.onCountdownUpdated(0)
        midrollManager?.onMidrollEnded()
        releaseMainContent(
            controlReleased = false,
            showMidroll = true,
            showPreroll = false
        )
    }

    private fun pauseAds() {
        // Stops focus changes from resuming the ads while the activity is paused; pause(false)
        // also clears paused, so resumeAds can autoplay later.
        audioFocusManager.setResumeAllowed(false)
        adContext?.notifyLifecycle(AdStrings.LifecycleState.PAUSED)
        unregisterListeners()
        pause(false)
    }

    private fun resumeAds() {
        audioFocusManager.setResumeAllowed(true)
        adContext?.notifyLifecycle(AdStrings.LifecycleState.RESUMED)
        registerListeners()
        // Plays only when the user had not paused with click-to-play and the player auto starts;
        // otherwise the slot stays paused.
        if (!paused && ftvPlayerAttrs.isAutoStart()) {
            play()
            if (hasCurrentSlot) eventsManager.markAdPlaying(currentSlot?.position.adsType)
        } else {
            pause(false)
        }
    }

    private fun startMainContent(controlReleased: Boolean) {
        Logger.log(TAG, "Starting main content.")
        releaseMainContent(controlReleased)
        // The time is recorded only when prerolls played and at least one ad was impressed.
        if (!controlReleased && adImpressed)
            AdsTimer.record(System.currentTimeMillis())
        adImpressed = false
    }

    private fun releaseMainContent(
        controlReleased: Boolean = false,
        showMidroll: Boolean = false,
        showPreroll: Boolean = false,
    ) {
        Logger.log(TAG, "Control released")
        // Unregistering also removes the progress runnable, so the countdown stops whenever
        // control goes back.
        unregisterListeners()
        listener.releaseControl(controlReleased, showMidroll, showPreroll)
    }

    /**
     * Each state setter does nothing while the session is null, for example after release.
     */
    private fun setStateStopped() = adContext?.setPlayerState(AdStrings.PlayerState.STOPPED)

    private fun setStatePlaying() = adContext?.setPlayerState(AdStrings.PlayerState.PLAYING)

    private fun setStatePaused() = adContext?.setPlayerState(AdStrings.PlayerState.PAUSED)

    private fun setStateCompleted() = adContext?.setPlayerState(AdStrings.PlayerState.COMPLETED)

    private fun prepareAdPlayback() {
        // The pending list is replaced only when the session returns a list, and it stays empty
        // when prerolls are disabled, so playAdsOrMainContent goes straight to the main content.
        adContext?.getAdsForPosition(AdStrings.AdPosition.PREROLL)?.let { list ->
            pendingPrerolls.clear()
            if (AdsConfig.isAdsPrerollEnabled(freeWheelConfig.adsConfig)) pendingPrerolls.addAll(list)
        }
        midrollManager?.loadSlots(adContext)
        // The pauseroll list reaches the listener only when the manager's callback delivers a
        // non-null value.
        pauserollManager?.loadPauserolls(adContext) {
            it?.let(listener::onPauserollListReceived)
        }
        // Playback starts here only when launchPreroll asked for it; a plain requestAds just loads
        // the slots.
        if (prerollPending) playAdsOrMainContent()
    }

    private fun buildAdRequest(playhead: Double) {
        val idType = AdStrings.AdSystem.CUSTOM
        // The site section uses contentSourceId with siteSectionId as its fallback, and the asset
        // uses contentAssetId with maxAdDurationSeconds as an exact duration.
        val siteSection = SiteSection(contentSourceId, idType)
        siteSection.setFallbackId(siteSectionId)
        fwAdRequestConfiguration.setSiteSection(siteSection)
        val videoAsset = VideoAsset(contentAssetId, idType, maxAdDurationSeconds.toDouble(), AdStrings.DurationType.EXACT, AdStrings.AttentionMode.ATTENDED)
        videoAsset.setAffiliateId(affiliateId)
        fwAdRequestConfiguration.setVideoAsset(videoAsset)
        if (AdsConfig.isAdsPrerollEnabled(freeWheelConfig.adsConfig)) {
            // The preroll slot is configured at time 0.0 and only when prerolls are enabled.
            fwAdRequestConfiguration.addSlotConfiguration(TemporalSlotConfiguration(AdType.PREROLL.value, adKeys?.key05, 0.0))
        }
        midrollManager?.configureRequest(fwAdRequestConfiguration, adKeys)
        pauserollManager?.addPauserollRequest(
            ftvVideo.infoOeuvre?.markers?.pub?.getPauseroll()?.enabled == true,
            fwAdRequestConfiguration,
            adKeys
        )
        if (previewMode) {
            fwAdRequestConfiguration.keyValues.add(KeyValue("videotype", "preview6h"))
        }
        addConsentParameters()
        // Runs after every slot has been added, so the live overrides reach the preroll, midroll
        // and pauseroll slots alike.
        configureLiveStream()
        // The completion listener is attached before the request starts, so request() receives the
        // result.
        adContext?.addEventListener(adKeys?.key70, requestCompletedListener)
        adContext?.startAtOffset(fwAdRequestConfiguration, playhead)
    }

    private fun addConsentParameters() {
        // The GDPR flag is always sent and the consent string only when present; device and
        // visitor ids are added only when the consent status is OPT_IN.
        fwAdRequestConfiguration.keyValues.add(KeyValue("_fw_gdpr", "1"))
        gdprConsent?.consentString?.let {
            fwAdRequestConfiguration.keyValues.add(KeyValue("_fw_gdpr_consent", it))
        }
        if (gdprConsent?.status == Consent.OptInState.OPT_IN) {
            val advertisingId = AdvertisingIds.advertisingId()
            if (advertisingId != null) {
                val id = advertisingId.takeIf { it.isNotEmpty() }
                if (id != null) {
                    // A non-empty advertising id is sent under two keys.
                    fwAdRequestConfiguration.keyValues.add(KeyValue("_fw_did_google_advertising_id", id))
                    fwAdRequestConfiguration.keyValues.add(KeyValue("_fw_extralookupid", id))
                }
            }
            // The visitor id is preferred for _fw_vcid2, and a non-empty advertising id is the
            // fallback.
            if (!AdvertisingIds.pianoVisitorId().isNullOrEmpty()) {
                fwAdRequestConfiguration.keyValues.add(KeyValue("_fw_vcid2", AdvertisingIds.pianoVisitorId()))
            } else if (!AdvertisingIds.advertisingId().isNullOrEmpty()) {
                fwAdRequestConfiguration.keyValues.add(KeyValue("_fw_vcid2", AdvertisingIds.advertisingId()))
            }
        }
    }

    private fun configureLiveStream() {
        // Live streams get a variable asset duration of 72.0, and every configured slot gets 72.0
        // as both its minimum and maximum duration.
        if (ftvVideo.isLive()) {
            val config = fwAdRequestConfiguration
            config.setStreamType(AdStrings.StreamType.LIVE)
            config.videoAsset?.setDuration(72.0)
            config.videoAsset?.setDurationType(AdStrings.DurationType.VARIABLE)
            config.temporalSlotConfigurations?.forEach { slot ->
                slot.setMinDuration(72.0)
                slot.setMaxDuration(72.0)
            }
        }
    }

    private fun registerListeners() {
        // Registers nine event listeners; the request-completed and slot-update listeners are
        // managed by buildAdRequest, request() and playMidrollSlot instead.
        adContext?.addEventListener(adKeys?.key19, errorListener)
        adContext?.addEventListener(adKeys?.key72, slotStartedListener)
        adContext?.addEventListener(adKeys?.key67, slotEndedListener)
        adContext?.addEventListener(adKeys?.key63, adImpressionListener)
        adContext?.addEventListener(adKeys?.key25, slotPausedListener)
        adContext?.addEventListener(adKeys?.key48, adResumeListener)
        adContext?.addEventListener(adKeys?.key29, bufferStartListener)
        adContext?.addEventListener(adKeys?.key21, bufferEndListener)
        adContext?.addEventListener(adKeys?.key10, adCompletedListener)
    }

    private fun unregisterListeners() {
        // Also stops the countdown ticks and removes the request-completed and slot-update
        // listeners, which registerListeners does not add.
        progressRunnable?.also(rootFrameLayout::removeCallbacks)
        adContext?.removeEventListener(adKeys?.key19, errorListener)
        adContext?.removeEventListener(adKeys?.key70, requestCompletedListener)
        adContext?.removeEventListener(adKeys?.key72, slotStartedListener)
        adContext?.removeEventListener(adKeys?.key67, slotEndedListener)
        adContext?.removeEventListener(adKeys?.key63, adImpressionListener)
        adContext?.removeEventListener(adKeys?.key25, slotPausedListener)
        adContext?.removeEventListener(adKeys?.key48, adResumeListener)
        adContext?.removeEventListener(adKeys?.key17, slotUpdateListener)
        adContext?.removeEventListener(adKeys?.key29, bufferStartListener)
        adContext?.removeEventListener(adKeys?.key21, bufferEndListener)
        adContext?.removeEventListener(adKeys?.key10, adCompletedListener)
    }

    private fun createAdManager(config: FreeWheelConfig) = apply {
        AdManager.logLevel = if (AdvertisingIds.isDebugEnabled) 2 else 8
        // The factory receives the application context of the activity, or null when the activity
        // is gone.
        adManager = adManagerFactory(weakActivity.get()?.applicationContext)
        adManager?.setVersion(config.networkId)
        adContext = adManager?.session
        adContext?.setActivity(weakActivity.get())
        // The keys are read from the session right after it is obtained, since every listener
        // registration below depends on them.
        adKeys = adContext?.strings
        adContext?.let { listener.onAdapterReady(adAdapterFactory(it)) }
        // The listeners are created before registerListeners at the end, because it reads these
        // lateinit fields.
        createListeners()
        // The request configuration is built from the server URL and profile here, and each later
        // request fills it in through buildAdRequest.
        fwAdRequestConfiguration = FwAdRequestConfiguration(
            config.serverUrl,
            config.profile
        )
        adContext?.setContainer(rootFrameLayout)

        if (isOpenMeasurementEnabled()) {
            adContext?.loadExtension("tv.freewheel.extension.openmeasurement.OpenMeasurementExtension")
        }

        adContext?.setConfigValue(adKeys?.key43, "false", AdStrings.ConfigScope.GLOBAL)
        registerListeners()
    }

    private fun createProgressRunnable() {
        progressRunnable = object : Runnable {
            override fun run() {
                // The tick reposts every 1000 ms while the countdown is at least 0; since
                // updateCountdown never returns less, ticking ends only when the callbacks are
                // removed.
                val countDown = updateCountdown()
                if (countDown >= 0) rootFrameLayout.postDelayed(this, 1000L)
            }
        }
    }

    private fun createListeners() {
        // Each listener only forwards its event to one handler method; the event types they are
        // bound to are chosen in registerListeners and buildAdRequest.
        errorListener = EventListener2 { event -> showError(event) }
        requestCompletedListener = EventListener2 { event -> request(event) }
        slotStartedListener = EventListener2 { event -> showTemporalSlot(event) }
        slotPausedListener = EventListener2 { event -> pauseTemporalSlot(event) }
        slotEndedListener = EventListener2 { event -> hideTemporalSlot(event) }
        adImpressionListener = EventListener2 { event -> showImpression(event) }
        adResumeListener = EventListener2 { event -> showResumed(event) }
        bufferStartListener = EventListener2 { event -> showBuffer(event) }
        bufferEndListener = EventListener2 { event -> hideBuffer(event) }
        adCompletedListener = EventListener2 { event -> showCompleted(event) }
    }

    private fun getSlotFromEvent(event: AdEvent2): AdPlayer? {
        // Returns null when the event has no string under key04 or no player matches that id.
        val slotId = event.data[adKeys?.key04] as? String
        return slotId?.let { adContext?.getAdPlayerById(it) }
    }

    companion object {
        private val TAG: String = FreeWheelAdsPlayer::class.java.simpleName
    }
}
