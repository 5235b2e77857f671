package tracking.piano

import app.analytics3.PageDisplayEvent
import app.analytics3.TrackingEvent2
import app.tracking.MediaTrackingData
import tracking.BaseTrackingEvent
import tracking.NotificationTrackingData
import tracking.TrackingPage2

/**
 * Sends the app's page and click events, push openings and audio playback to Piano Analytics, and
 * keeps Piano's privacy mode; the login module sends its own events and pages through it too. PianoTrackingRepository implements it.
 */
interface PianoRepository {
    suspend fun sendDeeplinkEvent(data: Map<String, String>)
    suspend fun getVisitorId(): String
    suspend fun trackLifecycle(data: MediaTrackingData)
    suspend fun sendPageDisplay(data: NotificationTrackingData)
    suspend fun getPrivacyMode(): ConsentMode
    suspend fun sendEvent(data: BaseTrackingEvent)
    suspend fun sendPageTemplate(page: TrackingPage2)
    fun setPrivacyMode(privacyMode: ConsentMode)

    /** The login module's click events. */
    suspend fun sendEvent(event: TrackingEvent2)

    /** The login module's page displays. */
    suspend fun sendPage(page: PageDisplayEvent)
}
