/*
 * Stores display events and gives back the latest one, either once or as LiveData that follows
 * later saves.
 */
package fr.telrobex.login.core.data.register.local

import androidx.lifecycle.LiveData

import fr.telrobex.login.core.data.event.EventDisplayState

interface EventRepository {
    suspend fun saveNewEvent(event: EventDisplayState)

    fun getTheLastEvent(): EventDisplayState?

    fun getTheLastLiveEvent(): LiveData<EventDisplayState>
}
