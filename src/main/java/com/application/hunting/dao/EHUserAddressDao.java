/*
 * Maps EHUserAddress objects to rows of the EHUSER_ADDRESS table for the greenDAO AbstractDao base
 * class, keyed by the username string rather than a numeric id. Columns run username, address,
 * city, countryId, zip, and the Properties ordinals, createTable, the 1-based binds and the
 * offset-based reads must keep that order. The DaoSession passed to the two-argument constructor
 * is kept and handed to every entity the base class attaches, and after an insert the key stays
 * the username instead of the SQLite row id.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHUSER_ADDRESS".
*/
public class EHUserAddressDao extends AbstractDao<EHUserAddress, String> {

    public static final String TABLENAME = "EHUSER_ADDRESS";

    /**
     * Properties of entity EHUserAddress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key is a String, which is why the class extends AbstractDao with String as the key
         * type.
         */
        public final static Property Username = new Property(0, String.class, "username", true, "USERNAME");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        public final static Property CountryId = new Property(3, Long.class, "countryId", false, "COUNTRY_ID");
        public final static Property Zip = new Property(4, String.class, "zip", false, "ZIP");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;

    public EHUserAddressDao(DaoConfig config) {
        super(config);
    }
    
    public EHUserAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Stored here as well as passed to super so attachEntity can give it to entities.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USERNAME is NOT NULL, so inserting an entity with a null username leaves parameter 1
        // unbound and SQLite rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "'EHUSER_ADDRESS' (" + //
                "'USERNAME' TEXT PRIMARY KEY NOT NULL ," + // 0: username
                "'ADDRESS' TEXT," + // 1: address
                "'CITY' TEXT," + // 2: city
                "'COUNTRY_ID' INTEGER," + // 3: countryId
                "'ZIP' TEXT);"); // 4: zip
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHUSER_ADDRESS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHUserAddress entity) {
        // Clearing first makes null fields bind as NULL instead of keeping values from the
        // previous entity.
        stmt.clearBindings();
 
        String username = entity.getUsername();
        if (username != null) {
            // The username is bound at index 1 as a string; unlike the numeric-key tables no row
            // id is generated for it.
            stmt.bindString(1, username);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
 
        Long countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(4, countryId);
        }
 
        String zip = entity.getZip();
        if (zip != null) {
            stmt.bindString(5, zip);
        }
    }

    @Override
    public void attachEntity(EHUserAddress entity) {
        // The base class registers the entity first; afterwards the entity receives this DAO's
        // session through __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a string from the first of this entity's columns at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHUserAddress readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter so NULL columns stay null, including a missing
        // countryId.
        EHUserAddress entity = new EHUserAddress( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // username
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // city
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // countryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // zip
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHUserAddress entity, int offset) {
        // Refills an existing entity in place in the same column order as the constructor path.
        entity.setUsername(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountryId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setZip(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(EHUserAddress entity, long rowId) {
        // The key is the username the caller set, not the SQLite row id, so rowId is ignored and
        // the entity is left unchanged.
        return entity.getUsername();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(EHUserAddress entity) {
        if(entity != null) {
            // A null entity yields a null key rather than an exception.
            return entity.getUsername();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // true allows the base class to update an existing address row, found by its username.
        return true;
    }
    
}
