package ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.adapter.AdAdapter
import app.config.AdvertisingIds
import app.config.PlayerAttrs
import app.consent.Consent
import app.consent.SessionParams
import app.player.util.findActivity
import app.player.util.isEmptyValue
import app.player3.Analytics
import app.player3.AudioFocusHelper
import app.receiver.Logger
import app.state.ActivityState
import app.state.MediaState
import app.tracking.NoAdsCause
import fr.telrobex.player.ads.AdsConfig
import fr.telrobex.player.ads.AdsPlayer
import fr.telrobex.player.ads.AdsType
import fr.telrobex.player.ads.NoMidrollCause
import fr.telrobex.player.ads.NoPauserollCause
import fr.telrobex.player.core.init.FtvMedia
import core.content.FtvPlayerSession
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import tv.freewheel.ad.AdInstance
import tv.freewheel.ad.interfaces.IAdContext
import tv.freewheel.ad.interfaces.IAdManager

/**
 * Connects AdsPlayer to the FreeWheel ad context. It builds the ad request and plays prerolls from
 * pendingPrerolls in order. Midroll and pauseroll work goes to their managers, and slot events go
 * to listener. Both factories are called only in createAdManager, once per initAds.
 */
class FreeWheelAdsPlayer(
    private val adManagerFactory: (Context?) -> IAdManager? = t90.d_2::getInstance,
    private val adAdapterFactory: (IAdContext) -> AdAdapter = ::AdAdapter
) : AdsPlayer, MidrollManager.MidrollListener, PauserollManager.Listener {

    private var adManager: IAdManager? = null
    private var adContext: IAdContext? = null
    private var adKeys: v90.d_2? = null
    private var adInstanceCount: Int? = null
    lateinit var fwAdRequestConfiguration: w90.a_2
    private var currentSlot: v90.k_2? = null
    private lateinit var weakActivity: WeakReference<Activity>
    private lateinit var rootFrameLayout: FrameLayout
    private var paused = false
    private var playheadSeconds = 0.0
    var midrollManager: MidrollManager? = null
    private var pauserollManager: PauserollManager? = null
    private lateinit var errorListener: v90.h_2
    private lateinit var requestCompletedListener: v90.h_2
    private lateinit var slotEndedListener: v90.h_2
    private lateinit var slotStartedListener: v90.h_2
    private lateinit var slotPausedListener: v90.h_2
    private lateinit var adImpressionListener: v90.h_2
    private lateinit var adResumeListener: v90.h_2
    private lateinit var bufferStartListener: v90.h_2
    private lateinit var bufferEndListener: v90.h_2
    private lateinit var adCompletedListener: v90.h_2
    private var slotUpdateListener: v90.h_2? = null
    private var progressRunnable: Runnable? = null
    private var adInstance: AdInstance? = null
    private lateinit var eventsManager: Analytics
    private lateinit var audioFocusManager: AudioFocusHelper
    private var firstImpressionPending = true
    private var prerollPending = false
    private var impressionCount = 0
    private var maxAdDurationSeconds = 1800
    private var contentAssetId = ""
    private var contentSourceId = ""
    private var affiliateId = ""
    private var siteSectionId = ""
    private var previewMode = false
    private lateinit var ftvVideo: FtvMedia.FtvVideo
    private var adImpressed = false
    private var initialPlayhead = 3.0
    private lateinit var ftvPlayerAttrs: PlayerAttrs
    private lateinit var freeWheelConfig: FreeWheelConfig
    private var gdprConsent: SessionParams? = null
    private lateinit var listener: AdsPlayer.Listener
    private var pendingPrerolls = ArrayList<v90.k_2>()

    /**
     * Order matters. weakActivity, rootFrameLayout and listener must be set before
     * createAdManager, which reads all three. createProgressRunnable needs rootFrameLayout.
     */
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
        ftvPlayerAttrs = attrs
        this.weakActivity = WeakReference<Activity>(playerRoot.context.findActivity())
        rootFrameLayout = playerRoot
        this.listener = listener
        freeWheelConfig = FreeWheelConfig.from(ftvPlayerSession.media.adsConfig ?: AdsConfig())
        if (AdsConfig.isAdsMidrollEnabled(freeWheelConfig.adsConfig)) {
            midrollManager = MidrollManager(freeWheelConfig, this, preferredVolumeSteps)
        }
        val pauseroll = ftvPlayerSession.media.infoOeuvre?.markers?.pub?.pauseroll
        if (AdsConfig.isAdsPauserollEnabled(freeWheelConfig.adsConfig) && pauseroll != null) {
            pauserollManager = PauserollManager(playerRoot.context.applicationContext, freeWheelConfig, pauseroll, this)
        }
        // Throws ClassCastException if the session media is not an FtvVideo.
        ftvVideo = ftvPlayerSession.media as FtvMedia.FtvVideo
        gdprConsent = ftvPlayerSession.consentManager.consent
        this.eventsManager = eventsManager
        this.audioFocusManager = audioFocusManager
        audioFocusManager.setListener(object : AudioFocusHelper.FocusCallback {
            override fun resume() { play() }
            override fun pause() { this@FreeWheelAdsPlayer.pause() }
            override fun isPlaying(): Boolean = hasCurrentSlot
        })
        createAdManager(freeWheelConfig)
        createProgressRunnable()
    }

    override fun onMidrollNotPlayed(noMidrollCause: NoMidrollCause) {
        eventsManager.onMidrollNotPlayed(noMidrollCause)
    }

    override fun onPauserollNotPlayed(noPauserollCause: NoPauserollCause, failureCount: Int) {
        eventsManager.onPauserollNotPlayed(noPauserollCause, failureCount)
    }

    override fun onMidrollStats(consecutiveFailureCount: Int, min: Int, max: Int, failureCount: Int) {
        eventsManager.onMidrollStats(consecutiveFailureCount, min, max, failureCount)
    }

    override fun displayMidrollCountdown(visible: Boolean, seconds: Int) {
        listener.displayMidrollCountdown(visible, seconds)
    }

    /**
     * The previous slot-update listener is removed first, so only one is registered at a time. A
     * slot with no ad instances gets its progress set directly instead of playing.
     */
    override fun playMidrollSlot(slot: v90.k_2) {
        slotUpdateListener?.let { adContext?.b0(adKeys?.q(), it) }
        slotUpdateListener = v90.h_2 { event -> onSlotTimeUpdate(slot, event) }
        adContext?.y(adKeys?.q(), slotUpdateListener)
        if (slot.adInstances.isNotEmpty()) {
            slot.o0()
        } else {
            midrollManager?.setSlotProgress(slot, playheadSeconds)
        }
        // Makes the next impression report onFirstImpression for this midroll.
        firstImpressionPending = true
    }

    override fun onMidrollStart(indexOfManagedSpot: Double) {
        // Keeps an already known playhead; only a zero value is replaced.
        if (playheadSeconds == 0.0) playheadSeconds = indexOfManagedSpot
        startMidrollBreak()
    }

    /**
     * Callbacks queued on the old view are removed before the swap, because the runnable reposts
     * itself on whichever view rootFrameLayout holds. play() then posts it on the new view if a
     * slot is active.
     */
    override fun switchDisplayView(view: FrameLayout) {
        progressRunnable?.also(rootFrameLayout::removeCallbacks)
        rootFrameLayout = view
        createProgressRunnable()
        play()
        adContext?.R(view)
    }

    override fun preloadPauserollImage(imageUrl: String?) {
        listener.preloadPauserollImage(imageUrl)
    }

    override fun onMediaPositionUpdated(pauserollEnabledDelay: Int, isLive: Boolean) {
        midrollManager?.onMediaPositionUpdated(pauserollEnabledDelay, isLive)
    }

    override fun onControllerDisplayed() {
        pauserollManager?.onControllerDisplayed()
    }

    override fun onControllerHidden() {
        pauserollManager?.onControllerHidden()
    }

    override fun onWatchTimeTick(tick: Int) {
        midrollManager?.onWatchTimeTick(tick)
        pauserollManager?.onWatchTimeTick(tick)
    }

    override fun onPauseByUser() {
        pauserollManager?.onPauseByUser()
    }

    override fun onStartSeeking() {
        pauserollManager?.onStartSeeking()
    }

    override fun onStopSeeking() {
        pauserollManager?.onStopSeeking()
    }

    override fun onMediaStateChanged(mediaState: MediaState) {
        when (mediaState) {
            MediaState.COMPLETED -> setStateCompleted()
            MediaState.PAUSED -> setStatePaused()
            MediaState.PLAYING -> setStatePlaying()
            MediaState.STOPPED -> setStateStopped()
            else -> {}
        }
        pauserollManager?.onMediaStateChanged(mediaState)
    }

    override fun onPictureInPictureModeChanged(isInPipMode: Boolean) {
        pauserollManager?.onPictureInPictureModeChanged(isInPipMode)
    }

    override fun onPauserollConsumed(clickThroughUrl: String, trackingUrl: String) {
        eventsManager.onPauserollConsumed(trackingUrl)
        listener.onPauserollConsumed(clickThroughUrl, trackingUrl)
    }

    override fun onPauserollHidden() {
        eventsManager.onPauserollHidden()
        pauserollManager?.onPauserollHidden()
    }

    override fun onPauserollImageLoadingError() {
        eventsManager.onPauserollNotPlayed(NoPauserollCause.ADS_ERROR)
        pauserollManager?.onImageLoadingError()
    }

    override fun onPauserollImageLoadingSuccess() {
        pauserollManager?.onImageLoadingSuccess()
    }

    /**
     * Ads pause and resume with the activity only while casting. The pauseroll manager hears about
     * every pause.
     */
    override fun onParentActivityStateChanged(isCasting: Boolean, lifecycleState: ActivityState) {
        when (lifecycleState) {
            ActivityState.RESUMED -> if (isCasting) resumeAds()
            ActivityState.PAUSED -> {
                pauserollManager?.onActivityPaused()
                if (isCasting) pauseAds()
            }
            else -> {}
        }
    }

    override fun onAdsClicked() {
        adInstance?.Y0()?.q0(adKeys?.l0())
    }

    /**
     * A non-empty csid or caid in freeWheelConfig overrides the value passed in. A null duration
     * keeps the previous maxAdDurationSeconds, which is 1800 at first.
     */
    override fun onAdsRetrieved(
        csid: String,
        caid: String,
        afid: String,
        sfid: String,
        maxAdBreakDurationSeconds: Int?,
        previewMode: Boolean
    ) {
        Logger.log(TAG, "csid  $csid/ caid $caid/ afid $afid/sfid $sfid")
        this.contentSourceId = if (!freeWheelConfig.csid.isEmptyValue()) freeWheelConfig.csid else csid
        this.contentAssetId = if (!freeWheelConfig.caid.isEmptyValue()) freeWheelConfig.caid else caid
        this.affiliateId = afid
        this.siteSectionId = sfid
        this.previewMode = previewMode
        Logger.log(TAG, "duration  $maxAdBreakDurationSeconds")
        maxAdBreakDurationSeconds?.let {
            maxAdDurationSeconds = it
        }
    }

    override fun mute(isMuted: Boolean) {
        adContext?.d(if (isMuted) 0f else 1f)
    }

    override fun setObstructionViews(views: List<View>) {
        if (isOpenMeasurementEnabled()) views.forEach { view ->
            val obstruction = da0.a_2(view, v90.d_2.d_3.VIDEO_CONTROLS, null)
            adContext?.r(obstruction)
        }
    }

    /**
     * Reads the ids stored by onAdsRetrieved, so it must follow it to send them.
     */
    override fun requestAds() {
        buildAdRequest(initialPlayhead)
        eventsManager.onAdsRequested()
    }

    /**
     * Listeners are removed before the slot is stopped and the context disposed, so no handler
     * here runs for this context afterwards. Pending prerolls are stopped and cleared so none
     * starts later. After this, adContext is null and the state setters do nothing.
     */
    override fun release() {
        midrollManager?.release()
        playheadSeconds = 0.0
        pendingPrerolls.forEach(v90.k_2::stop)
        pendingPrerolls.clear()
        unregisterListeners()
        setStateStopped()
        currentSlot?.stop()
        currentSlot = null
        adContext?.dispose()
        adContext = null
        audioFocusManager.abandonFocus()
    }

    /**
     * With no active slot, control goes back to main content instead.
     */
    override fun play() {
        if (hasCurrentSlot) {
            progressRunnable?.also(rootFrameLayout::post)
            currentSlot?.resume()
            paused = false
            audioFocusManager.requestFocus()
        } else {
            releaseMainContent()
        }
    }

    /**
     * paused becomes true only with showClickToPlay, which makes resumeAds keep ads paused.
     */
    override fun pause(showClickToPlay: Boolean) {
        progressRunnable?.also(rootFrameLayout::removeCallbacks)
        currentSlot?.pause()
        paused = showClickToPlay
    }

    /**
     * prerollPending makes prepareAdPlayback start playback once the request completes. requestAds
     * alone only loads slots.
     */
    override fun launchPreroll() {
        prerollPending = true
        requestAds()
    }

    override fun getMaxAdDurationSeconds(): Int {
        return maxAdDurationSeconds
    }

    override fun onAdEvent() {
        eventsManager.onAdEvent()
    }

    /**
     * Success needs both the request-complete event type and a data value whose string is "true".
     * Anything else releases main content. The preroll, midroll and pauseroll flags follow whether
     * such slots were configured in the request.
     */
    private fun request(event: v90.g_2?) {
        event?.also {
            val type = it.type
            val data = it.data
            val success = data[adKeys?.g0()].toString()
            if (adKeys?.r0() == type && success.toBoolean()) {
                Logger.log(TAG, "Request completed successfully")
                prepareAdPlayback()
            } else {
                Logger.log(TAG, "Request failed")
                listener.onError("Error: Request failed")
                releaseMainContent(
                    showPreroll = fwAdRequestConfiguration.temporalSlotConfigurations.any { slot ->
                        slot.c() == "PREROLL"
                    }
                )
                midrollManager?.setMidrollAvailable(
                    fwAdRequestConfiguration.temporalSlotConfigurations.any { slot ->
                        slot.c() == "MIDROLL"
                    }
                )
                pauserollManager?.setServiceUnavailable(
                    fwAdRequestConfiguration.temporalSlotConfigurations.any { slot ->
                        slot.c() == "PAUSE_MIDROLL"
                    }
                )
            }
            // Removed on success and failure alike, so each request is handled once.
            // buildAdRequest registers it again for the next request.
            adContext?.b0(adKeys?.r0(), requestCompletedListener)
        }
    }

    private fun showTemporalSlot(event: v90.g_2?) {
        event?.also {
            val slotId = it.data[adKeys?.d()] as String
            Logger.log(TAG, "Started playing slot: $slotId")
            currentSlot = getSlotFromEvent(it)
        }
    }

    private fun pauseTemporalSlot(event: v90.g_2?) {
        event?.also {
            Logger.log(TAG, "Pause slot")
            listener.onMediaPaused()
        }
    }

    private fun hideTemporalSlot(event: v90.g_2?) {
        event?.also {
            val adSlot = getSlotFromEvent(it)
            val slotId: String = it.data[adKeys?.d()] as String
            Logger.log(TAG, "Completed playing slot: $slotId  / type slot : ${adSlot?.D()}")
            if (adSlot.isPrerollSlot) {
                playNextPreroll()
            } else if (adSlot.isMidrollSlot) {
                resumeMainContent()
            }
            currentSlot = null
            paused = false
            // Tell listeners the all ads played finished
            if (adSlot.isPrerollSlot && pendingPrerolls.isEmpty() || adSlot.isMidrollSlot) {
                // Runs when pendingPrerolls is empty after playNextPreroll has taken its next
                // slot, or for any midroll, since && binds tighter than ||. The break totals are
                // then reported and reset.
                listener.onMediaStopped(
                    adInstance?.i?.b()?.roundToInt() ?: 0,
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
     * becomes the current slot's n() rounded plus the raw n() of each pending preroll. For
     * example, 15.4 with pending 20.0 and 10.0 gives 15 + 20.0 + 10.0 = 45.0, which is reported as
     * position 45.
     */
    private fun showImpression(event: v90.g_2?) {
        event?.also {
            Logger.log(TAG, "Ad Impression")
            adImpressed = true
            if (firstImpressionPending) {
                val adSlot = getSlotFromEvent(it)
                impressionCount = 0
                adInstanceCount = adSlot?.adInstances?.size
                if (adSlot != null && adSlot.isPrerollSlot) {
                    playheadSeconds = 0.0
                    playheadSeconds += adSlot.n().roundToInt()
                    pendingPrerolls.forEach { preroll -> playheadSeconds += preroll.n() }
                }
                val adType = adSlot?.d0().adsType
                val adSlotPosition = playheadSeconds.roundToInt()
                val numberOfAds = adSlot?.adInstances?.size
                listener.onFirstImpression(adType, adSlotPosition, numberOfAds)
                audioFocusManager.requestFocus()
                firstImpressionPending = false
            }
            onAdInstanceReceived(it)
        }
    }

    private fun showResumed(event: v90.g_2?) {
        event?.also {
            Logger.log(TAG, "Resume slot")
            if (adInstance == null) {
                onAdInstanceReceived(it)
            }
            listener.onMediaResumed()
        }
    }

    private fun showBuffer(event: v90.g_2?) {
        event?.also {
            listener.onBufferingStart()
        }
    }

    private fun hideBuffer(event: v90.g_2?) {
        if (adInstance != null && event != null) listener.onBufferingEnd()
    }

    private fun showCompleted(event: v90.g_2?) {
        impressionCount++
    }

    private fun showError(event: v90.g_2?) {
        event?.also {
            val data = it.data
            val customId = data[adKeys?.d()] as? String
            val adId = data[adKeys?.F()] as? Int
            val errorCode = data[adKeys?.o()] as? String
            val errorInfo = data[adKeys?.v0()] as? String
            val message = "Error: customId:$customId, adId:$adId, errorCode:$errorCode, errorInfo:$errorInfo"
            Logger.log(TAG, message)
            listener.onError(message)
            releaseMainContent(
                controlReleased = false,
                showMidroll = false,
                showPreroll = false
            )
        }
    }

    /**
     * The listener removes itself after one update; playMidrollSlot registers a new one. If the
     * event's slot is not found, 0.0 is reported.
     */
    private fun onSlotTimeUpdate(slot: v90.k_2, event: v90.g_2?) {
        if (event == null) return
        val eventSlot = getSlotFromEvent(event)
        midrollManager?.setSlotProgress(slot, eventSlot?.n() ?: 0.0)
        adContext?.b0(adKeys?.q(), slotUpdateListener)
    }

    private fun updateClickThroughUrls() {
        listener.displayClickThrough(adInstance?.p(adKeys?.l0(), adKeys?.h0())?.isNotEmpty() ?: false)
    }

    // Remaining time of the ad break, reported to the listener; a negative value stops the ticking.
    private fun updateCountdown(): Int {
        // Example: playheadSeconds 30.0 and an ad value of 12.4 leave 17.6, reported as 18. If it
        // rounds to 0 or below, or the ad value is 0, then 0 is reported. The loop is stopped by
        // removeCallbacks in pause, unregisterListeners and switchDisplayView.
        val adDurationSeconds = adInstance?.i?.b()?.takeIf { it > 0.0 } ?: 0.0
        val remaining = playheadSeconds - adDurationSeconds
        val countdown = if (remaining.roundToInt() > 0 && adDurationSeconds > 0.0) remaining else 0.0
        eventsManager.onAdProgress(adDurationSeconds.toInt() / 1000)
        listener.onCountdownUpdated(countdown.roundToInt())
        return countdown.roundToInt()
    }

    /**
     * Called on every impression, so the countdown loop is posted again for each ad.
     */
    private fun onAdInstanceReceived(event: v90.g_2) {
        adInstance = event.data[adKeys?.T()] as AdInstance
        updateClickThroughUrls()
        progressRunnable?.also(rootFrameLayout::post)
    }

    private fun isOpenMeasurementEnabled(): Boolean {
        return false
    }

    /**
     * Only the head preroll is checked for ad instances.
     */
    private fun hasAdInstances(): Boolean {
        return pendingPrerolls.isNotEmpty() && pendingPrerolls[0].adInstances.isNotEmpty()
    }

    /**
     * First in, first out. When none are left, main content starts with controlReleased false.
     */
    private fun playNextPreroll() {
        if (pendingPrerolls.isNotEmpty()) {
            val slot = pendingPrerolls.removeAt(0)
            Logger.log(TAG, "Playing preroll slot: ${slot.Z()}")
            slot.play()
        } else startMainContent(false)
    }

    /**
     * A preroll list with no ad instances still counts as a started preroll and is played. Only
     * the analytics event differs.
     */
    fun playAdsOrMainContent() {
        if (hasPrerolls()) {
            val adInstances = hasAdInstances()
            if (adInstances.not()) {
                eventsManager.onNoAds(NoAdsCause.EMPTY_ADS)
            }
            eventsManager.onPrerollStarted()
            playNextPreroll()
        } else {
            startMainContent(true)
        }
    }

    /**
     * A null slot is neither preroll nor midroll.
     */
    private val v90.k_2?.isPrerollSlot: Boolean
        get() = this?.d0() == v90.d_2.k_2.PREROLL

    private val v90.k_2?.isMidrollSlot: Boolean
        get() = this?.d0() == v90.d_2.k_2.MIDROLL

    private fun hasPrerolls(): Boolean {
        return pendingPrerolls.isNotEmpty()
    }

    private val hasCurrentSlot: Boolean get() {
        return currentSlot != null
    }

    /**
     * A null or any other slot type maps to UNKNOWN.
     */
    private val v90.d_2.k_2?.adsType: AdsType
        get() = when (this) {
            v90.d_2.k_2.PREROLL -> AdsType.PREROLL
            v90.d_2.k_2.MIDROLL -> AdsType.MIDROLL
            else -> AdsType.UNKNOWN
        }

    /**
     * Listeners are registered before the listener is told, so no slot event is missed.
     */
    private fun startMidrollBreak() {
        Logger.log(TAG, "Take control")
        registerListeners()
        listener.onStartMidroll()
    }

    private fun resumeMainContent() {
        Logger.log(TAG, "Resume main content.")
        adImpressed = false
        listener.onCountdownUpdated(0)
        midrollManager?.onMidrollEnded()
        releaseMainContent(
            controlReleased = false,
            showMidroll = true,
            showPreroll = false
        )
    }

    /**
     * pause(false) clears paused, so a later resumeAds plays again when autoPlay is set.
     */
    private fun pauseAds() {
        audioFocusManager.setActive(false)
        adContext?.T(v90.d_2.b_2.PAUSED)
        unregisterListeners()
        pause(false)
    }

    private fun resumeAds() {
        audioFocusManager.setActive(true)
        adContext?.T(v90.d_2.b_2.RESUMED)
        registerListeners()
        if (!paused && ftvPlayerAttrs.autoPlay) {
            play()
            if (hasCurrentSlot) eventsManager.onAdResumed(currentSlot?.d0().adsType)
        } else {
            pause(false)
        }
    }

    /**
     * AdsTimer records only when control was not yet released and an ad was impressed in this
     * break.
     */
    private fun startMainContent(controlReleased: Boolean) {
        Logger.log(TAG, "Starting main content.")
        releaseMainContent(controlReleased)
        if (!controlReleased && adImpressed)
            AdsTimer.record(System.currentTimeMillis())
        adImpressed = false
    }

    /**
     * Always unregisters listeners, which also stops the countdown loop, before control is handed
     * back.
     */
    private fun releaseMainContent(
        controlReleased: Boolean = false,
        showMidroll: Boolean = false,
        showPreroll: Boolean = false,
    ) {
        Logger.log(TAG, "Control released")
        unregisterListeners()
        listener.releaseControl(controlReleased, showMidroll, showPreroll)
    }

    private fun setStateStopped() = adContext?.q(v90.d_2.o_2.STOPPED)

    private fun setStatePlaying() = adContext?.q(v90.d_2.o_2.PLAYING)

    private fun setStatePaused() = adContext?.q(v90.d_2.o_2.PAUSED)

    private fun setStateCompleted() = adContext?.q(v90.d_2.o_2.COMPLETED)

    /**
     * The preroll list is replaced only when the context returns one. If prerolls are disabled it
     * stays empty, so playAdsOrMainContent goes straight to main content.
     */
    private fun prepareAdPlayback() {
        adContext?.F(v90.d_2.k_2.PREROLL)?.let { list ->
            pendingPrerolls.clear()
            if (AdsConfig.isAdsPrerollEnabled(freeWheelConfig.adsConfig)) pendingPrerolls.addAll(list)
        }
        midrollManager?.loadSlots(adContext)
        pauserollManager?.loadPauserolls(adContext) {
            listener.onPauserollListReceived(it)
        }
        if (prerollPending) playAdsOrMainContent()
    }

    /**
     * Both site section and video asset use CUSTOM ids. The preroll slot is added at 0.0.
     */
    private fun buildAdRequest(playhead: Double) {
        val idType = v90.d_2.e_2.CUSTOM
        val siteSection = w90.h_2(contentSourceId, idType)
        siteSection.f(siteSectionId)
        fwAdRequestConfiguration.t(siteSection)
        val videoAsset = w90.k_2(contentAssetId, idType, maxAdDurationSeconds, v90.d_2.n_2.EXACT, v90.d_2.m_2.ATTENDED)
        videoAsset.m(affiliateId)
        fwAdRequestConfiguration.u(videoAsset)
        if (AdsConfig.isAdsPrerollEnabled(freeWheelConfig.adsConfig)) {
            fwAdRequestConfiguration.a(w90.j_2(SlotType.PREROLL.value, adKeys?.e(), 0.0))
        }
        midrollManager?.configureRequest(fwAdRequestConfiguration, adKeys)
        pauserollManager?.configureRequest(
            ftvVideo.infoOeuvre?.markers?.pub?.pauseroll?.enabled == true,
            fwAdRequestConfiguration,
            adKeys
        )
        if (previewMode) {
            fwAdRequestConfiguration.i().add(w90.f_2("videotype", "preview6h"))
        }
        addConsentParameters()
        configureLiveStream()
        // Registered before the request is sent, so the completion event is not missed.
        adContext?.y(adKeys?.r0(), requestCompletedListener)
        adContext?.s0(fwAdRequestConfiguration, playhead)
    }

    /**
     * _fw_gdpr is always "1". Advertising ids are added only on OPT_IN, and an empty advertising
     * id is skipped. _fw_vcid2 uses visitorId when it is not empty, else the advertising id.
     */
    private fun addConsentParameters() {
        fwAdRequestConfiguration.i().add(w90.f_2("_fw_gdpr", "1"))
        gdprConsent?.consentString?.let {
            fwAdRequestConfiguration.i().add(w90.f_2("_fw_gdpr_consent", it))
        }
        if (gdprConsent?.status == Consent.Status.OPT_IN) {
            val advertisingId = AdvertisingIds.advertisingId
            if (advertisingId != null) {
                val id = advertisingId.takeIf { it.isNotEmpty() }
                if (id != null) {
                    fwAdRequestConfiguration.i().add(w90.f_2("_fw_did_google_advertising_id", id))
                    fwAdRequestConfiguration.i().add(w90.f_2("_fw_extralookupid", id))
                }
            }
            if (!AdvertisingIds.visitorId.isNullOrEmpty()) {
                fwAdRequestConfiguration.i().add(w90.f_2("_fw_vcid2", AdvertisingIds.visitorId))
            } else if (!AdvertisingIds.advertisingId.isNullOrEmpty()) {
                fwAdRequestConfiguration.i().add(w90.f_2("_fw_vcid2", AdvertisingIds.advertisingId))
            }
        }
    }

    /**
     * Must run after the slots are added to fwAdRequestConfiguration, since it edits each of them.
     */
    private fun configureLiveStream() {
        if (ftvVideo.isLive) {
            val config = fwAdRequestConfiguration
            config.s(v90.d_2.h_2.LIVE)
            config.q()?.l(72.0)
            config.q()?.n(v90.d_2.n_2.VARIABLE)
            config.temporalSlotConfigurations?.forEach { slot ->
                slot.l(72.0)
                slot.m(72.0)
            }
        }
    }

    /**
     * Request-completed and slot-update listeners are not included here. They are registered per
     * request and per midroll slot.
     */
    private fun registerListeners() {
        adContext?.y(adKeys?.s(), errorListener)
        adContext?.y(adKeys?.t0(), slotStartedListener)
        adContext?.y(adKeys?.o0(), slotEndedListener)
        adContext?.y(adKeys?.k0(), adImpressionListener)
        adContext?.y(adKeys?.y(), slotPausedListener)
        adContext?.y(adKeys?.V(), adResumeListener)
        adContext?.y(adKeys?.C(), bufferStartListener)
        adContext?.y(adKeys?.u(), bufferEndListener)
        adContext?.y(adKeys?.j(), adCompletedListener)
    }

    /**
     * Also removes the request-completed and slot-update listeners, which registerListeners never
     * adds.
     */
    private fun unregisterListeners() {
        progressRunnable?.also(rootFrameLayout::removeCallbacks)
        adContext?.b0(adKeys?.s(), errorListener)
        adContext?.b0(adKeys?.r0(), requestCompletedListener)
        adContext?.b0(adKeys?.t0(), slotStartedListener)
        adContext?.b0(adKeys?.o0(), slotEndedListener)
        adContext?.b0(adKeys?.k0(), adImpressionListener)
        adContext?.b0(adKeys?.y(), slotPausedListener)
        adContext?.b0(adKeys?.V(), adResumeListener)
        adContext?.b0(adKeys?.q(), slotUpdateListener)
        adContext?.b0(adKeys?.C(), bufferStartListener)
        adContext?.b0(adKeys?.u(), bufferEndListener)
        adContext?.b0(adKeys?.j(), adCompletedListener)
    }

    /**
     * If the factory returns null, every adContext call is skipped, but fwAdRequestConfiguration
     * is still created.
     */
    private fun createAdManager(config: FreeWheelConfig) = apply {
        la0.d_2.o(if (AdvertisingIds.isLimitAdTrackingEnabled()) 2 else 8)
        adManager = adManagerFactory(weakActivity.get()?.applicationContext)
        adManager?.a(config.networkId)
        adContext = adManager?.b()
        adContext?.N(weakActivity.get())
        adKeys = adContext?.h()
        adContext?.let { listener.onAdapterReady(adAdapterFactory(it)) }
        // Must come before registerListeners, which reads these lateinit listeners.
        createListeners()
        fwAdRequestConfiguration = w90.a_2(
            config.serverUrl,
            config.profile,
            y90.a_2(-1, -1)
        )
        adContext?.R(rootFrameLayout)

        if (isOpenMeasurementEnabled()) {
            adContext?.v0("tv.freewheel.extension.openmeasurement.OpenMeasurementExtension")
        }

        adContext?.f(adKeys?.Q(), "false", v90.d_2.g_2.GLOBAL)
        registerListeners()
    }

    /**
     * Reposts every 1000 ms while the countdown is 0 or above. Each run reads rootFrameLayout, so
     * it follows view switches.
     */
    private fun createProgressRunnable() {
        progressRunnable = object : Runnable {
            override fun run() {
                val countDown = updateCountdown()
                if (countDown >= 0) rootFrameLayout.postDelayed(this, 1000L)
            }
        }
    }

    private fun createListeners() {
        errorListener = v90.h_2 { event -> showError(event) }
        requestCompletedListener = v90.h_2 { event -> request(event) }
        slotStartedListener = v90.h_2 { event -> showTemporalSlot(event) }
        slotPausedListener = v90.h_2 { event -> pauseTemporalSlot(event) }
        slotEndedListener = v90.h_2 { event -> hideTemporalSlot(event) }
        adImpressionListener = v90.h_2 { event -> showImpression(event) }
        adResumeListener = v90.h_2 { event -> showResumed(event) }
        bufferStartListener = v90.h_2 { event -> showBuffer(event) }
        bufferEndListener = v90.h_2 { event -> hideBuffer(event) }
        adCompletedListener = v90.h_2 { event -> showCompleted(event) }
    }

    /**
     * Null when the event has no slot id or the context knows no such slot.
     */
    private fun getSlotFromEvent(event: v90.g_2): v90.k_2? {
        val slotId = event.data[adKeys?.d()] as? String
        return slotId?.let { adContext?.L(it) }
    }

    companion object {
        private val TAG: String = FreeWheelAdsPlayer::class.java.simpleName
    }
}
