/*
 * Maps EHUserRole objects to and from the three-column EHUSER_ROLE SQLite table through greenDAO's
 * AbstractDao, keyed by _id. The bind indexes are one more than the Properties ordinals, and the
 * cursor offsets equal them. _queryEHUser_Roles finds every role with a given username, using a
 * query that is built once and then run through per-thread copies.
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
 * DAO for table "EHUSER_ROLE".
*/
public class EHUserRoleDao extends AbstractDao<EHUserRole, Long> {

    public static final String TABLENAME = "EHUSER_ROLE";

    /**
     * Properties of entity EHUserRole.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
    };

    /**
     * Created on the first call to _queryEHUser_Roles under the DAO's lock and reused for later
     * calls.
     */
    private Query<EHUserRole> eHUser_RolesQuery;

    public EHUserRoleDao(DaoConfig config) {
        super(config);
    }
    
    public EHUserRoleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike EHUSER_POSITION, this table gets no index on USERNAME, so the roles lookup scans
        // the table.
        db.execSQL("CREATE TABLE " + constraint + "'EHUSER_ROLE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'USERNAME' TEXT);"); // 2: username
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHUSER_ROLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHUserRole entity) {
        // Cleared first because null name or username values are left unbound. Otherwise a reused
        // statement would keep the values from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHUserRole readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields. The arguments must follow the id, name, username order
        // of the constructor.
        EHUserRole entity = new EHUserRole( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // username
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHUserRole entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHUserRole entity, long rowId) {
        // Copies the rowid from the insert into the entity so it can later be updated or deleted
        // by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHUserRole entity) {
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
    
    /** Internal query to resolve the "roles" to-many relationship of EHUser. */
    public List<EHUserRole> _queryEHUser_Roles(String username) {
        // The lock stops concurrent first calls from building the query twice.
        synchronized (this) {
            if (eHUser_RolesQuery == null) {
                QueryBuilder<EHUserRole> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which setParameter replaces on every
                // call.
                queryBuilder.where(Properties.Username.eq(null));
                eHUser_RolesQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy, so the parameter set next doesn't affect other
        // threads.
        Query<EHUserRole> query = eHUser_RolesQuery.forCurrentThread();
        query.setParameter(0, username);
        // No ordering is set, so the rows come back in whatever order SQLite returns them.
        return query.list();
    }

}
