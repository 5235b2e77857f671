/*
 * Room converter that stores EventState as its ordinal and restores it by index, so reordering the
 * constants changes what stored values mean.
 */
package fr.telrobex.login.core.data.libs.room.converter

import androidx.room.TypeConverter
import fr.telrobex.login.core.data.event.EventState

class EventStateConverter {
    @TypeConverter
    fun fromEventState(value: EventState): Int = value.ordinal
    @TypeConverter
    fun toEventState(value: Int): EventState = EventState.values()[value]
}
