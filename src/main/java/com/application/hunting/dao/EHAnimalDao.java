/*
 * Maps EHAnimal objects to EHANIMAL rows through greenDAO's AbstractDao, keyed by the text code.
 * bindValues writes an entity into a prepared statement, and readKey and both readEntity overloads
 * rebuild keys and entities from a cursor. Column positions 0 (code) and 1 (name) are shared by
 * the DDL, the Properties ordinals and every cursor read, so they must change together.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHANIMAL".
*/
public class EHAnimalDao extends AbstractDao<EHAnimal, String> {

    public static final String TABLENAME = "EHANIMAL";

    /**
     * Properties of entity EHAnimal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks code as the primary key, and these ordinals match the
         * cursor offsets used below.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    };

    public EHAnimalDao(DaoConfig config) {
        super(config);
    }
    
    public EHAnimalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the IF NOT EXISTS clause makes repeat calls harmless instead
        // of failing on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EHANIMAL' (" + //
                "'CODE' TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "'NAME' TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHANIMAL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHAnimal entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is stored
        // as NULL rather than any value bound earlier on this statement.
        stmt.clearBindings();
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the row, so offset + 0 is the code
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHAnimal readEntity(Cursor cursor, int offset) {
        EHAnimal entity = new EHAnimal( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHAnimal entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(EHAnimal entity, long rowId) {
        // The key is the code itself, not the SQLite rowId, so the entity's own code is returned
        // unchanged after insert.
        return entity.getCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(EHAnimal entity) {
        if(entity != null) {
            return entity.getCode();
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
