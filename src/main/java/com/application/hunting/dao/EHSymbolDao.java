/*
 * Maps EHSymbol objects to rows of the EHSYMBOL table for the greenDAO AbstractDao base class,
 * which calls bindValues on writes and readKey or readEntity on reads. The eight columns run id,
 * teamId, type, name, description, imageFilename, latitude, longitude, and the Properties
 * ordinals, createTable, the 1-based binds and the offset-based reads must keep that order. There
 * are no custom queries and no cached state beyond what the base class holds.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHSYMBOL".
*/
public class EHSymbolDao extends AbstractDao<EHSymbol, Long> {

    public static final String TABLENAME = "EHSYMBOL";

    /**
     * Properties of entity EHSymbol.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Unlike the other tables here the key column is named _id; queries should use
         * Properties.Id rather than the literal name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The table has no NOT NULL on TEAM_ID, so the requirement for a team is enforced only by
         * EHSymbol.verify before saving.
         */
        public final static Property TeamId = new Property(1, Long.class, "teamId", false, "TEAM_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property ImageFilename = new Property(5, String.class, "imageFilename", false, "IMAGE_FILENAME");
        /**
         * Coordinates are REAL columns, bound and read as doubles; a missing coordinate stays NULL
         * rather than 0.
         */
        public final static Property Latitude = new Property(6, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(7, Double.class, "longitude", false, "LONGITUDE");
    };

    public EHSymbolDao(DaoConfig config) {
        super(config);
    }
    
    public EHSymbolDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true makes the create skip an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so it is the SQLite row id and is assigned on insert when
        // left unbound.
        db.execSQL("CREATE TABLE " + constraint + "'EHSYMBOL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TEAM_ID' INTEGER," + // 1: teamId
                "'TYPE' TEXT," + // 2: type
                "'NAME' TEXT," + // 3: name
                "'DESCRIPTION' TEXT," + // 4: description
                "'IMAGE_FILENAME' TEXT," + // 5: imageFilename
                "'LATITUDE' REAL," + // 6: latitude
                "'LONGITUDE' REAL);"); // 7: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // true adds IF EXISTS so dropping a missing table does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHSYMBOL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHSymbol entity) {
        // Clearing first keeps fields that are null now from inheriting values bound for an
        // earlier entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are the ordinal plus one, so id goes to 1 and longitude to 8.
            stmt.bindLong(1, id);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(2, teamId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String imageFilename = entity.getImageFilename();
        if (imageFilename != null) {
            stmt.bindString(6, imageFilename);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            // bindDouble matches the REAL column type used for latitude and longitude.
            stmt.bindDouble(7, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(8, longitude);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHSymbol readEntity(Cursor cursor, int offset) {
        // isNull is tested before each getter so NULL columns, including missing coordinates, stay
        // null in the entity.
        EHSymbol entity = new EHSymbol( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageFilename
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // latitude
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7) // longitude
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHSymbol entity, int offset) {
        // Refills an existing entity in place, column for column in the constructor's order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageFilename(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHSymbol entity, long rowId) {
        // The row id of the insert is the _id value, so it becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHSymbol entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // true allows updates to rows of existing symbols.
        return true;
    }
    
}
