/*
 * Maps EHArrow objects to the SQLite table EHARROW, mirroring EHAreaDao over five columns: id,
 * teamId, lineColor, lineOpacity and lineWidth. createTable, Properties, bindValues and the
 * readers all use that one order. attachEntity gives each entity the session from the two-argument
 * constructor, so EHArrow can load its positions and run its active operations.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHARROW".
*/
public class EHArrowDao extends AbstractDao<EHArrow, Long> {

    /**
     * Matches the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "EHARROW";

    /**
     * Properties of entity EHArrow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in column _id; the other ordinals give each column's place
         * after the cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeamId = new Property(1, Long.class, "teamId", false, "TEAM_ID");
        public final static Property LineColor = new Property(2, String.class, "lineColor", false, "LINE_COLOR");
        public final static Property LineOpacity = new Property(3, Float.class, "lineOpacity", false, "LINE_OPACITY");
        public final static Property LineWidth = new Property(4, Float.class, "lineWidth", false, "LINE_WIDTH");
    };

    /**
     * Null when built with the one-argument constructor; entities attached then throw DaoException
     * on getPositions, delete, update, refresh and deleteCascade.
     */
    private DaoSession daoSession;

    public EHArrowDao(DaoConfig config) {
        super(config);
    }
    
    public EHArrowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For ifNotExists false the prefix is empty, so creating an existing table fails in
        // SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EHARROW' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TEAM_ID' INTEGER," + // 1: teamId
                "'LINE_COLOR' TEXT," + // 2: lineColor
                "'LINE_OPACITY' REAL," + // 3: lineOpacity
                "'LINE_WIDTH' REAL);"); // 4: lineWidth
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHARROW'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHArrow entity) {
        // Needed because null fields are skipped; otherwise a reused statement would keep the
        // previous arrow's value.
        stmt.clearBindings();
 
        // Bind index is ordinal plus one: id binds at 1, lineWidth (ordinal 4) at 5.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(2, teamId);
        }
 
        String lineColor = entity.getLineColor();
        if (lineColor != null) {
            stmt.bindString(3, lineColor);
        }
 
        Float lineOpacity = entity.getLineOpacity();
        if (lineOpacity != null) {
            // The Float becomes a double for SQLite REAL and is read back with getFloat.
            stmt.bindDouble(4, lineOpacity);
        }
 
        Float lineWidth = entity.getLineWidth();
        if (lineWidth != null) {
            stmt.bindDouble(5, lineWidth);
        }
    }

    @Override
    public void attachEntity(EHArrow entity) {
        // Base handling first, then the session that EHArrow uses for relations.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL _id at the entity's offset reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHArrow readEntity(Cursor cursor, int offset) {
        // Argument order matches the constructor and the column order; NULL columns become null.
        EHArrow entity = new EHArrow( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lineColor
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // lineOpacity
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4) // lineWidth
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHArrow entity, int offset) {
        // Resets all five fields of an existing object from the row, including to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLineColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLineOpacity(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setLineWidth(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHArrow entity, long rowId) {
        // After insert the row id becomes the entity's id, which EHArrow.insertCascade then writes
        // into each position's arrowId.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHArrow entity) {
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
