/*
 * Maps EHSyledorConversationItemReader objects to rows of the EHEASYTALK_CONVERSATION_ITEM_READER
 * table for the greenDAO AbstractDao base class, which calls bindValues when writing and readKey
 * or readEntity when reading a cursor. The column order is id, userId, fullName,
 * syledorConversationItemId, and createTable, the 1-based bindValues indexes and the offset-based
 * readEntity positions must all agree with the Properties ordinals. One custom query lists the
 * readers of a conversation item by syledorConversationItemId; it is built once and the cached
 * instance is shared between threads.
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
 * DAO for table "EHEASYTALK_CONVERSATION_ITEM_READER".
*/
public class EHSyledorConversationItemReaderDao extends AbstractDao<EHSyledorConversationItemReader, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "EHEASYTALK_CONVERSATION_ITEM_READER";

    /**
     * Properties of entity EHSyledorConversationItemReader.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position in the table and cursor; Id is the only
         * property flagged as primary key, which is the value getKey and readKey deal with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property FullName = new Property(2, String.class, "fullName", false, "FULL_NAME");
        /**
         * Holds the owning conversation item's id; the readers query filters on this column.
         */
        public final static Property SyledorConversationItemId = new Property(3, Long.class, "syledorConversationItemId", false, "SYLEDOR_CONVERSATION_ITEM_ID");
    };

    /**
     * Cached query, null until the first call of _queryEHSyledorConversationItem_Readers builds it
     * under synchronized(this).
     */
    private Query<EHSyledorConversationItemReader> eHSyledorConversationItem_ReadersQuery;

    public EHSyledorConversationItemReaderDao(DaoConfig config) {
        super(config);
    }
    
    public EHSyledorConversationItemReaderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the statement becomes a no-op when the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EHEASYTALK_CONVERSATION_ITEM_READER' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_ID' INTEGER," + // 1: userId
                "'FULL_NAME' TEXT," + // 2: fullName
                "'SYLEDOR_CONVERSATION_ITEM_ID' INTEGER);"); // 3: syledorConversationItemId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHEASYTALK_CONVERSATION_ITEM_READER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHSyledorConversationItemReader entity) {
        // Clears the previous bindings so a null field leaves its parameter as SQL NULL rather
        // than keeping the value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so ordinal 0 binds at index 1; a null id leaves ID
            // unbound, and SQLite then assigns a row id because ID is an INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(3, fullName);
        }
 
        Long syledorConversationItemId = entity.getSyledorConversationItemId();
        if (syledorConversationItemId != null) {
            stmt.bindLong(4, syledorConversationItemId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code works when
        // they follow other columns in a joined result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHSyledorConversationItemReader readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so a NULL column stays null in the entity
        // instead of becoming a primitive value through getLong or getString.
        EHSyledorConversationItemReader entity = new EHSyledorConversationItemReader( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fullName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // syledorConversationItemId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHSyledorConversationItemReader entity, int offset) {
        // Refills an existing entity in place, using the same column positions as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFullName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSyledorConversationItemId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHSyledorConversationItemReader entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY and therefore the SQLite row id, so the row id returned by
        // the insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHSyledorConversationItemReader entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // true lets the base class write changes to an existing entity back with an update.
        return true;
    }
    
    /** Internal query to resolve the "readers" to-many relationship of EHSyledorConversationItem. */
    public List<EHSyledorConversationItemReader> _queryEHSyledorConversationItem_Readers(Long syledorConversationItemId) {
        // The lock makes sure only one thread builds and stores the shared query.
        synchronized (this) {
            if (eHSyledorConversationItem_ReadersQuery == null) {
                QueryBuilder<EHSyledorConversationItemReader> queryBuilder = queryBuilder();
                // The null is only a placeholder for parameter 0; the actual id is set on each
                // call below.
                queryBuilder.where(Properties.SyledorConversationItemId.eq(null));
                eHSyledorConversationItem_ReadersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own instance, so setting the parameter
        // here does not change it for other threads using the cached query.
        Query<EHSyledorConversationItemReader> query = eHSyledorConversationItem_ReadersQuery.forCurrentThread();
        query.setParameter(0, syledorConversationItemId);
        // Runs the query and returns every matching reader; an empty list when none match.
        return query.list();
    }

}
