/*
 * Maps EHStand objects to rows of the EHSTAND table through greenDAO's AbstractDao. The static
 * createTable and dropTable build or remove a fourteen-column table. bindValues writes an entity's
 * fields into a prepared statement, and the two readEntity methods build a new entity from a
 * cursor row or refill an existing one. Properties gives each column a 0-based ordinal. The SQL
 * column order, the 1-based bind indexes (ordinal + 1) and the cursor reads (offset + ordinal)
 * must agree, so adding or reordering a field means changing all of them together.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHSTAND".
*/
public class EHStandDao extends AbstractDao<EHStand, Long> {

    public static final String TABLENAME = "EHSTAND";

    /**
     * Properties of entity EHStand.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id passes true as the primary-key flag. Its column is named '_id', while every
         * other column uses the upper-case form of its property name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Num = new Property(2, String.class, "num", false, "NUM");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Shape = new Property(4, String.class, "shape", false, "SHAPE");
        public final static Property Size = new Property(5, String.class, "size", false, "SIZE");
        public final static Property Directions = new Property(6, String.class, "directions", false, "DIRECTIONS");
        public final static Property Text = new Property(7, String.class, "text", false, "TEXT");
        public final static Property ImageFilename = new Property(8, String.class, "imageFilename", false, "IMAGE_FILENAME");
        public final static Property Todo = new Property(9, String.class, "todo", false, "TODO");
        public final static Property Color = new Property(10, String.class, "color", false, "COLOR");
        public final static Property TextColor = new Property(11, String.class, "textColor", false, "TEXT_COLOR");
        /**
         * TeamId and PositionId are plain Long columns, and the table declares no foreign-key
         * constraint, so the database does not check the values they hold.
         */
        public final static Property TeamId = new Property(12, Long.class, "teamId", false, "TEAM_ID");
        public final static Property PositionId = new Property(13, Long.class, "positionId", false, "POSITION_ID");
    };

    /**
     * Only the two-argument constructor sets this field. With the one-argument constructor it
     * stays null, and attachEntity hands that null to each entity.
     */
    private DaoSession daoSession;

    public EHStandDao(DaoConfig config) {
        super(config);
    }
    
    public EHStandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'EHSTAND' (...), so
        // calling it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid,
        // so an insert with a null id gets an id assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'EHSTAND' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TYPE' TEXT," + // 1: type
                "'NUM' TEXT," + // 2: num
                "'NAME' TEXT," + // 3: name
                "'SHAPE' TEXT," + // 4: shape
                "'SIZE' TEXT," + // 5: size
                "'DIRECTIONS' TEXT," + // 6: directions
                "'TEXT' TEXT," + // 7: text
                "'IMAGE_FILENAME' TEXT," + // 8: imageFilename
                "'TODO' TEXT," + // 9: todo
                "'COLOR' TEXT," + // 10: color
                "'TEXT_COLOR' TEXT," + // 11: textColor
                "'TEAM_ID' INTEGER," + // 12: teamId
                "'POSITION_ID' INTEGER);"); // 13: positionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHSTAND'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHStand entity) {
        // The statement is reused, and a null field is simply left unbound. Unbound parameters are
        // NULL in SQLite, so clearing first stops a null field from keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one more than the property ordinal, so id (ordinal 0) binds at
        // index 1.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(3, num);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String shape = entity.getShape();
        if (shape != null) {
            stmt.bindString(5, shape);
        }
 
        String size = entity.getSize();
        if (size != null) {
            stmt.bindString(6, size);
        }
 
        String directions = entity.getDirections();
        if (directions != null) {
            stmt.bindString(7, directions);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(8, text);
        }
 
        String imageFilename = entity.getImageFilename();
        if (imageFilename != null) {
            stmt.bindString(9, imageFilename);
        }
 
        String todo = entity.getTodo();
        if (todo != null) {
            stmt.bindString(10, todo);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(11, color);
        }
 
        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(12, textColor);
        }
 
        // For example, teamId has ordinal 12, and TEAM_ID is the thirteenth column in createTable,
        // so it binds at index 13.
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(13, teamId);
        }
 
        Long positionId = entity.getPositionId();
        if (positionId != null) {
            stmt.bindLong(14, positionId);
        }
    }

    @Override
    public void attachEntity(EHStand entity) {
        // Runs the base attach first and then passes this DAO's session to the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, so it is read at offset + 0. A NULL id
        // gives a null key rather than the number getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHStand readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the row, so the same code can read
        // rows that carry other columns first; with offset 3, positionId is read from column 16.
        // Each column is checked with isNull so that SQL NULL becomes Java null.
        EHStand entity = new EHStand( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // num
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shape
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // size
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // directions
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // text
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageFilename
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // todo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // color
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // textColor
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // teamId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // positionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHStand entity, int offset) {
        // Refills an existing instance in place, in the same column order as the constructor call
        // above, and overwrites every field, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShape(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDirections(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageFilename(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTodo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTextColor(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTeamId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setPositionId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHStand entity, long rowId) {
        // rowId is the id SQLite gave the new row. Because '_id' aliases the rowid, an insert that
        // returned rowId 42 leaves the entity with id 42, and the same value is returned as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHStand entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true fits an entity with setters, which the refilling readEntity relies on.
        return true;
    }
    
}
