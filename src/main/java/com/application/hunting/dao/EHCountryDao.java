/*
 * Maps EHCountry objects to the two-column EHCOUNTRY table on top of greenDAO's AbstractDao:
 * bindValues writes id and name into a prepared statement, readKey and the readEntity pair read
 * them back from a cursor row, and updateKeyAfterInsert stores the generated row id. The column
 * order is id then name everywhere, from the Properties ordinals to the bind indexes and cursor
 * offsets. No session is kept and entities are not attached to one.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHCOUNTRY".
*/
public class EHCountryDao extends AbstractDao<EHCountry, Long> {

    public static final String TABLENAME = "EHCOUNTRY";

    /**
     * Properties of entity EHCountry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means name binds at index 2 and is read at cursor offset plus 1.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    };

    public EHCountryDao(DaoConfig config) {
        super(config);
    }
    
    public EHCountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false this fails on an existing table, as plain CREATE TABLE does in
        // SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'EHCOUNTRY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHCOUNTRY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHCountry entity) {
        // After clearBindings a null name binds as NULL instead of a name bound for an earlier
        // country.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHCountry readEntity(Cursor cursor, int offset) {
        // With offset 2, id is read from column 2 and name from column 3; NULL columns become null
        // fields.
        EHCountry entity = new EHCountry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHCountry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHCountry entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so SQLite's row id for the insert becomes the country's
        // id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHCountry entity) {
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
