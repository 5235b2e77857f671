/*
 * Routes player events to a current tracking session, starting one when none exists and dropping
 * it after a STATE event with STOP playback. sendEvent serialises events with a mutex and blocks
 * the calling thread meanwhile. sendHits instead opens one new session per group of hits sharing
 * an auth-response name. Every session created goes into the shared sessions list, which
 * flushSessions snapshots and flushes one by one.
 */
package app.tracking.session

import android.util.Log
import app.streamtag.UserInfoProvider
import auth.Auth
import hit.Hit
import hit.PlayerEvent
import measurement.ConsentMode
import measurement.PlaybackState
import model.EventSource
import environment.EnvironmentDataProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Collections
import session.disconnected.DisconnectedModeHandler

class SessionManager2(
    private val auth: Auth,
    val environmentDataProvider: EnvironmentDataProvider,
    private val userInfoProvider: UserInfoProvider
) {

    companion object {
        private const val MANAGER = "SESSION_MANAGER"
    }

    /**
     * The newest current session sits at index 0; terminated sessions are pruned only when a new
     * current session starts.
     */
    private val sessions: MutableList<Session2> = Collections.synchronizedList(mutableListOf())

    private var currentSession: Session2? = null

    private val mutex = Mutex()

    init {
        DisconnectedModeHandler.register(this)
    }

    // the current session is flushed with its default argument, the others with true
    suspend fun flushSessions() = synchronized(sessions) { sessions.toList() }.map { session ->
        if (session == currentSession) session.flush() else session.flush(true)
    }

    fun startNewSession() {
        Log.d(MANAGER, "Creating a new session.")

        val serial = userInfoProvider.serial
        val session = Session2(auth = auth, environmentDataProvider = environmentDataProvider, serial = serial)
        this.currentSession = session
        this.sessions.add(0, session)
        // Sessions opened by sendHits are pruned here too, once terminated.
        this.sessions.removeAll { it.isTerminated }

        Log.d(MANAGER, "Active sessions count: ${sessions.size}")
    }

    fun sendEvent(streamingEvent: PlayerEvent) {
        // Opted-out events are dropped before the mutex is taken.
        if (userInfoProvider.consentType == ConsentMode.OPT_OUT) {
            Log.d(MANAGER, "OptOut event: not sent")
            return
        }

        runBlocking {
            mutex.withLock {
                Log.i(MANAGER, "Handle event $streamingEvent")

                streamingEvent.setUserInfo(userInfoProvider.clone())

                // Checked inside the lock, so two concurrent sendEvent calls cannot both start a
                // session.
                if (currentSession == null) {
                    startNewSession()
                }

                // Non-null here, since startNewSession has just assigned it if it was null.
                currentSession!!.send(streamingEvent)
                // A STOP state event ends the current session for new events; it stays in the
                // list, and the next event starts a fresh session.
                if (EventSource.STATE == streamingEvent.eventSource && PlaybackState.STOP == streamingEvent.playbackState) {
                    currentSession = null
                }
            }
        }
    }

    fun sendHits(hits: List<Hit>, isFinal: Boolean) {
        // Example: hits named A, B, A form two groups, A with two hits and B with one, each sent
        // through its own new session built from its first hit's serial and auth response; an
        // empty list sends nothing.
        hits.groupBy {
            val authResponse = it.authResponse
            authResponse.name()
        }.forEach { (streamTag, hits) ->
            val authResponse = hits[0].authResponse

            Log.d(MANAGER, "Sending ${hits.size} hits for $streamTag (${authResponse.mode()}).")

            val session = Session2(auth, environmentDataProvider, hits[0].serial, hits[0].authResponse)
            sessions.add(session)
            session.sendHits(hits, isFinal)
        }
    }
}
