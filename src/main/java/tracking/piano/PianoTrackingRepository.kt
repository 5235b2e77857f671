package tracking.piano

import analytics.PianoBuilder
import app.tracking.MediaTrackingData
import app.tracking.PlayerState
import app.tracking.toAnalyticsMap
import app.utils2.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.suspendCancellableCoroutine
import o50.j_2
import o50.w_2
import o50.z_2
import p50.d_2
import tracking.EventType
import tracking.NotificationTrackingData
import tracking.TrackingEvent2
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
        pianoBuilder.build().v(data, false)
    }

    /**
     * Suspends until the callback supplies the id; the lambda logs if the coroutine is cancelled
     * while resuming.
     */
    override suspend fun getVisitorId(): String = suspendCancellableCoroutine { cont ->
        pianoBuilder.build().e(object : z_2.a_2 {
            override fun a(visitorModel: w_2) {
                // A callback arriving after the caller was cancelled is ignored.
                if(cont.isActive) {
                    val id = visitorModel.m()
                    cont.resume(id){ t-> Logger.instance.errorWithThrowable(tag, "error get VisitorId ", t) }
                }
            }

        })
    }

    override suspend fun trackLifecycle(data: MediaTrackingData) {
        val tracker = d_2(pianoBuilder.build())
        val params = data.toAnalyticsMap()
        // States other than these four send nothing.
        when (data.state) {
            PlayerState.Started -> tracker.e(0, params)
            PlayerState.Stopped -> tracker.f(0, params)
            PlayerState.Paused -> tracker.c(0, params)
            PlayerState.Resumed -> tracker.d(0, params)
            else -> { /* ignore! */ }
        }
    }

    override suspend fun sendPageDisplay(data: NotificationTrackingData) {
        pianoBuilder.build().w(data.toPushTrackingMap(), false, EventType.PAGE_DISPLAY.key)
    }

    override suspend fun getPrivacyMode(): ConsentMode = suspendCancellableCoroutine { cont ->
        pianoBuilder.build().k(object : z_2.b_2 {
            override fun a(privacyMode: String?) {
                // A null or unrecognised string yields UNKNOWN rather than failing.
                val mode = when {
                    privacyMode == z_2.e_2.EXEMPT.b() -> ConsentMode.EXEMPT
                    privacyMode == z_2.e_2.OPTIN.b() -> ConsentMode.OPTIN
                    privacyMode == z_2.e_2.OPTOUT.b() -> ConsentMode.OPTOUT
                    else -> ConsentMode.UNKNOWN
                }
                Logger.instance.debugWithTag(tag, "privac mode $mode")
                cont.resume(mode){t->Logger.instance.errorWithThrowable(tag, "error get privacyMode ", t)}
            }
        })
    }

    override suspend fun sendEvent(data: TrackingEvent2) {
        Logger.instance.debug("TrackingPiano:sendEvent:"+data.name+data.description)
        val token = userInfoRepository.getUserInfo()
        // Map plus keeps right-hand values on key clashes, so stored page params override the
        // event's own.
        pianoBuilder.build().q(
            j_2(
                data.name,
                data.buildParams(token.userId, token.userStatus) + pianoInMemoryStorage.params
            )
        )
        // Firebase gets only the name, prefixed with "Event=", and no parameters.
        firebaseAnalytics.a("Event=${data.name}", null)
    }

    override suspend fun sendPageTemplate(page: TrackingPage2) {
        val token = userInfoRepository.getUserInfo()
        // Overwrites the stored params with this page's, so later sendEvent calls carry these
        // values too.
        pianoInMemoryStorage.params = page.storedParams
        pianoBuilder.build().q(
            j_2(
                page.name,
                page.buildParams(token.userId, token.userStatus) + pianoInMemoryStorage.params
            )
        )
        firebaseAnalytics.a("Screen=${page.name}", null)
        reset()
    }


    override fun setPrivacyMode(privacyMode: ConsentMode) {
        // store in the SDK
        val sdk = pianoBuilder.build()
        // UNKNOWN has no matching value, so the SDK's current mode is left unchanged.
        when (privacyMode) {
            ConsentMode.EXEMPT -> sdk.p(z_2.e_2.EXEMPT.b())
            ConsentMode.OPTOUT -> sdk.p(z_2.e_2.OPTOUT.b())
            ConsentMode.OPTIN -> sdk.p(z_2.e_2.OPTIN.b())
            else -> { }
        }
    }

    fun reset() {
    }

    private val tag = PianoTrackingRepository::class.java.simpleName
}
