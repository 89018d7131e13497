/*
 * Maps EHLabel objects to a five-column SQLite table for greenDAO's AbstractDao: the label's key,
 * team id, text content, font color and the key of its EHLabelPosition row. bindValues writes the
 * fields into a reused statement, and readKey and the two readEntity methods read them back at a
 * cursor offset. attachEntity passes this DAO's session to each label it manages. EHLabel needs
 * that session for getPosition, delete, update, refresh and deleteCascade, which throw
 * DaoException without it.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHLABEL".
*/
public class EHLabelDao extends AbstractDao<EHLabel, Long> {

    public static final String TABLENAME = "EHLABEL";

    /**
     * Properties of entity EHLabel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeamId = new Property(1, Long.class, "teamId", false, "TEAM_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property FontColor = new Property(3, String.class, "fontColor", false, "FONT_COLOR");
        /**
         * POSITION_ID holds the _id of an EHLABEL_POSITION row. EHLabel.getPosition loads that row
         * by this key and loads it again when the key changes.
         */
        public final static Property PositionId = new Property(4, Long.class, "positionId", false, "POSITION_ID");
    };

    /**
     * Null when the DAO is built with the one-argument constructor; labels attached then get no
     * session, and their relation and active-entity calls throw.
     */
    private DaoSession daoSession;

    public EHLabelDao(DaoConfig config) {
        super(config);
    }
    
    public EHLabelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals, the bind indexes in bindValues and the
        // cursor offsets in both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "'EHLABEL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TEAM_ID' INTEGER," + // 1: teamId
                "'CONTENT' TEXT," + // 2: content
                "'FONT_COLOR' TEXT," + // 3: fontColor
                "'POSITION_ID' INTEGER);"); // 4: positionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHLABEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHLabel entity) {
        // Clearing first is needed because the statement is reused; any field left null below then
        // goes in as NULL instead of the last label's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(2, teamId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(4, fontColor);
        }
 
        Long positionId = entity.getPositionId();
        if (positionId != null) {
            stmt.bindLong(5, positionId);
        }
    }

    @Override
    public void attachEntity(EHLabel entity) {
        super.attachEntity(entity);
        // Runs after the base class attaches the entity, so a label attached here can resolve its
        // position through the session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHLabel readEntity(Cursor cursor, int offset) {
        EHLabel entity = new EHLabel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fontColor
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // positionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHLabel entity, int offset) {
        // Refills an existing label in place, as refresh does. positionId may change here, and
        // EHLabel.getPosition compares it with its resolved key to decide whether to reload the
        // position.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFontColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPositionId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHLabel entity, long rowId) {
        // Copies the rowid SQLite assigned to a label inserted with a null id; for example, rowid
        // 12 becomes id 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHLabel entity) {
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
