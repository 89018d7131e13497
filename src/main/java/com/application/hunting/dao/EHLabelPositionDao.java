/*
 * Maps EHLabelPosition objects to a four-column SQLite table for greenDAO's AbstractDao: an
 * integer key, two REAL coordinates and the owning label's id. bindValues writes an object's
 * fields into a reused statement, and the two readEntity methods build or refill objects from a
 * cursor row at a given offset. The key written back by updateKeyAfterInsert is what EHLabel
 * stores as positionId.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHLABEL_POSITION".
*/
public class EHLabelPositionDao extends AbstractDao<EHLabelPosition, Long> {

    public static final String TABLENAME = "EHLABEL_POSITION";

    /**
     * Properties of entity EHLabelPosition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal gives the cursor column at offset + ordinal. bindValues uses ordinal + 1 as
         * the bind index because SQLite parameters count from 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Latitude = new Property(1, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
        public final static Property LabelId = new Property(3, Long.class, "labelId", false, "LABEL_ID");
    };

    /**
     * Neither constructor keeps the session, and this DAO has no attachEntity override, so the
     * positions it manages get none.
     */
    public EHLabelPositionDao(DaoConfig config) {
        super(config);
    }
    
    public EHLabelPositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match Properties, the bind indexes and both readEntity methods.
        // LABEL_ID is a plain INTEGER with no foreign-key constraint.
        db.execSQL("CREATE TABLE " + constraint + "'EHLABEL_POSITION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LATITUDE' REAL," + // 1: latitude
                "'LONGITUDE' REAL," + // 2: longitude
                "'LABEL_ID' INTEGER);"); // 3: labelId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHLABEL_POSITION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHLabelPosition entity) {
        // Needed because the statement is reused; a null coordinate or label id then binds as NULL
        // rather than keeping the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(2, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
 
        Long labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindLong(4, labelId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHLabelPosition readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull first, so SQL NULL comes back as a null field rather
        // than a number.
        EHLabelPosition entity = new EHLabelPosition( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // latitude
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // labelId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHLabelPosition entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLabelId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHLabelPosition entity, long rowId) {
        // Writes the assigned rowid back; for example, rowid 5 becomes id 5, which
        // EHLabel.setPosition then copies into the label's positionId.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHLabelPosition entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
