/*
 * Maps EHTracker entities to and from the EHTRACKER SQLite table through greenDAO's AbstractDao,
 * keyed by the device id string. The Properties ordinals, the column order in createTable, the
 * bind indexes in bindValues and the cursor offsets in both readEntity methods all follow one
 * sixteen-column order. A column added or moved must therefore change in every one of these places
 * together. Booleans are stored as INTEGER 1 or 0, the Float interval as REAL, and a null field
 * becomes a NULL column and reads back as null.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHTRACKER".
*/
public class EHTrackerDao extends AbstractDao<EHTracker, String> {

    /**
     * The same name is also written out literally, in quotes, in createTable and dropTable, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "EHTRACKER";

    /**
     * Properties of entity EHTracker.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position: it equals the cursor offset used in
         * readEntity and is one less than the bind index used in bindValues. Only this property
         * has the primary-key flag set to true.
         */
        public final static Property DeviceId = new Property(0, String.class, "deviceId", true, "DEVICE_ID");
        public final static Property DeviceModel = new Property(1, String.class, "deviceModel", false, "DEVICE_MODEL");
        public final static Property DeviceNumber = new Property(2, String.class, "deviceNumber", false, "DEVICE_NUMBER");
        /**
         * Stored in a REAL column: bindValues writes it with bindDouble and readEntity reads it
         * back with getFloat, so the value widens to double on the way in and narrows to float on
         * the way out.
         */
        public final static Property TransmissionInterval = new Property(3, Float.class, "transmissionInterval", false, "TRANSMISSION_INTERVAL");
        /**
         * Boolean properties live in INTEGER columns as 1 or 0, with NULL kept for an unset value.
         */
        public final static Property IsTurnedOn = new Property(4, Boolean.class, "isTurnedOn", false, "IS_TURNED_ON");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property GpsSignal = new Property(6, String.class, "gpsSignal", false, "GPS_SIGNAL");
        public final static Property GpsLevel = new Property(7, Integer.class, "gpsLevel", false, "GPS_LEVEL");
        public final static Property GpsLevelColor = new Property(8, String.class, "gpsLevelColor", false, "GPS_LEVEL_COLOR");
        public final static Property GsmSignal = new Property(9, String.class, "gsmSignal", false, "GSM_SIGNAL");
        public final static Property GsmLevel = new Property(10, Integer.class, "gsmLevel", false, "GSM_LEVEL");
        public final static Property GsmLevelColor = new Property(11, String.class, "gsmLevelColor", false, "GSM_LEVEL_COLOR");
        public final static Property BarkIndicator = new Property(12, String.class, "barkIndicator", false, "BARK_INDICATOR");
        public final static Property IsVisibleForCurrentTeam = new Property(13, Boolean.class, "isVisibleForCurrentTeam", false, "IS_VISIBLE_FOR_CURRENT_TEAM");
        public final static Property IsCallable = new Property(14, Boolean.class, "isCallable", false, "IS_CALLABLE");
        public final static Property IsSMSable = new Property(15, Boolean.class, "isSMSable", false, "IS_SMSABLE");
    }


    public EHTrackerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao as well as the configuration; the other constructor
     * passes the configuration alone.
     */
    public EHTrackerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS 'EHTRACKER' (",
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only DEVICE_ID is declared NOT NULL; every other column accepts NULL, matching the
        // nullable wrapper types the entity uses.
        db.execSQL("CREATE TABLE " + constraint + "'EHTRACKER' (" + //
                "'DEVICE_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: deviceId
                "'DEVICE_MODEL' TEXT," + // 1: deviceModel
                "'DEVICE_NUMBER' TEXT," + // 2: deviceNumber
                "'TRANSMISSION_INTERVAL' REAL," + // 3: transmissionInterval
                "'IS_TURNED_ON' INTEGER," + // 4: isTurnedOn
                "'TYPE' TEXT," + // 5: type
                "'GPS_SIGNAL' TEXT," + // 6: gpsSignal
                "'GPS_LEVEL' INTEGER," + // 7: gpsLevel
                "'GPS_LEVEL_COLOR' TEXT," + // 8: gpsLevelColor
                "'GSM_SIGNAL' TEXT," + // 9: gsmSignal
                "'GSM_LEVEL' INTEGER," + // 10: gsmLevel
                "'GSM_LEVEL_COLOR' TEXT," + // 11: gsmLevelColor
                "'BARK_INDICATOR' TEXT," + // 12: barkIndicator
                "'IS_VISIBLE_FOR_CURRENT_TEAM' INTEGER," + // 13: isVisibleForCurrentTeam
                "'IS_CALLABLE' INTEGER," + // 14: isCallable
                "'IS_SMSABLE' INTEGER);"); // 15: isSMSable
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false this yields "DROP TABLE 'EHTRACKER'", which raises an SQL error if
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHTRACKER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHTracker entity) {
        // Each null field below skips its bind. Clearing first makes such a column NULL rather
        // than keeping a value bound to this statement by an earlier call.
        stmt.clearBindings();
 
        // If deviceId is null, the key column stays NULL, and SQLite rejects the row under the NOT
        // NULL primary key.
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            // SQLite bind indexes start at 1, so each index is the property ordinal plus one;
            // deviceId at ordinal 0 binds to index 1.
            stmt.bindString(1, deviceId);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(2, deviceModel);
        }
 
        String deviceNumber = entity.getDeviceNumber();
        if (deviceNumber != null) {
            stmt.bindString(3, deviceNumber);
        }
 
        Float transmissionInterval = entity.getTransmissionInterval();
        if (transmissionInterval != null) {
            // The Float is unboxed and widened to double for the REAL column.
            stmt.bindDouble(4, transmissionInterval);
        }
 
        Boolean isTurnedOn = entity.getIsTurnedOn();
        if (isTurnedOn != null) {
            // true binds 1 and false binds 0, while null binds nothing, so the three states stay
            // distinct in the table.
            stmt.bindLong(5, isTurnedOn ? 1L: 0L);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String gpsSignal = entity.getGpsSignal();
        if (gpsSignal != null) {
            stmt.bindString(7, gpsSignal);
        }
 
        Integer gpsLevel = entity.getGpsLevel();
        if (gpsLevel != null) {
            // The Integer is widened to long, which is the only integer type SQLiteStatement
            // binds.
            stmt.bindLong(8, gpsLevel);
        }
 
        String gpsLevelColor = entity.getGpsLevelColor();
        if (gpsLevelColor != null) {
            stmt.bindString(9, gpsLevelColor);
        }
 
        String gsmSignal = entity.getGsmSignal();
        if (gsmSignal != null) {
            stmt.bindString(10, gsmSignal);
        }
 
        Integer gsmLevel = entity.getGsmLevel();
        if (gsmLevel != null) {
            stmt.bindLong(11, gsmLevel);
        }
 
        String gsmLevelColor = entity.getGsmLevelColor();
        if (gsmLevelColor != null) {
            stmt.bindString(12, gsmLevelColor);
        }
 
        String barkIndicator = entity.getBarkIndicator();
        if (barkIndicator != null) {
            stmt.bindString(13, barkIndicator);
        }
 
        Boolean isVisibleForCurrentTeam = entity.getIsVisibleForCurrentTeam();
        if (isVisibleForCurrentTeam != null) {
            stmt.bindLong(14, isVisibleForCurrentTeam ? 1L: 0L);
        }
 
        Boolean isCallable = entity.getIsCallable();
        if (isCallable != null) {
            stmt.bindLong(15, isCallable ? 1L: 0L);
        }
 
        Boolean isSMSable = entity.getIsSMSable();
        if (isSMSable != null) {
            // Index 16 is the last column, IS_SMSABLE at ordinal 15, and must equal the column
            // count of createTable.
            stmt.bindLong(16, isSMSable ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public String getKey(EHTracker entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row; the key is always its
        // first column, offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHTracker readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Each isNull check maps NULL to null rather than to
        // whatever the typed getter returns for NULL.
        EHTracker entity = new EHTracker( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // deviceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceModel
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceNumber
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // transmissionInterval
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isTurnedOn
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gpsSignal
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // gpsLevel
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gpsLevelColor
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gsmSignal
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // gsmLevel
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // gsmLevelColor
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // barkIndicator
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isVisibleForCurrentTeam
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isCallable
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0 // isSMSable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHTracker entity, int offset) {
        // Overwrites every field of the given instance, the key included, so a field whose column
        // is NULL becomes null instead of keeping its old value.
        entity.setDeviceId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceModel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTransmissionInterval(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        entity.setIsTurnedOn(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGpsSignal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGpsLevel(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setGpsLevelColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGsmSignal(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGsmLevel(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setGsmLevelColor(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBarkIndicator(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsVisibleForCurrentTeam(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsCallable(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsSMSable(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(EHTracker entity, long rowId) {
        // rowId is ignored because the key is the device id text set on the entity before insert,
        // not SQLite's row id; the existing key is returned unchanged.
        return entity.getDeviceId();
    }
    
    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this table may be updated in place.
        return true;
    }
    
}
