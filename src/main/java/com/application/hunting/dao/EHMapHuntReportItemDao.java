/*
 * Stores report items in SQLite and reads them back, keeping four things aligned: the CREATE TABLE
 * column order, the Properties ordinals 0 to 9, the bind indices 1 to 10 and the cursor offsets.
 * EHMapHuntReport.getItems calls _queryEHMapHuntReport_Items with the report's id, and that method
 * builds one shared REPORT_ID query on first use. It then runs a per-thread copy of that query
 * with the id bound. After an insert, updateKeyAfterInsert copies the row id back into the item.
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
 * DAO for table "EHMAP_HUNT_REPORT_ITEM".
*/
public class EHMapHuntReportItemDao extends AbstractDao<EHMapHuntReportItem, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "EHMAP_HUNT_REPORT_ITEM";

    /**
     * Properties of entity EHMapHuntReportItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Adding or reordering a column means changing the ordinals, createTable, bindValues and
         * both readEntity methods together; for example, ReportId has ordinal 9, so it is read at
         * offset+9 and bound at index 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property AnimalName = new Property(2, String.class, "animalName", false, "ANIMAL_NAME");
        public final static Property Direction = new Property(3, String.class, "direction", false, "DIRECTION");
        public final static Property Lat = new Property(4, String.class, "lat", false, "LAT");
        public final static Property Lon = new Property(5, String.class, "lon", false, "LON");
        public final static Property Person = new Property(6, String.class, "person", false, "PERSON");
        public final static Property Image = new Property(7, String.class, "image", false, "IMAGE");
        public final static Property Updated = new Property(8, Long.class, "updated", false, "UPDATED");
        public final static Property ReportId = new Property(9, Long.class, "reportId", false, "REPORT_ID");
    };

    /**
     * Built on the first items lookup and reused afterwards; it is guarded by this DAO's monitor.
     */
    private Query<EHMapHuntReportItem> eHMapHuntReport_ItemsQuery;

    public EHMapHuntReportItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Unlike EHMapHuntReportDao, this DAO keeps no session of its own, because items are never
     * given one.
     */
    public EHMapHuntReportItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The nine columns after _id are all nullable, and every one of them can hold NULL when
        // the matching field is null.
        db.execSQL("CREATE TABLE " + constraint + "'EHMAP_HUNT_REPORT_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TYPE' TEXT," + // 1: type
                "'ANIMAL_NAME' TEXT," + // 2: animalName
                "'DIRECTION' TEXT," + // 3: direction
                "'LAT' TEXT," + // 4: lat
                "'LON' TEXT," + // 5: lon
                "'PERSON' TEXT," + // 6: person
                "'IMAGE' TEXT," + // 7: image
                "'UPDATED' INTEGER," + // 8: updated
                "'REPORT_ID' INTEGER);"); // 9: reportId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHMAP_HUNT_REPORT_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHMapHuntReportItem entity) {
        // The statement is reused, so clearing it keeps a null field, such as a missing image,
        // from inheriting the previous item's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each field is bound only when it is non-null; after clearBindings, any field that is
        // skipped stays NULL.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String animalName = entity.getAnimalName();
        if (animalName != null) {
            stmt.bindString(3, animalName);
        }
 
        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(4, direction);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(5, lat);
        }
 
        String lon = entity.getLon();
        if (lon != null) {
            stmt.bindString(6, lon);
        }
 
        String person = entity.getPerson();
        if (person != null) {
            stmt.bindString(7, person);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, image);
        }
 
        // UPDATED and REPORT_ID are bound as longs into INTEGER columns and read back with
        // getLong, so their values round-trip unchanged.
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(9, updated);
        }
 
        Long reportId = entity.getReportId();
        if (reportId != null) {
            stmt.bindLong(10, reportId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the id column is read, at the given offset, for the key lookups.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHMapHuntReportItem readEntity(Cursor cursor, int offset) {
        // The isNull checks keep missing values null; otherwise getLong would turn a NULL UPDATED
        // or REPORT_ID into 0, and 0 could then match a report with that id.
        EHMapHuntReportItem entity = new EHMapHuntReportItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // animalName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // direction
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lat
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // person
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // image
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // updated
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // reportId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHMapHuntReportItem entity, int offset) {
        // This variant refills an existing instance in place; it follows the same column order as
        // the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAnimalName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDirection(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLat(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPerson(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdated(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setReportId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHMapHuntReportItem entity, long rowId) {
        // Because _id is the SQLite row id, the inserted item gets its real id here, and later
        // update or delete calls then find it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHMapHuntReportItem entity) {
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
    
    /** Internal query to resolve the "items" to-many relationship of EHMapHuntReport. */
    public List<EHMapHuntReportItem> _queryEHMapHuntReport_Items(Long reportId) {
        // Double-checked under the lock, so concurrent first calls still build only one shared
        // query.
        synchronized (this) {
            if (eHMapHuntReport_ItemsQuery == null) {
                QueryBuilder<EHMapHuntReportItem> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which receives the report id on each
                // call.
                queryBuilder.where(Properties.ReportId.eq(null));
                eHMapHuntReport_ItemsQuery = queryBuilder.build();
            }
        }
        // A per-thread copy is used, so setting the report id on one thread cannot change the
        // parameter of a query running on another.
        Query<EHMapHuntReportItem> query = eHMapHuntReport_ItemsQuery.forCurrentThread();
        query.setParameter(0, reportId);
        // The list is built immediately; EHMapHuntReport.getItems caches it until resetItems is
        // called.
        return query.list();
    }

}
