/*
 * Maps EHDogPosition objects to rows of the EHDOG_POSITION SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id in column _id. Properties fixes each field's column index and
 * name, createTable and dropTable manage the schema, and bindValues, readKey and the two
 * readEntity methods convert between entity fields and statement or cursor positions. Every one of
 * these methods relies on the same 18-column order, so a new field must be added at the same
 * position in Properties, the CREATE statement, the binding indexes, the cursor offsets and the
 * entity's full constructor. The entity's in-memory path is never written or read.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "EHDOG_POSITION".
 */
public class EHDogPositionDao extends AbstractDao<EHDogPosition, Long> {

    /**
     * Bare table name; the SQL below quotes the name separately where it needs to.
     */
    public static final String TABLENAME = "EHDOG_POSITION";

    /**
     * Properties of entity EHDogPosition.Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position in a row, and SQL binding uses that
         * number plus one; Id is the only primary key column and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DogId = new Property(2, Long.class, "dogId", false, "DOG_ID");
        public final static Property DogName = new Property(3, String.class, "dogName", false, "DOG_NAME");
        public final static Property TrackerId = new Property(4, Long.class, "trackerId", false, "TRACKER_ID");
        public final static Property TrackColor = new Property(5, String.class, "trackColor", false, "TRACK_COLOR");
        public final static Property Battery = new Property(6, Integer.class, "battery", false, "BATTERY");
        public final static Property Degrees = new Property(7, Float.class, "degrees", false, "DEGREES");
        public final static Property Speed = new Property(8, Float.class, "speed", false, "SPEED");
        public final static Property Updated = new Property(9, Long.class, "updated", false, "UPDATED");
        public final static Property Modified = new Property(10, Boolean.class, "modified", false, "MODIFIED");
        public final static Property Latitude = new Property(11, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(12, Double.class, "longitude", false, "LONGITUDE");
        public final static Property BarksPerMinute = new Property(13, Integer.class, "barksPerMinute", false, "BARKS_PER_MINUTE");
        public final static Property BarksPerMinuteDisplayValue = new Property(14, String.class, "barksPerMinuteDisplayValue", false, "BARKS_PER_MINUTE_DISPLAY_VALUE");
        public final static Property BarkLevel = new Property(15, String.class, "barkLevel", false, "BARK_LEVEL");
        public final static Property BarkStatus = new Property(16, String.class, "barkStatus", false, "BARK_STATUS");
        /**
         * Highest ordinal, so rows have 18 columns and the last bind index is 18.
         */
        public final static Property Sent = new Property(17, Boolean.class, "sent", false, "SENT");
    }

    /**
     * Builds the DAO from configuration alone, without a session.
     */
    public EHDogPositionDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as above, also handing the DaoSession to AbstractDao.
     */
    public EHDogPositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same optional clause is put before the table and each index, so a true flag makes
        // the whole call harmless on a database that already has them.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Booleans are stored as INTEGER and floats as REAL; declaring _id as INTEGER PRIMARY KEY
        // makes it SQLite's row id, so a row inserted with a NULL id gets a new number.
        db.execSQL("CREATE TABLE " + constraint + "'EHDOG_POSITION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'DEVICE_ID' TEXT," + // 1: deviceId
                "'DOG_ID' INTEGER," + // 2: dogId
                "'DOG_NAME' TEXT," + // 3: dogName
                "'TRACKER_ID' INTEGER," + // 4: trackerId
                "'TRACK_COLOR' TEXT," + // 5: trackColor
                "'BATTERY' INTEGER," + // 6: battery
                "'DEGREES' REAL," + // 7: degrees
                "'SPEED' REAL," + // 8: speed
                "'UPDATED' INTEGER," + // 9: updated
                "'MODIFIED' INTEGER," + // 10: modified
                "'LATITUDE' REAL," + // 11: latitude
                "'LONGITUDE' REAL," + // 12: longitude
                "'BARKS_PER_MINUTE' INTEGER," + // 13: barksPerMinute
                "'BARKS_PER_MINUTE_DISPLAY_VALUE' TEXT," + // 14: barksPerMinuteDisplayValue
                "'BARK_LEVEL' TEXT," + // 15: barkLevel
                "'BARK_STATUS' TEXT," + // 16: barkStatus
                "'SENT' INTEGER);"); // 17: sent
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_EHDOG_POSITION_DEVICE_ID ON EHDOG_POSITION (DEVICE_ID);");
        // Indexes cover the columns that rows are likely filtered or ordered by: dog, tracker and
        // update time, alongside the device index above.
        db.execSQL("CREATE INDEX " + constraint + "IDX_EHDOG_POSITION_DOG_ID ON EHDOG_POSITION (DOG_ID);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_EHDOG_POSITION_TRACKER_ID ON EHDOG_POSITION (TRACKER_ID);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_EHDOG_POSITION_UPDATED ON EHDOG_POSITION (UPDATED);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false this throws when the table is missing; its indexes are dropped
        // together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHDOG_POSITION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHDogPosition entity) {
        // The statement is reused across entities, and null fields are skipped below rather than
        // bound, so clearing first makes every skipped parameter NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so on insert SQLite picks the row id and
        // updateKeyAfterInsert copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        Long dogId = entity.getDogId();
        if (dogId != null) {
            stmt.bindLong(3, dogId);
        }

        String dogName = entity.getDogName();
        if (dogName != null) {
            stmt.bindString(4, dogName);
        }

        Long trackerId = entity.getTrackerId();
        if (trackerId != null) {
            stmt.bindLong(5, trackerId);
        }

        String trackColor = entity.getTrackColor();
        if (trackColor != null) {
            stmt.bindString(6, trackColor);
        }

        Integer battery = entity.getBattery();
        if (battery != null) {
            stmt.bindLong(7, battery);
        }

        Float degrees = entity.getDegrees();
        if (degrees != null) {
            // Float values are widened to double for binding, and readEntity narrows them again
            // with getFloat.
            stmt.bindDouble(8, degrees);
        }

        Float speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindDouble(9, speed);
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(10, updated);
        }

        Boolean modified = entity.getModified();
        if (modified != null) {
            // Boolean true binds as 1 and false as 0, and readEntity turns any nonzero value back
            // into true.
            stmt.bindLong(11, modified ? 1l : 0l);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(12, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(13, longitude);
        }

        Integer barksPerMinute = entity.getBarksPerMinute();
        if (barksPerMinute != null) {
            stmt.bindLong(14, barksPerMinute);
        }

        String barksPerMinuteDisplayValue = entity.getBarksPerMinuteDisplayValue();
        if (barksPerMinuteDisplayValue != null) {
            stmt.bindString(15, barksPerMinuteDisplayValue);
        }

        String barkLevel = entity.getBarkLevel();
        if (barkLevel != null) {
            stmt.bindString(16, barkLevel);
        }

        String barkStatus = entity.getBarkStatus();
        if (barkStatus != null) {
            stmt.bindString(17, barkStatus);
        }

        Boolean sent = entity.getSent();
        if (sent != null) {
            // Bind index 18 is Sent's ordinal 17 plus one, the last of the 18 parameters.
            stmt.bindLong(18, sent ? 1l : 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(EHDogPosition entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, read at offset so the entity can start partway
        // through a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // Lets AbstractDao issue updates for existing rows, matched by _id.
        return true;
    }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHDogPosition entity, long rowId) {
        // Stores the row id SQLite assigned into the entity, so an entity inserted with a null id
        // can then be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public EHDogPosition readEntity(Cursor cursor, int offset) {
        // Reads 18 consecutive columns starting at offset and passes them positionally to the
        // entity's full constructor, each NULL column becoming a null field; the boolean columns
        // become true for any nonzero value, for example 1 gives true and 0 gives false.
        EHDogPosition entity = new EHDogPosition( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // dogId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dogName
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // trackerId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // trackColor
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // battery
                cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // degrees
                cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // speed
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // updated
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // modified
                cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // latitude
                cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // longitude
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // barksPerMinute
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // barksPerMinuteDisplayValue
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // barkLevel
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // barkStatus
                cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0 // sent
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHDogPosition entity, int offset) {
        // Refills an existing entity column by column in the same order as the constructor above;
        // the in-memory path is not touched, so a path it already holds is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDogId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDogName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTrackerId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTrackColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBattery(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDegrees(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setSpeed(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setUpdated(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        // NULL stays null here instead of becoming false, which keeps the flag's three states.
        entity.setModified(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setLatitude(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setLongitude(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setBarksPerMinute(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setBarksPerMinuteDisplayValue(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBarkLevel(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBarkStatus(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Last column, offset plus 17, read the same way as modified.
        entity.setSent(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
    }
}
