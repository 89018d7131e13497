/*
 * Maps EHLastModifiedForUrl objects to a two-column SQLite table keyed by the URL text, for
 * greenDAO's AbstractDao. Unlike the other DAOs here, the key is a String the caller chooses
 * rather than a rowid. bindValues, readKey and updateKeyAfterInsert therefore all work with the
 * url field.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHLAST_MODIFIED_FOR_URL".
*/
public class EHLastModifiedForUrlDao extends AbstractDao<EHLastModifiedForUrl, String> {

    public static final String TABLENAME = "EHLAST_MODIFIED_FOR_URL";

    /**
     * Properties of entity EHLastModifiedForUrl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key property maps to the column URL rather than _id, so lookups by key compare URL
         * strings.
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property LastModified = new Property(1, String.class, "lastModified", false, "LAST_MODIFIED");
    };

    public EHLastModifiedForUrlDao(DaoConfig config) {
        super(config);
    }
    
    public EHLastModifiedForUrlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because the key is TEXT PRIMARY KEY NOT NULL, SQLite rejects an insert whose url is
        // null, and a second row with the same url conflicts with the first.
        db.execSQL("CREATE TABLE " + constraint + "'EHLAST_MODIFIED_FOR_URL' (" + //
                "'URL' TEXT PRIMARY KEY NOT NULL ," + // 0: url
                "'LAST_MODIFIED' TEXT);"); // 1: lastModified
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHLAST_MODIFIED_FOR_URL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHLastModifiedForUrl entity) {
        // Clears old values from the reused statement, so a null url or lastModified binds as NULL
        // rather than the previous entity's text.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindString(2, lastModified);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHLastModifiedForUrl readEntity(Cursor cursor, int offset) {
        EHLastModifiedForUrl entity = new EHLastModifiedForUrl( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // lastModified
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHLastModifiedForUrl entity, int offset) {
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLastModified(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(EHLastModifiedForUrl entity, long rowId) {
        // rowId is ignored because the key is the url the caller already set; the returned url
        // becomes the entity's key.
        return entity.getUrl();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(EHLastModifiedForUrl entity) {
        if(entity != null) {
            return entity.getUrl();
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
