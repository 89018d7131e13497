/*
 * Maps EHMapLayer objects to rows of the EHMAP_LAYER table for greenDAO's AbstractDao, which
 * drives the work and calls the overrides here. Writes go through bindValues, which fills a
 * prepared statement by column position. Reads go through readKey and the two readEntity methods,
 * which take cursor columns in the same order as the Properties ordinals. After an insert,
 * updateKeyAfterInsert copies the new row id into the object, and getKey hands that id back to
 * AbstractDao for later lookups, updates and deletes.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHMAP_LAYER".
*/
public class EHMapLayerDao extends AbstractDao<EHMapLayer, Long> {

    public static final String TABLENAME = "EHMAP_LAYER";

    /**
     * Properties of entity EHMapLayer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the column '_id'. The ordinals must match the
         * CREATE TABLE column order and the cursor offsets read below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property LayerOpacity = new Property(2, Float.class, "layerOpacity", false, "LAYER_OPACITY");
    };

    public EHMapLayerDao(DaoConfig config) {
        super(config);
    }
    
    public EHMapLayerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'EHMAP_LAYER'
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EHMAP_LAYER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'LAYER_OPACITY' REAL);"); // 2: layerOpacity
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHMAP_LAYER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHMapLayer entity) {
        // The statement is reused, so it must be cleared first: a null field is simply not bound
        // and has to end up as SQL NULL rather than keep the previous entity's value. Statement
        // indexes are 1-based, one above each property ordinal.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Float layerOpacity = entity.getLayerOpacity();
        if (layerOpacity != null) {
            // The Float is widened to a double for the REAL column, and readEntity narrows it back
            // with getFloat.
            stmt.bindDouble(3, layerOpacity);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHMapLayer readEntity(Cursor cursor, int offset) {
        EHMapLayer entity = new EHMapLayer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2) // layerOpacity
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHMapLayer entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLayerOpacity(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHMapLayer entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHMapLayer entity) {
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
