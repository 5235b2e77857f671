/*
 * Maps UserDao onto the user table. insert binds a User's ten columns inside one transaction, and
 * getUser reads back the row with the highest id, or null when the table is empty. The two private
 * helpers handle the four optional text columns: one stores null as SQL NULL when writing, the
 * other turns SQL NULL back into null when reading. Unlike the token and event DAOs, this one has
 * no observable read.
 */
package fr.telrobex.login.core.data.libs.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.telrobex.login.core.data.model.User;

import java.util.Collections;
import java.util.List;

/**
 * UserDao over the user table, as Room's compiler writes it.
 */
public final class UserDao_Impl implements UserDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            protected String createQuery() {
                // The ten columns are listed in the same order in which bind fills indexes 1 to
                // 10.
                return "INSERT OR REPLACE INTO `user` (`id`,`email`,`birthYear`,`birthMonth`,`birthDay`,`gender`,`zipCode`,`subscribe`,`publicId`,`username`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, User entity) {
                statement.bindLong(1, entity.getId());
                // email, birthYear, gender and zipCode are bound with no null check, so a User
                // must hold values for them.
                statement.bindString(2, entity.getEmail());
                statement.bindString(3, entity.getBirthYear());
                bindNullable(statement, 4, entity.getBirthMonth());
                bindNullable(statement, 5, entity.getBirthDay());
                statement.bindString(6, entity.getGender());
                statement.bindString(7, entity.getZipCode());
                // SQLite has no boolean type, so subscribe is stored as 1 or 0, and getUser reads
                // any non-zero value as true.
                statement.bindLong(8, entity.getSubscribe() ? 1 : 0);
                bindNullable(statement, 9, entity.getPublicId());
                bindNullable(statement, 10, entity.getUsername());
            }
        };
    }

    /**
     * Used for birthMonth, birthDay, publicId and username. A null value is stored as SQL NULL
     * instead of being passed to bindString.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Does the reverse of bindNullable. It throws if the column is missing and returns null for
     * SQL NULL instead of reading the value as text.
     */
    private static String getNullable(Cursor cursor, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public void insert(User user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUser.insert(user);
            // If the adapter throws, this line is skipped and endTransaction rolls the insert
            // back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public User getUser() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user ORDER BY id DESC LIMIT 1", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An empty table gives null rather than an empty User.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            return new User(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "email")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "birthYear")),
                    getNullable(_cursor, "birthMonth"),
                    getNullable(_cursor, "birthDay"),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "gender")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe")) != 0,
                    getNullable(_cursor, "publicId"),
                    getNullable(_cursor, "username"));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
