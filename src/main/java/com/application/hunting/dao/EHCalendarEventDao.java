/*
 * Maps EHCalendarEvent objects to rows of a nine-column SQLite table and back, as a greenDAO
 * AbstractDao keyed by a Long id. The static createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement, and the two readEntity forms build or
 * refill an entity from a cursor row. All of them depend on one fixed column order, the indexes in
 * Properties, so a column added or moved must change every method at the same position. When the
 * DAO is built with a session, attachEntity passes that session to each entity the base class
 * attaches.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHCALENDAR_EVENT".
*/
public class EHCalendarEventDao extends AbstractDao<EHCalendarEvent, Long> {

    public static final String TABLENAME = "EHCALENDAR_EVENT";

    /**
     * Properties of entity EHCalendarEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column index. It equals the cursor offset used in
         * readEntity and is one less than the bind position in bindValues: Id is 0 there and 1
         * here. Only Id is marked as the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeamId = new Property(1, Long.class, "teamId", false, "TEAM_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Misc = new Property(3, String.class, "misc", false, "MISC");
        public final static Property Start = new Property(4, Long.class, "start", false, "START");
        public final static Property End = new Property(5, Long.class, "end", false, "END");
        public final static Property OsaDate = new Property(6, Long.class, "osaDate", false, "OSA_DATE");
        public final static Property Rem2Date = new Property(7, Long.class, "rem2Date", false, "REM2_DATE");
        public final static Property SmsMessage = new Property(8, String.class, "smsMessage", false, "SMS_MESSAGE");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null.
     */
    private DaoSession daoSession;

    public EHCalendarEventDao(DaoConfig config) {
        super(config);
    }
    
    public EHCalendarEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions used by bindValues and readEntity. '_id' INTEGER
        // PRIMARY KEY makes id an alias of the SQLite rowid, so a row inserted with a null id gets
        // a key assigned, and updateKeyAfterInsert copies that key back. With ifNotExists true the
        // statement does nothing when the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "'EHCALENDAR_EVENT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TEAM_ID' INTEGER," + // 1: teamId
                "'TITLE' TEXT," + // 2: title
                "'MISC' TEXT," + // 3: misc
                "'START' INTEGER," + // 4: start
                "'END' INTEGER," + // 5: end
                "'OSA_DATE' INTEGER," + // 6: osaDate
                "'REM2_DATE' INTEGER," + // 7: rem2Date
                "'SMS_MESSAGE' TEXT);"); // 8: smsMessage
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw a
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHCALENDAR_EVENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHCalendarEvent entity) {
        // The statement is reused, so clearing first keeps a field that is null now from holding
        // the value bound for the previous entity. An unbound parameter is NULL in SQLite, which
        // is how null fields are stored.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(2, teamId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String misc = entity.getMisc();
        if (misc != null) {
            stmt.bindString(4, misc);
        }
 
        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(5, start);
        }
 
        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(6, end);
        }
 
        Long osaDate = entity.getOsaDate();
        if (osaDate != null) {
            stmt.bindLong(7, osaDate);
        }
 
        Long rem2Date = entity.getRem2Date();
        if (rem2Date != null) {
            stmt.bindLong(8, rem2Date);
        }
 
        String smsMessage = entity.getSmsMessage();
        if (smsMessage != null) {
            stmt.bindString(9, smsMessage);
        }
    }

    @Override
    public void attachEntity(EHCalendarEvent entity) {
        super.attachEntity(entity);
        // Runs after the base attach, so the entity also receives this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: 0 for a plain query,
        // higher when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHCalendarEvent readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. Checking isNull first keeps a SQL NULL as
        // a Java null instead of whatever the typed getter would return.
        EHCalendarEvent entity = new EHCalendarEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // misc
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // start
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // end
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // osaDate
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // rem2Date
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // smsMessage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHCalendarEvent entity, int offset) {
        // Refills an existing instance field by field with the same NULL handling. The object
        // stays the same while its values, including id, are replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMisc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStart(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEnd(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setOsaDate(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setRem2Date(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSmsMessage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHCalendarEvent entity, long rowId) {
        // rowId is the key SQLite reports for the insert. Because _id aliases the rowid it is also
        // the stored id; for example, rowId 12 sets id to 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHCalendarEvent entity) {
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
        // Reports that entities can be changed in place, which the setter-based readEntity relies
        // on.
        return true;
    }
    
}
