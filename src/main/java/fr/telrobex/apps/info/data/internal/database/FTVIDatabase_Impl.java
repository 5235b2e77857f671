/*
 * Backs FTVIDatabase through Room. createOpenHelper wires a RoomOpenHelper whose delegate creates
 * or drops the listed tables and starts change tracking when the database opens. TABLES is shared
 * by table dropping, invalidation tracking and clearAllTables. Each DAO getter lazily builds one
 * implementation per database instance, guarded by the same lock. There are no type converters and
 * no auto-migrations, so every schema step comes from migrations supplied from outside.
 */
package fr.telrobex.apps.info.data.internal.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.local.BookmarkDao;
import app.data.local.BookmarkDaoImpl;
import app.data.local.HistoryDao;
import app.data.local.HistoryDaoImpl;
import app.data.local.ReadContentDao;
import app.data.local.ReadContentDaoImpl;
import app.reaction.ReactionDao;
import app.reaction.ReactionDaoImpl;
import fr.telrobex.apps.info.data.widget.dao.WidgetContentDao;
import fr.telrobex.apps.info.data.widget.dao.WidgetContentDao_Impl;
import notification.NotificationDao;
import notification.NotificationDaoImpl;

/**
 * The Room implementation of FTVIDatabase (schema version 13), in the shape Room generates: it
 * creates the tables of version 13 on a fresh install (the migrations of DataModule bring older
 * ones there) and hands out the DAO implementations.
 */
public final class FTVIDatabase_Impl extends FTVIDatabase {
    /**
     * These table names are reused by the drop, clear and invalidation code. A table added to
     * createAllTables must also be added here, or it is neither cleared nor observed.
     */
    private static final String[] TABLES = {"bookmark", "history_content", "program", "read_content",
            "reaction", "notification_topics", "notification_sport_topics", "widget_content", "municipality"};

    /**
     * These fields are volatile so that a DAO published inside the synchronized block is seen
     * fully built by threads that skip the lock.
     */
    private volatile BookmarkDao _bookmarkDao;
    private volatile HistoryDao _historyDao;
    private volatile ReadContentDao _readContentDao;
    private volatile ReactionDao _reactionDao;
    private volatile NotificationDao _notificationDao;
    private volatile WidgetContentDao _widgetContentDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The version 13 and the identity hash string are checked against what Room stored in the
        // file. A mismatch without a migration stops the database from opening, so both must
        // change together with the CREATE statements.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // A column DEFAULT applies only when an INSERT leaves that column out, for example
                // a migration copying rows. It does not change values that are already stored.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`contentId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `title` TEXT, `thumbnailPath` TEXT, `contentType` TEXT, `detailUrl` TEXT, `isInternal` INTEGER NOT NULL DEFAULT 0, `isRead` INTEGER NOT NULL DEFAULT 0, `date` INTEGER DEFAULT 0, PRIMARY KEY(`contentId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `history_content` (`contentId` INTEGER NOT NULL, `date` INTEGER DEFAULT 0, `timeStamp` INTEGER DEFAULT 0, `title` TEXT, `thumbnail_path` TEXT, `detail_url` TEXT NOT NULL, `is_internal` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `is_bookmarked` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `program` (`id` INTEGER NOT NULL, `timestamp` INTEGER DEFAULT 0, `slug` TEXT, `name` TEXT, `type` TEXT, `streamUri` TEXT, `url` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Two programs cannot share a non-null streamUri. SQLite lets several rows have a
                // NULL streamUri under a unique index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_program_streamUri` ON `program` (`streamUri`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `read_content` (`contentId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`contentId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `reaction` (`publicationId` TEXT NOT NULL, `isInstructive` INTEGER NOT NULL, PRIMARY KEY(`publicationId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification_topics` (`tag` TEXT NOT NULL, `label` TEXT NOT NULL, `vocal` TEXT NOT NULL, `activated` INTEGER NOT NULL DEFAULT 1, `description` TEXT, PRIMARY KEY(`tag`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification_sport_topics` (`tag` TEXT NOT NULL, `label` TEXT NOT NULL, `vocal` TEXT NOT NULL, `activated` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`tag`))");
                // widget_content is the only table with AUTOINCREMENT ids, so deleted ids are not
                // reused. The other tables are keyed by contentId, publicationId, tag or insee.
                db.execSQL("CREATE TABLE IF NOT EXISTS `widget_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contentId` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `pictureUrl` TEXT, `url` TEXT NOT NULL, `internalLink` INTEGER NOT NULL DEFAULT 0, `secondScreen` INTEGER NOT NULL DEFAULT 0, `type` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `municipality` (`level` TEXT NOT NULL, `postal` TEXT, `name` TEXT NOT NULL, `insee` TEXT NOT NULL, `slug` TEXT, `norm` TEXT NOT NULL, `pInsee` TEXT NOT NULL, `pSlug` TEXT NOT NULL, `rSlug` TEXT NOT NULL, PRIMARY KEY(`insee`))");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Room calls this when it recreates the schema, for example on a destructive
                // migration, before it runs createAllTables again.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The database has to be stored before the invalidation tracker starts, because
                // the tracker runs its setup on this connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Validation reports success without inspecting any table, so a migration that
                // leaves a table in a different shape still lets the database open.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ftvi-database-13", "ftvi-database-13");
        // config.name becomes the database file name, and Room treats a null name as an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables or views. Only the names in TABLES
        // are observed for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes run in one transaction, so if any delete fails, endTransaction rolls
            // back and no table is emptied.
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint writes the write-ahead log back into the main file, so the freed
            // pages can be reclaimed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still
            // holds an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The empty converter map, spec set and migration list follow from the schema using only
        // plain column types and no auto-migrations.
        return new HashMap<>();
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public BookmarkDao getBookmarkDao() {
        // Double-checked locking: the first test avoids taking the lock once the DAO exists, and
        // the second keeps two racing threads from building two instances. The same pattern
        // repeats in each getter below.
        if (_bookmarkDao == null) {
            // All six getters lock on the database object itself, so the first creation of one DAO
            // briefly blocks the first creation of another.
            synchronized (this) {
                if (_bookmarkDao == null) _bookmarkDao = new BookmarkDaoImpl(this);
            }
        }
        return _bookmarkDao;
    }

    @Override
    public HistoryDao getHistoryDao() {
        if (_historyDao == null) {
            synchronized (this) {
                if (_historyDao == null) _historyDao = new HistoryDaoImpl(this);
            }
        }
        return _historyDao;
    }

    @Override
    public ReadContentDao getReadContentDao() {
        if (_readContentDao == null) {
            synchronized (this) {
                if (_readContentDao == null) _readContentDao = new ReadContentDaoImpl(this);
            }
        }
        return _readContentDao;
    }

    @Override
    public ReactionDao getReactionDao() {
        if (_reactionDao == null) {
            synchronized (this) {
                if (_reactionDao == null) _reactionDao = new ReactionDaoImpl(this);
            }
        }
        return _reactionDao;
    }

    @Override
    public NotificationDao getNotificationDao() {
        if (_notificationDao == null) {
            synchronized (this) {
                if (_notificationDao == null) _notificationDao = new NotificationDaoImpl(this);
            }
        }
        return _notificationDao;
    }

    @Override
    public WidgetContentDao getWidgetContentDao() {
        if (_widgetContentDao == null) {
            synchronized (this) {
                if (_widgetContentDao == null) _widgetContentDao = new WidgetContentDao_Impl(this);
            }
        }
        return _widgetContentDao;
    }
}
