/*
 * Turns player events into hits and sends them, but only once an auth response with a non-blank
 * cmsvi is available; until then events are buffered and replayed after the auth callback.
 * Accepted events go through dispatchEvent under a mutex, which picks a standard path (direct send
 * or the hit reducer, which calls back into onReducedHit) or a compact path for unreachable replay
 * streams. Both paths end in handleEvent, which builds a Hit and launches a lazy coroutine to send
 * it over the network or to the disconnected sender. flush waits for in-flight sending jobs, and a
 * STOP event or flush(true) marks the session terminated, after which send and sendHits drop their
 * input.
 */
package app.tracking.session

import android.net.Uri
import android.util.Log
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import reducer.HitReducer
import reducer.HitReducerImpl
import listener.ReducedHitListener
import environment.EnvironmentDataProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import app.tag.disconnected.DisconnectedHitSender
import auth.Auth
import auth.AuthMode
import response.AuthResponse
import response.SessionType
import types.ErrorCode
import model.EventSource
import app.playback.StreamingType
import measurement.PlaybackState
import types.TransmissionType
import hit.Hit
import hit.HitParameter
import hit.PlayerEvent
import sender.HitSender
import transport.NetworkHitSender
import java.util.Collections

/**
 * eventIndex starts at 1 and advances by one per hit; position holds the position of the last hit.
 * sendings is a synchronized list because jobs remove themselves from a background dispatcher
 * while flush copies it.
 */
