/*
 * Maps EHImage objects to a one-column SQLite table whose only column is the integer key, for
 * greenDAO's AbstractDao. Writes go through bindValues into a reused statement, and reads come
 * back through readKey and readEntity at a cursor offset. attachEntity hands the DAO's session to
 * each entity it manages so the entity can reach the other DAOs.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHIMAGE".
*/
public class EHImageDao extends AbstractDao<EHImage, Long> {

    public static final String TABLENAME = "EHIMAGE";

    /**
     * Properties of entity EHImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor column read at offset + 0 and, plus one, the bind index 1
         * used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    };

    /**
     * Stays null when the one-argument constructor is used, so entities attached then are passed a
     * null session.
     */
    private DaoSession daoSession;

    public EHImageDao(DaoConfig config) {
        super(config);
    }
    
    public EHImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, '_id' INTEGER PRIMARY KEY is an alias for the rowid, so a row inserted with a
        // null id gets a fresh rowid.
        db.execSQL("CREATE TABLE " + constraint + "'EHIMAGE' (" + //
                "'_id' INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHIMAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHImage entity) {
        // The statement is reused across entities, so clearing it first makes a null id go in as
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public void attachEntity(EHImage entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHImage readEntity(Cursor cursor, int offset) {
        EHImage entity = new EHImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHImage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHImage entity, long rowId) {
        // Writes the generated key back: an entity inserted with id null that SQLite stores as
        // rowid 7 leaves here with id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHImage entity) {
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
