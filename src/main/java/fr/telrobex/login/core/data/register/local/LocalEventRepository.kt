/*
 * Backs EventRepository with the Room EventDao: every read and write passes straight to the DAO,
 * with no caching or mapping in between.
 */
package fr.telrobex.login.core.data.register.local

import androidx.lifecycle.LiveData
import fr.telrobex.login.core.data.event.EventDisplayState
import fr.telrobex.login.core.data.libs.room.dao.EventDao

class LocalEventRepository(private val eventDao: EventDao) : EventRepository {

    override fun getTheLastEvent(): EventDisplayState? {
       return eventDao.getLastEvent()
    }

    /**
     * Observable counterpart of getTheLastEvent, so callers can observe the latest event instead
     * of querying again.
     */
    override fun getTheLastLiveEvent(): LiveData<EventDisplayState> {
        return eventDao.getLastLiveEvent()
    }

    override suspend fun saveNewEvent(state: EventDisplayState) {
        eventDao.insert(state)
    }

}
