/*
 * Declares the event table's operations that EventDao_Impl carries out: a one-time and an
 * observable read of the row with the latest createdAt, and an insert that replaces any row with
 * the same id.
 */
package fr.telrobex.login.core.data.libs.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import fr.telrobex.login.core.data.event.EventDisplayState;

/**
 * The login state events; the newest one is the current state.
 */
@Dao
public interface EventDao {
    @Query("SELECT * FROM event ORDER BY createdAt DESC LIMIT 1")
    EventDisplayState getLastEvent();

    @Query("SELECT * FROM event ORDER BY createdAt DESC LIMIT 1")
    LiveData<EventDisplayState> getLastLiveEvent();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(EventDisplayState event);
}
