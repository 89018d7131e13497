/*
 * Converts EHSyledorConversation objects to and from rows of a six-column SQLite table for
 * greenDAO's AbstractDao. The column order 0 to 5 must agree across Properties, createTable,
 * bindValues (as 1-based bind indexes) and both readEntity methods; changing one without the
 * others misplaces values. When built with a DaoSession, attachEntity passes that session to each
 * entity it manages, which enables the entity's lazy participant loading and its delete, refresh
 * and update. After an insert, the SQLite row id is written back into the entity as its id.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps EHSyledorConversation to EHEASYTALK_CONVERSATION, keyed by the Long id column.
 */
public class EHSyledorConversationDao extends AbstractDao<EHSyledorConversation, Long> {

    public static final String TABLENAME = "EHEASYTALK_CONVERSATION";

    /**
     * Properties of entity EHSyledorConversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal (column position), Java type, field name, primary-key
         * flag and column name; only Id is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property FirstSenderId = new Property(1, Long.class, "firstSenderId", false, "FIRST_SENDER_ID");
        public final static Property Updated = new Property(2, Long.class, "updated", false, "UPDATED");
        public final static Property Subject = new Property(3, String.class, "subject", false, "SUBJECT");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property IsRead = new Property(5, Boolean.class, "isRead", false, "IS_READ");
    }

    /**
     * Stays null when the single-argument constructor is used; attachEntity then hands entities a
     * null session, so they remain detached.
     */
    private DaoSession daoSession;


    public EHSyledorConversationDao(DaoConfig config) {
        super(config);
    }
    
    public EHSyledorConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, creating over an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EHEASYTALK_CONVERSATION' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'FIRST_SENDER_ID' INTEGER," + // 1: firstSenderId
                "'UPDATED' INTEGER," + // 2: updated
                "'SUBJECT' TEXT," + // 3: subject
                "'TYPE' TEXT," + // 4: type
                "'IS_READ' INTEGER);"); // 5: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHEASYTALK_CONVERSATION'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, EHSyledorConversation entity) {
        // The statement may be reused, so clearing first makes a null field bind as NULL instead
        // of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long firstSenderId = entity.getFirstSenderId();
        if (firstSenderId != null) {
            stmt.bindLong(2, firstSenderId);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(3, updated);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            // Booleans are stored as 1 or 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(6, isRead ? 1L: 0L);
        }
    }

    @Override
    public void attachEntity(EHSyledorConversation entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key is read at offset + 0, matching the Id ordinal; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EHSyledorConversation readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the entity can be read from a wider cursor row
        // whose columns start further in.
        EHSyledorConversation entity = new EHSyledorConversation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // firstSenderId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // updated
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subject
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isRead
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EHSyledorConversation entity, int offset) {
        // Refills an existing instance in the same column order as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFirstSenderId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUpdated(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsRead(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    public Long updateKeyAfterInsert(EHSyledorConversation entity, long rowId) {
        // Makes the entity's id match the row SQLite created, so later update or delete calls find
        // it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EHSyledorConversation entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows of this table.
        return true;
    }
    
}