class Session2(
    private val auth: Auth,
    private val environmentDataProvider: EnvironmentDataProvider,
    private val serial: String,
    var authResponse: AuthResponse? = null,
    private var eventIndex: Int = 1,
    private var position: Int = 0,
    private var hitReducer: HitReducer = HitReducerImpl(),
    private var streamingEvents: ArrayList<PlayerEvent> = arrayListOf(),
    private var lastEventType: PlaybackState? = null,
    val networkHitSender: HitSender = NetworkHitSender(environmentDataProvider),
    private val disconnectedHitSender: HitSender = DisconnectedHitSender(),
    private val mutex: Mutex = Mutex(),
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    private val sendings: MutableList<Job> = Collections.synchronizedList(mutableListOf()),
    var isTerminated: Boolean = false,
) : ReducedHitListener {

    /**
     * Each sending coroutine is cancelled by withTimeout after 8000 ms.
     */
    private val timeoutMs: Long = 8000L

    init {
        hitReducer.addListener(this)
        if (authResponse == null) {
            // The auth request runs only when no response was supplied. The callback keeps a
            // response already set elsewhere, such as by sendHits, and then replays the buffered
            // events.
            auth.requestAuthResponse(serial) {
                Log.d(TAG, "Received auth response. Type: ${it.sessionType} - CMSVI: ${it.cmsvi}")
                if (this@Session2.authResponse == null) {
                    this@Session2.authResponse = it
                }
                sendBufferedEvents()
            }
        }
    }

    override fun onReducedHit(reducedHitEvent: PlayerEvent) {
        handleEvent(reducedHitEvent)
    }

    // MARK: Hit

    private fun createHit(event: PlayerEvent): Hit {
        // Both requireNotNull calls throw if the event has no user info or auth has not arrived,
        // so createHit is only safe after authResponse is set.
        val userInfo = requireNotNull(event.userInfoProvider)
        val uri = resolveUri(userInfo.userAgent)
        // Falls back to STANDARD when the environment parameter does not map to a
        // TransmissionType.
        val transmissionType = environmentDataProvider.parameters[HitParameter.TRANSMISSION_TYPE].let { TransmissionType.fromValue(it) } ?: TransmissionType.STANDARD
        return Hit(
            user = userInfo,
            environment = environmentDataProvider.parameters,
            event = event,
            uri = uri,
            eventIndex = event.eventIndexOverride ?: eventIndex,
            position = event.positionOverride ?: position,
            authResponse = requireNotNull(authResponse),
            transmissionType = transmissionType,
        )
    }

    // MARK: Event

    private fun handleEvent(event: PlayerEvent) {
        val hit = createHit(event)
        doSend(hit)
        // The counters advance after the send is launched, and the position is taken from the
        // event, so the next hit without overrides starts from here.
        eventIndex += 1
        position = hit.event.position
    }

    private fun resolveUri(
        userAgent: String?,
    ): Uri {
        // The default is connectedUri. When the environment is reachable, a GENERATED session with
        // a non-blank user agent parses that agent as the URI. When it is unreachable,
        // disconnectedUri is used.
        var uri = requireNotNull(authResponse).connectedUri
        if (environmentDataProvider.isReachable()) {
            if (!userAgent.isNullOrBlank() && requireNotNull(authResponse).sessionType == SessionType.GENERATED) {
                uri = Uri.parse(userAgent) ?: uri
            }
        } else {
            uri = requireNotNull(authResponse).disconnectedUri
        }
        return uri
    }

    private fun doSend(hit: Hit) {
        var sending: Job? = null
        // The job is started lazily so it is added to sendings before it runs. This lets flush see
        // it and stops the self-removal inside the block from running before the add.
        sending = scope.launch(start = CoroutineStart.LAZY) {
            withTimeout(timeoutMs) {
                if (environmentDataProvider.isReachable()) {
                    // A timeout or no-connection failure switches the environment to disconnected
                    // mode and resends the same hit through the disconnected sender; any other
                    // error drops the hit.
                    networkHitSender.send(hit) { result ->
                        if (result is TimeoutError || result is NoConnectionError) {
                            Log.d(TAG, "Hit timeout or connection error ==> Switch to disconnected mode")
                            environmentDataProvider.setTransmissionType(TransmissionType.DISCONNECTED)
                            environmentDataProvider.setReachabilityType(ErrorCode.NOT_REACHABLE)
                            disconnectedHitSender.send(hit)
                        } else {
                            Log.w(TAG, "Unable to send hit. Hit won't be registered as a disconnected hit.", result)
                        }
                    }
                } else {
                    disconnectedHitSender.send(hit)
                    // After a disconnected send, the connection status is fetched again so later
                    // hits can go back to the network.
                    environmentDataProvider.retrieveConnectionStatus()
                }
                sendings.remove(sending)
            }
        }
        sendings.add(sending)
        sending.start()
    }

    suspend fun flush(terminate: Boolean = false): AuthResponse? {
        Log.d(TAG, "Flushing session ${authResponse?.cmsvi ?: "unknown"}.")
        mutex.withLock {
            // Iterating a synchronized list needs its lock, so a copy is taken and joined. Holding
            // the mutex keeps send from dispatching new events while the flush waits.
            synchronized(sendings) { sendings.toList() }.joinAll()
            if (terminate) {
                isTerminated = true
            }
            return authResponse
        }
    }

    suspend fun send(event: PlayerEvent) {
        if (isTerminated) {
            Log.d(TAG, "Trying to send event in terminated session: $event")
            return
        }

        // Events wait in streamingEvents until the auth callback replays them through
        // sendBufferedEvents; a blank cmsvi buffers them the same way.
        if (authResponse == null) {
            streamingEvents.add(event)
            Log.d(TAG, "Buffering event. Buffer size:${streamingEvents.size}")
            return
        }

        if (requireNotNull(authResponse).cmsvi.isBlank()) {
            streamingEvents.add(event)
            Log.d(TAG, "Buffering event. Buffer size:${streamingEvents.size}")
            return
        }
        // The mutex serializes dispatch with flush, so eventIndex and position are not updated
        // concurrently.
        mutex.withLock {
            dispatchEvent(event)
        }
    }

    fun sendHits(hits: List<Hit>, mustRefreshIfDeniedAuthResponse: Boolean) {
        if (isTerminated) {
            Log.d(TAG, "Trying to send hit in terminated session.")
            return
        }

        if (mustRefreshIfDeniedAuthResponse) {
            auth.requestAuthResponse(serial) {
                Log.d(TAG, "Received auth response to send hits. Type: ${it.sessionType} - CMSVI: ${it.cmsvi} (old: ${authResponse?.cmsvi})")
                // Only a PROVIDED response replaces the session's and the hits' auth response; any
                // other type leaves the old one, and the hits are sent anyway.
                if (it.sessionType == SessionType.PROVIDED) {
                    authResponse = it
                    hits.forEach { hit ->
                        hit.authResponse = it
                    }
                }
                sendHitsNow(hits)
            }
        } else {
            sendHitsNow(hits)
        }
    }

    // MARK: Private methods

    private fun sendBufferedEvents() {
        Log.d(TAG, "Sending buffered events: ${streamingEvents.size}")
        // The current buffer is handed to the coroutine and a fresh list is swapped in, so events
        // buffered during the replay go to the new list. Replayed events pass through send again
        // and are buffered again if cmsvi is still blank.
        val events = streamingEvents
        scope.launch {
            events.forEach { event ->
                send(event)
            }
        }
        streamingEvents = arrayListOf()
    }

    private fun handleCompactEvent(event: PlayerEvent) {
        Log.d(TAG, "Handle compact event: $event")
        // Polling events produce no hits in compact mode.
        if (event.eventSource == EventSource.POLLING) return
        // Because && binds tighter than ||, a synthetic PLAY hit is sent for the first hit, or
        // when a STOP or PAUSE arrives at a new position. Example: with position 10, a PAUSE at 25
        // sends PLAY at 25. A PLAY after a PAUSE only moves the position.
        if (eventIndex == 1 || event.position != position && (event.playbackState == PlaybackState.STOP || event.playbackState == PlaybackState.PAUSE)) {
            handleEvent(
                PlayerEvent(
                    position = event.position,
                    duration = event.duration,
                    playbackState = PlaybackState.PLAY,
                    eventSource = event.eventSource,
                    userInfoProvider = event.userInfoProvider,
                    positionOverride = event.positionOverride,
                    eventIndexOverride = event.eventIndexOverride,
                ),
            )
        } else if (event.playbackState == PlaybackState.PLAY && lastEventType == PlaybackState.PAUSE) {
            position = event.position
        }
        lastEventType = event.playbackState
    }

    private fun sendHitsNow(hits: List<Hit>) {
        Log.d(TAG, "Sending ${hits.size} made hits in session ${authResponse?.cmsvi ?: "unknown"}.")
        // Hits are sent in order. The first STOP terminates the session, skips any hits after it
        // and skips the flush. Without a STOP, flush(true) terminates once all jobs finish.
        hits.forEach { hit ->
            doSend(hit)
            if (hit.event.playbackState == PlaybackState.STOP) {
                Log.d(TAG, "Session ${authResponse?.cmsvi ?: "unknown"} ends.")
                isTerminated = true
                return
            }
        }

        scope.launch {
            flush(true)
        }
    }

    private fun dispatchEvent(event: PlayerEvent) {
        // Outside of full auth mode, no event is sent.
        if (requireNotNull(authResponse).authMode != AuthMode.FULL) {
            return
        }

        // Overrides are filled only when both are absent, freezing the index and position at
        // dispatch time, before the event may be delayed by the reducer.
        if (event.positionOverride == null && event.eventIndexOverride == null) {
            event.eventIndexOverride = eventIndex
            event.positionOverride = position
        }

        // Only an unreachable REPLAY stream uses the compact, disconnected path; every other case
        // uses the standard path.
        if (!environmentDataProvider.isReachable()) {
            if (requireNotNull(event.userInfoProvider).streamingType == StreamingType.REPLAY) {
                environmentDataProvider.setTransmissionType(TransmissionType.DISCONNECTED)
                handleCompactEvent(event)
            } else {
                environmentDataProvider.setTransmissionType(TransmissionType.STANDARD)
                handleStandardEvent(event)
            }
        } else {
            environmentDataProvider.setTransmissionType(TransmissionType.STANDARD)
            handleStandardEvent(event)
        }
        if (event.playbackState == PlaybackState.STOP) {
            Log.d(TAG, "Session ${authResponse?.cmsvi ?: "unknown"} ends.")
            isTerminated = true
        }
    }

    private fun handleStandardEvent(event: PlayerEvent) {
        Log.d(TAG, "Handle standard event: $event")
        // While the reducer is running, a polling event keeps its own position but takes the
        // playback state of the reducer's last event.
        val polledEvent = if (event.eventSource == EventSource.POLLING) {
            if (hitReducer.isStarted) {
                PlayerEvent(
                    position = event.position,
                    duration = event.duration,
                    playbackState = requireNotNull(hitReducer.lastEvent).playbackState,
                    eventSource = event.eventSource,
                    userInfoProvider = event.userInfoProvider,
                    positionOverride = event.positionOverride,
                    eventIndexOverride = event.eventIndexOverride,
                )
            } else {
                event
            }
        } else {
            event
        }

        // Polling events are sent directly. A STOP is sent and resets the reducer. The first other
        // event is sent and starts the reducer, and later ones go to reduce, which may emit them
        // back through onReducedHit.
        if (polledEvent.eventSource == EventSource.POLLING) {
            handleEvent(polledEvent)
        } else if (polledEvent.playbackState == PlaybackState.STOP) {
            handleEvent(polledEvent)
            hitReducer.reset()
        } else {
            if (!hitReducer.isStarted) {
                handleEvent(polledEvent)
                hitReducer.start(polledEvent)
            } else {
                hitReducer.reduce(polledEvent)
            }
        }
    }

    // MARK: Companion

    companion object {
        private const val TAG = "SESSION"
    }
}
