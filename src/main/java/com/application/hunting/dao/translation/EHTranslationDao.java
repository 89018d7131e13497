/*
 * Maps EHTranslation objects to rows of the keyless EHTRANSLATION table, which has three nullable
 * TEXT columns. The Properties ordinals, the column order in createTable, the bind indices in
 * bindValues and the cursor offsets in both readEntity methods all follow the order language,
 * code, value, so changing one means changing all. Because the key type is Void, the key methods
 * return null and rows carry no identity of their own.
 */
package com.application.hunting.dao.translation;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class EHTranslationDao extends AbstractDao<EHTranslation, Void> {
    public static final String TABLENAME = "EHTRANSLATION";

    /**
     * Properties of entity EHTranslation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 here matches bind index 1 in bindValues and cursor column offset+0 in
         * readEntity. The false marks the column as not being the primary key.
         */
        public final static Property Language = new Property(0, String.class, "language", false, "LANGUAGE");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
    }


    public EHTranslationDao(DaoConfig config) {
        super(config);
    }

    public EHTranslationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'EHTRANSLATION'
        // (...), so calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'EHTRANSLATION' (" + //
                "'LANGUAGE' TEXT," + // 0: language
                "'CODE' TEXT," + // 1: code
                "'VALUE' TEXT);"); // 2: value
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHTRANSLATION'";
        db.execSQL(sql);
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, EHTranslation entity) {
        // Clearing first matters because a null field is simply not bound. On a reused statement,
        // that slot is then NULL rather than the value left over from the previous entity.
        stmt.clearBindings();
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(1, language);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    public Void getKey(EHTranslation entity) {
        // There is no primary key, so every entity's key is null and no entity has a key to look
        // it up by.
        return null;
    }

    @Override
    public EHTranslation readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the language column; for a plain query on this table it is
        // 0, so code and value come from columns 1 and 2. A NULL column becomes a null field.
        EHTranslation entity = new EHTranslation(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // language
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EHTranslation entity, int offset) {
        // Same column order as the constructor-based readEntity, but it fills an existing object
        // instead of creating one.
        entity.setLanguage(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public Void updateKeyAfterInsert(EHTranslation entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
    
}
