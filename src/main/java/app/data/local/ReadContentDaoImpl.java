/*
 * Stores and queries read markers for content in the read_content table through Room. insert
 * writes a ReadContent's contentId and timeStamp, deleteOlderThan trims rows by time, and isRead
 * checks for a contentId. The first two suspend and run inside Room transactions, while isRead
 * blocks the calling thread. The adapters and the shared delete statement are built once in the
 * constructor and reused by every call.
 */
package app.data.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.telrobex.apps.info.data.content.markread.ReadContent;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ReadContentDaoImpl implements ReadContentDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ReadContent> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<ReadContent> deletionAdapter;
    public final SharedSQLiteStatement deleteOlderThanStatement;
    public ReadContentDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<ReadContent>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a new row that clashes with an existing one on a unique
                // or primary key replaces it rather than raising a conflict error.
                return "INSERT OR REPLACE INTO `read_content` (`contentId`,`timeStamp`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    ReadContent entity) {
                statement.bindLong(1, entity.getContentId());
                statement.bindLong(2, entity.getTimeStamp());
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<ReadContent>(database) {
            @Override
            public String createQuery() {
                // Matches on contentId only, so the timeStamp of the passed entity plays no part
                // in which row is removed.
                return "DELETE FROM `read_content` WHERE `contentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    ReadContent entity) {
                statement.bindLong(1, entity.getContentId());
            }
        };
        deleteOlderThanStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The bound is inclusive: with 1000 bound, rows stamped 1000 and 999 are deleted
                // and 1001 stays. READ_CONTENT names the same table as `read_content`, since
                // SQLite table names ignore case.
                final String _query = "DELETE FROM READ_CONTENT WHERE timeStamp <= ?";
                return _query;
            }
        };
    }

    @Override
    public Object deleteOlderThan(final long timeStamp,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The compiled statement is shared across calls, so it is bound fresh each time
                // and handed back in the finally block, even when the delete throws.
                final SupportSQLiteStatement _stmt = deleteOlderThanStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, timeStamp);
                // The transaction is marked successful only after the delete returns, so an
                // exception leaves it unmarked and endTransaction rolls it back.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteOlderThanStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final ReadContent readContent,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same rollback rule as deleteOlderThan: a failing insert skips
                // setTransactionSuccessful.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(readContent);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public boolean isRead(int contentId) {
        final String _sql = "SELECT * FROM READ_CONTENT WHERE contentId= ?";
        // Takes a pooled query object sized for one argument; the finally block must release it
        // afterwards.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, contentId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The first column of the first row decides the result; no row means not read.
            final boolean _result;
            // For example, a row whose first column holds 7 yields true, and one holding 0 yields
            // false.
            if(_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else  {
                _result = false;
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, whether or not
            // reading succeeded.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> emptyList() {
        return Collections.<Class<?>>emptyList();
    }
}
