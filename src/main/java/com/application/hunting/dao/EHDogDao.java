/*
 * Maps EHDog objects to rows of the EHDOG table on top of greenDAO's AbstractDao, which calls
 * these methods when it writes and reads dogs. bindValues writes the thirteen fields into a
 * prepared statement, readKey and the two readEntity methods rebuild or refill a dog from a cursor
 * row, and updateKeyAfterInsert stores the new row id in the dog. The Properties ordinals, the
 * CREATE TABLE column list, the bind indexes (ordinal plus one) and the cursor offsets all follow
 * one order, so a column must be added or moved in all four places together. attachEntity hands
 * the session to each dog so it can load its tracker.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHDOG".
*/
public class EHDogDao extends AbstractDao<EHDog, Long> {

    public static final String TABLENAME = "EHDOG";

    /**
     * Properties of entity EHDog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Breed = new Property(2, String.class, "breed", false, "BREED");
        public final static Property Gender = new Property(3, String.class, "gender", false, "GENDER");
        public final static Property BirthYear = new Property(4, Integer.class, "birthYear", false, "BIRTH_YEAR");
        public final static Property OwnerId = new Property(5, Long.class, "ownerId", false, "OWNER_ID");
        public final static Property OwnerName = new Property(6, String.class, "ownerName", false, "OWNER_NAME");
        public final static Property ImageFilename = new Property(7, String.class, "imageFilename", false, "IMAGE_FILENAME");
        public final static Property Text = new Property(8, String.class, "text", false, "TEXT");
        public final static Property Misc = new Property(9, String.class, "misc", false, "MISC");
        public final static Property TrackColor = new Property(10, String.class, "trackColor", false, "TRACK_COLOR");
        /**
         * DEVICE_ID is a TEXT column; EHDog uses its value as the key when loading the dog's
         * tracker.
         */
        public final static Property DeviceId = new Property(11, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property TeamId = new Property(12, Long.class, "teamId", false, "TEAM_ID");
    };

    /**
     * Stays null when the one-argument constructor is used, so every dog attached by such a DAO
     * stays detached and cannot delete, update or refresh itself.
     */
    private DaoSession daoSession;

    public EHDogDao(DaoConfig config) {
        super(config);
    }
    
    public EHDogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept only to be handed to each dog in attachEntity; the base class gets its own copy
        // through super.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each trailing comment gives the column's ordinal, matching Properties; no column is
        // declared NOT NULL, so every field apart from the auto-assigned _id may be stored as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "'EHDOG' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'BREED' TEXT," + // 2: breed
                "'GENDER' TEXT," + // 3: gender
                "'BIRTH_YEAR' INTEGER," + // 4: birthYear
                "'OWNER_ID' INTEGER," + // 5: ownerId
                "'OWNER_NAME' TEXT," + // 6: ownerName
                "'IMAGE_FILENAME' TEXT," + // 7: imageFilename
                "'TEXT' TEXT," + // 8: text
                "'MISC' TEXT," + // 9: misc
                "'TRACK_COLOR' TEXT," + // 10: trackColor
                "'DEVICE_ID' TEXT," + // 11: deviceId
                "'TEAM_ID' INTEGER);"); // 12: teamId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHDOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHDog entity) {
        // After clearBindings every parameter is NULL, so a null field writes NULL rather than a
        // value bound for an earlier dog on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id binds as NULL, so on insert SQLite assigns a new row id, which
            // updateKeyAfterInsert then copies into the dog.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String breed = entity.getBreed();
        if (breed != null) {
            stmt.bindString(3, breed);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }
 
        Integer birthYear = entity.getBirthYear();
        if (birthYear != null) {
            // The Integer birthYear is widened to long for the INTEGER column and read back with
            // getInt in both readEntity methods.
            stmt.bindLong(5, birthYear);
        }
 
        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(6, ownerId);
        }
 
        String ownerName = entity.getOwnerName();
        if (ownerName != null) {
            stmt.bindString(7, ownerName);
        }
 
        String imageFilename = entity.getImageFilename();
        if (imageFilename != null) {
            stmt.bindString(8, imageFilename);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(9, text);
        }
 
        String misc = entity.getMisc();
        if (misc != null) {
            stmt.bindString(10, misc);
        }
 
        String trackColor = entity.getTrackColor();
        if (trackColor != null) {
            stmt.bindString(11, trackColor);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(12, deviceId);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(13, teamId);
        }
    }

    @Override
    public void attachEntity(EHDog entity) {
        super.attachEntity(entity);
        // Runs after the base class's attach; __setDaoSession then gives the dog this session and
        // its EHDogDao, which getTracker, delete, update and refresh depend on.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHDog readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding this dog's first column; with offset 2, gender is
        // read from column 5 and teamId from column 14. NULL columns become null fields, not 0 or
        // "".
        EHDog entity = new EHDog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // breed
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gender
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // birthYear
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // ownerId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ownerName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageFilename
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // text
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // misc
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // trackColor
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deviceId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // teamId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHDog entity, int offset) {
        // Overwrites all thirteen fields in place, id included; a NULL column sets the field to
        // null instead of keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBreed(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBirthYear(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setOwnerId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setOwnerName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageFilename(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMisc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTrackColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeviceId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTeamId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHDog entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite makes the row id, so the insert's row id is
        // the dog's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHDog entity) {
        // Returns null both for a null dog and for one whose id has not been set or assigned by an
        // insert.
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
    
}
