/*
 * Maps EHHuntingReport objects to and from the 26-column EHHUNTING_REPORT SQLite table for
 * greenDAO's AbstractDao, and loads the reports belonging to one year. Column order is shared by
 * the Properties ordinals, createTable, bindValues and both readEntity methods: the column at
 * ordinal n is read from cursor position offset + n and bound at statement index n + 1, so adding
 * or moving a column means changing all four in step. Nullable wrapper types map to SQL NULL both
 * ways, booleans are stored as 0 or 1, and the long _id is assigned by SQLite on insert and copied
 * back to the entity. Entities attached through this DAO are handed the session it was built with.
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
 * DAO for table "EHHUNTING_REPORT".
*/
public class EHHuntingReportDao extends AbstractDao<EHHuntingReport, Long> {

    public static final String TABLENAME = "EHHUNTING_REPORT";

    /**
     * Properties of entity EHHuntingReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (the fourth argument is true); every
         * other property is a plain column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AirPressure = new Property(1, Long.class, "airPressure", false, "AIR_PRESSURE");
        public final static Property AuthorId = new Property(2, Long.class, "authorId", false, "AUTHOR_ID");
        public final static Property Created = new Property(3, Long.class, "created", false, "CREATED");
        public final static Property EndDate = new Property(4, Long.class, "endDate", false, "END_DATE");
        public final static Property HuntType = new Property(5, String.class, "huntType", false, "HUNT_TYPE");
        public final static Property LastAuthor = new Property(6, String.class, "lastAuthor", false, "LAST_AUTHOR");
        public final static Property StartDate = new Property(7, Long.class, "startDate", false, "START_DATE");
        /**
         * Temperature is the only Integer property: it lives in an INTEGER column, is bound
         * through bindLong and is read back with getInt.
         */
        public final static Property Temperature = new Property(8, Integer.class, "temperature", false, "TEMPERATURE");
        public final static Property Text = new Property(9, String.class, "text", false, "TEXT");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property Updated = new Property(11, Long.class, "updated", false, "UPDATED");
        public final static Property Weather = new Property(12, String.class, "weather", false, "WEATHER");
        public final static Property WindDirection = new Property(13, String.class, "windDirection", false, "WIND_DIRECTION");
        /**
         * WindSpeed is a Float in a REAL column; bindValues widens it to double and readEntity
         * narrows it back with getFloat, which returns the same float that was stored.
         */
        public final static Property WindSpeed = new Property(14, Float.class, "windSpeed", false, "WIND_SPEED");
        public final static Property HuntIntendedString = new Property(15, String.class, "huntIntendedString", false, "HUNT_INTENDED_STRING");
        /**
         * Boolean properties are stored as INTEGER 0 or 1; the conversions are in bindValues and
         * in both readEntity methods.
         */
        public final static Property ShowInTeamUnion = new Property(16, Boolean.class, "showInTeamUnion", false, "SHOW_IN_TEAM_UNION");
        public final static Property BookingId = new Property(17, Long.class, "bookingId", false, "BOOKING_ID");
        public final static Property BookingInfo = new Property(18, String.class, "bookingInfo", false, "BOOKING_INFO");
        public final static Property HuntApproverId = new Property(19, Long.class, "huntApproverId", false, "HUNT_APPROVER_ID");
        public final static Property HuntApproverName = new Property(20, String.class, "huntApproverName", false, "HUNT_APPROVER_NAME");
        public final static Property BookingObjectInfo = new Property(21, String.class, "bookingObjectInfo", false, "BOOKING_OBJECT_INFO");
        public final static Property BookingOwnerId = new Property(22, Long.class, "bookingOwnerId", false, "BOOKING_OWNER_ID");
        public final static Property BookingOwnerName = new Property(23, String.class, "bookingOwnerName", false, "BOOKING_OWNER_NAME");
        public final static Property ShareBookingToTeamUnion = new Property(24, Boolean.class, "shareBookingToTeamUnion", false, "SHARE_BOOKING_TO_TEAM_UNION");
        /**
         * YearId is the column the per-year query in _queryEHHuntingYear_HuntList filters on.
         */
        public final static Property YearId = new Property(25, Long.class, "yearId", false, "YEAR_ID");
    };

    /**
     * Set only by the two-argument constructor; it stays null when the DAO is built from a config
     * alone, and attachEntity passes whatever it holds to each entity.
     */
    private DaoSession daoSession;

    /**
     * Null until the first per-year lookup, then reused as the shared template; each thread works
     * on its own copy obtained through forCurrentThread.
     */
    private Query<EHHuntingReport> eHHuntingYear_HuntListQuery;

    public EHHuntingReportDao(DaoConfig config) {
        super(config);
    }
    
    public EHHuntingReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the plain CREATE TABLE fails in execSQL when the table already
        // exists; with true it does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so in SQLite it stands for the rowid:
        // inserting a report with a null id lets SQLite choose the key, which updateKeyAfterInsert
        // then copies onto the entity.
        db.execSQL("CREATE TABLE " + constraint + "'EHHUNTING_REPORT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'AIR_PRESSURE' INTEGER," + // 1: airPressure
                "'AUTHOR_ID' INTEGER," + // 2: authorId
                "'CREATED' INTEGER," + // 3: created
                "'END_DATE' INTEGER," + // 4: endDate
                "'HUNT_TYPE' TEXT," + // 5: huntType
                "'LAST_AUTHOR' TEXT," + // 6: lastAuthor
                "'START_DATE' INTEGER," + // 7: startDate
                "'TEMPERATURE' INTEGER," + // 8: temperature
                "'TEXT' TEXT," + // 9: text
                "'TITLE' TEXT," + // 10: title
                "'UPDATED' INTEGER," + // 11: updated
                "'WEATHER' TEXT," + // 12: weather
                "'WIND_DIRECTION' TEXT," + // 13: windDirection
                "'WIND_SPEED' REAL," + // 14: windSpeed
                "'HUNT_INTENDED_STRING' TEXT," + // 15: huntIntendedString
                "'SHOW_IN_TEAM_UNION' INTEGER," + // 16: showInTeamUnion
                "'BOOKING_ID' INTEGER," + // 17: bookingId
                "'BOOKING_INFO' TEXT," + // 18: bookingInfo
                "'HUNT_APPROVER_ID' INTEGER," + // 19: huntApproverId
                "'HUNT_APPROVER_NAME' TEXT," + // 20: huntApproverName
                "'BOOKING_OBJECT_INFO' TEXT," + // 21: bookingObjectInfo
                "'BOOKING_OWNER_ID' INTEGER," + // 22: bookingOwnerId
                "'BOOKING_OWNER_NAME' TEXT," + // 23: bookingOwnerName
                "'SHARE_BOOKING_TO_TEAM_UNION' INTEGER," + // 24: shareBookingToTeamUnion
                "'YEAR_ID' INTEGER);"); // 25: yearId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; with true
        // the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHHUNTING_REPORT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHHuntingReport entity) {
        // A prepared statement may be reused across entities, so the bindings are cleared first;
        // otherwise a field that is null here would keep the value bound for the previous report.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, i.e. NULL, so SQLite picks the key on insert; a
        // non-null id is written exactly as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every remaining field follows the same pattern: read the getter once, and bind only when
        // it is non-null, at index ordinal + 1; e.g. airPressure has ordinal 1 and binds at index
        // 2.
        Long airPressure = entity.getAirPressure();
        if (airPressure != null) {
            stmt.bindLong(2, airPressure);
        }
 
        Long authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindLong(3, authorId);
        }
 
        Long created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(4, created);
        }
 
        Long endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(5, endDate);
        }
 
        String huntType = entity.getHuntType();
        if (huntType != null) {
            stmt.bindString(6, huntType);
        }
 
        String lastAuthor = entity.getLastAuthor();
        if (lastAuthor != null) {
            stmt.bindString(7, lastAuthor);
        }
 
        Long startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(8, startDate);
        }
 
        // The Integer is widened to long for bindLong, so any int fits; e.g. -12 is stored as -12
        // and getInt returns -12.
        Integer temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindLong(9, temperature);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(10, text);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(12, updated);
        }
 
        String weather = entity.getWeather();
        if (weather != null) {
            stmt.bindString(13, weather);
        }
 
        String windDirection = entity.getWindDirection();
        if (windDirection != null) {
            stmt.bindString(14, windDirection);
        }
 
        // bindDouble widens the float without loss, so a speed of 3.5f is stored as 3.5 and read
        // back as 3.5f.
        Float windSpeed = entity.getWindSpeed();
        if (windSpeed != null) {
            stmt.bindDouble(15, windSpeed);
        }
 
        String huntIntendedString = entity.getHuntIntendedString();
        if (huntIntendedString != null) {
            stmt.bindString(16, huntIntendedString);
        }
 
        Boolean showInTeamUnion = entity.getShowInTeamUnion();
        if (showInTeamUnion != null) {
            // true is stored as 1 and false as 0; a null Boolean leaves the column NULL, which
            // readEntity turns back into null rather than false.
            stmt.bindLong(17, showInTeamUnion ? 1L: 0L);
        }
 
        Long bookingId = entity.getBookingId();
        if (bookingId != null) {
            stmt.bindLong(18, bookingId);
        }
 
        String bookingInfo = entity.getBookingInfo();
        if (bookingInfo != null) {
            stmt.bindString(19, bookingInfo);
        }
 
        Long huntApproverId = entity.getHuntApproverId();
        if (huntApproverId != null) {
            stmt.bindLong(20, huntApproverId);
        }
 
        String huntApproverName = entity.getHuntApproverName();
        if (huntApproverName != null) {
            stmt.bindString(21, huntApproverName);
        }
 
        String bookingObjectInfo = entity.getBookingObjectInfo();
        if (bookingObjectInfo != null) {
            stmt.bindString(22, bookingObjectInfo);
        }
 
        Long bookingOwnerId = entity.getBookingOwnerId();
        if (bookingOwnerId != null) {
            stmt.bindLong(23, bookingOwnerId);
        }
 
        String bookingOwnerName = entity.getBookingOwnerName();
        if (bookingOwnerName != null) {
            stmt.bindString(24, bookingOwnerName);
        }
 
        Boolean shareBookingToTeamUnion = entity.getShareBookingToTeamUnion();
        if (shareBookingToTeamUnion != null) {
            // Same 0/1 encoding as showInTeamUnion, at index 25 for ordinal 24.
            stmt.bindLong(25, shareBookingToTeamUnion ? 1L: 0L);
        }
 
        Long yearId = entity.getYearId();
        if (yearId != null) {
            // Index 26 is the last slot and matches ordinal 25 of YearId; any column added later
            // needs index 27 here and ordinal 26 in Properties and readEntity.
            stmt.bindLong(26, yearId);
        }
    }

    /**
     * Runs the superclass hook, then hands the entity this DAO's session, which is null if the
     * single-argument constructor was used.
     */
    @Override
    public void attachEntity(EHHuntingReport entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is at offset + 0;
        // a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHHuntingReport readEntity(Cursor cursor, int offset) {
        // Builds a new report from cursor positions offset through offset + 25 in ordinal order;
        // each column is checked with isNull first so absent values stay null instead of turning
        // into 0 or false.
        EHHuntingReport entity = new EHHuntingReport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // airPressure
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // authorId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // created
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // endDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // huntType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastAuthor
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // startDate
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // temperature
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // text
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // title
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // updated
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // weather
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // windDirection
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // windSpeed
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // huntIntendedString
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // showInTeamUnion
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // bookingId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bookingInfo
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // huntApproverId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // huntApproverName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // bookingObjectInfo
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // bookingOwnerId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // bookingOwnerName
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // shareBookingToTeamUnion
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25) // yearId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHHuntingReport entity, int offset) {
        // Refreshes an existing instance in place from the same columns and in the same order as
        // the constructor-based readEntity; each setter overwrites its field, with null where the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAirPressure(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAuthorId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreated(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setEndDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setHuntType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastAuthor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStartDate(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setTemperature(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdated(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setWeather(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWindDirection(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWindSpeed(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setHuntIntendedString(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Any non-zero stored value reads as true: 1 gives true, 0 gives false, and NULL gives
        // null.
        entity.setShowInTeamUnion(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setBookingId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setBookingInfo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHuntApproverId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setHuntApproverName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBookingObjectInfo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBookingOwnerId(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setBookingOwnerName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setShareBookingToTeamUnion(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setYearId(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHHuntingReport entity, long rowId) {
        // rowId is the key SQLite assigned to the new row; e.g. if the insert got rowId 42, the
        // entity's id becomes 42 and 42 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHHuntingReport entity) {
        // A null entity gives a null key instead of throwing, and so does an entity whose id is
        // still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // True tells the base class that an already-loaded report may be overwritten in place,
        // which is the work done by the three-argument readEntity.
        return true;
    }
    
    /** Internal query to resolve the "huntList" to-many relationship of EHHuntingYear. */
    public List<EHHuntingReport> _queryEHHuntingYear_HuntList(Long yearId) {
        // The query is built at most once: the null check and the build sit under the DAO's lock,
        // so two threads arriving together cannot both build it. eq(null) only reserves parameter
        // slot 0, which is filled on every call below.
        synchronized (this) {
            if (eHHuntingYear_HuntListQuery == null) {
                QueryBuilder<EHHuntingReport> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.YearId.eq(null));
                eHHuntingYear_HuntListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own Query instance, so setting the parameter here
        // cannot change a list call running on another thread.
        Query<EHHuntingReport> query = eHHuntingYear_HuntListQuery.forCurrentThread();
        // Slot 0 is the single YEAR_ID condition; e.g. yearId 5 makes the query return the reports
        // whose YEAR_ID is 5.
        query.setParameter(0, yearId);
        // Loads every matching report at once into a list; the builder sets no ordering, so the
        // order is whatever SQLite returns.
        return query.list();
    }

}
