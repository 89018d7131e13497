/*
 * Stores EHAreaPosition points in the table EHAREA_POSITION and reads them back, with the same
 * binding and cursor pattern as EHAreaDao but over four columns. It also supplies
 * _queryEHArea_Positions, which EHArea.getPositions calls to list the points whose AREA_ID equals
 * an area's id. That query is built once, kept in a field under a lock on the DAO, and each call
 * gets a copy for the current thread before setting the id. No session is kept and attachEntity is
 * not overridden, so points carry no DAO link of their own.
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
 * DAO for table "EHAREA_POSITION".
*/
public class EHAreaPositionDao extends AbstractDao<EHAreaPosition, Long> {

    /**
     * Same name as the one quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "EHAREA_POSITION";

    /**
     * Properties of entity EHAreaPosition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Latitude = new Property(1, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
        /**
         * The column that ties a point to its area; the relation query filters on it.
         */
        public final static Property AreaId = new Property(3, Long.class, "areaId", false, "AREA_ID");
    };

    /**
     * Built on the first call to _queryEHArea_Positions and reused by every later call.
     */
    private Query<EHAreaPosition> eHArea_PositionsQuery;

    public EHAreaPositionDao(DaoConfig config) {
        super(config);
    }
    
    public EHAreaPositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AREA_ID is a plain INTEGER with no constraint, so deleting an area row leaves its points
        // in place; EHArea.deleteCascade deletes them itself before deleting the area.
        db.execSQL("CREATE TABLE " + constraint + "'EHAREA_POSITION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LATITUDE' REAL," + // 1: latitude
                "'LONGITUDE' REAL," + // 2: longitude
                "'AREA_ID' INTEGER);"); // 3: areaId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHAREA_POSITION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHAreaPosition entity) {
        // Clears the last entity's values, so a null field below is stored as NULL.
        stmt.clearBindings();
 
        // Bind index is ordinal plus one: id at 1, latitude at 2, longitude at 3, areaId at 4.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(2, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(3, longitude);
        }
 
        Long areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindLong(4, areaId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the entity's offset; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHAreaPosition readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes null; the argument order matches the column order.
        EHAreaPosition entity = new EHAreaPosition( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // latitude
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // areaId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHAreaPosition entity, int offset) {
        // Overwrites all four fields of an existing object, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setAreaId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHAreaPosition entity, long rowId) {
        // Stores the row id of the insert in the entity, so a later insertOrReplace of the same
        // object targets the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHAreaPosition entity) {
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
    
    /** Internal query to resolve the "positions" to-many relationship of EHArea. */
    public List<EHAreaPosition> _queryEHArea_Positions(Long areaId) {
        // The lock on the DAO keeps two threads from both building the query at once; after the
        // first call the check just skips the build.
        synchronized (this) {
            if (eHArea_PositionsQuery == null) {
                QueryBuilder<EHAreaPosition> queryBuilder = queryBuilder();
                // eq(null) leaves a parameter slot, index 0, that setParameter fills with the area
                // id on each call.
                queryBuilder.where(Properties.AreaId.eq(null));
                eHArea_PositionsQuery = queryBuilder.build();
            }
        }
        // A per-thread copy lets concurrent callers set their own area id without overwriting each
        // other's parameter.
        Query<EHAreaPosition> query = eHArea_PositionsQuery.forCurrentThread();
        query.setParameter(0, areaId);
        // Runs the query and returns every matching point, or an empty list when the area has
        // none.
        return query.list();
    }

}
