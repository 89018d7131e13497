/*
 * Maps EHHuntingReportMember objects to the four-column EHHUNTING_REPORT_MEMBER table for
 * greenDAO's AbstractDao. It uses a positional scheme in which each property ordinal equals its
 * cursor offset and is one less than its bind index. The base class writes rows through bindValues
 * and loads them through readEntity, and updateKeyAfterInsert copies SQLite's row id back into the
 * entity. _queryEHHuntingReport_Hunters returns the members whose REPORT_ID equals a given report
 * key, using one cached query with a parameter set on each call.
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
 * DAO for table "EHHUNTING_REPORT_MEMBER".
*/
public class EHHuntingReportMemberDao extends AbstractDao<EHHuntingReportMember, Long> {

    public static final String TABLENAME = "EHHUNTING_REPORT_MEMBER";

    /**
     * Properties of entity EHHuntingReportMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property FullName = new Property(2, String.class, "fullName", false, "FULL_NAME");
        /**
         * ReportId has ordinal 3, binds at index 4 and is read at offset + 3.
         */
        public final static Property ReportId = new Property(3, Long.class, "reportId", false, "REPORT_ID");
    };

    /**
     * Relationship query built lazily on first use, then reused across calls and threads.
     */
    private Query<EHHuntingReportMember> eHHuntingReport_HuntersQuery;

    public EHHuntingReportMemberDao(DaoConfig config) {
        super(config);
    }
    
    public EHHuntingReportMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert with a null id gets a
        // generated key.
        db.execSQL("CREATE TABLE " + constraint + "'EHHUNTING_REPORT_MEMBER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'FULL_NAME' TEXT," + // 2: fullName
                "'REPORT_ID' INTEGER);"); // 3: reportId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHHUNTING_REPORT_MEMBER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHHuntingReportMember entity) {
        // Resets all four parameters to NULL, so a skipped null field is stored as NULL rather
        // than keeping the previous row's value.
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
 
        Long reportId = entity.getReportId();
        if (reportId != null) {
            stmt.bindLong(4, reportId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHHuntingReportMember readEntity(Cursor cursor, int offset) {
        EHHuntingReportMember entity = new EHHuntingReportMember( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fullName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // reportId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHHuntingReportMember entity, int offset) {
        // Replaces every field of the given instance, including setting fields to null where
        // columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFullName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReportId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHHuntingReportMember entity, long rowId) {
        // Writes the generated key back into the entity so that later updates and deletes by key
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHHuntingReportMember entity) {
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
    
    /** Internal query to resolve the "hunters" to-many relationship of EHHuntingReport. */
    public List<EHHuntingReportMember> _queryEHHuntingReport_Hunters(Long reportId) {
        synchronized (this) {
            if (eHHuntingReport_HuntersQuery == null) {
                QueryBuilder<EHHuntingReportMember> queryBuilder = queryBuilder();
                // Leaves a placeholder parameter at index 0, filled by setParameter below.
                queryBuilder.where(Properties.ReportId.eq(null));
                eHHuntingReport_HuntersQuery = queryBuilder.build();
            }
        }
        // A per-thread copy lets concurrent callers set different report keys; a null key matches
        // no rows under SQL equality.
        Query<EHHuntingReportMember> query = eHHuntingReport_HuntersQuery.forCurrentThread();
        query.setParameter(0, reportId);
        return query.list();
    }

}
