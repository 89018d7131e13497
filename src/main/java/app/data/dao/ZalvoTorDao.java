/*
 * Stores and loads ZalvoTor tracker records in one SQLite table through a RoomDatabase, exposing
 * each operation as an RxJava source. The constructor builds one insert adapter, which binds an
 * entity's 18 fields, and four shared DELETE statements that the write methods acquire, run inside
 * a transaction and release. Read methods bind their arguments when called, then on each
 * subscription run the query and copy every column of each row into a new ZalvoTor, rebuilding
 * teams from stored text with a TeamsConverter. Only replaceAll works at once, blocking while
 * deleteAll and insertAll run inside one outer transaction.
 */
package app.data.dao;

import io.reactivex.Maybe;

import io.reactivex.Completable;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import io.reactivex.Single;

import android.database.Cursor;

import androidx.room.RoomDatabase;


import com.application.hunting.network.model.etracks.ZalvoTor;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import w2.TeamsConverter;


/**
 * Data access for the ZalvoTor table. Each write runs between beginTransaction and endTransaction
 * and is committed only if setTransactionSuccessful is reached first. A thrown exception skips
 * that call, so the work is rolled back.
 */
public final class ZalvoTorDao extends TrackerDao {
    /**
     * Every statement, query and transaction in this class goes through this one database.
     * Transactions nest: a beginTransaction inside another joins it, and the work commits only
     * when the outermost one ends after setTransactionSuccessful, which is what replaceAll relies
     * on.
     */
    public final RoomDatabase db;
    /**
     * Built once per DAO instance. It holds the INSERT OR REPLACE statement and maps one ZalvoTor
     * onto its 18 parameters.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * One shared statement per delete method, in the same order as the methods below. Each is
     * acquired at the start of a delete, bound, executed and then released in finally, even when
     * the delete throws.
     */
    public final ZalvoTorDeleteByIdAdapter deleteByIdAdapter;
    public final ZalvoTorDeleteAllAdapter deleteAllAdapter;
    public final ZalvoTorDeleteByDeviceIdAdapter deleteByDeviceIdAdapter;
    public final ZalvoTorDeleteByGarminUnitIdAdapter deleteByGarminUnitIdAdapter;

    /**
     * Turns the teams list into one string for the teams column and back. bind uses its serializer
     * field and type directly, while the read paths call toList, so both sides have to keep
     * agreeing on the same format.
     */
    public final TeamsConverter __teamsConverter = new TeamsConverter();

