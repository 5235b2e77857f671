package ads

import ads3.AdPlayer
import ads3.AdSession
import ads3.AdStrings
import adrequest.FwAdRequestConfiguration
import adrequest.TemporalSlotConfiguration
import fr.telrobex.player.ads.AdsConfig
import fr.telrobex.player.ads.NoMidrollCause
import kotlin.math.ceil

/**
 * The midrolls of a video: one ad break at each of its cue points (the markers' midroll_timecode,
 * in seconds), asked of the ad server with the video's ad request and played when the content
 * reaches it. A countdown shows in the last [COUNTDOWN_SECONDS] before a break. A cue point whose
 * break can't be played tells why; cue points skipped by a seek are dropped, only the last one
 * passed is played.
 */
class MidrollManager(
    private val freeWheelConfig: FreeWheelConfig,
    private val listener: MidrollListener,
    cuePoints: FloatArray?
) {

    interface MidrollListener {
        fun onMidrollNotPlayed(noMidrollCause: NoMidrollCause)
        fun onMidrollStats(consecutiveFailureCount: Int, min: Int, max: Int, failureCount: Int)
        fun displayMidrollCountdown(visible: Boolean, seconds: Int)
        fun playMidrollSlot(slot: AdPlayer)
        fun onMidrollStart(cuePoint: Double)
    }

    private val pendingCuePoints = cuePoints?.map { it.toDouble() }?.sorted()?.toMutableList() ?: mutableListOf()
    private var slots: List<AdPlayer> = emptyList()
    private var passedCount = 0
    private var serviceUnavailable = false
    private var inBreak = false
    private var countdownVisible = false

    /** Asks for one midroll slot per cue point. */
    fun configureRequest(config: FwAdRequestConfiguration, adStrings: AdStrings?) {
        if (!AdsConfig.isAdsMidrollEnabled(freeWheelConfig.adsConfig)) return
        pendingCuePoints.forEach { cuePoint ->
            config.addSlotConfiguration(TemporalSlotConfiguration(AdType.MIDROLL.value, adStrings?.midrollKey, cuePoint))
        }
    }

    /** The midroll slots of the answer, one per cue point in order. */
    fun loadSlots(adSession: AdSession?) {
        serviceUnavailable = false
        slots = adSession?.getAdsForPosition(AdStrings.AdPosition.MIDROLL) ?: emptyList()
    }

    /**
     * Called when the ad request failed, with whether midrolls were asked for: their cue points
     * then tell that the service is not available.
     */
    fun setServiceUnavailable(requested: Boolean) {
        serviceUnavailable = requested
    }

    fun onMediaPositionUpdated(position: Int, isLive: Boolean) {
        if (inBreak) return
        while (pendingCuePoints.size > 1 && pendingCuePoints[1] <= position) {
            pendingCuePoints.removeAt(0)
            passedCount++
        }
        val cuePoint = pendingCuePoints.firstOrNull() ?: return
        val remaining = cuePoint - position
        if (remaining > 0) {
            val visible = remaining <= COUNTDOWN_SECONDS
            if (visible || countdownVisible) listener.displayMidrollCountdown(visible, ceil(remaining).toInt())
            countdownVisible = visible
            return
        }
        pendingCuePoints.removeAt(0)
        if (countdownVisible) listener.displayMidrollCountdown(false, 0)
        countdownVisible = false
        val slot = slots.getOrNull(passedCount++)
        val cause = when {
            !AdsConfig.isAdsMidrollEnabled(freeWheelConfig.adsConfig) -> NoMidrollCause.DISABLED
            serviceUnavailable -> NoMidrollCause.SERVICE_NOT_AVAILABLE
            slot == null || slot.ads.isNullOrEmpty() -> NoMidrollCause.EMPTY_ADS
            else -> null
        }
        if (cause != null) {
            listener.onMidrollNotPlayed(cause)
        } else {
            inBreak = true
            listener.onMidrollStart(cuePoint)
            listener.playMidrollSlot(slot!!)
        }
    }

    /** Watch time does not drive the midrolls; their cue points do. */
    fun onWatchTimeTick(tick: Int) {}

    /** A slot that holds no ad ends its break at once. */
    fun setSlotProgress(slot: AdPlayer, seconds: Double) {
        if (slot.ads.isNullOrEmpty()) inBreak = false
    }

    fun onMidrollEnded() {
        inBreak = false
    }

    fun release() {
        pendingCuePoints.clear()
        slots = emptyList()
        inBreak = false
    }

    companion object {
        const val COUNTDOWN_SECONDS = 5
    }
}
