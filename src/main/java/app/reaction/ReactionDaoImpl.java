/*
 * Implements a Room DAO for the reaction table, where each row holds a publication id and a yes/no
 * flag, exposed as suspend-style calls. Each call takes a Callable and hands it to
 * CoroutinesRoom.execute together with the caller's Continuation. One insertion adapter and one
 * reusable delete statement are built once in the constructor and shared by every call. Writes run
 * inside an explicit transaction. Reads map each cursor row back into a ReactionRequestDto.
 */
package app.reaction;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.telrobex.info.data.model.live.ReactionRequestDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReactionDaoImpl implements ReactionDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<ReactionRequestDto> insertionAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public ReactionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ReactionRequestDto>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that conflicts on a unique or primary key
                // instead of failing, so inserting the same reaction twice leaves a single row.
                return "INSERT OR REPLACE INTO `reaction` (`publicationId`,`isInstructive`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ReactionRequestDto value) {
                if (value.getPublicationId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPublicationId());
                }
                statement.bindLong(2, value.isInstructive() ? 1L : 0L);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM reaction";
            }
        };
    }

    @Override
    public Object getAll(Continuation<? super List<ReactionRequestDto>> continuation) {
        final String sql = "SELECT * FROM reaction";
        // The query has no placeholders, so 0 arguments are acquired. The query object comes from
        // a shared pool and must be released after use.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs the read outside a transaction. The cancellation signal lets a
        // cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<ReactionRequestDto>>() {
            @Override
            public List<ReactionRequestDto> call() throws Exception {
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    int publicationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publicationId");
                    int isInstructiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isInstructive");
                    ArrayList<ReactionRequestDto> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL publication id is read back as a null String rather than failing,
                        // which matches the bindNull case in the insertion adapter.
                        String publicationId = cursor.isNull(publicationIdIndex) ? null : cursor.getString(publicationIdIndex);
                        arrayList.add(new ReactionRequestDto(publicationId, cursor.getInt(isInstructiveIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // The statement is released in the finally block even if reading throws, which
                    // returns it to the pool. It must not be used after this point.
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final ReactionRequestDto reaction, Continuation<? super Unit> continuation) {
        // Passing true marks this as a write. The explicit begin, success and end calls below
        // still wrap the insert.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(reaction);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If the insert throws before setTransactionSuccessful, ending the transaction
                    // here rolls it back.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared delete statement is acquired outside the transaction and released
                // only after the transaction has ended. This keeps it from being handed to another
                // caller while it is in use.
                SupportSQLiteStatement statement = deleteStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteStatement.release(statement);
                }
            }
        }, continuation);
    }

    // No type converters are needed, because both columns map directly to String and integer
    // SQLite types.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
