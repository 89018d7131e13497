/*
 * Maps EHHuntType objects to and from the EHHUNT_TYPE SQLite table for greenDAO's AbstractDao,
 * which calls these hooks during inserts, loads and updates. Unlike the report tables, the key is
 * a caller-supplied text ID, so SQLite never generates it and the entity keeps whatever id it was
 * given. Columns sit at fixed positions, id then name, and every hook reads or binds them in that
 * order.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHHUNT_TYPE".
*/
public class EHHuntTypeDao extends AbstractDao<EHHuntType, String> {

    public static final String TABLENAME = "EHHUNT_TYPE";

    /**
     * Properties of entity EHHuntType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor position used by readKey and readEntity; the SQLite bind index
         * is one higher, so Id binds at 1 and Name at 2.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    };

    public EHHuntTypeDao(DaoConfig config) {
        super(config);
    }
    
    public EHHuntTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so an entity whose id is null cannot be inserted:
        // bindValues leaves that slot unbound and SQLite rejects the NULL.
        db.execSQL("CREATE TABLE " + constraint + "'EHHUNT_TYPE' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'NAME' TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHHUNT_TYPE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHHuntType entity) {
        // A prepared statement may be reused across entities, so clearing first keeps a null field
        // here from carrying over the value bound for the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHHuntType readEntity(Cursor cursor, int offset) {
        EHHuntType entity = new EHHuntType( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHHuntType entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(EHHuntType entity, long rowId) {
        // The key is the text id, not the SQLite rowid, so rowId is ignored and the id already on
        // the entity is returned unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(EHHuntType entity) {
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
