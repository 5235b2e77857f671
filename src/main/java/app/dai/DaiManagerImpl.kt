/*
 * Polls tracking data for the current ad id and turns its clickThrough events into a map from
 * whole seconds of position to a URL. onAdIdChanged cancels any running poll and starts a new
 * chain at once. Each run fetches the data, rebuilds the map, records the next deadline and
 * launches the following run. onPositionChanged reads that map to show or hide the click-through
 * control and to report entering or leaving a window. reset stops polling, and restartPolling
 * resumes it after the time left until the deadline.
 */
package app.dai

import android.content.Context
import app.player.resources.CastActions
import app.player.scheduler.DaiRetriever
import contentdetail3.BrowserLauncher
import app.player3.Analytics
import app.player3.DaiManager
import app.player3.WatchTimeTracker
import fr.telrobex.player.webservice.model.mediatailor.MediaTailorTracking
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DaiManagerImpl(
    private val context: Context,
    private val uiManager: CastActions,
    private val daiRetriever: DaiRetriever,
    override val coroutineContext: CoroutineContext,
    private val eventsManager: Analytics,
) : DaiManager, CoroutineScope {

    companion object {
        const val POLLING_INTERVAL_MILLIS = 20000L
    }

    /**
     * Always points at the latest launched run, because each run replaces it with its successor,
     * so cancelling it stops the whole chain.
     */
    private var pollingJob: Job? = null

    private var adId: String? = null
    /**
     * Wall-clock time in millis when the next fetch is due, set after each completed fetch.
     */
    private var deadline: Long = 0

    private var tracking: MediaTailorTracking? = null
    /**
     * Visibility at the previous position; comparing it with the new value detects entering or
     * leaving a click-through window.
     */
    private var clickThroughVisible = false
    private var clickThroughUrl: String? = null
    private val clickThroughUrls = HashMap<Int, String>()
    private val watchTimeTracker = WatchTimeTracker()

    override fun openClickThrough() {
        clickThroughUrl?.let {
            BrowserLauncher.openUrl(context, it)
        }
    }

    override fun reset(clearAll: Boolean) {
        pollingJob?.cancel()
        // With clearAll false only the poll is cancelled; adId and deadline are kept so
        // restartPolling can resume.
        if (clearAll) {
            adId = null
            pollingJob = null
            clickThroughUrls.clear()
        }
    }

    override fun restartPolling() {
        adId?.let {
            val now = System.currentTimeMillis()
            // Example: a deadline 12 s away gives 12000 ms, and a deadline already passed is
            // coerced to 0, so the fetch runs at once.
            val nextPing = (deadline - now).coerceAtLeast(0)
            startPollingWithDelay(it, nextPing)
        }
    }

    override fun onPositionChanged(position: Int) {
        clickThroughUrl = clickThroughUrls[position]
        val isClickThroughVisible = clickThroughUrl != null
        uiManager.setClickThroughVisible(isClickThroughVisible)
        adId?.let {
            // Start and timestamp events fire only while an ad id is set, but the visibility flag
            // below is updated in every case.
            if (!clickThroughVisible && isClickThroughVisible) {
                watchTimeTracker.start()
                eventsManager.onDaiStart()
            } else if (clickThroughVisible && !isClickThroughVisible) {
                eventsManager.onDaiTimestamp(watchTimeTracker.currentTime())
            }
        }
        clickThroughVisible = isClickThroughVisible
    }

    override fun onAdIdChanged(id: String?) {
        adId = id
        id?.let {
            // A null id only clears adId and leaves any running poll untouched.
            pollingJob?.cancel()
            startPollingWithDelay(it, 0)
        }
    }

    private fun buildClickThroughUrls() {
        // Rebuilt from scratch after every fetch, so seconds missing from the new data no longer
        // show a URL.
        clickThroughUrls.clear()
        val avails = tracking?.avails
        if (avails != null && avails.isNotEmpty()) {
            for (avail in avails) {
                for (ad in avail.ads) {
                    for (event in ad.trackingEvents) {
                        if (event.eventType == "clickThrough") {
                            // Example: a start of 10.4 s and a duration of 5.2 s give from 10 and
                            // to 16, so seconds 10 to 15 map to the first beacon URL. A later
                            // event overwrites any overlapping seconds.
                            val from =
                                event.startTimeInSeconds.roundToInt()
                            val to =
                                (event.startTimeInSeconds + event.durationInSeconds).roundToInt()
                            for (i in from until to) {
                                if (event.beaconUrls.isNotEmpty()) {
                                    clickThroughUrls[i] = event.beaconUrls[0]
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun deadlineFromNow(): Long {
        return System.currentTimeMillis() + POLLING_INTERVAL_MILLIS
    }

    private suspend fun pollAdsClickThrough(id: String) {
        tracking = daiRetriever.retrieveTracking(id)
        buildClickThroughUrls()
    }

    private fun startPollingWithDelay(id: String, delayMillis: Long) {
        pollingJob = launch {
            // The delay can be cancelled, so reset or a new ad id stops the run before it fetches.
            delay(delayMillis)
            pollAdsClickThrough(id)
            deadline = deadlineFromNow()
            // The next run is launched only after the fetch has returned, so runs for one id never
            // overlap.
            startPollingWithDelay(id, POLLING_INTERVAL_MILLIS)
        }
    }

    override fun onWatchTimeTick(position: Int) {
        // Updates happen only inside a click-through window, between onDaiStart and
        // onDaiTimestamp.
        if (clickThroughVisible) {
            watchTimeTracker.update(position)
        }
    }
}
