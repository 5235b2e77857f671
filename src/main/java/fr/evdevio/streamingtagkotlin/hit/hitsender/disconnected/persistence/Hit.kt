package fr.evdevio.streamingtagkotlin.hit.hitsender.disconnected.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A hit kept in the HitRequest table while the network is unreachable: its session (cmsvi and
 * session type), its rank in the session and the whole hit as JSON.
 */
@Entity(tableName = "HitRequest")
data class Hit(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "cms_vi") val sessionId: String,
    @ColumnInfo(name = "auth_response_type") val sessionType: String,
    val rank: Int,
    @ColumnInfo(name = "serialized_hit") val content: String,
    @ColumnInfo(name = "creation_ts") val timestamp: Long = System.currentTimeMillis(),
)
