/*
 * Maps EHCalendarInvitation objects to rows of an eight-column SQLite table and back through
 * greenDAO's AbstractDao, with the Long id as key. The schema methods create and drop the table.
 * bindValues and the readEntity pair convert between entity fields and statement or cursor
 * positions, and updateKeyAfterInsert stores the id SQLite assigns. The class also holds one
 * lazily built query that lists the invitations whose EVENT_ID equals a given event id. Unlike the
 * event DAO, it keeps no session reference and does not override attachEntity.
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
 * DAO for table "EHCALENDAR_INVITATION".
*/
public class EHCalendarInvitationDao extends AbstractDao<EHCalendarInvitation, Long> {

    public static final String TABLENAME = "EHCALENDAR_INVITATION";

    /**
     * Properties of entity EHCalendarInvitation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Indexes 0 to 7 are the column order shared by createTable and the cursor offsets in
         * readEntity; bind positions in bindValues are one higher. EventId is the column the event
         * query filters on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventId = new Property(1, Long.class, "eventId", false, "EVENT_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property FullName = new Property(3, String.class, "fullName", false, "FULL_NAME");
        public final static Property ImageFilename = new Property(4, String.class, "imageFilename", false, "IMAGE_FILENAME");
        public final static Property Answer = new Property(5, String.class, "answer", false, "ANSWER");
        public final static Property Comment = new Property(6, String.class, "comment", false, "COMMENT");
        public final static Property TypeSending = new Property(7, String.class, "typeSending", false, "TYPE_SENDING");
    };

    /**
     * Built on first use and reused afterwards; its creation is guarded by this object's lock.
     */
    private Query<EHCalendarInvitation> eHCalendarEvent_InvitationsQuery;

    public EHCalendarInvitationDao(DaoConfig config) {
        super(config);
    }
    
    public EHCalendarInvitationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases the rowid, so an invitation inserted without an id gets
        // one from SQLite. EVENT_ID has no foreign-key constraint, so rows are linked to events
        // only by matching values.
        db.execSQL("CREATE TABLE " + constraint + "'EHCALENDAR_INVITATION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'EVENT_ID' INTEGER," + // 1: eventId
                "'USER_ID' INTEGER," + // 2: userId
                "'FULL_NAME' TEXT," + // 3: fullName
                "'IMAGE_FILENAME' TEXT," + // 4: imageFilename
                "'ANSWER' TEXT," + // 5: answer
                "'COMMENT' TEXT," + // 6: comment
                "'TYPE_SENDING' TEXT);"); // 7: typeSending
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHCALENDAR_INVITATION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHCalendarInvitation entity) {
        // Resets every parameter to NULL so that a null field of this entity does not keep the
        // value bound for the previous one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(4, fullName);
        }
 
        String imageFilename = entity.getImageFilename();
        if (imageFilename != null) {
            stmt.bindString(5, imageFilename);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            // answer and typeSending are written as the raw strings the entity holds, not as enum
            // constants.
            stmt.bindString(6, answer);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(7, comment);
        }
 
        String typeSending = entity.getTypeSending();
        if (typeSending != null) {
            stmt.bindString(8, typeSending);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHCalendarInvitation readEntity(Cursor cursor, int offset) {
        // Arguments follow the eight-argument constructor's order; each isNull check keeps a SQL
        // NULL as a Java null.
        EHCalendarInvitation entity = new EHCalendarInvitation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fullName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageFilename
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // answer
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // comment
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // typeSending
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHCalendarInvitation entity, int offset) {
        // Overwrites every field of the given instance, including id, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFullName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageFilename(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnswer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setComment(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTypeSending(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHCalendarInvitation entity, long rowId) {
        // Copies the key SQLite assigned into the entity; for example, rowId 40 sets id to 40.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHCalendarInvitation entity) {
        // A null entity gives a null key.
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
    
    /** Internal query to resolve the "invitations" to-many relationship of EHCalendarEvent. */
    public List<EHCalendarInvitation> _queryEHCalendarEvent_Invitations(Long eventId) {
        // Locking only around creation stops two threads from building the query at once. Later
        // calls find the field set and skip building.
        synchronized (this) {
            if (eHCalendarEvent_InvitationsQuery == null) {
                QueryBuilder<EHCalendarInvitation> queryBuilder = queryBuilder();
                // eq(null) is a placeholder that becomes parameter 0 of the built query and is
                // replaced on each call below.
                queryBuilder.where(Properties.EventId.eq(null));
                eHCalendarEvent_InvitationsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns the calling thread's own instance, so setting the parameter
        // here does not change what another thread runs.
        Query<EHCalendarInvitation> query = eHCalendarEvent_InvitationsQuery.forCurrentThread();
        // A null eventId tests EVENT_ID = NULL, which is never true in SQL, so the result is an
        // empty list.
        query.setParameter(0, eventId);
        // Runs the query now and returns the matching invitations.
        return query.list();
    }

}
