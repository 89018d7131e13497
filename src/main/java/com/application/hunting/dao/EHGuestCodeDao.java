/*
 * Maps EHGuestCode objects to rows of EHGUEST_CODE for greenDAO's AbstractDao, with the columns
 * id, code and endDate in that order everywhere. attachEntity gives each attached code the session
 * through which EHGuestCode.getJoined fetches its EHGuestCodeJoined rows by GUEST_CODE_ID, and
 * through which its delete, update and refresh reach this DAO.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHGUEST_CODE".
*/
public class EHGuestCodeDao extends AbstractDao<EHGuestCode, Long> {

    public static final String TABLENAME = "EHGUEST_CODE";

    /**
     * Properties of entity EHGuestCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        /**
         * endDate is stored as a plain number in an INTEGER column; nothing here converts or
         * checks it.
         */
        public final static Property EndDate = new Property(2, Long.class, "endDate", false, "END_DATE");
    };

    /**
     * Null when the one-argument constructor is used; attached codes then throw DaoException from
     * getJoined, delete, update and refresh.
     */
    private DaoSession daoSession;

    public EHGuestCodeDao(DaoConfig config) {
        super(config);
    }
    
    public EHGuestCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the Properties order, so END_DATE is column 2 and is read at offset + 2.
        db.execSQL("CREATE TABLE " + constraint + "'EHGUEST_CODE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CODE' TEXT," + // 1: code
                "'END_DATE' INTEGER);"); // 2: endDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHGUEST_CODE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHGuestCode entity) {
        // Unbound parameters count as NULL, so clearing first makes a null code or endDate store
        // NULL instead of a value bound for an earlier code.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        Long endDate = entity.getEndDate();
        if (endDate != null) {
            // Unboxing happens only after the null check; a null endDate leaves slot 3 unbound and
            // stores NULL.
            stmt.bindLong(3, endDate);
        }
    }

    @Override
    public void attachEntity(EHGuestCode entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the superclass has attached it, which
        // getJoined needs before it can query.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start; the key is the first of them, and NULL
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHGuestCode readEntity(Cursor cursor, int offset) {
        // Example: a row holding 3, NULL and 42 at offset 0 gives a code with id 3, a null code
        // string and endDate 42, since the isNull checks keep NULL as null.
        EHGuestCode entity = new EHGuestCode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // endDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHGuestCode entity, int offset) {
        // Refills an existing code in place; the cached joined list is not touched here, so
        // resetJoined is needed for getJoined to query again.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEndDate(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHGuestCode entity, long rowId) {
        // Stores the rowid SQLite assigned so the code's id matches its row, and returns it as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHGuestCode entity) {
        // A null code yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for guest codes.
        return true;
    }
    
}
