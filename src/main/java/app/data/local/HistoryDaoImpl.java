/*
 * Keeps viewing history and program rows in a Room database. History entries in history_content
 * are inserted, looked up by id, listed newest first, observed, and have their bookmark flag set.
 * Program rows are inserted in batches and observed as a Flow. Every read maps cursor columns by
 * name into HistoryContent or ProgramEntity, turning 0/1 integers into booleans and NULL columns
 * into null fields. The program type goes through typeToString on the way in and typeFromString on
 * the way out, so the two switches must stay in step. Suspending and Flow methods run through
 * CoroutinesRoom, while setBookmarked and getAllHistory block the calling thread.
 */
package app.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.telrobex.info.data.model.history.HistoryContent;
import fr.telrobex.info.data.model.program.ProgramEntity;
import fr.telrobex.info.data.model.program.ProgramTypeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class HistoryDaoImpl implements HistoryDao {
    /**
     * The one database that every adapter, shared statement and query in this class runs against.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<HistoryContent> __insertionAdapterOfHistoryContent;
    public final EntityInsertionAdapter<ProgramEntity> __insertionAdapterOfProgramEntity;
    public final SharedSQLiteStatement __preparedStmtOfUpdateBookmarked;

    public HistoryDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Binds HistoryContent fields in the column order of createQuery. is_internal comes before
        // content_type and is_bookmarked comes last, so the positions below must change together
        // with that column list.
        this.__insertionAdapterOfHistoryContent = new EntityInsertionAdapter<HistoryContent>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryContent entity) {
                stmt.bindLong(1, entity.getContentId());
                // date and timestamp are nullable Longs and become SQL NULL when absent.
                if (entity.getDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, entity.getDate().longValue());
                }
                if (entity.getTimestamp() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, entity.getTimestamp().longValue());
                }
                if (entity.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getTitle());
                }
                if (entity.getThumbnailPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getThumbnailPath());
                }
                if (entity.getDetailUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getDetailUrl());
                }
                // Booleans are stored as integers, 1 for true and 0 for false.
                stmt.bindLong(7, entity.isInternal() ? 1L : 0L);
                if (entity.getContentType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getContentType());
                }
                stmt.bindLong(9, entity.isBookmarked() ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // A row that clashes with an existing unique key is replaced instead of failing.
                // Its fields, including is_bookmarked, then take the values of the new entry.
                return "INSERT OR REPLACE INTO `history_content` (`contentId`,`date`,`timeStamp`,`title`,`thumbnail_path`,`detail_url`,`is_internal`,`content_type`,`is_bookmarked`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds ProgramEntity fields. The enum type is stored as text through typeToString, so a
        // stored type is one of the four names that switch returns.
        this.__insertionAdapterOfProgramEntity = new EntityInsertionAdapter<ProgramEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramEntity entity) {
                stmt.bindLong(1, entity.getId());
                if (entity.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, typeToString(entity.getType()));
                }
                if (entity.getSlug() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getSlug());
                }
                if (entity.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getName());
                }
                if (entity.getStreamUri() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getStreamUri());
                }
                if (entity.getUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getUrl());
                }
                if (entity.getTimestamp() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, entity.getTimestamp().longValue());
                }
            }

            @Override
            public String createQuery() {
                // Program rows that clash on a unique key replace the stored row, so saving the
                // same program again updates it in place.
                return "INSERT OR REPLACE INTO `program` (`id`,`type`,`slug`,`name`,`streamUri`,`url`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Shared UPDATE reused by setBookmarked: parameter 1 is the flag and parameter 2 the
        // contentId. SQLite table names ignore case, so HISTORY_CONTENT addresses history_content.
        this.__preparedStmtOfUpdateBookmarked = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE HISTORY_CONTENT SET is_bookmarked = ? WHERE contentId = ?";
            }
        };
    }

    /**
     * No external converters are declared; the program type is converted by this class's own
     * typeToString and typeFromString.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Flow<List<HistoryContent>> observeHistory() {
        // The query lives as long as the Flow's callable and is released in finalize, because the
        // callable runs again on every change to the watched table.
        final RoomSQLiteQuery roomSQLiteQuerySQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM HISTORY_CONTENT ORDER BY timeStamp DESC", 0);
        // Emits a new list, newest timeStamp first, each time HISTORY_CONTENT is invalidated. In
        // SQLite, rows whose timeStamp is NULL sort last under DESC.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"HISTORY_CONTENT"}, new Callable<List<HistoryContent>>() {
            @Override
            public void finalize() {
                roomSQLiteQuerySQLiteQueryAcquire.release();
            }

            @Override
            public List<HistoryContent> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(HistoryDaoImpl.this.__db, roomSQLiteQuerySQLiteQueryAcquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "date");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeStamp");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "thumbnail_path");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "detail_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_internal");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "content_type");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_bookmarked");
                    // Sized from getCount; an empty table gives an empty list.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        int i = cursorQuery.getInt(columnIndexOrThrow);
                        // date and timeStamp are boxed into a Long only when the column holds a
                        // value and stay null otherwise.
                        Long lValueOf = cursorQuery.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow2));
                        Long lValueOf2 = cursorQuery.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow3));
                        // string is assigned only when content_type is not NULL. It is passed as
                        // the eighth constructor argument, after the is_internal flag, matching
                        // the column order.
                        String string = null;
                        String string2 = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        String string3 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        String string4 = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                        boolean z = cursorQuery.getInt(columnIndexOrThrow7) != 0;
                        if (!cursorQuery.isNull(columnIndexOrThrow8)) {
                            string = cursorQuery.getString(columnIndexOrThrow8);
                        }
                        // is_bookmarked is true for any nonzero value, for example 1 after
                        // setBookmarked(true, id).
                        arrayList.add(new HistoryContent(i, lValueOf, lValueOf2, string2, string3, string4, z, string, cursorQuery.getInt(columnIndexOrThrow9) != 0));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query object stays acquired for the next
                    // run.
                    cursorQuery.close();
                }
            }
        });
    }

    /**
     * Adds or replaces one history entry inside a transaction on Room's transaction dispatcher.
     */
    @Override
    public Object insertHistory(final HistoryContent content, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is never reached and endTransaction
                // rolls the insert back.
                HistoryDaoImpl.this.__db.beginTransaction();
                try {
                    HistoryDaoImpl.this.__insertionAdapterOfHistoryContent.insert(content);
                    HistoryDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HistoryDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes every program in one transaction, so an element that throws rolls back the whole
     * batch. An empty list commits without changing anything.
     */
    @Override
    public Object insertPrograms(final List<ProgramEntity> programEntities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                HistoryDaoImpl.this.__db.beginTransaction();
                try {
                    HistoryDaoImpl.this.__insertionAdapterOfProgramEntity.insert(programEntities);
                    HistoryDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HistoryDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    // Converts a program type to the value stored in the "type" column.
    public final String typeToString(ProgramTypeEntity value) {
        // A null type maps to SQL NULL. Each of the four listed constants maps to its own name, so
        // MAGAZINE is stored as "MAGAZINE", and any other constant throws
        // IllegalArgumentException.
        if (value == null) {
            return null;
        }
        switch (value) {
            case AUDIO:
                return "AUDIO";
            case JT:
                return "JT";
            case MAGAZINE:
                return "MAGAZINE";
            case NONE:
                return "NONE";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
    }

    /**
     * Blocking update of one entry's bookmark flag. The shared statement is acquired, bound with
     * the flag as 1 or 0 and with the id, run in a transaction, and released in finally so later
     * calls can reuse it. An id with no row changes nothing and raises no error.
     */
    @Override
    public void setBookmarked(boolean isBookmarked, int id) {
        // Fails if a suspending transaction is active, because this method blocks the calling
        // thread.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.__preparedStmtOfUpdateBookmarked.acquire();
        supportSQLiteStatementAcquire.bindLong(1, isBookmarked ? 1L : 0L);
        supportSQLiteStatementAcquire.bindLong(2, id);
        this.__db.beginTransaction();
        try {
            supportSQLiteStatementAcquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateBookmarked.release(supportSQLiteStatementAcquire);
        }
    }

    // Converts a stored "type" column value back to a program type.
    public final ProgramTypeEntity typeFromString(String value) {
        // Inverse of typeToString: null gives null, and the four exact uppercase names give their
        // constants. Any other text, such as "jt", throws IllegalArgumentException, which then
        // comes out of the query that read the row.
        if (value == null) {
            return null;
        }
        switch (value) {
            case "JT":
                return ProgramTypeEntity.JT;
            case "NONE":
                return ProgramTypeEntity.NONE;
            case "AUDIO":
                return ProgramTypeEntity.AUDIO;
            case "MAGAZINE":
                return ProgramTypeEntity.MAGAZINE;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Suspending lookup by contentId. It returns null when no row matches and reads only the first
     * row when there are several.
     */
    @Override
    public Object getHistoryById(int id, Continuation<? super HistoryContent> continuation) {
        final RoomSQLiteQuery roomSQLiteQuerySQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM HISTORY_CONTENT WHERE contentId = ?", 1);
        roomSQLiteQuerySQLiteQueryAcquire.bindLong(1, id);
        // The false argument keeps this a plain read outside a transaction. The cancellation
        // signal lets Room abort it when the coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<HistoryContent>() {
            @Override
            public HistoryContent call() throws Exception {
                HistoryContent historyContent = null;
                Cursor cursorQuery = DBUtil.query(HistoryDaoImpl.this.__db, roomSQLiteQuerySQLiteQueryAcquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "date");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeStamp");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "thumbnail_path");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "detail_url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_internal");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "content_type");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_bookmarked");
                    // moveToFirst is false on an empty result, which leaves historyContent null.
                    if (cursorQuery.moveToFirst()) {
                        int i = cursorQuery.getInt(columnIndexOrThrow);
                        Long lValueOf = cursorQuery.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow2));
                        Long lValueOf2 = cursorQuery.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow3));
                        String string = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        String string2 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        String string3 = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                        boolean z = cursorQuery.getInt(columnIndexOrThrow7) != 0;
                        String string4 = cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8);
                        boolean z2 = cursorQuery.getInt(columnIndexOrThrow9) != 0;
                        historyContent = new HistoryContent(i, lValueOf, lValueOf2, string, string2, string3, z, string4, z2);
                    }
                    return historyContent;
                } finally {
                    cursorQuery.close();
                    // Released after its single run, since this query is not reused.
                    roomSQLiteQuerySQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Blocking counterpart of observeHistory: returns one snapshot of every history entry, newest
     * timeStamp first, on the calling thread.
     */
    @Override
    public List<HistoryContent> getAllHistory() {
        RoomSQLiteQuery roomSQLiteQuerySQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM HISTORY_CONTENT ORDER BY timeStamp DESC", 0);
        // Fails if a suspending transaction is active, because the read below blocks.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQuerySQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "date");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeStamp");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "thumbnail_path");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "detail_url");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_internal");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "content_type");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_bookmarked");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                int i = cursorQuery.getInt(columnIndexOrThrow);
                Long lValueOf = cursorQuery.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow2));
                String string = null;
                Long lValueOf2 = cursorQuery.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow3));
                String string2 = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                String string3 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                String string4 = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                boolean z = cursorQuery.getInt(columnIndexOrThrow7) != 0;
                if (!cursorQuery.isNull(columnIndexOrThrow8)) {
                    string = cursorQuery.getString(columnIndexOrThrow8);
                }
                arrayList.add(new HistoryContent(i, lValueOf, lValueOf2, string2, string3, string4, z, string, cursorQuery.getInt(columnIndexOrThrow9) != 0));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            // The query is released together with the cursor because nothing reuses it after this
            // call.
            roomSQLiteQuerySQLiteQueryAcquire.release();
        }
    }

    /**
     * Emits every program ordered newest timestamp first and queries again whenever the PROGRAM
     * table changes. SQLite column names ignore case, so timeStamp in ORDER BY refers to the
     * timestamp column.
     */
    @Override
    public Flow<List<ProgramEntity>> observePrograms() {
        final RoomSQLiteQuery roomSQLiteQuerySQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM PROGRAM ORDER BY timeStamp DESC", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"PROGRAM"}, new Callable<List<ProgramEntity>>() {
            @Override
            public void finalize() {
                // Released only when the callable is collected, because each table change runs the
                // same query again.
                roomSQLiteQuerySQLiteQueryAcquire.release();
            }

            @Override
            public List<ProgramEntity> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(HistoryDaoImpl.this.__db, roomSQLiteQuerySQLiteQueryAcquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "slug");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "streamUri");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "url");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timestamp");
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // id is read as an int. type passes the stored text to typeFromString,
                        // which returns null for null and throws on unknown text. slug, name,
                        // streamUri, url and timestamp become null when their columns are NULL.
                        arrayList.add(new ProgramEntity(cursorQuery.getInt(columnIndexOrThrow), HistoryDaoImpl.this.typeFromString(cursorQuery.getString(columnIndexOrThrow2)), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5), cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6), cursorQuery.isNull(columnIndexOrThrow7) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow7))));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                }
            }
        });
    }
}
