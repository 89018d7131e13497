/*
 * Stores positions in SQLite and reads them back, using the same shape as the other DAOs here: a
 * schema built from the Properties column order, binding by ordinal plus one, cursor reads at
 * offset plus ordinal, and the row id copied back after an insert. It also answers "all positions
 * with this LINE_ID" through one query that it builds once and shares. Callers on each thread then
 * get their own copy of that query and set the line id before running it.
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
 * DAO for table "EHLINE_POSITION".
*/
public class EHLinePositionDao extends AbstractDao<EHLinePosition, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "EHLINE_POSITION";

    /**
     * Properties of entity EHLinePosition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 3 follow the CREATE TABLE column order; for example, LineId has
         * ordinal 3, so it is read at offset+3 and bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Latitude = new Property(1, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, Double.class, "longitude", false, "LONGITUDE");
        public final static Property LineId = new Property(3, Long.class, "lineId", false, "LINE_ID");
    };

    /**
     * Built lazily on the first _queryEHLine_Positions call and then reused by every thread; it is
     * guarded by this DAO's monitor.
     */
    private Query<EHLinePosition> eHLine_PositionsQuery;

    public EHLinePositionDao(DaoConfig config) {
        super(config);
    }
    
    public EHLinePositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Latitude and longitude are REAL columns and are read back with getDouble, so Double
        // values keep their full precision.
        db.execSQL("CREATE TABLE " + constraint + "'EHLINE_POSITION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LATITUDE' REAL," + // 1: latitude
                "'LONGITUDE' REAL," + // 2: longitude
                "'LINE_ID' INTEGER);"); // 3: lineId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHLINE_POSITION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHLinePosition entity) {
        // Clearing the reused statement ensures that a null latitude, longitude or lineId is
        // written as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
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
 
        Long lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindLong(4, lineId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHLinePosition readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull first, because getDouble or getLong on a
        // NULL column would return 0 instead of null.
        EHLinePosition entity = new EHLinePosition( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // latitude
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // lineId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHLinePosition entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLineId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHLinePosition entity, long rowId) {
        // The SQLite row id becomes the entity id, so an entity inserted with a null id can be
        // updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHLinePosition entity) {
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
    
    /** Internal query to resolve the "positions" to-many relationship of EHLine. */
    public List<EHLinePosition> _queryEHLine_Positions(Long lineId) {
        // The lock makes only one thread build and store the query, even if several threads make
        // their first call at once.
        synchronized (this) {
            if (eHLine_PositionsQuery == null) {
                QueryBuilder<EHLinePosition> queryBuilder = queryBuilder();
                // The null here is only a placeholder for the single parameter; the actual lineId
                // is set on each call.
                queryBuilder.where(Properties.LineId.eq(null));
                eHLine_PositionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance, so two threads that set different
        // line ids do not overwrite each other's parameter.
        Query<EHLinePosition> query = eHLine_PositionsQuery.forCurrentThread();
        query.setParameter(0, lineId);
        // The query runs at once and returns a list of all matching positions, not a lazy cursor.
        return query.list();
    }

}
