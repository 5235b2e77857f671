/*
 * Implements the login database on Room, with three tables (user, token and event) and one DAO for
 * each. createOpenHelper plugs a RoomOpenHelper delegate, at schema version 20, into the
 * configured SQLite helper factory. That delegate creates or drops the tables, compares the schema
 * found on disk with the expected one, and notifies registered callbacks on create, open and
 * destructive migration. The DAO getters build each DAO lazily around this database, and
 * clearAllTables empties all three tables and then compacts the file.
 */
package fr.telrobex.login.core.data.libs.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import fr.telrobex.login.core.data.libs.room.dao.EventDao;
import fr.telrobex.login.core.data.libs.room.dao.EventDao_Impl;
import fr.telrobex.login.core.data.libs.room.dao.TokenDao;
import fr.telrobex.login.core.data.libs.room.dao.TokenDao_Impl;
import fr.telrobex.login.core.data.libs.room.dao.UserDao;
import fr.telrobex.login.core.data.libs.room.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class LoginDatabase_Impl extends LoginDatabase {
    /**
     * Each DAO field stays null until first requested; volatile lets other threads see a finished
     * instance without taking the lock.
     */
    private volatile EventDao _eventDao;
    private volatile TokenDao _tokenDao;
    private volatile UserDao _userDao;

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // deletes, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so if any of them fails
            // setTransactionSuccessful is skipped and endTransaction rolls all of them back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `user`");
            writableDatabase.execSQL("DELETE FROM `token`");
            writableDatabase.execSQL("DELETE FROM `event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves the write-ahead log into the main database file so the
            // VACUUM that follows can shrink it.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so compaction is skipped while an outer
            // transaction from a caller is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped; the three names are the tables whose writes mark
        // dependent queries as stale.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "user", "token", "event");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 20 is the schema version; the two hash strings after the delegate are the identity and
        // legacy hashes Room checks against room_master_table to detect a schema change without a
        // version bump.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(20) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column types and NOT NULL flags here must match the TableInfo expectations in
                // onValidateSchema, or a freshly created database fails validation when it opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `email` TEXT NOT NULL, `birthYear` TEXT NOT NULL, `birthMonth` TEXT, `birthDay` TEXT, `gender` TEXT NOT NULL, `zipCode` TEXT NOT NULL, `subscribe` INTEGER NOT NULL, `publicId` TEXT, `username` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `token` (`id` INTEGER NOT NULL, `access_token` TEXT NOT NULL, `refresh_token` TEXT NOT NULL, `expire_in` TEXT NOT NULL, `type_token` TEXT NOT NULL, `access_tokenFormatted` TEXT NOT NULL, `userId` TEXT NOT NULL, `accessExpiration` TEXT NOT NULL, `publicId` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER NOT NULL, `currentState` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the same identity hash given to RoomOpenHelper, so later opens accept
                // this schema; OR REPLACE keeps a single row under id 42.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fdc13f07a012839d9c24e888a76de7e5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs on destructive migration: the tables are dropped, callbacks are told, and
                // Room then recreates the tables through createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `user`");
                db.execSQL("DROP TABLE IF EXISTS `token`");
                db.execSQL("DROP TABLE IF EXISTS `event`");
                // mCallbacks is null when no callbacks were added to the builder, hence the guard
                // here and in onCreate and onOpen.
                if (LoginDatabase_Impl.this.mCallbacks != null) {
                    int size = LoginDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LoginDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (LoginDatabase_Impl.this.mCallbacks != null) {
                    int size = LoginDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LoginDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker is initialised and before
                // callbacks run, since both work through this database.
                LoginDatabase_Impl.this.mDatabase = db;
                LoginDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (LoginDatabase_Impl.this.mCallbacks != null) {
                    int size = LoginDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LoginDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops full-text-search sync triggers before migrations run so that migration
                // steps do not fire them.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // TableInfo.Column takes the name, SQL type, not-null flag, primary-key position
                // (1 for id, 0 otherwise), default value and a source marker.
                HashMap _columnsUser = new HashMap(10);
                _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                _columnsUser.put("birthYear", new TableInfo.Column("birthYear", "TEXT", true, 0, null, 1));
                _columnsUser.put("birthMonth", new TableInfo.Column("birthMonth", "TEXT", false, 0, null, 1));
                _columnsUser.put("birthDay", new TableInfo.Column("birthDay", "TEXT", false, 0, null, 1));
                _columnsUser.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
                _columnsUser.put("zipCode", new TableInfo.Column("zipCode", "TEXT", true, 0, null, 1));
                _columnsUser.put("subscribe", new TableInfo.Column("subscribe", "INTEGER", true, 0, null, 1));
                _columnsUser.put("publicId", new TableInfo.Column("publicId", "TEXT", false, 0, null, 1));
                _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysUser = new HashSet(0);
                HashSet _indicesUser = new HashSet(0);
                TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                // Reads the columns, foreign keys and indices actually on disk; a missing table
                // reads as empty and fails the comparison.
                TableInfo _existingUser = TableInfo.read(db, "user");
                if (!_infoUser.equals(_existingUser)) {
                    // A false result makes Room refuse to open the database, showing this
                    // expected-versus-found text; tables are checked in the order user, token,
                    // event, and the first mismatch ends the check.
                    return new RoomOpenHelper.ValidationResult(false, "user(fr.telrobex.login.core.data.model.User).\n Expected:\n" + _infoUser + "\n Found:\n" + _existingUser);
                }
                // The token table expects nine columns; all are NOT NULL except publicId.
                HashMap _columnsToken = new HashMap(9);
                _columnsToken.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsToken.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, 1));
                _columnsToken.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", true, 0, null, 1));
                _columnsToken.put("expire_in", new TableInfo.Column("expire_in", "TEXT", true, 0, null, 1));
                _columnsToken.put("type_token", new TableInfo.Column("type_token", "TEXT", true, 0, null, 1));
                _columnsToken.put("access_tokenFormatted", new TableInfo.Column("access_tokenFormatted", "TEXT", true, 0, null, 1));
                _columnsToken.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsToken.put("accessExpiration", new TableInfo.Column("accessExpiration", "TEXT", true, 0, null, 1));
                _columnsToken.put("publicId", new TableInfo.Column("publicId", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysToken = new HashSet(0);
                HashSet _indicesToken = new HashSet(0);
                TableInfo _infoToken = new TableInfo("token", _columnsToken, _foreignKeysToken, _indicesToken);
                TableInfo _existingToken = TableInfo.read(db, "token");
                if (!_infoToken.equals(_existingToken)) {
                    return new RoomOpenHelper.ValidationResult(false, "token(fr.telrobex.login.core.data.model.RoomToken).\n Expected:\n" + _infoToken + "\n Found:\n" + _existingToken);
                }
                // The event table holds only integers: id, currentState and createdAt, all NOT
                // NULL.
                HashMap _columnsEvent = new HashMap(3);
                _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsEvent.put("currentState", new TableInfo.Column("currentState", "INTEGER", true, 0, null, 1));
                _columnsEvent.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysEvent = new HashSet(0);
                HashSet _indicesEvent = new HashSet(0);
                TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
                TableInfo _existingEvent = TableInfo.read(db, "event");
                if (!_infoEvent.equals(_existingEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "event(fr.telrobex.login.core.data.event.EventDisplayState).\n Expected:\n" + _infoEvent + "\n Found:\n" + _existingEvent);
                }
                // Reached only when all three tables match their expected layout.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fdc13f07a012839d9c24e888a76de7e5", "5c442297ac1073ba0d7149ec010e3b41");
        // The configured name selects the database file, and the RoomOpenHelper built above
        // becomes the callback for create, upgrade and open events.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.name(databaseConfiguration.name).callback(openHelper).build());
    }

    @Override
    public EventDao eventDao() {
        EventDao eventDao;
        // Fast path without locking once the DAO exists.
        if (this._eventDao != null) {
            return this._eventDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both passed the first check still
            // end up sharing one instance.
            if (this._eventDao == null) {
                this._eventDao = new EventDao_Impl(this);
            }
            eventDao = this._eventDao;
        }
        return eventDao;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared for this schema.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO class to the type converter classes it declares, which Room checks are
        // available when the database is built.
        HashMap hashMap = new HashMap();
        hashMap.put(TokenDao.class, TokenDao_Impl.getRequiredConverters());
        hashMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
        hashMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public TokenDao tokenDao() {
        TokenDao tokenDao;
        // Same lazy, double-checked creation as eventDao.
        if (this._tokenDao != null) {
            return this._tokenDao;
        }
        synchronized (this) {
            if (this._tokenDao == null) {
                this._tokenDao = new TokenDao_Impl(this);
            }
            tokenDao = this._tokenDao;
        }
        return tokenDao;
    }

    @Override
    public UserDao userDao() {
        UserDao userDao;
        // Same lazy, double-checked creation as eventDao.
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDao_Impl(this);
            }
            userDao = this._userDao;
        }
        return userDao;
    }
}
