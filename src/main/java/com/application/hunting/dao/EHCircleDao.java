/*
 * Maps EHCircle objects to rows of the EHCIRCLE table on top of greenDAO's AbstractDao, which
 * calls these methods. bindValues writes the nine fields into a prepared statement, readKey and
 * the two readEntity methods rebuild or refill an entity from a cursor row, and
 * updateKeyAfterInsert copies the new row id back. The Properties ordinals, the CREATE TABLE
 * column list, the bind indexes and the cursor offsets all follow one column order, so a column
 * must be added or moved in all four places at once. attachEntity hands the DaoSession to each
 * entity so EHCircle can load its center position and delete, update or refresh itself.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHCIRCLE".
*/
public class EHCircleDao extends AbstractDao<EHCircle, Long> {

    public static final String TABLENAME = "EHCIRCLE";

    /**
     * Properties of entity EHCircle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which equals the cursor offset used in
         * readEntity and is one less than the bind index in bindValues; true marks the primary
         * key, and the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeamId = new Property(1, Long.class, "teamId", false, "TEAM_ID");
        public final static Property Radius = new Property(2, Double.class, "radius", false, "RADIUS");
        public final static Property BorderColor = new Property(3, String.class, "borderColor", false, "BORDER_COLOR");
        public final static Property BorderOpacity = new Property(4, Float.class, "borderOpacity", false, "BORDER_OPACITY");
        public final static Property BorderWidth = new Property(5, Float.class, "borderWidth", false, "BORDER_WIDTH");
        public final static Property FillColor = new Property(6, String.class, "fillColor", false, "FILL_COLOR");
        public final static Property FillOpacity = new Property(7, Float.class, "fillOpacity", false, "FILL_OPACITY");
        /**
         * Holds the _id of a row in EHCIRCLE_POSITION; the table declares it as a plain INTEGER,
         * so the database itself does not tie it to an existing position.
         */
        public final static Property CenterPositionId = new Property(8, Long.class, "centerPositionId", false, "CENTER_POSITION_ID");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null on,
     * leaving each entity detached.
     */
    private DaoSession daoSession;

    public EHCircleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so attachEntity can pass it on; without it, EHCircle's delete, update and
     * refresh throw DaoException.
     */
    public EHCircleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EHCIRCLE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TEAM_ID' INTEGER," + // 1: teamId
                "'RADIUS' REAL," + // 2: radius
                "'BORDER_COLOR' TEXT," + // 3: borderColor
                "'BORDER_OPACITY' REAL," + // 4: borderOpacity
                "'BORDER_WIDTH' REAL," + // 5: borderWidth
                "'FILL_COLOR' TEXT," + // 6: fillColor
                "'FILL_OPACITY' REAL," + // 7: fillOpacity
                "'CENTER_POSITION_ID' INTEGER);"); // 8: centerPositionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHCIRCLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHCircle entity) {
        // Parameters left unbound after clearBindings are NULL, so a null field writes NULL rather
        // than a value bound for an earlier entity on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, so ordinal 0 (id) binds at 1; a null id leaves the key NULL
            // and SQLite picks a new row id on insert.
            stmt.bindLong(1, id);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(2, teamId);
        }
 
        Double radius = entity.getRadius();
        if (radius != null) {
            stmt.bindDouble(3, radius);
        }
 
        String borderColor = entity.getBorderColor();
        if (borderColor != null) {
            stmt.bindString(4, borderColor);
        }
 
        Float borderOpacity = entity.getBorderOpacity();
        if (borderOpacity != null) {
            // The Float fields are widened to double for the REAL column and read back with
            // getFloat.
            stmt.bindDouble(5, borderOpacity);
        }
 
        Float borderWidth = entity.getBorderWidth();
        if (borderWidth != null) {
            stmt.bindDouble(6, borderWidth);
        }
 
        String fillColor = entity.getFillColor();
        if (fillColor != null) {
            stmt.bindString(7, fillColor);
        }
 
        Float fillOpacity = entity.getFillOpacity();
        if (fillOpacity != null) {
            stmt.bindDouble(8, fillOpacity);
        }
 
        Long centerPositionId = entity.getCenterPositionId();
        if (centerPositionId != null) {
            stmt.bindLong(9, centerPositionId);
        }
    }

    @Override
    public void attachEntity(EHCircle entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, __setDaoSession gives it this session and the
        // EHCircleDao for its own operations.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHCircle readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding this entity's first column; with offset 3, teamId is
        // read from column 4 and centerPositionId from column 11. NULL columns become null fields,
        // not 0.
        EHCircle entity = new EHCircle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // radius
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // borderColor
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // borderOpacity
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // borderWidth
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fillColor
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // fillOpacity
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // centerPositionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHCircle entity, int offset) {
        // Overwrites every field, including id; the cached center position is left as is, but
        // getCenterPosition reloads it when centerPositionId no longer equals the resolved key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRadius(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setBorderColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBorderOpacity(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setBorderWidth(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setFillColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFillOpacity(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setCenterPositionId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHCircle entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite makes the row id, so the insert's row id is
        // the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHCircle entity) {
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
