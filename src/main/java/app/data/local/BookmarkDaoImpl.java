/*
 * Stores, reads and removes rows of the bookmark table in a Room database. The constructor builds
 * three objects against the one database held in __db: an insert-or-replace adapter, a
 * delete-by-contentId adapter and a delete-all statement. Reads turn each cursor row, column by
 * column, into a Bookmark. They run as a one-shot suspending call, as a Flow that queries again
 * whenever the bookmark table changes, or as a blocking existence check. Inserts and deletes run
 * inside an explicit transaction through CoroutinesRoom, so a statement that throws is rolled
 * back.
 */
package app.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.telrobex.info.data.model.bookmark.Bookmark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class BookmarkDaoImpl implements BookmarkDao {
    /**
     * Database that every adapter, shared statement and query in this class is created against and
     * runs on.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;
    public final EntityDeletionOrUpdateAdapter<Bookmark> __deletionAdapterOfBookmark;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BookmarkDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Binds the nine Bookmark fields in the same order as the column list in createQuery.
        // Nullable text and the nullable date become SQL NULL, and the two flags are stored as
        // integers: isInternal true with isRead false is written as 1 and 0.
        this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Bookmark entity) {
                stmt.bindLong(1, entity.getContentId());
                stmt.bindLong(2, entity.getTimeStamp());
                if (entity.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getTitle());
                }
                if (entity.getThumbnailPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getThumbnailPath());
                }
                if (entity.getContentType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getContentType());
                }
                if (entity.getDetailUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getDetailUrl());
                }
                stmt.bindLong(7, entity.isInternal() ? 1L : 0L);
                stmt.bindLong(8, entity.isRead() ? 1L : 0L);
                if (entity.getDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, entity.getDate().longValue());
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that clashes with an existing unique key replace
                // that row instead of raising a constraint error.
                return "INSERT OR REPLACE INTO `bookmark` (`contentId`,`timeStamp`,`title`,`thumbnailPath`,`contentType`,`detailUrl`,`isInternal`,`isRead`,`date`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        // The delete matches on contentId alone, so only that field of the passed Bookmark
        // matters; its other fields may differ from the stored row.
        this.__deletionAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Bookmark entity) {
                stmt.bindLong(1, entity.getContentId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `bookmark` WHERE `contentId` = ?";
            }
        };
        // Statement that empties the whole bookmark table; it has no parameters to bind.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM bookmark";
            }
        };
    }

    /**
     * Reports that no type converters are needed, since every Bookmark field is written as a plain
     * integer or text value.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Flow<List<Bookmark>> observeBookmarks() {
        // The query is acquired once and shared by every run of the callable, so it is released
        // only in finalize and not after each call.
        final RoomSQLiteQuery roomSQLiteQuerySQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmark ORDER BY timeStamp DESC", 0);
        // createFlow watches the bookmark table and runs call again each time that table is
        // invalidated, emitting a fresh list ordered newest timeStamp first. The false argument
        // means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"bookmark"}, new Callable<List<Bookmark>>() {
            @Override
            public void finalize() {
                roomSQLiteQuerySQLiteQueryAcquire.release();
            }

            @Override
            public List<Bookmark> call() throws Exception {
                // The cursor is closed in finally after every run, even when a column lookup
                // throws.
                Cursor cursorQuery = DBUtil.query(BookmarkDaoImpl.this.__db, roomSQLiteQuerySQLiteQueryAcquire, false, null);
                try {
                    // Column positions are looked up by name once per run, so the order of columns
                    // in the table does not matter. A missing column throws instead of reading the
                    // wrong field.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeStamp");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "thumbnailPath");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentType");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "detailUrl");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isInternal");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isRead");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "date");
                    // Sized from the row count; an empty table yields an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        int i = cursorQuery.getInt(columnIndexOrThrow);
                        long j = cursorQuery.getLong(columnIndexOrThrow2);
                        // string starts as null and is set only when detailUrl holds a value,
                        // which gives the same null handling as the ternaries used for the other
                        // text columns.
                        String string = null;
                        String string2 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        String string3 = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        String string4 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        if (!cursorQuery.isNull(columnIndexOrThrow6)) {
                            string = cursorQuery.getString(columnIndexOrThrow6);
                        }
                        // isInternal and isRead are true for any nonzero integer, so 0 in isRead
                        // gives false. date stays null when its column is NULL and is boxed into a
                        // Long otherwise.
                        arrayList.add(new Bookmark(i, j, string2, string3, string4, string, cursorQuery.getInt(columnIndexOrThrow7) != 0, cursorQuery.getInt(columnIndexOrThrow8) != 0, cursorQuery.isNull(columnIndexOrThrow9) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow9))));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                }
            }
        });
    }

    /**
     * Blocking check on the calling thread. It returns false when no row has this contentId. When
     * a row exists, it returns true unless the integer in column 0 of that first row is 0: a row
     * with 7 there gives true, one with 0 gives false.
     */
    @Override
    public boolean isBookmarked(Integer contentId) {
        boolean z = true;
        RoomSQLiteQuery roomSQLiteQuerySQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmark WHERE contentId = ? ", 1);
        // A null id binds SQL NULL, and contentId = NULL matches no row in SQL, so the method then
        // returns false.
        if (contentId == null) {
            roomSQLiteQuerySQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQuerySQLiteQueryAcquire.bindLong(1, contentId.intValue());
        }
        // Room's guard that fails if a suspending transaction is active, because this method
        // blocks the thread it runs on.
        this.__db.assertNotSuspendingTransaction();
        boolean z2 = false;
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQuerySQLiteQueryAcquire, false, null);
        try {
            if (cursorQuery.moveToFirst()) {
                if (cursorQuery.getInt(0) == 0) {
                    z = false;
                }
                z2 = z;
            }
            return z2;
        } finally {
            // Both the cursor and the pooled query are given back even when reading throws, so the
            // query object can be reused.
            cursorQuery.close();
            roomSQLiteQuerySQLiteQueryAcquire.release();
        }
    }

    @Override
    public Object getBookmarks(Continuation<? super List<Bookmark>> continuation) {
        // One-shot suspending read of the same query that observeBookmarks uses. The cancellation
        // signal lets Room abort the read if the calling coroutine is cancelled.
        final RoomSQLiteQuery roomSQLiteQuerySQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmark ORDER BY timeStamp DESC", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<Bookmark>>() {
            @Override
            public List<Bookmark> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(BookmarkDaoImpl.this.__db, roomSQLiteQuerySQLiteQueryAcquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeStamp");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "thumbnailPath");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contentType");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "detailUrl");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isInternal");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isRead");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "date");
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        int i = cursorQuery.getInt(columnIndexOrThrow);
                        long j = cursorQuery.getLong(columnIndexOrThrow2);
                        String string = null;
                        String string2 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        String string3 = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        String string4 = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        if (!cursorQuery.isNull(columnIndexOrThrow6)) {
                            string = cursorQuery.getString(columnIndexOrThrow6);
                        }
                        arrayList.add(new Bookmark(i, j, string2, string3, string4, string, cursorQuery.getInt(columnIndexOrThrow7) != 0, cursorQuery.getInt(columnIndexOrThrow8) != 0, cursorQuery.isNull(columnIndexOrThrow9) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow9))));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    // Unlike in the Flow version, the query is released right after its single
                    // run.
                    roomSQLiteQuerySQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertBookmark(final Bookmark bookmark, Continuation<? super Unit> continuation) {
        // Passing true makes CoroutinesRoom run the block on Room's transaction dispatcher.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the change back; on success, endTransaction commits it.
                BookmarkDaoImpl.this.__db.beginTransaction();
                try {
                    BookmarkDaoImpl.this.__insertionAdapterOfBookmark.insert(bookmark);
                    BookmarkDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteBookmark(final Bookmark bookmark, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                BookmarkDaoImpl.this.__db.beginTransaction();
                try {
                    // handle runs the DELETE for this contentId. A bookmark with no stored row
                    // deletes nothing and raises no error.
                    BookmarkDaoImpl.this.__deletionAdapterOfBookmark.handle(bookmark);
                    BookmarkDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
