/*
 * Maps TokenDao onto the token table. insert binds the nine columns of a RoomToken and writes them
 * in one transaction. Both reads run the same highest-id query and turn its row into a RoomToken
 * through readToken. getLastToken queries once on the calling thread, while getLiveToken's
 * LiveData reruns the query whenever the invalidation tracker reports a change to the token table.
 * Both reads give null when the table is empty.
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

import fr.telrobex.login.core.data.model.RoomToken;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * TokenDao over the token table, as Room's compiler writes it.
 */
public final class TokenDao_Impl implements TokenDao {
    /**
     * The latest token is the one with the highest id, not one picked by a time column, and both
     * reads share this text.
     */
    private static final String LAST_TOKEN = "SELECT * FROM token ORDER BY id DESC LIMIT 1";

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<RoomToken> __insertionAdapterOfRoomToken;

    public TokenDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRoomToken = new EntityInsertionAdapter<RoomToken>(__db) {
            @Override
            protected String createQuery() {
                // The column order here must match bind indexes 1 to 9 below. Replacing on
                // conflict lets a token with an existing id overwrite that row.
                return "INSERT OR REPLACE INTO `token` (`id`,`access_token`,`refresh_token`,`expire_in`,`type_token`,`access_tokenFormatted`,`userId`,`accessExpiration`,`publicId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RoomToken entity) {
                statement.bindLong(1, entity.getId());
                // Columns 2 to 8 are bound with no null check, unlike publicId, so a RoomToken
                // must carry values for all of them.
                statement.bindString(2, entity.getAccess_token());
                statement.bindString(3, entity.getRefresh_token());
                statement.bindString(4, entity.getExpire_in());
                statement.bindString(5, entity.getType_token());
                statement.bindString(6, entity.getAccess_tokenFormatted());
                statement.bindString(7, entity.getUserId());
                statement.bindString(8, entity.getAccessExpiration());
                // publicId is the one field checked for null here, and a null value is stored as
                // SQL NULL.
                if (entity.getPublicId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPublicId());
                }
            }
        };
    }

    @Override
    public void insert(RoomToken token) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRoomToken.insert(token);
            // If the adapter throws, this line is skipped and endTransaction rolls the insert
            // back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public RoomToken getLastToken() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(LAST_TOKEN, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readToken(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<RoomToken> getLiveToken() {
        // The statement is acquired once for the LiveData's lifetime and released only when the
        // callable is finalized, because every rerun of call() reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(LAST_TOKEN, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"token"}, false, new Callable<RoomToken>() {
            @Override
            public RoomToken call() {
                // Runs again each time the token table changes, and closes its own cursor after
                // each run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readToken(_cursor);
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

    private static RoomToken readToken(Cursor _cursor) {
        // No row means no stored token, so callers get null.
        if (!_cursor.moveToFirst()) {
            return null;
        }
        // publicId's index is looked up once because it is used twice, for the null test and then
        // for the read.
        final int _cursorIndexOfPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "publicId");
        return new RoomToken(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "access_token")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "expire_in")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type_token")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "access_tokenFormatted")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "accessExpiration")),
                _cursor.isNull(_cursorIndexOfPublicId) ? null : _cursor.getString(_cursorIndexOfPublicId));
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
