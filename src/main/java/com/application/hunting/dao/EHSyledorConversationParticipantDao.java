/*
 * Maps EHSyledorConversationParticipant objects to rows of the EHEASYTALK_CONVERSATION_PARTICIPANT
 * table for the greenDAO AbstractDao base class, which drives bindValues on writes and readKey or
 * readEntity on reads. Columns are id, fullName, imageFilename and syledorConversationId, and
 * their order must match across the Properties ordinals, createTable, the 1-based binds and the
 * offset-based reads. The one custom query lists all participants of a conversation; it is built
 * lazily once and the same instance is reused by every caller.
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
 * DAO for table "EHEASYTALK_CONVERSATION_PARTICIPANT".
*/
public class EHSyledorConversationParticipantDao extends AbstractDao<EHSyledorConversationParticipant, Long> {

    /**
     * The same table name is also written out literally in createTable and dropTable.
     */
    public static final String TABLENAME = "EHEASYTALK_CONVERSATION_PARTICIPANT";

    /**
     * Properties of entity EHSyledorConversationParticipant.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal gives the column position; Id is the sole primary key property and the value
         * getKey returns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property FullName = new Property(1, String.class, "fullName", false, "FULL_NAME");
        public final static Property ImageFilename = new Property(2, String.class, "imageFilename", false, "IMAGE_FILENAME");
        /**
         * Foreign column with the owning conversation's id, filtered on by the participants query.
         */
        public final static Property SyledorConversationId = new Property(3, Long.class, "syledorConversationId", false, "SYLEDOR_CONVERSATION_ID");
    };

    /**
     * Lazily built query shared by all calls; stays null until the participants lookup first runs.
     */
    private Query<EHSyledorConversationParticipant> eHSyledorConversation_ParticipantsQuery;

    public EHSyledorConversationParticipantDao(DaoConfig config) {
        super(config);
    }
    
    public EHSyledorConversationParticipantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so calling this against an existing table does nothing instead
        // of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EHEASYTALK_CONVERSATION_PARTICIPANT' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'FULL_NAME' TEXT," + // 1: fullName
                "'IMAGE_FILENAME' TEXT," + // 2: imageFilename
                "'SYLEDOR_CONVERSATION_ID' INTEGER);"); // 3: syledorConversationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHEASYTALK_CONVERSATION_PARTICIPANT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHSyledorConversationParticipant entity) {
        // Without clearing, a field that is null now would keep the value bound for the previous
        // entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 corresponds to ordinal 0; leaving ID unbound for a null id lets SQLite pick
            // the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(2, fullName);
        }
 
        String imageFilename = entity.getImageFilename();
        if (imageFilename != null) {
            // A null imageFilename is stored as NULL, not as an empty string, so hasProfileImage
            // still reports no image after a round trip.
            stmt.bindString(3, imageFilename);
        }
 
        Long syledorConversationId = entity.getSyledorConversationId();
        if (syledorConversationId != null) {
            stmt.bindLong(4, syledorConversationId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, starting at offset in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHSyledorConversationParticipant readEntity(Cursor cursor, int offset) {
        // Checking isNull before each getter keeps NULL columns as null fields instead of
        // primitive values.
        EHSyledorConversationParticipant entity = new EHSyledorConversationParticipant( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fullName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageFilename
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // syledorConversationId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHSyledorConversationParticipant entity, int offset) {
        // Updates an existing entity in place in the same order as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFullName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageFilename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSyledorConversationId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHSyledorConversationParticipant entity, long rowId) {
        // Because ID is an INTEGER PRIMARY KEY, the insert's row id is the new primary key and is
        // written back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHSyledorConversationParticipant entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Allows the base class to update rows of existing entities.
        return true;
    }
    
    /** Internal query to resolve the "participants" to-many relationship of EHSyledorConversation. */
    public List<EHSyledorConversationParticipant> _queryEHSyledorConversation_Participants(Long syledorConversationId) {
        // Synchronizing on the DAO stops two threads from both building the cached query.
        synchronized (this) {
            if (eHSyledorConversation_ParticipantsQuery == null) {
                QueryBuilder<EHSyledorConversationParticipant> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; each call sets the real conversation id
                // afterwards.
                queryBuilder.where(Properties.SyledorConversationId.eq(null));
                eHSyledorConversation_ParticipantsQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy from forCurrentThread, so the parameter set next does
        // not leak into another thread's query.
        Query<EHSyledorConversationParticipant> query = eHSyledorConversation_ParticipantsQuery.forCurrentThread();
        query.setParameter(0, syledorConversationId);
        // Returns all participants whose SYLEDOR_CONVERSATION_ID matches, or an empty list.
        return query.list();
    }

}
