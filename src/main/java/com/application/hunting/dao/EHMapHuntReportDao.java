/*
 * Stores report rows, which have only an id column, and attaches the greenDAO session to each
 * report it attaches. EHMapHuntReport uses that session in getItems to reach
 * EHMapHuntReportItemDao, and it uses its own DAO in delete, update and refresh. A report handled
 * by a DAO built without a session therefore throws "detached" from those methods.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHMAP_HUNT_REPORT".
*/
public class EHMapHuntReportDao extends AbstractDao<EHMapHuntReport, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "EHMAP_HUNT_REPORT";

    /**
     * Properties of entity EHMapHuntReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    };

    /**
     * This field is only set by the two-argument constructor, and attachEntity passes it on to
     * entities.
     */
    private DaoSession daoSession;

    public EHMapHuntReportDao(DaoConfig config) {
        super(config);
    }
    
    public EHMapHuntReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the id column is created; the items are rows in EHMAP_HUNT_REPORT_ITEM that point
        // back here through REPORT_ID.
        db.execSQL("CREATE TABLE " + constraint + "'EHMAP_HUNT_REPORT' (" + //
                "'_id' INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHMAP_HUNT_REPORT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHMapHuntReport entity) {
        // When the id is null, the cleared binding leaves _id as NULL, and SQLite then assigns a
        // new row id that updateKeyAfterInsert copies back.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public void attachEntity(EHMapHuntReport entity) {
        super.attachEntity(entity);
        // Without this step, the entity's session and DAO stay null, and its getItems, delete,
        // update and refresh throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHMapHuntReport readEntity(Cursor cursor, int offset) {
        EHMapHuntReport entity = new EHMapHuntReport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHMapHuntReport entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHMapHuntReport entity, long rowId) {
        // The new row id becomes the report id, which getItems later passes as the reportId to
        // look up the report's items.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHMapHuntReport entity) {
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
