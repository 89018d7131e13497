/*
 * Maps EHFeedUser to the SQLite table EHFEED_USER through greenDAO's AbstractDao, with the Long id
 * as key. A single column layout ties every method together: the Properties ordinals, the column
 * order in createTable, the 1-based parameter indexes in bindValues, and the cursor offsets in
 * both readEntity methods must all line up. Null fields are written as SQL NULL and read back as
 * null, and the Boolean column is stored as 0 or 1. After an insert, the row id SQLite assigns is
 * written back into the entity through updateKeyAfterInsert.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHFEED_USER".
*/
public class EHFeedUserDao extends AbstractDao<EHFeedUser, Long> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "EHFEED_USER";

    /**
     * Properties of entity EHFeedUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first constructor argument is the column position, the same as the cursor offset in
         * readEntity and one less than the bind index in bindValues. Only Id is flagged as primary
         * key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FirstName = new Property(1, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(2, String.class, "lastName", false, "LAST_NAME");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property ImageFilename = new Property(5, String.class, "imageFilename", false, "IMAGE_FILENAME");
        public final static Property HunterDescription = new Property(6, String.class, "hunterDescription", false, "HUNTER_DESCRIPTION");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property City = new Property(8, String.class, "city", false, "CITY");
        public final static Property Zip = new Property(9, String.class, "zip", false, "ZIP");
        public final static Property Country = new Property(10, String.class, "country", false, "COUNTRY");
        public final static Property CountFollowed = new Property(11, Long.class, "countFollowed", false, "COUNT_FOLLOWED");
        public final static Property CountFollowers = new Property(12, Long.class, "countFollowers", false, "COUNT_FOLLOWERS");
        public final static Property CountNewFollowers = new Property(13, Long.class, "countNewFollowers", false, "COUNT_NEW_FOLLOWERS");
        public final static Property CountPersonalFeeds = new Property(14, Long.class, "countPersonalFeeds", false, "COUNT_PERSONAL_FEEDS");
        public final static Property FollowerState = new Property(15, String.class, "followerState", false, "FOLLOWER_STATE");
        public final static Property FollowingState = new Property(16, String.class, "followingState", false, "FOLLOWING_STATE");
        /**
         * Declared Boolean here, but stored as an INTEGER column holding 0 or 1.
         */
        public final static Property AutoApproveFollowers = new Property(17, Boolean.class, "autoApproveFollowers", false, "AUTO_APPROVE_FOLLOWERS");
        public final static Property Updated = new Property(18, Long.class, "updated", false, "UPDATED");
    };

    public EHFeedUserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This overload also hands the DaoSession to the base class.
     */
    public EHFeedUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, SQLite skips creation when the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals, the bindValues indexes and the
        // readEntity offsets, so adding or moving a column means changing all four places
        // together. Because "_id" is an INTEGER PRIMARY KEY, SQLite fills it with a new row id
        // when the inserted value is NULL.
        db.execSQL("CREATE TABLE " + constraint + "'EHFEED_USER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FIRST_NAME' TEXT," + // 1: firstName
                "'LAST_NAME' TEXT," + // 2: lastName
                "'EMAIL' TEXT," + // 3: email
                "'MOBILE' TEXT," + // 4: mobile
                "'IMAGE_FILENAME' TEXT," + // 5: imageFilename
                "'HUNTER_DESCRIPTION' TEXT," + // 6: hunterDescription
                "'ADDRESS' TEXT," + // 7: address
                "'CITY' TEXT," + // 8: city
                "'ZIP' TEXT," + // 9: zip
                "'COUNTRY' TEXT," + // 10: country
                "'COUNT_FOLLOWED' INTEGER," + // 11: countFollowed
                "'COUNT_FOLLOWERS' INTEGER," + // 12: countFollowers
                "'COUNT_NEW_FOLLOWERS' INTEGER," + // 13: countNewFollowers
                "'COUNT_PERSONAL_FEEDS' INTEGER," + // 14: countPersonalFeeds
                "'FOLLOWER_STATE' TEXT," + // 15: followerState
                "'FOLLOWING_STATE' TEXT," + // 16: followingState
                "'AUTO_APPROVE_FOLLOWERS' INTEGER," + // 17: autoApproveFollowers
                "'UPDATED' INTEGER);"); // 18: updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, dropping a table that is absent is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHFEED_USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHFeedUser entity) {
        // The statement can be reused from one entity to the next, so clearing resets every
        // parameter to NULL. Without this, a field skipped below because it is null would keep the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so id (ordinal 0) binds to 1, and every later field binds to
            // its ordinal plus one. A null id stays NULL, so SQLite assigns the row id.
            stmt.bindLong(1, id);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(2, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(3, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
 
        String imageFilename = entity.getImageFilename();
        if (imageFilename != null) {
            stmt.bindString(6, imageFilename);
        }
 
        String hunterDescription = entity.getHunterDescription();
        if (hunterDescription != null) {
            stmt.bindString(7, hunterDescription);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String zip = entity.getZip();
        if (zip != null) {
            stmt.bindString(10, zip);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }
 
        Long countFollowed = entity.getCountFollowed();
        if (countFollowed != null) {
            stmt.bindLong(12, countFollowed);
        }
 
        Long countFollowers = entity.getCountFollowers();
        if (countFollowers != null) {
            stmt.bindLong(13, countFollowers);
        }
 
        Long countNewFollowers = entity.getCountNewFollowers();
        if (countNewFollowers != null) {
            stmt.bindLong(14, countNewFollowers);
        }
 
        Long countPersonalFeeds = entity.getCountPersonalFeeds();
        if (countPersonalFeeds != null) {
            stmt.bindLong(15, countPersonalFeeds);
        }
 
        String followerState = entity.getFollowerState();
        if (followerState != null) {
            stmt.bindString(16, followerState);
        }
 
        String followingState = entity.getFollowingState();
        if (followingState != null) {
            stmt.bindString(17, followingState);
        }
 
        Boolean autoApproveFollowers = entity.getAutoApproveFollowers();
        if (autoApproveFollowers != null) {
            // true binds 1 and false binds 0, while null stays unbound and so NULL, keeping the
            // three states apart when read back.
            stmt.bindLong(18, autoApproveFollowers ? 1L: 0L);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(19, updated);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; offset lets that block start later
        // in a wider cursor row. A NULL id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHFeedUser readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps a NULL column as null instead of relying on what getLong or
        // getString return for NULL, so "no value" stays different from 0. For the Boolean, any
        // nonzero stored value reads as true, so 1 gives true and 0 gives false.
        EHFeedUser entity = new EHFeedUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // firstName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageFilename
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hunterDescription
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // address
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // city
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // zip
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // country
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // countFollowed
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // countFollowers
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // countNewFollowers
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // countPersonalFeeds
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // followerState
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // followingState
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // autoApproveFollowers
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // updated
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHFeedUser entity, int offset) {
        // Overwrites every field of an existing instance in place, including setting to null those
        // whose columns are NULL, so no earlier value survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFirstName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageFilename(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHunterDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setZip(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCountFollowed(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setCountFollowers(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setCountNewFollowers(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setCountPersonalFeeds(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setFollowerState(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFollowingState(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAutoApproveFollowers(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setUpdated(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHFeedUser entity, long rowId) {
        // Writes the new row id back so that later update or delete calls on the same instance
        // find its row; for example, an entity inserted with a null id that SQLite numbers 42 now
        // has id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHFeedUser entity) {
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
        // Reports that instances can be changed in place, which updateKeyAfterInsert and the
        // in-place readEntity both do.
        return true;
    }
    
}
