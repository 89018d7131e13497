/*
 * Maps EHSyledorConversationItem objects to the fourteen-column EHEASYTALK_CONVERSATION_ITEM table
 * through greenDAO's AbstractDao. bindValues writes an entity into a prepared statement, and the
 * readEntity methods build or refill one from a cursor. Ordinal, SQL column order, bind index
 * (ordinal + 1) and cursor column (offset + ordinal) must stay aligned. The Boolean showProfile is
 * stored as an INTEGER 1 or 0. A DAO built with a session passes it to each entity it attaches.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHEASYTALK_CONVERSATION_ITEM".
*/
public class EHSyledorConversationItemDao extends AbstractDao<EHSyledorConversationItem, Long> {

    public static final String TABLENAME = "EHEASYTALK_CONVERSATION_ITEM";

    /**
     * Properties of entity EHSyledorConversationItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Here the key column is named 'ID', not '_id' as in the other tables, so raw queries on
         * this table must use that name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property ConversationId = new Property(1, Long.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property SenderId = new Property(2, Long.class, "senderId", false, "SENDER_ID");
        public final static Property SenderName = new Property(3, String.class, "senderName", false, "SENDER_NAME");
        public final static Property Subject = new Property(4, String.class, "subject", false, "SUBJECT");
        public final static Property Text = new Property(5, String.class, "text", false, "TEXT");
        public final static Property AnotherRead = new Property(6, String.class, "anotherRead", false, "ANOTHER_READ");
        public final static Property Filenames = new Property(7, String.class, "filenames", false, "FILENAMES");
        public final static Property Contacts = new Property(8, String.class, "contacts", false, "CONTACTS");
        public final static Property SenderPhoto = new Property(9, String.class, "senderPhoto", false, "SENDER_PHOTO");
        /**
         * Declared Boolean but stored in an INTEGER column, so the conversion happens in
         * bindValues and readEntity.
         */
        public final static Property ShowProfile = new Property(10, Boolean.class, "showProfile", false, "SHOW_PROFILE");
        public final static Property Created = new Property(11, Long.class, "created", false, "CREATED");
        public final static Property CountParticipants = new Property(12, Long.class, "countParticipants", false, "COUNT_PARTICIPANTS");
        public final static Property Updated = new Property(13, Long.class, "updated", false, "UPDATED");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity hands null to each entity.
     */
    private DaoSession daoSession;

    public EHSyledorConversationItemDao(DaoConfig config) {
        super(config);
    }
    
    public EHSyledorConversationItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // 'ID' is INTEGER PRIMARY KEY and so aliases the SQLite rowid. SHOW_PROFILE is INTEGER
        // because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "'EHEASYTALK_CONVERSATION_ITEM' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'CONVERSATION_ID' INTEGER," + // 1: conversationId
                "'SENDER_ID' INTEGER," + // 2: senderId
                "'SENDER_NAME' TEXT," + // 3: senderName
                "'SUBJECT' TEXT," + // 4: subject
                "'TEXT' TEXT," + // 5: text
                "'ANOTHER_READ' TEXT," + // 6: anotherRead
                "'FILENAMES' TEXT," + // 7: filenames
                "'CONTACTS' TEXT," + // 8: contacts
                "'SENDER_PHOTO' TEXT," + // 9: senderPhoto
                "'SHOW_PROFILE' INTEGER," + // 10: showProfile
                "'CREATED' INTEGER," + // 11: created
                "'COUNT_PARTICIPANTS' INTEGER," + // 12: countParticipants
                "'UPDATED' INTEGER);"); // 13: updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHEASYTALK_CONVERSATION_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHSyledorConversationItem entity) {
        // Clearing first makes each null field bind as NULL instead of keeping the value bound for
        // the previous entity.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one more than the ordinal: id (ordinal 0) binds at index 1,
        // and updated (ordinal 13) binds at index 14.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindLong(2, conversationId);
        }
 
        Long senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(3, senderId);
        }
 
        String senderName = entity.getSenderName();
        if (senderName != null) {
            stmt.bindString(4, senderName);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(5, subject);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
 
        String anotherRead = entity.getAnotherRead();
        if (anotherRead != null) {
            stmt.bindString(7, anotherRead);
        }
 
        String filenames = entity.getFilenames();
        if (filenames != null) {
            stmt.bindString(8, filenames);
        }
 
        String contacts = entity.getContacts();
        if (contacts != null) {
            stmt.bindString(9, contacts);
        }
 
        String senderPhoto = entity.getSenderPhoto();
        if (senderPhoto != null) {
            stmt.bindString(10, senderPhoto);
        }
 
        Boolean showProfile = entity.getShowProfile();
        if (showProfile != null) {
            // true is written as 1 and false as 0; a null showProfile is left unbound and stored
            // as NULL.
            stmt.bindLong(11, showProfile ? 1L: 0L);
        }
 
        Long created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(12, created);
        }
 
        Long countParticipants = entity.getCountParticipants();
        if (countParticipants != null) {
            stmt.bindLong(13, countParticipants);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(14, updated);
        }
    }

    @Override
    public void attachEntity(EHSyledorConversationItem entity) {
        // The base attach runs before the session is handed to the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns. A NULL 'ID' gives a null key rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHSyledorConversationItem readEntity(Cursor cursor, int offset) {
        // The offset shifts every read, so with offset 4, updated comes from column 17.
        // showProfile is read as a short and compared with 0, so any nonzero value, such as 1 or
        // 2, becomes true, while NULL stays null.
        EHSyledorConversationItem entity = new EHSyledorConversationItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // conversationId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // senderId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // senderName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subject
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // text
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // anotherRead
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // filenames
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contacts
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // senderPhoto
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // showProfile
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // created
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // countParticipants
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // updated
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHSyledorConversationItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSenderId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSenderName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubject(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAnotherRead(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFilenames(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContacts(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSenderPhoto(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Same conversion as the constructor path: a nonzero stored value gives true, 0 gives
        // false and NULL gives null.
        entity.setShowProfile(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setCreated(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setCountParticipants(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setUpdated(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHSyledorConversationItem entity, long rowId) {
        // rowId is the id SQLite assigned. Since 'ID' aliases the rowid, an insert returning rowId
        // 15 leaves the entity with id 15.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHSyledorConversationItem entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true fits an entity with setters, which the refilling readEntity relies on.
        return true;
    }
    
}
