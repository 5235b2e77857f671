/*
 * Stores hits in a local Room database instead of sending them, with one row per hit, written on
 * an IO coroutine. Each row keeps the session id and type, a rank and the hit as JSON. Failures
 * are logged and passed to the caller's callback.
 */
package app.tag.disconnected

import android.util.Log
import androidx.room.Room
import dao.HitDao
import fr.evdevio.streamingtagkotlin.hit.hitsender.disconnected.persistence.TagDatabase
import fr.evdevio.streamingtagkotlin.hit.hitsender.disconnected.persistence.Hit as HitEntity
import hit.Hit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.ContextProvider
import sender.HitSender

class DisconnectedHitSender() : HitSender {

    /**
     * The database is built when the sender is constructed, using the context held by
     * ContextProvider.
     */
    private val database: TagDatabase = Room.databaseBuilder(
        ContextProvider.context,
        TagDatabase::class.java,
        "tag-database"
    ).build()

    var dao: HitDao = database.hitRequestDao()
        private set

    override fun send(hit: Hit, onError: (exception: Exception) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Log.d("DISCO_HIT_SENDER", "Register disconnected hit ${hit.label()}")
                // The rank falls back to 0 when the index parameter is missing or not an integer,
                // e.g. index abc gives 0.
                val entity = HitEntity(
                    sessionId = hit.authResponse.cmsvi,
                    sessionType = hit.authResponse.sessionType.toString(),
                    rank = hit.parameters["index"]?.toIntOrNull() ?: 0,
                    content = Json.encodeToString(hit),
                )
                dao.insert(entity)
            } catch (e: Exception) {
                Log.e("DISCO_HIT_SENDER", "Impossible to register the disconnected hit ${hit.label()}. Reason : $e")
                onError(e)
            }
        }
    }

    companion object
}
