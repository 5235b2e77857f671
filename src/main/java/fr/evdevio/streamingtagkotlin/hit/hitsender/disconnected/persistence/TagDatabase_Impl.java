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

import r6.g_2;
import r6.h_2;

public final class TagDatabase_Impl extends TagDatabase {
  /**
   * Volatile so the unlocked read in hitRequestDao never sees a partly built DAO.
   */
  public volatile HitDao _hitRequestDao;

  @Override
  public h_2 createOpenHelper(final DatabaseConfiguration config) {
    // The delegate uses schema version 1. The hash inserted into room_master_table below equals
    // the first hash passed with this delegate, and the two must stay identical.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final g_2 db) {
        // Because of IF NOT EXISTS, running this on an existing file keeps its rows.
        db.Q("CREATE TABLE IF NOT EXISTS `HitRequest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cms_vi` TEXT NOT NULL, `auth_response_type` TEXT NOT NULL, `rank` INTEGER NOT NULL, `serialized_hit` TEXT NOT NULL, `creation_ts` INTEGER NOT NULL)");
        db.Q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.Q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e35a99a431d003f826f5d13cde5ee7d')");
      }

      @Override
      public void dropAllTables(final g_2 db) {
        db.Q("DROP TABLE IF EXISTS `HitRequest`");
        // The callbacks run only after the table has been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      @Override
      public void onCreate(final g_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void onOpen(final g_2 db) {
        // The database is stored and the invalidation tracker set up before any callback runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final g_2 db) {
        p6.b_2.b(db);
      }

      @Override
      public void onPostMigrate(final g_2 db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final g_2 db) {
        // Each entry must mirror the CREATE TABLE above. Any difference in name, type, nullability
        // or key position fails validation. Only id lacks NOT NULL there.
        final HashMap<String, p6.e_2.a_2> _columnsHitRequest = new HashMap<String, p6.e_2.a_2>(6);
        _columnsHitRequest.put("id", new p6.e_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsHitRequest.put("cms_vi", new p6.e_2.a_2("cms_vi", "TEXT", true, 0, null, 1));
        _columnsHitRequest.put("auth_response_type", new p6.e_2.a_2("auth_response_type", "TEXT", true, 0, null, 1));
        _columnsHitRequest.put("rank", new p6.e_2.a_2("rank", "INTEGER", true, 0, null, 1));
        _columnsHitRequest.put("serialized_hit", new p6.e_2.a_2("serialized_hit", "TEXT", true, 0, null, 1));
        _columnsHitRequest.put("creation_ts", new p6.e_2.a_2("creation_ts", "INTEGER", true, 0, null, 1));
        // Both sets are empty because the table declares no foreign keys and no indices.
        final HashSet<p6.e_2.c_2> _foreignKeysHitRequest = new HashSet<p6.e_2.c_2>(0);
        final HashSet<p6.e_2.e_3> _indicesHitRequest = new HashSet<p6.e_2.e_3>(0);
        final p6.e_2 _infoHitRequest = new p6.e_2("HitRequest", _columnsHitRequest, _foreignKeysHitRequest, _indicesHitRequest);
        final p6.e_2 _existingHitRequest = p6.e_2.a(db, "HitRequest");
        if (!_infoHitRequest.equals(_existingHitRequest)) {
          // The message carries both descriptions so a mismatch shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "HitRequest(fr.evdevio.streamingtagkotlin.hit.hitsender.disconnected.persistence.model.HitRequest).\n"
                  + " Expected:\n" + _infoHitRequest + "\n"
                  + " Found:\n" + _existingHitRequest);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7e35a99a431d003f826f5d13cde5ee7d", "8e6c7ab292beaa3ea9bf51438f172b50");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only HitRequest is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HitRequest");
  }

  @Override
  public void clearAllTables() {
    // Clearing blocks on disk I/O, so it must not run on the main thread.
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.Q("DELETE FROM `HitRequest`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, after the transaction has ended, even if the delete failed. VACUUM
      // cannot run inside a transaction. The checkpoint moves WAL pages into the main file first.
      _db.c1("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.q1()) {
        _db.Q("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HitDao.class, HitDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends o6.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends o6.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends o6.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<o6.b_2> getAutoMigrations(
      final Map<Class<? extends o6.a_2>, o6.a_2> autoMigrationSpecs) {
    // The list is empty, so only manual migrations can upgrade this database.
    final List<o6.b_2> _autoMigrations = Arrays.asList(new o6.b_2[0]);
    return _autoMigrations;
  }

  @Override
  public HitDao hitRequestDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists.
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
