package ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import fr.telrobex.player.ads.AdsConfig
import fr.telrobex.player.ads.NoPauserollCause
import fr.telrobex.player.webservice.model.gateway.Pauseroll
import app.player.util.AccessibilityHelper
import player.WatchTimeCounter
import ads3.AdSession
import ads3.AdStrings
import app.player.logging.Logger
import adrequest.FwAdRequestConfiguration
import adrequest.TemporalSlotConfiguration
import app.state.MediaState

/**
 * A class which holds and manages Pauseroll data.
 */
class PauserollManager(
    private val context: Context,
    private val freeWheelConfig: FreeWheelConfig,
    private val pauseroll: Pauseroll,
    private val listener: Listener
) {

    data class PauserollInfo(
        val imageUrl: String?,
        val clickThroughUrl: String,
        val trackingUrl: String,
        val pauserollCause: NoPauserollCause?
    )

    interface Listener {
        fun onPauserollNotPlayed(noPauserollCause: NoPauserollCause, errorCount: Int = 0)
        fun onPauserollConsumed(clickThroughUrl: String, trackingUrl: String)
        fun preloadPauserollImage(imageUrl: String?)
    }

    private var serviceUnavailable = false
    private var elapsedSeconds = 0
    private var delaySeconds = 0
    private var counting = false
    private var consuming = false
    private var imageLoaded = false
    private var fresh = true
    private var receivedAdCount = 0
    private var blocked = false
    private var suspended = false
    private var mediaState = MediaState.STOPPED

    private val pauserollInfos = ArrayList<PauserollInfo>()

    private val watchTimeCounter = WatchTimeCounter()
    /**
     * Ticks run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val counterTask = object : Runnable {
        override fun run() {
            // Reposting before the tick keeps the one-second cadence. startCounter runs the first
            // tick at once, so with a delay of 5 the ad is consumed on the fifth tick, about 4 s
            // after the count starts.
            handler.postDelayed(this, 1000)
            Logger.log(TAG, "Pauseroll displayed in ${(delaySeconds - elapsedSeconds)}s...")
            elapsedSeconds++

            if (elapsedSeconds >= delaySeconds && !AccessibilityHelper.isTouchExplorationOn(context)) {
                consumeNextPauseroll(false)
            }
        }
    }

    /**
     * Update the watch-time
     */
    fun updateWatchTime(watchTimeInSeconds: Int){
        watchTimeCounter.add(watchTimeInSeconds)
    }

    /**
     * Sets whether the service is unavailable
     */
    fun setServiceUnavailable(unavailable : Boolean){
        // true marks the service unavailable, which reportNotPlayed reports ahead of any other
        // cause.
        this.serviceUnavailable = unavailable
    }

    /**
     * Loads the pauserolls from VAST response if available and invokes [onPauserollListReceived] with the first [PauserollInfo]'s imageUrl.
     */
    fun loadPauserolls(adSession: AdSession?, onPauserollListReceived: (String?) -> Unit) {
        // A null session or no PAUSE_MIDROLL ads keeps the previous list and counters.
        serviceUnavailable = false
        adSession?.getAdsForPosition(AdStrings.AdPosition.PAUSE_MIDROLL)?.let { adPlayers ->
            pauserollInfos.clear()
            // If every slot lacks an ad, the list ends empty and fresh is left as it was.
            receivedAdCount = 0

            // Keep one Pauseroll per slot that has an ad
            pauserollInfos += adPlayers.mapNotNull { adPlayer ->
                val firstAd = adPlayer.ads.firstOrNull()
                firstAd?.let {
                    val imageUrl = it.allMediaFiles?.firstOrNull()?.resource?.embedCode
                    val clickthroughUrl = it.getTrackingUrls("defaultClick", "CLICK")?.firstOrNull()
                    val trackingUrl = it.getTrackingUrls("defaultImpression", "IMPRESSION")?.firstOrNull()

                    PauserollInfo(
                        imageUrl.takeIf { !it.isNullOrEmpty() },
                        clickthroughUrl.takeIf { !it.isNullOrEmpty() } ?: "",
                        trackingUrl.takeIf { !it.isNullOrEmpty() } ?: "",
                        if (imageUrl.isNullOrEmpty() || clickthroughUrl.isNullOrEmpty() || trackingUrl.isNullOrEmpty()) {
                            // Missing URLs become empty strings plus ADS_ERROR instead of dropping
                            // the entry.
                            NoPauserollCause.ADS_ERROR
                        } else {
                            null
                        }
                    )
                }
            }

            // If at least one Pauseroll is received from FreeWheel
            // Prepare it for later use
            if (pauserollInfos.isNotEmpty()) {
                receivedAdCount = pauserollInfos.size
                fresh = true
                imageLoaded = false
                onPauserollListReceived(pauserollInfos.first().imageUrl)
            }
        }
    }

    /**
     * Creates a new tracking event for freewheel request
     */
    fun addPauserollRequest(canPlayPauseroll : Boolean, fwAdRequestConfiguration: FwAdRequestConfiguration, adStrings: AdStrings?){
        if (AdsConfig.isAdsPauserollEnabled(freeWheelConfig.adsConfig) && canPlayPauseroll) {
            fwAdRequestConfiguration.addSlotConfiguration(TemporalSlotConfiguration(AdType.PAUSEROLL.value, adStrings?.pauseMidrollKey, -1.0))
        }
    }

    fun bypassCounter(){
        if (counting) {
            Logger.log(TAG, "Bypass Pauseroll counter")
            // The next tick raises elapsedSeconds past delaySeconds, so the pending Pauseroll is
            // consumed within a second.
            elapsedSeconds = delaySeconds
        }
    }

    /**
     * Indicates whether the current pauseroll can be consumed (displayed)
     */
    fun canConsumePauseroll(): Boolean {
        return when {
            // No valid ads yet
            pauserollInfos.isEmpty() -> false
            // Ads are disabled
            !AdsConfig.isAdsPauserollEnabled(freeWheelConfig.adsConfig) -> false
            // Webservice disabled
            pauseroll.enabled != true -> false
            // If this is not the very first time but a Pauseroll has been recently played, check the watch time
            !fresh && watchTimeCounter.getWatchTime() < (pauseroll.cappingPauseroll ?: 0) -> false
            // TalkBack is enabled
            AccessibilityHelper.isTouchExplorationOn(context) -> false
            // Pauseroll image not loaded
            imageLoaded.not() -> false
            // Pauseroll has been blocked
            blocked -> false
            // Pauseroll is suspended
            suspended -> false
            // We can consume the Pauseroll!
            else -> true
        }
    }

    /**
     * Removes the current Pauseroll from the list, notifying the listener unless [immediately] is set
     */
    fun consumeNextPauseroll(immediately: Boolean) {
        Logger.log(TAG, "Consuming next pauseroll")

        // Pauseroll is no longer the first playback of the program
        fresh = false
        // No Pauseroll is currently counting
        delaySeconds = 0

        stopCounter()

        // Restart watch time
        watchTimeCounter.reset()

        // If there are ads left, notify with the current one
        if (pauserollInfos.isNotEmpty()) {
            pauserollInfos.first().let { currentPauseroll ->
                if (!immediately) {
                    listener.onPauserollConsumed(currentPauseroll.clickThroughUrl, currentPauseroll.trackingUrl)
                }
                // Each entry is shown at most once; an emptied list makes reportNotPlayed answer
                // ADS_USED.
                pauserollInfos.removeFirst()
            }
        }

        // Cleared last so the stopCounter call above can still run.
        consuming = false
    }

    fun getContext():Context = context

    fun reportNotPlayed() {
        if (serviceUnavailable) {
            listener.onPauserollNotPlayed(NoPauserollCause.SERVICE_NOT_AVAILABLE)
        } else {
            // receivedAdCount survives consumption, so an empty list after a successful load means
            // every ad was used.
            if (pauserollInfos.isEmpty() && receivedAdCount != 0) {
                listener.onPauserollNotPlayed(NoPauserollCause.ADS_USED, receivedAdCount)
            }  else if (pauserollInfos.isEmpty()) {
                listener.onPauserollNotPlayed(NoPauserollCause.EMPTY_ADS)
            }
            else if (imageLoaded.not()) {
                listener.onPauserollNotPlayed(NoPauserollCause.ADS_NOT_CHARGED)
            }
        }
    }

    fun consumePauseroll(){
        if (!canConsumePauseroll()) {
            // Check why Pauseroll can't be consumed and report it
            reportNotPlayed()
            Logger.log(TAG, "Cannot consume next pauseroll - watchTime = ${watchTimeCounter.getWatchTime()}")
        } else {
            consuming = true

            // Set the display delay
            delaySeconds = pauseroll.delay ?: 0

            // An entry with a missing URL stays in the list so it still takes its slot, but it is
            // never displayed.
            if (pauserollInfos.first().pauserollCause == null) {
                // Pauseroll configuration is good, let's go!
                startCounter()
            } else {
                listener.onPauserollNotPlayed(NoPauserollCause.ADS_ERROR)

                // Skip the faulty Pauseroll so that a following one can play
                consuming = false
                delaySeconds = 0
                pauserollInfos.removeFirst()
                imageLoaded = false
                pauserollInfos.firstOrNull()?.let {
                    listener.preloadPauserollImage(it.imageUrl)
                }
            }
        }
    }

    fun startCounter(){
        Logger.log(TAG, "maybeStartCounter $consuming")
        if (!counting && consuming) {
            Logger.log(TAG, "Starting to count")
            counting = true
            counterTask.run()
        }
    }

    fun stopCounter(){
        Logger.log(TAG, "maybeStopCounter $consuming")
        // Only acts during a consumption, which is why consumeNextPauseroll clears consuming after
        // calling this.
        if (counting && consuming) {
            Logger.log(TAG, "Counting stopped")
            handler.removeCallbacks(counterTask)
            counting = false
            // Resetting here means a pause or suspension restarts the whole delay instead of
            // resuming it.
            elapsedSeconds = 0
        }
    }

    fun onCounterBypass(){
        this.bypassCounter()
    }

    fun onCounterResume(){
        this.startCounter()
    }

    fun onCounterPause(){
        this.stopCounter()
    }

    fun setMediaState(mediaState: MediaState){
        this.mediaState = mediaState
        // Any state other than PAUSED stops the count; only startCounter restarts it.
        if (mediaState != MediaState.PAUSED) {
            this.stopCounter()
        }
    }

    fun onStartPauseroll(){
        this.consumePauseroll()
    }

    fun onPauserollHidden(){
        Logger.log(TAG, "onPauserollHidden")
        // Wait for new Pauseroll data before consuming the next one
        imageLoaded = false
        if (pauserollInfos.isNotEmpty()) {
            listener.preloadPauserollImage(pauserollInfos.first().imageUrl)
        }
    }

    fun onPauserollImageLoadingError(){
        Logger.log(TAG, "onPauserollImageLoadingError")
        imageLoaded = false
        if (pauserollInfos.isNotEmpty()) {
            // The failed entry is dropped; the next one, if any, is preloaded in its place.
            pauserollInfos.removeFirst()
            pauserollInfos.firstOrNull()?.let {
                listener.preloadPauserollImage(it.imageUrl)
            }
        }
    }

    fun onPauserollImageLoadingSuccess(){
        Logger.log(TAG, "onPauserollImageLoadingSuccess")
        imageLoaded = true
    }

    fun setBlocked(blocked : Boolean){
        this.blocked = blocked
        if (blocked) {
            this.stopCounter()
        }
    }

    fun resumePauseroll(){
        suspended = false
        // Retries only while the media is still paused.
        if (mediaState == MediaState.PAUSED) {
            this.consumePauseroll()
        }
    }

    fun suspendPauseroll(){
        this.suspended = true
        this.stopCounter()
    }

    companion object {
        private val TAG = PauserollManager::class.java.simpleName
    }

}
