/*
 * Maps EHGameArea objects to rows of the EHGAME_AREA table for greenDAO's AbstractDao, which calls
 * these overrides to write, read and key entities. Properties fixes each field's column index, and
 * createTable, bindValues and both readEntity methods keep that same order: id, teamId, name,
 * color, geometryString. bindValues fills a statement from an entity, the readEntity methods build
 * or refill an entity from a cursor row, and updateKeyAfterInsert writes the new row id back.
 * Entities attached by this DAO receive the session passed to the second constructor.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHGAME_AREA".
*/
public class EHGameAreaDao extends AbstractDao<EHGameArea, Long> {

    /**
     * The table name is also written out as a literal in createTable and dropTable, so a rename
     * has to change all three places.
     */
    public static final String TABLENAME = "EHGAME_AREA";

    /**
     * Properties of entity EHGameArea.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column index that cursor reads use, and true marks
         * this property as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeamId = new Property(1, Long.class, "teamId", false, "TEAM_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Color = new Property(3, String.class, "color", false, "COLOR");
        public final static Property GeometryString = new Property(4, String.class, "geometryString", false, "GEOMETRY_STRING");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * to every entity.
     */
    private DaoSession daoSession;

    public EHGameAreaDao(DaoConfig config) {
        super(config);
    }
    
    public EHGameAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EHGAME_AREA' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TEAM_ID' INTEGER," + // 1: teamId
                "'NAME' TEXT," + // 2: name
                "'COLOR' TEXT," + // 3: color
                "'GEOMETRY_STRING' TEXT);"); // 4: geometryString
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHGAME_AREA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHGameArea entity) {
        // Parameters left unbound count as NULL in SQLite, so clearing first makes every null
        // field below store NULL rather than a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, one above the Property ordinals: id goes to 1 and
            // geometryString to 5.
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
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(4, color);
        }
 
        String geometryString = entity.getGeometryString();
        if (geometryString != null) {
            stmt.bindString(5, geometryString);
        }
    }

    @Override
    public void attachEntity(EHGameArea entity) {
        super.attachEntity(entity);
        // Runs after the superclass call and gives the entity this DAO's session, which is null if
        // the one-argument constructor built the DAO.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, and the key is the first of
        // them; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHGameArea readEntity(Cursor cursor, int offset) {
        // isNull is checked before each read because Cursor.getLong returns 0 for NULL, which
        // would turn a missing teamId into 0. Example: at offset 2, id comes from column 2 and
        // geometryString from column 6.
        EHGameArea entity = new EHGameArea( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // color
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // geometryString
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHGameArea entity, int offset) {
        // Overwrites every field of the given entity, including setting fields to null where the
        // row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGeometryString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHGameArea entity, long rowId) {
        // rowId is the id SQLite assigned to the new row; storing it keeps the entity's id equal
        // to its row, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHGameArea entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for this entity type.
        return true;
    }
    
}
