package com.application.hunting.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.data.dao.ZalvoTorDao;
import app.data.dao.GarminDeviceDao;
import app.data.dao.GarminDeviceDao2;
import app.data.dao.GlobalMapSettingsDao;
import app.data.dao.GlobalMapSettingsDaoImpl;
import app.data.dao.TrackerDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import z0.l_2;

/**
 * Each DAO is created lazily, once per database instance. Schema creation, validation and clearing
 * all cover the same three tables: ZalvoTor, GarminDevice and GlobalMapSettings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EHRoomDB_Impl extends EHRoomDB {
  public volatile ZalvoTorDao zalvoTorDao;

  public volatile GarminDeviceDao2 garminDeviceDao;

  public volatile GlobalMapSettingsDaoImpl globalMapSettingsDao;

  @Override
  public final l_2 e() {
    // Both maps are empty because there are no shadow tables or views. The table names passed here
    // must match the tables created in the schema below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new l_2(this, _shadowTablesMap, _viewTables, "ZalvoTor","GarminDevice","GlobalMapSettings");
  }

  @Override
  public final void d() {
    a();
    final e1.b_2 _db = d.x0();
    try {
      c();
      // The tables are emptied one by one inside try, so the finally block still runs if a delete
      // fails part way through.
      _db.t("DELETE FROM `ZalvoTor`");
      _db.t("DELETE FROM `GarminDevice`");
      _db.t("DELETE FROM `GlobalMapSettings`");
      p();
    } finally {
      l();
      // After the deletes, a full WAL checkpoint is forced and its result is closed at once.
      _db.B0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.T()) {
        // VACUUM rebuilds the file to reclaim the pages freed by the deletes. SQLite rejects it
        // inside an open transaction.
        _db.t("VACUUM");
      }
    }
  }

  @Override
  public final e1.c_2 f(final androidx.room.a_2 configuration) {
    // The identity hash passed with this helper must equal the one written into room_master_table
    // below. Changing any table means updating both, the CREATE statements and the expected
    // columns in g(db).
    final androidx.room.d_2 _openHelper = new androidx.room.d_2(configuration, new androidx.room.d_2.a_2(7) {
      @Override
      public final void a(final e1.b_2 db) {
        final f1.a_2 frameworkDb = (f1.a_2) db;
        // Every column here must agree with g(db) in type, NOT NULL and primary key. For example,
        // index is INTEGER NOT NULL here and marked true there, while teams is nullable TEXT and
        // marked false.
        frameworkDb.t("CREATE TABLE IF NOT EXISTS `ZalvoTor` (`id` INTEGER, `deviceModel` TEXT, `deviceId` TEXT, `deviceNumber` TEXT, `name` TEXT, `trackColor` TEXT, `needSubscription` INTEGER NOT NULL, `lastUpdate` INTEGER NOT NULL, `isCallable` INTEGER NOT NULL, `isSMSable` INTEGER NOT NULL, `shared` INTEGER NOT NULL, `teams` TEXT, `type` TEXT, `garminUnitId` INTEGER, `garminUnitDeviceNumber` INTEGER, `garminUnitName` TEXT, `index` INTEGER NOT NULL, `model` TEXT, PRIMARY KEY(`id`))");
        frameworkDb.t("CREATE TABLE IF NOT EXISTS `GarminDevice` (`id` INTEGER, `deviceModel` TEXT, `deviceModelLabel` TEXT, `deviceNumber` INTEGER NOT NULL, `manufacturerId` INTEGER NOT NULL, `modelNumber` INTEGER NOT NULL, `serialNumber` TEXT, `name` TEXT, `trackerName` TEXT, `numCollars` INTEGER NOT NULL, `keepConnectionOpen` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        frameworkDb.t("CREATE TABLE IF NOT EXISTS `GlobalMapSettings` (`id` INTEGER, `mapboxStyleUrl` TEXT, `norrlandMapboxStyleUrl` TEXT, `hereCopyrights` TEXT, `hereCopyrightsUpdateTime` INTEGER, PRIMARY KEY(`id`))");
        frameworkDb.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keyed on id 42 keeps a single row when the statement runs again.
        frameworkDb.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a08d052aa412e027854343ad16edb5fd')");
      }

      @Override
      public final void b(final e1.b_2 db) {
        final f1.a_2 frameworkDb = (f1.a_2) db;
        // All three tables are dropped, but room_master_table is left in place.
        frameworkDb.t("DROP TABLE IF EXISTS `ZalvoTor`");
        frameworkDb.t("DROP TABLE IF EXISTS `GarminDevice`");
        frameworkDb.t("DROP TABLE IF EXISTS `GlobalMapSettings`");
        final List<RoomDatabase.b_2> _callbacks = EHRoomDB_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Each registered callback is only checked for null here and is not called.
            Objects.requireNonNull(EHRoomDB_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public final void c() {
        final List<RoomDatabase.b_2> _callbacks = EHRoomDB_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(EHRoomDB_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public final void d(final e1.b_2 db) {
        // The callbacks get db only after it has been stored and m(db) has run.
        EHRoomDB_Impl.this.a = db;
        EHRoomDB_Impl.this.m(db);
        final List<RoomDatabase.b_2> _callbacks = EHRoomDB_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            EHRoomDB_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public final void e() {
      }

      @Override
      public final void f(final e1.b_2 db) {
        b1.c_2.a(db);
      }

      @Override
      public final androidx.room.d_2.b_2 g(final e1.b_2 db) {
        // The expected schema for ZalvoTor: the boolean is true exactly for the columns declared
        // NOT NULL, and the int is 1 only for id, the primary-key column. The map size of 18
        // equals the column count.
        final HashMap<String, b1.e_2.a_2> _columnsZalvoTor = new HashMap<String, b1.e_2.a_2>(18);
        _columnsZalvoTor.put("id", new b1.e_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsZalvoTor.put("deviceModel", new b1.e_2.a_2("deviceModel", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("deviceId", new b1.e_2.a_2("deviceId", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("deviceNumber", new b1.e_2.a_2("deviceNumber", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("name", new b1.e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("trackColor", new b1.e_2.a_2("trackColor", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("needSubscription", new b1.e_2.a_2("needSubscription", "INTEGER", true, 0, null, 1));
        _columnsZalvoTor.put("lastUpdate", new b1.e_2.a_2("lastUpdate", "INTEGER", true, 0, null, 1));
        _columnsZalvoTor.put("isCallable", new b1.e_2.a_2("isCallable", "INTEGER", true, 0, null, 1));
        _columnsZalvoTor.put("isSMSable", new b1.e_2.a_2("isSMSable", "INTEGER", true, 0, null, 1));
        _columnsZalvoTor.put("shared", new b1.e_2.a_2("shared", "INTEGER", true, 0, null, 1));
        _columnsZalvoTor.put("teams", new b1.e_2.a_2("teams", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("type", new b1.e_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("garminUnitId", new b1.e_2.a_2("garminUnitId", "INTEGER", false, 0, null, 1));
        _columnsZalvoTor.put("garminUnitDeviceNumber", new b1.e_2.a_2("garminUnitDeviceNumber", "INTEGER", false, 0, null, 1));
        _columnsZalvoTor.put("garminUnitName", new b1.e_2.a_2("garminUnitName", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("index", new b1.e_2.a_2("index", "INTEGER", true, 0, null, 1));
        _columnsZalvoTor.put("model", new b1.e_2.a_2("model", "TEXT", false, 0, null, 1));
        final HashSet<b1.e_2.b_2> _foreignKeysZalvoTor = new HashSet<b1.e_2.b_2>(0);
        final HashSet<b1.e_2.d_2> _indicesZalvoTor = new HashSet<b1.e_2.d_2>(0);
        final b1.e_2 _infoZalvoTor = new b1.e_2("ZalvoTor", _columnsZalvoTor, _foreignKeysZalvoTor, _indicesZalvoTor);
        // The live table is read from db and compared with the expected schema. The first table
        // that differs returns a failure result with both texts, and the tables after it are not
        // checked.
        final b1.e_2 _existingZalvoTor = b1.e_2.a(db, "ZalvoTor");
        if (!_infoZalvoTor.equals(_existingZalvoTor)) {
          return new androidx.room.d_2.b_2(false, "ZalvoTor(com.application.hunting.network.model.etracks.ZalvoTor).\n"
                  + " Expected:\n" + _infoZalvoTor + "\n"
                  + " Found:\n" + _existingZalvoTor);
        }
        final HashMap<String, b1.e_2.a_2> _columnsGarminDevice = new HashMap<String, b1.e_2.a_2>(11);
        _columnsGarminDevice.put("id", new b1.e_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsGarminDevice.put("deviceModel", new b1.e_2.a_2("deviceModel", "TEXT", false, 0, null, 1));
        _columnsGarminDevice.put("deviceModelLabel", new b1.e_2.a_2("deviceModelLabel", "TEXT", false, 0, null, 1));
        _columnsGarminDevice.put("deviceNumber", new b1.e_2.a_2("deviceNumber", "INTEGER", true, 0, null, 1));
        _columnsGarminDevice.put("manufacturerId", new b1.e_2.a_2("manufacturerId", "INTEGER", true, 0, null, 1));
        _columnsGarminDevice.put("modelNumber", new b1.e_2.a_2("modelNumber", "INTEGER", true, 0, null, 1));
        _columnsGarminDevice.put("serialNumber", new b1.e_2.a_2("serialNumber", "TEXT", false, 0, null, 1));
        _columnsGarminDevice.put("name", new b1.e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsGarminDevice.put("trackerName", new b1.e_2.a_2("trackerName", "TEXT", false, 0, null, 1));
        _columnsGarminDevice.put("numCollars", new b1.e_2.a_2("numCollars", "INTEGER", true, 0, null, 1));
        _columnsGarminDevice.put("keepConnectionOpen", new b1.e_2.a_2("keepConnectionOpen", "INTEGER", true, 0, null, 1));
        final HashSet<b1.e_2.b_2> _foreignKeysGarminDevice = new HashSet<b1.e_2.b_2>(0);
        final HashSet<b1.e_2.d_2> _indicesGarminDevice = new HashSet<b1.e_2.d_2>(0);
        final b1.e_2 _infoGarminDevice = new b1.e_2("GarminDevice", _columnsGarminDevice, _foreignKeysGarminDevice, _indicesGarminDevice);
        final b1.e_2 _existingGarminDevice = b1.e_2.a(db, "GarminDevice");
        if (!_infoGarminDevice.equals(_existingGarminDevice)) {
          return new androidx.room.d_2.b_2(false, "GarminDevice(com.application.hunting.network.model.etracks.GarminDevice).\n"
                  + " Expected:\n" + _infoGarminDevice + "\n"
                  + " Found:\n" + _existingGarminDevice);
        }
        final HashMap<String, b1.e_2.a_2> _columnsGlobalMapSettings = new HashMap<String, b1.e_2.a_2>(5);
        _columnsGlobalMapSettings.put("id", new b1.e_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsGlobalMapSettings.put("mapboxStyleUrl", new b1.e_2.a_2("mapboxStyleUrl", "TEXT", false, 0, null, 1));
        _columnsGlobalMapSettings.put("norrlandMapboxStyleUrl", new b1.e_2.a_2("norrlandMapboxStyleUrl", "TEXT", false, 0, null, 1));
        _columnsGlobalMapSettings.put("hereCopyrights", new b1.e_2.a_2("hereCopyrights", "TEXT", false, 0, null, 1));
        _columnsGlobalMapSettings.put("hereCopyrightsUpdateTime", new b1.e_2.a_2("hereCopyrightsUpdateTime", "INTEGER", false, 0, null, 1));
        final HashSet<b1.e_2.b_2> _foreignKeysGlobalMapSettings = new HashSet<b1.e_2.b_2>(0);
        final HashSet<b1.e_2.d_2> _indicesGlobalMapSettings = new HashSet<b1.e_2.d_2>(0);
        final b1.e_2 _infoGlobalMapSettings = new b1.e_2("GlobalMapSettings", _columnsGlobalMapSettings, _foreignKeysGlobalMapSettings, _indicesGlobalMapSettings);
        final b1.e_2 _existingGlobalMapSettings = b1.e_2.a(db, "GlobalMapSettings");
        if (!_infoGlobalMapSettings.equals(_existingGlobalMapSettings)) {
          return new androidx.room.d_2.b_2(false, "GlobalMapSettings(com.application.hunting.network.model.map.GlobalMapSettings).\n"
                  + " Expected:\n" + _infoGlobalMapSettings + "\n"
                  + " Found:\n" + _existingGlobalMapSettings);
        }
        // Reached only when all three tables match.
        return new androidx.room.d_2.b_2(true, null);
      }
    }, "a08d052aa412e027854343ad16edb5fd", "3b9edebb8b7059bbe701ed2c5b7dca35");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The context is checked before the SQLite config is built, so a null context fails here with
    // IllegalArgumentException.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e1.c_2.b_2 _sqliteConfig = new e1.c_2.b_2(_context, _name, _openHelper, false);
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public final List g() {
    return Arrays.asList(new a1.b_2[0]);
  }

  @Override
  public final Set<Class<? extends a1.a_2>> h() {
    return new HashSet<Class<? extends a1.a_2>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    final HashMap _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(TrackerDao.class, Collections.emptyList());
    _typeConvertersMap.put(GarminDeviceDao.class, Collections.emptyList());
    _typeConvertersMap.put(GlobalMapSettingsDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // The field is checked again inside the lock because another thread may have created the DAO in
  // the meantime. This way every caller gets the same instance.
  @Override
  public final TrackerDao getZalvoTorDao() {
    if (zalvoTorDao != null) {
      return zalvoTorDao;
    } else {
      synchronized(this) {
        if(zalvoTorDao == null) {
          zalvoTorDao = new ZalvoTorDao(this);
        }
        return zalvoTorDao;
      }
    }
  }

  @Override
  public final GarminDeviceDao getGarminDeviceDao() {
    if (garminDeviceDao != null) {
      return garminDeviceDao;
    } else {
      synchronized(this) {
        if(garminDeviceDao == null) {
          garminDeviceDao = new GarminDeviceDao2(this);
        }
        return garminDeviceDao;
      }
    }
  }

  @Override
  public final GlobalMapSettingsDao getGlobalMapSettingsDao() {
    if (globalMapSettingsDao != null) {
      return globalMapSettingsDao;
    } else {
      synchronized(this) {
        if(globalMapSettingsDao == null) {
          globalMapSettingsDao = new GlobalMapSettingsDaoImpl(this);
        }
        return globalMapSettingsDao;
      }
    }
  }
}
