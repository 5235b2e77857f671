/*
 * Sends analytics to the Piano SDK, obtaining the SDK through the builder on each method call. The
 * BaseTrackingEvent and page-template methods read user info on the IO dispatcher, merge user id
 * and status with the shared stored params, send the Event and then log a name to Firebase. The
 * SDK's callback queries for visitor id and privacy mode become suspend functions through
 * cancellable continuations. sendPageTemplate overwrites the shared params before sending, so
 * later sendEvent calls carry that page's params.
 */
package tracking.piano

import analytics.PianoBuilder
import app.analytics3.PageDisplayEvent
import app.analytics3.TrackingEvent2
import app.tracking.MediaTrackingData
import app.tracking.PlayerState
import app.tracking.toAnalyticsMap
import app.utils2.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import io.piano.android.analytics.Model
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.avinsights.Media
import io.piano.android.analytics.model.Event
import tracking.EventType
import tracking.NotificationTrackingData
import tracking.BaseTrackingEvent
import tracking.TrackingPage2
import tracking.toPushTrackingMap
import user.UserInfoRepository

class PianoTrackingRepository(
    private val pianoBuilder: PianoBuilder,
    private val pianoInMemoryStorage: PianoInMemoryStorage,
    private val userInfoRepository: UserInfoRepository,
    private val firebaseAnalytics: FirebaseAnalytics
) : PianoRepository {

    override suspend fun sendDeeplinkEvent(data: Map<String, String>){
        Logger.instance.debug("TrackingPiano:sendDeeplinkEvent:"+data)
        // The deeplink map is passed as SDK properties with false as the second argument, which is
        // the SDK's persistence flag.
        pianoBuilder.build().setProperties(data, false)
    }

    override suspend fun getVisitorId(): String = suspendCancellableCoroutine { cont ->
        pianoBuilder.build().getModel(object : PianoAnalytics.OnGetModelListener {
            override fun onGetModel(visitorModel: Model) {
                // Resumes only while the coroutine is active, so a callback that arrives after
                // cancellation is skipped. The lambda logs if the value is dropped.
                if(cont.isActive) {
                    val id = visitorModel.visitorId
                    cont.resume(id){ t-> Logger.instance.errorWithThrowable(tag, "error get VisitorId ", t) }
                }
            }

        })
    }

    override suspend fun trackLifecycle(data: MediaTrackingData) {
        // A Media tracker is wrapped around the SDK on every call. Each listed player state maps
        // to one playback call at position 0, and any other state sends nothing.
        val tracker = Media(pianoBuilder.build())
        val params = data.toAnalyticsMap()
        when (data.state) {
            PlayerState.Started -> tracker.playbackStart(0, params)
            PlayerState.Stopped -> tracker.playbackStopped(0, params)
            PlayerState.Paused -> tracker.playbackPaused(0, params)
            PlayerState.Resumed -> tracker.playbackResumed(0, params)
            else -> { /* ignore! */ }
        }
    }

    override suspend fun sendPageDisplay(data: NotificationTrackingData) {
        // The push properties are scoped to the page-display event key, so they attach only to
        // that event type.
        pianoBuilder.build().setProperties(data.toPushTrackingMap(), false, arrayOf(EventType.PAGE_DISPLAY.key))
    }

    override suspend fun getPrivacyMode(): ConsentMode = suspendCancellableCoroutine { cont ->
        pianoBuilder.build().privacyGetMode(object : PianoAnalytics.OnGetPrivacyModeListener {
            override fun onGetPrivacyMode(privacyMode: String?) {
                // The SDK string is compared with each known mode value. Null or unrecognised
                // strings map to UNKNOWN.
                val mode = when {
                    privacyMode == PianoAnalytics.PrivacyMode.EXEMPT.value -> ConsentMode.EXEMPT
                    privacyMode == PianoAnalytics.PrivacyMode.OPTIN.value -> ConsentMode.OPTIN
                    privacyMode == PianoAnalytics.PrivacyMode.OPTOUT.value -> ConsentMode.OPTOUT
                    else -> ConsentMode.UNKNOWN
                }
                Logger.instance.debugWithTag(tag, "privac mode $mode")
                // Resumes without an isActive check. The lambda logs when the result is dropped
                // because the coroutine was cancelled.
                cont.resume(mode){t->Logger.instance.errorWithThrowable(tag, "error get privacyMode ", t)}
            }
        })
    }

    override suspend fun sendEvent(data: BaseTrackingEvent) {
        Logger.instance.debug("TrackingPiano:sendEvent:"+data.name+data.description)
        // userId and userStatus from this lookup feed buildParams.
        val token = withContext(Dispatchers.IO) { userInfoRepository.getUserInfo() }
        // Stored params are added after the event's own params, so the stored value wins on
        // duplicate keys. For example, event {a=1} plus stored {a=2} sends a=2.
        pianoBuilder.build().sendEvent(
            Event(
                data.name,
                data.buildParams(token.userId, token.userStatus) + pianoInMemoryStorage.params
            )
        )
        // Firebase receives only the name with an Event= prefix and no parameters.
        firebaseAnalytics.logEvent("Event=${data.name}", null)
    }

    override suspend fun sendPageTemplate(page: TrackingPage2) {
        val token = withContext(Dispatchers.IO) { userInfoRepository.getUserInfo() }
        // All shared params are replaced with this page's stored ones. They stay until the next
        // page template replaces them.
        pianoInMemoryStorage.params = page.storedParams
        pianoBuilder.build().sendEvent(
            Event(
                page.name,
                page.buildParams(token.userId, token.userStatus) + pianoInMemoryStorage.params
            )
        )
        firebaseAnalytics.logEvent("Screen=${page.name}", null)
        reset()
    }


    override fun setPrivacyMode(privacyMode: ConsentMode) {
        // store in the SDK
        val sdk = pianoBuilder.build()
        // Only the three known modes reach the SDK. UNKNOWN or any other value leaves the SDK's
        // mode unchanged.
        when (privacyMode) {
            ConsentMode.EXEMPT -> sdk.privacySetMode(PianoAnalytics.PrivacyMode.EXEMPT.value)
            ConsentMode.OPTOUT -> sdk.privacySetMode(PianoAnalytics.PrivacyMode.OPTOUT.value)
            ConsentMode.OPTIN -> sdk.privacySetMode(PianoAnalytics.PrivacyMode.OPTIN.value)
            else -> { }
        }
    }

    override suspend fun sendEvent(event: TrackingEvent2) {
        // These two send only the event's own map, with no user info, stored params or Firebase
        // log.
        pianoBuilder.build().sendEvent(Event(event.eventName, event.toMap()))
    }

    override suspend fun sendPage(page: PageDisplayEvent) {
        pianoBuilder.build().sendEvent(Event(page.eventName, page.eventMap))
    }

    fun reset() {
    }

    private val tag = PianoTrackingRepository::class.java.simpleName
}
