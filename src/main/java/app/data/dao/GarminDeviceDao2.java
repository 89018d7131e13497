/*
 * Maps GarminDevice objects to and from the GarminDevice table of a Room database, and exposes
 * each operation as an RxJava Completable, Maybe or Single that does no work until it is
 * subscribed. The constructor builds one insert adapter and two shared delete statements over the
 * same database. The write methods borrow these adapters. The reads build a RoomSQLiteQuery at
 * call time, binding the id where there is one, and turn cursor rows into GarminDevice objects
 * inside a Callable. replaceAll is the only operation that runs at once and blocks: it runs
 * deleteAll and then insertAll on the calling thread inside one outer transaction.
 */
package app.data.dao;

import io.reactivex.Maybe;

import io.reactivex.Completable;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import io.reactivex.Single;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.application.hunting.network.model.etracks.GarminDevice;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;


/**
 * Implements GarminDeviceDao over one RoomDatabase. Each write runs its statement between db.beginTransaction()
 * and db.endTransaction(), and calls db.setTransactionSuccessful() only after the statement has returned normally.
 */
public final class GarminDeviceDao2 extends GarminDeviceDao {
    /**
     * Every operation below uses this database. Its transactions nest on one thread, and
     * replaceAll depends on that nesting.
     */
    public final RoomDatabase db;
    public final GarminDeviceInsertAdapter insertAdapter;
    /**
     * Each delete adapter hands out a shared statement that must be released after every use so
     * that later calls can reuse it.
     */
    public final GarminDeviceDeleteByIdAdapter deleteByIdAdapter;
    public final GarminDeviceDeleteAllAdapter deleteAllAdapter;

    /**
     * Only stores the database and builds the adapters; no SQL runs here, because each statement
     * is compiled when it is first acquired.
     */
    public GarminDeviceDao2(RoomDatabase database) {
        this.db = database;
        this.insertAdapter = new GarminDeviceInsertAdapter(database);
        new AtomicBoolean(false);
        this.deleteByIdAdapter = new GarminDeviceDeleteByIdAdapter(database);
        this.deleteAllAdapter = new GarminDeviceDeleteAllAdapter(database);
    }

