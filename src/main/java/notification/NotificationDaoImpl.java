/*
 * Implements NotificationDao on Room for two tables, notification_topics and
 * notification_sport_topics. The constructor prepares insertion adapters and reusable statements
 * once per database. Each DAO method then runs its work as a suspending call through
 * CoroutinesRoom.execute, which takes the Continuation and returns the suspension result as
 * Object. Writes run inside an explicit transaction that is committed only if
 * setTransactionSuccessful is reached, while reads map each cursor row to an entity and release
 * the cursor and query in finally. Booleans are stored as the integers 1 and 0.
 */
package notification;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import fr.telrobex.apps.info.data.entity.settings.NotificationSportTopicEntity;
import fr.telrobex.apps.info.data.entity.settings.NotificationTopicEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * All adapters and shared statements are built against the database passed to the constructor, so
 * this object is tied to that database for its lifetime.
 */
public final class NotificationDaoImpl implements NotificationDao {

    public final RoomDatabase database;

    /**
     * Used for bulk topic inserts; its INSERT OR IGNORE means that when an insert would violate a
     * constraint, such as a duplicate key, the existing row is kept and the new one is silently
     * skipped.
     */
    public final EntityInsertionAdapter<NotificationTopicEntity> topicInsertAdapter;

    /**
     * Uses INSERT OR REPLACE, so unlike topic inserts, a conflicting sport topic row is replaced
     * by the new values.
     */
    public final EntityInsertionAdapter<NotificationSportTopicEntity> sportTopicInsertAdapter;

    /**
     * A SharedSQLiteStatement compiles its SQL once and hands the same statement out through
     * acquire and release, so the update methods bind parameters fresh on each call.
     */
    public final SharedSQLiteStatement updateTopicActivatedQuery;

    public final SharedSQLiteStatement deleteTopicsQuery;

    public final SharedSQLiteStatement updateSportTopicActivatedQuery;

    /**
     * Removes only the sport topic rows whose tag matches a bound parameter, whereas the topic
     * delete clears its whole table.
     */
    public final SharedSQLiteStatement deleteSportTopicQuery;

