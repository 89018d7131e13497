/*
 * Room's concrete database for the tables ZalvoTor, GarminDevice and GlobalMapSettings.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, validates and opens this
 * schema at version 7, and the helper it returns backs every query made through the base class.
 * The invalidation tracker watches the same three tables, and onOpen records the opened database
 * and starts that tracker before any open callback runs. The three DAO getters each publish their
 * instance through a volatile field.
 */
package com.application.hunting.database;

import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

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


/**
 * Each DAO is created lazily, once per database instance. Schema creation, validation and clearing
 * all cover the same three tables: ZalvoTor, GarminDevice and GlobalMapSettings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EHRoomDB_Impl extends EHRoomDB {
  // Volatile so that the lock-free first read in the getter sees a completely constructed DAO once
  // another thread has stored it.
  public volatile ZalvoTorDao zalvoTorDao;

  public volatile GarminDeviceDao2 garminDeviceDao;

  public volatile GlobalMapSettingsDaoImpl globalMapSettingsDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views; only the three
    // named tables are tracked for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ZalvoTor","GarminDevice","GlobalMapSettings");
  }

  @Override
  public final void clearAllTables() {
    // Room throws here when called on the main thread unless the builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes run in one transaction, so either all tables are emptied or none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ZalvoTor`");
      _db.execSQL("DELETE FROM `GarminDevice`");
      _db.execSQL("DELETE FROM `GlobalMapSettings`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so a failed delete still releases the transaction, rolling
      // it back when setTransactionSuccessful was not reached.
      super.endTransaction();
      // A full WAL checkpoint copies pending log pages into the main database file before VACUUM
      // rebuilds it to reclaim the freed space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 7 passed to the delegate is the schema version; RoomOpenHelper compares it with the
    // stored version to decide between create, migrate or open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        final SupportSQLiteDatabase frameworkDb = db;
        // The column list, types and NOT NULL flags here must match onValidateSchema exactly, or
        // opening an existing database reports a schema mismatch.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `ZalvoTor` (`id` INTEGER, `deviceModel` TEXT, `deviceId` TEXT, `deviceNumber` TEXT, `name` TEXT, `trackColor` TEXT, `needSubscription` INTEGER NOT NULL, `lastUpdate` INTEGER NOT NULL, `isCallable` INTEGER NOT NULL, `isSMSable` INTEGER NOT NULL, `shared` INTEGER NOT NULL, `teams` TEXT, `type` TEXT, `garminUnitId` INTEGER, `garminUnitDeviceNumber` INTEGER, `garminUnitName` TEXT, `index` INTEGER NOT NULL, `model` TEXT, PRIMARY KEY(`id`))");
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `GarminDevice` (`id` INTEGER, `deviceModel` TEXT, `deviceModelLabel` TEXT, `deviceNumber` INTEGER NOT NULL, `manufacturerId` INTEGER NOT NULL, `modelNumber` INTEGER NOT NULL, `serialNumber` TEXT, `name` TEXT, `trackerName` TEXT, `numCollars` INTEGER NOT NULL, `keepConnectionOpen` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `GlobalMapSettings` (`id` INTEGER, `mapboxStyleUrl` TEXT, `norrlandMapboxStyleUrl` TEXT, `hereCopyrights` TEXT, `hereCopyrightsUpdateTime` INTEGER, PRIMARY KEY(`id`))");
        // room_master_table stores the schema identity hash. The value written below equals the
        // first hash passed to RoomOpenHelper, which checks it when an existing database is
        // opened.
        frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a08d052aa412e027854343ad16edb5fd')");
      }

      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        final SupportSQLiteDatabase frameworkDb = db;
        frameworkDb.execSQL("DROP TABLE IF EXISTS `ZalvoTor`");
        frameworkDb.execSQL("DROP TABLE IF EXISTS `GarminDevice`");
        frameworkDb.execSQL("DROP TABLE IF EXISTS `GlobalMapSettings`");
        final List<RoomDatabase.Callback> _callbacks = EHRoomDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(EHRoomDB_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public final void onCreate(final SupportSQLiteDatabase db) {
        final List<RoomDatabase.Callback> _callbacks = EHRoomDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(EHRoomDB_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker initialised before the user
        // callbacks run, so those callbacks can already query and observe tables.
        EHRoomDB_Impl.this.mDatabase = db;
        EHRoomDB_Impl.this.internalInitInvalidationTracker(db);
        final List<RoomDatabase.Callback> _callbacks = EHRoomDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            EHRoomDB_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public final void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase db) {
        // Room's helper removes FTS sync triggers before a migration runs so they cannot fire on
        // half-migrated tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The expected schema for ZalvoTor: the boolean is true exactly for the columns declared
        // NOT NULL, and the int is 1 only for id, the primary-key column. The map size of 18
        // equals the column count.
        final HashMap<String, TableInfo.Column> _columnsZalvoTor = new HashMap<String, TableInfo.Column>(18);
        _columnsZalvoTor.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsZalvoTor.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("deviceNumber", new TableInfo.Column("deviceNumber", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("trackColor", new TableInfo.Column("trackColor", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("needSubscription", new TableInfo.Column("needSubscription", "INTEGER", true, 0, null, 1));
        _columnsZalvoTor.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0, null, 1));
        _columnsZalvoTor.put("isCallable", new TableInfo.Column("isCallable", "INTEGER", true, 0, null, 1));
        _columnsZalvoTor.put("isSMSable", new TableInfo.Column("isSMSable", "INTEGER", true, 0, null, 1));
        _columnsZalvoTor.put("shared", new TableInfo.Column("shared", "INTEGER", true, 0, null, 1));
        _columnsZalvoTor.put("teams", new TableInfo.Column("teams", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("garminUnitId", new TableInfo.Column("garminUnitId", "INTEGER", false, 0, null, 1));
        _columnsZalvoTor.put("garminUnitDeviceNumber", new TableInfo.Column("garminUnitDeviceNumber", "INTEGER", false, 0, null, 1));
        _columnsZalvoTor.put("garminUnitName", new TableInfo.Column("garminUnitName", "TEXT", false, 0, null, 1));
        _columnsZalvoTor.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        _columnsZalvoTor.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZalvoTor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZalvoTor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZalvoTor = new TableInfo("ZalvoTor", _columnsZalvoTor, _foreignKeysZalvoTor, _indicesZalvoTor);
        // TableInfo.read builds the same structure from the live database, so equals compares
        // columns, foreign keys and indices of the actual table with the expected ones.
        final TableInfo _existingZalvoTor = TableInfo.read(db, "ZalvoTor");
        // Validation stops at the first mismatching table; GarminDevice and GlobalMapSettings are
        // checked only after ZalvoTor matches. The message shows the expected and found schemas
        // for diagnosis.
        if (!_infoZalvoTor.equals(_existingZalvoTor)) {
          return new RoomOpenHelper.ValidationResult(false, "ZalvoTor(com.application.hunting.network.model.etracks.ZalvoTor).\n"
                  + " Expected:\n" + _infoZalvoTor + "\n"
                  + " Found:\n" + _existingZalvoTor);
        }
        // GarminDevice has 11 columns. Only deviceNumber, manufacturerId, modelNumber, numCollars
        // and keepConnectionOpen are NOT NULL, matching the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsGarminDevice = new HashMap<String, TableInfo.Column>(11);
        _columnsGarminDevice.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsGarminDevice.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, 1));
        _columnsGarminDevice.put("deviceModelLabel", new TableInfo.Column("deviceModelLabel", "TEXT", false, 0, null, 1));
        _columnsGarminDevice.put("deviceNumber", new TableInfo.Column("deviceNumber", "INTEGER", true, 0, null, 1));
        _columnsGarminDevice.put("manufacturerId", new TableInfo.Column("manufacturerId", "INTEGER", true, 0, null, 1));
        _columnsGarminDevice.put("modelNumber", new TableInfo.Column("modelNumber", "INTEGER", true, 0, null, 1));
        _columnsGarminDevice.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, 1));
        _columnsGarminDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsGarminDevice.put("trackerName", new TableInfo.Column("trackerName", "TEXT", false, 0, null, 1));
        _columnsGarminDevice.put("numCollars", new TableInfo.Column("numCollars", "INTEGER", true, 0, null, 1));
        _columnsGarminDevice.put("keepConnectionOpen", new TableInfo.Column("keepConnectionOpen", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGarminDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGarminDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGarminDevice = new TableInfo("GarminDevice", _columnsGarminDevice, _foreignKeysGarminDevice, _indicesGarminDevice);
        final TableInfo _existingGarminDevice = TableInfo.read(db, "GarminDevice");
        if (!_infoGarminDevice.equals(_existingGarminDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "GarminDevice(com.application.hunting.network.model.etracks.GarminDevice).\n"
                  + " Expected:\n" + _infoGarminDevice + "\n"
                  + " Found:\n" + _existingGarminDevice);
        }
        // All five GlobalMapSettings columns are nullable, and id alone carries primary-key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsGlobalMapSettings = new HashMap<String, TableInfo.Column>(5);
        _columnsGlobalMapSettings.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsGlobalMapSettings.put("mapboxStyleUrl", new TableInfo.Column("mapboxStyleUrl", "TEXT", false, 0, null, 1));
        _columnsGlobalMapSettings.put("norrlandMapboxStyleUrl", new TableInfo.Column("norrlandMapboxStyleUrl", "TEXT", false, 0, null, 1));
        _columnsGlobalMapSettings.put("hereCopyrights", new TableInfo.Column("hereCopyrights", "TEXT", false, 0, null, 1));
        _columnsGlobalMapSettings.put("hereCopyrightsUpdateTime", new TableInfo.Column("hereCopyrightsUpdateTime", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalMapSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlobalMapSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalMapSettings = new TableInfo("GlobalMapSettings", _columnsGlobalMapSettings, _foreignKeysGlobalMapSettings, _indicesGlobalMapSettings);
        final TableInfo _existingGlobalMapSettings = TableInfo.read(db, "GlobalMapSettings");
        if (!_infoGlobalMapSettings.equals(_existingGlobalMapSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "GlobalMapSettings(com.application.hunting.network.model.map.GlobalMapSettings).\n"
                  + " Expected:\n" + _infoGlobalMapSettings + "\n"
                  + " Found:\n" + _existingGlobalMapSettings);
        }
        // Reached only when all three tables matched, which lets the open proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a08d052aa412e027854343ad16edb5fd", "3b9edebb8b7059bbe701ed2c5b7dca35");
    // Building the configuration fails with IllegalArgumentException when the context is null.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The configured factory creates the real SQLite helper, with the RoomOpenHelper as its
    // callback so that create, upgrade and open events reach the delegate above.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so version changes rely on the builder's fallback
    // behaviour.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface maps to an empty list because none of them needs a type converter
    // supplied at build time.
    final HashMap _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(TrackerDao.class, Collections.emptyList());
    _typeConvertersMap.put(GarminDeviceDao.class, Collections.emptyList());
    _typeConvertersMap.put(GlobalMapSettingsDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // The return type is the TrackerDao interface, while the stored object is a ZalvoTorDao. Only
  // the first calls that find the field null take the lock, and the second null check there keeps
  // one instance per database.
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
          // The concrete GarminDeviceDao2 is returned through the GarminDeviceDao interface; the
          // locking follows the same double-check as the tracker getter.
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
          // Created with this database so that the DAO runs its queries through the open helper
          // set up in createOpenHelper.
          globalMapSettingsDao = new GlobalMapSettingsDaoImpl(this);
        }
        return globalMapSettingsDao;
      }
    }
  }
}