    @Override
    public final Completable deleteAll() {
        return Completable.fromCallable(new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                // The statement is acquired before the transaction opens. The finally block
                // returns it even when the delete throws, so it is never left marked as in use.
                SupportSQLiteStatement statement = GarminDeviceDao2.this.deleteAllAdapter.acquire();
                GarminDeviceDao2.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Reached only if the delete returned normally. If the delete threw,
                    // endTransaction in the finally block rolls it back and the Completable
                    // reports the exception as an error.
                    GarminDeviceDao2.this.db.setTransactionSuccessful();
                    return null;
                }
                finally {
                    // Commits or rolls back depending on whether setTransactionSuccessful ran, and
                    // only then hands the statement back.
                    GarminDeviceDao2.this.db.endTransaction();
                    GarminDeviceDao2.this.deleteAllAdapter.release(statement);
                }
            }
        });
    }

    @Override
    public final Maybe<GarminDevice> getById(Long id) {
        // The query is acquired and bound when getById is called, not when the Maybe is
        // subscribed, so the id is fixed at that moment.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GarminDevice WHERE id = ?", 1);
        // A null id binds SQL NULL, and id = NULL is never true in SQL, so the query finds no row
        // and the Maybe completes empty.
        if(id == null) {
            query.bindNull(1);
        }
        else {
            query.bindLong(1, id);
        }
        // Maybe.fromCallable completes without a value when the callable returns null, so a
        // missing row ends up as an empty Maybe rather than an error.
        return Maybe.fromCallable(new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                GarminDevice result;
                String trackerName = null;
                Cursor cursor = GarminDeviceDao2.this.db.query(query);
                try {
                    // Column positions are looked up by name on every run. A missing column makes
                    // getColumnIndexOrThrow throw, and the Maybe delivers that as an error.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int deviceModelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceModel");
                    int deviceModelLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceModelLabel");
                    int deviceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceNumber");
                    int manufacturerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "manufacturerId");
                    int modelNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modelNumber");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int trackerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trackerName");
                    int numCollarsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numCollars");
                    int keepConnectionOpenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keepConnectionOpen");
                    // Only the first row is mapped; any further rows the query returns are
                    // ignored.
                    if(cursor.moveToFirst()) {
                        GarminDevice device = new GarminDevice();
                        device.setId((cursor.isNull(idIndex) ? null : cursor.getLong(idIndex)));
                        device.setDeviceModel((cursor.isNull(deviceModelIndex) ? null : cursor.getString(deviceModelIndex)));
                        device.setDeviceModelLabel((cursor.isNull(deviceModelLabelIndex) ? null : cursor.getString(deviceModelLabelIndex)));
                        // deviceNumber, manufacturerId, modelNumber and numCollars are read with
                        // no null check, unlike the id and text columns.
                        device.setDeviceNumber(cursor.getLong(deviceNumberIndex));
                        device.setManufacturerId(cursor.getInt(manufacturerIdIndex));
                        device.setModelNumber(cursor.getInt(modelNumberIndex));
                        device.setSerialNumber((cursor.isNull(serialNumberIndex) ? null : cursor.getString(serialNumberIndex)));
                        device.setName((cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex)));
                        // trackerName starts as null above, so a NULL column leaves it null, which
                        // gives the same result as the inline checks on the other text columns.
                        if(!cursor.isNull(trackerNameIndex)) {
                            trackerName = cursor.getString(trackerNameIndex);
                        }
                        device.setTrackerName(trackerName);
                        device.setNumCollars(cursor.getInt(numCollarsIndex));
                        // The flag is stored as an integer: 0 gives false and any other value
                        // gives true, so both 1 and 2 read as true.
                        boolean keepConnectionOpen = true;
                        if(cursor.getInt(keepConnectionOpenIndex) == 0) {
                            keepConnectionOpen = false;
                        }
                        device.setKeepConnectionOpen(keepConnectionOpen);
                        result = device;
                    }
                    else {
                        result = null;
                    }
                }
                finally {
                    // Closed in finally so the cursor is released even when a column lookup
                    // throws.
                    cursor.close();
                }
                return result;
            }

            // The bound query stays held by this Callable, so each subscription reruns it. The
            // query goes back to Room's pool only when the Callable is garbage-collected and
            // finalized.
            @Override
            public final void finalize() {
                query.release();
            }
        });
    }

    @Override
    public final Single getAll() {
        // The query takes no arguments, so it is acquired with zero bind slots.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GarminDevice", 0);
        return Single.fromCallable(new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                Cursor cursor = GarminDeviceDao2.this.db.query(query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int deviceModelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceModel");
                    int deviceModelLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceModelLabel");
                    int deviceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceNumber");
                    int manufacturerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "manufacturerId");
                    int modelNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modelNumber");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int trackerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trackerName");
                    int numCollarsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numCollars");
                    int keepConnectionOpenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keepConnectionOpen");
                    // The list is sized from the row count. An empty table gives an empty list,
                    // never null, and that matters because Single.fromCallable turns a null result
                    // into an error.
                    ArrayList list = new ArrayList(cursor.getCount());
                    // Unlike getById, this loop turns every row into one GarminDevice, in cursor
                    // order.
                    while(cursor.moveToNext()) {
                        GarminDevice device = new GarminDevice();
                        device.setId((cursor.isNull(idIndex) ? null : cursor.getLong(idIndex)));
                        device.setDeviceModel((cursor.isNull(deviceModelIndex) ? null : cursor.getString(deviceModelIndex)));
                        device.setDeviceModelLabel((cursor.isNull(deviceModelLabelIndex) ? null : cursor.getString(deviceModelLabelIndex)));
                        device.setDeviceNumber(cursor.getLong(deviceNumberIndex));
                        device.setManufacturerId(cursor.getInt(manufacturerIdIndex));
                        device.setModelNumber(cursor.getInt(modelNumberIndex));
                        device.setSerialNumber((cursor.isNull(serialNumberIndex) ? null : cursor.getString(serialNumberIndex)));
                        device.setName((cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex)));
                        device.setTrackerName((cursor.isNull(trackerNameIndex) ? null : cursor.getString(trackerNameIndex)));
                        device.setNumCollars(cursor.getInt(numCollarsIndex));
                        // Same rule as in getById: any nonzero value means true.
                        device.setKeepConnectionOpen(cursor.getInt(keepConnectionOpenIndex) != 0);
                        list.add(device);
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                query.release();
            }
        });
    }

    @Override
    public final Completable insert(GarminDevice device) {
        return Completable.fromCallable(new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                GarminDeviceDao2.this.db.beginTransaction();
                try {
                    // The adapter binds the device's eleven fields and runs INSERT OR REPLACE, so
                    // a device that conflicts on a key overwrites the stored row.
                    GarminDeviceDao2.this.insertAdapter.insert(device);
                    GarminDeviceDao2.this.db.setTransactionSuccessful();
                    return null;
                }
                finally {
                    GarminDeviceDao2.this.db.endTransaction();
                }
            }
        });
    }

    @Override
    public final Completable insertAll(List<GarminDevice> devices) {
        return Completable.fromCallable(new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                GarminDeviceDao2.this.db.beginTransaction();
                try {
                    // Every element is inserted inside one transaction, so if any insert throws,
                    // none of the list is kept. An empty list inserts nothing and still completes
                    // normally.
                    GarminDeviceDao2.this.insertAdapter.insert(devices);
                    GarminDeviceDao2.this.db.setTransactionSuccessful();
                    return null;
                }
                finally {
                    GarminDeviceDao2.this.db.endTransaction();
                }
            }
        });
    }

    @Override
    public final Completable deleteById(Long id) {
        return Completable.fromCallable(new Callable() {
            @Override  // java.util.concurrent.Callable
            public Object call() throws Exception {
                SupportSQLiteStatement statement = GarminDeviceDao2.this.deleteByIdAdapter.acquire();
                Long deviceId = id;
                // Parameter 1 is bound before the transaction starts. A null id binds NULL, which
                // matches no row, so the delete then removes nothing.
                if(deviceId == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindLong(1, deviceId);
                }
                GarminDeviceDao2.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    GarminDeviceDao2.this.db.setTransactionSuccessful();
                    return null;
                }
                finally {
                    GarminDeviceDao2.this.db.endTransaction();
                    // Returned after the transaction closes, including on failure, so the next
                    // deleteById can reuse the statement.
                    GarminDeviceDao2.this.deleteByIdAdapter.release(statement);
                }
            }
        });
    }

    @Override
    public final void replaceAll(List<GarminDevice> devices) {
        // Outer transaction: the begin and end calls made by deleteAll and insertAll on this same
        // thread nest inside it, and nothing is committed until the outer endTransaction.
        this.db.beginTransaction();
        try {
            // blockingAwait runs each Completable on the calling thread and rethrows its error,
            // which skips setTransactionSuccessful. Example: with three devices stored, if
            // inserting the two new ones fails, the rollback keeps the original three instead of
            // leaving an empty table.
            this.deleteAll().blockingAwait();
            this.insertAll(devices).blockingAwait();
            this.db.setTransactionSuccessful();
        }
        finally {
            // Runs even when an inner call threw, and the exception still reaches the caller after
            // the rollback.
            this.db.endTransaction();
        }
    }
}
