/*
 * Maps EHGuestCodeJoined objects to rows of EHGUEST_CODE_JOINED, with the columns id, fullName and
 * guestCodeId, for greenDAO's AbstractDao. It also answers EHGuestCode.getJoined:
 * _queryEHGuestCode_Joined builds one parameterized query on GUEST_CODE_ID the first time it is
 * needed and keeps it in a field. On every call it runs a copy of that query tied to the calling
 * thread, using the given guest code id.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "EHGUEST_CODE_JOINED".
*/
public class EHGuestCodeJoinedDao extends AbstractDao<EHGuestCodeJoined, Long> {

    public static final String TABLENAME = "EHGUEST_CODE_JOINED";

    /**
     * Properties of entity EHGuestCodeJoined.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FullName = new Property(1, String.class, "fullName", false, "FULL_NAME");
        public final static Property GuestCodeId = new Property(2, Long.class, "guestCodeId", false, "GUEST_CODE_ID");
    };

    /**
     * Built lazily on the first call to _queryEHGuestCode_Joined and then reused; reads and writes
     * of it happen while synchronized on this DAO, so concurrent first calls build it only once.
     */
    private Query<EHGuestCodeJoined> eHGuestCode_JoinedQuery;

    public EHGuestCodeJoinedDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed only to the superclass; this class keeps no copy of it.
     */
    public EHGuestCodeJoinedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the Properties order, so GUEST_CODE_ID is column 2, the one the relation
        // query filters on.
        db.execSQL("CREATE TABLE " + constraint + "'EHGUEST_CODE_JOINED' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FULL_NAME' TEXT," + // 1: fullName
                "'GUEST_CODE_ID' INTEGER);"); // 2: guestCodeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHGUEST_CODE_JOINED'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHGuestCodeJoined entity) {
        // Unbound parameters count as NULL, so clearing first makes a null fullName or guestCodeId
        // store NULL instead of a value bound for an earlier row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(2, fullName);
        }
 
        Long guestCodeId = entity.getGuestCodeId();
        if (guestCodeId != null) {
            // A row with no guestCodeId stores NULL, which the equality filter in
            // _queryEHGuestCode_Joined never matches.
            stmt.bindLong(3, guestCodeId);
        }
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
    public EHGuestCodeJoined readEntity(Cursor cursor, int offset) {
        // isNull is checked first because getLong returns 0 for NULL, which would turn a missing
        // guestCodeId into 0.
        EHGuestCodeJoined entity = new EHGuestCodeJoined( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fullName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // guestCodeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHGuestCodeJoined entity, int offset) {
        // Refills an existing row object in place, setting fields to null where the row holds
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFullName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGuestCodeId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHGuestCodeJoined entity, long rowId) {
        // Stores the rowid SQLite assigned so the entity's id matches its row, and returns it as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHGuestCodeJoined entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for these rows.
        return true;
    }
    
    /** Internal query to resolve the "joined" to-many relationship of EHGuestCode. */
    public List<EHGuestCodeJoined> _queryEHGuestCode_Joined(Long guestCodeId) {
        // The lock covers only the check and the build; the shared query is used outside it, and
        // forCurrentThread below keeps each thread's parameters apart.
        synchronized (this) {
            if (eHGuestCode_JoinedQuery == null) {
                QueryBuilder<EHGuestCodeJoined> queryBuilder = queryBuilder();
                // The null given to eq only reserves parameter 0; the real value is set on each
                // call by setParameter.
                queryBuilder.where(Properties.GuestCodeId.eq(null));
                eHGuestCode_JoinedQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance for the calling thread, so setting its parameter
        // does not change a query that another thread is running.
        Query<EHGuestCodeJoined> query = eHGuestCode_JoinedQuery.forCurrentThread();
        // Example: guestCodeId 5 fills parameter 0, so the query selects rows whose GUEST_CODE_ID
        // is 5, and that list is what EHGuestCode.getJoined stores.
        query.setParameter(0, guestCodeId);
        // list loads every matching row into memory at once.
        return query.list();
    }

}
