/*
 * Implements the Room database for hit requests with a single HitRequest table at schema version
 * 1. Room calls createOpenHelper and createInvalidationTracker while setting up the database. The
 * open helper's delegate then creates, validates or drops the table, and passes each lifecycle
 * event on to the registered callbacks. onOpen stores the open database and starts the
 * invalidation tracker before any callback runs. clearAllTables and hitRequestDao both work
 * through this same instance and its open helper.
 */
package fr.evdevio.streamingtagkotlin.hit.hitsender.disconnected.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.HitDao;
import dao.HitDaoImpl;

import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class TagDatabase_Impl extends TagDatabase {
  /**
   * Cached DAO; volatile so the unlocked first read in hitRequestDao sees an instance fully built
   * under the lock.
   */
  public volatile HitDao _hitRequestDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate for schema version 1; the first string passed after it is the same identity hash
    // that createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // These columns must match the expected TableInfo built in onValidateSchema; changing one
        // side without the other makes validation fail on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HitRequest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cms_vi` TEXT NOT NULL, `auth_response_type` TEXT NOT NULL, `rank` INTEGER NOT NULL, `serialized_hit` TEXT NOT NULL, `creation_ts` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the one fixed-id row, so creating the tables again still
        // leaves a single stored identity hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e35a99a431d003f826f5d13cde5ee7d')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops only HitRequest, then tells each callback that a destructive migration happened; a
        // null callback list is skipped.
        db.execSQL("DROP TABLE IF EXISTS `HitRequest`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is assigned before the invalidation tracker starts, so each callback's
        // onOpen runs against an assigned, tracked instance.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Column arguments are name, type, notNull, primary key position, default and origin; id
        // is the only nullable column and is first in the key, while every other column is NOT
        // NULL and outside it.
        final HashMap<String, TableInfo.Column> _columnsHitRequest = new HashMap<String, TableInfo.Column>(6);
        _columnsHitRequest.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsHitRequest.put("cms_vi", new TableInfo.Column("cms_vi", "TEXT", true, 0, null, 1));
        _columnsHitRequest.put("auth_response_type", new TableInfo.Column("auth_response_type", "TEXT", true, 0, null, 1));
        _columnsHitRequest.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        _columnsHitRequest.put("serialized_hit", new TableInfo.Column("serialized_hit", "TEXT", true, 0, null, 1));
        _columnsHitRequest.put("creation_ts", new TableInfo.Column("creation_ts", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHitRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHitRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHitRequest = new TableInfo("HitRequest", _columnsHitRequest, _foreignKeysHitRequest, _indicesHitRequest);
        final TableInfo _existingHitRequest = TableInfo.read(db, "HitRequest");
        // Any difference in columns, foreign keys or indices returns an invalid result whose
        // message shows the expected and found shapes side by side.
        if (!_infoHitRequest.equals(_existingHitRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "HitRequest(fr.evdevio.streamingtagkotlin.hit.hitsender.disconnected.persistence.model.HitRequest).\n"
                  + " Expected:\n" + _infoHitRequest + "\n"
                  + " Found:\n" + _existingHitRequest);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7e35a99a431d003f826f5d13cde5ee7d", "8e6c7ab292beaa3ea9bf51438f172b50");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, only changes to HitRequest notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HitRequest");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and the vacuum block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HitRequest`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally block even if the delete fails: a FULL checkpoint writes the WAL back
      // into the database file, and VACUUM is skipped while an outer transaction is still open,
      // since SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO class to the type converters its implementation declares it needs.
    _typeConvertersMap.put(HitDao.class, HitDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared: the spec set above and this list are both empty.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public HitDao hitRequestDao() {
    // Double-checked locking: the first read skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from building separate instances.
    if (_hitRequestDao != null) {
      return _hitRequestDao;
    } else {
      synchronized(this) {
        if(_hitRequestDao == null) {
          _hitRequestDao = new HitDaoImpl(this);
        }
        return _hitRequestDao;
      }
    }
  }
}
