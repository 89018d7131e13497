/*
 * Stores EHChatMessage objects in an eleven-column SQLite table and reads them back through
 * greenDAO's AbstractDao, keyed by the Long id. createTable and dropTable manage the schema, and
 * bindValues writes the fields into a statement. The two readEntity forms build or refill an
 * entity from a cursor row, and updateKeyAfterInsert records the id SQLite assigns. Each step uses
 * the same column order, with doubles stored as REAL and the Boolean flag stored as INTEGER 0 or
 * 1.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHCHAT_MESSAGE".
*/
public class EHChatMessageDao extends AbstractDao<EHChatMessage, Long> {

    public static final String TABLENAME = "EHCHAT_MESSAGE";

    /**
     * Properties of entity EHChatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Index is the cursor offset in readEntity and one less than the bind position in
         * bindValues. For example, IsNotification is index 9: it is read at offset + 9 and bound
         * at 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeamId = new Property(1, Long.class, "teamId", false, "TEAM_ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property FirstName = new Property(3, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(4, String.class, "lastName", false, "LAST_NAME");
        public final static Property Message = new Property(5, String.class, "message", false, "MESSAGE");
        public final static Property Updated = new Property(6, Long.class, "updated", false, "UPDATED");
        public final static Property Latitude = new Property(7, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(8, Double.class, "longitude", false, "LONGITUDE");
        public final static Property IsNotification = new Property(9, Boolean.class, "isNotification", false, "IS_NOTIFICATION");
        public final static Property ShootObservedId = new Property(10, Long.class, "shootObservedId", false, "SHOOT_OBSERVED_ID");
    };

    public EHChatMessageDao(DaoConfig config) {
        super(config);
    }
    
    public EHChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order defines every position used below. IS_NOTIFICATION is INTEGER because
        // SQLite has no boolean type. _id INTEGER PRIMARY KEY lets SQLite assign the key when id
        // is null.
        db.execSQL("CREATE TABLE " + constraint + "'EHCHAT_MESSAGE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TEAM_ID' INTEGER," + // 1: teamId
                "'USERNAME' TEXT," + // 2: username
                "'FIRST_NAME' TEXT," + // 3: firstName
                "'LAST_NAME' TEXT," + // 4: lastName
                "'MESSAGE' TEXT," + // 5: message
                "'UPDATED' INTEGER," + // 6: updated
                "'LATITUDE' REAL," + // 7: latitude
                "'LONGITUDE' REAL," + // 8: longitude
                "'IS_NOTIFICATION' INTEGER," + // 9: isNotification
                "'SHOOT_OBSERVED_ID' INTEGER);"); // 10: shootObservedId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHCHAT_MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHChatMessage entity) {
        // Resets all eleven parameters to NULL so that a null field does not keep the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(2, teamId);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(6, message);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(7, updated);
        }
 
        // Coordinates are bound as doubles into REAL columns; a missing one stays NULL rather than
        // becoming 0.0.
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(8, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(9, longitude);
        }
 
        Boolean isNotification = entity.getIsNotification();
        if (isNotification != null) {
            // true is written as 1 and false as 0; a null flag binds nothing and stays NULL.
            stmt.bindLong(10, isNotification ? 1L: 0L);
        }
 
        Long shootObservedId = entity.getShootObservedId();
        if (shootObservedId != null) {
            stmt.bindLong(11, shootObservedId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHChatMessage readEntity(Cursor cursor, int offset) {
        // Arguments follow the eleven-argument constructor's order, and isNull is checked first so
        // NULL columns become null. The flag is read as getShort(...) != 0, so 1 gives true, 0
        // gives false, and any other nonzero value also gives true.
        EHChatMessage entity = new EHChatMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // message
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // updated
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // latitude
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // longitude
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isNotification
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // shootObservedId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHChatMessage entity, int offset) {
        // Refills the given instance from the row at offset with the same conversions, overwriting
        // all eleven fields including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdated(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLatitude(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setLongitude(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        // The reverse of the mapping in bindValues: a stored 0 gives false, 1 gives true and NULL
        // gives null.
        entity.setIsNotification(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setShootObservedId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHChatMessage entity, long rowId) {
        // Writes the key SQLite assigned into the entity and returns it as the key; for example,
        // rowId 3 sets id to 3.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHChatMessage entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Reports that entities can be modified in place, which the setter-based readEntity above
        // relies on.
        return true;
    }
    
}
