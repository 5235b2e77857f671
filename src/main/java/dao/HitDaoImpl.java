/*
 * Stores, lists and deletes the hits of the HitRequest table. The constructor builds one insertion
 * and one deletion adapter, each holding its SQL and mapping a Hit's getters to statement
 * parameters. insert and delete run these adapters inside a transaction, while getAll runs its own
 * query and rebuilds Hit objects from the cursor by column name.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fr.evdevio.streamingtagkotlin.hit.hitsender.disconnected.persistence.Hit;

/**
 * HitDao over the HitRequest table, as Room's compiler writes it.
 */
public final class HitDaoImpl implements HitDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Hit> __insertionAdapterOfHit;
    private final EntityDeletionOrUpdateAdapter<Hit> __deletionAdapterOfHit;

    public HitDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHit = new EntityInsertionAdapter<Hit>(__db) {
            @Override
            protected String createQuery() {
                // Column order matches bind's indexes 1 to 5; id is not listed, so an insert never
                // sets it.
                return "INSERT INTO `HitRequest` (`cms_vi`,`auth_response_type`,`rank`,`serialized_hit`,`creation_ts`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Hit entity) {
                // Maps the session id to cms_vi, the session type to auth_response_type, the
                // content to serialized_hit and the timestamp to creation_ts.
                statement.bindString(1, entity.getSessionId());
                statement.bindString(2, entity.getSessionType());
                statement.bindLong(3, entity.getRank());
                statement.bindString(4, entity.getContent());
                statement.bindLong(5, entity.getTimestamp());
            }
        };
        this.__deletionAdapterOfHit = new EntityDeletionOrUpdateAdapter<Hit>(__db) {
            @Override
            protected String createQuery() {
                // Deletes match on id alone; a Hit's other fields play no part.
                return "DELETE FROM `HitRequest` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Hit entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    @Override
    public void insert(Hit hit) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfHit.insert(hit);
            // Success is marked only after the insert returns; an exception skips it, and
            // endTransaction then rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Hit> getAll() {
        // Ordered by creation time, then rank: two hits both created at 1000 with ranks 2 and 1
        // come back with rank 1 first. The query takes no bind arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HitRequest ORDER BY creation_ts, rank", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by column name and throw if a column is missing, so the order
            // of the table's columns does not matter.
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _sessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "cms_vi");
            final int _sessionType = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_response_type");
            final int _rank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _content = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_hit");
            final int _timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_ts");
            final List<Hit> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Hit's constructor takes id, session id, session type, rank, content and
                // timestamp, in that order; rank is read as an int, though it is bound as a long.
                _result.add(new Hit(_cursor.getLong(_id), _cursor.getString(_sessionId), _cursor.getString(_sessionType),
                        _cursor.getInt(_rank), _cursor.getString(_content), _cursor.getLong(_timestamp)));
            }
            return _result;
        } finally {
            // Closed and released in finally, even when a read throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(Hit hit) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Removes the row whose id matches; the transaction commits only if this returns
            // normally.
            __deletionAdapterOfHit.handle(hit);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reports that this DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
