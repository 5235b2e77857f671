/*
 * Maps EventDao onto the event table through a RoomDatabase. insert writes one EventDisplayState
 * in its own transaction, storing its state as an integer through EventStateConverter. Both reads
 * run the same newest-by-createdAt query and build the result with readEvent. getLastEvent queries
 * once on the calling thread, while getLastLiveEvent's LiveData reruns the query whenever Room's
 * invalidation tracker reports a change to the event table. Both reads return null for an empty
 * table.
 */
package fr.telrobex.login.core.data.libs.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.telrobex.login.core.data.event.EventDisplayState;
import fr.telrobex.login.core.data.libs.room.converter.EventStateConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * EventDao over the event table, as Room's compiler writes it.
 */
public final class EventDao_Impl implements EventDao {
    /**
     * Both reads share this text, so they always select the same row.
     */
    private static final String LAST_EVENT = "SELECT * FROM event ORDER BY createdAt DESC LIMIT 1";

    private final RoomDatabase __db;
    /**
     * The column stores only the integer form of currentState, so reads and writes must use this
     * same mapping in both directions.
     */
    private final EventStateConverter __eventStateConverter = new EventStateConverter();
    private final EntityInsertionAdapter<EventDisplayState> __insertionAdapterOfEventDisplayState;

    public EventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventDisplayState = new EntityInsertionAdapter<EventDisplayState>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes an event whose id already exists overwrite that row instead of
                // failing.
                return "INSERT OR REPLACE INTO `event` (`id`,`currentState`,`createdAt`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, EventDisplayState entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, __eventStateConverter.fromEventState(entity.getCurrentState()));
                statement.bindLong(3, entity.getCreatedAt());
            }
        };
    }

    @Override
    public void insert(EventDisplayState event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEventDisplayState.insert(event);
            // If the adapter throws, this line is skipped and endTransaction rolls the insert
            // back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public EventDisplayState getLastEvent() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(LAST_EVENT, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readEvent(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<EventDisplayState> getLastLiveEvent() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(LAST_EVENT, 0);
        // The LiveData watches only the event table, and false runs the query outside a
        // transaction. Each rerun of call() reuses the one statement, so the statement is released
        // only when the callable is finalized, not after each query.
        return __db.getInvalidationTracker().createLiveData(new String[]{"event"}, false, new Callable<EventDisplayState>() {
            @Override
            public EventDisplayState call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readEvent(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    private EventDisplayState readEvent(Cursor _cursor) {
        // With an empty table there is no first row, so the result is null rather than an
        // exception.
        if (!_cursor.moveToFirst()) {
            return null;
        }
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        return new EventDisplayState(_cursor.getInt(_cursorIndexOfId),
                __eventStateConverter.toEventState(_cursor.getInt(_cursorIndexOfCurrentState)),
                _cursor.getLong(_cursorIndexOfCreatedAt));
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
