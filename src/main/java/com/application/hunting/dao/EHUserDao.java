/*
 * Maps EHUser objects to and from rows of the EHUSER SQLite table through the greenDAO AbstractDao
 * base class, keyed by the Long held in the _id column. createTable and dropTable run raw DDL.
 * bindValues copies an entity's fields into a prepared statement, and the two readEntity methods
 * build or refill an entity from a cursor row that starts at a given column offset. Column
 * positions must agree across the Properties ordinals, the CREATE TABLE column order, the 1-based
 * bind indexes and the 0-based cursor offsets, so a column can't be added or moved in only one of
 * them. When built with a DaoSession, the DAO passes that session to each entity it attaches.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHUSER".
*/
public class EHUserDao extends AbstractDao<EHUser, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "EHUSER";

    /**
     * Properties of entity EHUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal. readEntity reads a property at offset plus
         * that ordinal, and bindValues binds it at the ordinal plus one. For example, Email has
         * ordinal 5, so it is read at offset + 5 and bound at index 6. Only Id passes true as the
         * primary-key flag, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property FirstName = new Property(2, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(3, String.class, "lastName", false, "LAST_NAME");
        public final static Property FullName = new Property(4, String.class, "fullName", false, "FULL_NAME");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property SecondaryEmail = new Property(6, String.class, "secondaryEmail", false, "SECONDARY_EMAIL");
        public final static Property ImageFilename = new Property(7, String.class, "imageFilename", false, "IMAGE_FILENAME");
        public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
        public final static Property SecondaryMobile = new Property(9, String.class, "secondaryMobile", false, "SECONDARY_MOBILE");
        public final static Property PhoneNumber = new Property(10, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property WorkPhoneNumber = new Property(11, String.class, "workPhoneNumber", false, "WORK_PHONE_NUMBER");
        public final static Property HunterDescription = new Property(12, String.class, "hunterDescription", false, "HUNTER_DESCRIPTION");
        public final static Property Info = new Property(13, String.class, "info", false, "INFO");
        /**
         * The only non-key Long column in this table, stored as INTEGER and read back with
         * getLong.
         */
        public final static Property ExpiredDate = new Property(14, Long.class, "expiredDate", false, "EXPIRED_DATE");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;

    public EHUserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is kept in this class as well because attachEntity has to hand it to every
     * entity.
     */
    public EHUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, a column declared INTEGER PRIMARY KEY is an alias for the rowid. An insert
        // that leaves _id unbound therefore gets a new rowid, which updateKeyAfterInsert then
        // copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'EHUSER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USERNAME' TEXT," + // 1: username
                "'FIRST_NAME' TEXT," + // 2: firstName
                "'LAST_NAME' TEXT," + // 3: lastName
                "'FULL_NAME' TEXT," + // 4: fullName
                "'EMAIL' TEXT," + // 5: email
                "'SECONDARY_EMAIL' TEXT," + // 6: secondaryEmail
                "'IMAGE_FILENAME' TEXT," + // 7: imageFilename
                "'MOBILE' TEXT," + // 8: mobile
                "'SECONDARY_MOBILE' TEXT," + // 9: secondaryMobile
                "'PHONE_NUMBER' TEXT," + // 10: phoneNumber
                "'WORK_PHONE_NUMBER' TEXT," + // 11: workPhoneNumber
                "'HUNTER_DESCRIPTION' TEXT," + // 12: hunterDescription
                "'INFO' TEXT," + // 13: info
                "'EXPIRED_DATE' INTEGER);"); // 14: expiredDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is ignored; otherwise SQLite reports an error for a
        // table that isn't there.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHUSER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHUser entity) {
        // Bindings are cleared first because the statement is reused and null fields below are
        // skipped rather than bound. Without this step, a null field would keep the value bound
        // for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound (NULL), so on insert SQLite assigns the rowid
        // itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each string field follows the same rule: null is left unbound and stored as NULL, and
        // any other value is bound as text at its ordinal plus one.
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(4, lastName);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(5, fullName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String secondaryEmail = entity.getSecondaryEmail();
        if (secondaryEmail != null) {
            stmt.bindString(7, secondaryEmail);
        }
 
        String imageFilename = entity.getImageFilename();
        if (imageFilename != null) {
            stmt.bindString(8, imageFilename);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
 
        String secondaryMobile = entity.getSecondaryMobile();
        if (secondaryMobile != null) {
            stmt.bindString(10, secondaryMobile);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(11, phoneNumber);
        }
 
        String workPhoneNumber = entity.getWorkPhoneNumber();
        if (workPhoneNumber != null) {
            stmt.bindString(12, workPhoneNumber);
        }
 
        String hunterDescription = entity.getHunterDescription();
        if (hunterDescription != null) {
            stmt.bindString(13, hunterDescription);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(14, info);
        }
 
        // The last column, bound at index 15, which matches ordinal 14 and cursor offset + 14.
        Long expiredDate = entity.getExpiredDate();
        if (expiredDate != null) {
            stmt.bindLong(15, expiredDate);
        }
    }

    @Override
    public void attachEntity(EHUser entity) {
        super.attachEntity(entity);
        // Hands this DAO's session to every entity the base class attaches. The session is null if
        // the DAO was created without one.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read. The offset lets the EHUSER columns begin later in the row,
        // for example when they follow another table's columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHUser readEntity(Cursor cursor, int offset) {
        // The arguments must stay in the same order as the parameters of the EHUser constructor.
        // Each column is checked with isNull first because getLong returns 0 for a NULL column.
        // This way a NULL EXPIRED_DATE becomes null instead of 0L.
        EHUser entity = new EHUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fullName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // secondaryEmail
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageFilename
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobile
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // secondaryMobile
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // phoneNumber
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // workPhoneNumber
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hunterDescription
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // info
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // expiredDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHUser entity, int offset) {
        // Refills an existing object in place using the same column mapping, and overwrites every
        // field, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirstName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFullName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSecondaryEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageFilename(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSecondaryMobile(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhoneNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWorkPhoneNumber(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHunterDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInfo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExpiredDate(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHUser entity, long rowId) {
        // Copies the rowid from the insert into the entity so later updates and deletes can find
        // its row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHUser entity) {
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
        // Returning true tells the base class that rows of this table may be updated in place.
        return true;
    }
    
}
