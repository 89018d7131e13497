/*
 * Maps EHHuntingReportDog objects to and from the EHHUNTING_REPORT_DOG SQLite table for greenDAO's
 * AbstractDao, and finds the dogs attached to one report through REPORT_ID. Every hook uses the
 * same column order (id, name, full name, image file name, report id), reading cursor position
 * offset + n and binding statement index n + 1. The long _id is left to SQLite when null and
 * copied back to the dog after insert. The per-report query is built once and reused, with a
 * separate copy for each thread.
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
 * DAO for table "EHHUNTING_REPORT_DOG".
*/
public class EHHuntingReportDogDao extends AbstractDao<EHHuntingReportDog, Long> {

    public static final String TABLENAME = "EHHUNTING_REPORT_DOG";

    /**
     * Properties of entity EHHuntingReportDog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property FullName = new Property(2, String.class, "fullName", false, "FULL_NAME");
        public final static Property ImageFilename = new Property(3, String.class, "imageFilename", false, "IMAGE_FILENAME");
        /**
         * ReportId links a dog to a report; it is a plain INTEGER column with no foreign-key
         * constraint, so SQLite does not check that the report exists.
         */
        public final static Property ReportId = new Property(4, Long.class, "reportId", false, "REPORT_ID");
    };

    /**
     * Null until the first call to _queryEHHuntingReport_Dogs, then reused by every later call.
     */
    private Query<EHHuntingReportDog> eHHuntingReport_DogsQuery;

    public EHHuntingReportDogDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the superclass; this DAO keeps no reference to it and hands none to
     * its entities.
     */
    public EHHuntingReportDogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY stands for the SQLite rowid, so a dog inserted with a null id
        // gets a key assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'EHHUNTING_REPORT_DOG' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'FULL_NAME' TEXT," + // 2: fullName
                "'IMAGE_FILENAME' TEXT," + // 3: imageFilename
                "'REPORT_ID' INTEGER);"); // 4: reportId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHHUNTING_REPORT_DOG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHHuntingReportDog entity) {
        // Clearing first stops values bound for a previous dog from staying in slots that are left
        // unbound here because the field is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(3, fullName);
        }
 
        String imageFilename = entity.getImageFilename();
        if (imageFilename != null) {
            stmt.bindString(4, imageFilename);
        }
 
        // Bind index 5 is the last column; a null reportId leaves REPORT_ID NULL.
        Long reportId = entity.getReportId();
        if (reportId != null) {
            stmt.bindLong(5, reportId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first of this entity's columns, offset + 0; a NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHHuntingReportDog readEntity(Cursor cursor, int offset) {
        EHHuntingReportDog entity = new EHHuntingReportDog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fullName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageFilename
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // reportId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHHuntingReportDog entity, int offset) {
        // Overwrites all five fields of an existing instance, setting null where a column is NULL,
        // so nothing from the object's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFullName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageFilename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReportId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHHuntingReportDog entity, long rowId) {
        // e.g. a dog inserted with a null id that SQLite stores at rowid 3 gets id 3, and 3 is
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHHuntingReportDog entity) {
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
    
    /** Internal query to resolve the "dogs" to-many relationship of EHHuntingReport. */
    public List<EHHuntingReportDog> _queryEHHuntingReport_Dogs(Long reportId) {
        // The lock covers both the null check and the build, so two threads arriving together
        // cannot both build the query; eq(null) only reserves parameter slot 0.
        synchronized (this) {
            if (eHHuntingReport_DogsQuery == null) {
                QueryBuilder<EHHuntingReportDog> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ReportId.eq(null));
                eHHuntingReport_DogsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own Query instance, so the parameter set next cannot leak into a
        // lookup running on another thread.
        Query<EHHuntingReportDog> query = eHHuntingReport_DogsQuery.forCurrentThread();
        // Slot 0 is the single REPORT_ID condition; e.g. reportId 12 makes list return the dogs
        // whose REPORT_ID is 12.
        query.setParameter(0, reportId);
        return query.list();
    }

}
