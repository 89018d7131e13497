/*
 * Maps EHBorder objects to rows of the EHBORDER SQLite table for greenDAO. createTable defines
 * nine columns, bindValues writes an entity's fields into an insert or update statement, and the
 * two readEntity methods build or refill an entity from a cursor. All four places use the same
 * column order, which is also the ordinal order in Properties, so a new column has to go at the
 * same position in each. When built with a session, this DAO passes that session to every entity
 * it attaches, and the entity's lazy positions relation depends on it.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHBORDER".
*/
public class EHBorderDao extends AbstractDao<EHBorder, Long> {

    public static final String TABLENAME = "EHBORDER";

    /**
     * Properties of entity EHBorder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, the primary key, maps to _id. Each ordinal here equals the 0-based cursor
         * offset used in readEntity and is one less than the 1-based index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeamId = new Property(1, Long.class, "teamId", false, "TEAM_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property LineColor = new Property(3, String.class, "lineColor", false, "LINE_COLOR");
        public final static Property LineOpacity = new Property(4, Float.class, "lineOpacity", false, "LINE_OPACITY");
        public final static Property LineWidth = new Property(5, Float.class, "lineWidth", false, "LINE_WIDTH");
        public final static Property ActivatedOrto = new Property(6, Boolean.class, "activatedOrto", false, "ACTIVATED_ORTO");
        public final static Property ActivatedPropertyBoundaries = new Property(7, Boolean.class, "activatedPropertyBoundaries", false, "ACTIVATED_PROPERTY_BOUNDARIES");
        /**
         * Only the serialized text is stored as a column. The bounds array on EHBorder is rebuilt
         * from it by onAfterReadFromDB, and nothing in this DAO calls that method.
         */
        public final static Property BoundsString = new Property(8, String.class, "boundsString", false, "BOUNDS_STRING");
    };

    /**
     * Stays null when the one-argument constructor is used. attachEntity then passes null, so the
     * attached entities are detached, and their getPositions, delete, update and refresh throw
     * DaoException.
     */
    private DaoSession daoSession;

    public EHBorderDao(DaoConfig config) {
        super(config);
    }
    
    public EHBorderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are stored as INTEGER and floats as REAL. Declaring _id as INTEGER PRIMARY KEY
        // makes it SQLite's rowid, so an insert with no id gets a new key.
        db.execSQL("CREATE TABLE " + constraint + "'EHBORDER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TEAM_ID' INTEGER," + // 1: teamId
                "'NAME' TEXT," + // 2: name
                "'LINE_COLOR' TEXT," + // 3: lineColor
                "'LINE_OPACITY' REAL," + // 4: lineOpacity
                "'LINE_WIDTH' REAL," + // 5: lineWidth
                "'ACTIVATED_ORTO' INTEGER," + // 6: activatedOrto
                "'ACTIVATED_PROPERTY_BOUNDARIES' INTEGER," + // 7: activatedPropertyBoundaries
                "'BOUNDS_STRING' TEXT);"); // 8: boundsString
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHBORDER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHBorder entity) {
        // The statement is reused, and a null field is simply left unbound. Clearing first makes
        // that field fall back to NULL instead of keeping the previous entity's value.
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
 
        String lineColor = entity.getLineColor();
        if (lineColor != null) {
            stmt.bindString(4, lineColor);
        }
 
        Float lineOpacity = entity.getLineOpacity();
        if (lineOpacity != null) {
            stmt.bindDouble(5, lineOpacity);
        }
 
        Float lineWidth = entity.getLineWidth();
        if (lineWidth != null) {
            stmt.bindDouble(6, lineWidth);
        }
 
        Boolean activatedOrto = entity.getActivatedOrto();
        if (activatedOrto != null) {
            // true is written as 1 and false as 0. readEntity reads any nonzero value back as
            // true.
            stmt.bindLong(7, activatedOrto ? 1L: 0L);
        }
 
        Boolean activatedPropertyBoundaries = entity.getActivatedPropertyBoundaries();
        if (activatedPropertyBoundaries != null) {
            stmt.bindLong(8, activatedPropertyBoundaries ? 1L: 0L);
        }
 
        String boundsString = entity.getBoundsString();
        if (boundsString != null) {
            // The text is written as it stands. onBeforeWriteToDB must have run first so that it
            // matches the bounds array, as insertCascade does before it inserts.
            stmt.bindString(9, boundsString);
        }
    }

    @Override
    public void attachEntity(EHBorder entity) {
        super.attachEntity(entity);
        // Giving the entity the session lets its getPositions query EHBORDER_POSITION later.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key, and getLong is only called when the column holds a value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHBorder readEntity(Cursor cursor, int offset) {
        EHBorder entity = new EHBorder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lineColor
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // lineOpacity
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // lineWidth
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // activatedOrto
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // activatedPropertyBoundaries
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // boundsString
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHBorder entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLineColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLineOpacity(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setLineWidth(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setActivatedOrto(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setActivatedPropertyBoundaries(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setBoundsString(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHBorder entity, long rowId) {
        // The key comes from the row id of the insert. For example, rowId 7 sets the entity's id
        // to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHBorder entity) {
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