    public NotificationDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.topicInsertAdapter = new EntityInsertionAdapter<NotificationTopicEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholders are bound by 1-based position in bind below (tag, label, vocal,
                // activated, description), so the column order here and the index order there must
                // change together.
                return "INSERT OR IGNORE INTO `notification_topics` (`tag`,`label`,`vocal`,`activated`,`description`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final NotificationTopicEntity entity) {
                // Nulls go through bindNull, so the column stores SQL NULL rather than passing
                // null to bindString.
                if (entity.getTag() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTag());
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLabel());
                }
                if (entity.getVocal() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getVocal());
                }
                // The boolean becomes 1 for true and 0 for false; getTopics reverses this by
                // treating any non-zero value as true.
                final int _tmp = entity.getActivated() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (entity.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDescription());
                }
            }
        };
        this.sportTopicInsertAdapter = new EntityInsertionAdapter<NotificationSportTopicEntity>(__db) {
            @Override
            public String createQuery() {
                // Four columns only; sport topics have no description, so bind stops at index 4.
                return "INSERT OR REPLACE INTO `notification_sport_topics` (`tag`,`label`,`vocal`,`activated`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final NotificationSportTopicEntity entity) {
                if (entity.getTag() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTag());
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLabel());
                }
                if (entity.getVocal() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getVocal());
                }
                // Same 1/0 encoding as for topics, read back in getSportTopics.
                final int _tmp = entity.getActivated() ? 1 : 0;
                statement.bindLong(4, _tmp);
            }
        };
        this.updateTopicActivatedQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the activated flag and parameter 2 is the tag;
                // updateTopicActivated binds them in that order. If no row has the tag, nothing
                // changes and no error is raised.
                return "UPDATE notification_topics SET activated=? WHERE tag=?";
            }
        };
        this.deleteTopicsQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM notification_topics";
            }
        };
        this.updateSportTopicActivatedQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same parameter layout as the topic update, applied to the sport topics table.
                return "UPDATE notification_sport_topics SET activated=? WHERE tag=?";
            }
        };
        this.deleteSportTopicQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM notification_sport_topics WHERE tag=?";
            }
        };
    }

    @Override
    public Object insertSportTopic(final NotificationSportTopicEntity sportTopic,
            Continuation<? super Unit> continuation) {
        // Passing true tells CoroutinesRoom that the callable opens a transaction, so it is
        // dispatched accordingly; the result reaches the caller through the Continuation.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Begin, mark successful, then end in finally: if the insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the write back.
                database.beginTransaction();
                try {
                    sportTopicInsertAdapter.insert(sportTopic);
                    database.setTransactionSuccessful();
                    // Unit.INSTANCE is the suspending function's void result.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertTopics(final List<NotificationTopicEntity> topics,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The whole list is inserted in one transaction, so a failure on any element
                    // rolls back earlier rows from the same call, and an empty list commits
                    // nothing. Rows hitting a constraint conflict are skipped by INSERT OR IGNORE
                    // rather than failing.
                    topicInsertAdapter.insert(topics);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getTopics(Continuation<? super List<NotificationTopicEntity>> continuation) {
        // The query has no placeholders, hence acquire with 0 arguments; there is no ORDER BY, so
        // the list order is whatever SQLite returns.
        final String _sql = "SELECT * FROM notification_topics";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets the query be cancelled when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false because reads need no transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<NotificationTopicEntity>>() {
            @Override
            public List<NotificationTopicEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name once before the loop; a missing column
                    // throws IllegalArgumentException instead of reading wrong data.
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfVocal = CursorUtil.getColumnIndexOrThrow(_cursor, "vocal");
                    final int _cursorIndexOfActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "activated");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    // Pre-sized to the row count; an empty table yields an empty list, never null.
                    final List<NotificationTopicEntity> _result = new ArrayList<NotificationTopicEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NotificationTopicEntity _item;
                        final String _tmpTag;
                        // Nullable text columns are checked with isNull first, so a SQL NULL
                        // becomes a Java null.
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final String _tmpVocal;
                        if (_cursor.isNull(_cursorIndexOfVocal)) {
                            _tmpVocal = null;
                        } else {
                            _tmpVocal = _cursor.getString(_cursorIndexOfVocal);
                        }
                        final boolean _tmpActivated;
                        final int _tmp;
                        // Any non-zero stored value, for example 1, reads as true; 0 reads as
                        // false.
                        _tmp = _cursor.getInt(_cursorIndexOfActivated);
                        _tmpActivated = _tmp != 0;
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        // Constructor argument order matches the column order: tag, label, vocal,
                        // activated, description.
                        _item = new NotificationTopicEntity(_tmpTag,_tmpLabel,_tmpVocal,_tmpActivated,_tmpDescription);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled RoomSQLiteQuery released even if mapping
                    // throws, so the query object goes back to Room's pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteTopics(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released in finally
                // after it ends, so it is returned for reuse even if the delete throws.
                final SupportSQLiteStatement _stmt = deleteTopicsQuery.acquire();
                database.beginTransaction();
                try {
                    // Deletes every topic row; the count returned by executeUpdateDelete is
                    // discarded.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteTopicsQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateTopicActivated(final boolean activated, final String tag, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = updateTopicActivatedQuery.acquire();
                // Binding order follows the SQL: index 1 gets activated as 1 or 0, and index 2
                // gets the tag. For example, activated=false with tag t binds 0 and t.
                int _argIndex = 1;
                final int _tmp = activated ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                // A null tag binds SQL NULL, and since tag=NULL is never true in SQL, such a call
                // updates no rows.
                if (tag == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, tag);
                }
                // Binding happens before the transaction begins; only the execution runs inside
                // it.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateTopicActivatedQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getSportTopics(Continuation<? super List<NotificationSportTopicEntity>> continuation) {
        final String _sql = "SELECT * FROM notification_sport_topics";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Same read pattern as getTopics, but over the sport topics table and without a
        // description column.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<NotificationSportTopicEntity>>() {
            @Override
            public List<NotificationSportTopicEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfVocal = CursorUtil.getColumnIndexOrThrow(_cursor, "vocal");
                    final int _cursorIndexOfActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "activated");
                    final List<NotificationSportTopicEntity> _result = new ArrayList<NotificationSportTopicEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final NotificationSportTopicEntity _item;
                        final String _tmpTag;
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final String _tmpVocal;
                        if (_cursor.isNull(_cursorIndexOfVocal)) {
                            _tmpVocal = null;
                        } else {
                            _tmpVocal = _cursor.getString(_cursorIndexOfVocal);
                        }
                        final boolean _tmpActivated;
                        final int _tmp;
                        // Activated is decoded the same way as in getTopics: non-zero means true.
                        _tmp = _cursor.getInt(_cursorIndexOfActivated);
                        _tmpActivated = _tmp != 0;
                        // Four-argument constructor, in column order: tag, label, vocal,
                        // activated.
                        _item = new NotificationSportTopicEntity(_tmpTag,_tmpLabel,_tmpVocal,_tmpActivated);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The cursor and query are freed in finally regardless of success.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateSportTopicActivated(final boolean activated, final String tag, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before binding and released after endTransaction, mirroring
                // updateTopicActivated.
                final SupportSQLiteStatement _stmt = updateSportTopicActivatedQuery.acquire();
                int _argIndex = 1;
                final int _tmp = activated ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                // A null tag matches nothing in tag=?, so the update becomes a no-op.
                if (tag == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, tag);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateSportTopicActivatedQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Reports that this DAO needs no type converters; the empty list comes from
     * Collections.emptyList and cannot be modified.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
