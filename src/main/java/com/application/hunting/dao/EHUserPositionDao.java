/*
 * Maps EHUserPosition objects to and from the EHUSER_POSITION SQLite table through greenDAO's
 * AbstractDao, keyed by the Long in _id. createTable also adds indexes on UPDATED and USERNAME.
 * bindValues and the readEntity methods convert the fields with 1-based bind indexes and 0-based
 * cursor offsets that must match the Properties ordinals and the CREATE TABLE column order.
 * _queryEHUser_Positions builds a username-filtered query once, caches it, and runs a per-thread
 * copy of it for each lookup.
 */
package com.application.hunting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "EHUSER_POSITION".
*/
public class EHUserPositionDao extends AbstractDao<EHUserPosition, Long> {

    /**
     * Must match the quoted table name in the create and drop SQL and in the index statements.
     */
    public static final String TABLENAME = "EHUSER_POSITION";

    /**
     * Properties of entity EHUserPosition.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and one less than the bind index. For example, Username
         * has ordinal 10, so it is read at offset + 10 and bound at index 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Modified = new Property(1, Long.class, "modified", false, "MODIFIED");
        public final static Property Updated = new Property(2, Long.class, "updated", false, "UPDATED");
        public final static Property HuntRole = new Property(3, String.class, "huntRole", false, "HUNT_ROLE");
        public final static Property Created = new Property(4, Long.class, "created", false, "CREATED");
        public final static Property Latitude = new Property(5, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(6, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Bearing = new Property(7, Double.class, "bearing", false, "BEARING");
        public final static Property Accuracy = new Property(8, Double.class, "accuracy", false, "ACCURACY");
        /**
         * A Boolean property kept in an INTEGER column, so bindValues and readEntity convert it to
         * and from 0/1.
         */
        public final static Property Sent = new Property(9, Boolean.class, "sent", false, "SENT");
        public final static Property Username = new Property(10, String.class, "username", false, "USERNAME");
    };

    /**
     * Built on the first call to _queryEHUser_Positions and reused after that. Its creation is
     * guarded by synchronizing on this DAO.
     */
    private Query<EHUserPosition> eHUser_PositionsQuery;

    public EHUserPositionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Unlike EHUserDao, this DAO does not keep its own reference to the session.
     */
    public EHUserPositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EHUSER_POSITION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MODIFIED' INTEGER," + // 1: modified
                "'UPDATED' INTEGER," + // 2: updated
                "'HUNT_ROLE' TEXT," + // 3: huntRole
                "'CREATED' INTEGER," + // 4: created
                "'LATITUDE' REAL," + // 5: latitude
                "'LONGITUDE' REAL," + // 6: longitude
                "'BEARING' REAL," + // 7: bearing
                "'ACCURACY' REAL," + // 8: accuracy
                "'SENT' INTEGER," + // 9: sent
                "'USERNAME' TEXT);"); // 10: username
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_EHUSER_POSITION_UPDATED ON EHUSER_POSITION (UPDATED);");
        // The UPDATED and USERNAME indexes serve _queryEHUser_Positions, which filters on USERNAME
        // and sorts on UPDATED. Both index statements reuse constraint, so ifNotExists also guards
        // them.
        db.execSQL("CREATE INDEX " + constraint + "IDX_EHUSER_POSITION_USERNAME ON EHUSER_POSITION (USERNAME);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EHUSER_POSITION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, EHUserPosition entity) {
        // Clearing is needed because null fields are skipped below. Without it a reused statement
        // would keep the previous entity's values in those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long modified = entity.getModified();
        if (modified != null) {
            stmt.bindLong(2, modified);
        }
 
        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(3, updated);
        }
 
        String huntRole = entity.getHuntRole();
        if (huntRole != null) {
            stmt.bindString(4, huntRole);
        }
 
        Long created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(5, created);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(6, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(7, longitude);
        }
 
        Double bearing = entity.getBearing();
        if (bearing != null) {
            stmt.bindDouble(8, bearing);
        }
 
        Double accuracy = entity.getAccuracy();
        if (accuracy != null) {
            stmt.bindDouble(9, accuracy);
        }
 
        Boolean sent = entity.getSent();
        if (sent != null) {
            // true is stored as 1 and false as 0. A null sent flag is not bound, so it is stored
            // as NULL.
            stmt.bindLong(10, sent ? 1L: 0L);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(11, username);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EHUserPosition readEntity(Cursor cursor, int offset) {
        // The arguments follow the parameter order of the 11-argument EHUserPosition constructor.
        // Columns are null-checked first so that NULL stays null rather than becoming 0 or 0.0.
        // The sent flag is read with getShort and compared with zero: 1 gives true, 0 gives false,
        // and NULL gives null.
        EHUserPosition entity = new EHUserPosition( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // modified
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // updated
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // huntRole
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // created
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // latitude
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // longitude
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // bearing
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // accuracy
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // sent
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // username
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EHUserPosition entity, int offset) {
        // Overwrites every field of the given object, including the id, using the same offsets and
        // null handling as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModified(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUpdated(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setHuntRole(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreated(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setLongitude(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setBearing(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setAccuracy(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setSent(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setUsername(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(EHUserPosition entity, long rowId) {
        // Writes the rowid from the insert back into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EHUserPosition entity) {
        // A null entity yields a null key.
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
    
    /** Internal query to resolve the "positions" to-many relationship of EHUser. */
    public List<EHUserPosition> _queryEHUser_Positions(String username) {
        // Synchronized so that two threads calling at once don't both build the query. After the
        // first build only the null check runs inside the lock.
        synchronized (this) {
            if (eHUser_PositionsQuery == null) {
                QueryBuilder<EHUserPosition> queryBuilder = queryBuilder();
                // The null here is only a placeholder for the single query parameter, index 0.
                // Every call replaces it through setParameter before running the query.
                queryBuilder.where(Properties.Username.eq(null));
                // T is the alias greenDAO's QueryBuilder gives the queried table. Results come
                // back with the oldest UPDATED value first.
                queryBuilder.orderRaw("T.'UPDATED' ASC");
                eHUser_PositionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // does not change a query another thread is running.
        Query<EHUserPosition> query = eHUser_PositionsQuery.forCurrentThread();
        query.setParameter(0, username);
        // Returns every matching row in UPDATED order, or an empty list when the username has no
        // positions.
        return query.list();
    }

}