    /**
     * Only stores the database and builds the statement holders; no SQL runs here. The insert
     * adapter and each delete statement stay tied to this database for the DAO's whole life.
     */
    public ZalvoTorDao(RoomDatabase database) {
        this.db = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // The column list fixes every parameter number that bind uses: id is 1, lastUpdate
                // is 8, teams is 12 and model is 18. Adding, removing or moving a column means
                // renumbering bind to match, or values land in the wrong columns. OR REPLACE turns
                // a clash on a unique or primary key into an overwrite of the old row instead of
                // an error.
                return "INSERT OR REPLACE INTO `ZalvoTor` (`id`,`deviceModel`,`deviceId`,`deviceNumber`,`name`,`trackColor`,`needSubscription`,`lastUpdate`,`isCallable`,`isSMSable`,`shared`,`teams`,`type`,`garminUnitId`,`garminUnitDeviceNumber`,`garminUnitName`,`index`,`model`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object value) {
                // Called by insertAdapter once per entity being written. The cast holds only
                // because insert and insertAll pass ZalvoTor objects; anything else throws
                // ClassCastException and fails the write.
                final ZalvoTor entity = (ZalvoTor) value;
                // Every boxed or String field follows this pattern: a null value binds SQL NULL,
                // because bindLong and bindString take non-null values and unboxing a null Long
                // would throw NullPointerException.
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, entity.getId());
                }
                if (entity.getDeviceModel() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getDeviceModel());
                }
                if (entity.getDeviceId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getDeviceId());
                }
                if (entity.getDeviceNumber() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getDeviceNumber());
                }
                if (entity.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getName());
                }
                if (entity.getTrackColor() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getTrackColor());
                }
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false; the read paths map any nonzero value back to true.
                final int _tmp = entity.isNeedSubscription() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                // lastUpdate is a primitive long, so it needs no null branch and always binds a
                // number.
                stmt.bindLong(8, entity.getLastUpdate());
                final int _tmp_1 = entity.getCallable() ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                final int _tmp_2 = entity.getSMSable() ? 1 : 0;
                stmt.bindLong(10, _tmp_2);
                final int _tmp_3 = entity.isShared() ? 1 : 0;
                stmt.bindLong(11, _tmp_3);
                // The teams list is serialized to one string with the converter's serializer and
                // declared type. A null list stores NULL; an empty list is still serialized, so it
                // stores text rather than NULL.
                final List<ZalvoTor.Team> teams = entity.getTeams();
                final String _tmp_4;
                if (teams != null) {
                    _tmp_4 = __teamsConverter.serializer.toJson(teams, __teamsConverter.type);
                } else {
                    _tmp_4 = null;
                }
                if (_tmp_4 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_4);
                }
                if (entity.getType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getType());
                }
                if (entity.getGarminUnitId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, entity.getGarminUnitId());
                }
                if (entity.getGarminUnitDeviceNumber() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, entity.getGarminUnitDeviceNumber());
                }
                if (entity.getGarminUnitName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getGarminUnitName());
                }
                // index is bound as a long with no null branch; the reads narrow it back to a
                // byte, so only values from -128 to 127 come back unchanged.
                stmt.bindLong(17, entity.getIndex());
                if (entity.getModel() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, entity.getModel());
                }
            }
        };
        // The instance is created and discarded.
        new AtomicBoolean(false);
        this.deleteByIdAdapter = new ZalvoTorDeleteByIdAdapter(database);
        this.deleteAllAdapter = new ZalvoTorDeleteAllAdapter(database);
        this.deleteByDeviceIdAdapter = new ZalvoTorDeleteByDeviceIdAdapter(database);
        this.deleteByGarminUnitIdAdapter = new ZalvoTorDeleteByGarminUnitIdAdapter(database);
    }

    @Override
    public void replaceAll(final List<ZalvoTor> allETrackers) {
        // One outer transaction makes the swap all-or-nothing: the transactions inside deleteAll
        // and insertAll nest in this one, so if insertAll throws, setTransactionSuccessful is
        // skipped and the delete is rolled back with it. blockingAwait subscribes on this thread
        // with no scheduler, which keeps both inner transactions on the thread that holds this one
        // and blocks the caller until they finish. An empty list leaves the table empty.
        db.beginTransaction();
        try {
            deleteAll().blockingAwait();
            insertAll(allETrackers).blockingAwait();
            db.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when blockingAwait rethrows an inner error, so the
            // transaction never stays open on this thread; the error then propagates to the
            // caller.
            db.endTransaction();
        }
    }

    @Override
    public Completable insertAll(final List<ZalvoTor> allETrackers) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Runs once per subscription, on the subscribing thread, and reads the list as it
                // is at that moment. All rows go in one transaction: if binding or inserting any
                // row throws, setTransactionSuccessful is skipped and none of the rows are kept.
                // An empty list commits an empty transaction.
                db.beginTransaction();
                try {
                    // The adapter binds and executes the statement once per element, in list
                    // order.
                    insertAdapter.insert(allETrackers);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    // Runs whether or not the insert threw; an exception then reaches the
                    // subscriber as onError.
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable insert(final ZalvoTor zalvoTor) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Same transaction pattern as insertAll for one entity. Subscribing twice writes
                // the row twice, and OR REPLACE makes the second write overwrite the first when
                // the two clash on a key.
                db.beginTransaction();
                try {
                    insertAdapter.insert(zalvoTor);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single getAll() {
        // The statement is set up when getAll is called; each subscription then runs the same
        // statement again, so a later subscription sees the table as it is at that time.
        final String _sql = "SELECT * FROM ZalvoTor";
        // Acquired from Room's pool with zero arguments. It is handed back only in finalize below,
        // once the callable has been garbage collected, so it stays with this Single for as long
        // as the Single is reachable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The declared return type is raw, so subscribers must cast the emitted value; the
        // callable produces a List<ZalvoTor> or fails.
        return Single.fromCallable(new Callable<List<ZalvoTor>>() {
            @Override
            public List<ZalvoTor> call() throws Exception {
                // Not wrapped in a transaction; each subscription opens a new cursor on the
                // subscribing thread.
                final Cursor _cursor = db.query(_statement);
                try {
                    // Column positions are looked up by name once per query, so the order of
                    // columns in SELECT * does not matter. If any of the 18 columns is missing,
                    // the lookup throws and the Single fails before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfDeviceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNumber");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTrackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "trackColor");
                    final int _cursorIndexOfNeedSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "needSubscription");
                    final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
                    final int _cursorIndexOfIsCallable = CursorUtil.getColumnIndexOrThrow(_cursor, "isCallable");
                    final int _cursorIndexOfIsSMSable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSMSable");
                    final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
                    final int _cursorIndexOfTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "teams");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfGarminUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "garminUnitId");
                    final int _cursorIndexOfGarminUnitDeviceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "garminUnitDeviceNumber");
                    final int _cursorIndexOfGarminUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "garminUnitName");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    // Sized from the row count before reading. An empty table gives an empty list,
                    // not null, so the Single still emits a value.
                    final List<ZalvoTor> _result = new ArrayList<ZalvoTor>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once and
                    // stops after the last.
                    while(_cursor.moveToNext()) {
                        final ZalvoTor _item;
                        // Each row fills a new entity through setters only, so ZalvoTor must keep
                        // a no-argument constructor and one setter per column read here.
                        _item = new ZalvoTor();
                        final Long _tmpId;
                        // Nullable columns come back as null rather than 0 or an empty string,
                        // matching the null branches in bind.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpDeviceModel;
                        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                            _tmpDeviceModel = null;
                        } else {
                            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                        }
                        _item.setDeviceModel(_tmpDeviceModel);
                        final String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        _item.setDeviceId(_tmpDeviceId);
                        final String _tmpDeviceNumber;
                        if (_cursor.isNull(_cursorIndexOfDeviceNumber)) {
                            _tmpDeviceNumber = null;
                        } else {
                            _tmpDeviceNumber = _cursor.getString(_cursorIndexOfDeviceNumber);
                        }
                        _item.setDeviceNumber(_tmpDeviceNumber);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpTrackColor;
                        if (_cursor.isNull(_cursorIndexOfTrackColor)) {
                            _tmpTrackColor = null;
                        } else {
                            _tmpTrackColor = _cursor.getString(_cursorIndexOfTrackColor);
                        }
                        _item.setTrackColor(_tmpTrackColor);
                        final boolean _tmpNeedSubscription;
                        final int _tmp;
                        // The flag is read as an int and any nonzero value means true. A NULL in
                        // this column reads as 0 on Android cursors, so it becomes false.
                        _tmp = _cursor.getInt(_cursorIndexOfNeedSubscription);
                        _tmpNeedSubscription = _tmp != 0;
                        _item.setNeedSubscription(_tmpNeedSubscription);
                        final long _tmpLastUpdate;
                        // Read without an isNull check, so a NULL lastUpdate comes back as 0.
                        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                        _item.setLastUpdate(_tmpLastUpdate);
                        final boolean _tmpIsCallable;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCallable);
                        _tmpIsCallable = _tmp_1 != 0;
                        _item.setCallable(_tmpIsCallable);
                        final boolean _tmpIsSMSable;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSMSable);
                        _tmpIsSMSable = _tmp_2 != 0;
                        _item.setSMSable(_tmpIsSMSable);
                        final boolean _tmpShared;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfShared);
                        _tmpShared = _tmp_3 != 0;
                        _item.setShared(_tmpShared);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTeams)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTeams);
                        }
                        final List<ZalvoTor.Team> _tmpTeams;
                        // toList gets either the stored text or null; what a null becomes is
                        // decided by TeamsConverter. The raw List cast means the element type is
                        // not checked here, only on later use.
                        _tmpTeams = (List) __teamsConverter.toList(_tmp_4);
                        _item.setTeams(_tmpTeams);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final Long _tmpGarminUnitId;
                        if (_cursor.isNull(_cursorIndexOfGarminUnitId)) {
                            _tmpGarminUnitId = null;
                        } else {
                            _tmpGarminUnitId = _cursor.getLong(_cursorIndexOfGarminUnitId);
                        }
                        _item.setGarminUnitId(_tmpGarminUnitId);
                        final Long _tmpGarminUnitDeviceNumber;
                        if (_cursor.isNull(_cursorIndexOfGarminUnitDeviceNumber)) {
                            _tmpGarminUnitDeviceNumber = null;
                        } else {
                            _tmpGarminUnitDeviceNumber = _cursor.getLong(_cursorIndexOfGarminUnitDeviceNumber);
                        }
                        _item.setGarminUnitDeviceNumber(_tmpGarminUnitDeviceNumber);
                        final String _tmpGarminUnitName;
                        if (_cursor.isNull(_cursorIndexOfGarminUnitName)) {
                            _tmpGarminUnitName = null;
                        } else {
                            _tmpGarminUnitName = _cursor.getString(_cursorIndexOfGarminUnitName);
                        }
                        _item.setGarminUnitName(_tmpGarminUnitName);
                        final byte _tmpIndex;
                        final int _tmp_5;
                        // The value is read as a short and then narrowed to a byte, keeping only
                        // the low 8 bits: a stored 200 comes back as -56, and 300 as 44.
                        _tmp_5 = _cursor.getShort(_cursorIndexOfIndex);
                        _tmpIndex = (byte) _tmp_5;
                        _item.setIndex(_tmpIndex);
                        final String _tmpModel;
                        if (_cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        }
                        _item.setModel(_tmpModel);
                        _result.add(_item);
                    }
                    // The list is built fresh on each subscription and handed to the subscriber as
                    // is.
                    return _result;
                } finally {
                    // Closed in finally so the cursor is freed even when a column lookup or the
                    // converter throws.
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // Returns the shared query object to Room's pool. This runs only when the callable
                // is garbage collected, not after each subscription, so the same bound statement
                // serves every subscription until then.
                _statement.release();
            }
        });
    }

    @Override
    public Single getByGarminUnitId(final Long gmnDvId) {
        // Lists every row for one garminUnitId. The argument is bound now, when the method is
        // called, so later subscriptions reuse this value.
        final String _sql = "SELECT * FROM ZalvoTor WHERE garminUnitId = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null argument binds NULL, and garminUnitId = NULL is never true in SQL, so null yields
        // an empty list rather than the rows whose garminUnitId is NULL.
        if (gmnDvId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, gmnDvId);
        }
        return Single.fromCallable(new Callable<List<ZalvoTor>>() {
            @Override
            public List<ZalvoTor> call() throws Exception {
                // From here the method matches getAll line for line; a change to the row mapping
                // in one of getAll, getByGarminUnitId or getById has to be made in all three.
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfDeviceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNumber");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTrackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "trackColor");
                    final int _cursorIndexOfNeedSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "needSubscription");
                    final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
                    final int _cursorIndexOfIsCallable = CursorUtil.getColumnIndexOrThrow(_cursor, "isCallable");
                    final int _cursorIndexOfIsSMSable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSMSable");
                    final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
                    final int _cursorIndexOfTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "teams");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfGarminUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "garminUnitId");
                    final int _cursorIndexOfGarminUnitDeviceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "garminUnitDeviceNumber");
                    final int _cursorIndexOfGarminUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "garminUnitName");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final List<ZalvoTor> _result = new ArrayList<ZalvoTor>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ZalvoTor _item;
                        _item = new ZalvoTor();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpDeviceModel;
                        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                            _tmpDeviceModel = null;
                        } else {
                            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                        }
                        _item.setDeviceModel(_tmpDeviceModel);
                        final String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        _item.setDeviceId(_tmpDeviceId);
                        final String _tmpDeviceNumber;
                        if (_cursor.isNull(_cursorIndexOfDeviceNumber)) {
                            _tmpDeviceNumber = null;
                        } else {
                            _tmpDeviceNumber = _cursor.getString(_cursorIndexOfDeviceNumber);
                        }
                        _item.setDeviceNumber(_tmpDeviceNumber);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpTrackColor;
                        if (_cursor.isNull(_cursorIndexOfTrackColor)) {
                            _tmpTrackColor = null;
                        } else {
                            _tmpTrackColor = _cursor.getString(_cursorIndexOfTrackColor);
                        }
                        _item.setTrackColor(_tmpTrackColor);
                        final boolean _tmpNeedSubscription;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfNeedSubscription);
                        _tmpNeedSubscription = _tmp != 0;
                        _item.setNeedSubscription(_tmpNeedSubscription);
                        final long _tmpLastUpdate;
                        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                        _item.setLastUpdate(_tmpLastUpdate);
                        final boolean _tmpIsCallable;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCallable);
                        _tmpIsCallable = _tmp_1 != 0;
                        _item.setCallable(_tmpIsCallable);
                        final boolean _tmpIsSMSable;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSMSable);
                        _tmpIsSMSable = _tmp_2 != 0;
                        _item.setSMSable(_tmpIsSMSable);
                        final boolean _tmpShared;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfShared);
                        _tmpShared = _tmp_3 != 0;
                        _item.setShared(_tmpShared);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTeams)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTeams);
                        }
                        final List<ZalvoTor.Team> _tmpTeams;
                        _tmpTeams = (List) __teamsConverter.toList(_tmp_4);
                        _item.setTeams(_tmpTeams);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final Long _tmpGarminUnitId;
                        if (_cursor.isNull(_cursorIndexOfGarminUnitId)) {
                            _tmpGarminUnitId = null;
                        } else {
                            _tmpGarminUnitId = _cursor.getLong(_cursorIndexOfGarminUnitId);
                        }
                        _item.setGarminUnitId(_tmpGarminUnitId);
                        final Long _tmpGarminUnitDeviceNumber;
                        if (_cursor.isNull(_cursorIndexOfGarminUnitDeviceNumber)) {
                            _tmpGarminUnitDeviceNumber = null;
                        } else {
                            _tmpGarminUnitDeviceNumber = _cursor.getLong(_cursorIndexOfGarminUnitDeviceNumber);
                        }
                        _item.setGarminUnitDeviceNumber(_tmpGarminUnitDeviceNumber);
                        final String _tmpGarminUnitName;
                        if (_cursor.isNull(_cursorIndexOfGarminUnitName)) {
                            _tmpGarminUnitName = null;
                        } else {
                            _tmpGarminUnitName = _cursor.getString(_cursorIndexOfGarminUnitName);
                        }
                        _item.setGarminUnitName(_tmpGarminUnitName);
                        final byte _tmpIndex;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getShort(_cursorIndexOfIndex);
                        _tmpIndex = (byte) _tmp_5;
                        _item.setIndex(_tmpIndex);
                        final String _tmpModel;
                        if (_cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        }
                        _item.setModel(_tmpModel);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // Same release rule as in getAll: the bound query goes back to the pool only once
                // this callable is garbage collected.
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<ZalvoTor> getById(final Long trackerId) {
        // Looks up one row by id; the id is bound at call time, and a null id binds NULL, which
        // matches no row.
        final String _sql = "SELECT * FROM ZalvoTor WHERE id = ?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (trackerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, trackerId);
        }
        // Maybe.fromCallable treats a null result as no value, so a missing row completes the
        // Maybe without emitting instead of failing it.
        return Maybe.fromCallable(new Callable<ZalvoTor>() {
            @Override
            public ZalvoTor call() throws Exception {
                // Runs the bound query on the subscriber's thread each time the Maybe is
                // subscribed.
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfDeviceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceNumber");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTrackColor = CursorUtil.getColumnIndexOrThrow(_cursor, "trackColor");
                    final int _cursorIndexOfNeedSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "needSubscription");
                    final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
                    final int _cursorIndexOfIsCallable = CursorUtil.getColumnIndexOrThrow(_cursor, "isCallable");
                    final int _cursorIndexOfIsSMSable = CursorUtil.getColumnIndexOrThrow(_cursor, "isSMSable");
                    final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
                    final int _cursorIndexOfTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "teams");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfGarminUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "garminUnitId");
                    final int _cursorIndexOfGarminUnitDeviceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "garminUnitDeviceNumber");
                    final int _cursorIndexOfGarminUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "garminUnitName");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final ZalvoTor _result;
                    // Only the first row is mapped; if the query returned several, the rest are
                    // ignored, and no row at all leaves _result null.
                    if(_cursor.moveToFirst()) {
                        _result = new ZalvoTor();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                        final String _tmpDeviceModel;
                        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                            _tmpDeviceModel = null;
                        } else {
                            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                        }
                        _result.setDeviceModel(_tmpDeviceModel);
                        final String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        _result.setDeviceId(_tmpDeviceId);
                        final String _tmpDeviceNumber;
                        if (_cursor.isNull(_cursorIndexOfDeviceNumber)) {
                            _tmpDeviceNumber = null;
                        } else {
                            _tmpDeviceNumber = _cursor.getString(_cursorIndexOfDeviceNumber);
                        }
                        _result.setDeviceNumber(_tmpDeviceNumber);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final String _tmpTrackColor;
                        if (_cursor.isNull(_cursorIndexOfTrackColor)) {
                            _tmpTrackColor = null;
                        } else {
                            _tmpTrackColor = _cursor.getString(_cursorIndexOfTrackColor);
                        }
                        _result.setTrackColor(_tmpTrackColor);
                        final boolean _tmpNeedSubscription;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfNeedSubscription);
                        _tmpNeedSubscription = _tmp != 0;
                        _result.setNeedSubscription(_tmpNeedSubscription);
                        final long _tmpLastUpdate;
                        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                        _result.setLastUpdate(_tmpLastUpdate);
                        final boolean _tmpIsCallable;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCallable);
                        _tmpIsCallable = _tmp_1 != 0;
                        _result.setCallable(_tmpIsCallable);
                        final boolean _tmpIsSMSable;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSMSable);
                        _tmpIsSMSable = _tmp_2 != 0;
                        _result.setSMSable(_tmpIsSMSable);
                        final boolean _tmpShared;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfShared);
                        _tmpShared = _tmp_3 != 0;
                        _result.setShared(_tmpShared);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfTeams)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfTeams);
                        }
                        final List<ZalvoTor.Team> _tmpTeams;
                        _tmpTeams = (List) __teamsConverter.toList(_tmp_4);
                        _result.setTeams(_tmpTeams);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.setType(_tmpType);
                        final Long _tmpGarminUnitId;
                        if (_cursor.isNull(_cursorIndexOfGarminUnitId)) {
                            _tmpGarminUnitId = null;
                        } else {
                            _tmpGarminUnitId = _cursor.getLong(_cursorIndexOfGarminUnitId);
                        }
                        _result.setGarminUnitId(_tmpGarminUnitId);
                        final Long _tmpGarminUnitDeviceNumber;
                        if (_cursor.isNull(_cursorIndexOfGarminUnitDeviceNumber)) {
                            _tmpGarminUnitDeviceNumber = null;
                        } else {
                            _tmpGarminUnitDeviceNumber = _cursor.getLong(_cursorIndexOfGarminUnitDeviceNumber);
                        }
                        _result.setGarminUnitDeviceNumber(_tmpGarminUnitDeviceNumber);
                        final String _tmpGarminUnitName;
                        if (_cursor.isNull(_cursorIndexOfGarminUnitName)) {
                            _tmpGarminUnitName = null;
                        } else {
                            _tmpGarminUnitName = _cursor.getString(_cursorIndexOfGarminUnitName);
                        }
                        _result.setGarminUnitName(_tmpGarminUnitName);
                        final byte _tmpIndex;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getShort(_cursorIndexOfIndex);
                        _tmpIndex = (byte) _tmp_5;
                        _result.setIndex(_tmpIndex);
                        final String _tmpModel;
                        if (_cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        }
                        _result.setModel(_tmpModel);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed in finally, as in the list queries, even when mapping throws.
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // Same deferred release as getAll: the query returns to the pool only after
                // garbage collection.
                _statement.release();
            }
        });
    }

    @Override
    public Completable deleteById(final Long trackerId) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The shared statement is taken and bound each time the Completable is subscribed,
                // so resubscribing repeats the delete. A null id binds NULL, and id = NULL matches
                // nothing, so it deletes no rows.
                final SupportSQLiteStatement _stmt = deleteByIdAdapter.acquire();
                int _argIndex = 1;
                if (trackerId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, trackerId);
                }
                db.beginTransaction();
                try {
                    // The count of deleted rows is discarded, so deleting an id that is not
                    // present still completes normally.
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    // The transaction ends before the statement is released, and both run in
                    // finally, so the statement goes back even when the delete throws.
                    db.endTransaction();
                    deleteByIdAdapter.release(_stmt);
                }
            }
        });
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Removes every row with a parameterless statement. Inside replaceAll this
                // transaction nests in the outer one, so the delete is committed only together
                // with the insert that follows.
                final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
                // The statement is acquired before the transaction starts and released only after
                // it ends.
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                    deleteAllAdapter.release(_stmt);
                }
            }
        });
    }

    /**
     * Deletes every row with this deviceId, which may be several; deviceId is text, so it is bound
     * with bindString, and null matches no row.
     */
    @Override
    public Completable deleteByDeviceId(final String deviceId) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByDeviceIdAdapter.acquire();
                int _argIndex = 1;
                if (deviceId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, deviceId);
                }
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                    deleteByDeviceIdAdapter.release(_stmt);
                }
            }
        });
    }

    /**
     * Removes all rows for one garminUnitId, the write-side counterpart of getByGarminUnitId; a
     * null argument binds NULL and deletes nothing.
     */
    @Override
    public Completable deleteByGarminUnitId(final Long gmnDvId) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByGarminUnitIdAdapter.acquire();
                int _argIndex = 1;
                if (gmnDvId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, gmnDvId);
                }
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                    // Released after the transaction ends, in finally, as in the other deletes.
                    deleteByGarminUnitIdAdapter.release(_stmt);
                }
            }
        });
    }
}
