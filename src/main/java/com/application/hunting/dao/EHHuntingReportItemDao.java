/*
 * Maps EHHuntingReportItem objects to rows of the EHHUNTING_REPORT_ITEM SQLite table for
 * greenDAO's AbstractDao. The base class calls bindValues to write an entity into a prepared
 * statement, and the readEntity methods to rebuild one from a cursor row. Columns are addressed
 * only by position, so the property ordinals, the CREATE TABLE column order, the one-based bind
 * indexes and the zero-based cursor offsets must stay aligned. Items belong to a report only
 * through the REPORT_ID value, with no foreign key constraint.
 * _queryEHHuntingReport_ShootingObservations filters on that value with a query it builds once and
 * then reuses.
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
 * DAO for table "EHHUNTING_REPORT_ITEM".
*/
public class EHHuntingReportItemDao extends AbstractDao<EHHuntingReportItem, Long> {

    /**
     * Unquoted table name; createTable and dropTable repeat it as a quoted literal, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "EHHUNTING_REPORT_ITEM";

    /**
     * Properties of entity EHHuntingReportItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal: it equals the cursor offset used in readEntity and is
         * one less than the bind index used in bindValues. Id is the only property flagged as
         * primary key, and it is stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreatingId = new Property(1, Long.class, "creatingId", false, "CREATING_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property AnimalCode = new Property(3, String.class, "animalCode", false, "ANIMAL_CODE");
        public final static Property Num = new Property(4, Long.class, "num", false, "NUM");
        public final static Property NumTines = new Property(5, Long.class, "numTines", false, "NUM_TINES");
        public final static Property Weight = new Property(6, String.class, "weight", false, "WEIGHT");
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
        public final static Property Lat = new Property(8, String.class, "lat", false, "LAT");
        public final static Property Lon = new Property(9, String.class, "lon", false, "LON");
        public final static Property Direction = new Property(10, String.class, "direction", false, "DIRECTION");
        public final static Property Person = new Property(11, String.class, "person", false, "PERSON");
        public final static Property Dog = new Property(12, String.class, "dog", false, "DOG");
        public final static Property Stand = new Property(13, String.class, "stand", false, "STAND");
        public final static Property Comment = new Property(14, String.class, "comment", false, "COMMENT");
        public final static Property Image = new Property(15, String.class, "image", false, "IMAGE");
        public final static Property ImageUriString = new Property(16, String.class, "imageUriString", false, "IMAGE_URI_STRING");
        public final static Property GuestCodeId = new Property(17, Long.class, "guestCodeId", false, "GUEST_CODE_ID");
        /**
         * ReportId is the value the relationship query filters on; inserting or reordering a
         * property here shifts every later ordinal, bind index and offset.
         */
        public final static Property ReportId = new Property(18, Long.class, "reportId", false, "REPORT_ID");
    };

    /**
     * Built lazily on the first relationship lookup and then reused with a new parameter on each
     * call; creation is guarded by this DAO's monitor.
     */
    private Query<EHHuntingReportItem> eHHuntingReport_ShootingObservationsQuery;

    public EHHuntingReportItemDao(DaoConfig config) {
        super(config);
    }
    
    public EHHuntingReportItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id declared as INTEGER PRIMARY KEY is an alias for SQLite's rowid, so inserting with a
        // null id lets SQLite choose the key, which updateKeyAfterInsert then copies into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "'EHHUNTING_REPORT_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CREATING_ID' INTEGER," + // 1: creatingId
                "'TYPE' TEXT," + // 2: type
                "'ANIMAL_CODE' TEXT," + // 3: animalCode
                "'NUM' INTEGER," + // 4: num
                "'NUM_TINES' INTEGER," + // 5: numTines
                "'WEIGHT' TEXT," + // 6: weight
                "'TIME' TEXT," + // 7: time
                "'LAT' TEXT," + // 8: lat
                "'LON' TEXT," + // 9: lon
                "'DIRECTION' TEXT," + // 10: direction
                "'PERSON' TEXT," + // 11: person
                "'DOG' TEXT," + // 12: dog
                "'STAND' TEXT," + // 13: stand
                "'COMMENT' TEXT," + // 14: comment
                "'IMAGE' TEXT," + // 15: image
                "'IMAGE_URI_STRING' TEXT," + // 16: imageUriString
                "'GUEST_CODE_ID' INTEGER," + // 17: guestCodeId
                "'REPORT_ID' INTEGER);"); // 18: reportId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHHUNTING_REPORT_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHHuntingReportItem entity) {
        // Clearing first resets every parameter to NULL, so a null field is stored as SQL NULL
        // just by skipping its bind call; without it a reused statement would keep the previous
        // entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so id at ordinal 0 binds at index 1.
            stmt.bindLong(1, id);
        }
 
        Long creatingId = entity.getCreatingId();
        if (creatingId != null) {
            stmt.bindLong(2, creatingId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String animalCode = entity.getAnimalCode();
        if (animalCode != null) {
            stmt.bindString(4, animalCode);
        }
 
        Long num = entity.getNum();
        if (num != null) {
            stmt.bindLong(5, num);
        }
 
        Long numTines = entity.getNumTines();
        if (numTines != null) {
            stmt.bindLong(6, numTines);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(7, weight);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(9, lat);
        }
 
        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(10, lon);
        }
 
        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(11, direction);
        }
 
        String person = entity.getPerson();
        if (person != null) {
            stmt.bindString(12, person);
        }
 
        String dog = entity.getDog();
        if (dog != null) {
            stmt.bindString(13, dog);
        }
 
        String stand = entity.getStand();
        if (stand != null) {
            stmt.bindString(14, stand);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(15, comment);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(16, image);
        }
 
        String imageUriString = entity.getImageUriString();
        if (imageUriString != null) {
            stmt.bindString(17, imageUriString);
        }
 
        Long guestCodeId = entity.getGuestCodeId();
        if (guestCodeId != null) {
            stmt.bindLong(18, guestCodeId);
        }
 
        Long reportId = entity.getReportId();
        if (reportId != null) {
            // Last column: ordinal 18, bind index 19, read at offset + 18.
            stmt.bindLong(19, reportId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts every column read, so this entity's columns do not have to start at index
        // 0 of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHHuntingReportItem readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, because the primitive cursor
        // getters cannot represent NULL and the boxed fields should stay null.
        EHHuntingReportItem entity = new EHHuntingReportItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // creatingId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // animalCode
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // num
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // numTines
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // weight
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lat
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lon
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // direction
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // person
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // dog
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // stand
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // comment
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // image
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // imageUriString
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // guestCodeId
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // reportId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHHuntingReportItem entity, int offset) {
        // Overwrites every field of an existing instance, setting a field to null where its column
        // is NULL, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatingId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAnimalCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNum(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setNumTines(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setWeight(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLat(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLon(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDirection(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPerson(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDog(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStand(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setComment(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setImage(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImageUriString(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGuestCodeId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setReportId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHHuntingReportItem entity, long rowId) {
        // rowId is the value SQLite returned for the insert, and since _id aliases rowid it is the
        // row's key; for example, inserting an item with a null id into an empty table gives rowId
        // 1, so the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHHuntingReportItem entity) {
        // A null entity yields a null key instead of throwing, and so does an entity whose id is
        // still null because it has not been inserted yet.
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
    
    /** Internal query to resolve the "shootingObservations" to-many relationship of EHHuntingReport. */
    public List<EHHuntingReportItem> _queryEHHuntingReport_ShootingObservations(Long reportId) {
        // Builds the query once under the DAO lock so two concurrent first calls cannot both
        // create it; after that, only the null check runs inside the lock.
        synchronized (this) {
            if (eHHuntingReport_ShootingObservationsQuery == null) {
                QueryBuilder<EHHuntingReportItem> queryBuilder = queryBuilder();
                // eq(null) leaves a positional parameter at index 0, and setParameter supplies its
                // value on each call.
                queryBuilder.where(Properties.ReportId.eq(null));
                eHHuntingReport_ShootingObservationsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting its
        // parameter does not affect another thread using the same cached query.
        Query<EHHuntingReportItem> query = eHHuntingReport_ShootingObservationsQuery.forCurrentThread();
        // With reportId 7 the list holds every row whose REPORT_ID is 7; a null reportId becomes
        // an equality with NULL, which matches no row in SQL, so the list is empty.
        query.setParameter(0, reportId);
        return query.list();
    }

}
