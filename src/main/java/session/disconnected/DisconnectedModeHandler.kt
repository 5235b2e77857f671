/*
 * Keeps a list of registered session managers and, when one registers or the connection comes
 * back, resends hits stored in a Room database while offline. A mutex taken with tryLock lets only
 * one send run at a time. Any call made during a running send does nothing. A send flushes every
 * pending session and matches stored hits to the session ids that came back. It sends the leftover
 * hits, grouped by stored session type, through the first registered session and then deletes the
 * rows it read.
 */
package session.disconnected

import android.util.Log
import androidx.room.Room
import app.ContextProvider
import hit.Hit as HitRequest
import app.tracking.session.SessionManager2 as SessionManager
import listeners.ConnectionRecoveryListener
import fr.evdevio.streamingtagkotlin.hit.hitsender.disconnected.persistence.Hit
import dao.HitDao
import fr.evdevio.streamingtagkotlin.hit.hitsender.disconnected.persistence.TagDatabase
import response.AuthResponse
import response.SessionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.util.Collections

object DisconnectedModeHandler : ConnectionRecoveryListener {

    private val database: TagDatabase = Room.databaseBuilder(
        ContextProvider.context, TagDatabase::class.java, "tag-database"
    ).build()

    private val hitDao: HitDao = database.hitRequestDao()

    private val sendMutex = Mutex()
    private val registerMutex = Mutex()

    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * The first entry is the only session used to check reachability and send hits. Adds and the
     * copy in sendDisconnectedHits also take registerMutex.
     */
    var pendingSessions = Collections.synchronizedList(mutableListOf<SessionManager>())


    /**
     * The row's id and timestamp override the decoded JSON values. Malformed content throws, which
     * sendDisconnectedHits uses to find rows that cannot be sent.
     */
    fun createRequest(hit: Hit): HitRequest {
        val hitToUse = Json.decodeFromString<HitRequest>(hit.content)
        hitToUse.id = hit.id
        hitToUse.timestamp = hit.timestamp
        return hitToUse
    }

    /**
     * runBlocking waits only for the add and the launch, not for the send, which runs on
     * Dispatchers.IO.
     */
    fun register(sessionManager: SessionManager) = runBlocking {
        registerMutex.withLock {
            pendingSessions.add(sessionManager)
        }

        sendDisconnectedHitsIfPossible()
    }

    override fun onConnectionRecovered() = runBlocking {
        sendDisconnectedHitsIfPossible()
    }


    private fun safeLaunch(block: suspend () -> Unit) {
        // If a send is running, this returns without starting anything. The finally block releases
        // the lock even when the block throws or times out.
        if (!sendMutex.tryLock()) return
        scope.launch {
            try {
                block()
            } finally {
                sendMutex.unlock()
            }
        }
    }

    private suspend fun sendDisconnectedHits() {
        Log.d("DISC_SESS_MAN", "Starting to send disconnected hits")
        // Copy pending sessions
        val pendingSessionsToProcess = mutableListOf<SessionManager>()
        registerMutex.withLock {
            pendingSessionsToProcess.addAll(pendingSessions)
        }
        val mainSessionInPending = pendingSessionsToProcess.getOrNull(0)

        // With no registered session, getOrNull(0) is null, the check fails, and stored hits stay
        // for a later attempt.
        if (mainSessionInPending?.environmentDataProvider?.isReachable() != true) {
            Log.d("DISC_SESS_MAN", "Network not reachable so aborting sending disconnected hits")
            return
        }
        var authResponses = mutableListOf<AuthResponse?>()

        Log.d("DISC_SESS_MAN","Flush active sessions. Might take up to ~10s if hits network calls timeout.")
        for (sessionManager in pendingSessionsToProcess) {
            authResponses.addAll(sessionManager.flushSessions())
        }
        Log.d("DISC_SESS_MAN","Active sessions flushed: ${authResponses.size}")

        val persistedHits = hitDao.getAll()
        // Rows that fail to decode are deleted at once and left out. Survivors are decoded again
        // when they are sent.
        val correctlyGeneratedPersistedHits = persistedHits.filter {
            var correctlyGeneratedHit = true
            try {
                createRequest(it)
            } catch (e:Exception) {
                // dont try to resend this hit in the future
                hitDao.delete(it)
                correctlyGeneratedHit = false
            }
            correctlyGeneratedHit
        }
        Log.d("DISC_SESS_MAN","Sending disconnected requests : ${correctlyGeneratedPersistedHits.size}")

        // First, iterate over all the results obtained from the data flusher
        for (authResponse in authResponses) {
            val hitsToSend =
                correctlyGeneratedPersistedHits.filter { it.sessionId == authResponse?.sessionId }.map { createRequest(it) }
            Log.d("DISC_SESS_MAN","Persisted hits found for ${authResponse?.sessionId ?: "unknown"} (type: ${authResponse?.sessionType ?: "unknown"}): ${hitsToSend.size}")
            // A null response matches only hits with a null sessionId, and it goes to the else
            // branch.
            if (authResponse?.sessionType == SessionType.GENERATED) {
                mainSessionInPending?.sendHits(hitsToSend,true)
            } else {
                mainSessionInPending?.sendHits(hitsToSend,false)
            }
        }

        // Hits whose session id is not among the flushed ids are split by their stored type
        // string. A row with any other type string falls into neither batch.
        val sessionIds = authResponses.map { item -> item?.sessionId }.filterNotNull()
        val hitNotAssignedSessionDuringSessionCreation =
            correctlyGeneratedPersistedHits.filter { !sessionIds.contains(it.sessionId) }
        val hitsToSendProvided =
            hitNotAssignedSessionDuringSessionCreation.filter { it.sessionType == SessionType.PROVIDED.toString() }
                .map { createRequest(it) }
                Log.d("DISC_SESS_MAN","Other persisted hits found with a provided session: ${hitsToSendProvided.size}")

        mainSessionInPending?.sendHits(hitsToSendProvided,false)

        val hitsToSendGenerated =
            hitNotAssignedSessionDuringSessionCreation.filter { it.sessionType == SessionType.GENERATED.toString() }
                .map { createRequest(it) }
        Log.d("DISC_SESS_MAN","Other persisted hits found with a generated session: ${hitsToSendGenerated.size}")
        mainSessionInPending?.sendHits(hitsToSendGenerated,true)

        Log.d("DISC_SESS_MAN","Delete registered hit from storage")
        // Every decodable row read by getAll is deleted here, whichever batch it fell into.
        for (persistedHit in correctlyGeneratedPersistedHits) {
            hitDao.delete(persistedHit)
        }
    }

    private suspend fun sendDisconnectedHitsIfPossible() {
        Log.d("DISC_SESS_MAN","Trying to send disconnected hits")
        safeLaunch {
            // The timeout covers the flushes as well, and they may wait on network calls. Rows not
            // yet deleted when it expires stay for the next attempt.
            withTimeout(60000){
                sendDisconnectedHits()
            }
        }
    }

}
