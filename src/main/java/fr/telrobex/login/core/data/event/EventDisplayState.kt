/*
 * Room row for the event table, storing one EventState plus a creation time that defaults to
 * construction time.
 */
package fr.telrobex.login.core.data.event

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "event")
data class EventDisplayState(
    @PrimaryKey val id: Int = 0,
    var currentState: EventState,
    var createdAt: Long = System.currentTimeMillis()
)
