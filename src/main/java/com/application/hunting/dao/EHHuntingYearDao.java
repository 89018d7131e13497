/*
 * Maps EHHuntingYear objects to EHHUNTING_YEAR, where the YEAR value itself is the primary key
 * instead of a separate _id column. Unlike the other DAOs shown, it keeps the DaoSession and hands
 * it to each entity in attachEntity. That session is what lets EHHuntingYear's getHuntList,
 * delete, update and refresh reach the database. Binding and reading follow the same positional
 * scheme: each ordinal equals its cursor offset, and the bind index is the ordinal plus one.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EHHUNTING_YEAR".
*/
public class EHHuntingYearDao extends AbstractDao<EHHuntingYear, Long> {

    public static final String TABLENAME = "EHHUNTING_YEAR";

    /**
     * Properties of entity EHHuntingYear.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Year = new Property(0, Long.class, "year", true, "YEAR");
        public final static Property SeasonTitle = new Property(1, String.class, "seasonTitle", false, "SEASON_TITLE");
    };

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity passes that null to each entity.
     */
    private DaoSession daoSession;

    public EHHuntingYearDao(DaoConfig config) {
        super(config);
    }
    
    public EHHuntingYearDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // YEAR as INTEGER PRIMARY KEY makes the year the SQLite rowid, so the table can hold only
        // one row per year value.
        db.execSQL("CREATE TABLE " + constraint + "'EHHUNTING_YEAR' (" + //
                "'YEAR' INTEGER PRIMARY KEY ," + // 0: year
                "'SEASON_TITLE' TEXT);"); // 1: seasonTitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHHUNTING_YEAR'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHHuntingYear entity) {
        // Resets both parameters to NULL so a null season title is stored as NULL.
        stmt.clearBindings();
 
        Long year = entity.getYear();
        if (year != null) {
            stmt.bindLong(1, year);
        }
 
        String seasonTitle = entity.getSeasonTitle();
        if (seasonTitle != null) {
            stmt.bindString(2, seasonTitle);
        }
    }

    @Override
    public void attachEntity(EHHuntingYear entity) {
        // The base class attaches the entity first, then the entity receives the session so its
        // lazy hunt list can query EHHuntingReportDao.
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
    public EHHuntingYear readEntity(Cursor cursor, int offset) {
        EHHuntingYear entity = new EHHuntingYear( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // year
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // seasonTitle
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHHuntingYear entity, int offset) {
        entity.setYear(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeasonTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHHuntingYear entity, long rowId) {
        // Because YEAR aliases rowid, rowId is the stored year: inserting with year 5 returns 5,
        // and with a null year SQLite chooses the next rowid, which then becomes the entity's
        // year.
        entity.setYear(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHHuntingYear entity) {
        // Returns the year as the key, or null for a null entity or one whose year is not set.
        if(entity != null) {
            return entity.getYear();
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
