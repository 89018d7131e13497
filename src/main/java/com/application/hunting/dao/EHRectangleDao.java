/*
 * Maps EHRectangle objects to the nine-column EHRECTANGLE table for greenDAO's AbstractDao.
 * bindValues writes the fields into a statement by position, and readKey and the readEntity
 * methods read them back from a cursor in Properties order. updateKeyAfterInsert and getKey move
 * the row id between the table and the object. Unlike the position DAOs, it keeps the DaoSession
 * and passes it to every attached rectangle, which lets the rectangle resolve its corners and run
 * delete, update and refresh on itself.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHRECTANGLE".
*/
public class EHRectangleDao extends AbstractDao<EHRectangle, Long> {

    public static final String TABLENAME = "EHRECTANGLE";

    /**
     * Properties of entity EHRectangle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 8 are shared by the CREATE TABLE column order, the bindValues indexes
         * (ordinal plus one) and the readEntity offsets. Adding a column means updating all three
         * together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeamId = new Property(1, Long.class, "teamId", false, "TEAM_ID");
        public final static Property BorderColor = new Property(2, String.class, "borderColor", false, "BORDER_COLOR");
        public final static Property BorderOpacity = new Property(3, Float.class, "borderOpacity", false, "BORDER_OPACITY");
        public final static Property BorderWidth = new Property(4, Float.class, "borderWidth", false, "BORDER_WIDTH");
        public final static Property FillColor = new Property(5, String.class, "fillColor", false, "FILL_COLOR");
        public final static Property FillOpacity = new Property(6, Float.class, "fillOpacity", false, "FILL_OPACITY");
        /**
         * NE_POSITION_ID and SW_POSITION_ID hold plain row ids from the two position tables. The
         * CREATE TABLE statement declares no foreign key constraint on them.
         */
        public final static Property NePositionId = new Property(7, Long.class, "nePositionId", false, "NE_POSITION_ID");
        public final static Property SwPositionId = new Property(8, Long.class, "swPositionId", false, "SW_POSITION_ID");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attached rectangles receive no session.
     */
    private DaoSession daoSession;

    public EHRectangleDao(DaoConfig config) {
        super(config);
    }
    
    public EHRectangleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false the statement is CREATE TABLE 'EHRECTANGLE' (...), which fails if
        // the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "'EHRECTANGLE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TEAM_ID' INTEGER," + // 1: teamId
                "'BORDER_COLOR' TEXT," + // 2: borderColor
                "'BORDER_OPACITY' REAL," + // 3: borderOpacity
                "'BORDER_WIDTH' REAL," + // 4: borderWidth
                "'FILL_COLOR' TEXT," + // 5: fillColor
                "'FILL_OPACITY' REAL," + // 6: fillOpacity
                "'NE_POSITION_ID' INTEGER," + // 7: nePositionId
                "'SW_POSITION_ID' INTEGER);"); // 8: swPositionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHRECTANGLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHRectangle entity) {
        // Clearing first turns every null field below into SQL NULL instead of a value left over
        // from the previous entity on the same reused statement. A null id leaves '_id' NULL, and
        // SQLite then picks the row id for the INTEGER PRIMARY KEY itself.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(2, teamId);
        }
 
        String borderColor = entity.getBorderColor();
        if (borderColor != null) {
            stmt.bindString(3, borderColor);
        }
 
        Float borderOpacity = entity.getBorderOpacity();
        if (borderOpacity != null) {
            // Float fields are widened to double for the REAL columns and narrowed back with
            // getFloat when read.
            stmt.bindDouble(4, borderOpacity);
        }
 
        Float borderWidth = entity.getBorderWidth();
        if (borderWidth != null) {
            stmt.bindDouble(5, borderWidth);
        }
 
        String fillColor = entity.getFillColor();
        if (fillColor != null) {
            stmt.bindString(6, fillColor);
        }
 
        Float fillOpacity = entity.getFillOpacity();
        if (fillOpacity != null) {
            stmt.bindDouble(7, fillOpacity);
        }
 
        Long nePositionId = entity.getNePositionId();
        if (nePositionId != null) {
            stmt.bindLong(8, nePositionId);
        }
 
        Long swPositionId = entity.getSwPositionId();
        if (swPositionId != null) {
            stmt.bindLong(9, swPositionId);
        }
    }

    @Override
    public void attachEntity(EHRectangle entity) {
        // The superclass handles the entity first. Handing over the session then enables
        // getNePosition, getSwPosition and the rectangle's own delete, update and refresh.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHRectangle readEntity(Cursor cursor, int offset) {
        // Cursor column offset + n holds property ordinal n, so the offset lets the rectangle's
        // columns start anywhere in a wider row. Each isNull check keeps SQL NULL as a Java null
        // rather than 0.
        EHRectangle entity = new EHRectangle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // borderColor
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // borderOpacity
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // borderWidth
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fillColor
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // fillOpacity
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // nePositionId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // swPositionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHRectangle entity, int offset) {
        // Fills an existing instance in place, using the same column mapping. setNePositionId and
        // setSwPositionId leave the cached corners alone; the getters reload them once the ids
        // differ from their resolved keys.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBorderColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBorderOpacity(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setBorderWidth(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setFillColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFillOpacity(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setNePositionId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSwPositionId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHRectangle entity, long rowId) {
        // Copies the row id chosen by SQLite into the object, so later update and delete calls
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHRectangle entity) {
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
