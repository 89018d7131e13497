/*
 * Maps EHGameCamera objects to rows of the EHGAME_CAMERA table for greenDAO's AbstractDao.
 * Properties, createTable, bindValues and both readEntity methods share one column order: id,
 * teamId, name, positionId. The positionId column holds the _id of an EHGameCameraPosition row,
 * and attachEntity gives each camera the session it needs to load that position in getPosition and
 * to run its own delete, update and refresh.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHGAME_CAMERA".
*/
public class EHGameCameraDao extends AbstractDao<EHGameCamera, Long> {

    public static final String TABLENAME = "EHGAME_CAMERA";

    /**
     * Properties of entity EHGameCamera.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeamId = new Property(1, Long.class, "teamId", false, "TEAM_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Holds the _id of a row in EHGAME_CAMERA_POSITION; EHGameCamera.setPosition copies it
         * from the position object it is given.
         */
        public final static Property PositionId = new Property(3, Long.class, "positionId", false, "POSITION_ID");
    };

    /**
     * Null when the one-argument constructor is used; attached cameras then throw DaoException
     * from getPosition, delete, update and refresh.
     */
    private DaoSession daoSession;

    public EHGameCameraDao(DaoConfig config) {
        super(config);
    }
    
    public EHGameCameraDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in the Properties order, so POSITION_ID is column 3 and readEntity
        // reads it at offset + 3.
        db.execSQL("CREATE TABLE " + constraint + "'EHGAME_CAMERA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TEAM_ID' INTEGER," + // 1: teamId
                "'NAME' TEXT," + // 2: name
                "'POSITION_ID' INTEGER);"); // 3: positionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHGAME_CAMERA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHGameCamera entity) {
        // Unbound parameters count as NULL, so clearing first makes a null name or positionId
        // store NULL instead of a value left over from an earlier camera.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(2, teamId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Long positionId = entity.getPositionId();
        if (positionId != null) {
            // A camera with no position leaves slot 4 unbound, so POSITION_ID is stored as NULL.
            stmt.bindLong(4, positionId);
        }
    }

    @Override
    public void attachEntity(EHGameCamera entity) {
        super.attachEntity(entity);
        // Without this session, EHGameCamera.getPosition throws DaoException and deleteCascade
        // cannot reach the position DAO.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHGameCamera readEntity(Cursor cursor, int offset) {
        // Example: a row holding 7, 2, "North" and NULL at offset 0 gives a camera with id 7,
        // teamId 2, name North and a null positionId, since the isNull check stops getLong from
        // turning NULL into 0.
        EHGameCamera entity = new EHGameCamera( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // positionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHGameCamera entity, int offset) {
        // Refills a camera in place; if positionId changes here, EHGameCamera.getPosition sees a
        // key different from the one it last resolved and loads the position again.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPositionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHGameCamera entity, long rowId) {
        // Keeps the camera's id equal to the rowid SQLite assigned, and returns the same value as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHGameCamera entity) {
        // A null camera yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for cameras.
        return true;
    }
    
}
